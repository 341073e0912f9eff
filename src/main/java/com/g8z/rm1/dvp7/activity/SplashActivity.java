/*
 * Runs the start screen. Two startup requests run in parallel, and loadSplash starts only after
 * both have called back. If the stored app_version matches the running version, loadSplash goes
 * straight to ad setup; otherwise it first shows a notice dialog, then asks for permissions and
 * records new-user state. startInitData sets up the ad library and then either polls up to 10 s
 * for a splash ad or waits 1 s. Every successful route ends in startToMain, which opens
 * MainActivity or HomeActivity once and closes this screen.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.g8z.rm1.dvp7.unlock.StartServiceUtil;
import com.g8z.rm1.dvp7.utils.AdConfig;
import com.g8z.rm1.dvp7.utils.AdUtil;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DialogClickInterface;
import com.g8z.rm1.dvp7.utils.JPushUtil;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.view.splash.SplashDirtyView;

import java.text.SimpleDateFormat;
import java.util.Date;

import skin.support.SkinCompatManager;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.ll_splash)
    ImageView ll_splash;

    @BindView(R.id.iv_splash_bg)
    ImageView iv_splash_bg;

    // Splash ad container.
    @BindView(R.id.splash_container)
    ViewGroup container;

    @BindView(R.id.splashDirtyView)
    SplashDirtyView splashDirtyView;


    /**
     * Set by the two startup callbacks. Whichever callback arrives second sees the other's flag
     * and calls loadSplash. initTenseCity is set only when the params callback has not yet
     * arrived.
     */
    private boolean initParams;
    private boolean initTenseCity;
    /**
     * Guards startToMain so the ad callback, the timer's finish and the delayed handler together
     * open the next screen at most once.
     */
    private boolean intoMain;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Turning off the swipe gesture, together with the empty onBackPressed, leaves the splash
        // with no user-driven exit.
        getSwipeBackLayout().setEnableGesture(false);
        PreferenceUtil.put("allowInit", true);
        ll_splash.setImageResource(CommonUtil.getAppIconSplash());
        iv_splash_bg.setImageResource(CommonUtil.getAppIconSplashbg());
        // Picks the skin from the stored theme. "red" loads pinktheme and "blue" loads bluetheme.
        // Any other non-empty value restores the default, and an empty value leaves the skin
        // untouched.
        String theme = PreferenceUtil.getString("theme", "");
        if (!"".equals(theme)) {
            if (theme.equals("red")) {
                SkinCompatManager.getInstance().loadSkin("pinktheme", 1);
            } else if (theme.equals("blue")) {
                SkinCompatManager.getInstance().loadSkin("bluetheme", 1);
            } else {
                SkinCompatManager.getInstance().restoreDefaultTheme();
            }
        }
        // Saves the url and title extras of a launching notification before the startup requests
        // begin.
        customNotifyClick();

        // isSuccess is ignored, so a failed params load still counts as done. loadSplash is posted
        // through runOnUiThread because it touches views.
        CommonUtil.initDaHangHaiParams(new CommonUtil.IDaHangHaiParamsCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                initParams = true;
                if (initTenseCity) {
                    runOnUiThread(() -> loadSplash());
                }
            }
        });

        // Second startup request. If params have already arrived, it triggers loadSplash;
        // otherwise it leaves initTenseCity set for the params callback to find. Its result
        // arguments are not used.
        BFYMethod.getTenseCity("YOUR_TENSE_CITY_APP_ID", "YOUR_TENSE_CITY_APP_KEY", "yingyongbao", new BFYMethodListener.ITenseCityCallback() {
            @Override
            public void onShowResult(boolean isSuccess, boolean isCached, String code, String message) {
                if (initParams) {
                    runOnUiThread(() -> loadSplash());
                } else {
                    initTenseCity = true;
                }
            }
        });

    }

    /**
     * Polling timer for ad readiness. It is nulled once the ad is shown.
     */
    private CountDownTimer countDownTimerAd;

    private void loadSplash() {
        // splashDirtyView is null once the views are unbound, so a callback that arrives after
        // that does nothing.
        if (splashDirtyView == null) return;
        splashDirtyView.setSplashUI();

        StartServiceUtil.startKeepService(this, "intoApp");

        String appVersionCacheName = SPUtils.getInstance().getString("app_version", "");
        // A stored version equal to the running version means the notice was already accepted for
        // this version, so the dialog is skipped. After an app update the strings differ and the
        // dialog shows again.
        if (!TextUtils.isEmpty(appVersionCacheName) && appVersionCacheName.equals(AppUtils.getAppVersionName())) {
            startInitData();
        } else {
            NotifyUtil.showNoticeDialog(this, new DialogClickInterface() {
                @Override
                public void onKnow() {
                    // Re-read inside the callback. An empty value means no version was ever saved,
                    // so initAllSdk runs only on the first acceptance, not after an update.
                    String appVersionCacheName = SPUtils.getInstance().getString("app_version", "");
                    if (appVersionCacheName.equals("")) {
                        App.getInstance().initAllSdk();
                    }
                    // Saving the version before requestPermission means the next launch takes the
                    // direct path even if permissions are denied.
                    SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
                    requestPermission();
                    isNewUse();
                }

                @Override
                public void onRefused() {
                    // Refusing the notice closes the splash without any further startup steps.
                    finish();
                }
            });
        }
    }

    private void startInitData() {
        postEventBus(MessageEvent.finish);
        // The download-type popup is switched on exactly when BFYConfig.getTenseCity() is true.
        BFYAdMethod.IsShowDownloadTypePopup(BFYConfig.getTenseCity() ? "on" : "off");

        // PhoneState becomes true only after READ_PHONE_STATE has been seen as granted, in
        // requestPermission or onRequestPermissionsResult. It defaults to false.
        BFYMethod.setPhoneState(PreferenceUtil.getBoolean("PhoneState", false));
        BFYMethod.report(this, "");

        // The ad key is the app_name string plus "_android". The ad configuration comes from the
        // adJson parameter and is empty when that parameter is absent.
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);

        if (CommonUtil.isShowAd()) {
            // Polls every 500 ms for at most 10000 ms, which is about twenty checks. Once the ad
            // library reports it is ready, the ad is shown and the timer is cancelled, so onFinish
            // never runs.
            countDownTimerAd = new CountDownTimer(10000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!BFYAdMethod.isNotInitAd() && BFYAdMethod.isTTInit()) {
                        // The VIP flag passed on is true for VIP users and also whenever
                        // getTenseCity is true.
                        boolean isVip = CommonUtil.isVip() || BFYConfig.getTenseCity();
                        AdUtil.showSplashAd(SplashActivity.this, container, isVip, new AdConfig.SplashCallBack() {
                            @Override
                            public void skipNextPager() {
                                startToMain();
                            }
                        });
                        countDownTimerAd.cancel();
                        countDownTimerAd = null;
                    }
                }

                @Override
                public void onFinish() {
                    // Reached only when no ad was ready within the 10 s. startToMain's guard
                    // covers any overlap with the ad callback.
                    startToMain();
                }
            }.start();
        } else {
            // With ads off, the splash still stays up for 1 s before moving on.
            new Handler().postDelayed(() -> startToMain(), 1000);
        }

    }


    private void startToMain() {
        if (intoMain) return;
        intoMain = true;
        // An unset or false noFirst opens MainActivity; true opens HomeActivity. This class never
        // writes noFirst.
        if (!PreferenceUtil.getBoolean("noFirst", false)) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        }
        // Calling finish after startActivity removes the splash from the back stack.
        finish();
    }


    /**
     * Storage read/write and phone-state permissions are requested together in one request.
     */
    private final String[] generalPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    private void requestPermission() {
        // If any permission is missing, the request goes out with code 1315 and the flow continues
        // in onRequestPermissionsResult. Otherwise phone state is marked as allowed and setup
        // starts at once.
        if (!NotifyUtil.checkPermission(this, generalPermission)) {
            ActivityCompat.requestPermissions(this, generalPermission, 1315);
        } else {
            PreferenceUtil.put("PhoneState", true);
            startInitData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A null container means the views were unbound, so nothing continues.
        if (container == null)
            return;
        // Setup runs whatever the storage answers are. Only READ_PHONE_STATE decides PhoneState.
        // An empty permissions array skips startInitData.
        if (permissions.length != 0 && requestCode == 1315) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                PreferenceUtil.put("PhoneState", true);
            }
            startInitData();
        }
    }


    // 禁止返回
    @Override
    public void onBackPressed() {
    }


    private void customNotifyClick() {
        // Only a launch that carries a url extra counts as a notification tap. It sets
        // App.appNotifyType to 1 and stores the url.
        if (getIntent() != null && getIntent().getStringExtra("url") != null) {
            Log.e("hhc", "本地通知进入");
            App.appNotifyType = 1;
            PreferenceUtil.put("notifyUrl", getIntent().getStringExtra("url"));
            if (getIntent().getStringExtra("title") != null) {
                String titleNotify = getIntent().getStringExtra("title");
                // Keeps at most five characters. A nine-character title is cut to its first five,
                // and a five-character title is unchanged by substring(0, 5).
                if (titleNotify != null && titleNotify.length() > 4) {
                    titleNotify = titleNotify.substring(0, 5);
                }
                PreferenceUtil.put("notifyTitle", titleNotify);
            }
        }
    }

    /**
     * 判断是否是新用户
     */
    private void isNewUse() {
        // Dates are compared as yyyy-MM-dd strings in the default time zone, so the result depends
        // on the calendar day, not on elapsed hours.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // firstInto defaults to true, so the first call records today as firstDay and sends the
        // new-user analytics event once.
        if (PreferenceUtil.getBoolean("firstInto", true)) {
            PreferenceUtil.put("firstInto", false);
            PreferenceUtil.put("firstDay", simpleDateFormat.format(new Date()));
            JPushUtil.jPushAnalyze("001-1.30600.0-new1");
        }
        // newUser is true only on the calendar day stored in firstDay and false from the next day
        // on. It is updated only when the notice dialog is accepted.
        if (simpleDateFormat.format(new Date()).equals(PreferenceUtil.getString("firstDay", ""))) {
            PreferenceUtil.put("newUser", true);
        } else {
            PreferenceUtil.put("newUser", false);
        }
    }

}
