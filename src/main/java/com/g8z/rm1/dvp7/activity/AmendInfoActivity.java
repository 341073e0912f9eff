/*
 * Edits the baby's name, birthday, sex and head picture, loading each from preferences at start.
 * Dialogs and the picture picker from InputInfoActivity change only the local fields and the
 * matching views. Nothing is stored until save is tapped. Save requires a name, writes the
 * birthday only if one is set, and marks the profile as changed before finishing.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

/**
 * 修改宝宝信息：小名、生日、性别、头像，打开时填入已保存的值。
 */
public class AmendInfoActivity extends BaseActivity {
    @BindView(R.id.tv_amend_name)
    TextView tv_amend_name;
    @BindView(R.id.tv_amend_birth)
    TextView tv_amend_birth;
    @BindView(R.id.tv_amend_sex)
    TextView tv_amend_sex;
    @BindView(R.id.iv_amend_head)
    ImageView iv_amend_head;
    @BindView(R.id.iv_amend_default_head)
    ImageView iv_amend_default_head;

    private String name;
    private String sex;
    /**
     * Path of the copied head picture, or empty for the default head.
     */
    private String head;
    // Birthday; year -1 means not set. month is 1-12.
    private int year, month, day;

    @Override
    protected int getLayout() {
        return R.layout.activity_amend_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        name = PreferenceUtil.getString("babyName", "");
        sex = PreferenceUtil.getString("sex", "");
        head = PreferenceUtil.getString("babyHead", "");
        year = PreferenceUtil.getInt("year", -1);
        // Month and day default to 1, so a birthday picked from scratch starts at a valid day;
        // only year decides whether a birthday is set.
        month = PreferenceUtil.getInt("month", 1);
        day = PreferenceUtil.getInt("day", 1);
        tv_amend_name.setText(name);
        tv_amend_sex.setText(sex);
        // With no stored birthday, the field keeps its layout text.
        if (year != -1) {
            tv_amend_birth.setText(InputInfoActivity.formatDate(year, month, day));
        }
        // Shown before any change, so the screen starts from the stored picture or the default
        // one.
        InputInfoActivity.showHead(iv_amend_head, iv_amend_default_head, head);
    }

    @OnClick({R.id.iv_back, R.id.cls_amend_name, R.id.cls_amend_birth, R.id.cls_amend_sex, R.id.ll_amend_head, R.id.tv_amend_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cls_amend_name:
                // The dialogs only update local fields, so leaving without save discards every
                // change.
                InputInfoActivity.showNameDialog(this, name, text -> {
                    name = text;
                    tv_amend_name.setText(text);
                });
                break;
            case R.id.cls_amend_birth:
                InputInfoActivity.showDateDialog(this, year, month, day, (y, m, d) -> {
                    year = y;
                    month = m;
                    day = d;
                    tv_amend_birth.setText(InputInfoActivity.formatDate(y, m, d));
                });
                break;
            case R.id.cls_amend_sex:
                InputInfoActivity.showSexDialog(this, text -> {
                    sex = text;
                    tv_amend_sex.setText(text);
                });
                break;
            case R.id.ll_amend_head:
                InputInfoActivity.pickPicture(this, InputInfoActivity.REQUEST_PICTURE);
                break;
            case R.id.tv_amend_save:
                // An empty name blocks the save; sex and head are written even when they are
                // empty.
                if ("".equals(name)) {
                    CommonUtil.showToast(this, "请输入宝宝小名");
                    return;
                }
                PreferenceUtil.put("babyName", name);
                PreferenceUtil.put("sex", sex);
                PreferenceUtil.put("babyHead", head);
                // Example: with no stored birthday and none picked, year stays -1 and the stored
                // year, month and day are left untouched.
                if (year != -1) {
                    PreferenceUtil.put("year", year);
                    PreferenceUtil.put("month", month);
                    PreferenceUtil.put("day", day);
                }
                // HomeActivity.onResume refreshes the home header when this is set.
                PreferenceUtil.put("isChange", true);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == InputInfoActivity.REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = InputInfoActivity.copyPicture(this, data.getData());
            // A failed copy returns null and keeps the current head.
            if (path != null) {
                head = path;
                InputInfoActivity.showHead(iv_amend_head, iv_amend_default_head, head);
            }
        }
    }
}
