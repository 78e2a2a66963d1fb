package com.sw.gather;

import app.ad.gather.AdGather;
import app.ad.gather.reflect.ValueExtractor;

import app.ad.gather.CacheAdGather;
import app.ad.gather.CsjCreativeGather;
import app.ad.gather.CsjDataGather;
import app.ad.gather.JsonAdGather;
import app.ad.gather.impl.KsAdGather;
import app.ad.gather.impl.OtherAdGather;
import app.ad.gather.ProdAdGather;
import app.ad.gather.impl.SigmobAdGather;
import app.ad.gather.impl.SwAdGather;

import android.text.TextUtils;
import android.util.Pair;

import com.anythink.core.common.a_2;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.network.adx.AdxATInterstitialAdapter;
import com.anythink.network.adx.AdxATRewardedVideoAdapter;
import com.anythink.network.adx.AdxATSplashAdapter;
import com.anythink.network.baidu.BaiduATInterstitialAdapter;
import com.anythink.network.baidu.BaiduATRewardedVideoAdapter;
import com.anythink.network.baidu.BaiduATSplashAdapter;
import com.anythink.network.gdt.GDTATInterstitialAdapter;
import com.anythink.network.gdt.GDTATRewardedVideoAdapter;
import com.anythink.network.gdt.GDTATSplashAdapter;
import com.anythink.network.ks.KSATInterstitialAdapter;
import com.anythink.network.ks.KSATRewardedVideoAdapter;
import com.anythink.network.ks.KSATSplashAdapter;
import com.anythink.network.sigmob.SigmobATInterstitialAdapter;
import com.anythink.network.sigmob.SigmobATRewardedVideoAdapter;
import com.anythink.network.sigmob.SigmobATSplashAdapter;
import com.anythink.network.toutiao.TTATInterstitialAdapter;
import com.anythink.network.toutiao.TTATRewardedVideoAdapter;
import com.anythink.network.toutiao.TTATSplashAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.sw.advertisement.cp.SwCpAdapter;
import com.sw.advertisement.cp.SwQpAdapter;
import com.sw.advertisement.kp.SwKpAdapter;
import com.sw.gather.model.AdInfo;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

/**
 * Each dispatch method picks the AdGather for an adapter's network and returns the AdInfo it
 * extracts. Adapters that match no branch give null.
 */
public class Dispatcher {

    //顺序不能轻易变动
    private final static AdGather[] gathers = new AdGather[]{
            new JsonAdGather(),
            new KsAdGather(),
            new CsjDataGather(),
            new CsjCreativeGather(),
            new ProdAdGather(),
            new SigmobAdGather(),
            new CacheAdGather(),
            new SwAdGather(),
            new OtherAdGather(),
    };



    /**
     * For a reward adapter, adType 3 and 4 take the object at serverExtraInfo then h and route it
     * as an interstitial or a splash. Any other adType takes the reward path. If that inner object
     * matches no branch, the result is null.
     */
    public static AdInfo getAnonymous(Object adapter, int adType) throws IllegalAccessException, NoSuchFieldException, JSONException {
        if (adapter instanceof CustomRewardVideoAdapter) {
            if(adType == 3){
                return getInterstitial(ValueExtractor.extractPath(adapter,new String[]{"serverExtraInfo", "h"},0));
            } else if (adType == 4) {
                return getSplash(ValueExtractor.extractPath(adapter,new String[]{"serverExtraInfo", "h"},0));
            }else{
                return getReward(adapter);
            }
        } else if (adapter instanceof CustomInterstitialAdapter) {
            return getInterstitial(adapter);
        } else if (adapter instanceof CustomSplashAdapter) {
            return getSplash(adapter);
        } else {
            return null;
        }
    }

    /**
     * Here a reward adapter always takes the reward path.
     */
    public static AdInfo getAnonymous(Object adapter) throws IllegalAccessException, NoSuchFieldException, JSONException {
        if (adapter instanceof CustomRewardVideoAdapter) {
            return getReward(adapter);
        } else if (adapter instanceof CustomInterstitialAdapter) {
            return getInterstitial(adapter);
        } else if (adapter instanceof CustomSplashAdapter) {
            return getSplash(adapter);
        } else {
            return null;
        }
    }



    /**
     * "a" is read as a static field, so the argument passed to get is ignored. Renamed fields
     * throw NoSuchFieldException, and a different field type fails at the cast.
     */
    public static ConcurrentHashMap<String, List> getCaches() throws IllegalAccessException, NoSuchFieldException {
        Field instanceField = a_2.class.getDeclaredField("a");
        instanceField.setAccessible(true);
        a_2 instance = (a_2) instanceField.get(a_2.class);
        Field cacheField = instance.getClass().getDeclaredField("c");
        cacheField.setAccessible(true);
        return (ConcurrentHashMap<String, List>) cacheField.get(instance);
    }

    /**
     * Reads "c" and "d" from the same instance in one step.
     */
    public static Pair<ConcurrentHashMap<String, List>,ConcurrentHashMap<String, Object>> getCachesPair() throws IllegalAccessException, NoSuchFieldException {
        Field instanceField = a_2.class.getDeclaredField("a");
        instanceField.setAccessible(true);
        a_2 instance = (a_2) instanceField.get(a_2.class);
        return Pair.create((ConcurrentHashMap<String, List>)ValueExtractor.extract(instance,"c"),(ConcurrentHashMap<String, Object>)ValueExtractor.extract(instance,"d"));
    }

    /**
     * Indices are positions in gathers: 0 JsonAdGather, 1 KsAdGather, 2 CsjDataGather, 3
     * CsjCreativeGather, 4 ProdAdGather, 5 SigmobAdGather, 6 CacheAdGather, 7 SwAdGather.
     * Inserting or reordering entries silently reroutes every network.
     */
    private static AdGather getGather(int index){
        return gathers[index];
    }

    /**
     * ad must not be null, because an unmatched value reaches getClass() before the final else.
     */
    public static AdInfo getInterstitial(Object ad) throws IllegalAccessException, NoSuchFieldException, JSONException {
        AdGather adGather;
        if (ad instanceof KSATInterstitialAdapter) {
            adGather = getGather(1);
        } else if (ad instanceof BaiduATInterstitialAdapter) {
            adGather = getGather(4);
        } else if (ad instanceof GDTATInterstitialAdapter) {
            adGather = getGather(0);
        } else if (ad instanceof AdxATInterstitialAdapter) {
            adGather = getGather(6);
        }else if(TextUtils.equals(ad.getClass().getName(), "com.anythink.network.mobrain.MobrainATInterstitialAdapter")){
            adGather = getGather(3);
        }else if (TextUtils.equals(ad.getClass().getName(), "com.alex.AlexGromoreInterstitialAdapter")) {
            adGather = getGather(3);
        } else if (ad instanceof SigmobATInterstitialAdapter) {
            adGather = getGather(5);
        } else if (ad instanceof TTATInterstitialAdapter) {
            adGather = getGather(2);
        } else {
            return null;
        }
        return adGather.interstitial(ad);
    }

    /**
     * The Sw adapters on this path call splash or interstitial on gather 7, not reward.
     */
    public static AdInfo getReward(Object ad) throws IllegalAccessException, NoSuchFieldException, JSONException {
        if (ad instanceof KSATRewardedVideoAdapter) {
           return getGather(1).reward(ad);
        } else if (ad instanceof GDTATRewardedVideoAdapter) {
            return getGather(0).reward(ad);
        } else if (ad instanceof TTATRewardedVideoAdapter) {
            return getGather(2).reward(ad);
        }else if(TextUtils.equals(ad.getClass().getName(), "com.anythink.network.mobrain.MobrainATRewardedVideoAdapter")){
            return getGather(3).reward(ad);
        }else if(ad instanceof AdxATRewardedVideoAdapter) {
            return getGather(6).reward(ad);
        } else if (ad instanceof BaiduATRewardedVideoAdapter) {
            return getGather(4).reward(ad);
        }  else if (ad instanceof SigmobATRewardedVideoAdapter) {
            return getGather(5).reward(ad);
        } else if (ad instanceof SwKpAdapter) {
            return getGather(7).splash(ad);
        } else if (ad instanceof SwCpAdapter) {
            return getGather(7).interstitial(ad);
        } else if (ad instanceof SwQpAdapter) {
            return getGather(7).interstitial(ad);
        }  else {
            return null;
        }
    }

    /**
     * Unlike getInterstitial, this path has no AlexGromore branch, so such adapters return null
     * here.
     */
    public static AdInfo getSplash(Object ad) throws JSONException {
        AdGather adGather;
        if (ad instanceof BaiduATSplashAdapter) {
            adGather = getGather(4);
        } else if (ad instanceof GDTATSplashAdapter) {
            adGather = getGather(0);
        } else if (ad instanceof KSATSplashAdapter) {
            adGather = getGather(1);
        } else if (ad instanceof AdxATSplashAdapter) {
            adGather = getGather(6);
        }else if(TextUtils.equals(ad.getClass().getName(),"com.anythink.network.mobrain.MobrainATSplashAdapter")) {
            adGather = getGather(3);
        } else if (ad instanceof SigmobATSplashAdapter) {
            adGather = getGather(5);
        } else if (ad instanceof TTATSplashAdapter) {
            adGather = getGather(2);
        } else {
            return null;
        }

        return adGather.splash(ad);
    }
}
