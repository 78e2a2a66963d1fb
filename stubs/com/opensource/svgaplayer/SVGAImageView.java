package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for SVGAPlayer's SVGAImageView (SVGAPlayer-Android is not served): an ImageView that
 * shows the entity's first frame; startAnimation plays loops x frames / fps seconds (loops 0 is
 * endless), after which isAnimating() reports false and the frame stays (FillMode.Forward).
 */
public class SVGAImageView extends ImageView {

    public enum FillMode {Forward}

    private SVGAVideoEntity videoItem;
    private int loops;
    private boolean animating;
    private FillMode fillMode = FillMode.Forward;
    private final Runnable end = () -> animating = false;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        setImageBitmap(videoItem == null ? null : videoItem.firstFrame);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public void startAnimation() {
        if (videoItem == null) return;
        removeCallbacks(end);
        animating = true;
        if (loops > 0) postDelayed(end, loops * videoItem.frames * 1000L / Math.max(1, videoItem.fps));
    }

    public void stopAnimation() {
        removeCallbacks(end);
        animating = false;
    }

    public boolean isAnimating() {
        return animating;
    }
}
