package com.appsflyer.internal;

import java.util.Map;

public final class DeepLink
{
  public interface Callback
  {
    void onFailure(String paramString);
    
    void onSuccess(Map<String, String> paramMap);
  }
}
