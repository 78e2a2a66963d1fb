/*
 * Robolectric tests for the wish-list screens: the editor's checks, the image pick, crop and
 * upload, the reward video before saving, the user's list, the wish detail, the storage-permission
 * alert, the unread icon and the rule screens. Each test logs in a fresh stub-server user; that
 * user's wishes sit in the store list "wishes_" + id, which the tests read and wait on. Activities
 * are opened from intents recorded on the application shadow, so starts from any activity built
 * here are seen. Each click helper advances the main looper so work posted after the click runs
 * before the assertions.
 */
package com.pritania;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.cache.token.SpToken;
import com.pritania.config.APP;
import com.pritania.core.wish_list.EditWishActivity;
import com.pritania.core.wish_list.WishInfoActivity;
import com.pritania.core.wish_list.WishListActivity;
import com.pritania.core.wish_list.WishListViewModel;
import com.pritania.core.wish_list.WishRuleActivity;
import com.pritania.core.wish_list.adapter.WishListAdapter;
import com.pritania.stub.Store;
import com.pritania.stub.StubServer;
import com.pritania.util.PermissionUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class WishListTest {

    /**
     * Robolectric's application; its shadow records started activities and granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Store.User user;

    @Before
    public void login() {
        // A new user per test keeps each wish list empty at the start.
        Store store = StubServer.ensureStarted().store;
        user = store.addUser("wish", null);
        SpToken.saveToken(store.login(user));
    }

    @Test
    public void writeWishWithCroppedImageAfterRewardVideo() throws Exception {
        EditWishActivity a = openEditor("").get();
        EditText et = a.findViewById(R.id.et_content);
        // An empty content is refused before the image check, as the two toasts in order show.
        click(a, R.id.rl_confirm);
        assertEquals("请输入愿望清单内容", ShadowToast.getTextOfLatestToast());
        et.setText("想要新皮肤");
        click(a, R.id.rl_confirm);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        // a 1800x1200 photo is cropped to fit 900x900, uploaded, and its url kept
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        click(a, R.id.iv_img);
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(a.getCacheDir(), "photo.jpg");
        // A plain 1800 x 1200 JPEG written to the cache serves as the picked photo.
        ImageIO.write(new BufferedImage(1800, 1200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Returning the picked URI makes the editor start the cropper, whose request code is
        // checked.
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // The crop activity is only created, and its recorded result is handed back to the editor
        // as if it had finished.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        shadowOf(a).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The 900 x 900 bound keeps the 3:2 ratio: 1800 x 1200 is halved to 900 x 600, written to
        // cropImage.jpeg in the cache.
        BufferedImage cropped = ImageIO.read(new File(a.getCacheDir(), "cropImage.jpeg"));
        assertEquals(900, cropped.getWidth());
        assertEquals(600, cropped.getHeight());
        // The stub server's upload address is the image URL the editor keeps after uploading.
        await(() -> a.getSourceImg().startsWith("http://127.0.0.1:18765/upload/"));

        // confirm: the reward video (a channel with a reward placement) plays through, then the wish is added
        AdConfigManager.app = APP.ChiJiGlory;
        click(a, R.id.rl_confirm);
        await(() -> a.findViewById(R.id.ll_success).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.cl_edit).getVisibility());
        // The saved wish holds the content and the uploaded URL.
        List<Map<String, Object>> wishes = StubServer.ensureStarted().store.list("wishes_" + user.id);
        assertEquals("想要新皮肤", wishes.get(0).get("content"));
        assertEquals(a.getSourceImg(), wishes.get(0).get("imgUrl"));

        // Continue returns to the editor with the content and image cleared.
        click(a, R.id.tv_continue);
        assertEquals(View.VISIBLE, a.findViewById(R.id.cl_edit).getVisibility());
        assertEquals("", et.getText().toString());
        assertEquals("", a.getSourceImg());
    }

    @Test
    public void uploadRefusesAFileThatIsNotAnImage() throws Exception {
        EditWishActivity a = openEditor("").get();
        // Writes text under the name the crop uses, so the upload check sees a file that is not an
        // image.
        File text = new File(a.getCacheDir(), "cropImage.jpeg");
        java.nio.file.Files.write(text.toPath(), "not an image".getBytes());
        WishListViewModel vm = new ViewModelProvider(a).get(WishListViewModel.class);
        vm.verifyImg(Uri.fromFile(text));
        // The check refuses the file and leaves the source image empty.
        await(() -> "请上传图片文件".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", a.getSourceImg());
    }

    @Test
    public void myWishesListRefreshInfoAndRewrite() throws Exception {
        EditWishActivity a = openEditor("").get();
        click(a, R.id.cl_my_wish_list);
        WishListActivity list = next(WishListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_wish_list);
        WishListAdapter adapter = (WishListAdapter) rv.getAdapter();
        // The first load finds no wishes, so the empty view is shown; its button closes the list.
        idle(300);
        // nothing yet: the empty view, whose button closes the list
        assertTrue(adapter.getData().isEmpty());
        adapter.getEmptyLayout().findViewById(R.id.tv_empty_add_wish).performClick();
        assertTrue(list.isFinishing());

        // Wishes are added through the view model directly, and the list only shows them after a
        // refresh.
        addWish(a, "旧愿望");
        addWish(a, "新愿望");
        ((SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoRefresh();
        await(() -> adapter.getData().size() == 2);
        // The list is newest first: the second wish added is at position 0.
        assertEquals("新愿望", adapter.getData().get(0).getContent());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        WishInfoActivity info = next(WishInfoActivity.class);
        assertEquals("愿望送达", ((TextView) info.findViewById(R.id.tv_wish_status)).getText().toString());
        assertEquals("还没上架，再写一条", ((TextView) info.findViewById(R.id.tv_save)).getText().toString());
        // Confirming on the detail screen opens the editor filled with the wish's content.
        click(info, R.id.rl_confirm);
        EditWishActivity again = next(EditWishActivity.class);
        assertEquals("新愿望", ((EditText) again.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void permissionAlertRequestsFirstThenOpensSettings() throws Exception {
        EditWishActivity a = openEditor("").get();
        // Without the permission, the tap shows an alert instead of starting the picker.
        click(a, R.id.iv_img);
        assertNull(shadowOf(app).getNextStartedActivity());
        confirmAlert(a);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // after a denial the confirm leads to the app's settings page
        click(a, R.id.iv_img);
        confirmAlert(a);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        // Once granted, the check returns true.
        assertTrue(new PermissionUtil().checkPermission(a, READ_EXTERNAL_STORAGE, "选择图片需要存储权限"));
    }

    @Test
    public void unreadIconAndRuleScreens() throws Exception {
        // Keeps the controller so the editor can be paused and resumed, which reloads the icon.
        ActivityController<EditWishActivity> c = openEditor("");
        EditWishActivity a = c.get();
        ImageView icon = a.findViewById(R.id.iv_wish_list);
        // The icon starts as ic_wish_list_no with no wishes and switches after a wish is added and
        // the editor resumes.
        await(() -> iconOf(icon) == R.mipmap.ic_wish_list_no);
        addWish(a, "新愿望");
        c.pause().resume();
        await(() -> iconOf(icon) == R.mipmap.ic_wish_list);
        click(a, R.id.cl_my_wish_list);
        WishListActivity list = next(WishListActivity.class);
        await(() -> ((WishListAdapter) ((RecyclerView) list.findViewById(R.id.rv_wish_list)).getAdapter()).getData().size() == 1);
        // Once the list screen has loaded the wish, the next resume shows ic_wish_list_no again.
        c.pause().resume();
        await(() -> iconOf(icon) == R.mipmap.ic_wish_list_no);

        // Both rule icons open the rule screen; the first start is used up by next() so the second
        // can be checked.
        click(a, R.id.iv_rule_1);
        next(WishRuleActivity.class);
        click(a, R.id.iv_rule_2);
        WishRuleActivity rule = next(WishRuleActivity.class);
        assertEquals("心愿单规则", ((TextView) rule.findViewById(R.id.tv_title_name)).getText().toString());
    }

    private ActivityController<EditWishActivity> openEditor(String content) {
        // Starts through the editor's own start method from a throwaway activity, so the intent
        // carries its content extra, then builds the editor from that intent.
        EditWishActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), content);
        Intent i = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(EditWishActivity.class, i).setup();
    }

    private <T extends Activity> T next(Class<T> cls) {
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private void addWish(EditWishActivity a, String content) throws Exception {
        // The await reads the store's list against the size counted before the call, so it waits
        // for this one wish.
        List<Map<String, Object>> wishes = StubServer.ensureStarted().store.list("wishes_" + user.id);
        int before = wishes.size();
        new ViewModelProvider(a).get(WishListViewModel.class).addWishes(content, "");
        await(() -> wishes.size() == before + 1);
    }

    private static void confirmAlert(EditWishActivity a) {
        // idle(0) runs pending main-looper work so the alert fragment is attached before it is
        // looked up.
        idle(0);
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("PermissionAlertDialog");
        d.requireDialog().findViewById(R.id.tv_confirm).performClick();
        idle(600);
    }

    private static int iconOf(ImageView v) {
        Drawable d = v.getDrawable();
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(600);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Up to 250 rounds of a 20 ms sleep, for server threads, and 20 ms of looper time, for
     * callbacks, before the final check.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
