package com.g8z.rm1.dvp7;

import android.app.Activity;
import android.content.Intent;

import com.g8z.rm1.dvp7.activity.SplashActivity;

import facepp.SegmentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher tap would (not a test: `mvn test` does not pick this name; the
 * README runs it with -Dtest=AppStart). The segmentation stand-in runs on 127.0.0.1 meanwhile.
 * Prints the screen the app reached and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Set before the launcher intent is sent, so the URL is in place before any screen opens.
        System.setProperty("segment.url", SegmentServer.start());
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
            Activity screen = Host.start(launcher);
            Host.run(3000);
            // Follows each activity the last one started, giving each 3000 ms of the app's clock,
            // and stops at a screen that starts nothing more.
            for (Activity next = Host.followNext(); next != null; next = Host.followNext()) {
                screen = next;
                Host.run(3000);
            }
            System.out.println("Screen reached: " + screen.getClass().getSimpleName());
            System.out.println("Visible texts: " + Host.visibleTexts(screen));
            System.out.println("Screenshot: " + Host.screenshot(screen, "app-start").getAbsolutePath());
        } finally {
            // In finally, so the server is stopped even when a screen throws.
            SegmentServer.stop();
        }
    }
}
