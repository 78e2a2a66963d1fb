/*
 * Starts the app the way a device launch would, then opens every launcher screen in turn. It
 * starts the stub server and checks that Robolectric built MyApplication. It then asks the package
 * manager for this package's launcher activities. Each one is built with a launcher intent and run
 * for a few seconds of looper time. Its decor view is drawn into a PNG file, and collectTexts
 * walks the view tree for the visible strings that are printed and asserted.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start as a device makes it: the stub server, MyApplication, then every launcher
 * activity of the manifest. Each screen is saved to target/screens/NAME.png and its texts are
 * printed. Real pixels need -Drobolectric.graphicsMode=NATIVE (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void opensEachLauncherScreen() throws Exception {
        StubServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // setPackage limits the query to this app's own launcher entries, and the manifest is
        // expected to declare exactly two.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(2, launchers.size());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (ResolveInfo info : launchers) {
            Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // A copy of the launcher intent with an explicit class name, so the activity receives
            // the same action and category a home screen would send. setup() takes the activity
            // through create, start, resume and visible.
            Activity activity = Robolectric.buildActivity(cls, new Intent(main).setClassName(app, info.activityInfo.name)).setup().get();
            // Each of the 150 rounds advances the main looper by 20 ms of fake time and sleeps 10
            // ms of real time. That gives 3000 ms of posted work and 1500 ms for background
            // threads to reply.
            for (int i = 0; i < 150; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, so the view must already have been
            // measured and laid out here.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream(new File(dir, cls.getSimpleName() + ".png"))) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("[" + cls.getSimpleName() + "] " + String.join(" | ", texts));
            // The screen must not have finished itself during startup and must show at least one
            // visible, non-empty text.
            assertFalse(activity.isFinishing());
            assertFalse(texts.isEmpty());
        }
    }

    /**
     * Depth-first, in tree order. A view that is not shown or has no visible rect is skipped
     * together with its whole subtree. Any TextView subclass with non-empty text contributes its
     * string.
     */
    private static void collectTexts(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
