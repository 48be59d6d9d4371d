/*
 * Checks a deep link end to end under Robolectric, using a temp file as the link's JSON and a
 * queue fed by the listener.
 */
package com.appsflyer;

import static org.junit.Assert.*;

import android.content.Context;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerLibCoreTest
{
  @Test
  public void deepLinkReachesListener() throws Exception
  {
    var queue = new LinkedBlockingQueue<Object>();
    AppsFlyerLibCore.registerConversionListener(new AppsFlyerConversionListener()
    {
      public void onAppOpenAttribution(Map<String, String> data) { queue.add(data); }
      public void onAttributionFailure(String error) { queue.add(error); }
    });
    var context = RuntimeEnvironment.getApplication();
    File file = File.createTempFile("link", null);
    Files.writeString(file.toPath(), "{\"campaign\":\"spring\"}");
    String link = file.toURI().toString();
    AppsFlyerLibCore.handleDeepLink(context, link);
    // Success merges the fetched key into the map already holding the link.
    assertEquals(Map.of("link", link, "campaign", "spring"), queue.poll(9, TimeUnit.SECONDS));
    file.delete();
    // The deleted file makes opening the URL throw, so the failure callback delivers an error
    // string.
    AppsFlyerLibCore.handleDeepLink(context, link);
    assertTrue(queue.poll(9, TimeUnit.SECONDS) instanceof String);
    // The failure path cached the map before reporting, holding only the link since nothing
    // merged.
    assertEquals(new JSONObject(Map.of("link", link)).toString(), context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).getString("deeplinkAttribution", null));
  }
}
