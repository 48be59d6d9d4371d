/*
 * Declares the callback through which a deep-link lookup reports parsed data or an error.
 */
package com.appsflyer.internal;

import java.util.Map;

public final class DeepLink
{
  public interface Callback
  {
    void onFailure(String error);
    
    void onSuccess(Map<String, String> data);
  }
}
