/*
 * Walks the settings tab, SettingActivity and the album entry as a user would. ProTest reuses its
 * home, start, tap and view helpers through static imports. start builds an activity with
 * Robolectric's setup(), which runs it to resumed, then gives it 300 ms of looper time. home
 * applies HomeTabTest.quiet() before starting HomeActivity. tap sleeps a real second before each
 * click so the screens' guard accepts it, then idles the main looper.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.g8z.rm1.dvp7.activity.AboutActivity;
import com.g8z.rm1.dvp7.activity.AlbumCollectActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.SettingActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The settings tab (AboutFragment), SettingActivity and the album entry, as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** HomeActivity of a user past the info screen and the guide, offer taken today. */
    static ActivityController<HomeActivity> home() {
        // quiet runs before the activity is built, so its state is in place when setup() creates
        // HomeActivity.
        HomeTabTest.quiet();
        return start(HomeActivity.class);
    }

    static <T extends Activity> ActivityController<T> start(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type,
                new Intent(RuntimeEnvironment.getApplication(), type)).setup();
        // 300 ms of looper time lets delayed start-up work run before the test looks at the
        // screen.
        Host.run(300);
        return c;
    }

    static View view(Activity a, int id) {
        return a.getWindow().getDecorView().findViewById(id);
    }

    /** Taps as a user would; the screens ignore taps within a second of the last (wall clock). */
    static void tap(Activity a, int id) throws InterruptedException {
        // A full second of real sleep meets the one-second guard. idle() then runs only the tasks
        // already due and does not move the clock forward.
        Thread.sleep(1000);
        view(a, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void themeChoicePersistsAndReachesHomePage() throws Exception {
        HomeActivity a = home().get();
        tap(a, R.id.iv_home_setting);
        tap(a, R.id.rly_theme_change);
        tap(a, R.id.iv_theme_blue);
        assertEquals("blue", PreferenceUtil.getString("theme", ""));
        assertEquals("青春蓝", ((TextView) view(a, R.id.tv_setting_theme_one)).getText().toString());
        // The blue theme's colour; home's top bar must carry it as a ColorDrawable, both now and
        // after a restart.
        int blue = Color.parseColor("#B3E5FC");
        assertEquals(blue, ((ColorDrawable) view(a, R.id.csl_home_top).getBackground()).getColor());
        // The next start reads the stored choice.
        HomeActivity again = home().get();
        assertEquals(blue, ((ColorDrawable) view(again, R.id.csl_home_top).getBackground()).getColor());
    }

    @Test
    public void updateCheckAnswersLatestOrOpensUpdate() throws Exception {
        HomeActivity a = home().get();
        tap(a, R.id.iv_home_setting);
        tap(a, R.id.rl_about_update);
        // With the default update type the check only shows a toast and opens nothing.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());
        // ShowUpdateTypeNormal makes the same tap open a VIEW intent whose URL contains update.
        BFYMethod.setUpdateType(ShowUpdateType.ShowUpdateTypeNormal);
        tap(a, R.id.rl_about_update);
        Intent update = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertTrue(update.getDataString().contains("update"));
    }

    @Test
    public void policyDotClearsAfterOpeningPrivacyPage() throws Exception {
        // With PrivacyPolicy set to v2, both the policy dot and the red dot show until the privacy
        // page is opened.
        BFYConfig.setOtherParamsForKey("PrivacyPolicy", "v2");
        ActivityController<HomeActivity> c = home();
        HomeActivity a = c.get();
        tap(a, R.id.iv_home_setting);
        assertEquals(View.VISIBLE, view(a, R.id.iv_policy_tips).getVisibility());
        assertEquals(View.VISIBLE, view(a, R.id.iv_red_tip).getVisibility());
        tap(a, R.id.rl_test_google);
        assertTrue(Host.nextStarted().getDataString().contains("privacy"));
        // The dots are checked again only after a pause and resume, which stand for coming back
        // from the browser.
        c.pause().resume();
        assertEquals(View.INVISIBLE, view(a, R.id.iv_policy_tips).getVisibility());
        assertEquals(View.GONE, view(a, R.id.iv_red_tip).getVisibility());
    }

    @Test
    public void settingActivityAboutOpensAboutAndBackCloses() throws Exception {
        SettingActivity s = start(SettingActivity.class).get();
        assertEquals(View.GONE, view(s, R.id.cl_more_1).getVisibility());  // the config has no more-apps pictures
        tap(s, R.id.rly_l_about);
        Activity about = Host.followNext();
        assertTrue(about instanceof AboutActivity);
        assertTrue(Host.visibleTexts(about).contains("关于我们"));
        tap(s, R.id.iv_about_back);
        // The back tap is made on the SettingActivity and finishes it.
        assertTrue(s.isFinishing());
    }

    @Test
    public void albumShowsToastWithoutVideoAndPlaysIt() throws Exception {
        HomeActivity a = home().get();
        // isAlbumSet is set after home has started, so it takes effect from the first album tap.
        PreferenceUtil.put("isAlbumSet", true);
        tap(a, R.id.tv_album_memory);
        assertEquals("暂未拥有相册集", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());
        // The album looks for test8.mp4 in the app path. Without it a toast shows and no screen
        // opens; once an empty file is created, AlbumCollectActivity opens and plays that path.
        File video = new File(CommonUtil.getAppPath(a), "test8.mp4");
        assertTrue(video.createNewFile());
        tap(a, R.id.tv_album_memory);
        AlbumCollectActivity album = (AlbumCollectActivity) Host.followNext();
        VideoView vv = (VideoView) view(album, R.id.vv_album);
        assertEquals(video.getPath(), shadowOf(vv).getVideoPath());
        assertTrue(vv.isPlaying());
    }
}
