/*
 * Bridges the SDK's interstitial auto-ad events to a RewardVideoAdCallBack, handling the loading
 * dialog and eCPM reporting along the way. The reportEcpm flag picks between reward-style
 * reporting to AppStoreTfHelper and a NORMAL_INSERT record. The halfInsert flag picks the ad type
 * and channel flag. Whichever of show, video start or video error arrives first cancels and drops
 * the dialog. Closing the ad reaches the callback as a reward.
 */
package com.sw.advertisement.topon.listener;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoEventListener;
import com.silas.toast.ToastUtil;
import com.sw.advertisement.topon.TopOnHelper;
import com.sw.advertisement.topon.utils.UserDataUtil;
import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.utils.UserTypeHelper;
import com.sw.basiclib.widgets.loading.LoadingDialog;

public class AutoInterstitialListener extends ATInterstitialAutoEventListener {

  private RewardVideoAdCallBack callBack;
  private Activity activity;
  private final String adPosId;
  private final String scenarioId;
  private final int functionId;
  private final boolean reportEcpm;
  private final boolean fromRewardVideo;
  private final boolean halfInsert;
  private LoadingDialog loadingDialog;


  public AutoInterstitialListener(Activity activity, String adPosId, String scenarioId, int functionId, RewardVideoAdCallBack callBack, LoadingDialog loadingDialog, boolean fromRewardVideo, boolean reportEcpm, boolean halfInsert) {
    this.callBack = callBack;
    this.loadingDialog = loadingDialog;
    this.activity = activity;
    this.adPosId = adPosId;
    this.scenarioId = scenarioId;
    this.functionId = functionId;
    this.fromRewardVideo = fromRewardVideo;
    this.reportEcpm = reportEcpm;
    this.halfInsert = halfInsert;

  }

  @Override
  public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
    //回调点击事件
    if (callBack != null) {
      this.callBack.onAdClicked();
    }
  }

  @Override
  public void onInterstitialAdShow(ATAdInfo atAdInfo) {
    //插屏展示成功
    if (loadingDialog != null) {
      loadingDialog.cancel();
      // Nulling the field keeps later events from cancelling the same dialog again.
      this.loadingDialog = null;
    }

    //进行上报
    if (reportEcpm) {

      AdType adType;

      // Half-screen interstitials report INSERT with flag "CP", and full-screen ones report
      // FULL_INSERT with "QP".
      String channelFlag = "CP";
      if (halfInsert) {
        adType = AdType.INSERT;
      } else {
        channelFlag = "QP";
        adType = AdType.FULL_INSERT;
      }

      if (callBack != null) {
        this.callBack.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),
                TopOnHelper.getAdn(atAdInfo),
                TopOnHelper.getRewardSegmentName(atAdInfo),
                String.valueOf(AdConfig.FIRST_OPEN_APP),
                UserTypeHelper.getUserType(),
                adType,
                this.functionId));
      }

      // The store record adds a "CP" suffix to the network label and puts channelFlag where the
      // callback's record has the segment name.
      AppStoreTfHelper.addRewardCpmInfo(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),
              TopOnHelper.getAdn(atAdInfo) + "CP",
              channelFlag,
              String.valueOf(AdConfig.FIRST_OPEN_APP),
              UserTypeHelper.getUserType(),
              adType,
              this.functionId));

      // A missing show id is replaced by a generated transaction id, so the report always carries
      // an id.
      String showId = atAdInfo.getShowId();
      if (showId == null || TextUtils.isEmpty(showId)) {
        showId = UserDataUtil.generateTransId();
      }

      AppStoreTfHelper.reportRewardShow(activity, String.valueOf(TopOnHelper.getEcpm(atAdInfo)), TopOnHelper.getAdn(atAdInfo), showId, adType);
      // Cleared only after both records are built, so they carry the first-open value from before
      // this show.
      AdConfig.FIRST_OPEN_APP = false;

      // The reward hint toast appears only for full-screen interstitials.
      if (!halfInsert)
        ToastUtil.showWatchAd("看完视频领奖励");
    } else {
      if (callBack != null) {
        this.callBack.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),
                TopOnHelper.getAdn(atAdInfo),
                TopOnHelper.getRewardSegmentName(atAdInfo),
                String.valueOf(AdConfig.FIRST_OPEN_APP),
                UserTypeHelper.getUserType(),
                AdType.NORMAL_INSERT,
                this.functionId));
      }

      String showId = atAdInfo.getShowId();
      if (showId == null || TextUtils.isEmpty(showId)) {
        showId = UserDataUtil.generateTransId();
      }
      AppStoreTfHelper.addOtherCpmInfo(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),
              TopOnHelper.getAdn(atAdInfo),
              showId,
              AdType.NORMAL_INSERT
      );
    }
  }

  @Override
  public void onInterstitialAdClose(ATAdInfo atAdInfo) {
    //广告关闭
    if (callBack != null) {
      // Any close is delivered as onReward, so callers treat closing as completion.
      callBack.onReward();
    }
  }

  @Override
  public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
    //视频开始
    if (loadingDialog != null) {
      loadingDialog.cancel();
      this.loadingDialog = null;
    }

    if (callBack != null) {
      // Reports the ad as REWARD_VIDEO. If the SDK fires both show and video start, the callback
      // gets onAdShow from each.
      callBack.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),
              TopOnHelper.getAdn(atAdInfo),
              TopOnHelper.getRewardSegmentName(atAdInfo),
              String.valueOf(AdConfig.FIRST_OPEN_APP),
              UserTypeHelper.getUserType(),
              AdType.REWARD_VIDEO,
              this.functionId));
    }
  }

  @Override
  public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
    if (callBack != null) {
      this.callBack.onAdComplete();
    }
    //视频结束
  }

  @Override
  public void onInterstitialAdVideoError(AdError adError) {
    this.onInterstitialFullAdError(callBack, adError.getFullErrorInfo());
    //视频播放失败
  }

  /**
   * Forwards the SDK's full error text to the passed callback unchanged.
   */
  private void onInterstitialFullAdError(RewardVideoAdCallBack callBack, String error) {
    if (loadingDialog != null) {
      loadingDialog.cancel();
      this.loadingDialog = null;
    }
    if (callBack != null) {
      callBack.onError(error);
    }
  }

}
