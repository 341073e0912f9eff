/*
 * Lets the user name a new record card and pick its date, then saves it as a CardItem and closes.
 * The date starts from the values stored under mYear, mMonth and mDay, each falling back to
 * today's part, and the date dialog and the formatting come from InputInfoActivity's static
 * helpers.
 */
package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.Calendar;

/**
 * 新建记录卡片：名称和日期（从 HomeActivity 存下的 mYear/mMonth/mDay 开始）。
 */
public class CustomsBuildActivity extends BaseActivity {
    @BindView(R.id.et_build_title)
    EditText et_build_title;
    @BindView(R.id.tv_build_time)
    TextView tv_build_time;

    // month is 1-12, as HomeActivity stores it.
    private int year, month, day;

    @Override
    protected int getLayout() {
        return R.layout.activity_customs_build;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Calendar ca = Calendar.getInstance();
        year = PreferenceUtil.getInt("mYear", ca.get(Calendar.YEAR));
        // Calendar months run 0-11, so one is added to match the 1-12 month kept here.
        month = PreferenceUtil.getInt("mMonth", ca.get(Calendar.MONTH) + 1);
        day = PreferenceUtil.getInt("mDay", ca.get(Calendar.DATE));
        tv_build_time.setText(InputInfoActivity.formatDate(year, month, day));
    }

    @OnClick({R.id.iv_back, R.id.tv_build_time, R.id.tv_build_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_build_time:
                // The callback updates the fields as well as the label, so a later save uses the
                // picked date.
                InputInfoActivity.showDateDialog(this, year, month, day, (y, m, d) -> {
                    year = y;
                    month = m;
                    day = d;
                    tv_build_time.setText(InputInfoActivity.formatDate(y, m, d));
                });
                break;
            case R.id.tv_build_save:
                String title = et_build_title.getText().toString().trim();
                // The title was trimmed, so a name of only spaces is rejected too and nothing is
                // saved.
                if ("".equals(title)) {
                    CommonUtil.showToast(this, "请输入卡片名称");
                    return;
                }
                CardItem cardItem = new CardItem();
                cardItem.setTitle(title);
                // The time is stored as the same zero-padded text shown in tv_build_time.
                cardItem.setTime(InputInfoActivity.formatDate(year, month, day));
                cardItem.save();
                finish();
                break;
        }
    }
}
