/*
 * Shows a product's progress toward a score target in a full-width centered dialog, with an
 * optional HTML message, a product image, an inline ad and two buttons that report back through
 * Listener. initView compares the score from SpScore with the product amount to fill the progress
 * bar, the percentage text and the remaining-count tip, then wires both buttons to dismiss first
 * and call the listener afterwards. The content and product given to the constructor are read only
 * when the view is built. setListener must be called before a tap for the callback to reach
 * anyone, and onDestroy empties the ad container that initView filled.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.AnimationUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.PicUserIdUtil;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.entity.Product;
import com.sw.basiclib.utils.AppStoreHelper;

public class SimpleProductDialog extends DialogFragment {
    private Listener listener;
    private Product product;
    /**
     * Remaining count shown in the tip; it stays 0 when the score already reaches the amount,
     * because only the else branch in initView sets it.
     */
    private int watchNum = 0;
    private String content;
    /**
     * Container the info-flow ad is loaded into by initView, kept as a field so onDestroy can
     * clear it.
     */
    private FrameLayout adView;

    private ProgressBar progressBar;


    /**
     * Leaves product and content null; initView then uses an empty image path and a 9000 amount,
     * and keeps the message text from the layout.
     */
    public SimpleProductDialog() {

    }

    public SimpleProductDialog(String content, Product product) {
        this.content = content;
        this.product = product;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because a DialogFragment's style must be chosen before its dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Transparent window background so only the inflated layout's own shapes are visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_simple_product, container, false);

        initView(view);

        return view;
    }

    private void initView(View view) {
        ImageView btnQuit = view.findViewById(R.id.btn_quit);
        TextView btnConfirm = view.findViewById(R.id.btn_confirm);
        TextView tvContent = view.findViewById(R.id.tv_content_0);
        TextView tvContentTip = view.findViewById(R.id.tv_content_tip);
        ImageView ivProduct = view.findViewById(R.id.iv_product);
        TextView tvProgress = view.findViewById(R.id.tv_progress);
        progressBar = view.findViewById(R.id.progress_view);
        TextView tvRule = view.findViewById(R.id.tv_rule);
        TextView tvPhotoUserId = view.findViewById(R.id.tv_photo_userid);
        // With no product an empty string is passed, so the helper gets a non-null path in both
        // cases.
        PicUserIdUtil.initPicUserId(product != null ? product.getImg() : "", tvPhotoUserId);
        adView = view.findViewById(R.id.view_ad);

        if (product != null && !TextUtils.isEmpty(product.getImg())) {
            ImageUtils.loadCornersImage(ivProduct, product.getImg(), 8);
        }
        // Example: a score of 3800 against an amount of 9000 takes the else branch, giving
        // progress (int)(380000 / 9000) = 42 and watchNum round(5200 / 260) = 20; a score of 9500
        // shows 100% and hides the tip instead.
        double score = SpScore.getScore() ;
        float amount = product != null ? product.getAmount() : 9000;
        if (score >= amount) {
            progressBar.setProgress(100);
            tvProgress.setText("100%");
            tvContentTip.setVisibility(View.INVISIBLE);
        } else {
            // The cast truncates, and since score is below amount here the result is at most 99;
            // 100 is reached only through the first branch.
            int progressNum = (int) (score * 100 / amount);
            progressBar.setProgress(progressNum);
            tvProgress.setText(progressNum + "%");
            watchNum = (int) Math.round((amount - score) / 260.0);
        }
        boolean isAppStore = AppStoreHelper.isAppStore(getContext());
        // watchNum sits inside a font tag that Html.fromHtml colours; appStoreTip is used only when
        // AppStoreHelper reports an app-store build.
        String tip = "预计再看<font color=\"#FFF71C\">" + watchNum + "</font>个视频可获得" ;
        String appStoreTip = "预计再看<font color=\"#FFF71C\">" + watchNum + "</font>个视频可凑齐金币" ;
        tvContentTip.setText(Html.fromHtml(isAppStore ? appStoreTip : tip));


        // Null or empty content leaves the layout's text untouched.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(Html.fromHtml(content));
        }

        btnQuit.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // Any exception from the dismiss is caught and printed, so the listener below is
                // still notified.
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        btnConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        btnConfirm.setAnimation(AnimationUtil.shakeAnimation());

        // Fills adView with an ad; onDestroy removes the views added here.
        InfoFlowAdHelper.initAd(getActivity(), 99, adView);

        //规则下划线点击
        tvRule.setPaintFlags(tvRule.getPaintFlags() | Paint .UNDERLINE_TEXT_FLAG);
        tvRule.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // The rule dialog type depends on a fixed marker in the message: type 3 when
                // content contains it, type 1 otherwise, including when content is null.
                if(content != null && content.contains("限量皮肤")) {
                    DialogUtil.showRuleNewDialog(requireContext(), "", 3);
                }else {
                    DialogUtil.showRuleNewDialog(requireContext(), "", 1);
                }
            }
        });
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.9f;//调整透明度
        // Full screen width (the factor of 1 keeps the pixel count unchanged), centered, with the
        // background dimmed at 0.9.
        params.width = dm.widthPixels * 1;
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView is null when the view was never created; otherwise its children, the ad views,
        // are removed.
        if(adView != null){
            adView.removeAllViews();
        }
    }

    /**
     * Receives the button result; each method is called only after the dialog has been asked to
     * dismiss.
     */
    public interface Listener {
        void onCancel();

        void onConfirm();
    }
}
