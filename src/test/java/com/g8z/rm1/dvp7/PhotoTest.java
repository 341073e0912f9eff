/*
 * Drives OwnPhotoActivity under Robolectric with native graphics. Each test puts synthetic PNG
 * photos into MediaStore, opens the gallery and taps a grid cell. It then checks what follows: the
 * matting editor fed from AppConstant.photoByte, the fail dialog, the folder popup, the reward
 * dialog or the camera flows. setUp points the segment.url system property at a freshly started
 * SegmentServer and tearDown stops it; one test later swaps that property for its own HTTP server.
 * The helpers wait in bounded loops of 200 ms looper steps, because loading and uploads finish on
 * other threads.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.activity.CameraActivity;
import com.g8z.rm1.dvp7.activity.MattingActivity;
import com.g8z.rm1.dvp7.activity.OwnPhotoActivity;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.bean.MbData;
import com.g8z.rm1.dvp7.utils.AppConstant;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import com.sun.net.httpserver.HttpServer;

import facepp.SegmentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** OwnPhotoActivity: gallery, cut-out through the segmentation stand-in, camera, VIP gate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {
    /**
     * The colour of the drawn person; the first test compares the cut-out's body pixels against it
     * through near().
     */
    static final int RED = Color.rgb(150, 20, 20);

    @Before
    public void setUp() throws Exception {
        // Host.reset runs before the preference writes below, so whatever it resets cannot undo
        // them.
        Host.reset();
        // Storage permissions are granted for every test; the camera permission is granted only
        // inside the camera test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // start returns the URL that the upload code reads from the segment.url property.
        System.setProperty("segment.url", SegmentServer.start());
        // As the template page's "做同款" leaves them.
        PreferenceUtil.put("mainInto", true);
        PreferenceUtil.put("classes", "热门");
        // The VIP test overrides this name with 新年快乐 to match mattingIntoName.
        PreferenceUtil.put("name", "蓝色海边");
    }

    @After
    public void tearDown() {
        // The fail-dialog test has already stopped the server once by the time this runs, so stop
        // runs a second time for that test.
        SegmentServer.stop();
    }

    /** Plain white, with a person-like shape (head, body) when person. */
    static Bitmap photo(boolean person) {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        // With person false the same shapes are drawn white on white, which leaves a blank
        // picture.
        paint.setColor(person ? RED : Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        // Head circle spans x 100..200 and y 60..160, and the body rect spans x 90..210 and y
        // 170..360. The person's bounding box is therefore 120 x 300, the 0.4 width-to-height
        // ratio the first test expects.
        canvas.drawCircle(150, 110, 50, paint);
        canvas.drawRect(90, 170, 210, 360, paint);
        return bitmap;
    }

    /** Puts the photo into MediaStore's album (Pictures, DCIM); returns its path. */
    static String picture(String album, boolean person) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "p.png");
        // RELATIVE_PATH becomes the folder that the popup lists; every call uses the same display
        // name p.png.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, album);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The DATA column holds the file path, which the folder test compares with the stored
        // customBg.
        try (OutputStream out = resolver.openOutputStream(uri); Cursor row = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // The bytes are written after the row is inserted, through the row's content URI; PNG
            // is lossless, so the quality value of 100 has no effect.
            photo(person).compress(Bitmap.CompressFormat.PNG, 100, out);
            // moveToFirst is not checked, because the row was just inserted.
            row.moveToFirst();
            return row.getString(0);
        }
    }

    static OwnPhotoActivity gallery() {
        // The classes extra of 1 is passed as an int, separate from the classes preference set in
        // setUp.
        OwnPhotoActivity a = Host.start(new Intent(RuntimeEnvironment.getApplication(), OwnPhotoActivity.class).putExtra("classes", 1));
        // Waits at most 50 rounds of 200 ms of looper time for the grid to fill, then returns even
        // if it is still empty.
        for (int i = 0; i < 50 && grid(a).getAdapter().getItemCount() == 0; i++) Host.run(200);
        return a;
    }

    static RecyclerView grid(Activity a) {
        return a.findViewById(R.id.rc_all_photo);
    }

    /** A user's tap: screens drop taps within 800 ms (wall clock) or 500 ms (app clock). */
    static void tap(View view) throws InterruptedException {
        // A real sleep of 810 ms clears the 800 ms wall-clock guard, and 600 ms of looper time
        // clears the 500 ms app-clock guard, so the click is accepted.
        Thread.sleep(810);
        Host.run(600);
        view.performClick();
        Host.run(0);
    }

    static void pick(Activity a, int position) throws InterruptedException {
        // findViewHolderForAdapterPosition gives null for a cell that is not laid out, which would
        // throw here; the tests pick only cell 0.
        tap(grid(a).findViewHolderForAdapterPosition(position).itemView);
    }

    /** Opaque and close to the colour (JPEG moves colours a little). */
    static boolean near(int color, int pixel) {
        // Sums the red and blue differences and leaves green out. Example: RED (150,20,20) against
        // (140,25,18) gives 10 + 2 = 12, so it is accepted, while any pixel that is not fully
        // opaque fails on alpha.
        return Color.alpha(pixel) == 255 && Math.abs(Color.red(color) - Color.red(pixel)) + Math.abs(Color.blue(color) - Color.blue(pixel)) < 30;
    }

    static View dialog(Activity a, int id) {
        // Returns null when no view with that id is in the activity's view tree; the tests use
        // null to mean the dialog has gone.
        return a.getWindow().getDecorView().findViewById(id);
    }

    /** The next screen the activity opens (uploads run on other threads), or null. */
    static Intent next(Activity a) {
        Intent next = null;
        // Runs until an intent with a component appears or 50 rounds of 200 ms pass.
        // getNextStartedActivity removes each intent it returns, so an intent with no component,
        // such as an implicit one, is dropped and the search goes on.
        for (int i = 0; i < 50 && (next == null || next.getComponent() == null); i++) {
            Host.run(200);
            next = shadowOf(a).getNextStartedActivity();
        }
        return next;
    }

    static void failDialog(Activity a) {
        // Waits up to 50 rounds for the tips view, checks both texts of the fail dialog, and then
        // checks that no screen was opened.
        for (int i = 0; i < 50 && dialog(a, R.id.tv_cut_tips) == null; i++) Host.run(200);
        assertEquals("请选择背景清晰的人像照片", ((TextView) dialog(a, R.id.tv_cut_tips)).getText().toString());
        assertEquals("去换一张", ((TextView) dialog(a, R.id.btn_share)).getText().toString());
        assertNull(next(a));
    }

    @Test
    public void aPersonOnAPlainGroundOpensTheEditorWithTheServersCutOut() throws Exception {
        // One person photo in DCIM, so the grid holds exactly one cell.
        picture("DCIM", true);
        OwnPhotoActivity a = gallery();
        assertEquals(1, grid(a).getAdapter().getItemCount());
        pick(a, 0);
        // tv_id_content is checked straight after the pick, before next() runs the looper for the
        // upload.
        assertNotNull(dialog(a, R.id.tv_id_content));
        Intent next = next(a);
        assertEquals(MattingActivity.class.getName(), next.getComponent().getClassName());
        // The cut-out is read from the static AppConstant.photoByte once the editor intent has
        // been found.
        Bitmap cut = BitmapFactory.decodeByteArray(AppConstant.photoByte, 0, AppConstant.photoByte.length);
        // Trimmed to the person (120 x 300), the ground made clear.
        assertEquals(0.4f, (float) cut.getWidth() / cut.getHeight(), 0.03f);
        // Pixel (0,0) lies outside the person, so full transparency there shows the ground was
        // removed.
        assertEquals(0, Color.alpha(cut.getPixel(0, 0)));
        // Centre column at three quarters of the height falls inside the body; for a 120 x 300
        // cut-out that is (60, 225).
        assertTrue(near(RED, cut.getPixel(cut.getWidth() / 2, cut.getHeight() * 3 / 4)));
        // Starting the editor with that intent must lay out ivUserTest at the cut-out's pixel
        // width.
        assertEquals(cut.getWidth(), Host.start(next).findViewById(R.id.ivUserTest).getWidth());
    }

    @Test
    public void aPictureTheServerCannotCutOrAStoppedServerShowsTheFailDialog() throws Exception {
        // A blank white picture with no person for the server to cut out.
        picture("DCIM", false);
        OwnPhotoActivity a = gallery();
        pick(a, 0);
        failDialog(a);
        tap(dialog(a, R.id.btn_share));
        // After the tap on 去换一张, tv_cut_tips is no longer found, which shows the dialog was
        // dismissed.
        assertNull(dialog(a, R.id.tv_cut_tips));

        // Second case: nothing listens at segment.url any more, so the request cannot connect.
        SegmentServer.stop();
        pick(a, 0);
        failDialog(a);
        tap(dialog(a, R.id.btn_share));

        // An answer that is no JSON, such as a proxy's error page.
        HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page.createContext("/", exchange -> {
            byte[] body = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            // Status 502 with an HTML body; the test expects the same fail dialog as for a refused
            // connection.
            exchange.sendResponseHeaders(502, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        // Port 0 let the system choose a free port, which is read back here to build the URL.
        System.setProperty("segment.url", "http://127.0.0.1:" + page.getAddress().getPort() + "/");
        try {
            pick(a, 0);
            failDialog(a);
        } finally {
            // The page server is not covered by tearDown, so finally stops it even when an
            // assertion fails.
            page.stop(0);
        }
    }

    @Test
    public void theFolderWindowSwitchesTheGridAndBackgroundModeReturnsThePath() throws Exception {
        // Two pictures in Pictures and one in DCIM, so the full grid shows three.
        picture("Pictures", true);
        String dcim = picture("DCIM", true);
        picture("Pictures", true);
        OwnPhotoActivity a = gallery();
        assertEquals(3, grid(a).getAdapter().getItemCount());
        tap(a.findViewById(R.id.tv_get_title));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView folders = window.getContentView().findViewById(R.id.rv_folder);
        assertEquals(3, folders.getAdapter().getItemCount());
        // Rows are matched by name because their order is not fixed here; only the DCIM row is
        // tapped.
        for (int i = 0; i < 3; i++) {
            View folder = folders.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) folder.findViewById(R.id.tv_folder_name)).getText().toString().equals("DCIM")) tap(folder);
        }
        assertFalse(window.isShowing());
        assertEquals("DCIM", ((TextView) a.findViewById(R.id.tv_get_title)).getText().toString());
        assertEquals(1, grid(a).getAdapter().getItemCount());
        // chooseBg turns the pick into background mode. The activity ends with result 181 and
        // stores the file's DATA path under customBg.
        PreferenceUtil.put("chooseBg", true);
        pick(a, 0);
        assertEquals(181, shadowOf(a).getResultCode());
        assertEquals(dcim, PreferenceUtil.getString("customBg", ""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void theVipGateUnlocksThroughTheRewardAndNotOtherwise() throws Exception {
        // These three values together bring up the reward dialog on the pick.
        PreferenceUtil.put("name", "新年快乐");
        PreferenceUtil.put("mattingIntoVip", true);
        PreferenceUtil.put("mattingIntoName", "新年快乐");
        picture("DCIM", true);
        OwnPhotoActivity a = gallery();
        pick(a, 0);
        assertTrue(Host.visibleTexts(a).contains("看视频免费使用"));
        tap(dialog(a, R.id.tv_not_see));
        assertTrue(a.isFinishing());
        assertNull(next(a));
        // get(0) expects at least one MbData row named 新年快乐 to exist. Declining the reward leaves
        // its time at 0.
        assertEquals(0, LitePal.where("name = ?", "新年快乐").find(MbData.class).get(0).getTime());

        // A fresh gallery is opened because the first one finished.
        a = gallery();
        pick(a, 0);
        tap(dialog(a, R.id.tv_to_see));
        assertEquals(MattingActivity.class.getName(), next(a).getComponent().getClassName());
        // Watching the reward sets App.isGetVip to Vip1--, puts a positive time on each matching
        // MbData row and writes mattingIntoVip as false.
        assertEquals("Vip1--", App.isGetVip);
        for (MbData row : LitePal.where("name = ?", "新年快乐").find(MbData.class)) assertTrue(row.getTime() > 0);
        // The default is true, so false here shows the key was written false and is not simply
        // missing.
        assertFalse(PreferenceUtil.getBoolean("mattingIntoVip", true));
    }

    /** The host's camera: writes the photo into the capture's file and answers OK. */
    static void shoot(Activity a, String file) throws Exception {
        // Removes the activity's capture request, which must be ACTION_IMAGE_CAPTURE with a
        // FileProvider URI under external_cache for the given file name.
        IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals("content://com.g8z.rm1.dvp7.fileprovider/external_cache/" + file, capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());
        // The photo is written to the file behind that URI before the result is delivered, so the
        // app finds it when it handles RESULT_OK.
        try (OutputStream out = new FileOutputStream(new File(a.getExternalCacheDir(), file))) {
            // PNG bytes under a .jpg name; BitmapFactory decodes by content, not by extension.
            photo(true).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void theCameraAnswersGoOnLikeAPickedPicture() throws Exception {
        OwnPhotoActivity a = gallery();
        tap(a.findViewById(R.id.tv_camera));
        // Backing out of the camera app leaves the screen as it was.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(dialog(a, R.id.tv_id_content));
        tap(a.findViewById(R.id.tv_camera));
        shoot(a, "output_photo.jpg");
        assertEquals(MattingActivity.class.getName(), next(a).getComponent().getClassName());

        // The sample entry: the in-app camera; a sample person gives 129.
        PreferenceUtil.put("changeHead", true);
        // CAMERA is granted just before the changeHead gallery, whose pick opens CameraActivity
        // for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a = gallery();
        pick(a, 0);
        IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), open.intent.getComponent().getClassName());
        Activity camera = Host.start(open.intent);
        // Tapping the second sample stores selectYP as 2.
        tap(camera.findViewById(R.id.iv_camera_sample_2));
        assertEquals(2, PreferenceUtil.getInt("selectYP", 0));
        // Robolectric does not carry results between activities, so the camera's result code is
        // handed to the gallery by hand; the gallery then sets 129 as its own result.
        shadowOf(a).receiveResult(open.intent, shadowOf(camera).getResultCode(), null);
        assertEquals(129, shadowOf(a).getResultCode());

        // A background photo gives 1028 and its path, closing 1029.
        PreferenceUtil.put("chooseBg", true);
        // A fresh CameraActivity is started from the recorded intent for each case.
        camera = Host.start(open.intent);
        tap(camera.findViewById(R.id.btn_camera_take));
        shoot(camera, "camera_photo.jpg");
        assertEquals(1028, shadowOf(camera).getResultCode());
        // The stored path ends in cache/camera_photo.jpg, the file that shoot() wrote into the
        // external cache.
        assertTrue(PreferenceUtil.getString("customBg", "").endsWith("cache/camera_photo.jpg"));
        camera = Host.start(open.intent);
        tap(camera.findViewById(R.id.iv_camera_close));
        assertEquals(1029, shadowOf(camera).getResultCode());
    }
}
