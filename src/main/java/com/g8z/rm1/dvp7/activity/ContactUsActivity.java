/*
 * Shows the app icon, the app name and the company name, with a back button and a feedback entry
 * that opens the library's feedback page.
 */
package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;

/**
 * 联系我们：公司名称和意见反馈入口
 */
public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.iv_contact_icon)
    ImageView iv_contact_icon;
    @BindView(R.id.tv_contact_app)
    TextView tv_contact_app;
    @BindView(R.id.tv_contact_company)
    TextView tv_contact_company;

    @Override
    protected int getLayout() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Asks the bar helper inherited from BaseActivity for dark status-bar icons.
        mImmersionBar.statusBarDarkFont(true, 0.0F).init();
        // Icon and company come from CommonUtil; the name is the installed app's label.
        iv_contact_icon.setImageResource(CommonUtil.getAppIcon());
        tv_contact_app.setText(AppUtils.getAppName());
        tv_contact_company.setText(CommonUtil.getAppCompany());
    }

    @OnClick({R.id.iv_contact_back, R.id.tv_contact_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_contact_back:
                finish();
                break;
            case R.id.tv_contact_feedback:
                // Opens the feedback URL type of the bafenyi library.
                BFYMethod.openUrl(this, UrlType.UrlTypeFeedBack);
                break;
        }
    }
}
