/*
 * Gives every card in the list the same 5 dp margin on all four sides.
 */
package com.pritania.util.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.util.DpAndPx;

/**
 * 两列福利卡片的间距：每张卡片四周 5dp
 */
public class WelfareDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Recomputed on each call from the parent's density. Neighbouring cards end up 10 dp
        // apart, because each adds 5 dp.
        int space = DpAndPx.dip2px(parent.getContext(), 5);
        outRect.set(space, space, space, space);
    }
}
