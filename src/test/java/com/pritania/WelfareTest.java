/*
 * Robolectric tests that drive the skin picker's welfare list, the bag screen that shows the
 * chosen skin and the coin and activity exchange flows against a local stub server. The @Before
 * method creates a fresh server user, saves its token and user info, and resets the static ad
 * switches, because these statics outlive a single test. Each test builds real activities, clicks
 * views and then polls with await until server answers have come back and the main looper has run
 * their callbacks. The tap helper clears static click debouncing first, so one test's clicks
 * cannot swallow the next test's clicks.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.pritania.activity.ProductDetailActivity;
import com.pritania.activity.SelectSkinTabActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.cache.config.SpConfig;
import com.pritania.cache.select_skin.SpSelectSkin;
import com.pritania.cache.token.SpToken;
import com.pritania.config.APP;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.login.LoginViewModel;
import com.pritania.core.wallpaper.mine.MyBagWallpaperActivity;
import com.pritania.core.welfare.WelfareAdapter;
import com.pritania.event.SelectSkinListFinishEvent;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.util.DeviceUtils;
import com.pritania.util.FastClickUtil;
import com.pritania.stub.Store;
import com.pritania.stub.StubServer;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfo;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.entity.Product;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.utils.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The welfare list in the skin picker, the bag's selected skin and the get-coin flow.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    /**
     * Shared stub-server data; tests read its lists and maps directly to check what the app sent.
     */
    private Store store;
    private Store.User user;

    @Before
    public void login() {
        store = StubServer.ensureStarted().store;
        // A new user for every test, so collects, exchanges and coins never carry over between
        // tests.
        user = store.addUser("welfare", null);
        SpToken.saveToken(store.login(user));
        SpUser.saveUserInfo(new UserInfo(user.id, user.name, null, null));
        // OPEN_AD and AdConfigManager.app are static, so each test must set them again or it
        // inherits the previous test's values.
        AdConfig.OPEN_AD = true;
        AdConfigManager.app = APP.ChiJiGlory; // a channel with a reward video placement
    }

    @Test
    public void skinListShowsBadgesCollectsPagesAndPicks() throws Exception {
        // The bag is built first so it is alive to receive the picker's selection at the end of
        // the test.
        MyBagWallpaperActivity bag = Robolectric.buildActivity(MyBagWallpaperActivity.class).setup().get();
        SelectSkinTabActivity tab = Robolectric.buildActivity(SelectSkinTabActivity.class).setup().get();
        // tab 1 is 王者荣耀: 45 products, the first two hot, all made today
        await(() -> tab.getSupportFragmentManager().findFragmentByTag("f1") != null);
        ((ViewPager2) tab.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // The page shows 20 products at first, and each load-more adds 20 more; the 45 products on
        // the server allow two full pages.
        WelfareAdapter adapter = (WelfareAdapter) rv(tab).getAdapter();
        await(() -> adapter.getData().size() == 20);
        idle(100);
        // Item views come from laid-out view holders, so idle(100) above must run first or item()
        // finds no holder.
        TextView oldPrice = item(tab, 0).findViewById(R.id.tv_original_price);
        assertEquals("原价:  16.0", oldPrice.getText().toString());
        assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // the same card bound to a product without a price, then to a priced one again
        Product first = adapter.getData().get(0);
        // Rebinding one holder with a different product checks that binding sets the
        // original-price visibility in both directions, not only on first bind.
        BaseViewHolder holder = (BaseViewHolder) rv(tab).findViewHolderForAdapterPosition(0);
        // The product keeps pid 1001 but has no original price, so binding hides the label with
        // INVISIBLE, which keeps the card's layout.
        adapter.getData().set(0, product(1001, 700, ""));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.INVISIBLE, oldPrice.getVisibility());
        adapter.getData().set(0, first);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, oldPrice.getVisibility());
        // The first product's current price is 700, the same amount used in the rebinding product.
        assertEquals("700", ((TextView) item(tab, 0).findViewById(R.id.tv_current_price)).getText().toString());
        assertEquals(R.mipmap.ic_float_hot0, iconOf(item(tab, 0).findViewById(R.id.iv_hot_new)));
        assertEquals(R.mipmap.ic_float_new, iconOf(item(tab, 2).findViewById(R.id.iv_hot_new)));

        // collect toggles on the server, and only that item's icon changes
        item(tab, 0).findViewById(R.id.iv_collect).performClick();
        // Polls until the server round trip finishes; the neighbouring card keeps its unselected
        // icon.
        await(() -> iconOf(item(tab, 0).findViewById(R.id.iv_collect)) == R.mipmap.ic_welfare_select0);
        assertEquals(R.mipmap.ic_welfare_un_select0, iconOf(item(tab, 1).findViewById(R.id.iv_collect)));
        // The server keeps collects as a map from user id to a set of pids; pid 1001 is the first
        // card.
        assertTrue(store.<String, java.util.Set<Integer>>map("collects").get(user.id).contains(1001));

        // Load-more grows the list from 20 to 40; the pull-to-refresh that follows replaces it
        // with the first page again.
        adapter.getLoadMoreModule().loadMoreToLoading();
        await(() -> adapter.getData().size() == 40);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) tab.getSupportFragmentManager().findFragmentByTag("f1")
                .requireView().findViewById(R.id.refresh_layout)).autoRefresh();
        await(() -> adapter.getData().size() == 20);

        // Picking the third card finishes the picker, hands the skin to the live bag and saves pid
        // 1003 as the selected skin.
        item(tab, 2).performClick();
        assertTrue(tab.isFinishing());
        assertEquals("王者荣耀 壁纸3", text(bag, R.id.tv_goods_name));
        assertEquals(1003, SpSelectSkin.getSelectSkinInfo().getPid());
    }

    @Test
    public void bagShowsSkinGoldActiveProgressAndExchanges() throws Exception {
        // The local skin, score and activity are saved before the login so the bag reads them at
        // creation.
        SpSelectSkin.setSelectSkinInfo(product(1003, 1000, ""));
        SpScore.saveScore(500);
        SpActive.saveActive(2);
        // the user, with 12 exchanges, logs in on this device
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> e = new HashMap<>();
            e.put("userId", user.id);
            e.put("name", "e" + i);
            store.list("exchanges").add(e);
        }
        // The tourist login is matched by device id, so the stored user gets this device's id
        // before logging in.
        user.deviceId = DeviceUtils.getDeviceId(RuntimeEnvironment.getApplication());
        // Removing the saved user info logs out first, so the await on checkLogin waits for the
        // new login.
        SPUtils.remove("user_info");
        new LoginViewModel().login(new ThreePlatformUserInfoEntity(user.deviceId, "u", "", LoginPlatform.Tourist),
                Robolectric.buildActivity(Activity.class).get());
        await(SpUser::checkLogin);
        // Fifty rounds of 20 ms sleep and 20 ms looper time let the requests that follow the login
        // finish.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            idle(20);
        }
        MyBagWallpaperActivity bag = Robolectric.buildActivity(MyBagWallpaperActivity.class).setup().get();
        RecyclerView exchanges = bag.findViewById(R.id.rv_exchange_list);
        // All 12 exchange records reach the adapter, and the first row is labelled with the first
        // record's name.
        assertEquals(12, exchanges.getAdapter().getItemCount());
        idle(100);
        assertEquals("已兑换 e1", ((TextView) exchanges.getChildAt(0).findViewById(R.id.tv_exchange_name)).getText().toString());
        assertEquals("p1003", text(bag, R.id.tv_goods_name));
        // The amount is printed as a float, so 1000 shows as 1000.0.
        assertEquals("需要金币:1000.0", text(bag, R.id.tv_goods_amount));
        assertEquals("500", text(bag, R.id.tv_gold_amount));
        assertEquals("2", text(bag, R.id.tv_active_amount));
        // Progress is gold over amount: 500 / 1000 gives 50%.
        assertEquals("50%", text(bag, R.id.tv_goods_amount_progress_text));
        assertEquals(50, ((ProgressBar) bag.findViewById(R.id.tv_goods_amount_progressBar)).getProgress());

        // another skin chosen: gold above its amount is 100%
        EventBusHelper.post(new SelectSkinListFinishEvent(product(1001, 400, "")));
        assertEquals("p1001", text(bag, R.id.tv_goods_name));
        assertEquals("100%", text(bag, R.id.tv_goods_amount_progress_text));
        assertEquals(1001, SpSelectSkin.getSelectSkinInfo().getPid());
    }

    @Test
    public void enoughCoinsAndActivityExchangeReachesServer() throws Exception {
        // The server-side and local coins and activity are both set, so the local check and the
        // server exchange agree.
        user.coins = 2000;
        user.active = 3;
        SpScore.saveScore(2000);
        SpActive.saveActive(3);
        // An activity need of 3 with activity 3 makes the dialog offer the exchange, whose button
        // carries the amount.
        SpConfig.saveNeedActive(3);
        MyBagWallpaperActivity bag = bagWith(product(1003, 900, ""));
        tap(bag.findViewById(R.id.tv_active_amount));
        clickDialog("900.0 兑换");
        SkinExchangeInfoActivity info = next(bag, SkinExchangeInfoActivity.class);
        info.findViewById(R.id.tv_confirm).performClick();
        await(info::isFinishing);
        List<Map<String, Object>> exchanges = store.list("exchanges");
        assertEquals(1003, ((Number) exchanges.get(0).get("pid")).intValue());
        assertEquals(user.id, exchanges.get(0).get("userId"));
        // 2000 coins minus the 900 amount leaves 1100, on the server and in local storage alike.
        assertEquals(1100, user.coins, 0);
        assertEquals(1100, SpScore.getScore(), 0);
    }

    @Test
    public void loggedOutOpensLoginAndDetailImagesOpenDetail() throws Exception {
        MyBagWallpaperActivity bag = bagWith(product(1003, 900, ""));
        // Without saved user info, the same tap opens the login screen instead of a dialog.
        SPUtils.remove("user_info");
        tap(bag.findViewById(R.id.tv_active_amount));
        next(bag, LoginActivity.class);

        // Runs the @Before login again, with a new user, so the second half runs logged in.
        login();
        // With detail images set, the tap opens the product detail screen and passes the product
        // as a serializable extra.
        SpSelectSkin.setSelectSkinInfo(product(1003, 900, "d1.png,d2.png"));
        bag = bagWith(SpSelectSkin.getSelectSkinInfo());
        tap(bag.findViewById(R.id.tv_active_amount));
        assertEquals(1003, ((Product) next(bag, ProductDetailActivity.class).getIntent()
                .getSerializableExtra(ProductDetailActivity.KEY_PRODUCT)).getPid());
    }

    @Test
    public void welfareSkinWithFewCoinsVideoAddsCoinsOrFreeDialogWithoutAds() throws Exception {
        // the skin picker's 推荐 page saves its first skin as the default; a 王者荣耀 skin is exchanged
        SelectSkinTabActivity tab = Robolectric.buildActivity(SelectSkinTabActivity.class).setup().get();
        await(() -> tab.getSupportFragmentManager().findFragmentByTag("f1") != null);
        ((ViewPager2) tab.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        await(() -> ((WelfareAdapter) rv(tab).getAdapter()).getData().size() == 20);
        idle(100);
        // The default skin saved from the picker has pid 1001.
        assertEquals(1001, SpConfig.getSkinPid());
        tap(item(tab, 0).findViewById(R.id.tv_exchange));
        await(() -> tab.getSupportFragmentManager().findFragmentByTag("SimpleProductDialog") != null);
        idle(100);
        DialogFragment d = (DialogFragment) tab.getSupportFragmentManager().findFragmentByTag("SimpleProductDialog");
        // The dialog's progress text reads 0%, so the exchange is refused for too few coins.
        assertEquals("0%", ((TextView) d.requireDialog().findViewById(R.id.tv_progress)).getText().toString());
        // Confirming plays the reward video; the server then credits coins until the local and
        // server totals are both 260.
        d.requireDialog().findViewById(R.id.btn_confirm).performClick();
        await(() -> SpScore.getScore() == 260);
        assertEquals(260, user.coins, 0);

        // With ads off, the same tap shows a message dialog instead of the video dialog.
        AdConfig.OPEN_AD = false;
        tap(item(tab, 0).findViewById(R.id.tv_exchange));
        assertEquals("金币不足，赶紧赚金币", message());
    }

    @Test
    public void fewActivityVideoAddsOne() throws Exception {
        user.coins = 2000;
        SpScore.saveScore(2000);
        // Activity is left at its default while 3 is needed, so the dialog offers a reward video
        // instead.
        SpConfig.saveNeedActive(3);
        MyBagWallpaperActivity bag = bagWith(product(1003, 900, ""));
        tap(bag.findViewById(R.id.tv_active_amount));
        clickDialog("看广告获取活跃度");
        // One video adds exactly one activity point, on the server and locally.
        await(() -> user.active == 1 && SpActive.getActive() == 1);
        idle(100);
        assertEquals("获得1活跃度，当前活跃度1", message());
    }

    /**
     * Builds the product through Gson so fields are set without setters; the name becomes "p" +
     * pid, so pid 1003 shows as p1003, and imgs is a comma-separated list.
     */
    private static Product product(int pid, int amount, String imgs) {
        return new Gson().fromJson("{\"pid\":" + pid + ",\"name\":\"p" + pid + "\",\"amount\":" + amount
                + ",\"imgs\":\"" + imgs + "\"}", Product.class);
    }

    /**
     * Saves the selection before the activity is created, because the bag reads it during setup.
     */
    private static MyBagWallpaperActivity bagWith(Product product) {
        SpSelectSkin.setSelectSkinInfo(product);
        return Robolectric.buildActivity(MyBagWallpaperActivity.class).setup().get();
    }

    /**
     * Returns the welfare list inside the picker's fragment tagged f1, the fragment for page 1.
     */
    private static RecyclerView rv(SelectSkinTabActivity tab) {
        return tab.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.rv_welfare);
    }

    /**
     * Throws if the position has no laid-out view holder, so callers idle the looper first.
     */
    private static View item(SelectSkinTabActivity tab, int position) {
        return rv(tab).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the message text view of the latest dialog the app showed.
     */
    private static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Checks the positive button's label before clicking it, so the wrong dialog fails the test
     * here.
     */
    private static void clickDialog(String button) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(button, d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Butter Knife's debounce and FastClickUtil keep their state across tests: both start clear. */
    private static void tap(View v) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, which is why setBoolean takes a null target.
        enabled.setBoolean(null, true);
        FastClickUtil.isFastClick(View.NO_ID);
        v.performClick();
        idle(100);
    }

    private static int iconOf(ImageView v) {
        // Returns 0 when no drawable is set, so comparisons against resource ids fail instead of
        // throwing.
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls up to 250 times; each round sleeps 20 ms so server threads can answer and then
     * advances the looper 20 ms so callbacks run, about 5 s in all. On failure the latest toast
     * text is put in the message.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }
}
