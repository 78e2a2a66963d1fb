/*
 * Checks that Dispatcher reads advertised app details (name, package, version, developer, action
 * text, size, URLs) out of ad SDK adapters by following chains of fields, and returns them as
 * AdInfo with platform and type codes. Each test builds a fake adapter graph: set() writes fields
 * by name through reflection, and chain() nests N objects along a dotted path ending in the
 * payload. Other tests show a rule stored in MMKV taking the place of the built-in path, a null
 * result for unknown adapters, and Gather.rmAd removing one ad from the SDK's cache map.
 */
package com.sw.gather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.common.a_2;
import com.anythink.network.adx.AdxATInterstitialAdapter;
import com.anythink.network.baidu.BaiduATSplashAdapter;
import com.anythink.network.gdt.GDTATRewardedVideoAdapter;
import com.anythink.network.ks.KSATSplashAdapter;
import com.anythink.network.mobrain.MobrainATRewardedVideoAdapter;
import com.anythink.network.toutiao.TTATSplashAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.sw.basiclib.utils.MmkvHelper;
import com.sw.gather.model.AdInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {

    /** An SDK-internal object: its fields hold the next step of a path, or the values a rule reads. */
    static class N { Object a, c, d, e, h, m, t, y, C, D, I, J, Q, q, dt, fo, vf, ot, pv, mAdProd, mCacheAd; }
    /**
     * These subclasses declare the field names the dispatcher reads on each adapter, since set()
     * can only write a declared field.
     */
    static class Gdt extends GDTATRewardedVideoAdapter { Object a; }
    static class Tt extends TTATSplashAdapter { Object e; }
    static class Baidu extends BaiduATSplashAdapter { Object d, h; }
    static class Adx extends AdxATInterstitialAdapter { Object a; }
    static class Reward extends CustomRewardVideoAdapter { Object serverExtraInfo; }

    /**
     * kv holds name and value pairs. Each name is searched from the object's class up through its
     * superclasses; a name that no class declares ends in a NullPointerException once the search
     * passes Object.
     */
    static <T> T set(T o, Object... kv) throws Exception {
        for (int i = 0; i < kv.length; i += 2) {
            Field f = null;
            for (Class<?> c = o.getClass(); f == null; c = c.getSuperclass()) {
                try { f = c.getDeclaredField((String) kv[i]); } catch (NoSuchFieldException e) { /* up */ }
            }
            f.setAccessible(true);
            f.set(o, kv[i + 1]);
        }
        return o;
    }

    /** Nests leaf under N objects along the dotted path. */
    static Object chain(String path, Object leaf) throws Exception {
        String[] p = path.split("\\.");
        // Builds the nesting from the innermost step outward, e.g. chain("a.b", x) gives N{a = N{b
        // = x}}.
        for (int i = p.length - 1; i >= 0; i--) leaf = set(new N(), p[i], leaf);
        return leaf;
    }

    @Test
    public void gdtRewardReadsTheJsonAdData() throws Exception {
        JSONObject data = new JSONObject("{ext:{appname:'x',pkgsize:2048,pkgurl:'http://d/g.apk'},packagename:'com.game',appvername:'1.0',"
                + "app_channel_info:{app_name:'Game',author_name:'Dev',version_name:'1.2'},"
                + "alist:{'2025':{aid:{iconurl:'http://d/i.png'}}}}");
        // Path Gdt.a → N.a → N.a → N.m reaches a JSONObject whose "c" holds the ad data and whose
        // "c0" holds the action text.
        Object ad = set(new Gdt(), "a", chain("a.a.m", new JSONObject().put("c", data).put("c0", "下载")));
        AdInfo info = Dispatcher.getAnonymous(ad);
        // The size comes back as the long 2048, and a GDT reward ad gives platform 0 and type 1.
        assertEquals(Arrays.asList("Game", "1.2", "com.game", "Dev", "下载", 2048L, "http://d/g.apk", "http://d/i.png", 0, 1),
                Arrays.asList(info.getAppName(), info.getAppVersion(), info.getPackageName(), info.getCorporationName(),
                        info.getAction(), info.getApkSize(), info.getDownloadUrl(), info.getIcon(), info.getPlatform(), info.getType()));
    }

    @Test
    public void ttSplashTakesTheWrapperNameWhenThePayloadHasNone() throws Exception {
        // The payload in c has no app name, so the name is expected from the wrapper's pv field.
        Object values = set(new N(), "c", "{package_name:'com.tt',app_version:'3',developer_name:'TT'}", "ot", "安装", "pv", "TtApp");
        AdInfo info = Dispatcher.getAnonymous(set(new Tt(), "e", chain("vf.a", values)));
        assertEquals(Arrays.asList("TtApp", "com.tt", "3", "TT", "安装", 2, 0), Arrays.asList(info.getAppName(),
                info.getPackageName(), info.getAppVersion(), info.getCorporationName(), info.getAction(), info.getPlatform(), info.getType()));
    }

    @Test
    public void mobrainFallsBackToTheDynamicCreative() throws Exception {
        String payload = new JSONObject().put("creative", new JSONObject().put("button_text", "立即下载").put("dynamic_creative",
                new JSONObject().put("app_name", "Dyn").put("package_name", "com.dyn").toString())).toString();
        MobrainATRewardedVideoAdapter ad = new MobrainATRewardedVideoAdapter();
        // f is a field of the real adapter class and is assigned directly. The action is expected
        // from the payload's button_text and not from the wrapper's ot.
        ad.f = chain("vf.vf.t.dt.fo.a", set(new N(), "c", payload, "ot", "wrapper action"));
        AdInfo info = Dispatcher.getReward(ad);
        assertEquals(Arrays.asList("Dyn", "com.dyn", "立即下载", 3, 1),
                Arrays.asList(info.getAppName(), info.getPackageName(), info.getAction(), info.getPlatform(), info.getType()));
    }

    @Test
    public void baiduGoesThroughReflexAndAStoredServerRuleComesFirst() throws Exception {
        // Baidu's d field leads through mAdProd.Q to the values the built-in path reads, and h
        // holds a second set that only the stored rule reads.
        Object ad = set(new Baidu(), "d", chain("mAdProd.Q", set(new N(), "q", "Bd", "C", "com.bd", "D", "2.0", "y", "BdCo")),
                "h", set(new N(), "q", "Srv", "pv", "open"));
        AdInfo info = Dispatcher.getSplash(ad);
        // The built-in Baidu path reads no action text, hence null.
        assertEquals(Arrays.asList("Bd", "com.bd", "2.0", "BdCo", null, 4, 0), Arrays.asList(info.getAppName(),
                info.getPackageName(), info.getAppVersion(), info.getCorporationName(), info.getAction(), info.getPlatform(), info.getType()));

        // The key ends in 4_0, the same platform and type the Baidu splash result reports. The
        // rule first steps to "h", then reads name, package, version, developer and action from q,
        // C, D, y and pv; C is unset on h, so the package comes back null.
        MmkvHelper.getMmkv().encode("gather_rule_4_0", "[[\"h\",\"_V:q\",\"_V:C\",\"_V:D\",\"_V:y\",\"_V:pv\"]]");
        info = Dispatcher.getSplash(ad);
        assertEquals(Arrays.asList("Srv", null, "open"), Arrays.asList(info.getAppName(), info.getPackageName(), info.getAction()));
    }

    @Test
    public void unknownAdapterOrNoMatchingRuleGivesNull() throws Exception {
        // A plain Object matches no adapter, so the result is null.
        assertNull(Dispatcher.getAnonymous(new Object()));
        // Kuaishou has no built-in rule: nothing without a server rule
        assertNull(Dispatcher.getAnonymous(new KSATSplashAdapter()));
    }

    @Test
    public void adType3FollowsServerExtraInfoToTheInterstitial() throws Exception {
        Object inner = set(new Adx(), "a", chain("mCacheAd.e", set(new N(), "d", "AdxApp", "I", "com.adx", "h", "打开")));
        // With ad type 3, the dispatcher follows serverExtraInfo.h to the interstitial adapter and
        // reports platform 6 and type 2.
        AdInfo info = Dispatcher.getAnonymous(set(new Reward(), "serverExtraInfo", set(new N(), "h", inner)), 3);
        assertEquals(Arrays.asList("AdxApp", "com.adx", "打开", 6, 2),
                Arrays.asList(info.getAppName(), info.getPackageName(), info.getAction(), info.getPlatform(), info.getType()));
    }

    @Test
    public void rmAdRemovesExactlyThatAdFromTheSdkCache() throws Exception {
        ATAdInfo low = new ATAdInfo("rm_p", 66, 1.0, 0, 0, "s1"), high = new ATAdInfo("rm_p", 66, 9.0, 0, 0, "s2");
        // The SDK's cache map is keyed by placement; both ads go under "rm_p" in a mutable list.
        a_2.a().c().put("rm_p", new ArrayList<>(Arrays.asList(low, high)));
        Gather.rmAd(low);
        List cached = Dispatcher.getCaches().get("rm_p");
        assertEquals(1, cached.size());
        // The entry left behind must be the same object, not an equal copy.
        assertSame(high, cached.get(0));
    }
}
