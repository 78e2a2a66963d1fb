/*
 * Adds the same dp margins, fixed at construction, around every list item, converting them to
 * pixels on each layout pass.
 */
package com.pritania.widget.recycleview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.util.DpAndPx;

/**
 * 列表项四周的间距（dp）：左、上、右、下
 */
public class ltemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Held in dp, not pixels; getItemOffsets converts them with the parent's density.
     */
    private final int left, top, right, bottom;

    public ltemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Example: (10, 5, 10, 5) at density 3 gives 30, 15, 30 and 15 pixels.
        outRect.set(DpAndPx.dip2px(parent.getContext(), left), DpAndPx.dip2px(parent.getContext(), top),
                DpAndPx.dip2px(parent.getContext(), right), DpAndPx.dip2px(parent.getContext(), bottom));
    }
}
