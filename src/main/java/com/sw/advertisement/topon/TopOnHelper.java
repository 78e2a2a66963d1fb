/*
 * Reads and labels ad data from the TopOn SDK's ATAdInfo objects and from its reward-video and
 * splash caches. Small getters scale eCPM by 100 and turn network and segment ids into short text
 * labels. The cache scans reuse getAdn, getEcpm and isAqy, and walk the given placement plus every
 * position id in the custom auto-reward list when SpInitConfig enables that list. All members are
 * static, so the only state involved is the SDK caches and the lazily built singleton.
 */
package com.sw.advertisement.topon;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.silas.log.KLog;
import com.sw.basiclib.advertisement.cache.SpInitConfig;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.entity.DiyAutoRewardBean;
import com.sw.gather.Gather;

import java.util.List;

/**
 * TopOn 工具类,用于获取广告cpm、渠道等信息
 **/
public class TopOnHelper {
  private static volatile TopOnHelper _instance;

  /**
   * A null info gives "0"; otherwise the result is the SDK eCPM times 100 as a double string, so
   * 1.5 becomes "150.0".
   */
  public static String getEcpmStr(ATAdInfo info) {
    return info != null ? String.valueOf(info.getEcpm() * 100) : "0";
  }

  /**
   * Uses the same scaling as getEcpmStr but returns a number, with 0 for null. The eCPM
   * comparisons in this class use it, while getBidSplashCpm and getAqyCacheStr read the raw SDK
   * value.
   */
  public static double getEcpm(ATAdInfo info) {
    return info != null ? (info.getEcpm() * 100) : 0;
  }

  public static int getSegmentId(ATAdInfo info) {
    return info != null ? info.getSegmentId() : 0;
  }

  /**
   * When the custom auto-reward list is on, a position whose posId equals the ad's placement id
   * wins, and its configured name is returned. Otherwise the segment id is mapped to a label, and
   * any unlisted id falls back to its decimal string.
   */
  public static String getRewardSegmentName(ATAdInfo info) {
    if (SpInitConfig.openDiyAutoReward()) {
      for (DiyAutoRewardBean autoRewardBean : SpInitConfig.getInitConfig().getAdList()) {
        if (TextUtils.equals(autoRewardBean.posId, info.getTopOnPlacementId())) {
          return autoRewardBean.getPosName();
        }
      }
    }
    int segmentId = getSegmentId(info);

    return segmentId == 662915 ? "TX" :
            segmentId == 662922 ? "TX2" :
                    segmentId == 662916 ? "T0"
                            : segmentId == 662917 ? "T1"
                            : segmentId == 662918 ? "T2"
                            : segmentId == 662919 ? "T3"
                            : segmentId == 662920 ? "T4" : String.valueOf(segmentId);
  }

  public static String getSegmentName(ATAdInfo info) {
    return String.valueOf(getSegmentId(info));
  }

  /**
   * Maps the firm id to a short network label, and unlisted ids keep their decimal form.
   * Header-bidding sources (isHeaderBiddingAdsource() == 1) get "BD" appended, so an unlisted id
   * 12345 from a bidding source yields "12345BD".
   */
  public static String getAdn(ATAdInfo info) {
    if (info == null) return "";

    int headerBiddingAdsource = info.isHeaderBiddingAdsource();
    boolean isBidding = headerBiddingAdsource == 1;
    int networkFirmId = info.getNetworkFirmId();
    String name = networkFirmId == 8 ? "gdt" :
            networkFirmId == 15 ? "csj"
                    : networkFirmId == 28 ? "ks"
                    : networkFirmId == 22 ? "bd"
                    : networkFirmId == 46 ? "gm"
                    : networkFirmId == 66 ? "adx"
                    : networkFirmId == 29 ? "sigmob"
                    : networkFirmId == 6 ? "mtg"
                    : networkFirmId == 79 ? "vivo"
                    : networkFirmId == 80 ? "oppo"
                    : networkFirmId == 94 ? "aqy"
                    : networkFirmId == 69 ? "tapTap"
                    : networkFirmId == 101185 ? "SwQp"
                    : networkFirmId == 101188 ? "SwCp"
                    : networkFirmId == 101198 ? "SwKp"
                    : networkFirmId == 101561 ? "AiQiYi"
                    : networkFirmId == 102038 ? "AiQiYiCp"
                    : networkFirmId == 102039 ? "AiQiYiKp"
                    : networkFirmId == 102373 ? "SigmobCp"
                    : String.valueOf(networkFirmId);
    return isBidding ? name + "BD" : name;
  }

  public static boolean isAdx(ATAdInfo info) {
    return info != null && info.getNetworkFirmId() == 66;
  }

  /**
   * Starts from the first element and replaces it only on a strictly higher scaled eCPM. Ties
   * therefore keep the earliest entry, and null entries count as 0.
   */
  public static ATAdInfo getMaxCpm(List<ATAdInfo> infoList) {
    if (infoList == null || infoList.isEmpty()) return null;
    ATAdInfo adInfo = infoList.get(0);
    for (ATAdInfo info : infoList) {
      if (getEcpm(info) > getEcpm(adInfo)) {
        adInfo = info;
      }
    }
    return adInfo;
  }

  /**
   * Returns the raw, unscaled eCPM of the splash placement's top cached ad. With no cached ad it
   * starts a load and returns 0 on this call.
   */
  public static double getBidSplashCpm(final Activity activity, String splashPlacementId) {
    double bidCpm = 0;

    if (TextUtils.isEmpty(splashPlacementId)) return 0;
    //创建开屏广告对象
    ATSplashAd splashAd = new ATSplashAd(activity, splashPlacementId, null, AdConfig.AD_TIME_OUT, "");
    if (splashAd.checkAdStatus().getATTopAdInfo() != null) {
      bidCpm = splashAd.checkAdStatus().getATTopAdInfo().getEcpm();
    } else {
      splashAd.loadAd();
    }
    KLog.e("fuck==getSplashCpm=" + bidCpm);
    return bidCpm;
  }

  /**
   * Builds the same splash object as getBidSplashCpm but never loads it; it only reports whether a
   * top cached ad exists.
   */
  public static boolean splashReady(final Activity activity, String splashPlacementId) {
    if (TextUtils.isEmpty(splashPlacementId)) return false;
    //创建开屏广告对象
    ATSplashAd splashAd = new ATSplashAd(activity, splashPlacementId, null, AdConfig.AD_TIME_OUT, "");

    return splashAd.checkAdStatus().getATTopAdInfo() != null;
  }

  /**
   * Removes through Gather.rmAd each isAqy ad whose scaled eCPM is below lowCpm. It checks the
   * given placement's cache first, then each custom position's cache. With lowCpm 200, an ad at
   * raw 1.5 (scaled 150) is removed and one at 2.5 (250) is kept.
   */
  public static void removeAqyLowCpm(String placementId, double lowCpm) {
    List<ATAdInfo> infoList = ATRewardVideoAutoAd.checkValidAdCaches(placementId);

    if (infoList != null) {
      for (int i = 0; i < infoList.size(); i++) {
        ATAdInfo adInfo = infoList.get(i);

        KLog.e("duck==infoList.size()=1=" + infoList.size());
        if (adInfo != null && isAqy(adInfo) && getEcpm(adInfo) < lowCpm) {
          //移除ecpm低于lowCpm的爱奇艺广告
          Gather.rmAd(infoList.get(i));
          KLog.e("duck==removeAqyLowCpm=1=" + getEcpm(adInfo));
        }
      }
    }

    if (SpInitConfig.openDiyAutoReward()) {
      for (DiyAutoRewardBean autoRewardBean : SpInitConfig.getInitConfig().getAdList()) {
        List<ATAdInfo> infoList2 = ATRewardVideoAutoAd.checkValidAdCaches(autoRewardBean.posId);
        if (infoList2 != null) {
          for (int i = 0; i < infoList2.size(); i++) {
            ATAdInfo adInfo = infoList2.get(i);

            KLog.e("duck==infoList2.size()=2=" + infoList2.size());
            if (adInfo != null && isAqy(adInfo) && getEcpm(adInfo) < lowCpm) {
              //移除ecpm低于lowCpm的爱奇艺广告
              Gather.rmAd(infoList2.get(i));
              KLog.e("duck==removeAqyLowCpm=2=" + getEcpm(adInfo));
            }
          }
        }
      }
    }
  }

  /**
   * The default message stays when the list is off, and a second message replaces it when the list
   * is on. The first position with a non-null cache list clears it to "". Every non-null ad of any
   * network then appends its label and raw eCPM plus "|||", for example "<label> ecpm=1.5|||".
   */
  public static String getAqyCacheStr() {

    String aqyCacheStr = "没拉到爱奇艺瀑布流";

    if (SpInitConfig.openDiyAutoReward()) {
      aqyCacheStr = "没爱奇艺缓存";
      for (DiyAutoRewardBean autoRewardBean : SpInitConfig.getInitConfig().getAdList()) {
        List<ATAdInfo> infoList = ATRewardVideoAutoAd.checkValidAdCaches(autoRewardBean.posId);
        if (infoList != null) {
          if (aqyCacheStr.equals("没爱奇艺缓存")) aqyCacheStr = "";
          for (int i = 0; i < infoList.size(); i++) {
            ATAdInfo adInfo = infoList.get(i);
            if (adInfo != null) {
              aqyCacheStr += getAdn(adInfo) + " ecpm=" + adInfo.getEcpm() + "|||";
            }
          }
        }
      }
    }

    return aqyCacheStr;
  }

  /**
   * Checks only the custom auto-reward positions and returns on the first isAqy ad found.
   */
  public static boolean hasAqyCache() {
    if (SpInitConfig.openDiyAutoReward()) {
      for (DiyAutoRewardBean autoRewardBean : SpInitConfig.getInitConfig().getAdList()) {
        List<ATAdInfo> infoList = ATRewardVideoAutoAd.checkValidAdCaches(autoRewardBean.posId);
        if (infoList != null) {
          for (int i = 0; i < infoList.size(); i++) {
            ATAdInfo adInfo = infoList.get(i);
            if (adInfo != null && isAqy(adInfo)) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * Takes the highest scaled eCPM among isAqy ads across the placement and the custom positions.
   * It stays 0 when none exist, because only values strictly above the current maximum replace it.
   */
  public static double getAqyMaxCpm(String placementId) {
    double aqyCpm = 0D;
    List<ATAdInfo> infoList = ATRewardVideoAutoAd.checkValidAdCaches(placementId);
    if (infoList != null) {
      for (int i = 0; i < infoList.size(); i++) {
        ATAdInfo adInfo = infoList.get(i);
        if (adInfo != null && isAqy(adInfo) && getEcpm(adInfo) > aqyCpm) {
          aqyCpm = getEcpm(adInfo);
        }
      }
    }

    if (SpInitConfig.openDiyAutoReward()) {
      for (DiyAutoRewardBean autoRewardBean : SpInitConfig.getInitConfig().getAdList()) {
        List<ATAdInfo> infoList2 = ATRewardVideoAutoAd.checkValidAdCaches(autoRewardBean.posId);
        if (infoList2 != null) {
          for (int i = 0; i < infoList2.size(); i++) {
            ATAdInfo adInfo = infoList2.get(i);
            if (adInfo != null && isAqy(adInfo) && getEcpm(adInfo) > aqyCpm) {
              aqyCpm = getEcpm(adInfo);
            }
          }
        }
      }
    }

    return aqyCpm;
  }

  /**
   * adInfo must be non-null because it is dereferenced directly.
   */
  public static boolean isAqy(ATAdInfo adInfo) {
    int networkFirmId = adInfo.getNetworkFirmId();
    return networkFirmId == 101561 || networkFirmId == 102038 || networkFirmId == 102039;
  }

  private TopOnHelper() {

  }

  /**
   * Uses double-checked lazy creation; the volatile field lets the unsynchronized first check see
   * a fully built instance.
   */
  public static TopOnHelper getInstance() {
    if (_instance == null) {
      synchronized (TopOnPlug.class) {
        if (_instance == null) {
          _instance = new TopOnHelper();
        }
      }
    }
    return _instance;
  }
}
