// Stand-in for Tencent X5 (com.tencent.smtt.sdk.WebChromeClient), which no registry serves;
// WebView calls it from the platform's chrome client.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
