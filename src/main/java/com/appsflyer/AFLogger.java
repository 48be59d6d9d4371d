package com.appsflyer;

import android.util.Log;

public final class AFLogger
{
  public static void afDebugLog(String paramString)
  {
    Log.d("AppsFlyer", paramString);
  }
}
