/*
 * Resolves a deep link by downloading its URL on a background thread, parsing the body as a JSON
 * object and passing the result to an AttributionCallback. The callback merges the downloaded
 * fields into a map seeded with the link, caches it as JSON in private shared preferences, and
 * forwards it to the static listener. The listener is read when the result arrives, so one
 * registered mid-download still receives it.
 */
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
  /**
   * Null means a successful result is still cached but not delivered.
   */
  static AppsFlyerConversionListener listener;
  
  public static void registerConversionListener(AppsFlyerConversionListener conversionListener)
  {
    listener = conversionListener;
  }
  
  public static void handleDeepLink(Context context, String link)
  {
    HashMap attributionData = new HashMap();
    attributionData.put("link", link);
    // The context is held weakly so the download does not keep it alive; caching is skipped once
    // it has been collected.
    AttributionCallback callback = new AttributionCallback(attributionData, new WeakReference(context));
    new Thread(() -> {
      try (InputStream stream = new URL(link).openStream())
      {
        JSONObject json = new JSONObject(new String(stream.readAllBytes(), "UTF-8"));
        HashMap data = new HashMap();
        // optString turns every value, nested objects and numbers included, into a string, so the
        // map stays String to String.
        json.keys().forEachRemaining(key -> data.put(key, json.optString(key)));
        callback.onSuccess(data);
      }
      catch (Exception exception)
      {
        // Any error, such as a malformed URL, an I/O failure or a body that is not a JSON object,
        // arrives here as its toString text.
        callback.onFailure(exception.toString());
      }
    }).start();
  }
  
  static void reportAppOpenAttribution(Map<String, String> data)
  {
    if (listener != null)
      listener.onAppOpenAttribution(data);
  }
  
  static void saveString(Context context, String key, String value)
  {
    context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).edit().putString(key, value).apply();
  }
  
  static final class AttributionCallback
    implements DeepLink.Callback
  {
    private Map attributionData;
    private WeakReference contextReference;
    
    AttributionCallback(Map attributionData, WeakReference contextReference)
    {
      this.attributionData = attributionData;
      this.contextReference = contextReference;
    }
    
    @Override
    public final void onFailure(String error)
    {
      // With no listener set, a failure neither caches nor reports anything, whereas the success path
      // always caches.
      if (listener != null)
      {
        cacheDeeplinkAttribution(attributionData);
        AFLogger.afDebugLog("Calling onAttributionFailure with:\n".concat(String.valueOf(error)));
        listener.onAttributionFailure(error);
      }
    }
    
    @Override
    public final void onSuccess(Map<String, String> data)
    {
      Iterator iterator = data.keySet().iterator();
      while (iterator.hasNext())
      {
        String key = (String)iterator.next();
        // Downloaded keys overwrite seeded ones, so a response field named link replaces the
        // original URL.
        attributionData.put(key, data.get(key));
      }
      cacheDeeplinkAttribution(attributionData);
      // This runs on the download thread, so the listener is called off the caller's thread.
      reportAppOpenAttribution(attributionData);
    }
    
    // Stores the attribution data as JSON under "deeplinkAttribution" while the context is still alive.
    private void cacheDeeplinkAttribution(Map<String, String> data)
    {
      if (contextReference.get() != null)
      {
        saveString((Context)contextReference.get(), "deeplinkAttribution", new JSONObject(data).toString());
      }
    }
  }
}
