/*
 * Exercises the PRO purchase page, the one-month offer and HomeActivity's start-up prompts, using
 * the home, start, tap and view helpers imported from SettingsTest. Host.reset runs before each
 * test. Results are read back from PreferenceUtil, CommonUtil.isVip and the visible texts, while
 * the billing, ad and config libraries are steered through their test setters. Offer dates are
 * built from LocalDate.now in the app's unpadded year-month-day form, so the checks move with the
 * current day.
 */
package com.g8z.rm1.dvp7;

import static com.g8z.rm1.dvp7.SettingsTest.home;
import static com.g8z.rm1.dvp7.SettingsTest.start;
import static com.g8z.rm1.dvp7.SettingsTest.tap;
import static com.g8z.rm1.dvp7.SettingsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Paint;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** Purchase, restore, the one-month offer and HomeActivity's prompts. */
@RunWith(RobolectricTestRunner.class)
public class ProTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** "yyyy-M-d" of today minus days, the form taskOver stores. */
    private static String daysAgo(int days) {
        LocalDate d = LocalDate.now().minusDays(days);
        // Month and day are not padded: the 5th of March gives year-3-5, unlike
        // LocalDate.toString's year-03-05.
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }

    private static boolean shows(HomeActivity a, String text) {
        return Host.visibleTexts(a).contains(text);
    }

    @Test
    public void buyAndRestoreWithDefaultBillingLeaveUserNonVip() throws Exception {
        HomeActivity a = home().get();
        tap(a, R.id.cl_into_pro);
        assertTrue(shows(a, "18"));
        TextView original = (TextView) view(a, R.id.tv_pro_centre_38);
        // 40元 is the original price, shown struck through next to the current price of 18.
        assertEquals("40元", original.getText().toString());
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The privilege pager turns by itself.
        Host.run(3000);
        // 3000 ms of looper time turns the pager once, from page 0 to page 1.
        assertEquals(1, ((ViewPager) view(a, R.id.vp_pro)).getCurrentItem());
        tap(a, R.id.tv_restore);
        // With billing left at its default, neither restore nor buy grants VIP.
        tap(a, R.id.bt_pro_buy);
        Host.run(300);
        assertFalse(CommonUtil.isVip());
        // Reads the raw app_preference file, because a missing isPro key would look the same as
        // false through getBoolean's default.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("app_preference", 0).contains("isPro"));
        assertFalse(shows(a, "恭喜您已成为PRO会员"));
        assertEquals(View.VISIBLE, view(a, R.id.cl_into_pro).getVisibility());
    }

    @Test
    public void payingBillingMakesVipAndHidesProEntry() throws Exception {
        // The test setter makes the purchase succeed.
        PayUtil.setPayForTest(true);
        HomeActivity a = home().get();
        tap(a, R.id.cl_into_pro);
        tap(a, R.id.bt_pro_buy);
        Host.run(300);
        assertTrue(PreferenceUtil.getBoolean("isPro", false));
        assertTrue(CommonUtil.isVip());
        assertTrue(shows(a, "恭喜您已成为PRO会员"));
        tap(a, R.id.btn_update);
        // After btn_update closes the success dialog, the PRO entry on home is gone.
        assertEquals(View.GONE, view(a, R.id.cl_into_pro).getVisibility());
    }

    @Test
    public void offerTaskGrantsRemainingDaysAndExpiresAtThirty() throws Exception {
        // noFirst and guideShow skip the first-run guide, so the offer dialog is the first prompt.
        PreferenceUtil.put("noFirst", true);
        PreferenceUtil.put("guideShow", true);
        HomeActivity a = start(HomeActivity.class).get();
        assertTrue(shows(a, "免费领取一个月PRO会员"));
        tap(a, R.id.tv_update);
        Host.run(300);
        // The offer is earned through a reward ad, which shownAds records.
        assertTrue(BFYAdMethod.shownAds.contains("reward"));
        assertTrue(shows(a, "恭喜获得一个月PRO会员"));
        // Taking the offer stores a start 23 days back, which leaves 7 days of the 30-day window.
        assertEquals(daysAgo(23), PreferenceUtil.getString("one_month_pro_time", ""));
        assertTrue(CommonUtil.isVip());
        // The stored start counts from 23 days ago: VIP up to day 29, not from day 30 on.
        PreferenceUtil.put("one_month_pro_time", daysAgo(29));
        assertTrue(CommonUtil.isVip());
        // A start date tomorrow also fails the check.
        PreferenceUtil.put("one_month_pro_time", daysAgo(-1));
        assertFalse(CommonUtil.isVip());
        // A value that is not a date yields no VIP; the call does not throw.
        PreferenceUtil.put("one_month_pro_time", "--");
        assertFalse(CommonUtil.isVip());
        PreferenceUtil.put("one_month_pro_time", daysAgo(30));
        assertFalse(CommonUtil.isVip());
        // Date rules on fixed dates: a leap day, both forms, and the future date format.
        long leap = ChronoUnit.DAYS.between(LocalDate.of(2024, 2, 29), LocalDate.now());
        // getGapCount reads both padded and unpadded dates and counts the days from then to today,
        // checked here against ChronoUnit.
        assertEquals(leap, CommonUtil.getGapCount("2024-2-29"));
        assertEquals(leap, CommonUtil.getGapCount("2024-02-29"));
        assertEquals(LocalDate.now().minusDays(400).toString(), CommonUtil.getFutureDate(-400));
        // Round trip: getFutureDate(-400) gives an ISO date 400 days back, and getGapCount turns
        // it into 400 again.
        assertEquals(400, CommonUtil.getGapCount(CommonUtil.getFutureDate(-400)));
        // After 30 days the offer comes back on the next start.
        HomeActivity later = start(HomeActivity.class).get();
        assertTrue(shows(later, "免费领取一个月PRO会员"));
        assertFalse(PreferenceUtil.getBoolean("oneMonthPro", true));
    }

    @Test
    public void notificationPromptAtMostOnceADay() throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are reported as disabled, which triggers the prompt on home.
        shadowOf(nm).setNotificationsEnabled(false);
        HomeActivity a = home().get();
        assertTrue(shows(a, "打开通知"));
        tap(a, R.id.btn_update);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, Host.nextStarted().getAction());
        // A second start on the same day shows no prompt.
        assertFalse(shows(home().get(), "打开通知"));
        // A new day (no prompt stored for it) asks again, except in tense-city mode: once ever.
        String today = LocalDate.now() + "notify";
        // The key is today's ISO date followed by notify; writing 0 undoes the record that the
        // earlier prompt left.
        PreferenceUtil.put(today, 0);
        assertTrue(shows(home().get(), "打开通知"));
        PreferenceUtil.put(today, 0);
        BFYConfig.setTenseCity(true);
        assertFalse(shows(home().get(), "打开通知"));
    }

    @Test
    public void guideStepsOneTwoThreeThenStored() throws Exception {
        PreferenceUtil.put("noFirst", true);
        HomeActivity a = start(HomeActivity.class).get();
        // Without guideShow the guide shows first, and the offer does not appear.
        assertFalse(shows(a, "免费领取一个月PRO会员"));
        int[] steps = {R.id.csl_guide_one, R.id.csl_guide_two, R.id.csl_guide_three};
        for (int i = 0; i < steps.length; i++) {
            assertEquals(View.VISIBLE, view(a, steps[i]).getVisibility());
            tap(a, steps[i]);
            // Each tap hides its own step; after the third, guideShow is stored as true.
            assertEquals(View.GONE, view(a, steps[i]).getVisibility());
        }
        assertTrue(PreferenceUtil.getBoolean("guideShow", false));
    }

    @Test
    public void updateTipShowsWhenConfigVersionIsNewer() throws Exception {
        assertEquals(View.INVISIBLE, view(home().get(), R.id.iv_new_update).getVisibility());
        assertFalse(App.isOldUpdate);
        // A config version far above the app's version shows the update dot and sets
        // App.isOldUpdate.
        BFYConfig.setUpdateVersion("999999999");
        assertEquals(View.VISIBLE, view(home().get(), R.id.iv_new_update).getVisibility());
        assertTrue(App.isOldUpdate);
    }

    @Test
    public void backTwiceLeavesHome() {
        HomeActivity a = home().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        a.dispatchKeyEvent(back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // A second press right after the first finishes the activity.
        a.dispatchKeyEvent(back);
        assertTrue(a.isFinishing());
    }
}
