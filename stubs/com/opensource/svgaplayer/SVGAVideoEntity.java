package com.opensource.svgaplayer;

import android.graphics.Bitmap;

/**
 * Stand-in for SVGAPlayer's SVGAVideoEntity (SVGAPlayer-Android is not served): a parsed movie,
 * kept here as its first image and its frame count and rate.
 */
public class SVGAVideoEntity {

    final Bitmap firstFrame;
    final int frames;
    final int fps;

    SVGAVideoEntity(Bitmap firstFrame, int frames, int fps) {
        this.firstFrame = firstFrame;
        this.frames = frames;
        this.fps = fps;
    }
}
