/*
 * Runs the wallpaper app's screens under Robolectric against the stub server and checks what a
 * user would see: tab switching, category tabs, paged wallpaper lists and the 404 view, saving a
 * wallpaper to the gallery, the mine page, browse history, feedback and the settings web dialog.
 * Most tests start from open(), which builds MainWallpaperActivity and waits until the category
 * tabs have arrived. Server answers come back on other threads, so the tests move forward with
 * waitFor() and idle(), which run the main looper. page() reaches a category page through the
 * ViewPager2 of the index fragment, and fragment() finds a top-level fragment of the activity.
 */
package com.pritania.core.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.pritania.R;
import com.pritania.activity.FeedbackActivity;
import com.pritania.activity.SettingActivity;
import com.pritania.config.Constant;
import com.pritania.core.wallpaper.index.IndexWallpaperDescFragment;
import com.pritania.core.wallpaper.index.IndexWallpaperFragment;
import com.pritania.core.wallpaper.index.WallpaperDescAdapter;
import com.pritania.core.wallpaper.index.WallpaperPicDetailActivity;
import com.pritania.core.wallpaper.mine.MineWallpaperFragment;
import com.pritania.core.wallpaper.mine.MyBagWallpaperActivity;
import com.pritania.core.wallpaper.mine.WallpaperRecordActivity;
import com.pritania.core.wallper.history.BrowseHistoryManager;
import com.pritania.cache.music.SpMusic;
import com.pritania.event.LoginStatusEvent;
import com.pritania.service.BgmService;
import com.pritania.stub.StubServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfo;
import com.sw.basiclib.entity.Product;
import com.sw.basiclib.event.base.EventBusHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Wallpaper app A from its main screen, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperATest {

    /**
     * A test that swaps a route restores the previous handler before it ends, as
     * categoryPagesRefreshesAndShows404 does, so later tests see the normal answers.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.ensureStarted();
    }

    @Test
    public void tabSwitchesPageIconsAndPlaysClick() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Keeps the shadow of every MediaPlayer created from here on, so the last one can be
        // checked for the click sound after the tab change.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MainWallpaperActivity a = open();
        a.mTabLayout.selectTab(a.mTabLayout.getTabAt(1));
        // Gives the main looper 100 ms so the work posted by the tab selection (page change, icon
        // swap, sound) runs before the asserts.
        idle(100);
        assertEquals(1, a.mViewPager.getCurrentItem());
        assertEquals(R.mipmap.icon_pic, iconOf(a.mTabLayout.getTabAt(0)));
        assertEquals(R.mipmap.icon_mine_checked, iconOf(a.mTabLayout.getTabAt(1)));
        assertEquals(R.raw.click, players.get(players.size() - 1).getSourceResId());
    }

    @Test
    public void categoriesComeFromServerInstalledAppsFirst() {
        // Registers a launcher activity for a game package so that the PackageManager query for
        // ACTION_MAIN with CATEGORY_LAUNCHER reports the game as installed; its label is then
        // expected right after "推荐", ahead of the other categories.
        ActivityInfo game = new ActivityInfo();
        game.packageName = game.name = "com.tencent.tmgp.pubgmhd";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = game;
        info.nonLocalizedLabel = "和平精英";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        TabLayout tabs = fragment(open(), IndexWallpaperFragment.class).getView().findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        // The tabs use custom views, so each title is read from the tv_tab text inside the view
        // and not from the tab's own text.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab)).getText().toString());
        }
        assertEquals(Arrays.asList("推荐", "和平精英", "王者荣耀", "英雄联盟", "原神"), titles);
    }

    @Test
    public void categoryPagesRefreshesAndShows404() {
        MainWallpaperActivity a = open();
        IndexWallpaperDescFragment page = page(a, 1); // 王者荣耀: 45 wallpapers
        RecyclerView rv = page.getView().findViewById(R.id.rv_welfare);
        WallpaperDescAdapter adapter = (WallpaperDescAdapter) rv.getAdapter();
        // The first page holds 20 items; each load-more adds up to 20, so 45 items arrive as 20,
        // 40 and then 45.
        waitFor(() -> adapter.getData().size() == 20);
        assertEquals(2, ((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // Starts the next page request, as if the list had been scrolled to its end.
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getData().size() == 40);
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getData().size() == 45);
        // The last page brought only 5 items, and the module is expected to report End rather than
        // offer another load.
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
        ((SmartRefreshLayout) page.getView().findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor(() -> adapter.getData().size() == 20);

        // the server fails: the next category shows the 404 view; reload asks again
        StubServer.Handler down = r -> { throw new IllegalStateException("down"); };
        // route() returns the handler it replaces, which is kept for restoring. The cache endpoint
        // and the live endpoint both fail, so neither one can fill the page.
        StubServer.Handler cache = server.route("app/queryCacheSkinWelfareList", down);
        StubServer.Handler live = server.route("app/querySkinWelfareList", down);
        // A page that has not loaded yet, so its first request meets the failing routes.
        IndexWallpaperDescFragment next = page(a, 2);
        View ll404 = next.getView().findViewById(R.id.ll_404);
        waitFor(() -> ll404.getVisibility() == View.VISIBLE);
        // The normal handlers come back before the reload click, so the retry succeeds.
        server.route("app/queryCacheSkinWelfareList", cache);
        server.route("app/querySkinWelfareList", live);
        next.getView().findViewById(R.id.tv_reload).performClick();
        idle(20); // Butter Knife re-enables clicks in a post, which must run before the test ends
        RecyclerView rv2 = next.getView().findViewById(R.id.rv_welfare);
        // The reload has to fill the list and also hide the 404 view.
        waitFor(() -> rv2.getAdapter().getItemCount() > 0 && ll404.getVisibility() == View.GONE);
    }

    @Test
    public void wallpaperTapRecordsAndDetailSavesToGallery() throws Exception {
        MainWallpaperActivity a = open();
        RecyclerView rv = page(a, 1).getView().findViewById(R.id.rv_welfare);
        WallpaperDescAdapter adapter = (WallpaperDescAdapter) rv.getAdapter();
        // The view holder at position 0 must already be laid out as well; otherwise
        // findViewHolderForAdapterPosition returns null and there is nothing to click.
        waitFor(() -> adapter.getData().size() == 20 && rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Product tapped = adapter.getData().get(0);
        // The tap puts the product at the head of the browse history, which keeps the newest entry
        // first.
        assertEquals(tapped.getPid(), BrowseHistoryManager.INSTANCE.getRecords().get(0).getPid());
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(WallpaperPicDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The intent started by the tap is used to build the detail activity, so the same extras
        // reach it.
        WallpaperPicDetailActivity d = Robolectric.buildActivity(WallpaperPicDetailActivity.class, detail).setup().get();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The output stream is registered for the images URI with id 1, and the next insert is
        // given id 1, so the bytes the activity writes for the insert end up in saved.
        shadowOf(d.getContentResolver()).registerOutputStream(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), saved);
        shadowOf(d.getContentResolver()).setNextDatabaseIdForInserts(1);
        d.findViewById(R.id.tv_detail_download).performClick();
        waitFor(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("image/png", shadowOf(d.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        // A PNG file starts with 0x89 followed by "PNG", so byte 1 being 'P' shows that PNG data
        // was written.
        assertEquals('P', saved.toByteArray()[1]);
    }

    @Test
    public void detailWithoutUrlToastsAndSavesNothing() {
        // The intent carries no extras, so the activity has no image address.
        WallpaperPicDetailActivity d = Robolectric.buildActivity(WallpaperPicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WallpaperPicDetailActivity.class)).setup().get();
        d.findViewById(R.id.tv_detail_download).performClick();
        assertEquals("图片地址无效，无法下载", ShadowToast.getTextOfLatestToast());
        // Besides the toast, the download click must not insert anything into MediaStore.
        assertTrue(shadowOf(d.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void mineShowsUserMusicSwitchAndOpensPages() {
        MainWallpaperActivity a = open();
        a.mTabLayout.selectTab(a.mTabLayout.getTabAt(1));
        idle(100);
        View mine = fragment(a, MineWallpaperFragment.class).getView();
        TextView name = mine.findViewById(R.id.tv_mine_name);
        // "点击登录" is the text shown while nobody is logged in.
        assertEquals("点击登录", name.getText().toString());
        SpUser.saveUserInfo(new UserInfo("1", "小明", null, null));
        // The name is expected to change only after the login event is posted, with the saved user
        // info in place.
        EventBusHelper.post(new LoginStatusEvent(true));
        assertEquals("小明", name.getText().toString());

        CheckBox music = mine.findViewById(R.id.cb_music);
        music.setChecked(false);
        // Unchecking the music box stops BgmService.
        assertEquals(BgmService.class.getName(), shadowOf(a).getNextStoppedService().getComponent().getClassName());
        music.setChecked(true);
        Intent play = shadowOf(a).getNextStartedService();
        while (shadowOf(a).peekNextStartedService() != null) play = shadowOf(a).getNextStartedService();
        assertEquals("com.jack..action.ACTION_MUSIC_PLAY", play.getAction());
        music.setChecked(false);
        // A newly opened main activity must show the box unchecked, so the choice is kept beyond
        // the fragment instance.
        assertFalse(((CheckBox) fragment(open(), MineWallpaperFragment.class).getView().findViewById(R.id.cb_music)).isChecked());

        // rows[i] is expected to start pages[i]; each click gets 600 ms of looper time before the
        // started activity is read.
        int[] rows = {R.id.iv_setting, R.id.iv_feedback, R.id.rl_exchange_record, R.id.rl_mine_my_bag};
        Class<?>[] pages = {SettingActivity.class, FeedbackActivity.class, WallpaperRecordActivity.class, MyBagWallpaperActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            idle(600);
            assertEquals(pages[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void recordListsHistoryNewestFirst() {
        Gson gson = new Gson();
        // Gson parses this leniently, so unquoted keys and single quotes are accepted; pid 1 is
        // added before pid 2.
        BrowseHistoryManager.INSTANCE.addRecord(gson.fromJson("{pid:1,name:'一'}", Product.class));
        BrowseHistoryManager.INSTANCE.addRecord(gson.fromJson("{pid:2,name:'二'}", Product.class));
        WallpaperRecordActivity r = Robolectric.buildActivity(WallpaperRecordActivity.class).setup().get();
        WallpaperDescAdapter adapter = (WallpaperDescAdapter) ((RecyclerView) r.findViewById(R.id.rv_record)).getAdapter();
        // pid 2 was added last and must come first.
        assertEquals(2, adapter.getData().get(0).getPid());
        assertEquals(1, adapter.getData().get(1).getPid());
    }

    @Test
    public void feedbackReachesServerAndEmptyTextToasts() {
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The list is read once and compared with its own earlier size, so the test relies on the
        // store adding new feedback to this same list.
        List<Map<String, Object>> kept = server.store.list("feedback");
        int before = kept.size();
        // With the text empty, the submit click only shows a toast.
        f.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) f.findViewById(R.id.et_feedback)).setText("壁纸很好看");
        f.findViewById(R.id.tv_submit).performClick();
        // The activity finishes after a successful submit, which marks the point when the request
        // has gone through.
        waitFor(f::isFinishing);
        assertEquals(before + 1, kept.size());
        assertEquals("壁纸很好看", kept.get(kept.size() - 1).get("content"));
    }

    @Test
    public void settingsRowsOpenTheirPagesInWebDialog() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int[] rows = {R.id.tv_user_agreement, R.id.tv_icp};
        String[] urls = {Constant.URL_USER_AGREEMENT, Constant.URL_ICP};
        for (int i = 0; i < rows.length; i++) {
            s.findViewById(rows[i]).performClick();
            idle(100);
            DialogFragment dialog = (DialogFragment) s.getSupportFragmentManager().findFragmentByTag("web_rule");
            // The WebView is the first child of the webview container, not the container itself.
            android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) dialog.getView().findViewById(R.id.webview)).getChildAt(0);
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
            ((ImageView) dialog.getView().findViewById(R.id.iv_close)).performClick();
            idle(100);
            // Closing the dialog removes the "web_rule" fragment, so the next row's lookup finds a
            // new dialog and not the old one.
            assertTrue(s.getSupportFragmentManager().findFragmentByTag("web_rule") == null);
        }
    }

    private MainWallpaperActivity open() {
        MainWallpaperActivity a = Robolectric.buildActivity(MainWallpaperActivity.class).setup().get();
        // Waits for the server's categories, so every test starts with the tabs filled.
        waitFor(() -> ((TabLayout) fragment(a, IndexWallpaperFragment.class).getView().findViewById(R.id.tab_layout)).getTabCount() > 0);
        return a;
    }

    /** The category page at this tab position, shown. */
    private IndexWallpaperDescFragment page(MainWallpaperActivity a, int position) {
        IndexWallpaperFragment host = fragment(a, IndexWallpaperFragment.class);
        ViewPager2 pager = host.getView().findViewById(R.id.view_pager);
        // Passing false jumps straight to the page without smooth scrolling.
        pager.setCurrentItem(position, false);
        // The idle time lets ViewPager2 create and attach the page fragment.
        idle(100);
        // the pages belong to the fragment that holds the pager, not to the activity
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            // The pager may keep other pages alive, so a page is matched by its "position"
            // argument rather than taken as the first one found.
            if (f instanceof IndexWallpaperDescFragment && f.requireArguments().getInt("position") == position) {
                return (IndexWallpaperDescFragment) f;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * Searches only the activity's own fragments; pages nested in IndexWallpaperFragment are not
     * found here, which is why page() exists.
     */
    private static <T extends Fragment> T fragment(MainWallpaperActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static int iconOf(TabLayout.Tab tab) {
        // The icon is identified by the resource id that the tab_image background drawable was
        // created from.
        return shadowOf(tab.getCustomView().findViewById(R.id.tab_image).getBackground()).getCreatedFromResId();
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    private static void waitFor(BooleanSupplier done) {
        // At most 300 rounds, each with 20 ms of looper time and 10 ms of real sleep: about 6 s of
        // looper time and at least 3 s of real time before giving up.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // If the condition never held, this final check fails the test.
        assertTrue(done.getAsBoolean());
    }
}
