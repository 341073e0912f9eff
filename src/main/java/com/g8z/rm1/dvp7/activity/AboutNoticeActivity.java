package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;

public class AboutNoticeActivity extends BaseActivity {
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_disclaimer)
    TextView tv_disclaimer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both texts come from CommonUtil and AppUtils at runtime. The disclaimer puts the app
        // name in corner brackets at its start.
        tv_company_name.setText("Copyright © "+ CommonUtil.getAppCompany());
        tv_disclaimer.setText("「"+AppUtils.getAppName()+"」APP的所有图片版权均归本公司所有，未经允许不可引用或转载，违者将追究法律责任，本公司享有最终解释权。");
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_about_notice;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
