package com.lanrato.riversdk.core.webveiew;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The SDK's built-in web page: shows the Intent's "URL" (see WebViewUtil.openWebView).
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
