package com.moor.imkf.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Stand-in for the 7moor kefu SDK's image loader interface (not served): the app supplies the
 * loader the chat screens use. isDownload asks for the bitmap through the listener.
 */
public interface IMoorImageLoader {

    void loadImage(boolean isGif, boolean isDownload, String uri, ImageView imageView, int width, int height,
                   float rounder, Drawable placeholder, Drawable error, IMoorImageLoaderListener listener);
}
