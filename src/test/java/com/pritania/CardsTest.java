/*
 * Exercises the card, clock-in and tab features against the StubServer as a freshly logged-in
 * user. Each test drives view models, activities or helper classes, then waits with await for a
 * condition. await alternates real sleeps, which let network threads answer, with main-looper
 * time, which lets their posted results land. install adds fake launcher apps to the shadow
 * package manager, so the tests can check lists that put installed games first.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritania.adapter.IndexVerticalTabAdapter;
import com.pritania.adapter.NewUserWelfarePagerAdapter;
import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.UserInfo;
import com.pritania.config.APP;
import com.pritania.core.card_collect.CardCollectActivity;
import com.pritania.core.card_compose.bean.CardComposeType;
import com.pritania.core.card_compose.model.CardComposeTypeModel;
import com.pritania.core.clock_in.ClockInActivity;
import com.pritania.core.clock_in.ClockInViewModel;
import com.pritania.core.miaosha.MiaoShaSortHelper;
import com.pritania.core.new_user_welfare.NewUserWelfareFragment;
import com.pritania.core.new_user_welfare.NewWelfareActivity;
import com.pritania.core.red_chat.helper.RedChatSendTabHelper;
import com.pritania.entity.ClockInBean;
import com.pritania.model.bean.SnapUpDetailsBean;
import com.pritania.stub.StubServer;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.entity.Type;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Installed apps first, the card collect screen, and the tab helpers and pagers.
 */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    /**
     * The shared stub server, which tests use to create users and swap route handlers.
     */
    private StubServer server;

    /**
     * Before each test, a new user "cards" is added and logged in, and its token is saved so
     * requests run as that user. AdConfig.OPEN_AD is a static field and stays set for any later
     * test in the same JVM.
     */
    @Before
    public void login() {
        server = StubServer.ensureStarted();
        SpToken.saveToken(server.store.login(server.store.addUser("cards", null)));
        AdConfig.OPEN_AD = true;
    }

    @Test
    public void installedAppsFirstKeepingOrderAndFailureGivesNull() throws Exception {
        // After two games are installed, they lead the card types in install order, followed by
        // the other types.
        install("和平精英");
        install("原神");
        CardComposeTypeModel cards = new CardComposeTypeModel();
        cards.getCardType(appId());
        await(() -> cards.getCardTypeResult().getValue() != null);
        assertEquals("和平精英,原神,王者荣耀,英雄联盟,蛋仔派对", cards.getCardTypeResult().getValue().stream().limit(5)
                .map(CardComposeType::getRealName).collect(Collectors.joining(",")));

        ClockInViewModel clock = new ClockInViewModel();
        clock.getClockInList(appId());
        await(() -> clock.getClockInResult().getValue() != null);
        // The clock-in list also puts the installed games first. Its last two entries have real
        // names that join as "null" and an empty string.
        assertEquals("和平精英,原神,王者荣耀,null,", clock.getClockInResult().getValue().stream()
                .map(ClockInBean::getRealName).collect(Collectors.joining(",")));

        // The first list's items include " 原神 " with spaces, which still sorts first as installed.
        // The second list entry is empty and has no items, and the sort must cope with it.
        SnapUpDetailsBean bean = new Gson().fromJson("{\"data\":{\"list\":[{\"item\":[{\"realName\":\"王者荣耀\"},"
                + "{\"realName\":\"null\"},{\"realName\":\" 原神 \"}]},{}]}}", SnapUpDetailsBean.class);
        assertEquals(" 原神 ,王者荣耀,null", MiaoShaSortHelper.sort(bean).getData().getList().get(0).getItem().stream()
                .map(SnapUpDetailsBean.Item::getRealName).collect(Collectors.joining(",")));

        // route returns the handler it replaces. Restoring it in finally keeps the failing
        // response from leaking into other tests.
        StubServer.Handler old = server.route("card/getDrawCardType", r -> StubServer.fail("维护中"));
        try {
            CardComposeTypeModel failed = new CardComposeTypeModel();
            List<Object> got = new ArrayList<>();
            // observeForever records every value, null included. getValue alone could not tell a
            // posted null from nothing posted yet.
            failed.getCardTypeResult().observeForever(got::add);
            failed.getCardType(appId());
            await(() -> got.size() == 1);
            assertNull(got.get(0));
        } finally {
            server.route("card/getDrawCardType", old);
        }
    }

    @Test
    public void clockInScreenClocksInOncePerDay() throws Exception {
        // Waits for five rows, then clocks in on the first, which marks today in SpClockIn and
        // shows a success toast. A second tap on another row the same day only shows the
        // already-clocked-in toast.
        ClockInActivity a = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_clock_in);
        await(() -> rv.getChildCount() == 5);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(SpClockIn::isClockInToday);
        assertEquals("王者荣耀打卡成功", ShadowToast.getTextOfLatestToast());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> "今天已经打过卡了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cardCollectShowsServerCardsVideoAddsCardRulesAndBack() throws Exception {
        // AdConfigManager.app is static and keeps this channel for the rest of the JVM's tests.
        AdConfigManager.app = APP.ChiJiGlory; // a channel with a reward video placement
        CardCollectActivity a = Robolectric.buildActivity(CardCollectActivity.class).setup().get();
        // The eighth logo is filled in last, so it signals that the server's cards have been
        // loaded into the screen.
        await(() -> "第五人格卡".equals(text(a.findViewById(R.id.tv_logo_8))));
        assertEquals("王者荣耀卡", text(a.findViewById(R.id.tv_logo_1)));
        // Watching the video awards one card, which shows up in the tip text, in UserInfo's count
        // and in the marquee.
        a.findViewById(R.id.ll_video).performClick();
        await(() -> "我的卡片：1张".equals(text(a.findViewById(R.id.tv_tip))));
        assertEquals(1, UserInfo.getCard().getCount());
        assertEquals("抽到王者荣耀卡", text(a.findViewById(R.id.marqueeView)));
        // The rules dialog is added by a fragment transaction, so the looper is idled before
        // looking it up by tag.
        a.findViewById(R.id.tv_event_rules).performClick();
        idle(100);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("WebRuleTipNewDialog"));
        a.findViewById(R.id.iv_back_card_collect).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void tabHelpersStyleTheSelectedTabAndPagersFollowTheirLists() throws Exception {
        // The welfare screen builds four tabs. The selected tab is pink and bold, and an
        // unselected one turns black and normal.
        NewWelfareActivity w = Robolectric.buildActivity(NewWelfareActivity.class).setup().get();
        TabLayout welfareTabs = w.findViewById(R.id.tab_layout);
        await(() -> welfareTabs.getTabCount() == 4);
        assertTab(welfareTabs, 0, "王者荣耀", R.color.pink_text_color, true);
        welfareTabs.selectTab(welfareTabs.getTabAt(2));
        assertTab(welfareTabs, 2, "英雄联盟", R.color.pink_text_color, true);
        assertTab(welfareTabs, 0, "王者荣耀", R.color.black, false);

        // red chat tabs, vertical tabs and the pager adapter in one host screen
        ClockInActivity host = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        TabLayout tabs = new TabLayout(host);
        ViewPager2 pager = new ViewPager2(host);
        RecyclerView rv = new RecyclerView(host);
        LinearLayout root = new LinearLayout(host);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(tabs);
        root.addView(pager, new LinearLayout.LayoutParams(-1, 200));
        root.addView(rv);
        host.setContentView(root);
        // Counts MediaPlayer instances created through Robolectric's shadow. Two are expected once
        // init and the one tab switch have run.
        int[] sounds = {0};
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds[0]++);
        new RedChatSendTabHelper(host, Arrays.asList("拼手气", "普通")).init(tabs, pager);
        tabs.selectTab(tabs.getTabAt(1));
        idle(100);
        assertEquals(2, sounds[0]);
        assertTab(tabs, 1, "普通", R.color.black, true);
        assertTrue(tabs.getTabAt(1).getCustomView().getBackground() instanceof GradientDrawable);
        assertTab(tabs, 0, "拼手气", R.color.gray_9F9F9F, false);
        // ViewPager2 tags its fragments "f" plus the item id, so "f1" is the second page, whose
        // view shows its title.
        assertEquals("普通", text(host.getSupportFragmentManager().findFragmentByTag("f1").requireView()));

        // The third type has no title, so its row text ends up empty (checked below).
        List<Type> types = new Gson().fromJson("[{\"id\":1,\"title\":\"皮肤\"},{\"id\":2,\"title\":\"实物\"},{\"id\":3}]",
                new TypeToken<List<Type>>() {}.getType());
        IndexVerticalTabAdapter vertical = new IndexVerticalTabAdapter(types);
        rv.setLayoutManager(new LinearLayoutManager(host));
        rv.setAdapter(vertical);
        // Checking row 1 makes its title white and bold, and the other rows 0xFF9F9F9F and normal.
        // Only row 0 shows the top line.
        vertical.setCheck(1);
        idle(100);
        for (int i = 0; i < 3; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            TextView title = row.findViewById(R.id.iit_title);
            assertEquals(i == 1 ? 0xFFFFFFFF : 0xFF9F9F9F, title.getCurrentTextColor());
            assertSame(Typeface.defaultFromStyle(i == 1 ? Typeface.BOLD : Typeface.NORMAL), title.getTypeface());
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.iit_top_line).getVisibility());
        }
        assertEquals("", text(rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iit_title)));

        // The pager adapter's count, page titles and items follow the lists it was given, and it
        // returns the same fragment instances.
        List<NewUserWelfareFragment> pages = Arrays.asList(NewUserWelfareFragment.newInstance(1, 0), NewUserWelfareFragment.newInstance(2, 1));
        NewUserWelfarePagerAdapter pagerAdapter = new NewUserWelfarePagerAdapter(host.getSupportFragmentManager(), types.subList(0, 2), pages);
        assertEquals(2, pagerAdapter.getCount());
        assertEquals("实物", pagerAdapter.getPageTitle(1));
        assertSame(pages.get(1), pagerAdapter.getItem(1));
    }

    /**
     * Checks one custom tab view's title, resolved color and typeface. assertSame works because
     * defaultFromStyle returns shared instances.
     */
    private static void assertTab(TabLayout tabs, int i, String title, int color, boolean bold) {
        TextView tv = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab);
        assertEquals(title, tv.getText().toString());
        assertEquals(ContextCompat.getColor(tv.getContext(), color), tv.getCurrentTextColor());
        assertSame(Typeface.defaultFromStyle(bold ? Typeface.BOLD : Typeface.NORMAL), tv.getTypeface());
    }

    /**
     * Registers a fake launcher app whose label is the given name. The package is "app." plus the
     * label's hash, so each label gets its own package entry.
     */
    private static void install(String label) {
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = label;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "app." + label.hashCode();
        info.activityInfo.name = "Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    /**
     * The request parameters for these calls: a single appId of "1".
     */
    private static HashMap<String, Object> appId() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", "1");
        return map;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Up to 250 rounds of 20 ms real sleep plus 20 ms of looper time, about 5 s, then the
     * condition must hold or the test fails.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
