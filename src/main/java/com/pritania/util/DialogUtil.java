/*
 * Static entry points that build and show dialogs. Permission, rule and product dialogs are
 * fragments and cast the Context to FragmentActivity, so callers must pass such an activity.
 * showGetScoreDialog chains a product request, a dialog, a rewarded video and a score request, and
 * can reopen itself until the stored score covers the product's amount.
 */
package com.pritania.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.pritania.BaseActivity;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.dialog.PermissionAlertDialog;
import com.pritania.dialog.SimpleProductDialog;
import com.pritania.dialog.WebRuleTipNewDialog;
import com.pritania.http.ExchangeService;
import com.pritania.http.ResultCallBack;
import com.pritania.http.RetrofitUtils;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.entity.Product;

/**
 * 弹窗入口
 */
public class DialogUtil {

    public static void showPermissionAlertDialog(Context context, String msg, PermissionAlertDialog.Listener listener) {
        PermissionAlertDialog dialog = new PermissionAlertDialog(msg);
        dialog.setListener(listener);
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "PermissionAlertDialog");
    }

    /**
     * 规则弹窗。url 为空时按 type 取规则页：1 闯关活动、2 排行榜、3 兑换、4 金币（皮肤与实物各一套）
     */
    public static void showRuleNewDialog(Context context, String url, int type) {
        if (TextUtils.isEmpty(url)) {
            String[] urls = Constant.IS_SKIN
                    ? new String[]{Constant.URL_SKIN_DRAW_RULE, Constant.URL_SKIN_RANKING_RULE, Constant.URL_SKIN_FRAGMENT_EXCHANGE_RULE, Constant.URL_SKIN_GET_RULE_JB}
                    : new String[]{Constant.URL_ENTITY_DRAW_RULE, Constant.URL_ENTITY_RANKING_RULE, Constant.URL_ENTITY_FRAGMENT_EXCHANGE_RULE, Constant.URL_ENTITY_GET_RULE_JB};
            // The index is type minus one: type 3 with IS_SKIN true picks
            // URL_SKIN_FRAGMENT_EXCHANGE_RULE. A type outside 1 to 4 throws
            // ArrayIndexOutOfBoundsException.
            url = urls[type - 1];
        }
        new WebRuleTipNewDialog(url).show(((FragmentActivity) context).getSupportFragmentManager(), "WebRuleTipNewDialog");
    }

    /**
     * 金币不足：显示该 pid 商品的进度弹窗，确认后看激励视频，服务器加金币。
     * loop 为 true 时加完仍不足则再次弹出
     */
    public static void showGetScoreDialog(BaseActivity activity, String msg, String pid, boolean loop) {
        // The product is fetched first because the dialog displays it and the loop compares the
        // score with its amount. Nothing is shown unless onSuccess runs.
        RetrofitUtils.getService(ExchangeService.class).getProductInfo(pid).enqueue(new ResultCallBack<Product>() {
            @Override
            public void onSuccess(Product product) {
                SimpleProductDialog dialog = new SimpleProductDialog(msg, product);
                dialog.setListener(new SimpleProductDialog.Listener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        MediaPlayerUtil.showRewardVideoAd(activity, 26, new RewardVideoAdCallBackImpls() {
                            @Override
                            public void onReward() {
                                // Only a granted reward triggers the score request. The other ad
                                // events keep their empty defaults, so an error or an early close
                                // does nothing here.
                                ScoreModel.getInstance().addVideoScore(bean -> {
                                    // Runs after ScoreModel has saved the server's new score.
                                    // Example: with amount 500, a score of 300 after the reward
                                    // and loop true, the dialog opens again. At 500 or more the
                                    // chain stops.
                                    if (loop && ScoreManager.getInstance().getScore() < product.getAmount()) {
                                        // Each round starts a fresh product request and dialog
                                        // instead of reusing this one.
                                        showGetScoreDialog(activity, msg, pid, true);
                                    }
                                });
                            }
                        });
                    }
                });
                dialog.show(activity.getSupportFragmentManager(), "SimpleProductDialog");
            }
        });
    }

    public static void showFreeDialog(Context context, String msg, String btnText, CallBack callBack) {
        // msg is parsed as HTML, so tags in it style the text. The button passes null to callBack,
        // and the dialog then closes.
        new AlertDialog.Builder(context)
                .setMessage(Html.fromHtml(msg))
                .setPositiveButton(btnText, (dialog, which) -> callBack.call(null))
                .show();
    }

    // iconRes 为 -1 时不显示图标
    public static void showExchangeTipDialog(Context context, int iconRes, String img, String name, String btnText, CallBack callBack) {
        // The image view is made here and filled asynchronously, so the dialog can appear before
        // the picture arrives.
        ImageView imageView = new ImageView(context);
        ImageUtils.loadImgByUrl(imageView, img);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(name)
                .setView(imageView)
                .setPositiveButton(btnText, (dialog, which) -> callBack.call(null));
        if (iconRes != -1) {
            builder.setIcon(iconRes);
        }
        builder.show();
    }

    // 看视频获得活跃度后的提示
    public static void showActiveLoopDialog(Context context, int count) {
        // A null button listener just closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage("获得" + count + "活跃度，当前活跃度" + SpActive.getActive())
                .setPositiveButton("知道了", null)
                .show();
    }
}
