/*
 * Robolectric tests for the ad layer. Each test drives listeners, helpers or SDK classes directly
 * and checks the callbacks, toasts, logs and SDK state that follow, as well as the reports the
 * stub server captures. setUp calls StubServer.ensureStarted before every test. Tests share
 * process-wide state, such as SharedPreferences, the static config and app fields, and the SDK's
 * cached ad lists, so some tests set or clear that state first.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.common.a_2;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.google.gson.Gson;
import com.pritania.advertisement.AdManage;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.advertisement.config.channel.ChiJiGloryAdConfig;
import com.pritania.advertisement.config.channel.QuYouXiaAdConfig;
import com.pritania.config.APP;
import com.pritania.config.ConfigManager;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.service.BgmService;
import com.pritania.stub.StubServer;
import com.pritania.util.CheckDeviceHelper;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.util.ScreenRecordingHelper;
import com.silas.umeng.statistics.StatisticsHelper;
import com.sw.advertisement.topon.TopOnHelper;
import com.sw.advertisement.topon.TopOnWaterfallFlowGroupHelper;
import com.sw.advertisement.topon.listener.AutoInterstitialListener;
import com.sw.advertisement.topon.listener.AutoRewardLoadListener;
import com.sw.advertisement.topon.listener.InterstitialListener;
import com.sw.advertisement.topon.listener.RewardListener;
import com.sw.advertisement.topon.listener.RewardSplashListener;
import com.sw.advertisement.topon.listener.SplashListener;
import com.sw.basiclib.advertisement.cache.SpInitConfig;
import com.sw.basiclib.advertisement.callback.BaseAdCallBack;
import com.sw.basiclib.advertisement.callback.SplashAdCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.entity.OpenAdBean;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.utils.SPUtils;
import com.sw.basiclib.widgets.loading.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Robolectric builds the app from its manifest, so MyApplication's setup has already run when a
 * test starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** A screen of the app: BaseActivity with the toolbar layout. */
    public static class AdActivity extends BaseActivity {
        @Override
        protected int getLayout() {
            // Any layout holding the toolbar that initToolBar needs works for these tests.
            return R.layout.layout_toolbar;
        }

        @Override
        protected void initLayout() {
            initToolBar("广告", "", null);
        }
    }

    /**
     * The Robolectric application; the config test casts it to MyApplication to run onCreate
     * again.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before each test, so the reporting helpers always have a server to post to.
        StubServer.ensureStarted();
    }

    private static ATAdInfo ad(String pid, int firm, double ecpm) {
        // The show id is built from the placement and eCPM, e.g. ad("p", 8, 3) gets "show-p3.0",
        // so the ads in one test stay distinct.
        return new ATAdInfo(pid, firm, ecpm, 0, 0, "show-" + pid + ecpm);
    }

    private static void cache(String pid, ATAdInfo... ads) {
        // A mutable ArrayList under the placement id, because code under test removes entries and
        // the assertions read that same list afterwards.
        a_2.a().c().put(pid, new ArrayList<>(Arrays.asList(ads)));
    }

    private static void diyPositions(String json) {
        // Wraps the JSON array as the adList of an OpenAdBean and saves it through SpInitConfig;
        // it declares custom positions such as diy1 and their posName.
        SpInitConfig.saveInitConfig(new Gson().fromJson("{\"adList\":" + json + "}", OpenAdBean.class));
    }

    /** A callback that writes down what it is told: the shown ad's type, "reward", "complete" or the error. */
    private static RewardVideoAdCallBackImpls recorder(List<String> calls) {
        return new RewardVideoAdCallBackImpls() {
            @Override
            public void onAdComplete() {
                calls.add("complete");
            }

            @Override
            public void onReward() {
                calls.add("reward");
            }

            @Override
            public void onAdShow(RewardInfoBean rewardInfoBean) {
                // RewardInfoBean has no getters, so adType is read from Gson's JSON tree, e.g.
                // "FULL_INSERT".
                calls.add(new Gson().toJsonTree(rewardInfoBean).getAsJsonObject().get("adType").getAsString());
            }

            @Override
            public void onError(String msg) {
                calls.add(msg);
            }
        };
    }

    /** Waits for the stub server to hold n SwTfHelper reports, as "event adFrom adType" lines. */
    private static List<String> swReports(int n) throws InterruptedException {
        // Reports travel over HTTP on other threads, so the list fills in while this method waits.
        List<Map<String, Object>> got = StubServer.ensureStarted().store.list("sw_tf");
        // Up to 500 polls of 10 ms, about 5 s; it returns what it has even if fewer than n reports
        // have arrived, and the caller's assertion then fails.
        for (int i = 0; i < 500 && got.size() < n; i++) {
            Thread.sleep(10);
        }
        // Sorting removes the random arrival order, so the expected lists are written in sorted
        // order.
        return got.stream().map(r -> {
            // reward_cpm requests nest the bean under "reward", so its fields are read from there;
            // other reports are flat.
            Map<?, ?> m = r.containsKey("reward") ? (Map<?, ?>) r.get("reward") : r;
            // A reward line shows adn and segmentName and an ad_log line shows adFrom, giving e.g.
            // "reward_cpm csjCP CP INSERT" or "ad_log csj FULL_INSERT".
            return r.get("event") + " " + (m.containsKey("adn") ? m.get("adn") + " " + m.get("segmentName") : m.get("adFrom"))
                    + " " + m.get("adType");
        }).sorted().collect(Collectors.toList());
    }

    private static Bundle metaData(Context app) {
        // The meta-data Bundle of the installed package as Robolectric keeps it; a putString here
        // changes what ChannelHelper reads next.
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    @Test
    public void topOnHelperScalesNamesAndScansTheSdkCache() {
        // eCPM 1.5 is expected as "150.0": the helper scales by 100 and prints a double.
        assertEquals("150.0", TopOnHelper.getEcpmStr(ad("p", 15, 1.5)));
        // Firm 15 is expected to give csjBD when the fifth constructor argument is 1.
        assertEquals("csjBD", TopOnHelper.getAdn(new ATAdInfo("p", 15, 1, 0, 1, "s")));
        assertEquals("T1", TopOnHelper.getRewardSegmentName(new ATAdInfo("p", 8, 1, 662917, 0, "s")));
        // Once diy1 is a declared custom position, its posName replaces the segment name given for
        // the ordinary placement.
        diyPositions("[{\"posId\":\"diy1\",\"posName\":\"自领1\"}]");
        assertEquals("自领1", TopOnHelper.getRewardSegmentName(new ATAdInfo("diy1", 8, 1, 662917, 0, "s")));
        ATAdInfo high = ad("p", 8, 3);
        // Two ads tie at eCPM 3; the expected result is the firm-8 one, which fixes how ties
        // resolve.
        assertEquals(high, TopOnHelper.getMaxCpm(Arrays.asList(ad("p", 8, 1), high, ad("p", 15, 3))));

        ATAdInfo aqyLow = ad("j5", 101561, 0.5), aqyHigh = ad("j5", 102038, 2), gdtLow = ad("j5", 8, 0.1);
        // j5 holds two ads treated as aqy, at 0.5 and 2, plus a firm-8 ad; diy1 holds one more at
        // 0.2.
        cache("j5", aqyLow, aqyHigh, gdtLow);
        cache("diy1", ad("diy1", 102039, 0.2));
        assertTrue(TopOnHelper.hasAqyCache());
        // The maximum is expected in scaled units: eCPM 2 gives 200.
        assertEquals(200, TopOnHelper.getAqyMaxCpm("j5"), 0.001);
        // A threshold of 100 drops the 0.5 ad (50) from j5 and the 0.2 ad (20) from diy1, and
        // keeps the 200 ad and the firm-8 ad.
        TopOnHelper.removeAqyLowCpm("j5", 100);
        assertEquals(Arrays.asList(aqyHigh, gdtLow), a_2.a().c().get("j5"));
        assertTrue(a_2.a().c().get("diy1").isEmpty());
        // With diy1 emptied, the remaining aqy ad in j5 no longer counts as a cache hit, so only
        // the custom positions are checked.
        assertFalse(TopOnHelper.hasAqyCache());

        diyPositions("[{\"posId\":\"diy1\"},{\"posId\":\"diy2\"}]");
        cache("diy2", ad("diy2", 94, 2));
        cache("diy1", ad("diy1", 8, 1));
        // Listed in declared position order, diy1 then diy2, not in cache insertion order, each
        // entry as "name ecpm=value" followed by "|||".
        assertEquals("gdt ecpm=1.0|||aqy ecpm=2.0|||", TopOnHelper.getAqyCacheStr());
    }

    /** The channel handed to the SDK */
    @Test
    public void waterfallChannelTakesSubChannelThenStoreChannel() {
        metaData(app).putString("com.pritania.CHANNEL", "huawei");
        metaData(app).putString("com.pritania.SUB_CHANNEL", "b");
        TopOnWaterfallFlowGroupHelper.init(app);
        // Channel and sub-channel join with an underscore.
        assertEquals("huawei_b", ATSDK.getCustomMap().get("channel"));
        SPUtils.put("app_store_tf_channel", "hw_tf");
        // A saved tf channel leaves the value alone for updateShCustomInfo, but updateCustomInfo
        // switches to it.
        TopOnWaterfallFlowGroupHelper.updateShCustomInfo();
        assertEquals("huawei_b", ATSDK.getCustomMap().get("channel"));
        TopOnWaterfallFlowGroupHelper.updateCustomInfo();
        assertEquals("hw_tf", ATSDK.getCustomMap().get("channel"));
        SPUtils.put("app_store_sh_channel", "hw_sh");
        // Once an sh channel is saved, init sends it in place of the channel and sub-channel pair.
        TopOnWaterfallFlowGroupHelper.init(app);
        assertEquals("hw_sh", ATSDK.getCustomMap().get("channel"));
    }

    @Test
    public void configFollowsTheAppSettingAndInitialisesTheSdk() {
        // the manifest's app, set up at start
        assertEquals(APP.ChiJiGlory, ConfigManager.app);
        // The ad config is chosen from the manifest's app setting.
        AdConfig config = AdConfigManager.getInstance();
        assertTrue(config instanceof ChiJiGloryAdConfig);
        // The ChiJiGlory config has a reward placement but an empty banner.
        assertEquals("b1h0d712jgkhh6", config.getTopOnRewardVideo());
        assertEquals("", config.getTopOnBanner());
        assertEquals("YOUR_TOPON_APP_ID_CHIJI_GLORY", ATSDK.getAppId());
        assertEquals("YOUR_TOPON_APP_KEY", ATSDK.getAppKey());

        // Changing the app meta-data and running onCreate again switches both ConfigManager.app
        // and the ad config.
        metaData(app).putString("com.pritania.APP", "QuYouXia");
        ((MyApplication) app).onCreate();
        assertEquals(APP.QuYouXia, ConfigManager.app);
        assertTrue(AdConfigManager.getInstance() instanceof QuYouXiaAdConfig);
        // QuYouXia has no reward placement and leaves the SDK's app id empty.
        assertEquals("", AdConfigManager.getInstance().getTopOnRewardVideo());
        assertEquals("", ATSDK.getAppId());
    }

    /** Reward only after the SDK's onReward */
    @Test
    public void rewardListenerRewardsOnlyAfterOnReward() {
        Activity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // Only onReward and onError are overridden; the other callbacks keep the base behaviour.
        RewardVideoAdCallBackImpls callBack = new RewardVideoAdCallBackImpls() {
            @Override
            public void onReward() {
                calls.add("reward");
            }

            @Override
            public void onError(String msg) {
                calls.add(msg);
            }
        };
        ATRewardVideoAd sdkAd = new ATRewardVideoAd(activity, "j7");
        ATAdInfo info = ad("j7", 15, 1);
        // A close after play start with no onReward is expected to send "close ad" to onError and
        // show a toast, with no reward.
        RewardListener closedEarly = new RewardListener(activity, "j7", "", "", 3, sdkAd, callBack, null);
        closedEarly.onRewardedVideoAdPlayStart(info);
        closedEarly.onRewardedVideoAdClosed(info);
        assertEquals(Collections.singletonList("close ad"), calls);
        assertEquals("观看完整视频才能获取奖励哦", ShadowToast.getTextOfLatestToast());

        RewardListener watched = new RewardListener(activity, "j7", "", "", 3, sdkAd, callBack, null);
        // After onReward, the close pays the reward and logs an ad_reward statistics event.
        watched.onReward(info);
        watched.onRewardedVideoAdClosed(info);
        assertEquals(Arrays.asList("close ad", "reward"), calls);
        assertTrue(StatisticsHelper.getEvents().contains("ad_reward"));
    }

    /** An interstitial's close pays; its show is reported as the kind of insert it is */
    @Test
    public void interstitialListenersRewardOnCloseAndReportTheirShows() throws InterruptedException {
        // Clears the stub store so swReports counts only this test's reports.
        StubServer.ensureStarted().store.data.clear();
        Activity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        LoadingDialog loading = new LoadingDialog(activity);
        loading.show();
        // Set to true so the test can see the full-screen close clear it.
        AdConfig.FIRST_OPEN_APP = true;
        ATAdInfo info = ad("i7", 15, 2);
        InterstitialListener full = new InterstitialListener(activity, "i7", "", 5, new ATInterstitial(), recorder(calls), loading, false, true, false);
        full.onInterstitialAdShow(info);
        full.onInterstitialAdClose(info);
        // The close is expected to dismiss the loading dialog that was passed in.
        assertFalse(loading.isShowing());
        assertFalse(AdConfig.FIRST_OPEN_APP);
        assertEquals("看完视频领奖励", ShadowToast.getTextOfLatestToast());
        // The half-screen listener with its own arguments; its show is expected as INSERT.
        AutoInterstitialListener half = new AutoInterstitialListener(activity, "i7", "", 5, recorder(calls), null, false, true, true);
        half.onInterstitialAdShow(info);
        half.onInterstitialAdClose(info);
        // without eCPM reporting
        new InterstitialListener(activity, "i7", "", 5, null, recorder(calls), null, false, false, false).onInterstitialAdShow(info);
        new AutoInterstitialListener(activity, "i7", "", 5, recorder(calls), null, false, false, false).onInterstitialAdShow(info);
        // A separately shown dialog, to check that a video error also dismisses it.
        LoadingDialog failing = new LoadingDialog(activity);
        failing.show();
        new AutoInterstitialListener(activity, "i7", "", 5, recorder(calls), failing, false, true, false)
                .onInterstitialAdVideoError(new AdError("4001", "No Cache"));
        assertFalse(failing.isShowing());
        // Each show adds its adType and each close adds "reward"; the error arrives formatted as
        // code:[ ... ]desc:[ ... ].
        assertEquals(Arrays.asList("FULL_INSERT", "reward", "INSERT", "reward", "INSERT", "NORMAL_INSERT",
                "code:[ 4001 ]desc:[ No Cache ]"), calls);
        // Four ad_log shows, two of them NORMAL_INSERT from the listeners built without eCPM
        // reporting, plus one reward_cpm per paying close, with segment CP for INSERT and QP for
        // FULL_INSERT.
        assertEquals(Arrays.asList("ad_log csj FULL_INSERT", "ad_log csj INSERT", "ad_log csj NORMAL_INSERT",
                "ad_log csj NORMAL_INSERT", "reward_cpm csjCP CP INSERT", "reward_cpm csjCP QP FULL_INSERT"), swReports(6));
    }

    /** A splash shows itself once loaded in time; the reward splash pays on dismiss */
    @Test
    public void splashListenersShowWhenLoadedAndRewardSplashPaysOnDismiss() throws InterruptedException {
        // Cleared first so the three expected reports are this test's only ones.
        StubServer.ensureStarted().store.data.clear();
        Activity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // the SDK's ad is made with its listener, and the listener with the ad
        ATSplashAdListener[] listener = new ATSplashAdListener[1];
        // The proxy forwards each SDK callback to whatever listener[0] holds at that moment, so
        // the same ad serves both listeners.
        ATSplashAd splash = new ATSplashAd(activity, "s7", (ATSplashAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ATSplashAdListener.class}, (proxy, method, args) -> method.invoke(listener[0], args)), 5000, "");
        List<String> calls = new ArrayList<>();
        listener[0] = new SplashListener(splash, activity, container, new SplashAdCallBack() {
            @Override
            public void onError(String msg) {
                calls.add(msg);
            }

            @Override
            public void onAdShow(RewardInfoBean rewardInfoBean) {
                calls.add("show");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDismissed() {
                calls.add("dismissed");
            }
        });
        cache("s7", ad("s7", 15, 1));
        // A load followed by a timeout is expected to report only "timeout", with no show.
        listener[0].onAdLoaded(true);
        listener[0].onAdLoadTimeout();
        assertEquals(Collections.singletonList("timeout"), calls);
        // loadAd is then expected to lead to show and dismissed on the same listener.
        splash.loadAd();
        assertEquals(Arrays.asList("timeout", "show", "dismissed"), calls);

        calls.clear();
        // Put in through the proxy; the reward splash is expected to report REWARD_VIDEO, then
        // reward, then complete.
        listener[0] = new RewardSplashListener(splash, activity, 6, container, recorder(calls));
        splash.loadAd();
        assertEquals(Arrays.asList("REWARD_VIDEO", "reward", "complete"), calls);
        // Sorted: two ad_log lines, REWARD_VIDEO and SPLASH, and one reward_cpm with adn csjKP and
        // segment KP.
        assertEquals(Arrays.asList("ad_log csj REWARD_VIDEO", "ad_log csj SPLASH", "reward_cpm csjKP KP REWARD_VIDEO"), swReports(3));
    }

    /** The SDK's auto-loads are logged with the top ad, its failures with their error */
    @Test
    public void autoRewardLoadListenerLogsTheTopAdAndFailures() {
        // The firm-15 ad at eCPM 2 is the top ad, above the 0.5 one.
        cache("a7", ad("a7", 8, 0.5), ad("a7", 15, 2));
        // One real placement and one empty one; the empty one is expected to fail with code 3001.
        ATRewardVideoAutoAd.init(app, new String[]{"a7", ""}, new AutoRewardLoadListener());
        List<String> logs = ShadowLog.getLogsForTag("AutoRewardLoadListener").stream().map(l -> l.msg).collect(Collectors.toList());
        // subList(1, 3) skips the first log line; the top ad is logged as csj with cpm 200.0.
        assertEquals(Arrays.asList("adn:csj cpm:200.0", "onRewardVideoAutoLoadFail placementId:, code:[ 3001 ]desc:[ placementId is empty ]"),
                logs.subList(1, 3));
    }

    /** An unfilled banner hides its container */
    @Test
    public void bannerWithoutPlacementHidesItsContainer() {
        Activity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        List<String> errors = new ArrayList<>();
        // Only onError matters here; the other callbacks are empty.
        AdManage.getInstance().showBannerAd(activity, container, AdManage.BANNER_SMALL_HEIGHT, new BaseAdCallBack() {
            @Override
            public void onError(String msg) {
                errors.add(msg);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShow(RewardInfoBean rewardInfoBean) {
            }
        });
        // With no banner placement, the container is expected to be GONE and onError to fire once.
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(1, errors.size());
    }

    /** A native ad goes into the container */
    @Test
    public void infoFlowAdFillsItsContainer() {
        // The ad config's app is static and shared, and another test switches it, so it is fixed
        // here first.
        AdConfigManager.app = APP.ChiJiGlory;
        Activity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        InfoFlowAdHelper.initAd(activity, 71, container);
        // The native ad view is expected as the container's first child.
        assertTrue(container.getChildAt(0) instanceof ATNativeAdView);
    }

    @Test
    public void rewardVideoFromAScreenRewardsCountsAndRestartsMusic() {
        // Fixed for the same reason as in the info-flow test.
        AdConfigManager.app = APP.ChiJiGlory;
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        int[] rewards = new int[1];
        RewardVideoAdCallBackImpls callBack = new RewardVideoAdCallBackImpls() {
            @Override
            public void onReward() {
                rewards[0]++;
                // Each reward is expected to raise the card draw count by exactly one.
                assertEquals(rewards[0], SpCardCompose.getDrawCardShowTimes());
            }
        };
        MediaPlayerUtil.showRewardVideoAd(activity, 12, callBack);
        assertEquals(1, rewards[0]);
        // The background music service is expected to stop for the ad.
        assertEquals(BgmService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // It is expected to start again with the play action afterwards.
        assertEquals(BgmService.ACTION_MUSIC_PLAY, restart.getAction());

        // with the custom reward list on, the SDK's auto-load ad is shown
        diyPositions("[{\"posId\":\"diy8\",\"posName\":\"自领8\"}]");
        MediaPlayerUtil.showRewardVideoAd(activity, 12, callBack);
        // The second ad is expected to pay once more, bringing the count to 2.
        assertEquals(2, rewards[0]);
    }

    /** The backend hears brand, model and audio source; an active recording flags the device, none clears it */
    @Test
    public void deviceCheckSendsTheRecordingSourceAndFollowsTheAnswer() throws InterruptedException {
        // Starts unflagged so the switch to true can be seen.
        AdConfig.RISK_FZ = false;
        List<Map<String, Object>> checks = StubServer.ensureStarted().store.list("device_check");
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // One active recording whose audio source is 8.
        shadowOf(audioManager).setActiveRecordingConfigurations(Collections.singletonList(
                shadowOf(audioManager).createActiveRecordingConfiguration(1, 8, "com.recorder")), false);
        ScreenRecordingHelper.checkScreenRecording(app, false);
        // The check is expected to keep the source it found.
        assertEquals(8, ScreenRecordingHelper.audioSource);
        // The server answers on another thread and the flag changes on the main looper, so the
        // looper is idled until it flips.
        untilMain(() -> AdConfig.RISK_FZ);
        assertTrue(AdConfig.RISK_FZ);
        // The last request carries brand and model (both robolectric here), source 8 and risk
        // true.
        assertEquals("robolectric robolectric 8 true", deviceCheck(checks.get(checks.size() - 1)));

        // no recording: the source stays -999, the backend clears the flag and the caller goes on
        ScreenRecordingHelper.audioSource = -999;
        boolean[] went = new boolean[1];
        // The callback runs only after the server has answered.
        CheckDeviceHelper.checkDevice(app, false, () -> went[0] = true);
        untilMain(() -> went[0]);
        assertFalse(AdConfig.RISK_FZ);
        // The last request now carries source -999 and risk false.
        assertEquals("robolectric robolectric -999 false", deviceCheck(checks.get(checks.size() - 1)));
    }

    /** Runs the main looper until the condition holds or 3 s have passed (the server answers on other threads). */
    private static void untilMain(BooleanSupplier done) throws InterruptedException {
        // 300 rounds of 10 ms each, about 3 s; it returns without failing and leaves the next
        // assertion to catch a timeout.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // idle runs the tasks posted to the main looper, which is where the server's answer is
            // handled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String deviceCheck(Map<String, Object> check) {
        // For example "robolectric robolectric 8 true".
        return check.get("brand") + " " + check.get("model") + " " + check.get("audioSource") + " " + check.get("risk");
    }
}
