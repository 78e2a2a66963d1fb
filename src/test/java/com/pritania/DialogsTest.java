/*
 * Robolectric tests that show each dialog fragment on a bare host activity and drive the main
 * looper's clock to run countdowns, loading and dismissal. They then check what the dialog shows
 * and which listener calls it makes. setUp starts the stub server and sets the ad config app
 * before building the host, so both hold for every dialog. show() tags each dialog with its class
 * simple name, which shown() and the recreation test use to find it again. await() is used
 * wherever a result comes from a background request to the stub server and not from the looper
 * alone.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.requesturl.RequestUrl;
import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.cache.SpRanking;
import com.pritania.cache.config.SpConfig;
import com.pritania.config.APP;
import com.pritania.dialog.NewRankingRushResultDialog;
import com.pritania.dialog.PermissionAlertDialog;
import com.pritania.dialog.Ranking20DetainmentDialog;
import com.pritania.dialog.Ranking20PrizeDialog;
import com.pritania.dialog.SVGAClickDialog;
import com.pritania.dialog.WarnRankingStrongDialog;
import com.pritania.dialog.WebRuleTipNewDialog;
import com.pritania.entity.TowerPopEntity;
import com.pritania.fragment.CustomerServerHelper;
import com.pritania.fragment.GlideImageLoader;
import com.pritania.stub.StubServer;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfo;
import com.sw.basiclib.entity.Product;
import com.sw.basiclib.enums.LoginPlatform;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The ranking dialogs, the SVGA dialog and customer service, each opened from a screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /** A screen of the app that opens the dialogs. */
    public static class HostActivity extends BaseActivity {
        /**
         * Any layout will do here, since the dialogs attach to the fragment manager rather than to
         * this layout.
         */
        @Override
        protected int getLayout() {
            return R.layout.layout_toolbar;
        }

        /**
         * Left empty, because the host only needs to exist so it can own a fragment manager.
         */
        @Override
        protected void initLayout() {
        }
    }

    /**
     * Reassigned after recreation so that show() and shown() use the live activity and not the
     * destroyed one.
     */
    private HostActivity host;

    @Before
    public void setUp() {
        // The dialogs that load prizes request them from this server, so it must be running before
        // any of them is shown.
        StubServer.ensureStarted();
        // Assigned before the host is built so the value already holds during the host's creation
        // and in every dialog the test shows.
        AdConfigManager.app = APP.ChiJiGlory;
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @Test
    public void rushResultShowsRankAndLayersAndBothButtonsConfirm() {
        // A one-slot array lets the lambda increment a counter it captures. Each of the two
        // buttons gets a fresh dialog, so a count of 2 means both buttons confirm exactly once.
        int[] confirms = new int[1];
        for (int button : new int[]{R.id.rrrd_sure_btn, R.id.rrrd_close_btn}) {
            NewRankingRushResultDialog d = new NewRankingRushResultDialog(5, 12);
            d.setListener(() -> confirms[0]++);
            View v = show(d);
            assertEquals("12", text(v, R.id.rrrd_rank_count));
            assertEquals("5", text(v, R.id.rrrd_layer_count));
            v.findViewById(button).performClick();
            // Runs the posted dismissal, so isAdded() reflects the closed state.
            idle(0);
            assertFalse(d.isAdded());
        }
        assertEquals(2, confirms[0]);
    }

    /** Exit does nothing during 3S, 2S, 1S */
    @Test
    public void detainmentExitCancelsOnlyAfterCountdown() {
        Product p = new Gson().fromJson("{\"pid\":1001,\"name\":\"王者荣耀 壁纸1\"}", Product.class);
        Ranking20DetainmentDialog d = new Ranking20DetainmentDialog(p);
        List<String> calls = new ArrayList<>();
        d.setListener(new Ranking20DetainmentDialog.Listener() {
            public void onConfirm() { calls.add("confirm"); }
            public void onCancel() { calls.add("cancel"); }
        });
        View v = show(d);
        assertEquals("王者荣耀 壁纸1", text(v, R.id.tv_name));
        TextView exit = v.findViewById(R.id.tv_exit);
        // Each loop reads the label, taps it, and then advances one second. The three taps must
        // have no effect, and after the third second the label switches to the exit text.
        for (String s : new String[]{"3S", "2S", "1S"}) {
            assertEquals(s, exit.getText().toString());
            exit.performClick();
            idle(1000);
        }
        assertTrue(calls.isEmpty() && d.isAdded());
        assertEquals("残忍退出", exit.getText().toString());
        exit.performClick();
        idle(0);
        // The final tap reports only a cancel, never a confirm, and closes the dialog.
        assertEquals(Collections.singletonList("cancel"), calls);
        assertFalse(d.isAdded());
    }

    /** Fetched and kept for the session, reopened as kept, changed after a reward video */
    @Test
    public void prizeIsKeptPerSessionAndChangedAfterRewardVideo() throws Exception {
        // s20 is the session key under which SpRanking stores the chosen prize.
        Ranking20PrizeDialog d = new Ranking20PrizeDialog("s20", 1);
        View first = show(d);
        // The prize arrives from the stub server on another thread, so the test waits for both the
        // stored product and the bound name.
        await(() -> SpRanking.getRankingPrizeProduct("s20") != null && !text(first, R.id.tv_name).isEmpty());
        String kept = SpRanking.getRankingPrizeProduct("s20").getName();
        assertEquals(kept, text(first, R.id.tv_name));
        d.dismiss();

        // The second dialog for the same session shows the stored name right after show(), with no
        // waiting. This shows it reads the stored product rather than fetching again.
        Ranking20PrizeDialog again = new Ranking20PrizeDialog("s20", 1);
        Product[] chosen = new Product[1];
        again.setListener(product -> chosen[0] = product);
        View v = show(again);
        assertEquals(kept, text(v, R.id.tv_name));
        // The change tap fetches a different product, and the test waits until the shown name
        // differs from the kept one. The store must then hold the new product too.
        v.findViewById(R.id.tv_change).performClick();
        await(() -> !kept.equals(text(v, R.id.tv_name)));
        assertEquals(text(v, R.id.tv_name), SpRanking.getRankingPrizeProduct("s20").getName());
        // The listener receives the product now on screen.
        v.findViewById(R.id.tv_confirm).performClick();
        assertEquals(text(v, R.id.tv_name), chosen[0].getName());
        assertTrue(text(v, R.id.tv_old_price).startsWith("RMB:"));
    }

    /** A pid under 50000 gets the highest-priced product of its type */
    @Test
    public void prizeForAPidIsItsHighPriceProduct() throws Exception {
        // Asked with pid 1003, the dialog settles on pid 1004, so the stored prize is not simply
        // the pid it was given.
        View v = show(new Ranking20PrizeDialog("s21", 1003));
        await(() -> "王者荣耀 壁纸4".equals(text(v, R.id.tv_name)));
        assertEquals(1004, SpRanking.getRankingPrizeProduct("s21").getPid());
    }

    @Test
    public void warnRankingClosesOnlyAfterCountdown() {
        // The flag starts true so that the end of the test can see the dialog clear it.
        SpConfig.saveMainDialogShow(true);
        TowerPopEntity bean = new Gson().fromJson("{\"name\":\"60点券\",\"position\":12}", TowerPopEntity.class);
        WarnRankingStrongDialog d = new WarnRankingStrongDialog(bean);
        int[] cancels = new int[1];
        d.setListener(new WarnRankingStrongDialog.Listener() {
            public void onCancel() { cancels[0]++; }
            public void onConfirm() { }
        });
        View v = show(d);
        assertEquals("主人，我有楼层可以垒啦", text(v, R.id.tv_content));
        TextView exit = v.findViewById(R.id.tv_exit);
        // The first tap starts the countdown. After 2 seconds the label reads 1S, and nothing has
        // been cancelled or closed yet.
        exit.performClick();
        idle(2000);
        assertEquals("1S", exit.getText().toString());
        assertTrue(d.isAdded() && cancels[0] == 0);
        // One more second ends the countdown, and the label becomes the close text.
        idle(1000);
        assertEquals("关闭", exit.getText().toString());
        exit.performClick();
        idle(0);
        assertFalse(d.isAdded());
        // the close button and onDestroy
        assertEquals(2, cancels[0]);
        // Dismissing the dialog resets the main-dialog flag.
        assertFalse(SpConfig.getMainDialogShow());
    }

    /** A dialog the system brings back shows what it was given; a tap without a listener closes it */
    @Test
    public void dialogsComeBackWhenTheScreenIsRecreated() {
        // The controller is kept so the activity can be recreated, which destroys and rebuilds the
        // fragment manager with its dialogs.
        ActivityController<HostActivity> c = Robolectric.buildActivity(HostActivity.class).setup();
        host = c.get();
        // Five dialogs are shown. The SVGA one has no listener, so a restored dialog must work
        // without any callbacks set.
        show(new NewRankingRushResultDialog(5, 12));
        show(new Ranking20DetainmentDialog(new Product()));
        show(new PermissionAlertDialog("需要<b>存储</b>权限"));
        show(new WebRuleTipNewDialog("http://127.0.0.1:18765/rule"));
        show(new SVGAClickDialog("red_paper_entrance.svga", null));
        // After recreation the fragment manager restores each dialog by the tag show() gave it.
        // Each restored dialog must rebuild its view from its saved arguments.
        host = c.recreate().get();
        idle(0);
        assertEquals("12", text(shown("NewRankingRushResultDialog"), R.id.rrrd_rank_count));
        // The HTML markup in the message is rendered, so the plain text has no tags.
        assertEquals("需要存储权限", text(shown("PermissionAlertDialog"), R.id.tv_tip));
        ViewGroup web = shown("WebRuleTipNewDialog").findViewById(R.id.webview);
        // The WebView is added as the first child of the webview container, and it must have
        // loaded the given rule URL again.
        assertEquals("http://127.0.0.1:18765/rule", shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, shown("SVGAClickDialog").findViewById(R.id.ds_svga_image).getVisibility());
        // These taps hit restored dialogs with no listener. Each must still dismiss, so afterwards
        // no fragment remains under its tag.
        shown("NewRankingRushResultDialog").findViewById(R.id.rrrd_sure_btn).performClick();
        shown("Ranking20DetainmentDialog").findViewById(R.id.tv_confirm).performClick();
        shown("PermissionAlertDialog").findViewById(R.id.tv_confirm).performClick();
        idle(0);
        for (String tag : new String[]{"NewRankingRushResultDialog", "Ranking20DetainmentDialog", "PermissionAlertDialog"}) {
            assertNull(host.getSupportFragmentManager().findFragmentByTag(tag));
        }
    }

    @Test
    public void svgaPlaysOnceThenATapCallsTheListenerAndCloses() {
        int[] taps = new int[1];
        // Each tap on the animation increments the counter through the listener.
        SVGAClickDialog d = new SVGAClickDialog("red_paper_entrance.svga", () -> taps[0]++);
        View v = show(d);
        SVGAImageView image = v.findViewById(R.id.ds_svga_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
        assertTrue(image.isAnimating());
        // one loop: 20 frames at 20 fps
        idle(1000);
        assertFalse(image.isAnimating());
        // A tap after the single loop calls the listener once and closes the dialog.
        image.performClick();
        idle(0);
        assertEquals(1, taps[0]);
        assertFalse(d.isAdded());

        // A missing asset leaves the image invisible. The close button then dismisses the dialog
        // without calling the listener, so the count stays at 1.
        SVGAClickDialog missing = new SVGAClickDialog("missing.svga", () -> taps[0]++);
        View m = show(missing);
        assertEquals(View.INVISIBLE, m.findViewById(R.id.ds_svga_image).getVisibility());
        m.findViewById(R.id.tv_close).performClick();
        idle(0);
        assertFalse(missing.isAdded());
        assertEquals(1, taps[0]);
    }

    @Test
    public void customerServiceHandsTheUserToTheChatSdk() throws Exception {
        // The user, score and activity values saved here are expected back in the extra parameters
        // the chat SDK receives.
        SpUser.saveUserInfo(new UserInfo("u7", "小明", null, LoginPlatform.Tourist));
        SpScore.saveScore(120);
        SpActive.saveActive(3);
        // Sets the sub-channel in the app's manifest metadata. It is expected to come back as
        // official_b in the channel parameter.
        shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName())
                .applicationInfo.metaData.putString("com.pritania.SUB_CHANNEL", "b");
        new CustomerServerHelper(host).startServer("acc1", "小明", "u7");

        KfStartHelper kf = KfStartHelper.getInstance();
        // The access id, name and user id passed to startServer must be stored unchanged in the
        // chat helper.
        assertEquals("acc1|小明|u7", kf.getAccessId() + "|" + kf.getUserName() + "|" + kf.getUserId());
        assertTrue(kf.getImageLoader() instanceof GlideImageLoader);
        // Starting the service also switches the SDK's base request address to TENCENT_REQUEST.
        assertEquals(RequestUrl.TENCENT_REQUEST, RequestUrl.getRequestBasic());
        JSONObject params = IMChatManager.getInstance().getUserOtherParams();
        assertEquals(host.getString(R.string.app_name), params.get("App名字"));
        assertEquals(host.getPackageName(), params.get("App包名"));
        assertEquals("u7", params.get("用户ID"));
        assertEquals("小明", params.get("用户昵称"));
        assertEquals("official_b", params.get("渠道"));
        // The score is read as a double and compared with zero tolerance, so 120 must come through
        // exactly.
        assertEquals(120, params.getDouble("金币"), 0);
        assertEquals(3, params.getInt("活跃度"));
        // The device brand and model are sent as separate parameters and joined here only to
        // compare them in one assertion.
        assertEquals(Build.BRAND + "/" + Build.MODEL, params.get("手机品牌") + "/" + params.get("手机型号"));
        assertEquals("Tourist", params.get("登录方式"));
    }

    /**
     * The class simple name is used as the fragment tag. idle(0) runs the pending transaction, so
     * getView() is non-null when returned.
     */
    private View show(DialogFragment d) {
        d.show(host.getSupportFragmentManager(), d.getClass().getSimpleName());
        idle(0);
        return d.getView();
    }

    private View shown(String tag) {
        // requireView() throws if the dialog has no view, which makes a dialog that was not
        // restored fail loudly.
        return ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Advances the paused main looper's clock by ms and runs everything due by then. With 0 it
     * only runs tasks already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls up to 250 times. Each round sleeps 20 ms of real time so background threads can
     * progress, then advances the looper 20 ms to deliver what they posted. That gives about 5
     * seconds before the final assertion fails.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
