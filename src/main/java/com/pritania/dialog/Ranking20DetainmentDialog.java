/*
 * Shows a retention dialog for one product, with its name, image, a photo user id label, an
 * info-flow ad, a confirm button and an exit button locked behind a countdown. onCreateView starts
 * the countdown on mHandler. Each message updates the exit label and reposts itself a second later
 * until the count reaches zero, when initAction attaches the exit click handler. The product is
 * kept only in a field, so a recreated dialog has none and skips filling the name and image.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.ImageUtils;
import com.pritania.util.PicUserIdUtil;
import com.sw.basiclib.entity.Product;

public class Ranking20DetainmentDialog extends DialogFragment {

    /**
     * Set only by the one-argument constructor; stays null when the fragment is created through
     * the no-arg constructor, a case onCreateView checks before using it.
     */
    private Product bean;
    private TextView tvCancel;
    private FrameLayout adView;
    private Listener listener;

    public Ranking20DetainmentDialog() {
    }

    public Ranking20DetainmentDialog(Product bean) {
        this.bean = bean;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mView = inflater.inflate(R.layout.dialog_ranking_20_detainment, container,
                false);
        TextView tvName = mView.findViewById(R.id.tv_name);
        tvCancel = mView.findViewById(R.id.tv_exit);
        TextView tvConfirm = mView.findViewById(R.id.tv_confirm);
        ImageView ivProduct = mView.findViewById(R.id.iv_product);
        adView = mView.findViewById(R.id.view_ad);
        TextView tvPhotoUserId = mView.findViewById(R.id.tv_photo_userid);
        // Called in both cases, passing an empty string when there is no product, so the label is
        // set up either way.
        PicUserIdUtil.initPicUserId(bean != null ? bean.getImg() : "", tvPhotoUserId);
        if (bean != null) {
            tvName.setText(bean.getName());
            ImageUtils.loadCornersImage(ivProduct, bean.getImg(), 6);
        }

        // Confirm is usable immediately; only the exit button waits for the countdown.
        tvConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismissAllowingStateLoss();
            }
        });

        // Starts the countdown at 3 at once; the remaining count is carried in Message.what.
        mHandler.sendEmptyMessage(3);

        InfoFlowAdHelper.initAd(getActivity(), 80, adView);
        return mView;
    }

    // Counts down once per second; the exit button only works after the countdown ends
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Trace from 3: the handler shows "3S" and posts 2 a second later, then "2S" and 1,
            // then "1S" and 0. The message with 0 takes this branch, so the exit button unlocks
            // about three seconds after the view is created.
            if (msg.what < 1) {
                tvCancel.setText("残忍退出");
                initAction();
            } else {
                tvCancel.setText(msg.what + "S");
                // The received message's what is decremented only to compute the next value;
                // sendEmptyMessageDelayed posts a new message carrying it.
                msg.what -= 1;
                mHandler.sendEmptyMessageDelayed(msg.what, 1000);
            }
        }
    };

    /**
     * Attaches the exit handler; until this runs, no code here gives tvCancel a click listener, so
     * taps during the countdown do nothing.
     */
    private void initAction() {
        tvCancel.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // Dismissal is wrapped so that an exception thrown by it does not skip the
                // onCancel callback below.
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
        // Same 0.8 dimming and full display width as the other dialogs in this package.
        params.dimAmount = 0.8f;
        params.width = dm.widthPixels * 1;
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the countdown steps still queued, so none runs after the dialog is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
