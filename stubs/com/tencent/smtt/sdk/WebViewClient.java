// Stand-in for Tencent X5 (com.tencent.smtt.sdk.WebViewClient), which no registry serves; WebView
// calls it from the platform's client.
package com.tencent.smtt.sdk;

public class WebViewClient {

    public void onPageFinished(WebView view, String url) {
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
