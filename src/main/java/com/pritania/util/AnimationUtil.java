/*
 * Builds an endlessly repeating rotation that wiggles a view in place.
 */
package com.pritania.util;

import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationUtil {

    // 按钮左右摇摆，循环播放
    public static Animation shakeAnimation() {
        // Swings between -5 and 5 degrees about the view's centre, at half its own width and
        // height.
        RotateAnimation animation = new RotateAnimation(-5, 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Makes two swings per 1000 ms pass; INFINITE repeats until the animation is cleared.
        animation.setInterpolator(new CycleInterpolator(2));
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }
}
