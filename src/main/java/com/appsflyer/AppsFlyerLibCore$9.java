package com.appsflyer;

import android.content.Context;

import com.appsflyer.internal.aa;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLibCore$9
  implements aa.a
{
  private Map attributionData;
  /**
   * Held weakly so this callback never keeps the context alive.
   */
  private WeakReference contextReference;
  
  AppsFlyerLibCore$9(Map paramMap, WeakReference paramWeakReference)
  {
    attributionData = paramMap;
    contextReference = paramWeakReference;
  }
  
  @Override
  public final void ı(String paramString)
  {
    // Without г set, a failure neither caches nor reports anything, whereas the success path
    // always caches.
    if (AppsFlyerLibCore.г != null)
    {
      cacheDeeplinkAttribution(attributionData);
      AFLogger.afDebugLog("Calling onAttributionFailure with:\n".concat(String.valueOf(paramString)));
      AppsFlyerLibCore.г.onAttributionFailure(paramString);
    }
  }
  
  @Override
  public final void ɩ(Map<String, String> paramMap)
  {
    // Incoming entries overwrite matching keys in the map given to the constructor, so that
    // caller's map sees the merged result.
    Iterator localIterator = paramMap.keySet().iterator();
    while (localIterator.hasNext())
    {
      String str = (String)localIterator.next();
      attributionData.put(str, paramMap.get(str));
    }
    cacheDeeplinkAttribution(attributionData);
    AppsFlyerLibCore.access$2700(attributionData);
  }
  
  // Stores the attribution data as JSON under "deeplinkAttribution" while the context is still alive.
  private void cacheDeeplinkAttribution(Map<String, String> paramMap)
  {
    if (contextReference.get() != null)
    {
      String str = new JSONObject(paramMap).toString();
      AppsFlyerLibCore.access$3200((Context)contextReference.get(), "deeplinkAttribution", str);
    }
  }
}
