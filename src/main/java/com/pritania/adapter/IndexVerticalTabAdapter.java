/*
 * Renders a vertical list of tab titles in which the row whose position equals select is
 * highlighted and every other row is drawn plain. convert compares each row's position with
 * select. It picks the background, text color and weight from that comparison. setCheck is the one
 * way to move the highlight: it stores the new index and redraws every row.
 */
package com.pritania.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.sw.basiclib.entity.Type;

import java.util.List;

public class IndexVerticalTabAdapter extends BaseQuickAdapter<Type, BaseViewHolder> {

    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until setCheck
     * picks another.
     */
    private int select;

    public IndexVerticalTabAdapter(List<Type> data) {
        super(R.layout.item_index2_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Type item) {
        // A null or empty title is shown as an empty string rather than passed through.
        holder.setText(R.id.iit_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        TextView tv_title = holder.getView(R.id.iit_title);
        if (select == getItemPosition(item)) {
            holder.setBackgroundResource(R.id.iit_title, R.mipmap.ic_index_tab_vertical);
            holder.setTextColor(R.id.iit_title, getContext().getResources().getColor(R.color.white));
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.setBackgroundResource(R.id.iit_title, R.color.white);
            holder.setTextColor(R.id.iit_title, getContext().getResources().getColor(R.color.gray_9F9F9F));
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // The top divider is visible only on the row at position 0.
        holder.setGone(R.id.iit_top_line, getItemPosition(item) != 0);

    }

    /**
     * Does nothing when the index is unchanged; otherwise it rebinds all rows so the old and new
     * rows both restyle, for example going from 0 to 2 repaints row 0 plain and row 2 highlighted.
     */
    public void setCheck(int select) {
        if (select == this.select) {
            return;
        }
        this.select = select;
        notifyDataSetChanged();
    }

}
