/*
 * Load-more footer for the adapter library's BaseLoadMoreView. It inflates view_load_more_dark and
 * hands the adapter one child view per state: loading, complete, end and fail. The adapter picks
 * which one to show from its load state.
 */
package com.pritania.widget.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;

/**
 * Load-more footer in light text for dark list backgrounds.
 */
public class DarkLoadMoreView extends BaseLoadMoreView {

    @Override
    public View getRootView(ViewGroup parent) {
        // attachToRoot is false because the adapter adds the footer view itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more_dark, parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        // Each getter looks up its view in the same inflated layout, so all four ids must exist in
        // view_load_more_dark.
        return holder.getView(R.id.tv_load_more_loading);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.tv_load_more_complete);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.tv_load_more_end);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.tv_load_more_fail);
    }
}
