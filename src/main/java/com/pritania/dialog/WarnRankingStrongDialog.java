/*
 * Shows a ranking warning for a TowerPopEntity, with its image and name, a message chosen by its
 * position, an inline ad, and a confirm and a close control. onCreateView logs an analytics event,
 * fills the views and starts a countdown in mHandler, whose close label counts down from 3 seconds
 * and becomes clickable only when initAction runs at zero. Confirm calls the listener, logs a
 * second event and dismisses. onDestroy stops the countdown, calls onCancel on any listener and
 * clears the main-dialog flag in SpConfig.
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

import com.silas.umeng.statistics.StatisticsHelper;
import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.cache.config.SpConfig;
import com.pritania.entity.TowerPopEntity;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.ImageUtils;
import com.pritania.util.PicUserIdUtil;

/**
 * 排行榜警示(强)
 */
public class WarnRankingStrongDialog extends DialogFragment {
    private Listener listener;
    private TextView tvCancel;
    /**
     * Set only by the one-argument constructor; when null the dialog asks to dismiss itself as
     * soon as the view is built.
     */
    private TowerPopEntity bean;

    public WarnRankingStrongDialog() {

    }

    public WarnRankingStrongDialog(TowerPopEntity bean) {
        this.bean = bean;
    }


    /**
     * Countdown driver in which each message's what is the seconds left. Trace from the 3 sent in
     * onCreateView: the label shows 3S, then 2S and 1S at one-second steps, and the message with
     * what 0 shows the close text and calls initAction, about three seconds after the view was
     * built.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what < 1) {
                tvCancel.setText("关闭");
                initAction();
            } else {
                tvCancel.setText(msg.what + "S");
                // The pre-decrement gives the next message one second less, so the chain ends at
                // 0.
                mHandler.sendEmptyMessageDelayed(--msg.what, 1000);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_warn_ranking_strong, container, false);

        StatisticsHelper.onEvent(getContext(), "main_ranking_notice_dialog");


        tvCancel = view.findViewById(R.id.tv_exit);

        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvName = view.findViewById(R.id.tv_name);

        TextView rankingTv = view.findViewById(R.id.tv_confirm);
        ImageView imgProduct = view.findViewById(R.id.iv_product);
        FrameLayout mContainer = view.findViewById(R.id.view_ad);

        TextView tvPhotoUserId = view.findViewById(R.id.tv_photo_userid);
        PicUserIdUtil.initPicUserId(bean != null ? bean.getImg() : "", tvPhotoUserId);

        if (bean != null) {
            // getName() must not be null here, since equals is called on it; one fixed name gets a
            // bundled image instead of a loaded one.
            if (!bean.getName().equals("60点券")) {
                ImageUtils.loadCornersImage(imgProduct, bean.getImg(), 6);
            } else {
                imgProduct.setImageResource(R.mipmap.ic_exchange_money);
            }
            tvName.setText(bean.getName());
        } else {
            // Only requests dismissal; the rest of the setup still runs, taking the null-bean
            // branches below.
            dismissAllowingStateLoss();
        }

        rankingTv.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }
                StatisticsHelper.onEvent(getContext(), "main_ranking_notice_click_continue");
                dismissAllowingStateLoss();
            }
        });
        // Positions above 10 get the first message; position 10 or less, or no bean, gets the
        // second.
        if (bean != null && bean.getPosition() > 10) {
            tvContent.setText("主人，我有楼层可以垒啦");
        } else {
            tvContent.setText("主人，我要被挤出前十啦");
        }


        if (mHandler != null) {
            // Starts the countdown at 3 seconds; until it finishes the close label has no click
            // listener.
            mHandler.sendEmptyMessage(3);
        }

        InfoFlowAdHelper.initAd(getActivity(), 77, mContainer);

        return view;
    }

    private void initAction() {
        // Installed only once the countdown reaches zero, so earlier taps on the close label do
        // nothing here.
        tvCancel.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                try {
                    // Any exception from the dismiss is caught, so onCancel below still runs.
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
        params.dimAmount = 0.8f;//调整透明度
        // Full screen width, centered, with the background dimmed at 0.8.
        params.width = dm.widthPixels * 1;
        window.setAttributes(params);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the countdown steps still queued, so none runs after the dialog is gone.
        mHandler.removeCallbacksAndMessages(null);
        // Calls onCancel on every destroy while a listener is set, whichever control closed the
        // dialog.
        if (listener != null) {
            listener.onCancel();
        }
        // Resets the main-dialog flag to false if it was set when this dialog closes.
        if (SpConfig.getMainDialogShow()) {
            SpConfig.saveMainDialogShow(false);
        }
    }

    public interface Listener {
        void onCancel();

        void onConfirm();
    }
}
