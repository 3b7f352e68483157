package com.melranor.reference;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melranor.reference.activity.MainDashboardActivity;
import com.melranor.testing.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The README's start command (mvn test -Dtest=AppStart): starts the replacement server, then the
 * app as Android does (ReferenceApplication, then the launcher activity), saves what the screen
 * shows as app-start.png (and with the left menu open, app-start-menu.png) in the build directory
 * and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server comes first so the app's first loads reach it.
        StubServer.start();
        // A launcher intent, as the home screen sends it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs the activity through create, start and resume.
        MainDashboardActivity activity = Robolectric.buildActivity(MainDashboardActivity.class, launcher).setup().get();
        settle(activity);
        show(activity, "app-start.png");

        activity.getNavigatinLayout().openDrawer(GravityCompat.START);
        settle(activity);
        show(activity, "app-start-menu.png");
    }

    /**
     * Lets the main looper run two seconds on while the screen's loads (on other threads) come back;
     * the drawer's slide, moved on when drawn, is moved on by hand.
     */
    private static void settle(MainDashboardActivity activity) throws InterruptedException {
        // 40 rounds of 50 ms make the two seconds; the sleep lets loads on other threads finish,
        // and idleFor runs what they posted.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getNavigatinLayout().computeScroll();
            Thread.sleep(50);
        }
        // A last idle runs whatever the final sleep let in.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(MainDashboardActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The qualifiers give a 720 × 1280 pixel screen, since xhdpi is two pixels per dp.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // test-classes (where the build's test_config.properties is) sits in the build directory:
        // target/ unless -DbuildDir says otherwise.
        File buildDir = new File(AppStart.class.getClassLoader()
                .getResource("com/android/tools/test_config.properties").toURI())
                .getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
        // Five steps up from the properties file: tools, android, com, test-classes, then the
        // build directory.
        File file = new File(buildDir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
        System.out.println("Texts on screen:");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden or off-screen view is skipped together with everything inside it.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out of the listing.
            if (text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
