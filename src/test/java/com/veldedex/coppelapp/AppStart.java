package com.veldedex.coppelapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (README's start command): Robolectric creates the Application that the manifest
 * names; this launches the launcher activity, as Android would, then each activity that the app
 * starts itself, with the backend stand-in running, and writes a PNG of each screen reached to
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void startsAndReachesHome() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> reached = new ArrayList<>();
        File screens = new File(System.getProperty("screens.dir", "target/screens"));
        screens.mkdirs();
        for (int i = 0; intent != null && i < 8; i++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            TestHost.settle();
            acceptModifiedDeviceDialog();
            reached.add(type.getSimpleName());
            screenshot(activity.getWindow().getDecorView(), new File(screens, i + "-" + type.getSimpleName() + ".png"));
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(String.valueOf(reached), reached.contains("HomeActivity"));
    }

    /**
     * This machine has an su binary, so the splash asks about a modified device; the user's
     * answer is to go on.
     */
    static void acceptModifiedDeviceDialog() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog == null ? null : dialog.findViewById(R.id.modifiedDeviceButton);
        if (button != null && dialog.isShowing()) {
            button.performClick();
            TestHost.settle();
        }
    }

    static void screenshot(View root, File file) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
