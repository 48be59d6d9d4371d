package com.appsflyer;

import android.content.Context;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.*;

import org.json.JSONObject;

public final class AppsFlyerLibCore
{
  static AppsFlyerConversionListener г;
  
  public static void registerConversionListener(AppsFlyerConversionListener paramListener)
  {
    г = paramListener;
  }
  
  public static void handleDeepLink(Context paramContext, String paramString)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("link", paramString);
    AppsFlyerLibCore$9 local9 = new AppsFlyerLibCore$9(localHashMap, new WeakReference(paramContext));
    new Thread(() -> {
      try (InputStream localInputStream = new URL(paramString).openStream())
      {
        JSONObject localJSONObject = new JSONObject(new String(localInputStream.readAllBytes(), "UTF-8"));
        HashMap localHashMap2 = new HashMap();
        localJSONObject.keys().forEachRemaining(str -> localHashMap2.put(str, localJSONObject.optString(str)));
        local9.ɩ(localHashMap2);
      }
      catch (Exception localException)
      {
        local9.ı(localException.toString());
      }
    }).start();
  }
  
  static void access$2700(Map<String, String> paramMap)
  {
    if (г != null)
      г.onAppOpenAttribution(paramMap);
  }
  
  static void access$3200(Context paramContext, String paramString1, String paramString2)
  {
    paramContext.getSharedPreferences("appsflyer-data", 0).edit().putString(paramString1, paramString2).apply();
  }
}
