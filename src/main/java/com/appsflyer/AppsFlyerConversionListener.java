package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener
{
  void onAppOpenAttribution(Map<String, String> paramMap);
  
  void onAttributionFailure(String paramString);
}
