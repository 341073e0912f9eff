package com.g8z.rm1.dvp7.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.bean.MbData;
import com.g8z.rm1.dvp7.bean.NotifyContentData;
import com.g8z.rm1.dvp7.bean.NotifyContentDataBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.tencent.stat.StatService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class CommonUtil {

    // Config key of the local notification list (a JSON array of {title, content, url}).
    private static final String NOTIFY_CONTENT_KEY = "notifyContent";
    // JPEG size that compressQuality keeps the upload under.
    private static final int MAX_UPLOAD_BYTES = 1024 * 1024;
    /**
     * Day differences below are divided by this as doubles and rounded, so a 23- or 25-hour day
     * still counts as one.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static void showToast(Context context, String msg) {
        // A null context shows nothing.
        if (context == null) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Decodes a picture resource (ARGB_8888, so transparent parts stay transparent); null when it
     * cannot be decoded.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The stream is closed either way. A missing resource id also gives null.
        try (InputStream is = context.getResources().openRawResource(resId)) {
            return BitmapFactory.decodeStream(is, null, opt);
        } catch (IOException | Resources.NotFoundException e) {
            return null;
        }
    }

    public static int dpToPx(Resources res, int dp) {
        // The cast truncates. For example, 3 dp at density 2.625 is 7.875, which becomes 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    /**
     * True once the pro version was bought or restored.
     */
    public static boolean isRealVip() {
        return PreferenceUtil.getBoolean("isPro", false);
    }

    /**
     * Bought pro, or the one-month offer earned by the task, for 30 days from its stored start
     * date ("one_month_pro_time", "yyyy-M-d").
     */
    public static boolean isVip() {
        if (isRealVip()) return true;
        if (!PreferenceUtil.getBoolean("oneMonthPro", false)) return false;
        // The default "0" is not a date, so gap is Integer.MAX_VALUE and an offer without a start
        // date does not count.
        int gap = getGapCount(PreferenceUtil.getString("one_month_pro_time", "0"));
        // The start day is day 0, so the offer holds through day 29. A start date in the future
        // (negative gap) does not count.
        return gap >= 0 && gap < 30;
    }

    public static boolean isShowAd() {
        // Ads are shown only when enabled and not in the review state.
        return BFYMethod.isShowAdState() && !BFYMethod.isReviewState();
    }

    /**
     * The template may be used: the user is VIP, or unlocked it by watching a video (its time set).
     */
    public static boolean isImageVIP(MbData mbData) {
        // A time above 0 marks a template unlocked by a video.
        return isVip() || (mbData != null && mbData.getTime() > 0);
    }

    /**
     * The pro price in yuan, as shown in the purchase dialog and handed to the payment.
     */
    public static String getPrice() {
        return "18";
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A record date ("yyyy-MM-dd", also "yyyy-M-d") as the number yyyyMMdd; 0 when not a date.
     */
    public static int getTimeNum(String time) {
        int[] ymd = splitDate(time);
        if (ymd == null) return 0;
        // Year y, month m and day d give y*10000 + m*100 + d. Numbers thus compare in date order,
        // and both text forms give the same number.
        return ymd[0] * 10000 + ymd[1] * 100 + ymd[2];
    }

    /**
     * Whole days from the date ("yyyy-M-d") to today: 0 today, negative for a later date.
     * Integer.MAX_VALUE when the text is not a date.
     */
    public static int getGapCount(String date) {
        int[] ymd = splitDate(date);
        if (ymd == null) return Integer.MAX_VALUE;
        Calendar from = dayAt(ymd[0], ymd[1], ymd[2]);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is 0-based; adding 1 matches dayAt's 1-based month.
        Calendar to = dayAt(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (double) DAY_MILLIS);
    }

    /**
     * "yyyy-MM-dd" of today plus days (days may be negative).
     */
    public static String getFutureDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        // The fixed locale keeps ASCII digits, so splitDate can read the text back whatever the
        // device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * The baby's age on the date timeNum (yyyyMMdd) for the birthday year/month/day: "X岁Y个月",
     * "Y个月Z天" or "Z天"; "未出生" before the birthday.
     */
    public static String getBabyAge(int year, int month, int day, int timeNum) {
        Calendar birth = dayAt(year, month, day);
        // yyyyMMdd split up: /10000 is the year, /100 % 100 the month, % 100 the day.
        Calendar date = dayAt(timeNum / 10000, timeNum / 100 % 100, timeNum % 100);
        if (date.before(birth)) {
            return "未出生";
        }
        // Months counted from the year and month fields alone; the check below takes one off when
        // the day of the month is not yet reached.
        int months = (date.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
                + date.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        Calendar monthDay = (Calendar) birth.clone();
        monthDay.add(Calendar.MONTH, months);
        // For a birthday on the 20th and a date on the 10th, the field difference is one month too
        // many, so monthDay lands after date and one month is taken off.
        if (monthDay.after(date)) {
            months--;
            monthDay = (Calendar) birth.clone();
            monthDay.add(Calendar.MONTH, months);
        }
        // Days since the last whole month, rounded as in getGapCount.
        int days = (int) Math.round((date.getTimeInMillis() - monthDay.getTimeInMillis()) / (double) DAY_MILLIS);
        int years = months / 12;
        months = months % 12;
        // Days are shown only under one year. 14 months give 1 year and 2 months.
        if (years > 0) {
            return years + "岁" + months + "个月";
        } else if (months > 0) {
            return months + "个月" + days + "天";
        }
        return days + "天";
    }

    // Year, month, day of a date text such as "2021-3-5" or "2021-03-05"; null when not a date.
    private static int[] splitDate(String time) {
        if (time == null) return null;
        // Any run of non-digits splits, so "-", "/" or "." all work. A leading non-digit leaves an
        // empty first part, which is rejected below.
        String[] parts = time.trim().split("\\D+");
        if (parts.length < 3 || parts[0].isEmpty()) return null;
        try {
            int y = Integer.parseInt(parts[0]);
            int m = Integer.parseInt(parts[1]);
            int d = Integer.parseInt(parts[2]);
            // Only ranges are checked. Day 31 in a 30-day month passes, and the lenient Calendar
            // in dayAt rolls it into the next month.
            if (m < 1 || m > 12 || d < 1 || d > 31) return null;
            return new int[]{y, m, d};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // Noon of that day, so day differences are whole even across a daylight-saving change.
    private static Calendar dayAt(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the milliseconds too, so two days at noon differ only by whole hours.
        calendar.clear();
        calendar.set(year, month - 1, day, 12, 0, 0);
        return calendar;
    }

    /**
     * The app's own folder on external storage (internal files folder when there is none).
     */
    public static String getAppPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static int getAppIcon() {
        return R.mipmap.ic_launcher_book;
    }

    public static int getAppIconSplash() {
        return R.mipmap.ic_launcher_book;
    }

    public static int getAppIconSplashbg() {
        return R.mipmap.icon_splash_bg;
    }

    public static String getAppCompany() {
        return AppUtils.getAppName();
    }

    /**
     * JPEG bytes of the bitmap, lowering the quality until they fit the upload limit.
     */
    public static byte[] compressQuality(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality starts at 90 and drops by 10 down to 10, so at most 9 encodes. At quality 10 the
        // result may still exceed the limit.
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() > MAX_UPLOAD_BYTES && quality > 10) {
            quality -= 10;
            // Reset so each size check counts only the latest attempt.
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }

    public static byte[] getBytesByPNG(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value; it keeps transparency.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public static Drawable BitmapToDrawable(Bitmap bitmap, Context context) {
        if (bitmap == null) return null;
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * A mirrored copy: top to bottom when vertical, else left to right.
     */
    public static Bitmap flip(Bitmap bitmap, boolean vertical) {
        Matrix matrix = new Matrix();
        if (vertical) {
            matrix.preScale(1, -1);
        } else {
            matrix.preScale(-1, 1);
        }
        // createBitmap moves the mirrored result back into the positive area, so the output has
        // the same size as the input.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * The bitmap trimmed to the box around its non-transparent pixels; null when there are none.
     */
    public static Bitmap cutStickerBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One row buffer is reused, so memory stays at width ints instead of the whole picture.
        int[] row = new int[width];
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                // The alpha is the top byte. Any alpha above 0 counts as visible, even a nearly
                // clear pixel.
                if ((row[x] >>> 24) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    // Rows are scanned top-down, so the last visible row seen is the lowest.
                    bottom = y;
                }
            }
        }
        // right stays -1 only when no pixel was visible.
        if (right < 0) return null;
        // The +1 is needed because right and bottom are inclusive. Visible x 10..19 gives width
        // 10.
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * The bitmap scaled, keeping its shape, to fit inside width x height.
     */
    public static Bitmap changeBitmap(Bitmap bitmap, int width, int height) {
        // A null bitmap or a box without area returns the input unchanged.
        if (bitmap == null || width <= 0 || height <= 0) return bitmap;
        // The smaller ratio fits both sides and may also enlarge. 400x200 into 100x100 gives
        // min(0.25, 0.5) = 0.25, so 100x50.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // At least 1 pixel, since createScaledBitmap rejects a size of 0.
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * Decodes the picture at path (or, when path is empty, at uri) and turns it by degree.
     */
    public static Bitmap getRotatedBitmap(Context context, Uri uri, String path, int degree) {
        Bitmap bitmap = null;
        // An existing file at path wins; otherwise uri is used.
        if (path != null && !path.equals("") && new File(path).exists()) {
            bitmap = BitmapFactory.decodeFile(path);
        } else if (uri != null) {
            ContentResolver resolver = context.getContentResolver();
            try (InputStream is = resolver.openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(is);
            } catch (IOException | SecurityException e) {
                return null;
            }
        }
        // A multiple of 360 returns the decoded bitmap itself. -90 % 360 is -90, so negative
        // angles still rotate.
        if (bitmap == null || degree % 360 == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The output takes the rotated bounds; 90 degrees swaps width and height. filter smooths
        // the turned pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as a PNG named name into the pictures folder (the app's own pictures
     * folder from Android 10 on) and tells the media scanner.
     */
    public static void saveFile(Bitmap bitmap, String name, Context context) throws IOException {
        File dir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Android 10 this is the shared pictures folder, which needs storage permission.
            // From 10 on it is the app's own folder.
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        } else {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            // Without external storage, the files are written under the internal files folder.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // A file with the same name is overwritten.
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot encode " + name);
            }
            out.flush();
        }
        // The scan runs in the background with no callback; saveFile returns before it ends.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
    }

    /**
     * Posts textParams as form fields and fileParams as file parts holding the value's text, in one
     * multipart/form-data request to the "segment.url" system property when set, else to url.
     * Returns the answer's body (also of an error answer), or null when the request failed.
     */
    public static String formUpload(Context context, String url, Map<String, String> textParams, Map<String, String> fileParams) {
        // The system property, when set, replaces the url argument.
        String target = System.getProperty("segment.url");
        if (target == null || target.equals("")) {
            target = url;
        }
        // The boundary is made from the clock and must not occur inside any value.
        String boundary = "----FormBoundary" + System.currentTimeMillis();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(target).openConnection();
            // Connect waits up to 30 s, reading up to 60 s.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(60000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = conn.getOutputStream()) {
                if (textParams != null) {
                    for (Map.Entry<String, String> entry : textParams.entrySet()) {
                        // Each part is the boundary line, its headers, a blank line, the value and
                        // a closing CRLF. Keys are written as they are.
                        String head = "--" + boundary + "\r\n"
                                + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n";
                        out.write(head.getBytes(StandardCharsets.UTF_8));
                        // String.valueOf sends a null value as the text "null".
                        out.write(String.valueOf(entry.getValue()).getBytes(StandardCharsets.UTF_8));
                        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                    }
                }
                if (fileParams != null) {
                    for (Map.Entry<String, String> entry : fileParams.entrySet()) {
                        String head = "--" + boundary + "\r\n"
                                + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + entry.getKey() + "\"\r\n"
                                + "Content-Type: application/octet-stream\r\n\r\n";
                        out.write(head.getBytes(StandardCharsets.UTF_8));
                        out.write(String.valueOf(entry.getValue()).getBytes(StandardCharsets.UTF_8));
                        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                    }
                }
                // The boundary followed by "--" ends the body.
                out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            // getResponseCode sends the request and waits for the status.
            int code = conn.getResponseCode();
            // For a status of 400 or more the body is in the error stream, which can be null when
            // there is no body.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in == null) return null;
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and on failure.
            if (conn != null) conn.disconnect();
        }
    }

    // Reads the stream to its end and closes it.
    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            return baos.toByteArray();
        }
    }

    public static int getWindowHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Why a permission is asked for: 3 storage ("" for any other type).
     */
    public static String getTips(int type) {
        if (type == 3) {
            return "需要获取存储权限，用于读取相册中的照片并保存制作好的图片";
        }
        return "";
    }

    /**
     * The text of the "watch a video to use it free" dialog.
     */
    public static String getLocalVideoJson() {
        return "观看一段短视频，即可免费使用该模板";
    }

    /**
     * Opens the system page of this app's notification settings.
     */
    public static void toSetting(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 the notification page takes the package as an extra; before that, the
            // app details page is opened.
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting an activity from a non-activity context needs NEW_TASK, or startActivity
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Remembers when the user closed the notification prompt.
     */
    public static void setFirstSetNotificationDate(long time) {
        PreferenceUtil.put("firstSetNotificationDate", time);
    }

    public static void tencentAnalytics(Context context, String event) {
        Properties properties = new Properties();
        properties.setProperty("name", event);
        // The event name is sent both as the event id and as its "name" property.
        StatService.trackCustomKVEvent(context, event, properties);
    }

    /**
     * Fills NotifyContentDataBean from the "notifyContent" config list and answers true; an empty
     * or missing value gives an empty list, unreadable JSON an empty list and false.
     */
    public static void initDaHangHaiParams(IDaHangHaiParamsCallback callback) {
        String json = BFYConfig.getOtherParamsForKey(NOTIFY_CONTENT_KEY, "");
        List<NotifyContentData> list = new ArrayList<>();
        boolean success = true;
        // A blank value is not parsed; it gives an empty list with success true.
        if (json != null && !json.trim().equals("")) {
            try {
                // The TypeToken keeps the element type, so Gson builds NotifyContentData items.
                List<NotifyContentData> parsed = new Gson().fromJson(json, new TypeToken<List<NotifyContentData>>() {
                }.getType());
                if (parsed != null) {
                    for (NotifyContentData data : parsed) {
                        // Null entries, as in "[null]", are dropped.
                        if (data != null) list.add(data);
                    }
                }
            } catch (JsonParseException | IllegalStateException e) {
                // Failure leaves the list empty, since fromJson threw before anything was added.
                success = false;
            }
        }
        // Set even on failure, so an earlier list is replaced by the empty one.
        NotifyContentDataBean.setInstance(list);
        if (callback != null) {
            // The callback runs on the caller's thread before this method returns.
            callback.onResult(success);
        }
    }

    public interface IDaHangHaiParamsCallback {
        void onResult(boolean isSuccess);
    }
}
