/*
 * Drives the About/settings screen. initBaseView fills the app name, version line and icon,
 * restores the saved theme label and banner background, and sets pro-banner visibility from the
 * VIP check. onResume repeats that visibility check and shows a policy dot when the stored policy
 * value differs from the remote one. All clicks pass one handler with a one-second guard. The
 * theme dialog saves the chosen key to preferences, swaps the skin, and asks the host HomeActivity
 * to refresh.
 */
package com.g8z.rm1.dvp7.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.g8z.rm1.dvp7.activity.AboutNoticeActivity;
import com.g8z.rm1.dvp7.activity.ContactUsActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import skin.support.SkinCompatManager;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.tv_about_title_en)
    TextView tv_about_title_en;
    @BindView(R.id.tv_about_version)
    TextView tv_about_version;
    @BindView(R.id.iv_icon_app)
    ImageView iv_icon_app;
    @BindView(R.id.iv_policy_tips)
    ImageView iv_policy_tips;
    @BindView(R.id.iv_new_update)
    ImageView iv_new_update;
    //标记多次点击
    private long currentTime = 0;
    @BindView(R.id.csl_setting_pro)
    ConstraintLayout csl_setting_pro;
    @BindView(R.id.tv_setting_theme_one)
    TextView tv_setting_theme_one;
    @BindView(R.id.tv_restore)
    TextView tv_restore;

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        // Concatenating with an empty string turns a null app name into the text "null" instead of
        // throwing.
        tv_about_title_en.setText(AppUtils.getAppName() + "");
        // This produces text of the form "Version <versionName> / <rely version>", where the
        // second part is whatever BFYMethod returns for BuildConfig.relyVersion.
        tv_about_version.setText("Version " + CommonUtil.getVersionName(requireContext()) + " / " + BFYMethod.getRelyVersion(BuildConfig.relyVersion));
        iv_icon_app.setImageResource(CommonUtil.getAppIcon());
        showUpdateTips();
        // An empty string means no theme was ever chosen. The block is then skipped, so the
        // layout's own label and background stay.
        String theme = PreferenceUtil.getString("theme", "");
        if (!"".equals(theme)) {
            // "red" pairs with the pink drawable. Any non-empty value other than "red" or "blue"
            // falls back to the same yellow label and background as "yellow".
            if (theme.equals("red")) {
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_pinktheme);
                tv_setting_theme_one.setText("可爱红");
            } else if (theme.equals("blue")) {
                tv_setting_theme_one.setText("青春蓝");
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_bluetheme);
            } else if (theme.equals("yellow")) {
                tv_setting_theme_one.setText("温馨黄");
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg);
            } else {
                tv_setting_theme_one.setText("温馨黄");
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg);
            }
        }

        // This runs last so the banner and restore link match the current VIP state on first
        // display.
        setProVisible();
    }

    /**
     * Returns early while csl_setting_pro is null, which is its state before binding or after
     * unbind clears it. VIP users lose the banner from the layout (GONE), while the restore link
     * keeps its space (INVISIBLE).
     */
    public void setProVisible() {
        if (csl_setting_pro == null) return;
        if (CommonUtil.isRealVip()) {
            csl_setting_pro.setVisibility(View.GONE);
            tv_restore.setVisibility(View.INVISIBLE);
        } else {
            csl_setting_pro.setVisibility(View.VISIBLE);
            tv_restore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checking VIP here lets a status change made while the screen was hidden show up when
        // it returns.
        setProVisible();
        //由后台控制是否显示红点
        if (!PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "")))
            iv_policy_tips.setVisibility(View.VISIBLE);
        else iv_policy_tips.setVisibility(View.INVISIBLE);
    }

    /**
     * Every clickable view bound in the layout routes here, and the switch picks the action by
     * view id.
     */
    @OnClick({R.id.rly_theme_change, R.id.rl_about_update, R.id.rl_setting_score, R.id.rl_setting_invited, R.id.rl_test_google, R.id.rl_about_notice, R.id.csl_setting_pro,R.id.tv_restore})
    public void onViewClicked(View view) {
        // A tap within 1000 ms of the last accepted tap is dropped. For example, taps at 0 ms and
        // 600 ms run only the first, while a tap at 1200 ms runs. Because currentTime starts at 0,
        // the first tap always passes.
        if (System.currentTimeMillis() - currentTime < 1000) {//避免重复点击
            return;
        }
        // The timestamp updates only on accepted taps, so the window counts from the last handled
        // click, not the last attempt.
        currentTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.tv_restore:
                ((HomeActivity)requireActivity()).checkrestore();
                break;
            case R.id.rly_theme_change:
                showThemeDialog();
                break;
            case R.id.csl_setting_pro:
                ((HomeActivity) requireContext()).showProDialog(false);
                break;
            case R.id.rl_about_notice:
                startActivity(new Intent(requireContext(), AboutNoticeActivity.class));
                break;
            case R.id.rl_about_update:
                // The check runs asynchronously. Any result other than ShowUpdateTypeNone starts
                // updateApk, and None shows the "already latest" toast.
                BFYMethod.getUpdateType(false, true, new BFYMethodListener.GetUpdateResult() {
                    @Override
                    public void onResult(ShowUpdateType type) {
                        if (type != ShowUpdateType.ShowUpdateTypeNone) {
                            BFYMethod.updateApk(requireContext());
                        } else {
                            Toast.makeText(requireContext(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.rl_setting_score:
                startActivity(new Intent(requireContext(), ContactUsActivity.class));
                break;
            case R.id.rl_setting_invited:
                // The context must be a BaseActivity for this cast, the same as in the privacy
                // case below.
                BFYMethod.openUrl((BaseActivity) requireContext(), UrlType.UrlTypeUserAgreement);
                break;
            case R.id.rl_test_google:
                // Saving the current remote policy value before opening the page makes the two
                // values equal, so the next onResume hides the red dot.
                PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
                BFYMethod.openUrl((BaseActivity) requireContext(), UrlType.UrlTypePrivacy);
                break;
        }
    }

    /**
     * 主题修改提示框
     */
    private void showThemeDialog() {
        // Opens a bottom-anchored layer that outside taps do not dismiss; only cl_theme_cancel or
        // a swatch closes it. Each swatch handler dismisses the layer, sets the label, saves the
        // "theme" key read by initBaseView, sets the banner drawable, swaps the skin, then calls
        // HomeActivity's updateUi and notifychange in that order.
        AnyLayer.with(getContext())
                .contentView(R.layout.dialog_change_theme)
                .backgroundColorInt(ContextCompat.getColor(getContext(), R.color.black99))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .onClickToDismiss(R.id.cl_theme_cancel)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {

                    }
                })
                .onClick(R.id.iv_theme_blue, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                        tv_setting_theme_one.setText("青春蓝");
                        PreferenceUtil.put("theme", "blue");
                        csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_bluetheme);

                        // The "bluetheme" skin pairs with the "blue" key saved above. initBaseView
                        // itself restores only the label and background, not the skin.
                        SkinCompatManager.getInstance().loadSkin("bluetheme", 1);
                        ((HomeActivity) requireActivity()).updateUi();
                        ((HomeActivity) requireActivity()).notifychange();
                    }
                })
                .onClick(R.id.iv_theme_yellow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                        tv_setting_theme_one.setText("温馨黄");
                        PreferenceUtil.put("theme", "yellow");
                        csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg);

                        // Yellow restores the default theme instead of loading a named skin, so
                        // the unskinned look is the yellow one.
                        SkinCompatManager.getInstance().restoreDefaultTheme();
                        ((HomeActivity) requireActivity()).updateUi();
                        ((HomeActivity) requireActivity()).notifychange();
                    }
                })
                .onClick(R.id.iv_theme_red, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                        tv_setting_theme_one.setText("可爱红");
                        PreferenceUtil.put("theme", "red");
                        csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_pinktheme);


                        // Red maps to the "pinktheme" skin and the pinktheme drawable, even though
                        // the saved key is "red".
                        SkinCompatManager.getInstance().loadSkin("pinktheme", 1);
                        ((HomeActivity) requireActivity()).updateUi();
                        ((HomeActivity) requireActivity()).notifychange();
                    }
                })
                .show();
    }

    /**
     * Reads the static App.isOldUpdate flag only from initBaseView. onResume does not refresh it,
     * so the dot keeps its state until the view is rebuilt.
     */
    private void showUpdateTips() {
        if (App.isOldUpdate) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else iv_new_update.setVisibility(View.INVISIBLE);
    }


}
