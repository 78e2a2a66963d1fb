/*
 * Robolectric tests for the wallpaper screens, run against the stub server. Its in-memory store is
 * read to check the users and tokens logins create, and changed to shape the list data. Each test
 * starts logged out because @Before removes the saved user and empties the token. Tests that
 * replace a server route or edit the store put the original back in finally, since the server and
 * store are shared across tests. idle() and await() work as in the dialog tests: real sleeps let
 * network threads finish, and looper time delivers their results.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.pritania.cache.token.SpToken;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.login.LoginViewModel;
import com.pritania.core.wallper.WallpaperMainActivity;
import com.pritania.core.wallper.detail.WallpaperDetailActivity;
import com.pritania.core.wallper.history.BrowseHistoryManager;
import com.pritania.core.wallper.list.WallpaperListAdapter;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.stub.Store;
import com.pritania.stub.StubServer;
import com.pritania.util.DeviceUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfo;
import com.sw.basiclib.entity.Product;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WallpaperBTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The stub server's store, holding the server-side users, tokens and lists.
     */
    private Store store;

    @Before
    public void logout() {
        store = StubServer.ensureStarted().store;
        // Clearing both the user entry and the token makes SpUser.checkLogin() false at the start
        // of each test.
        SPUtils.remove("user_info");
        SpToken.saveToken("");
    }

    @Test
    public void mainTabsAndOneTouristLogin() throws Exception {
        WallpaperMainActivity a = Robolectric.buildActivity(WallpaperMainActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tab_wallpaper);
        ViewPager2 vp = a.findViewById(R.id.vp_wallpaper);
        // The main screen has exactly two tabs, and swiping the pager is disabled, so only tab
        // taps change pages.
        assertEquals(2, tabs.getTabCount());
        assertFalse(vp.isUserInputEnabled());
        // Each tab's custom view must show its selected state and the matching checked or
        // unchecked icon.
        assertTab(tabs, 0, true, R.mipmap.icon_pic_checked);
        assertTab(tabs, 1, false, R.mipmap.icon_mine);
        tabs.getTabAt(1).select();
        idle(100);
        assertEquals(1, vp.getCurrentItem());
        assertTab(tabs, 0, false, R.mipmap.icon_pic);
        assertTab(tabs, 1, true, R.mipmap.icon_mine_checked);

        // With no kept user, the main screen logs in a tourist by itself. The server-side user for
        // the new token must match the saved id and this device's id.
        await(SpUser::checkLogin);
        Store.User u = store.userOf(SpToken.getToken());
        assertEquals(u.id, SpUser.getUserInfo().getUserId());
        assertEquals(DeviceUtils.getDeviceId(app), u.deviceId);
        // a kept user: no second login
        int tokens = store.tokens.size();
        // A second main screen is built with the user now kept. After waiting, the store holds the
        // same number of tokens, so no further login was made.
        Robolectric.buildActivity(WallpaperMainActivity.class).setup();
        Thread.sleep(300);
        idle(300);
        assertEquals(tokens, store.tokens.size());
    }

    @Test
    public void listPagesTheFirstCategory() throws Exception {
        // The list is the store's own, so removing from it changes what the server returns until
        // the finally block puts the item back.
        List<Object> types = store.list("welfare_types_skin");
        Object first = types.remove(0); // the first category becomes one of 45 products
        try {
            WallpaperMainActivity a = Robolectric.buildActivity(WallpaperMainActivity.class).setup().get();
            RecyclerView rv = a.findViewById(R.id.rv_wallpaper);
            WallpaperListAdapter adapter = (WallpaperListAdapter) rv.getAdapter();
            // Pages hold 20 items, so 45 products load as 20, then 40, then 45. The last page
            // reaches End.
            await(() -> adapter.getData().size() == 20);
            assertEquals(2, ((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount());
            assertEquals("王者荣耀 壁纸1", adapter.getData().get(0).getName());
            // a failed page can be asked for again
            StubServer server = StubServer.ensureStarted();
            // route() returns the handler it replaces, which is kept to restore normal paging
            // after the failure.
            StubServer.Handler list = server.route("app/querySkinWelfareList", r -> {
                throw new IllegalStateException("down");
            });
            adapter.getLoadMoreModule().loadMoreToLoading();
            // A throwing handler must leave the load-more in the Fail state. Loading again after
            // restoring the route then fetches the same second page.
            await(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
            server.route("app/querySkinWelfareList", list);
            adapter.getLoadMoreModule().loadMoreToLoading();
            await(() -> adapter.getData().size() == 40);
            assertEquals("王者荣耀 壁纸21", adapter.getData().get(20).getName());
            adapter.getLoadMoreModule().loadMoreToLoading();
            await(() -> adapter.getData().size() == 45);
            assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
            ((SmartRefreshLayout) a.findViewById(R.id.refresh_layout)).autoRefresh();
            // A pull-to-refresh reloads from the first page, so the list drops back to 20 items.
            await(() -> adapter.getData().size() == 20);
        } finally {
            types.add(0, first);
        }
    }

    @Test
    public void serverDownShows404() throws Exception {
        StubServer server = StubServer.ensureStarted();
        // The category request fails, so the main screen must show its 404 view. The original
        // handler is restored in finally.
        StubServer.Handler types = server.route("app/getSkinWelfareType", r -> {
            throw new IllegalStateException("down");
        });
        try {
            WallpaperMainActivity a = Robolectric.buildActivity(WallpaperMainActivity.class).setup().get();
            await(() -> a.findViewById(R.id.ll_wallpaper_404).getVisibility() == View.VISIBLE);
        } finally {
            server.route("app/getSkinWelfareType", types);
        }
    }

    @Test
    public void tapRecordsAndOpensDetailThatSaves() throws Exception {
        WallpaperMainActivity a = Robolectric.buildActivity(WallpaperMainActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_wallpaper);
        WallpaperListAdapter adapter = (WallpaperListAdapter) rv.getAdapter();
        // Waits until the first item is bound, so it can be tapped.
        await(() -> rv.findViewHolderForAdapterPosition(0) != null);
        Product p = adapter.getData().get(0);
        // The tap records the product as the first browse-history entry and starts the detail
        // screen. That intent is then used to build the detail activity.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(p.getPid(), BrowseHistoryManager.INSTANCE.getRecords().get(0).getPid());

        WallpaperDetailActivity d = Robolectric.buildActivity(WallpaperDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals(p.getName(), ((TextView) d.findViewById(R.id.tv_detail_title)).getText().toString());
        ImageView iv = d.findViewById(R.id.iv_wallpaper_detail);
        // The image starts as the ic_head_normal placeholder, and the test waits until the loaded
        // wallpaper replaces it.
        await(() -> shadowOf(iv.getDrawable()).getCreatedFromResId() != R.mipmap.ic_head_normal);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The save inserts into MediaStore. With the next insert id set to 1, the row URI ends in
        // /1, so the bytes written land in the registered stream.
        shadowOf(d.getContentResolver()).registerOutputStream(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), saved);
        shadowOf(d.getContentResolver()).setNextDatabaseIdForInserts(1);
        d.findViewById(R.id.tv_detail_download).performClick();
        await(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // The stream must actually contain image bytes, not only trigger the toast.
        assertEquals('P', saved.toByteArray()[1]);
        d.findViewById(R.id.iv_detail_back).performClick();
        assertTrue(d.isFinishing());

        // An intent with no extras gets the default title. Its download is refused with a toast.
        WallpaperDetailActivity e = Robolectric.buildActivity(WallpaperDetailActivity.class,
                new Intent(app, WallpaperDetailActivity.class)).setup().get();
        assertEquals("壁纸详情", ((TextView) e.findViewById(R.id.tv_detail_title)).getText().toString());
        e.findViewById(R.id.tv_detail_download).performClick();
        assertEquals("图片地址无效，无法下载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineListsHistoryNewestFirstAndClears() {
        // A logged-in user is saved, and the history is reset and filled with p1 then p2.
        SpUser.saveUserInfo(new UserInfo("7", "小明", null, LoginPlatform.Tourist));
        BrowseHistoryManager.INSTANCE.clear();
        Gson gson = new Gson();
        BrowseHistoryManager.INSTANCE.addRecord(gson.fromJson("{\"pid\":1,\"name\":\"p1\"}", Product.class));
        BrowseHistoryManager.INSTANCE.addRecord(gson.fromJson("{\"pid\":2,\"name\":\"p2\"}", Product.class));
        ActivityController<WallpaperMainActivity> c = Robolectric.buildActivity(WallpaperMainActivity.class).setup();
        ((TabLayout) c.get().findViewById(R.id.tab_wallpaper)).getTabAt(1).select();
        idle(100);
        // ViewPager2 tags its fragments f plus the item id, so f1 is the second tab's fragment.
        View mine = c.get().getSupportFragmentManager().findFragmentByTag("f1").requireView();
        TextView name = mine.findViewById(R.id.tv_mine_name);
        assertEquals("小明", name.getText().toString());
        RecyclerView rv = mine.findViewById(R.id.rv_record);
        WallpaperListAdapter adapter = (WallpaperListAdapter) rv.getAdapter();
        // History is listed newest first: p2, then p1.
        assertEquals(2, adapter.getData().get(0).getPid());
        assertEquals(1, adapter.getData().get(1).getPid());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a history item opens the detail screen with the product name in the key_name
        // extra.
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p2", next.getStringExtra("key_name"));

        // Clearing empties both the list on screen and the stored records.
        mine.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, adapter.getData().size());
        assertTrue(BrowseHistoryManager.INSTANCE.getRecords().isEmpty());
        // After the user is removed, a pause and resume re-reads it, so the name falls back to the
        // login prompt.
        SPUtils.remove("user_info");
        c.pause().resume();
        assertEquals("点击登录", name.getText().toString());
    }

    @Test
    public void loginActivityLogsInAndCallsBack() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] called = {false};
        // The callback is handed to LoginActivity, and the login screen is built from the intent
        // that start() fired.
        LoginActivity.start(host, () -> called[0] = true);
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The tourist login saves the user and token and calls back. It then finishes the login
        // screen, and the token maps to the same user in the store.
        l.findViewById(R.id.tv_tourist_login).performClick();
        await(() -> called[0]);
        assertTrue(l.isFinishing());
        String userId = SpUser.getUserInfo().getUserId();
        String token = SpToken.getToken();
        assertEquals(userId, store.userOf(token).id);

        // the same device logs in as the same user, with a new token
        SPUtils.remove("user_info");
        // With the saved user removed, logging in again with this device's id must return the
        // earlier user id.
        LoginViewModel vm = new LoginViewModel();
        vm.login(new ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(app), "u", "", LoginPlatform.Tourist), host);
        await(SpUser::checkLogin);
        assertEquals(userId, SpUser.getUserInfo().getUserId());
        assertNotEquals(token, SpToken.getToken());
    }

    @Test
    public void loginRefusedLeavesUserLoggedOut() throws Exception {
        LoginViewModel vm = new LoginViewModel();
        // Logging in with a null id fails: the result LiveData is set to false and no user is
        // saved.
        vm.login(new ThreePlatformUserInfoEntity(null, "u", "", LoginPlatform.Tourist),
                Robolectric.buildActivity(Activity.class).get());
        await(() -> vm.getLoginResult().getValue() != null);
        assertFalse(vm.getLoginResult().getValue());
        assertFalse(SpUser.checkLogin());
    }

    /**
     * The tab's custom view carries both the selected state, on its text, and the icon. The icon
     * is checked through the resource id Robolectric records for the drawable.
     */
    private static void assertTab(TabLayout tabs, int i, boolean selected, int icon) {
        View v = tabs.getTabAt(i).getCustomView();
        assertEquals(selected, v.findViewById(R.id.tv_tab_text).isSelected());
        ImageView iv = v.findViewById(R.id.iv_tab_icon);
        assertEquals(icon, shadowOf(iv.getDrawable()).getCreatedFromResId());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Same polling as in the dialog tests: up to 250 rounds of a 20 ms real sleep plus 20 ms of
     * looper time.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
