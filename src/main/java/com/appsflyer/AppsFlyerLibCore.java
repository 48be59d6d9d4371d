package com.appsflyer;

import android.content.Context;

import com.appsflyer.internal.DeepLink;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.*;

import org.json.JSONObject;

public final class AppsFlyerLibCore
{
  static AppsFlyerConversionListener listener;
  
  public static void registerConversionListener(AppsFlyerConversionListener paramListener)
  {
    listener = paramListener;
  }
  
  public static void handleDeepLink(Context paramContext, String paramString)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("link", paramString);
    AttributionCallback localCallback = new AttributionCallback(localHashMap, new WeakReference(paramContext));
    new Thread(() -> {
      try (InputStream localInputStream = new URL(paramString).openStream())
      {
        JSONObject localJSONObject = new JSONObject(new String(localInputStream.readAllBytes(), "UTF-8"));
        HashMap localHashMap2 = new HashMap();
        localJSONObject.keys().forEachRemaining(str -> localHashMap2.put(str, localJSONObject.optString(str)));
        localCallback.onSuccess(localHashMap2);
      }
      catch (Exception localException)
      {
        localCallback.onFailure(localException.toString());
      }
    }).start();
  }
  
  static void reportAppOpenAttribution(Map<String, String> paramMap)
  {
    if (listener != null)
      listener.onAppOpenAttribution(paramMap);
  }
  
  static void saveString(Context paramContext, String paramString1, String paramString2)
  {
    paramContext.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).edit().putString(paramString1, paramString2).apply();
  }
  
  static final class AttributionCallback
    implements DeepLink.Callback
  {
    private Map attributionData;
    /**
     * Held weakly so this callback never keeps the context alive.
     */
    private WeakReference contextReference;
    
    AttributionCallback(Map paramMap, WeakReference paramWeakReference)
    {
      attributionData = paramMap;
      contextReference = paramWeakReference;
    }
    
    @Override
    public final void onFailure(String paramString)
    {
      // With no listener set, a failure neither caches nor reports anything, whereas the success path
      // always caches.
      if (listener != null)
      {
        cacheDeeplinkAttribution(attributionData);
        AFLogger.afDebugLog("Calling onAttributionFailure with:\n".concat(String.valueOf(paramString)));
        listener.onAttributionFailure(paramString);
      }
    }
    
    @Override
    public final void onSuccess(Map<String, String> paramMap)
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
      reportAppOpenAttribution(attributionData);
    }
    
    // Stores the attribution data as JSON under "deeplinkAttribution" while the context is still alive.
    private void cacheDeeplinkAttribution(Map<String, String> paramMap)
    {
      if (contextReference.get() != null)
      {
        saveString((Context)contextReference.get(), "deeplinkAttribution", new JSONObject(paramMap).toString());
      }
    }
  }
}
