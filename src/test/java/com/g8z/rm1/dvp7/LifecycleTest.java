/*
 * Checks behaviour that spans screens: the splash ad shown when a screen comes back from the
 * background, the notification posted on unlock once KeepService runs, and the full-screen ad on
 * HomeActivity. setUp stores the running version name and noFirst, so the app skips its first-run
 * steps. Ads are observed through BFYAdMethod.shownAds, and started activities through Host.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.g8z.rm1.dvp7.activity.*;
import com.g8z.rm1.dvp7.unlock.KeepService;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.reset();
        // A returning user: consent given, info filled.
        SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
        PreferenceUtil.put("noFirst", true);
    }

    /** Sends the running screen to the background and back; returns what the app started. */
    private static Intent backAndForth(ActivityController<?> screen) {
        // The calls follow leaving the app and returning to it. The idle lets posted work run, and
        // the next started intent, or null, is what the app did on return.
        screen.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return Host.nextStarted();
    }

    @Test
    public void returnFromBackgroundShowsSplashAdOnlyWithAdsForNonVipWithoutBanAd() {
        ActivityController<UrlActivity> screen = Robolectric.buildActivity(UrlActivity.class).setup();
        assertNull(backAndForth(screen));
        BFYMethod.setShowAdState(true);
        PreferenceUtil.put("banAd", true);
        assertNull(backAndForth(screen));
        // The default is true, so this assertion passes only if banAd was written back as false.
        // It fails if the flag was merely left unset.
        assertFalse(PreferenceUtil.getBoolean("banAd", true));
        PreferenceUtil.put("isPro", true);
        assertNull(backAndForth(screen));
        PreferenceUtil.put("isPro", false);
        assertTrue(BFYAdMethod.shownAds.isEmpty());

        // Only after the ad state is on, banAd is used up and isPro is false does a return start
        // an activity. That activity is SplashAdActivity, which shows one "splash" ad and
        // finishes.
        Activity ad = Host.start(backAndForth(screen));
        assertTrue(ad instanceof SplashAdActivity);
        assertEquals(Collections.singletonList("splash"), BFYAdMethod.shownAds);
        assertTrue(Host.visibleTexts(ad).contains(app.getString(R.string.app_name)));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void unlockPostsConfiguredNotificationThatOpensItsPage() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Host.start(new Intent(app, SplashActivity.class));
        Host.run(1200);
        assertTrue(Host.followNext() instanceof HomeActivity);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(KeepService.class.getName(), service.getComponent().getClassName());
        // The recorded service intent is run as KeepService. An unlock with no configured content
        // must post nothing.
        Robolectric.buildService(KeepService.class, service).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        BFYConfig.setOtherParamsForKey("notifyContent",
                "[{\"title\":\"宝宝今天长高了\",\"content\":\"快来记录\",\"url\":\"http://127.0.0.1/a\"}]");
        // One notification entry is configured, and the parameters are reloaded from it. The next
        // unlock posts exactly one notification, with that entry's title.
        CommonUtil.initDaHangHaiParams(null);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("宝宝今天长高了", n.extras.getString(Notification.EXTRA_TITLE));

        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);  // one home, not two
        Host.start(open);
        Host.run(1200);
        assertTrue(Host.followNext() instanceof HomeActivity);
        Activity page = Host.followNext();
        assertTrue(page instanceof UrlActivity);
        WebView web = page.findViewById(R.id.web_url);
        // The notification leads through the splash screen to HomeActivity and then to
        // UrlActivity. UrlActivity loads the entry's url and shows the first five characters of
        // its title.
        assertEquals("http://127.0.0.1/a", shadowOf(web).getLastLoadedUrl());
        assertTrue(Host.visibleTexts(page).contains("宝宝今天长"));
    }

    @Test
    public void homeFullScreenVideoAdOnlyForNonVip() {
        Host.start(new Intent(app, HomeActivity.class));
        Host.run(200);
        PreferenceUtil.put("isPro", true);
        Host.start(new Intent(app, HomeActivity.class));
        Host.run(200);
        // HomeActivity is started twice, first as a non-pro user and then with isPro set. A single
        // "fullscreen" entry shows that only the first start showed the ad.
        assertEquals(Arrays.asList("fullscreen"), BFYAdMethod.shownAds);
    }
}
