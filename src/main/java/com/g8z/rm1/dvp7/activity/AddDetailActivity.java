/*
 * Collects one record for the card whose title arrives in the "title" extra: a picture, a place, a
 * date and a remark. initView fills in the title and today's date. Clicks open the date dialog and
 * picture picker shared from InputInfoActivity, and onActivityResult copies the chosen picture and
 * shows it. save refuses a record with no picture, place or remark; otherwise it stores a
 * UserRecordInfo, sets two preference flags and returns the same values as result extras before
 * finishing. The date fields and photoAddress are the state that the dialog, the picker and save
 * share.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.Calendar;

/**
 * 在一张卡片下添加一条记录：图片、地点、日期、备注。
 * Started by HomeFragment for a result: on save it answers with the record's values, which
 * HomeFragment hands to HomeActivity.intentGo (the success screen, request 111).
 */
public class AddDetailActivity extends BaseActivity {
    @BindView(R.id.tv_detail_title)
    TextView tv_detail_title;
    @BindView(R.id.tv_detail_upload_picture)
    TextView tv_detail_upload_picture;
    @BindView(R.id.et_detail_address)
    EditText et_detail_address;
    @BindView(R.id.tv_add_detail_time)
    TextView tv_add_detail_time;
    @BindView(R.id.et_detail_remake)
    EditText et_detail_remake;
    @BindView(R.id.iv_detail_upload_picture)
    ImageView iv_detail_upload_picture;
    @BindView(R.id.csl_add_detail_main)
    ConstraintLayout csl_add_detail_main;
    @BindView(R.id.cc_detail_upload_picture)
    ConstraintLayout cc_detail_upload_picture;
    @BindView(R.id.slv_add_detail)
    ScrollView slv_add_detail;
    @BindView(R.id.tv_detail_save)
    TextView tv_detail_save;
    @BindView(R.id.tv_detail_cancel)
    TextView tv_detail_cancel;

    private String title;
    /**
     * Empty until a picked picture has been copied, and save treats empty as no picture.
     */
    private String photoAddress = "";
    // month is 1-12.
    private int year, month, day;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra becomes an empty title, so neither the record nor the result carries
        // null.
        title = getIntent().getStringExtra("title");
        if (title == null) title = "";
        tv_detail_title.setText(title);
        Calendar ca = Calendar.getInstance();
        year = ca.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January (0) is stored as 1 to match the 1-12 range used
        // here.
        month = ca.get(Calendar.MONTH) + 1;
        day = ca.get(Calendar.DATE);
        tv_add_detail_time.setText(InputInfoActivity.formatDate(year, month, day));
    }

    @OnClick({R.id.tv_add_detail_time, R.id.cc_detail_upload_picture, R.id.tv_detail_save, R.id.tv_detail_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_detail_time:
                // The dialog opens at the current choice, and its callback updates the shared date
                // fields that save reads later.
                InputInfoActivity.showDateDialog(this, year, month, day, (y, m, d) -> {
                    year = y;
                    month = m;
                    day = d;
                    tv_add_detail_time.setText(InputInfoActivity.formatDate(y, m, d));
                });
                break;
            case R.id.cc_detail_upload_picture:
                // The pick comes back through onActivityResult with REQUEST_PICTURE.
                InputInfoActivity.pickPicture(this, InputInfoActivity.REQUEST_PICTURE);
                break;
            case R.id.tv_detail_save:
                save();
                break;
            case R.id.tv_detail_cancel:
                finish();
                break;
        }
    }

    private void save() {
        String address = et_detail_address.getText().toString().trim();
        String remake = et_detail_remake.getText().toString().trim();
        // A record needs at least one of these three, because the date alone is not enough. For
        // example, a blank place and remark with a picture chosen passes.
        if ("".equals(address) && "".equals(remake) && "".equals(photoAddress)) {
            CommonUtil.showToast(this, "请添加图片、地点或备注");
            return;
        }
        // The stored text and the derived timeNum come from the same formatted date, so both
        // describe the same day.
        String time = InputInfoActivity.formatDate(year, month, day);
        UserRecordInfo record = new UserRecordInfo();
        record.setTitle(title);
        record.setTime(time);
        record.setTimeNum(CommonUtil.getTimeNum(time));
        record.setPhotoAddress(photoAddress);
        record.setRecordAddress(address);
        record.setRemake(remake);
        // Share type 0 is both saved here and sent back below, so the result screen sees the same
        // value as the stored record.
        record.setPhotoShareType(0);
        record.save();
        // Both flags are set to true after every successful save.
        PreferenceUtil.put("pushRemake", true);
        PreferenceUtil.put("redTips", true);

        // The same extras HomeActivity.intentGo passes to AddDetailSuccessActivity.
        Intent data = new Intent();
        data.putExtra("Title", title);
        data.putExtra("Remake", remake);
        data.putExtra("PhotoAddress", photoAddress);
        data.putExtra("RemakeAddress", address);
        data.putExtra("Time", time);
        data.putExtra("photoShareType", 0);
        // Only this path sets RESULT_OK; cancel finishes without setting a result.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picture is ignored if the pick was cancelled or returned no Uri.
        if (requestCode == InputInfoActivity.REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = InputInfoActivity.copyPicture(this, data.getData());
            // A null path means the copy failed, and any earlier picture stays in place.
            if (path != null) {
                photoAddress = path;
                tv_detail_upload_picture.setText("点击更换图片");
                Glide.with(this).load(path).centerCrop().into(iv_detail_upload_picture);
            }
        }
    }
}
