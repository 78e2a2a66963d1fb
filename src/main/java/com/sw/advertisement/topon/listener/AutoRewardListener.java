/*
 * Bridges the SDK's reward-video auto-ad events to a RewardVideoAdCallBack. onReward sets isReward
 * and does the reward bookkeeping: a statistics event, the last reward cpm, the show count, a
 * store record and a KS event. onRewardedVideoAdClosed then reads isReward to send the callback
 * either onReward or onError, so the SDK must deliver onReward before the close. Play start, close
 * or play failure cancels the loading dialog.
 */
package com.sw.advertisement.topon.listener;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.silas.toast.ToastUtil;
import com.silas.umeng.statistics.StatisticsHelper;
import com.sw.advertisement.topon.TopOnHelper;
import com.sw.advertisement.topon.utils.UserDataUtil;
import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.advertisement.cache.SpAdShowTimes;
import com.sw.basiclib.advertisement.cache.SpRetained;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.ks_event.KsEventEnum;
import com.sw.basiclib.analysis.ks_event.KsEventReportHelper;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.utils.UserTypeHelper;
import com.sw.basiclib.widgets.loading.LoadingDialog;

public class AutoRewardListener extends ATRewardVideoAutoEventListener {
  private final String TAG = getClass().getSimpleName();
  private final Activity activity;
  private RewardVideoAdCallBack callback;
  private String rewardVideoAdPosId;
  private String interstitialAdPosId;
  private String scenarioId;
  private int functionId;
  private LoadingDialog loadingDialog;
  /**
   * Only onReward sets this flag, and the close handler reads it to choose between reward and
   * error.
   */
  private boolean isReward = false;

  public AutoRewardListener(Activity activity, String rewardVideoAdPosId, String interstitialAdPosId, String scenarioId, int functionId, RewardVideoAdCallBack callback, LoadingDialog loadingDialog) {
    this.activity = activity;
    this.callback = callback;
    this.loadingDialog = loadingDialog;
    this.rewardVideoAdPosId = rewardVideoAdPosId;
    this.interstitialAdPosId = interstitialAdPosId;
    this.scenarioId = scenarioId;
    this.functionId = functionId;
    this.isReward = false;
  }

  @Override
  public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
    if (loadingDialog != null) {
      loadingDialog.cancel();
      this.loadingDialog = null;
    }

    //上报
    String showId = atAdInfo.getShowId();
    // A missing show id is replaced by a generated transaction id before reporting.
    if (showId == null || TextUtils.isEmpty(showId)) {
      showId = UserDataUtil.generateTransId();
    }

    AppStoreTfHelper.reportRewardShow(activity, String.valueOf(TopOnHelper.getEcpm(atAdInfo)), TopOnHelper.getAdn(atAdInfo), showId, AdType.REWARD_VIDEO);

    if (callback != null) {
      callback.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),
              TopOnHelper.getAdn(atAdInfo),
              TopOnHelper.getRewardSegmentName(atAdInfo),
              String.valueOf(AdConfig.FIRST_OPEN_APP),
              UserTypeHelper.getUserType(),
              AdType.REWARD_VIDEO,
              this.functionId));
    }

    ToastUtil.showWatchAd("看完视频领奖励");
  }

  @Override
  public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
    if (callback != null) {
      this.callback.onAdComplete();
    }
  }

  @Override
  public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
    rewardVideoError(callback, adError.getFullErrorInfo());
  }

  @Override
  public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
    if (loadingDialog != null) {
      loadingDialog.cancel();
      this.loadingDialog = null;
    }

    if (isReward && callback != null) {
      this.callback.onReward();
    } else if (!isReward && callback != null) {

      // When top-close or content-mask is on together with SELF_REWARD, the flag is consumed and
      // no toast is shown. Otherwise non-adx ads show the watch-the-full-video toast. In every
      // case the callback then gets onError("close ad").
      if ((AdConfig.TOP_CLOSE || AdConfig.CONTENT_MASK) && AdConfig.SELF_REWARD) {
        AdConfig.SELF_REWARD = false;
      } else {
        if (!TopOnHelper.isAdx(atAdInfo))
          ToastUtil.show("观看完整视频才能获取奖励哦");
      }

      callback.onError("close ad");
    }
  }

  @Override
  public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
    if (callback != null) {
      this.callback.onAdClicked();
    }
  }

  @Override
  public void onReward(ATAdInfo atAdInfo) {
    Log.e(TAG, atAdInfo.toString());
    isReward = true;
    // The first registration day logs "ad_reward", and later days log "retained_ad_reward".
    if (SpRetained.isRegisterFirstDay()) {
      StatisticsHelper.onEventObject(activity, "ad_reward");
    } else {
      StatisticsHelper.onEventObject(activity, "retained_ad_reward");
    }
    // Stored scaled, so a raw eCPM of 1.5 is saved as 150.0.
    SpAdShowTimes.setLastRewardCpm(TopOnHelper.getEcpm(atAdInfo));

    SpAdShowTimes.addRewardVideoShowTime();

    AppStoreTfHelper.addRewardCpmInfo(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),
            TopOnHelper.getAdn(atAdInfo),
            TopOnHelper.getRewardSegmentName(atAdInfo),
            String.valueOf(AdConfig.FIRST_OPEN_APP),
            UserTypeHelper.getUserType(),
            AdType.REWARD_VIDEO,
            this.functionId));

    KsEventReportHelper.apiReport(activity, KsEventEnum.WATCH_AD);
    // Cleared after the store record is built, so that record carries the value from before this
    // reward.
    AdConfig.FIRST_OPEN_APP = false;
  }

  /**
   * Wraps the error text, so "X" becomes "load RewardVideo  AdError.message: X", with two spaces
   * from the concatenation.
   */
  private void rewardVideoError(RewardVideoAdCallBack callBack, String error) {
    if (loadingDialog != null) {
      loadingDialog.cancel();
      this.loadingDialog = null;
    }
    if (callBack != null) {
      callBack.onError("load RewardVideo " + " AdError.message: " + error);
    }
  }
}
