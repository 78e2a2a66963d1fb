/*
 * Tests the app's storage and helper layer without opening screens. It covers the browse history
 * kept in shared preferences and the daily permission stamps. It also covers the init config with
 * its fallback for unreadable JSON, and the event posted by the reception flag. It checks the
 * picture user id code, and HttpUtil's sync and async calls against a local JDK HttpServer. Async
 * results are gathered by await, which polls a done flag while idling the main looper so that
 * callbacks posted there can run.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritania.cache.permission.SpPermission;
import com.pritania.cache.permission.SpUpdatePermission;
import com.pritania.core.comment.GoodCommentEvent;
import com.pritania.core.comment.SpReception;
import com.pritania.core.wallper.history.BrowseHistoryManager;
import com.pritania.util.PicUserIdUtil;
import com.sw.basiclib.advertisement.cache.SpInitConfig;
import com.sw.basiclib.entity.OpenAdBean;
import com.sw.basiclib.entity.Product;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.utils.MmkvHelper;
import com.sw.basiclib.utils.SPUtils;

import com.pritania.util.HttpUtil;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    /**
     * Builds a Product from minimal JSON, so pid 3 becomes {"pid":3,"name":"p3"}.
     */
    private static Product product(int pid) {
        return new Gson().fromJson("{\"pid\":" + pid + ",\"name\":\"p" + pid + "\"}", Product.class);
    }

    @Test
    public void browseHistoryKeepsNewestFirstWithoutDuplicatesUpToThirty() {
        BrowseHistoryManager.INSTANCE.addRecord(product(1));
        BrowseHistoryManager.INSTANCE.addRecord(product(2));
        // Adding pid 1 again moves it to the front instead of adding a second copy, so the list
        // reads [1, 2].
        BrowseHistoryManager.INSTANCE.addRecord(product(1));
        List<Product> records = BrowseHistoryManager.INSTANCE.getRecords();
        assertEquals(2, records.size());
        assertEquals(1, records.get(0).getPid());
        assertEquals(2, records.get(1).getPid());
        // a fresh read of the stored preferences sees the same list
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("share_data", Context.MODE_PRIVATE).getString("wallpaper_browse_history", "");
        assertTrue(stored.contains("\"pid\":1"));

        // These 31 more adds (100 to 130) bring the total to 33. The cap of 30 keeps the newest,
        // so 130 is first and 101 is last, and 100, 2 and 1 are dropped.
        for (int i = 100; i < 131; i++) {
            BrowseHistoryManager.INSTANCE.addRecord(product(i));
        }
        records = BrowseHistoryManager.INSTANCE.getRecords();
        assertEquals(30, records.size());
        assertEquals(130, records.get(0).getPid());
        assertEquals(101, records.get(29).getPid());

        BrowseHistoryManager.INSTANCE.clear();
        assertTrue(BrowseHistoryManager.INSTANCE.getRecords().isEmpty());
    }

    @Test
    public void permissionStampsAreDaily() {
        // The first check is true on fresh state and false after today's stamp. Overwriting
        // PERMISSION_TIME with an older day string makes it true again.
        assertTrue(SpPermission.isShowPermission());
        SpPermission.saveShowPermissionTime();
        assertFalse(SpPermission.isShowPermission());
        SPUtils.put("PERMISSION_TIME", "20000101");
        assertTrue(SpPermission.isShowPermission());
        SpPermission.saveShowPermissionCamera(true);
        assertTrue(SpPermission.isShowPermissionCamera());

        // The storage flag starts false and becomes true after saving. Here it is also readable as
        // a plain boolean in the "mmkv_update_mmkv" shared preferences file.
        assertFalse(SpUpdatePermission.isShowPermissionStorage());
        SpUpdatePermission.saveShowPermissionStorage();
        assertTrue(SpUpdatePermission.isShowPermissionStorage());
        assertTrue(RuntimeEnvironment.getApplication()
                .getSharedPreferences("mmkv_update_mmkv", Context.MODE_PRIVATE).getBoolean("PERMISSION_STORAGE", false));
    }

    @Test
    public void initConfigRoundTripsAndFallsBackOnBadJson() {
        // With no saved config, auto reward is off. Saving a bean with one slot and cacheTime 7
        // reads back 7, slot "b1", and auto reward on.
        assertFalse(SpInitConfig.openDiyAutoReward());
        OpenAdBean bean = new Gson().fromJson("{\"adList\":[{\"posId\":\"b1\",\"posName\":\"n\"}],\"cacheTime\":7}", OpenAdBean.class);
        SpInitConfig.saveInitConfig(bean);
        assertEquals(7, SpInitConfig.getInitConfig().getCacheTime());
        assertEquals("b1", SpInitConfig.getInitConfig().getAdList().get(0).posId);
        assertTrue(SpInitConfig.openDiyAutoReward());

        // Unparsable JSON under "init_config" makes getInitConfig give a default: cacheTime 120,
        // no ad list, and auto reward off.
        MmkvHelper.getMmkv().encode("init_config", "{not json");
        assertEquals(120, SpInitConfig.getInitConfig().getCacheTime());
        assertNull(SpInitConfig.getInitConfig().getAdList());
        assertFalse(SpInitConfig.openDiyAutoReward());
    }

    private int goodComments;

    @Subscribe
    public void onGoodComment(GoodCommentEvent event) {
        goodComments++;
    }

    @Test
    public void receptionPostsGoodCommentEvent() {
        // Unregistering in finally keeps this instance from receiving later tests' events even if
        // the setter throws. The count is checked after unregistering, so the event must have been
        // delivered during setShowGoodComment itself.
        EventBusHelper.register(this);
        try {
            SpReception.INSTANCE.setShowGoodComment(true);
        } finally {
            EventBusHelper.unregister(this);
        }
        assertEquals(1, goodComments);
        assertTrue(SpReception.INSTANCE.getShowGoodComment());
    }

    @Test
    public void picUserIdIsStableSixCharacterCode() {
        TextView a = new TextView(RuntimeEnvironment.getApplication());
        TextView b = new TextView(RuntimeEnvironment.getApplication());
        // The same URL sent into two fresh TextViews must give the same text, which contains a run
        // of six letters or digits.
        PicUserIdUtil.INSTANCE.initPicUserId("http://x/a.png", a);
        PicUserIdUtil.INSTANCE.initPicUserId("http://x/a.png", b);
        assertEquals(a.getText().toString(), b.getText().toString());
        assertTrue(a.getText().toString().matches(".*[0-9A-Za-z]{6}.*"));
    }

    @Test
    public void httpUtilGetsAndPostsAndGivesNullOnFailure() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Echoes "METHOD query body". A request without a query string gives "null" in the middle,
        // so a plain GET reads "GET null ".
        server.createContext("/echo", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = (ex.getRequestMethod() + " " + ex.getRequestURI().getQuery() + " " + body).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
        try {
            String[] got = new String[1];
            // The blocking get runs on its own thread and is joined, so got[0] is read only after
            // the call has returned.
            Thread t = new Thread(() -> got[0] = HttpUtil.get(url + "?a=1"));
            t.start();
            t.join();
            assertEquals("GET a=1 ", got[0]);

            // asyncGet with a params string sends it as the query, while asyncPost sends "c=3" as
            // the body with no query.
            assertEquals("GET null ", await(cb -> HttpUtil.asyncGet(url, cb)));
            assertEquals("GET b=2 ", await(cb -> HttpUtil.asyncGet(url, "b=2", cb)));
            assertEquals("POST null c=3", await(cb -> HttpUtil.asyncPost(url, "c=3", cb)));
        } finally {
            server.stop(0);
        }
        // Once the server is stopped, the connection fails and the callback must still fire, with
        // null.
        assertNull(await(cb -> HttpUtil.asyncGet(url, cb)));
    }

    /**
     * Gives the three async HttpUtil methods one shape, so await can start any of them with its
     * own callback.
     */
    private interface Call {
        void start(com.pritania.plugs.Callable<String> callback);
    }

    /**
     * Stores the result in a list plus a done flag, so a null result is told apart from no
     * callback at all. It polls up to 500 times at 10 ms, about 5 s, idling the main looper each
     * round, then asserts completion and returns the first result.
     */
    private static String await(Call call) throws InterruptedException {
        List<String> results = new ArrayList<>();
        boolean[] done = new boolean[1];
        call.start(result -> {
            results.add(result);
            done[0] = true;
        });
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);
        return results.get(0);
    }
}
