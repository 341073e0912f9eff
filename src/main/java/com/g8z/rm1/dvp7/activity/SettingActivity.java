/*
 * Settings screen. On creation it fills in the price, theme label and pro-card background, decides
 * whether the pro card shows, and sets up the more-apps banner. onResume rechecks pro status and
 * the privacy-policy dot. Taps pass through one switch to the library's URL, share and score
 * calls, the pro dialog, the about page, or a bottom-sheet theme picker. A theme pick is stored
 * under "theme" and then read back by showTheme, so the label and card background follow the
 * stored value.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.MoreAppHolder;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.ProDialog;
import com.ms.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;

import skin.support.SkinCompatManager;

/**
 * 设置页：每一项与 SettingFragment 中同一 id 的行为相同
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_setting_theme)
    TextView tv_setting_theme;
    @BindView(R.id.tv_setting_suggestion)
    TextView tv_setting_suggestion;
    @BindView(R.id.tv_setting_reputation)
    TextView tv_setting_reputation;
    @BindView(R.id.tv_setting_share)
    TextView tv_setting_share;
    @BindView(R.id.tv_setting_about)
    TextView tv_setting_about;
    @BindView(R.id.csl_setting_pro)
    ConstraintLayout csl_setting_pro;
    @BindView(R.id.rly_moreapp)
    ConstraintLayout rly_moreapp;
    @BindView(R.id.tv_setting_price)
    TextView tv_setting_price;
    @BindView(R.id.tv_setting_theme_one)
    TextView tv_setting_theme_one;
    @BindView(R.id.tv_restore)
    TextView tv_restore;
    @BindView(R.id.banner_more)
    Banner banner_more;
    @BindView(R.id.cl_more_1)
    ConstraintLayout cl_more_1;
    @BindView(R.id.cl_banner)
    ConstraintLayout cl_banner;
    @BindView(R.id.iv_policy_tips)
    ImageView iv_policy_tips;

    /**
     * Created at field initialization with this activity as its context. The pro card opens it,
     * the restore link calls its restore, and hideAnyLayer closes it.
     */
    private final ProDialog proDialog = new ProDialog(this);

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Dark status-bar icons, for a light page background.
        mImmersionBar.statusBarDarkFont(true, 0.0F).init();
        tv_setting_price.setText(CommonUtil.getPrice());
        showTheme();
        setProVisible();
        BFYMethod.setShowMoreApp(rly_moreapp);
        // The banner shows the config's more-apps pictures, as SettingFragment's pager does; with
        // none, or once the user has closed it, it stays closed.
        List<String> pics = BFYConfig.getMoreAppPics();
        // Any one condition is enough to hide the whole banner block: the stored close flag, a
        // null picture list or an empty one.
        if (PreferenceUtil.getBoolean("isBannerClose", false) || pics == null || pics.isEmpty()) {
            cl_more_1.setVisibility(View.GONE);
        } else {
            // Each picture becomes one page drawn by MoreAppHolder, and the offscreen limit is set
            // to the page count.
            List<Object> pages = new ArrayList<>(pics);
            banner_more.setPages(pages, new MoreAppHolder())
                    .setOffscreenPageLimit(pages.size())
                    .setBannerStyle(0).start();
        }
        // The "you are pro" dialog closing means the purchase or restore went through.
        proDialog.setOnProListener(this::setProVisible);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume as well as in initView, so the pro card and restore link
        // update after returning from another page.
        setProVisible();
        // The dot is hidden only when the stored value equals the value in the config.
        iv_policy_tips.setVisibility(PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))
                ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Real VIP users get no pro card and no restore link.
     */
    private void setProVisible() {
        // Skips the update when the views are not bound, which is when this field is null.
        if (csl_setting_pro == null) return;
        boolean vip = CommonUtil.isRealVip();
        csl_setting_pro.setVisibility(vip ? View.GONE : View.VISIBLE);
        // The restore link uses INVISIBLE and keeps its layout space, while the pro card uses GONE
        // and collapses.
        tv_restore.setVisibility(vip ? View.INVISIBLE : View.VISIBLE);
    }

    public void showProDialog(boolean isTask) {
        // isTask goes to ProDialog.show unchanged. This screen's own pro card passes false.
        proDialog.show(isTask);
    }

    public void hideAnyLayer() {
        proDialog.hide();
    }

    @OnClick({R.id.csl_setting_pro, R.id.rly_moreapp, R.id.tv_restore, R.id.rly_l_about, R.id.rly_share, R.id.rly_score,
            R.id.rly_feedback, R.id.rly_theme_change, R.id.iv_about_back, R.id.iv_more_app_close})
    public void onViewClicked(View view) {
        // Taps that open a page, a dialog or an external flow return early on a fast repeat tap
        // through isFastClick. Back, banner close, feedback and the theme picker skip that check.
        switch (view.getId()) {
            case R.id.iv_about_back:
                finish();
                break;
            case R.id.iv_more_app_close:
                // The flag is persisted, so initView keeps the banner hidden on later visits too.
                PreferenceUtil.put("isBannerClose", true);
                cl_more_1.setVisibility(View.GONE);
                break;
            case R.id.rly_feedback:
                BFYMethod.openUrl(this, UrlType.UrlTypeFeedBack);
                break;
            case R.id.rly_theme_change:
                showThemeDialog();
                break;
            case R.id.csl_setting_pro:
                if (isFastClick()) return;
                showProDialog(false);
                break;
            case R.id.tv_restore:
                if (isFastClick()) return;
                proDialog.restore();
                break;
            case R.id.rly_moreapp:
                if (isFastClick()) return;
                BFYMethod.openUrl(this, UrlType.UrlTypeMoreApp);
                break;
            case R.id.rly_share:
                if (isFastClick()) return;
                BFYMethod.share(this);
                break;
            case R.id.rly_score:
                if (isFastClick()) return;
                BFYMethod.score(this);
                break;
            case R.id.rly_l_about:
                if (isFastClick()) return;
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }

    private void showThemeDialog() {
        // Taps outside are ignored, so the sheet closes only through the cancel control or a
        // colour pick. Each pick dismisses the sheet before it applies the theme.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_change_theme)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black99))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .onClickToDismiss(R.id.cl_theme_cancel)
                .onClick(R.id.iv_theme_blue, (anyLayer, v) -> {
                    anyLayer.dismiss();
                    changeTheme("blue");
                })
                .onClick(R.id.iv_theme_yellow, (anyLayer, v) -> {
                    anyLayer.dismiss();
                    changeTheme("yellow");
                })
                .onClick(R.id.iv_theme_red, (anyLayer, v) -> {
                    anyLayer.dismiss();
                    changeTheme("red");
                })
                .show();
    }

    /**
     * Stores the theme and switches the skin the way SettingFragment does; "isChange" makes
     * HomeActivity refresh the home page when it comes back.
     */
    private void changeTheme(String theme) {
        PreferenceUtil.put("theme", theme);
        // Any value other than "blue" and "red" gets the default skin. For example, the yellow
        // pick stores "yellow", calls restoreDefaultTheme, and showTheme then shows 温馨黄 because
        // neither branch there matches.
        if (theme.equals("blue")) {
            SkinCompatManager.getInstance().loadSkin("bluetheme", 1);
        } else if (theme.equals("red")) {
            SkinCompatManager.getInstance().loadSkin("pinktheme", 1);
        } else {
            SkinCompatManager.getInstance().restoreDefaultTheme();
        }
        PreferenceUtil.put("isChange", true);
        showTheme();
    }

    private void showTheme() {
        // An unset theme also falls to the last branch, so the label and background match the
        // default skin.
        String theme = PreferenceUtil.getString("theme", "");
        if (theme.equals("red")) {
            tv_setting_theme_one.setText("可爱红");
            csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_pinktheme);
        } else if (theme.equals("blue")) {
            tv_setting_theme_one.setText("青春蓝");
            csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_bluetheme);
        } else {
            tv_setting_theme_one.setText("温馨黄");
            csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg);
        }
    }
}
