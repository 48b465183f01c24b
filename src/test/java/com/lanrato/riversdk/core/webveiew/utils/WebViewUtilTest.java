/*
 * Tests WebViewUtil's two helpers. parseMap2URL adds encoded parameters to a URL, joining with '?'
 * or '&' and returning "" for an empty base. openWebView starts WebViewActivity with the URL in
 * the "URL" extra.
 */
package com.lanrato.riversdk.core.webveiew.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanrato.riversdk.core.webveiew.WebViewActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewUtilTest {

    @Test
    public void parseMap2URLJoinsWithQuestionMarkOrAmpersandAndEncodesValues() {
        Map<String, Object> params = new LinkedHashMap<>();
        // The LinkedHashMap keeps insertion order. The space is encoded as '+', '&' as %26, and a
        // null value becomes an empty value.
        params.put("name", "a b&c");
        params.put("empty", null);
        assertEquals("https://h.example/a.html?name=a+b%26c&empty=",
                WebViewUtil.parseMap2URL("https://h.example/a.html", params));
        // A base that already has a query gets its parameters added after '&'.
        assertEquals("https://h.example/a.html?y=2&name=a+b%26c&empty=",
                WebViewUtil.parseMap2URL("https://h.example/a.html?y=2", params));
        assertEquals("", WebViewUtil.parseMap2URL("", params));
    }

    @Test
    public void openWebViewStartsWebViewActivityWithTheUrl() {
        // A plain Activity is enough, since only the intent it starts is checked.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewUtil.openWebView(activity, "https://h.example/fans");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://h.example/fans", started.getStringExtra("URL"));
    }
}
