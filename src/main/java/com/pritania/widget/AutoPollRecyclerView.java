/*
 * A RecyclerView that scrolls itself. start posts a task that scrolls by speed pixels and reposts
 * itself every 16 ms while the running flag is set. stop clears the flag and removes the pending
 * task.
 */
package com.pritania.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动滚动的列表：start 后每帧向下滚动 speed 像素，stop 停止
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * About 62 steps per second.
     */
    private static final long DELAY = 16;
    /**
     * Pixels per step. It is 0 until setSpeed is called, so nothing moves before that; a negative
     * value scrolls up.
     */
    private int speed;
    private boolean running;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                scrollBy(0, speed);
                postDelayed(this, DELAY);
            }
        }
    };

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void start() {
        // Removes any pending task first, so calling start twice never runs two chains at double
        // speed.
        stop();
        running = true;
        postDelayed(pollTask, DELAY);
    }

    public void stop() {
        running = false;
        removeCallbacks(pollTask);
    }
}
