/*
 * Binds a CardCollectActivity's views to its fields and routes clicks on ten views to its onclick
 * method, following the ButterKnife Unbinder contract. The constructor looks up each id under the
 * source view, checks its type and assigns it to a field. Clickable views are also kept in the
 * view7f fields so that unbind can later detach their listeners. unbind may be called only once.
 * Afterwards the activity's fields are null and no bound view holds a listener that points back at
 * it. Binding must happen after the layout exists, because every lookup is required and fails
 * otherwise.
 */
package com.pritania.core.card_collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.MyMarqueeView;

public class CardCollectActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private CardCollectActivity target;

    /**
     * Each view7f field keeps one clickable view only so that unbind can reach it and clear its
     * listener; for views bound by click alone, this is the only reference the binding holds.
     */
    private View view7f090cae;

    private View view7f0908c2;

    private View view7f0903dc;

    private View view7f0908b7;

    private View view7f0908b4;

    private View view7f090e27;

    private View view7f090c87;

    private View view7f09043a;

    private View view7f0904d6;

    private View view7f09034a;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups throw.
     */
    public CardCollectActivity_ViewBinding(CardCollectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view; every lookup searches inside source, and each click listener
     * captures target, so the listeners keep the activity reachable as long as the views hold
     * them.
     */
    public CardCollectActivity_ViewBinding(final CardCollectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if tv_finish is
        // missing from source; castView then throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onclick'");
        target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
        // The same view object goes into the field and into view7f090cae, so the field and the
        // listener cleanup refer to one view.
        view7f090cae = view;
        // DebouncingOnClickListener drops a click that follows another too quickly and passes the
        // rest to target.onclick. That single method handles all ten views and receives the
        // clicked view as its only clue to which one was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The views from here through mMarqueeView are bound by field only; findRequiredViewAsType
        // does the lookup and the type check in one call, and none of them gets a listener.
        target.iv_logo_1 = Utils.findRequiredViewAsType(source, R.id.iv_logo_1, "field 'iv_logo_1'", ImageView.class);
        target.tv_logo_1 = Utils.findRequiredViewAsType(source, R.id.tv_logo_1, "field 'tv_logo_1'", TextView.class);
        target.iv_logo_2 = Utils.findRequiredViewAsType(source, R.id.iv_logo_2, "field 'iv_logo_2'", ImageView.class);
        target.tv_logo_2 = Utils.findRequiredViewAsType(source, R.id.tv_logo_2, "field 'tv_logo_2'", TextView.class);
        target.iv_logo_3 = Utils.findRequiredViewAsType(source, R.id.iv_logo_3, "field 'iv_logo_3'", ImageView.class);
        target.tv_logo_3 = Utils.findRequiredViewAsType(source, R.id.tv_logo_3, "field 'tv_logo_3'", TextView.class);
        target.iv_logo_4 = Utils.findRequiredViewAsType(source, R.id.iv_logo_4, "field 'iv_logo_4'", ImageView.class);
        target.tv_logo_4 = Utils.findRequiredViewAsType(source, R.id.tv_logo_4, "field 'tv_logo_4'", TextView.class);
        target.iv_logo_5 = Utils.findRequiredViewAsType(source, R.id.iv_logo_5, "field 'iv_logo_5'", ImageView.class);
        target.tv_logo_5 = Utils.findRequiredViewAsType(source, R.id.tv_logo_5, "field 'tv_logo_5'", TextView.class);
        target.iv_logo_6 = Utils.findRequiredViewAsType(source, R.id.iv_logo_6, "field 'iv_logo_6'", ImageView.class);
        target.tv_logo_6 = Utils.findRequiredViewAsType(source, R.id.tv_logo_6, "field 'tv_logo_6'", TextView.class);
        target.iv_logo_7 = Utils.findRequiredViewAsType(source, R.id.iv_logo_7, "field 'iv_logo_7'", ImageView.class);
        target.tv_logo_7 = Utils.findRequiredViewAsType(source, R.id.tv_logo_7, "field 'tv_logo_7'", TextView.class);
        target.iv_logo_8 = Utils.findRequiredViewAsType(source, R.id.iv_logo_8, "field 'iv_logo_8'", ImageView.class);
        target.tv_logo_8 = Utils.findRequiredViewAsType(source, R.id.tv_logo_8, "field 'tv_logo_8'", TextView.class);
        target.iv_logo_9 = Utils.findRequiredViewAsType(source, R.id.iv_logo_9, "field 'iv_logo_9'", ImageView.class);
        target.tv_logo_9 = Utils.findRequiredViewAsType(source, R.id.tv_logo_9, "field 'tv_logo_9'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.tv_compose = Utils.findRequiredViewAsType(source, R.id.tv_compose, "field 'tv_compose'", TextView.class);
        target.tv_power_sum = Utils.findRequiredViewAsType(source, R.id.tv_power_sum, "field 'tv_power_sum'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_title_sign = Utils.findRequiredViewAsType(source, R.id.tv_title_sign, "field 'tv_title_sign'", TextView.class);
        target.tv_title_share = Utils.findRequiredViewAsType(source, R.id.tv_title_share, "field 'tv_title_share'", TextView.class);
        target.tv_goto_share = Utils.findRequiredViewAsType(source, R.id.tv_goto_share, "field 'tv_goto_share'", TextView.class);
        target.tv_goto_sign = Utils.findRequiredViewAsType(source, R.id.tv_goto_sign, "field 'tv_goto_sign'", TextView.class);
        target.tv_title_video = Utils.findRequiredViewAsType(source, R.id.tv_title_video, "field 'tv_title_video'", TextView.class);
        target.tv_goto_video = Utils.findRequiredViewAsType(source, R.id.tv_goto_video, "field 'tv_goto_video'", TextView.class);
        target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MyMarqueeView.class);
        // ll_video is assigned to mRlVideo as a RelativeLayout; castView checks the real class, so
        // giving this id a different view type in the layout makes binding throw.
        view = Utils.findRequiredView(source, R.id.ll_video, "field 'mRlVideo' and method 'onclick'");
        target.mRlVideo = Utils.castView(view, R.id.ll_video, "field 'mRlVideo'", RelativeLayout.class);
        view7f0908c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Same pattern as ll_video: field assignment, saved reference, then a debounced click that
        // is forwarded to onclick.
        view = Utils.findRequiredView(source, R.id.ll_sign, "field 'mRlSignIn' and method 'onclick'");
        target.mRlSignIn = Utils.castView(view, R.id.ll_sign, "field 'mRlSignIn'", RelativeLayout.class);
        view7f0908b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onclick'");
        target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", RelativeLayout.class);
        view7f0908b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // clMain, rlSelectConfirm and recyclerView are field-only bindings with no click handling.
        target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_event_rules, "field 'tvEventRules' and method 'onclick'");
        target.tvEventRules = Utils.castView(view, R.id.tv_event_rules, "field 'tvEventRules'", TextView.class);
        view7f090c87 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.rlSelectConfirm = Utils.findRequiredViewAsType(source, R.id.rl_select_confirm, "field 'rlSelectConfirm'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // tv_select has a click handler but no field; view7f090e27 is the only handle unbind has
        // on it.
        view = Utils.findRequiredView(source, R.id.tv_select, "method 'onclick'");
        view7f090e27 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // iv_charge_power, iv_lucky_bag, fl_marquee and iv_back_card_collect follow the same
        // click-only pattern.
        view = Utils.findRequiredView(source, R.id.iv_charge_power, "method 'onclick'");
        view7f09043a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_lucky_bag, "method 'onclick'");
        view7f0904d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_marquee, "method 'onclick'");
        view7f09034a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_card_collect, "method 'onclick'");
        view7f0903dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Breaks the links in both directions, from the activity's fields to the views and from the
     * views' listeners back to the activity.
     */
    @Override
    public void unbind() {
        CardCollectActivity target = this.target;
        // A second call finds target already null and throws, so each binding instance supports
        // exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first; the following lines work through the local copy.
        this.target = null;

        // Nulls every field the constructor assigned, dropping the activity's references to the
        // views.
        target.tv_finish = null;
        target.iv_logo_1 = null;
        target.tv_logo_1 = null;
        target.iv_logo_2 = null;
        target.tv_logo_2 = null;
        target.iv_logo_3 = null;
        target.tv_logo_3 = null;
        target.iv_logo_4 = null;
        target.tv_logo_4 = null;
        target.iv_logo_5 = null;
        target.tv_logo_5 = null;
        target.iv_logo_6 = null;
        target.tv_logo_6 = null;
        target.iv_logo_7 = null;
        target.tv_logo_7 = null;
        target.iv_logo_8 = null;
        target.tv_logo_8 = null;
        target.iv_logo_9 = null;
        target.tv_logo_9 = null;
        target.tv_tip = null;
        target.tv_compose = null;
        target.tv_power_sum = null;
        target.tv_time = null;
        target.tv_title_sign = null;
        target.tv_title_share = null;
        target.tv_goto_share = null;
        target.tv_goto_sign = null;
        target.tv_title_video = null;
        target.tv_goto_video = null;
        target.mMarqueeView = null;
        target.mRlVideo = null;
        target.mRlSignIn = null;
        target.mLlShare = null;
        target.clMain = null;
        target.tvEventRules = null;
        target.rlSelectConfirm = null;
        target.recyclerView = null;

        // Each listener captures target, so detaching it stops the view from referencing the
        // activity; nulling the view7f field then drops this binding's own reference.
        view7f090cae.setOnClickListener(null);
        view7f090cae = null;
        view7f0908c2.setOnClickListener(null);
        view7f0908c2 = null;
        view7f0908b7.setOnClickListener(null);
        view7f0908b7 = null;
        view7f0908b4.setOnClickListener(null);
        view7f0908b4 = null;
        view7f090c87.setOnClickListener(null);
        view7f090c87 = null;
        view7f090e27.setOnClickListener(null);
        view7f090e27 = null;
        view7f09043a.setOnClickListener(null);
        view7f09043a = null;
        view7f0904d6.setOnClickListener(null);
        view7f0904d6 = null;
        view7f09034a.setOnClickListener(null);
        view7f09034a = null;
        view7f0903dc.setOnClickListener(null);
        view7f0903dc = null;
    }
}
