/*
 * Shows the About screen: app name, icon and version line, a dot that flags an unseen privacy
 * policy, and rows that open the notice, contact, agreement and privacy pages or run an update
 * check. Row taps reach onViewClicked through the ButterKnife binding. The screen-opening rows
 * share the buttonClick flag, which blocks repeat taps until onResume clears it when the user
 * comes back. The update row asks BFYMethod for the update type, then shows either the bottom
 * update dialog or a toast.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.BuildConfig;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.text.SimpleDateFormat;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class AboutActivity extends BaseActivity {

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    @BindView(R.id.tv_about_version)
    TextView tv_about_version;
    @BindView(R.id.tv_about_score_en)
    TextView tv_about_score_en;
    @BindView(R.id.tv_about_invited_en)
    TextView tv_about_invited_en;
    @BindView(R.id.tv_update_en)
    TextView tv_update_en;
    @BindView(R.id.tv_about_title_en)
    TextView tv_about_title_en;
    @BindView(R.id.iv_icon_app)
    ImageView iv_icon_app;
    @BindView(R.id.iv_policy_tips)
    ImageView iv_policy_tips;
    /**
     * Set by the first tap on a row that leaves this screen and checked before each such tap, so a
     * double tap does not open two pages. onResume resets it. The back and update rows ignore it.
     */
    private boolean buttonClick = false;


    @Override
    protected void initAnylayerShow() {
        super.initAnylayerShow();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle();
        tv_about_title_en.setText(""+ AppUtils.getAppName());
        // The version line joins the app's version name and BFYMethod's rely version for
        // BuildConfig.relyVersion, with a slash between them.
        tv_about_version.setText("Version "+CommonUtil.getVersionName(this)+" / "+ BFYMethod.getRelyVersion(BuildConfig.relyVersion));

        tv_about_title_en.setText(AppUtils.getAppName());
        iv_icon_app.setImageResource(CommonUtil.getAppIcon());

        // The dot shows whenever the locally stored policy value differs from the one in
        // BFYConfig. For example, stored "a" and config "b" give VISIBLE. Tapping the privacy row
        // saves the config value, so the next visit hides it.
        if (!PreferenceUtil.getString("PrivacyPolicy","").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy",""))) {
            iv_policy_tips.setVisibility(View.VISIBLE);
        }else {
            iv_policy_tips.setVisibility(View.INVISIBLE);
        }
    }

    private void initTitle() {
        mImmersionBar.statusBarDarkFont(true, 0.0F).init();//表示状态栏字体颜色为黑色
    }

    /**
     * Bottom-anchored update dialog that a touch outside cannot dismiss. The close icon only
     * dismisses; the main button starts BFYMethod.updateApk and then dismisses.
     */
    private void showUpdateDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_new_version)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_dialog2)) // 可以设置具体颜色也可以是ContextCompat.getColor
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        Button sytScore = anyLayer.getView(R.id.syt_score);
                        addScaleTouch(sytScore);//内联动画
                    }
                })
                .onClick(R.id.iv_score_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.syt_score, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        BFYMethod.updateApk(AboutActivity.this);//自动升级
                        anyLayer.dismiss();
                    }
                })
                .show();
    }

    /**
     * Builds the same dialog as showUpdateDialog, with the same layout, close handler and update
     * handler.
     */
    private void showUpdateDialog2() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_new_version)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_dialog2)) // 可以设置具体颜色也可以是ContextCompat.getColor
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        Button sytScore = anyLayer.getView(R.id.syt_score);
                        addScaleTouch(sytScore);//内联动画
                    }
                })
                .onClick(R.id.iv_score_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.syt_score, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        BFYMethod.updateApk(AboutActivity.this);
                        anyLayer.dismiss();
                    }
                })
                .show();
    }



    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    /**
     * Single handler for every bound row. The binding class routes each listed id here, and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.iv_about_back, R.id.rl_setting_score, R.id.rl_setting_invited, R.id.rl_about_update, R.id.rl_test_google,R.id.rl_about_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_about_back:
                finish();
                break;
            case R.id.rl_about_notice://  免责申明
                if (buttonClick)
                    return;
                buttonClick=true;
                startActivity(new Intent(this, AboutNoticeActivity.class));
                break;
            case R.id.rl_about_update://  检查更新
                // The callback decides the UI. Any result other than ShowUpdateTypeNone opens the
                // update dialog; ShowUpdateTypeNone shows a toast saying the app is already
                // current.
                BFYMethod.getUpdateType(false, true, new BFYMethodListener.GetUpdateResult() {
                    @Override
                    public void onResult(ShowUpdateType showUpdateType) {
                        if (showUpdateType!= ShowUpdateType.ShowUpdateTypeNone){
                            showUpdateDialog();
                        }else {
                            Toast.makeText(AboutActivity.this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                break;
            case R.id.rl_setting_invited:// 服务协议
                if (buttonClick)
                    return;
                buttonClick=true;
                BFYMethod.openUrl(AboutActivity.this, UrlType.UrlTypeUserAgreement);

                break;
            case R.id.rl_setting_score: // 联系我们
                if (buttonClick)
                    return;
                buttonClick=true;
                startActivity(new Intent(this, ContactUsActivity.class));

                break;
            case R.id.rl_test_google: // 隐私协议
                if (buttonClick)
                    return;
                buttonClick=true;
                // Hiding the dot and saving the config policy value before the page opens keeps
                // the dot hidden on later visits until the config value changes again.
                iv_policy_tips.setVisibility(View.INVISIBLE);
                PreferenceUtil.put("PrivacyPolicy",BFYConfig.getOtherParamsForKey("PrivacyPolicy",""));
                BFYMethod.openUrl(AboutActivity.this, UrlType.UrlTypePrivacy);
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from any page a row opened lands here, so clearing the flag re-enables the
        // rows. It also runs on first show, when the flag is already false.
        buttonClick=false;
    }
}
