/*
 * Shows a prize product for a ranking session, with its name, image, struck-through original
 * price, a photo user id label and a small banner ad. The product is cached per session number
 * through SpRanking. If one is stored it is shown at once; otherwise initMainView fetches one from
 * RankingModel, stores it and fills the views. A change button plays a rewarded video and, once
 * the reward is granted, fetches a new product the same way, replacing the cached one. The confirm
 * button hands the shown product to the listener and closes the dialog.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.pritania.advertisement.AdManage;
import com.pritania.cache.SpRanking;
import com.pritania.entity.HighPriceBean;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.RankingModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.util.ImageUtils;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.util.PicUserIdUtil;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.entity.Product;

public class Ranking20PrizeDialog extends DialogFragment {

    /**
     * Key under which the chosen prize is cached, so reopening the dialog for the same session
     * shows the same product instead of fetching again.
     */
    private String sessionNum;
    /**
     * pid and type choose the fetch call in initMainView; type is 1 unless the three-argument
     * constructor sets it.
     */
    private int pid, type = 1;
    private TextView tvConfirm, tvOldPrice, tvName, tvPhotoUserId;
    private ImageView ivProduct, ivClose;
    private Listener listener;

    public Ranking20PrizeDialog() {
    }

    /**
     * Values are kept in fields rather than arguments, so a dialog recreated through the no-arg
     * constructor has a null sessionNum, pid 0 and type 1.
     */
    public Ranking20PrizeDialog(String sessionNum, int pid) {
        this.sessionNum = sessionNum;
        this.pid = pid;
    }

    public Ranking20PrizeDialog(String sessionNum, int pid, int type) {
        this.sessionNum = sessionNum;
        this.pid = pid;
        this.type = type;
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
        View mView = inflater.inflate(R.layout.dialog_ranking_20_prize, container,
                false);
        // These views are held in fields because initMainView's asynchronous callbacks fill them
        // after onCreateView has returned.
        tvConfirm = mView.findViewById(R.id.tv_confirm);
        ivProduct = mView.findViewById(R.id.iv_product);
        tvOldPrice = mView.findViewById(R.id.tv_old_price);
        tvName = mView.findViewById(R.id.tv_name);
        ivClose = mView.findViewById(R.id.iv_close);
        TextView tvChange = mView.findViewById(R.id.tv_change);
        FrameLayout adView = mView.findViewById(R.id.fl_ad);
        tvPhotoUserId = mView.findViewById(R.id.tv_photo_userid);

        ivClose.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        // Changing the prize costs a rewarded video: of the callbacks overridden here, only
        // onReward starts a new fetch, so an ad that grants no reward leaves the current product
        // in place.
        tvChange.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                MediaPlayerUtil.showRewardVideoAd(getActivity(), 76, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        initMainView();
                    }
                });
            }
        });

        // A cached product for this session is shown directly, with no RankingModel call;
        // otherwise initMainView fetches one, caches it and fills the views.
        if (SpRanking.getRankingPrizeProduct(sessionNum) == null) {
            initMainView();
        } else {
            Product product = SpRanking.getRankingPrizeProduct(sessionNum);
            ImageUtils.loadCornersImage(ivProduct, product.getImg(), 8);
            PicUserIdUtil.initPicUserId(product != null ? product.getImg() : "", tvPhotoUserId);
            tvName.setText(product.getName());
            tvOldPrice.setText("RMB:" + product.getPrice());
            // ORing in STRIKE_THRU_TEXT_FLAG crosses out the price while keeping the TextView's
            // other paint flags.
            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // This confirm handler is bound to the cached product; each successful fetch in
            // initMainView replaces it with one bound to the newly loaded product.
            tvConfirm.setOnClickListener(new OnFastClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (listener != null) {
                        listener.onConfirm(product);
                    }
                    dismissAllowingStateLoss();
                }
            });
        }
        // The banner is requested whichever branch above supplied the product.
        AdManage.getInstance().showBannerAd(getActivity(), adView, AdManage.BANNER_SMALL_HEIGHT, null);

        return mView;
    }

    /**
     * Chooses the fetch by type first, then by pid. Type 8 or 9, or pid 1 or at least 50000, gets
     * a random clock-in product; any other pid gets the high-price product for that id. For
     * example, type 1 with pid 120 calls getHighPriceProduct("120"), while type 1 with pid 50000
     * takes the random branch. All three success callbacks do the same work.
     */
    private void initMainView() {
        if (type == 8 || type == 9) {
            RankingModel.getInstance().getRandomClockInProduct(new CommonCallBack<HighPriceBean>() {
                @Override
                public void onCallBack(HighPriceBean bean) {
                    // A null result leaves the views, the confirm handler and the cache as they
                    // were.
                    if (bean != null) {
                        // Overwrites any product saved earlier for this session, which is how a
                        // prize changed through the video stays chosen on the next open.
                        SpRanking.saveRankingPrizeProduct(sessionNum, bean.getProduct());
                        ImageUtils.loadCornersImage(ivProduct, bean.getProduct().getImg(), 8);
                        PicUserIdUtil.initPicUserId(bean != null && bean.getProduct() != null ? bean.getProduct().getImg() : "", tvPhotoUserId);
                        tvName.setText(bean.getProduct().getName());
                        tvOldPrice.setText("RMB:" + bean.getProduct().getPrice());
                        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                if (listener != null) {
                                    listener.onConfirm(bean.getProduct());
                                }
                                dismissAllowingStateLoss();
                            }
                        });
                    }
                }

                // A failed fetch changes nothing; the dialog keeps whatever it showed before.
                @Override
                public void onError() {

                }
            });

        } else if (pid == 1 || pid >= 50000) {
            RankingModel.getInstance().getRandomClockInProduct(new CommonCallBack<HighPriceBean>() {
                @Override
                public void onCallBack(HighPriceBean bean) {
                    if (bean != null) {
                        SpRanking.saveRankingPrizeProduct(sessionNum, bean.getProduct());
                        ImageUtils.loadCornersImage(ivProduct, bean.getProduct().getImg(), 8);
                        PicUserIdUtil.initPicUserId(bean != null && bean.getProduct() != null ? bean.getProduct().getImg() : "", tvPhotoUserId);
                        tvName.setText(bean.getProduct().getName());
                        tvOldPrice.setText("RMB:" + bean.getProduct().getPrice());
                        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                if (listener != null) {
                                    listener.onConfirm(bean.getProduct());
                                }
                                dismissAllowingStateLoss();
                            }
                        });
                    }
                }

                @Override
                public void onError() {

                }
            });
        } else {
            // pid is sent as its decimal string.
            RankingModel.getInstance().getHighPriceProduct(String.valueOf(pid), new CommonCallBack<HighPriceBean>() {
                @Override
                public void onCallBack(HighPriceBean bean) {
                    if (bean != null) {
                        SpRanking.saveRankingPrizeProduct(sessionNum, bean.getProduct());
                        ImageUtils.loadCornersImage(ivProduct, bean.getProduct().getImg(), 8);
                        PicUserIdUtil.initPicUserId(bean != null && bean.getProduct() != null ? bean.getProduct().getImg() : "", tvPhotoUserId);
                        tvName.setText(bean.getProduct().getName());
                        tvOldPrice.setText("RMB:" + bean.getProduct().getPrice());
                        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                if (listener != null) {
                                    listener.onConfirm(bean.getProduct());
                                }
                                dismissAllowingStateLoss();
                            }
                        });
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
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
        params.dimAmount = 0.8f;
        // Multiplying by 1 keeps the full display width.
        params.width = dm.widthPixels * 1;
        window.setAttributes(params);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onConfirm(Product product);
    }
}
