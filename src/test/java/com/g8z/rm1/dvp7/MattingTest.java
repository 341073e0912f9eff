/*
 * Exercises MattingActivity with native graphics so that drawn pixels can be read back. It covers
 * the cut-out over still and animated templates, copying and deleting stickers, the rotate handle
 * and two-finger gestures, the watermark versus the reward ad, and saving to the pictures folder
 * and reopening the editor. open() feeds a red 80x160 cut-out through the static
 * AppConstant.photoByte and names a template in the "热门" class. The helpers read the selected
 * template, the frame's aspect ratio and the centre pixels. tap, dialog, near and RED come from
 * PhotoTest.
 */
package com.g8z.rm1.dvp7;

import static com.g8z.rm1.dvp7.PhotoTest.RED;
import static com.g8z.rm1.dvp7.PhotoTest.dialog;
import static com.g8z.rm1.dvp7.PhotoTest.near;
import static com.g8z.rm1.dvp7.PhotoTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bfy.adlibrary.BFYAdMethod;
import com.g8z.rm1.dvp7.activity.MattingActivity;
import com.g8z.rm1.dvp7.fragment.CutMbItemFragment;
import com.g8z.rm1.dvp7.utils.AppConstant;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The matting editor (templates, stickers, watermark, saving) and the save screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MattingTest {
    /**
     * These are the centre colours the tests expect from the still templates at positions 1 and 3
     * of the list.
     */
    static final int BLUE_BEACH = 0xff1e88e5;
    static final int PINK_BIRTHDAY = 0xfff06292;

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    /** The editor as OwnPhotoActivity opens it: the cut-out in photoByte, the "热门" template name. */
    static MattingActivity open(String name) {
        Bitmap cut = Bitmap.createBitmap(80, 160, Bitmap.Config.ARGB_8888);
        cut.eraseColor(RED);
        // The editor reads the cut-out from this static field, so it must be set before the
        // activity starts. Host.run(1000) then lets the template load.
        AppConstant.photoByte = CommonUtil.getBytesByPNG(cut);
        PreferenceUtil.put("classes", "热门");
        PreferenceUtil.put("name", name);
        MattingActivity activity = Host.start(new Intent(RuntimeEnvironment.getApplication(), MattingActivity.class));
        Host.run(1000);
        return activity;
    }

    static RecyclerView hot(MattingActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The matching fragment is found by its "name" argument, and its rl_mb list is
            // returned. The method returns null when no such fragment exists.
            if (f instanceof CutMbItemFragment && "热门".equals(f.getArguments().getString("name"))) return f.getView().findViewById(R.id.rl_mb);
        }
        return null;
    }

    /** The position of the framed template in the "热门" list. */
    static int selected(MattingActivity activity) {
        RecyclerView list = hot(activity);
        // Only the attached rows are scanned. The method returns -1 when the framed template is
        // off screen or when none is framed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (item.findViewById(R.id.iv_select).getVisibility() == View.VISIBLE) return list.getChildAdapterPosition(item);
        }
        return -1;
    }

    static void choose(MattingActivity activity, int position) throws InterruptedException {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // position must be on screen.
        tap(hot(activity).findViewHolderForAdapterPosition(position).itemView);
        Host.run(300);
    }

    static String ratio(Activity activity) {
        // The ratio string of flRoot, for example "9:16" for the still template at position 1 and
        // "1:1" for the animated one at position 2.
        return ((ConstraintLayout.LayoutParams) activity.findViewById(R.id.flRoot).getLayoutParams()).dimensionRatio;
    }

    /** The centre pixel of the view as drawn. */
    static int centre(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The view must already have a non-zero size, because createBitmap refuses zero. The
        // centre uses integer division.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Fingers on the sticker: the first at (200, 50), the second d away at the angle, to its left. */
    static void fingers(View sticker, int action, int count, float d, double degrees) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Pointer i is moved i·d back along the angle from (200, 50). With d = 100 at 0° the
            // second finger is at (100, 50). With d = 150 at 10° it is at about (52.3, 24.0).
            coords[i].x = 200 - i * d * (float) Math.cos(Math.toRadians(degrees));
            coords[i].y = 50 - i * d * (float) Math.sin(Math.toRadians(degrees));
        }
        // The arguments after the coordinates are metaState, buttonState, x and y precision (1),
        // deviceId, edgeFlags, source and flags, all zero except the precisions.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The save screen that iv_save opens once the file is written. */
    static IntentForResult saved(MattingActivity activity) {
        // Polls up to 50 times at 200 ms of app clock each, because the file is written away from
        // the main thread. peek leaves the intent for the get that follows.
        for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivityForResult() == null; i++) Host.run(200);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void opensWithTheCutOutOverAStillTemplateAndSwitchesToAnAnimatedOneAndBack() throws Exception {
        MattingActivity a = open("蓝色海边");
        assertEquals(80, a.findViewById(R.id.ivUserTest).getWidth());
        assertEquals("9:16", ratio(a));
        assertEquals(BLUE_BEACH, centre(a, R.id.iv_bg));
        assertEquals(1, selected(a));

        choose(a, 2);
        assertEquals("1:1", ratio(a));
        assertEquals(2, selected(a));
        int frame = centre(a, R.id.iv_bg);
        Host.run(120);
        // The template at position 2 is animated, so its centre pixel changes within 120 ms. Going
        // back to position 1 shows the blue still picture again once it has settled.
        assertNotEquals(frame, centre(a, R.id.iv_bg));

        choose(a, 1);
        assertEquals("9:16", ratio(a));
        assertEquals(1, selected(a));
        Host.run(500);
        assertEquals(BLUE_BEACH, centre(a, R.id.iv_bg));
    }

    @Test
    public void theCornerButtonsDuplicateAndDeleteTheSelectedSticker() throws Exception {
        MattingActivity a = open("蓝色海边");
        ViewGroup stickers = a.findViewById(R.id.cl_picture);
        View first = stickers.getChildAt(0);
        tap(a.findViewById(R.id.ivRight));
        assertEquals(2, stickers.getChildCount());
        View copy = stickers.getChildAt(1);
        assertEquals(80, copy.getWidth());
        // The copy keeps the original's width of 80 and is shifted 40 px to the right. Deleting
        // then removes the copy, keeps the original instance and hides the edit frame.
        assertEquals(first.getTranslationX() + 40, copy.getTranslationX(), 0.5f);

        tap(a.findViewById(R.id.ivLeft));
        assertEquals(1, stickers.getChildCount());
        assertSame(first, stickers.getChildAt(0));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.cl_edit).getVisibility());
    }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void theRotateHandleTurnsADraggedStickerAroundItsOwnCentre() throws Exception {
        MattingActivity a = open("蓝色海边");
        // A second cut-out of another size, added through the portrait button.
        Bitmap wide = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
        wide.eraseColor(RED);
        AppConstant.photoByte = CommonUtil.getBytesByPNG(wide);
        tap(a.findViewById(R.id.tv_add_user_picture));
        // The second cut-out is 200x40 and is returned to the editor with result code 129 and no
        // data. The editor adds it as a second sticker.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 129, null);
        Host.run(500);
        // The first sticker is selected, then dragged.
        View first = a.findViewById(R.id.ivUserTest);
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        touch(first, MotionEvent.ACTION_UP, 10, 10);
        // The first down and up select the sticker. The second gesture drags it by (100, 50), so
        // the centre read below is taken after the move.
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        touch(first, MotionEvent.ACTION_MOVE, 110, 60);
        touch(first, MotionEvent.ACTION_UP, 110, 60);
        int[] at = new int[2];
        first.getLocationOnScreen(at);
        float x = at[0] + first.getWidth() / 2f, y = at[1] + first.getHeight() / 2f;
        // The handle goes from the right of the sticker's centre to below it: a quarter turn.
        View handle = a.findViewById(R.id.ivBRight);
        touch(handle, MotionEvent.ACTION_DOWN, x + 100, y);
        // Measured around the sticker's centre, the handle moves from 0° (to the right) to 90°
        // (below), so the expected rotation is 90° within 1°.
        touch(handle, MotionEvent.ACTION_MOVE, x, y + 100);
        assertEquals(90f, first.getRotation(), 1f);
    }

    @Test
    public void theTwoFingerGestureScalesAndTurnsByTheProductOfItsSteps() {
        MattingActivity a = open("蓝色海边");
        View sticker = a.findViewById(R.id.ivUserTest);
        fingers(sticker, MotionEvent.ACTION_DOWN, 1, 0, 0);
        // The pointer index 1 is shifted into the action's index bits, so the event marks the
        // second finger going down.
        fingers(sticker, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100, 0);
        fingers(sticker, MotionEvent.ACTION_MOVE, 2, 150, 10);
        fingers(sticker, MotionEvent.ACTION_MOVE, 2, 200, 20);
        fingers(sticker, MotionEvent.ACTION_MOVE, 2, 300, 30);
        // 1.5 x 4/3 x 1.5: each step against the last.
        assertEquals(3f, sticker.getScaleX(), 0.01f);
        // The angle grows from 0° through 10° and 20° to 30°. The steps add up to 30°, while the
        // distance ratios multiply up to 3.
        assertEquals(30f, sticker.getRotation(), 0.1f);
    }

    @Test
    public void theWatermarkStaysUnlessTheRewardIsWatched() throws Exception {
        MattingActivity a = open("蓝色海边");
        tap(a.findViewById(R.id.iv_cancel_water));
        assertTrue(Host.visibleTexts(a).contains("看视频去水印"));
        tap(dialog(a, R.id.tv_not_see));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_water).getVisibility());
        // Refusing the video keeps the watermark, stores hasWater as true and shows no ad.
        // Watching the reward ad hides the watermark and stores hasWater as false.
        assertTrue(PreferenceUtil.getBoolean("hasWater", false));
        assertTrue(BFYAdMethod.shownAds.isEmpty());

        tap(a.findViewById(R.id.iv_cancel_water));
        tap(dialog(a, R.id.tv_to_see));
        Host.run(1000);
        assertEquals(View.GONE, a.findViewById(R.id.tv_water).getVisibility());
        assertFalse(PreferenceUtil.getBoolean("hasWater", true));
        assertTrue(BFYAdMethod.shownAds.contains("reward"));
    }

    @Test
    public void saveWritesTheTemplateAndStickerAndEditAgainRestoresTheEditor() throws Exception {
        // For a pro user, the cancel button hides the watermark directly, with no dialog.
        PreferenceUtil.put("isPro", true);
        MattingActivity a = open("蓝色海边");
        choose(a, 3);
        tap(a.findViewById(R.id.iv_cancel_water));
        assertEquals(View.GONE, a.findViewById(R.id.tv_water).getVisibility());
        View sticker = a.findViewById(R.id.ivUserTest);
        int x = (int) (sticker.getX() + sticker.getWidth() / 2f);
        // The sticker's centre is taken in flRoot's coordinates. This point can be compared with
        // the saved picture only because the picture's width equals flRoot's width, which is
        // checked below.
        int y = (int) (sticker.getY() + sticker.getHeight() / 2f);
        tap(a.findViewById(R.id.iv_save));
        IntentForResult save = saved(a);
        // The file name is read from the mattingSaveFileName preference, in the app's external
        // Pictures folder.
        File file = new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), PreferenceUtil.getString("mattingSaveFileName", ""));
        assertTrue(file.getName().endsWith(".png"));
        Bitmap picture = BitmapFactory.decodeFile(file.getPath());
        assertEquals(a.findViewById(R.id.flRoot).getWidth(), picture.getWidth());
        assertTrue(near(PINK_BIRTHDAY, picture.getPixel(2, 2)));
        assertTrue(near(RED, picture.getPixel(x, y)));

        Activity screen = Host.start(save.intent);
        tap(screen.findViewById(R.id.tv_save_again));
        // Tapping save-again returns its result code to the editor. The editor then brings back
        // the watermark, hasWater, template 3 and its colour.
        shadowOf(a).receiveResult(save.intent, shadowOf(screen).getResultCode(), null);
        Host.run(1000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_water).getVisibility());
        assertTrue(PreferenceUtil.getBoolean("hasWater", false));
        assertEquals(PINK_BIRTHDAY, centre(a, R.id.iv_bg));
        assertEquals(3, selected(a));

        // A picture folder that can't be written to: the progress closes and the failure is said.
        File pictures = file.getParentFile();
        for (File old : pictures.listFiles()) old.delete();
        // The folder's contents and the folder itself are deleted, and a plain file is created at
        // the same path, so the next save cannot write there.
        assertTrue(pictures.delete() && pictures.createNewFile());
        tap(a.findViewById(R.id.iv_save));
        // Polls for up to 50 rounds of 200 ms until the failure toast appears. The extra 500 ms
        // lets the progress dialog close.
        for (int i = 0; i < 50 && !"存入相册失败".equals(ShadowToast.getTextOfLatestToast()); i++) Host.run(200);
        Host.run(500);
        assertEquals("存入相册失败", ShadowToast.getTextOfLatestToast());
        // After the failure, the progress dialog's content view is gone and no save screen was
        // started.
        assertNull(dialog(a, R.id.tv_id_content));
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
