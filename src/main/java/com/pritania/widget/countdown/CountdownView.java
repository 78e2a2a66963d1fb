/*
 * A text view that counts down. start cancels any previous timer, shows the full time and lets a
 * CountDownTimer rewrite the text each second until it reads 00:00:00.
 */
package com.pritania.widget.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 倒计时：显示 时:分:秒，每秒刷新，到 0 停在 00:00:00
 */
public class CountdownView extends AppCompatTextView {

    private CountDownTimer timer;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millis) {
        stop();
        show(millis);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                show(left);
            }

            @Override
            public void onFinish() {
                show(0);
            }
        }.start();
    }

    public void stop() {
        // Works even when no timer is running, and clearing the field lets a later start begin
        // fresh.
        if (timer != null) timer.cancel();
        timer = null;
    }

    public void allShowZero() {
        show(0);
    }

    // 不足一秒按一秒显示
    private void show(long millis) {
        // Rounds up: 1500 ms shows 00:00:02. 3725000 ms is 3725 s, shown as 01:02:05.
        long s = (millis + 999) / 1000;
        // Hours are not capped, so 100 hours shows as 100:00:00.
        setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }
}
