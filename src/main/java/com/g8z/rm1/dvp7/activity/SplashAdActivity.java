/*
 * Reuses activity_splash_main but skips SplashActivity's startup requests, notice dialog and
 * permission steps. initView fills the images, sets up splashDirtyView and requests the ad
 * straight away.
 */
package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.AdConfig;
import com.g8z.rm1.dvp7.utils.AdUtil;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.view.splash.SplashDirtyView;

/**
 * Shows a splash ad over an already running app, with the same VIP rule as SplashActivity, and
 * closes when the ad is done. Back is ignored.
 */
public class SplashAdActivity extends BaseActivity {

    @BindView(R.id.ll_splash)
    ImageView ll_splash;

    @BindView(R.id.iv_splash_bg)
    ImageView iv_splash_bg;

    // Splash ad container.
    @BindView(R.id.splash_container)
    FrameLayout container;

    @BindView(R.id.splashDirtyView)
    SplashDirtyView splashDirtyView;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Unlike SplashActivity's timer, this screen does not wait for the ad library to be ready;
        // it requests the ad once, right away.
        ll_splash.setImageResource(CommonUtil.getAppIconSplash());
        iv_splash_bg.setImageResource(CommonUtil.getAppIconSplashbg());
        splashDirtyView.setSplashUI();
        loadSplashAd();
    }


    private void loadSplashAd() {
        AdUtil.showSplashAd(this, container, CommonUtil.isVip() || BFYConfig.getTenseCity(), new AdConfig.SplashCallBack() {
            @Override
            public void skipNextPager() {
                // finish is the only exit, so the screen stays until the ad callback runs, and no
                // next screen is opened.
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {

    }
}
