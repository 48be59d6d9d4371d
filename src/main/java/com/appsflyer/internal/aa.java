package com.appsflyer.internal;

import java.util.Map;

public final class aa
{
  public interface a
  {
    void ı(String paramString);
    
    void ɩ(Map<String, String> paramMap);
  }
}
