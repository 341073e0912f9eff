/*
 * Collects a first-run profile of a name, a birthday, a sex and a head picture through dialogs and
 * the system picture picker, keeps the choices in fields, and writes them to PreferenceUtil only
 * when the complete button is pressed with a name. Both completing and skipping set the noFirst
 * flag, open HomeActivity and finish this screen. The static helpers take a Context or Activity
 * plus a callback and keep no state; dialog callbacks hand back months as 1-12, and dates are
 * shown and stored as zero-padded text.
 */
package com.g8z.rm1.dvp7.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Locale;

/**
 * 首次进入填写宝宝信息：小名、生日、性别、头像。
 * The static helpers below (name, sex and date dialogs, picture picking, head photo) are shared
 * with AmendInfoActivity, CustomsBuildActivity, AddDetailActivity, HomeFragment and BabyGuideFragment.
 */
public class InputInfoActivity extends BaseActivity {
    /**
     * Request code for the picture picker; onActivityResult accepts a result only when it comes
     * back with this code.
     */
    static final int REQUEST_PICTURE = 1;
    /**
     * The dialog's item index selects from this array, so the chosen text itself is what gets
     * stored under sex.
     */
    static final String[] SEXES = {"男", "女"};

    @BindView(R.id.iv_my_head)
    ImageView iv_my_head;
    @BindView(R.id.iv_default_head)
    ImageView iv_default_head;
    @BindView(R.id.rl_my_head)
    RelativeLayout rl_my_head;
    @BindView(R.id.tv_input_sex)
    TextView tv_input_sex;
    @BindView(R.id.tv_input_name)
    TextView tv_input_name;
    @BindView(R.id.tv_input_birth)
    TextView tv_input_birth;
    @BindView(R.id.btn_complete)
    Button btn_complete;

    private String name = "";
    private String sex = "";
    private String head = "";
    // Birthday; year -1 means not chosen. month is 1-12.
    private int year = -1, month, day;

    @Override
    protected int getLayout() {
        return R.layout.activity_input_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // MainActivity has finished, so swiping back would leave the app.
        getSwipeBackLayout().setEnableGesture(false);
    }

    @OnClick({R.id.btn_complete, R.id.cls_input_name, R.id.cls_input_birth, R.id.cls_input_sex, R.id.tv_skip_input, R.id.ll_head_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cls_input_name:
                // The dialog opens with the current name, so a second edit starts from the first
                // one's text.
                showNameDialog(this, name, text -> {
                    name = text;
                    tv_input_name.setText(text);
                });
                break;
            case R.id.cls_input_birth:
                showDateDialog(this, year, month, day, (y, m, d) -> {
                    year = y;
                    month = m;
                    day = d;
                    tv_input_birth.setText(formatDate(y, m, d));
                });
                break;
            case R.id.cls_input_sex:
                showSexDialog(this, text -> {
                    sex = text;
                    tv_input_sex.setText(text);
                });
                break;
            case R.id.ll_head_input:
                pickPicture(this, REQUEST_PICTURE);
                break;
            case R.id.btn_complete:
                // Only the name is required; a blank dialog entry was trimmed to "" and fails
                // here.
                if ("".equals(name)) {
                    CommonUtil.showToast(this, "请输入宝宝小名");
                    return;
                }
                PreferenceUtil.put("babyName", name);
                // Sex, birthday and head are written only when chosen, so keys the user skipped
                // keep whatever they held before.
                if (!"".equals(sex)) {
                    PreferenceUtil.put("sex", sex);
                }
                if (year != -1) {
                    PreferenceUtil.put("year", year);
                    PreferenceUtil.put("month", month);
                    PreferenceUtil.put("day", day);
                }
                if (!"".equals(head)) {
                    PreferenceUtil.put("babyHead", head);
                }
                goHome();
                break;
            case R.id.tv_skip_input:
                goHome();
                break;
        }
    }

    private void goHome() {
        // The flag is set on both the complete and the skip path, even when nothing else was
        // saved.
        PreferenceUtil.put("noFirst", true);
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing drops this screen, so going back from HomeActivity does not return here.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without a uri leaves head unchanged; so does a failed copy.
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = copyPicture(this, data.getData());
            if (path != null) {
                head = path;
                showHead(iv_my_head, iv_default_head, head);
            }
        }
    }

    /**
     * Shows the head picture at path in head and hides the default head; with no picture the
     * default head shows.
     */
    public static void showHead(ImageView head, ImageView defaultHead, String path) {
        if (path == null || "".equals(path)) {
            head.setVisibility(View.GONE);
            defaultHead.setVisibility(View.VISIBLE);
            return;
        }
        head.setVisibility(View.VISIBLE);
        defaultHead.setVisibility(View.GONE);
        // Glide.with(head) ties the load to the view's lifecycle, and the circle crop makes the
        // head round.
        Glide.with(head).load(path).apply(RequestOptions.circleCropTransform()).into(head);
    }

    /**
     * Callback for the name and sex dialogs; it receives the trimmed name or the chosen SEXES
     * entry.
     */
    interface OnText {
        void onText(String text);
    }

    /**
     * Callback for showDateDialog, which hands it the picked date with the month already shifted
     * back to 1-12.
     */
    public interface OnDate {
        /** month is 1-12 */
        void onDate(int year, int month, int day);
    }

    static void showNameDialog(Context context, String name, OnText onText) {
        EditText editText = new EditText(context);
        editText.setSingleLine();
        editText.setHint("宝宝小名");
        // The filter caps the name at 10 characters while typing, and setText below passes through
        // it too.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        editText.setText(name);
        // Putting the cursor after any preset text lets the user keep typing at the end.
        editText.setSelection(editText.length());
        new AlertDialog.Builder(context)
                .setTitle("宝宝小名")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> onText.onText(editText.getText().toString().trim()))
                .show();
    }

    static void showSexDialog(Context context, OnText onText) {
        new AlertDialog.Builder(context)
                .setTitle("宝宝性别")
                .setItems(SEXES, (dialog, which) -> onText.onText(SEXES[which]))
                .show();
    }

    /**
     * Date picker starting from year/month/day (month 1-12), or from today when year is -1.
     */
    public static void showDateDialog(Context context, int year, int month, int day, OnDate onDate) {
        if (year == -1) {
            Calendar ca = Calendar.getInstance();
            year = ca.get(Calendar.YEAR);
            month = ca.get(Calendar.MONTH) + 1;
            day = ca.get(Calendar.DATE);
        }
        // DatePickerDialog counts months 0-11, so month 12 goes in as 11 and a picked 11 comes
        // back out as 12.
        new DatePickerDialog(context, (picker, y, m, d) -> onDate.onDate(y, m + 1, d), year, month - 1, day).show();
    }

    /** "yyyy-MM-dd", the form CardItem.time and UserRecordInfo.time keep. */
    static String formatDate(int year, int month, int day) {
        // Locale.US keeps the digits ASCII; month 3 and day 7 come out as 03 and 07, and each part
        // is padded with zeros to its width.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /**
     * Opens the gallery to pick one picture; falls back to the document picker.
     */
    static void pickPicture(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // ACTION_PICK on the images collection opens the gallery; the result uri arrives in
        // onActivityResult under requestCode.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.setType("image/*");
            // CATEGORY_OPENABLE asks only for uris that can be opened as a stream, which
            // copyPicture needs.
            content.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                activity.startActivityForResult(content, requestCode);
            } catch (ActivityNotFoundException e2) {
                CommonUtil.showToast(activity, "没有可用的相册");
            }
        }
    }

    /**
     * Copies the picked picture into the app's files, since the picker's grant on the uri does
     * not outlive this screen. Returns the file path, or null when it cannot be read.
     */
    static String copyPicture(Context context, Uri uri) {
        File dir = new File(context.getFilesDir(), "picture");
        dir.mkdirs();
        // The name uses the current time in milliseconds and a .jpg ending whatever the picked
        // format is.
        File file = new File(dir, "pic_" + System.currentTimeMillis() + ".jpg");
        // The output file is created before the input is checked, so each failure path below
        // deletes it to leave no empty file.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                file.delete();
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            file.delete();
            CommonUtil.showToast(context, "图片读取失败");
            return null;
        }
    }
}
