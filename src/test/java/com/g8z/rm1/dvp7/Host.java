package com.g8z.rm1.dvp7;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.SPUtils;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.NotifyContentDataBean;
import com.g8z.rm1.dvp7.utils.TaskDialogUtil;
import com.tencent.stat.StatService;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part under Robolectric: lets the main looper run, starts the activity an intent
 * names as Android would, and reads or photographs the screen. Shared by the tests and AppStart.
 */
public final class Host {
    private Host() {
    }

    /**
     * Puts back what outlives one test in the shared class loader: the stand-ins' settings and
     * lists, and the app's static fields. Tests call it in @Before.
     */
    public static void reset() {
        BFYMethod.reset();
        JAnalyticsInterface.events.clear();
        StatService.events.clear();
        App.isGetVip = "";
        App.isOldUpdate = false;
        App.appNotifyType = 0;
        App.isBanner = true;
        SPUtils.getInstance().clear();
        NotifyContentDataBean.setInstance(null);
        TaskDialogUtil.getInstance().destroy();
        try {
            // Subscribers of activities a test left alive would otherwise get the next test's events.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // With the static instance cleared, EventBus.getDefault() builds a new bus holding no
            // earlier subscribers.
            bus.set(null, null);
            // The fast-click guard's last click must not eat the first click of the next test.
            Field lastClick = BaseActivity.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            // A missing field fails every test at once, instead of leaving state behind.
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for the given time of the app's clock, with worker threads given a moment. */
    public static void run(long millis) {
        // Steps of 100 ms from 0 up to millis inclusive: run(300) moves the clock 400 ms, and
        // run(0) still moves it 100 ms.
        for (long done = 0; done <= millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // idleFor only advances the looper clock; the real 5 ms sleep gives background
                // threads time to post their results.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Runs whatever became due during the last step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        // The intent is taken off the queue, so each started activity is returned only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts, resumes and shows the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // Needs an explicit component; an intent without one throws here, which is why
            // followNext checks for it first.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            // Runs what creation posted to the main looper before the activity is handed to the
            // caller.
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows the next started activity, if the app asked for one. */
    public static Activity followNext() {
        Intent next = nextStarted();
        return next == null || next.getComponent() == null ? null : start(next);
    }

    /** The texts of every shown TextView (buttons included) on the activity's window. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        // TextViews with empty text are not listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into target/NAME.png (needs @GraphicsMode(NATIVE)) and returns the file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Before layout the decor measures 0, and createBitmap rejects a zero size, so 1080 x 1920
        // is used instead.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        // The screenshot.dir property overrides target; the directory has to exist already.
        File file = new File(System.getProperty("screenshot.dir", "target"), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and the quality argument of 100 does not affect it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
