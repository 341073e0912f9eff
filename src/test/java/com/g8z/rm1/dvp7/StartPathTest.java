/*
 * Drives the app's start path under Robolectric: the splash screen's consent and refusal buttons,
 * the runtime permission request, the intro and baby-info screens, and a repeat launch that skips
 * them. Each test begins with Host.reset, starts an activity with Host.start and clicks views by
 * id through tap. tap idles the main looper so that work posted by the click has run before the
 * next assertion. Started intents are read with Host.nextStarted or entered with Host.followNext.
 * Values stored through SPUtils and PreferenceUtil carry each screen's result to the next, and
 * several tests check them.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.g8z.rm1.dvp7.activity.*;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * The three permissions the splash must request, in this order, because assertArrayEquals also
     * compares order; the same array is granted and passed back in the permission result.
     */
    private static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Before
    public void setUp() {
        // Runs before every test; the assertions below assume that nothing is stored under
        // app_version or noFirst when a test starts, e.g. refusingTwiceClosesTheApp expects an
        // empty app_version.
        Host.reset();
    }

    /**
     * Starts SplashActivity as the launcher would, with ACTION_MAIN and CATEGORY_LAUNCHER, and
     * calls Host.run(200) before returning it, so callers check the splash after that run rather
     * than right after creation.
     */
    private static Activity launch() {
        Activity splash = Host.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Host.run(200);
        return splash;
    }

    /**
     * findViewById returns null for an id that is not in the window, and performClick then throws
     * a NullPointerException; the idle lets main-looper work posted by the click finish before the
     * caller asserts.
     */
    private static void tap(Activity activity, int id) {
        activity.getWindow().getDecorView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // The cast throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) activity.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    @Test
    public void firstLaunchConsentThenPermissionsOpensIntro() {
        Activity splash = launch();
        // A first launch must show the consent button with this text before it is tapped.
        assertEquals("同意并继续", text(splash, R.id.tvKnow));
        tap(splash, R.id.tvKnow);
        // getLastRequestedPermission reports the most recent request made by this activity, so
        // this checks the request the consent tap made.
        assertArrayEquals(PERMS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // The grant comes first so later permission checks succeed; the result then uses request
        // code 1315, and each 0 equals PackageManager.PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        splash.onRequestPermissionsResult(1315, PERMS, new int[]{0, 0, 0});
        Host.run(1200);
        assertEquals(AppUtils.getAppVersionName(), SPUtils.getInstance().getString("app_version"));
        assertTrue(PreferenceUtil.getBoolean("PhoneState", false));
        // events holds the ids passed to onEvent, in order, so contains only checks that this id
        // was counted at least once.
        assertTrue(JAnalyticsInterface.events.contains("001-1.30600.0-new1"));
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingTwiceClosesTheApp() {
        Activity splash = launch();
        // The first refusal must keep the splash open and change the refuse button's text; only
        // the second tap finishes it.
        tap(splash, R.id.tvRefuse);
        assertFalse(splash.isFinishing());
        assertEquals("退出应用", text(splash, R.id.tvRefuse));
        tap(splash, R.id.tvRefuse);
        assertTrue(splash.isFinishing());
        assertNull(Host.nextStarted());
        // SPUtils.getString returns an empty string for a missing key, so this checks that
        // refusing stored no version.
        assertEquals("", SPUtils.getInstance().getString("app_version"));
    }

    @Test
    public void introThenInfoThenHomeShowsTheBaby() {
        // Starts MainActivity directly instead of through the splash; the start button must open
        // InputInfoActivity.
        Activity main = Host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main, R.id.tv_start_record);
        Activity info = Host.followNext();
        assertTrue(info instanceof InputInfoActivity);

        tap(info, R.id.cls_input_name);
        HomeTabTest.enterName("豆豆");
        // The birth date is 1 January two calendar years back, so the expected age below is
        // recomputed from LocalDate.now() instead of being fixed.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 2;
        tap(info, R.id.cls_input_birth);
        HomeTabTest.pickDate(year, 1, 1);

        tap(info, R.id.cls_input_sex);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("女", text(info, R.id.tv_input_sex));

        tap(info, R.id.btn_complete);
        Activity home = Host.followNext();
        assertTrue(home instanceof HomeActivity);
        assertTrue(PreferenceUtil.getBoolean("noFirst", false));
        assertEquals("女", PreferenceUtil.getString("sex", ""));
        // Years, then 岁, then months, then 个月; e.g. a birth on 1 January two years back and a run
        // on 20 March gives a Period of 2 years, 2 months and 19 days, which yields 2岁2个月.
        Period p = Period.between(LocalDate.of(year, 1, 1), LocalDate.now());
        String age = p.getYears() + "岁" + p.getMonths() + "个月";
        assertTrue(Host.visibleTexts(home).contains("豆豆"));
        assertTrue(Host.visibleTexts(home).contains(age));
    }

    @Test
    public void emptyNameIsRefusedAndSkipGoesHome() {
        // Opens the info screen with no name entered: complete must show the toast, start nothing
        // and leave noFirst unset, while skip opens HomeActivity and still sets noFirst.
        Activity info = Host.start(new Intent(RuntimeEnvironment.getApplication(), InputInfoActivity.class));
        tap(info, R.id.btn_complete);
        assertEquals("请输入宝宝小名", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());
        assertFalse(PreferenceUtil.getBoolean("noFirst", false));
        tap(info, R.id.tv_skip_input);
        assertTrue(Host.followNext() instanceof HomeActivity);
        assertTrue(PreferenceUtil.getBoolean("noFirst", false));
    }

    @Test
    public void secondLaunchGoesStraightHome() {
        // With the current version stored under app_version and noFirst true, the launch counts as
        // a repeat: the consent button is not in the window and, after Host.run(1200),
        // HomeActivity is started instead of MainActivity.
        SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
        PreferenceUtil.put("noFirst", true);
        Activity splash = launch();
        assertNull(splash.getWindow().getDecorView().findViewById(R.id.tvKnow));
        Host.run(1200);
        assertTrue(Host.followNext() instanceof HomeActivity);
    }
}
