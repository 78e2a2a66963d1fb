/*
 * Robolectric tests for the zero-bidding screens and the exchange records. The view-model test
 * calls its queries directly and checks the LiveData values and the listener calls. Stub-server
 * records are then made through the stub routes: one out-bid and one win bring up the single
 * dialogs, and several bring up the "More" dialogs, which survive the activity being recreated.
 * The exchange-record fragment is hosted in a plain FragmentActivity to check its order, its
 * reloading, its statistics events and where its rows and empty view lead. Tests poll with await,
 * sleeping for server threads and advancing the main looper for callbacks.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.activity.OrderInfoActivity;
import com.pritania.activity.RankingActivity;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.UserInfo;
import com.pritania.core.card_collect.CardCollectActivity;
import com.pritania.core.clock_in.ClockInActivity;
import com.pritania.core.zero_bidding.ZeroBiddingActivity;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.core.zero_bidding.ZeroBiddingViewModel;
import com.pritania.core.zero_bidding.exchange.ExchangeRecordFragment;
import com.pritania.entity.CardBean;
import com.pritania.stub.Store;
import com.pritania.stub.StubServer;
import com.pritania.stub.ZeroBiddingRoutes;
import com.pritania.util.PicUserIdUtil;
import com.silas.umeng.statistics.StatisticsHelper;
import com.sw.basiclib.advertisement.config.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The zero-bidding view model, its page and dialogs, and the exchange records.
 */
@RunWith(RobolectricTestRunner.class)
public class ZeroBiddingTest {

    /**
     * Base of the stub server's image URLs; the expected user-id text is built from IMG +
     * "1001.png".
     */
    private static final String IMG = "http://127.0.0.1:18765/img/";
    private Store store;
    private Store.User user;

    @Before
    public void login() {
        store = StubServer.ensureStarted().store;
        user = store.addUser("bidding", null);
        SpToken.saveToken(store.login(user));
        // OPEN_AD is static, so it is set on again for every test.
        AdConfig.OPEN_AD = true;
    }

    @Test
    public void listsInstalledFirstReadAndListener() throws Exception {
        // Registers a launcher app with this label, so the matching product is listed first.
        install("王者荣耀");
        ZeroBiddingViewModel vm = new ZeroBiddingViewModel();
        // calls[0] counts out-bid callbacks and calls[1] counts success callbacks; the listener
        // must run whether a request succeeds or fails.
        int[] calls = new int[2];
        vm.setListener(new ZeroBiddingViewModel.Listener() {
            public void runOutBiddingInfo() { calls[0]++; }
            public void runSuccessBiddingInfo() { calls[1]++; }
        });
        vm.queryZeroProduct();
        vm.queryZeroProductPublicity();
        await(() -> vm.getZeroProductListResult().getValue() != null && vm.getZeroProductListPublicityResult().getValue() != null);
        assertEquals("王者荣耀", vm.getZeroProductListResult().getValue().get(0).getRealName());
        assertEquals("和平精英", vm.getZeroProductListResult().getValue().get(1).getRealName());
        assertEquals(2, vm.getZeroProductListPublicityResult().getValue().size());

        // The stub route returns the record map, so its id and its read flag can be checked after
        // the calls.
        Map<String, Object> out = ZeroBiddingRoutes.outBid(store, user.id, 1001, 50);
        vm.toGetOutBiddingInfo();
        vm.getBiddingSuccess();
        await(() -> calls[0] == 1 && calls[1] == 1);
        assertEquals(50, vm.getOutBiddingInfoResult().getValue().get(0).getIntegral());
        assertEquals(0, vm.getSuccessBiddingResult().getValue().size());
        // Reading a record posts its id and sets read on the server record.
        vm.getReadBiddingInfo(String.valueOf(out.get("id")));
        await(() -> vm.getReadResult().getValue() != null);
        assertEquals(String.valueOf(out.get("id")), vm.getReadResult().getValue());
        assertEquals(true, out.get("read"));

        // an unknown id and a logged-out user fail: null is posted, the listener still called
        vm.getReadBiddingInfo("1");
        await(() -> vm.getReadResult().getValue() == null);
        SpToken.saveToken("");
        vm.toGetOutBiddingInfo();
        vm.getBiddingSuccess();
        await(() -> calls[0] == 2 && calls[1] == 2);
        assertNull(vm.getOutBiddingInfoResult().getValue());
        assertNull(vm.getSuccessBiddingResult().getValue());
    }

    @Test
    public void oneOutBidAndOneWinShowSingleDialogsAndReceive() throws Exception {
        ZeroBiddingRoutes.outBid(store, user.id, 1001, 50);
        // The win ends 7,190,000 ms from now, which is 1 h 59 min 50 s, so the countdown starts
        // with 01:59.
        Map<String, Object> win = ZeroBiddingRoutes.won(store, user.id, 2001, System.currentTimeMillis() + 7_190_000);
        ActivityController<ZeroBiddingActivity> c = Robolectric.buildActivity(ZeroBiddingActivity.class).setup();
        await(() -> dialog(c.get(), "ZeroBiddingFailureDialog") != null && dialog(c.get(), "ZeroBiddingSuccessDialog") != null);
        // the screen recreated: the system brings both dialogs back with their records
        ZeroBiddingActivity a = c.recreate().get();
        RecyclerView products = a.findViewById(R.id.rv_zero_product);
        await(() -> products.getAdapter().getItemCount() == 4 && dialog(a, "ZeroBiddingSuccessDialog") != null);
        View failure = dialog(a, "ZeroBiddingFailureDialog");
        assertEquals("50", text(failure, R.id.tv_bidding_coin_failure));
        // A scratch TextView filled by the same util gives the text the dialog must show for this
        // image.
        TextView code = new TextView(a);
        PicUserIdUtil.initPicUserId(IMG + "1001.png", code);
        assertEquals(code.getText().toString(), text(failure, R.id.tv_photo_userid));

        View success = dialog(a, "ZeroBiddingSuccessDialog");
        assertEquals("和平精英 壁纸1", text(success, R.id.tv_bidding_product_name_success));
        assertTrue(text(success, R.id.cdv_bidding_time_success).startsWith("01:59:"));
        // 61 s of looper time moves the countdown from 01:59 to 01:58.
        idle(61_000);
        assertTrue(text(success, R.id.cdv_bidding_time_success).startsWith("01:58:"));

        success.findViewById(R.id.tv_bidding_send_success).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ZeroBiddingReceiveActivity.class.getName(), next.getComponent().getClassName());
        ZeroBiddingReceiveActivity receive = Robolectric.buildActivity(ZeroBiddingReceiveActivity.class, next).setup().get();
        assertEquals("和平精英 壁纸1", ((TextView) receive.findViewById(R.id.tv_name)).getText().toString());
        receive.findViewById(R.id.tv_confirm).performClick();
        await(receive::isFinishing);
        // Receiving marks the win as received and adds an exchange record for this user with
        // status 4.
        assertEquals(true, win.get("received"));
        Map<?, ?> record = store.<Map<?, ?>>list("exchanges").get(0);
        assertEquals(user.id, record.get("userId"));
        assertEquals(4, record.get("status"));
    }

    @Test
    public void severalRecordsShowMoreDialogsThatSwitch() throws Exception {
        ZeroBiddingRoutes.outBid(store, user.id, 1001, 50);
        ZeroBiddingRoutes.outBid(store, user.id, 2001, 70);
        // Two out-bids and two wins; the expired win, 1 s in the past, shows 00:00:00.
        ZeroBiddingRoutes.won(store, user.id, 1001, System.currentTimeMillis() - 1000);
        ZeroBiddingRoutes.won(store, user.id, 4001, System.currentTimeMillis() + 7_190_000);
        ActivityController<ZeroBiddingActivity> c = Robolectric.buildActivity(ZeroBiddingActivity.class).setup();
        await(() -> dialog(c.get(), "ZeroBiddingFailureMoreDialog") != null && dialog(c.get(), "ZeroBiddingSuccessMoreDialog") != null);
        // the screen recreated: the system brings both dialogs back with their records
        ZeroBiddingActivity a = c.recreate().get();
        idle(100);
        View failure = dialog(a, "ZeroBiddingFailureMoreDialog");
        assertEquals("50", text(failure, R.id.tv_bidding_coin_failure));
        // Clicking row 1 of the record list switches the dialog to that record, from 50 to 70
        // coins.
        item(failure, R.id.rv_zero_bidding_failure_record, 1).performClick();
        assertEquals("70", text(failure, R.id.tv_bidding_coin_failure));

        View success = dialog(a, "ZeroBiddingSuccessMoreDialog");
        assertEquals("王者荣耀 壁纸1", text(success, R.id.tv_bidding_product_name_success));
        assertEquals("00:00:00", text(success, R.id.cdv_bidding_time_success));
        item(success, R.id.rv_zero_bidding_success_record, 1).performClick();
        assertEquals("原神 壁纸1", text(success, R.id.tv_bidding_product_name_success));
        assertTrue(text(success, R.id.cdv_bidding_time_success).startsWith("01:59:"));
    }

    @Test
    public void recordsStatus45FirstRouteAndReportOnce() throws Exception {
        // Records are added with statuses 1, 4, 2 and 5, in that order.
        for (int status : new int[]{1, 4, 2, 5}) exchange(status);
        // Events pile up over the run, so the counts are read first and later compared as
        // differences.
        int enter = count("enter_exchange_record_have_record_once");
        int click = count("click_exchange_record_item");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ExchangeRecordFragment f = new ExchangeRecordFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        await(() -> f.getMAdapter().getData().size() == 4);
        int[] statuses = f.getMAdapter().getData().stream().mapToInt(d -> d.getStatus()).toArray();
        // The expected order puts statuses 5 and 4 first, then 1 and 2.
        assertEquals("[5, 4, 1, 2]", java.util.Arrays.toString(statuses));
        // every resume reloads; the entry event is still sent once
        exchange(3);
        host.pause().resume();
        await(() -> f.getMAdapter().getData().size() == 5);
        assertEquals(enter + 1, count("enter_exchange_record_have_record_once"));

        // The looper is advanced 600 ms before each row click, keeping the clicks apart in looper
        // time.
        idle(600);
        // Row 0, status 5, opens the order screen with the record id; row 2, status 1, opens the
        // ranking with the pid.
        f.getRvRanking().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent order = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(f.getMAdapter().getData().get(0).getId(), order.getIntExtra("id", 0));
        idle(600);
        f.getRvRanking().findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent ranking = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals(f.getMAdapter().getData().get(2).getPid(), ranking.getIntExtra("pid", 0));
        // Two rows are clicked, but the item-click event count rises by one.
        assertEquals(click + 1, count("click_exchange_record_item"));
    }

    @Test
    public void emptyViewRoutesByAdsClockInAndCardsAndClosesHost() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExchangeRecordFragment f = new ExchangeRecordFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // Waits until the empty view is attached, since there are no records for this user.
        await(() -> f.getEmptyView().getParent() != null);
        // With ads off the empty view opens the lucky wheel and finishes the host.
        AdConfig.OPEN_AD = false;
        assertEquals(LuckyWheelActivity.class, clickEmpty(f, host));
        assertTrue(host.isFinishing());
        AdConfig.OPEN_AD = true;
        // With ads on, the screen opened depends on state: clock-in until today's clock-in is
        // saved, then card collecting, then the lucky wheel once a card count of 25 is saved.
        assertEquals(ClockInActivity.class, clickEmpty(f, host));
        SpClockIn.setClockInToday();
        assertEquals(CardCollectActivity.class, clickEmpty(f, host));
        UserInfo.saveCard(new Gson().fromJson("{\"count\":25}", CardBean.class));
        assertEquals(LuckyWheelActivity.class, clickEmpty(f, host));
    }

    /**
     * Adds a server exchange record; the pid is 1000 + status and the name is "p" + status, for
     * example status 5 gives pid 1005 and name p5.
     */
    private void exchange(int status) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", store.nextId());
        e.put("pid", 1000 + status);
        e.put("name", "p" + status);
        e.put("userId", user.id);
        e.put("status", status);
        store.list("exchanges").add(e);
    }

    /**
     * Clicks the empty view's button and returns the class of the next started activity, using
     * that intent up.
     */
    private static Class<?> clickEmpty(ExchangeRecordFragment f, Activity host) throws Exception {
        idle(600);
        f.getEmptyView().findViewById(R.id.tv_get_welfare).performClick();
        return Class.forName(shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Counts how many times an event name appears in the recorded statistics events.
     */
    private static int count(String event) {
        return Collections.frequency(StatisticsHelper.getEvents(), event);
    }

    private static void install(String label) {
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = label;
        info.activityInfo = new ActivityInfo();
        // The package name comes from the label's hash only so that each label gets its own
        // package.
        info.activityInfo.packageName = "app." + label.hashCode();
        info.activityInfo.name = "Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    /**
     * Returns null while no dialog with the tag is attached, so await can poll it.
     */
    private static View dialog(FragmentActivity a, String tag) {
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        return d == null ? null : d.getView();
    }

    /**
     * Needs the row to be laid out; an absent view holder throws.
     */
    private static View item(View dialog, int rv, int position) {
        return ((RecyclerView) dialog.findViewById(rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Up to 250 rounds of a 20 ms sleep and 20 ms of looper time before the final assertion.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
