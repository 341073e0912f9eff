/*
 * Shows a just-saved record as a card and lets the user share it as plain text. Title, time,
 * place, remark and picture path are read from the extras. An empty place or remark hides its row,
 * and an empty picture path hides the image. The pro entry is visible only while CommonUtil.isVip
 * is false; proPushUi sets it at start and again whenever the ProDialog listener fires.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.ProDialog;

/**
 * 记录添加成功：把刚保存的记录显示成分享卡片（HomeActivity.intentGo 打开，请求码 111）。
 */
public class AddDetailSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_success_title)
    TextView tv_success_title;
    @BindView(R.id.tv_success_time)
    TextView tv_success_time;
    @BindView(R.id.tv_success_address)
    TextView tv_success_address;
    @BindView(R.id.tv_success_remake)
    TextView tv_success_remake;
    @BindView(R.id.iv_success_picture)
    ImageView iv_success_picture;
    @BindView(R.id.cl_success_pro)
    ConstraintLayout cl_success_pro;

    /**
     * Created with this activity as its owner; showProDialog and hideAnyLayer forward to it.
     */
    private final ProDialog proDialog = new ProDialog(this);
    private String title, remake, photoAddress, remakeAddress, time;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_detail_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Missing extras are read as an empty bundle, so every field defaults to "" rather than
        // null.
        if (extras == null) extras = new Bundle();
        title = extras.getString("Title", "");
        remake = extras.getString("Remake", "");
        photoAddress = extras.getString("PhotoAddress", "");
        remakeAddress = extras.getString("RemakeAddress", "");
        time = extras.getString("Time", "");
        tv_success_title.setText(title);
        tv_success_time.setText(time);
        setOptional(tv_success_address, remakeAddress);
        setOptional(tv_success_remake, remake);
        // The image is hidden instead of loading from an empty path.
        if ("".equals(photoAddress)) {
            iv_success_picture.setVisibility(View.GONE);
        } else {
            iv_success_picture.setVisibility(View.VISIBLE);
            Glide.with(this).load(photoAddress).centerCrop().into(iv_success_picture);
        }
        proDialog.setOnProListener(this::proPushUi);
        proPushUi();
    }

    /**
     * Sets the text and hides the view when the text is null or empty, so a blank field takes no
     * space.
     */
    private static void setOptional(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.tv_success_share, R.id.cl_success_pro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_success_share:
                share();
                break;
            case R.id.cl_success_pro:
                showProDialog(false);
                break;
        }
    }

    private void share() {
        StringBuilder text = new StringBuilder();
        // Example: title "Walk", place "Park" and an empty remark give "Walk", a space and the
        // time, then a newline and "Park"; the remark line is skipped.
        text.append(title).append(" ").append(time);
        if (!"".equals(remakeAddress)) text.append("\n").append(remakeAddress);
        if (!"".equals(remake)) text.append("\n").append(remake);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // The chooser lets the user pick any app that accepts text/plain.
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * Shows the pro entry only while the user is not VIP; called again once the one-month task or
     * a purchase made the user VIP.
     */
    public void proPushUi() {
        // The field is null once the bindings are cleared, and the dialog listener can still call
        // this after that.
        if (cl_success_pro == null) return;
        cl_success_pro.setVisibility(CommonUtil.isVip() ? View.GONE : View.VISIBLE);
    }

    public void showProDialog(boolean isTask) {
        proDialog.show(isTask);
    }

    public void hideAnyLayer() {
        proDialog.hide();
    }
}
