/*
 * Builds the settings screen. It applies the saved theme choice to a label and to the pro banner,
 * and shows or hides the pro and restore entries based on VIP status. It fills a looping carousel
 * of promotion pictures, taken from cached config or, when that is null, from a network request.
 * Taps on each row go to host activity methods, library calls or new activities. One timestamp,
 * currentTime, throttles most row taps and the carousel tap. The theme dialog writes the "theme"
 * preference that initBaseView reads. Several paths cast the host to HomeActivity, so the fragment
 * must live inside that activity.
 */
package com.g8z.rm1.dvp7.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AboutActivity;
import com.g8z.rm1.dvp7.activity.AlbumCollectActivity;
import com.g8z.rm1.dvp7.activity.AmendInfoActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.adapter.MoreAppAdapter;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.ProBean2;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.view.LoopViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import skin.support.SkinCompatManager;

import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp;

/**
 * 设置页
 */
public class SettingFragment extends BaseFragment {
    /**
     * Shown by onResume whenever the stored PrivacyPolicy value differs from the one in remote
     * config, and hidden otherwise.
     */
    @BindView(R.id.iv_policy_tips)
    ImageView iv_policy_tips;

    /**
     * Container of the promotion carousel. It is hidden for good once the user closes it, or when
     * the picture request fails.
     */
    @BindView(R.id.cl_more)
    ConstraintLayout cl_more;
    @BindView(R.id.iv_more_app_close)
    ImageView iv_more_app_close;
    @BindView(R.id.iv_more_app_ad)
    ImageView iv_more_app_ad;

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
    @BindView(R.id.tv_setting_more)
    TextView tv_setting_more;
    @BindView(R.id.csl_setting_pro)
    ConstraintLayout csl_setting_pro;
    @BindView(R.id.rly_moreapp)
    RelativeLayout rly_moreapp;
    @BindView(R.id.tv_setting_price)
    TextView tv_setting_price;

    @BindView(R.id.tv_setting_theme_one)
    TextView tv_setting_theme_one;

    /**
     * Time of the last accepted tap, shared by every throttled click case and by the carousel.
     * Clicks need a 1000 ms gap and the carousel needs 500 ms. For example, a row tap at 10000
     * stores 10000, and a tap on another row at 10800 is dropped because 800 < 1000.
     */
    private long currentTime = 0;

    @BindView(R.id.tv_restore)
    TextView tv_restore;
    /**
     * Raw picture URLs, from BFYConfig or, if that returns null, from the request callback.
     */
    private List<String> piclist = new ArrayList<>();
    /**
     * Filtered items backing the carousel adapter. Items are only appended and never cleared here.
     */
    private List<ProBean2> proAppList = new ArrayList<>();
    @BindView(R.id.vp_more_app)
    LoopViewPager vp_more_app;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle state) {

    }

    /**
     * Sets up the view in this order: theme label, pro visibility, more-apps row, carousel data,
     * carousel touch handling, then the saved close state. The close check runs last, so it hides
     * the container even after a successful load.
     */
    @Override
    protected void initBaseView(Bundle savedInstanceState) {


        // Raises the ad badge and close icon above their siblings, so the carousel does not cover
        // them.
        iv_more_app_ad.bringToFront();
        iv_more_app_close.bringToFront();
        // An empty value means no theme was ever chosen, and the layout defaults stay. Any stored
        // value other than "red" or "blue", such as "yellow", takes the default branch.
        String str = PreferenceUtil.getString("theme", "");
        if (!"".equals(str)) {//已设置过主题
            if (str.equals("red")) {
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_pinktheme);
                tv_setting_theme_one.setText("可爱红");
            } else if (str.equals("blue")) {
                tv_setting_theme_one.setText("青春蓝");
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_bluetheme);
            } else {
                tv_setting_theme_one.setText("温馨黄");
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg);
            }
        }
        setProVisible();
        showMoreApp();
        // Cached config is tried first; the network request below runs only when this is null.
        piclist = BFYConfig.getMoreAppPics();
        if (piclist != null) {
            for (int i = 0; i < piclist.size(); i++) {
                Log.e("zxca", "q" + piclist.size());
                ProBean2 proBean = new ProBean2();
                proBean.setUri(piclist.get(i));
                // Entries whose URL contains this fixed text are skipped, so the adapter can hold
                // fewer items than piclist. For example, 4 URLs with 1 match give 3 pages.
                if (!piclist.get(i).contains("宝宝成长记录"))
                    proAppList.add(proBean);
            }
            MoreAppAdapter slideAdapter = new MoreAppAdapter(proAppList, requireContext());
            vp_more_app.setAdapter(slideAdapter);
            vp_more_app.setLooperPic(true);
        } else {
            Log.e("zxca", "error");
        }
        // Runs only when config had no picture list.
        if (piclist == null) {
            BFYRequest.getMoreAppPic(new BFYRequestListener.getMoreAppPicResult() {
                @Override
                public void onResult(boolean success, ArrayList<String> picUrls) {
                    Log.e("zxca3334", "" + success);
                    // The result may arrive after the fragment has been detached, and
                    // requireContext would then throw. Returning early drops the result instead.
                    if (!isAdded()) return;
                    if (success) {
                        piclist = picUrls;
                        for (int i = 0; i < piclist.size(); i++) {
                            ProBean2 proBean = new ProBean2();
                            proBean.setUri(piclist.get(i));
                            if (!piclist.get(i).contains("宝宝成长记录"))
                                proAppList.add(proBean);
                        }
                        MoreAppAdapter slideAdapter = new MoreAppAdapter(proAppList, requireContext());
                        vp_more_app.setAdapter(slideAdapter);
                        vp_more_app.setLooperPic(true);
                    } else {
                        ((HomeActivity) requireContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cl_more.setVisibility(View.GONE);
                            }
                        });

                    }
                }
            });
        }
        // Tells a tap from a swipe. DOWN sets allow, and any MOVE clears it. On UP the more-apps
        // page opens only if no move happened and at least 500 ms have passed since the last
        // accepted tap.
        vp_more_app.setOnDispatchTouchEventListener(new LoopViewPager.OnDispatchTouchEventListener() {
            @Override
            public void onDispatchTouchEvent(MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    allow = true;
                }
                if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    allow = false;
                }
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    if (System.currentTimeMillis() - currentTime >= 500) {
                        if (allow) {
                            currentTime = System.currentTimeMillis();
                            BFYMethod.openUrl((HomeActivity) requireContext(), UrlTypeMoreApp);
                        }
                    }
                }
            }
        });
        // The user's earlier close choice is saved, so the carousel stays hidden on every later
        // creation.
        if (PreferenceUtil.getBoolean("isBannerClose", false)) {
            cl_more.setVisibility(View.GONE);
        }
    }

    /**
     * True from a touch-down until the first move event of that gesture.
     */
    private boolean allow;

    public void showMoreApp() {
        BFYMethod.setShowMoreApp(rly_moreapp);
    }

    /**
     * Returns early when the views are not bound, for example after unbind has nulled the fields.
     * VIP users lose the pro banner, and the restore text goes INVISIBLE so its space is kept. All
     * others see both.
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


    /**
     * VIP status is checked again here, so a purchase made while the fragment was paused is
     * reflected on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        setProVisible();
        // Any difference between the stored and the configured policy value, including one of them
        // being empty, shows the tip.
        if (!PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            iv_policy_tips.setVisibility(View.VISIBLE);
        } else {
            iv_policy_tips.setVisibility(View.INVISIBLE);

        }
    }


    /**
     * Handles all bound click targets. Most cases first pass the shared 1000 ms gate on
     * currentTime. Close, feedback, theme change and album skip that gate.
     */
    @OnClick({R.id.csl_setting_pro, R.id.iv_more_app_close, R.id.rly_l_about, R.id.rly_share, R.id.rly_score, R.id.rly_feedback, R.id.rly_moreapp, R.id.rly_theme_change, R.id.iv_setting_album, R.id.tv_restore, R.id.iv_setting_amend_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.csl_setting_pro:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                ((HomeActivity) requireContext()).showProDialog(false);
                break;
            case R.id.iv_more_app_close:
                // Persisting the flag lets initBaseView hide the container the next time the view
                // is created.
                PreferenceUtil.put("isBannerClose", true);
                cl_more.setVisibility(View.GONE);
                break;
            case R.id.tv_restore:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                ((HomeActivity) requireActivity()).checkrestore();
                break;
            // This row is also handed to BFYMethod.setShowMoreApp in showMoreApp.
            case R.id.rly_moreapp:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl((HomeActivity) requireActivity(), UrlTypeMoreApp);
                break;
            case R.id.rly_share:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                BFYMethod.share(requireContext());
                break;
            case R.id.rly_score:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                BFYMethod.score(requireContext());

                break;
            case R.id.rly_feedback:
                BFYMethod.openUrl((HomeActivity) requireActivity(), UrlTypeFeedBack);
                break;
            case R.id.rly_l_about:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                startActivity(new Intent(requireActivity(), AboutActivity.class));
                break;
            case R.id.rly_theme_change:
                showThemeDialog();
                break;
            case R.id.iv_setting_amend_info:
                if (System.currentTimeMillis() - currentTime < 1000) return;
                currentTime = System.currentTimeMillis();
                startActivity(new Intent(requireContext(), AmendInfoActivity.class));
                break;
            case R.id.iv_setting_album:
                // The album opens only if the isAlbumSet flag is true and the expected video file
                // exists. Either failure shows the same toast. The firstinto flag is set to false
                // both in preferences and in the intent extras.
                if (PreferenceUtil.getBoolean("isAlbumSet", false)) {
                    if (hasAlbumVideo()) {
                        Intent intent = new Intent(requireContext(), AlbumCollectActivity.class);
                        Bundle bd = new Bundle();
                        PreferenceUtil.put("firstinto", false);
                        bd.putBoolean("firstinto", false);
                        intent.putExtras(bd);
                        startActivity(intent);
                    } else {
                        CommonUtil.showToast(getContext(), "暂未拥有相册集");
                    }
                } else {
                    CommonUtil.showToast(getContext(), "暂未拥有相册集");
                }
                break;
        }
    }
    /**
     * Picks the file by the musicSuccess flag: test1.mp4 when true, otherwise test8.mp4, both
     * under the app path. Returns true only if that file exists on disk.
     */
    private boolean hasAlbumVideo() {
        boolean can = false;
        File file = null;
        if (PreferenceUtil.getBoolean("musicSuccess", false))
            file = new File(CommonUtil.getAppPath(requireContext()), "test1.mp4");
        else {
            file = new File(CommonUtil.getAppPath(requireContext()), "test8.mp4");
        }
        if (file != null && file.exists()) can = true;
        return can;
    }

    /**
     * 切换主题的底部弹窗
     *
     */
    private void showThemeDialog() {
        // Shows a bottom sheet that cannot be dismissed by tapping outside and closes on its
        // cancel area. Each colour choice dismisses the sheet, updates the label, stores one of
        // "blue", "yellow" or "red", sets the matching banner background and switches the skin. It
        // then asks HomeActivity to refresh its UI.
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
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        tv_setting_theme_one.setText("青春蓝");
                        PreferenceUtil.put("theme", "blue");
                        csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_bluetheme);
                        SkinCompatManager.getInstance().loadSkin("bluetheme", 1);
                        ((HomeActivity) requireActivity()).updateUi();
                        ((HomeActivity) requireActivity()).notifychange();
                    }
                })
                .onClick(R.id.iv_theme_yellow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        tv_setting_theme_one.setText("温馨黄");
                        PreferenceUtil.put("theme", "yellow");
                        csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg);
                        // Yellow is the default skin, so it is restored rather than loaded. This
                        // matches initBaseView, where "yellow" falls into the else branch.
                        SkinCompatManager.getInstance().restoreDefaultTheme();
                        ((HomeActivity) requireActivity()).updateUi();
                        ((HomeActivity) requireActivity()).notifychange();
                    }
                })
                .onClick(R.id.iv_theme_red, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        tv_setting_theme_one.setText("可爱红");
                        PreferenceUtil.put("theme", "red");
                        csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_pinktheme);
                        SkinCompatManager.getInstance().loadSkin("pinktheme", 1);
                        ((HomeActivity) requireActivity()).updateUi();
                        ((HomeActivity) requireActivity()).notifychange();
                    }
                })
                .show();
    }

}
