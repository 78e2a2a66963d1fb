// Stand-in for Tencent X5 (com.tencent.smtt.sdk.DownloadListener), which no registry serves.
package com.tencent.smtt.sdk;

public interface DownloadListener {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
