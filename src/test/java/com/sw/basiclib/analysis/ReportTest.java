/*
 * Checks the analytics helpers against the stub server: the reports for the Bytedance channel, the
 * app store delivery reports, and the transId and custom data built for ads. setUp empties the
 * server's store and fixes ANDROID_ID to "aid-1", so counts start at zero and ids can be asserted.
 * setChannel writes the channel into the app's manifest meta-data, and await() runs the main
 * looper until the server's answers have come back.
 */
package com.sw.basiclib.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritania.stub.Store;
import com.pritania.stub.StubServer;
import com.sw.advertisement.topon.utils.UserDataUtil;
import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.tt_event.SpTtEventReport;
import com.sw.basiclib.analysis.tt_event.TtEventEnum;
import com.sw.basiclib.analysis.tt_event.TtEventReportHelper;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfo;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.enums.LoginPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.ensureStarted();
        // Clears every stored record so that list sizes start at zero in each test.
        server.store.data.clear();
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "aid-1");
    }

    private void setChannel(String channel) {
        // Changes the "com.pritania.CHANNEL" meta-data inside the package info Robolectric keeps,
        // so the helpers read the new channel.
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName())
                .applicationInfo.metaData.putString("com.pritania.CHANNEL", channel);
    }

    // waits for the stub server's answer and runs the callbacks posted to the main thread
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 5 s of real time without failing; callers check the result themselves
        // afterwards.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs any callback posted together with the last answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ttReportGoesOutOnlyOnBytedanceAndRetainedNextDayOnce() throws Exception {
        List<Map<String, Object>> got = server.store.list("tt_event");
        // Under the default channel this report is not expected to reach the server, which is why
        // the total below is 2.
        TtEventReportHelper.apiReport(ctx, TtEventEnum.RetainedNextDay); // channel "official"
        setChannel("bytedance_01");
        TtEventReportHelper.initParams("app-7");
        TtEventReportHelper.apiReport(ctx, TtEventEnum.RetainedNextDay);
        // Waits until RetainedNextDay, stored under "6", is marked as reported.
        await(() -> SpTtEventReport.isReport("6"));
        // A second RetainedNextDay must not be sent again, while Active goes out as type 0.
        TtEventReportHelper.apiReport(ctx, TtEventEnum.RetainedNextDay);
        TtEventReportHelper.apiReport(ctx, TtEventEnum.Active);
        await(() -> got.size() >= 2);
        // The extra sleep lets any unexpected third request arrive before the count is checked.
        Thread.sleep(200);
        assertEquals(2, got.size());
        Map<String, Object> first = got.get(0);
        // Gson reads JSON numbers as Double, hence 6.0 rather than 6.
        assertEquals(6.0, first.get("type"));
        assertEquals("bytedance_01", first.get("channel"));
        assertEquals("app-7", first.get("appId"));
        assertEquals("aid-1", first.get("androidId"));
        // Reports carry neither an oaid nor an imei key.
        assertFalse(first.containsKey("oaid"));
        assertFalse(first.containsKey("imei"));
        assertEquals(0.0, got.get(1).get("type"));
    }

    @Test
    public void ttReportErrorIsRetriedOnceAndNotSaved() throws Exception {
        setChannel("bytedance");
        AtomicInteger calls = new AtomicInteger();
        // The handler that was replaced is restored in finally, so other tests see the normal
        // route even if an assert fails.
        StubServer.Handler old = server.route("behaviors_tf/jl_v2/activate", r -> {
            calls.incrementAndGet();
            throw new IllegalStateException("down");
        });
        try {
            TtEventReportHelper.apiReport(ctx, TtEventEnum.RetainedNextDay);
            await(() -> calls.get() >= 2);
            // the second error ends the retries: no third request follows
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(300);
            assertEquals(2, calls.get());
            // A report that failed is not marked as done, so a later call can send it again.
            assertFalse(SpTtEventReport.isReport("6"));
        } finally {
            server.route("behaviors_tf/jl_v2/activate", old);
        }
    }

    @Test
    public void appStoreTfReportsReachTheServerWithTheTokensUser() throws Exception {
        // Adds a user with a device and logs in to get the token whose user the reports must
        // carry.
        Store.User user = server.store.addUser("u", "dev-1");
        String token = server.store.login(user);
        List<Map<String, Object>> sw = server.store.list("sw_tf");
        List<Map<String, Object>> ks = server.store.list("ks_event");
        AppStoreTfHelper.init("com.pritania", "app-7", "novel-1", "official");
        AppStoreTfHelper.updateToken(token);
        // Setting the token yields one sw_tf record and one ks_event record.
        await(() -> sw.size() == 1 && ks.size() == 1);
        assertEquals(user.id, ks.get(0).get("userId"));
        AppStoreTfHelper.bindPlatform(ctx);
        AppStoreTfHelper.addRewardCpmInfo(new RewardInfoBean("12.5", "csj", "seg", "1", 1, AdType.REWARD_VIDEO, 3));
        AppStoreTfHelper.reportRewardShow(ctx, "8", "gdt", "show-1", AdType.INSERT);
        AppStoreTfHelper.reportRetainedNextDay(ctx);
        // The four calls bring sw_tf to 5 records in all; the set check below expects each event
        // name once.
        await(() -> sw.size() == 5);
        Set<Object> events = new HashSet<>();
        for (Map<String, Object> r : sw) {
            events.add(r.get("event"));
            assertEquals(user.id, r.get("userId"));
            assertEquals("app-7", r.get("appId"));
            // ad_log carries the ad type by its enum name, "INSERT".
            if ("ad_log".equals(r.get("event"))) assertEquals("INSERT", r.get("adType"));
        }
        assertEquals(Set.of("token", "active", "reward_cpm", "ad_log", "retained_next_day"), events);
    }

    @Test
    public void transIdJoinsTimeAppUserAndUuid() {
        UserDataUtil.init("app9");
        // A transId is a 13-digit millisecond time, then the app id, then the user id ("null"
        // before a user is saved), then a 36-character UUID.
        assertTrue(UserDataUtil.generateTransId().matches("\\d{13}app9null[0-9a-f-]{36}"));
        SpUser.saveUserInfo(new UserInfo("42", "n", null, LoginPlatform.Tourist));
        assertTrue(UserDataUtil.generateTransId().matches("\\d{13}app942[0-9a-f-]{36}"));
        JsonObject extra = JsonParser.parseString(UserDataUtil.getCustomData(ctx)).getAsJsonObject();
        assertEquals("aid-1", extra.get("androidId").getAsString());
        // With no oaid, the custom data holds an empty string under that key.
        assertEquals("", extra.get("oaid").getAsString());
    }
}
