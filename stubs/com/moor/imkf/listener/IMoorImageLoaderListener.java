package com.moor.imkf.listener;

import android.graphics.Bitmap;

/**
 * Stand-in for the 7moor kefu SDK's image loading listener (not served).
 */
public interface IMoorImageLoaderListener {

    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed();
}
