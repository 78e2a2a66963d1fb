/*
 * Singleton that takes a product through redemption with coins. getCoin checks, in order, login,
 * detail images, coin balance and activity level, and stops at the first screen or dialog that
 * applies; if all checks pass, it shows the exchange confirmation. The context from the latest
 * getCoin call is kept in mContext and used by every later dialog and ad callback. Too little
 * activity leads to a reward ad that adds one activity point.
 */
package com.pritania.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pritania.BaseActivity;
import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.ProductDetailActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.cache.config.SpConfig;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.event.LoginStatusEvent;
import com.pritania.model.ActiveModel;
import com.pritania.plugs.CallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.entity.Product;
import com.sw.basiclib.event.base.EventBusHelper;

public class SelectSkinUtil {

    /**
     * The nested holder is initialized on the first getInstance call, giving a single lazily
     * created instance without explicit locking.
     */
    private static class Holder {
        private static SelectSkinUtil instance = new SelectSkinUtil();
    }
    private SelectSkinUtil(){}

    public static SelectSkinUtil getInstance() {
        return SelectSkinUtil.Holder.instance;
    }

    /**
     * Held by the singleton, so the last activity passed to getCoin stays referenced until the
     * next call replaces it.
     */
    private Context mContext;

    public void getCoin(Context context, Product product) {
        // Assigned before the null check, so even a call with a null product replaces the stored
        // context.
        mContext = context;
        if (product == null) {
            return;
        }
        if (!SpUser.checkLogin()) {
            // Casting null yields null, so this returns only for a null context; a non-null
            // context that is not a BaseActivity throws ClassCastException here.
            if ((BaseActivity) mContext == null) {
                return;
            }
            // Opens login with a callback that posts LoginStatusEvent(true); getCoin does not
            // resume the exchange afterwards.
            LoginActivity.start(mContext, () -> EventBusHelper.post(new LoginStatusEvent(true)));
            return;
        }
        double score = ScoreManager.getInstance().getScore();
        // 有详情图时进入详情页
        if (!TextUtils.isEmpty(product.getImgs())) {
            this.mContext.startActivity(new Intent(this.mContext, ProductDetailActivity.class)
                    .putExtra(ProductDetailActivity.KEY_PRODUCT, product)
                    .putExtra(ProductDetailActivity.KEY_PAGER_POSITION, 0)
                    .putExtra(ProductDetailActivity.KEY_ITEM_POSITION, 0));
            return;
        }
        // For example, a score of 80 against an amount of 100 shows a shortfall dialog: with ads
        // enabled it offers earning coins by ads and carries the product pid, otherwise it shows
        // an acknowledge-only dialog.
        if (score < product.getAmount()) {
            if (AdConfig.OPEN_AD) {
                DialogUtil.showGetScoreDialog((BaseActivity) mContext, "金币不足，赶紧看广告赚金币", String.valueOf(product.getPid()), false);
            } else {
                DialogUtil.showFreeDialog((BaseActivity) mContext, "金币不足，赶紧赚金币", "知道了", new CallBack() {
                    @Override
                    public void call(Object o) {

                    }
                });
            }
            return;
        }
        // 判断活跃度是否满足排单
        if (SpActive.getActive() < SpConfig.getNeedActive()) {
            showActiveDialog("活跃度不足哟～<br/>该稀有福利还需要" + SpConfig.getNeedActive() + "活跃度");
            return;
        }

        showExchangeSkinDialog(product);
    }
    // 显示兑换皮肤dialog
    private void showExchangeSkinDialog(final Product product) {
        DialogUtil.showExchangeTipDialog(mContext, -1, product.getImg(),
                product.getName(), product.getAmount() + " 兑换",  new CallBack() {
            @Override
            public void call(Object obj) {
                // Constant.IS_SKIN selects the skin or the physical-item exchange screen; both
                // receive the same arguments.
                if (Constant.IS_SKIN){
                    SkinExchangeInfoActivity.start(mContext, 1, product, false, "");
                }else {
                    EntityExchangeInfoActivity.start(mContext, 1, product, false, "");
                }

            }
        });
    }
    private void showActiveDialog(String msg) {
        DialogUtil.showFreeDialog(mContext, msg, "看广告获取活跃度", new CallBack() {
            @Override
            public void call(Object o) {
                // Tapping the dialog button starts the reward ad that can raise activity.
                getActive();
            }
        });
    }

    // 获取活跃度
    private void getActive() {
        // On reward, one activity point of type TYPE_SCORE_WELFARE_VIDEO is added after a login
        // check, and the activity dialog is shown again with the value 1.
        MediaPlayerUtil.showRewardVideoAd((Activity) mContext, 27,
                new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        ActiveModel.getInstance().addActiveCheckLogin(mContext,
                                ActiveModel.TYPE_SCORE_WELFARE_VIDEO, 1,
                                true, bean -> DialogUtil.showActiveLoopDialog(mContext, 1));
                    }
                });
    }
}
