/*
 * Builds the app's modal dialogs with AnyLayer: a two-step consent notice with clickable agreement
 * and privacy links, a permission tip shown before the system prompt, reward-ad unlock dialogs, a
 * spinning progress dialog and a failure dialog. Each show method configures a layer, binds its
 * views in bindData and reports the user's choice through a caller-supplied callback. The consent
 * and permission methods cast the Context to BaseActivity. The consent and permission paths both
 * check BFYConfig.getTenseCity() and CommonUtil.isShowAd(), and permission results arrive by
 * assigning BaseActivity.permissionsListener. Static fields keep the most recently bound layers so
 * the close methods can dismiss them later, and preferences record which permission prompts were
 * already answered.
 */
package com.g8z.rm1.dvp7.utils;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.SplashActivity;
import com.g8z.rm1.dvp7.base.BaseActivity;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class NotifyUtil {
    /**
     * Set when either the consent dialog or the permission tip dialog binds its views, so
     * closeNoticeDialog dismisses whichever of the two was bound last.
     */
    private static AnyLayer noticeAnyLayer;
    /**
     * Set when the second consent dialog binds; only closeNoticeTwoDialog reads it.
     */
    private static AnyLayer noticeTwoAnyLayer;

    public static void closeNoticeDialog() {
        // The isShow check turns this into a no-op when no layer was bound yet or it is already
        // closed.
        if (noticeAnyLayer != null && noticeAnyLayer.isShow()) {
            noticeAnyLayer.dismiss();
        }
    }

    public static void closeNoticeTwoDialog() {
        if (noticeTwoAnyLayer != null && noticeTwoAnyLayer.isShow()) {
            noticeTwoAnyLayer.dismiss();
        }
    }

    /**
     * The Context must be a BaseActivity because it is cast when the views bind. The caller learns
     * the outcome only through dialogClickInterface.
     */
    public static void showNoticeDialog(Context context, DialogClickInterface dialogClickInterface) {
        // With the tense-city flag off and ads enabled, no dialog is shown and the flow goes on at
        // once as if the user had agreed.
        if (!BFYConfig.getTenseCity() && CommonUtil.isShowAd()) {
            dialogClickInterface.onKnow();
            return;
        }
        Log.e("hhc", "a= " + BFYConfig.getTenseCity());
        Log.e("hhc", "b= " + CommonUtil.isShowAd());
        Log.e("hhc", "c= " + BFYMethod.isReviewState());
        Log.e("hhc", "d= " + BFYMethod.isShowAdState());
        // Outside taps and the back key are both disabled, so the two buttons are the only ways
        // out of the dialog.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_notice)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(anyLayer -> {

                })
                .onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        dialogClickInterface.onKnow();
                    }
                })
                .onClick(R.id.tvRefuse, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        // Refusing does not end the flow. A second, shorter dialog asks again, and
                        // its choice is forwarded unchanged to the original callback.
                        showNoticeDialog2(context, new DialogClickInterface() {


                            @Override
                            public void onKnow() {
                                dialogClickInterface.onKnow();
                            }

                            @Override
                            public void onRefused() {
                                dialogClickInterface.onRefused();
                            }
                        });
                    }
                })
                .bindData(anyLayer -> {
                    noticeAnyLayer = anyLayer;
                    TextView tvKnow = anyLayer.getView(R.id.tvKnow);
                    TextView tvRefuse = anyLayer.getView(R.id.tvRefuse);
                    ((BaseActivity) context).addScaleTouch(tvKnow);
                    ((BaseActivity) context).addScaleTouch(tvRefuse);
                    // The text is built as a SpannableStringBuilder so the two bracketed titles
                    // can carry click spans. Index 1 opens the user agreement and 2 opens the
                    // privacy policy.
                    String appName = AppUtils.getAppName();
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("感谢您使用");
                    builder.append(appName);
                    builder.append("!\n为了更好的保护您的个人信息安全，希望您仔细阅读");
                    builder.append(setClickableSpan(context, "《用户协议》", 1));
                    builder.append("和");
                    builder.append(setClickableSpan(context, "《隐私政策》", 2));
                    builder.append("。如您同意隐私政策和用户服务协议，请点击\"同意并继续\"并开始使用我们的产品及服务。");
                    builder.append("若点击\"不同意\"，则相关服务不可用。");
                    TextView tvContent = anyLayer.getView(R.id.tvContent);
                    // LinkMovementMethod routes taps to the ClickableSpans; without it the links
                    // are drawn but do nothing. The transparent highlight hides the colour that
                    // would flash on a tap.
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvContent.setHighlightColor(Color.TRANSPARENT);
                    tvContent.setText(builder);
                })
                .show();
    }

    /**
     * In this file it is opened from the refuse button of showNoticeDialog, and the Context must
     * be a BaseActivity for the same cast.
     */
    public static void showNoticeDialog2(Context context, DialogClickInterface dialogClickInterface) {
        AnyLayer.with(context)
                .contentView(R.layout.dialog_notice_two)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000))
                .onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        dialogClickInterface.onKnow();
                    }
                })
                .onClick(R.id.tvRefuse, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // Unlike the agree button, refusing here reports onRefused without
                        // dismissing the layer, so the caller decides what comes next.
                        dialogClickInterface.onRefused();
                    }
                })
                .bindData(anyLayer -> {
                    noticeTwoAnyLayer = anyLayer;
                    TextView tvKnow = anyLayer.getView(R.id.tvKnow);
                    TextView tvRefuse = anyLayer.getView(R.id.tvRefuse);
                    ((BaseActivity) context).addScaleTouch(tvKnow);
                    ((BaseActivity) context).addScaleTouch(tvRefuse);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("需同意");
                    builder.append(setClickableSpan(context, "《用户协议》", 1));
                    builder.append("和");
                    builder.append(setClickableSpan(context, "《隐私政策》", 2));
                    builder.append("后我们才能继续为您提供服务");
                    TextView tvContent = anyLayer.getView(R.id.tvContent);
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvContent.setHighlightColor(Color.TRANSPARENT);
                    tvContent.setText(builder);
                })
                .show();
    }

    /**
     * Stops at the first permission that is not granted. An empty array returns true because the
     * loop never runs.
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Depending on the branch, the callback fires once with true, once with false, or not at all.
     * permissionKey names the preference that records that the tip dialog was already answered.
     */
    public static void permissionRequest(Context context, String permissionKey, int requestCode, String tips, String[] permissions, IHomePermissionCallback iHomePermissionCallback) {
        // When everything is already granted, success is reported without any prompt and without
        // touching preferences.
        if (checkPermission(context, permissions)) {
            iHomePermissionCallback.onResult(true);
            return;
        }
        // With the tense-city flag off and ads enabled, the system prompt is shown directly and
        // the tip dialog is skipped. permissions[0] below cannot be out of range, because an empty
        // array already returned above.
        if (!BFYConfig.getTenseCity() && CommonUtil.isShowAd()) {
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
            ((BaseActivity) context).permissionsListener = (requestCode1, permissions1, grantResults) -> {
                if (requestCode1 == requestCode) {
                    if (checkPermission(context, permissions)) {
                        iHomePermissionCallback.onResult(true);
                    } else {
                        boolean needTips = false;
                        // Below API 23 there is no rationale query, so needTips stays false and
                        // the flag below is always stored.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            needTips = ((Activity) context).shouldShowRequestPermissionRationale(permissions[0]);
                        }
                        // The flag is read before it is written. On the first denial whose
                        // rationale is false, the flag is only stored and nothing is reported. A
                        // later denial then reports false. Only the first permission's rationale
                        // and flag are consulted.
                        if (PreferenceUtil.getBoolean("needPermissionTips" + permissions[0], false)) {
                            iHomePermissionCallback.onResult(false);
                        }
                        if (!needTips) {
                            PreferenceUtil.put("needPermissionTips" + permissions[0], true);
                        }
                    }
                }
            };
            return;
        }
        // On this path the tip dialog appears at most once per permissionKey. After either button
        // has been pressed, later calls that are not yet granted report false without asking.
        if (PreferenceUtil.getBoolean(permissionKey, false)) {
            iHomePermissionCallback.onResult(false);
            return;
        }

        AnyLayer.with(context)
                .contentView(R.layout.dialog_permission_tip)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000))
                .onClick(R.id.tvAllow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // This listener reports only a grant, so a denial after tapping Allow
                        // produces no callback.
                        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
                        ((BaseActivity) context).permissionsListener = (requestCode1, permissions1, grantResults) -> {
                            if (requestCode1 == requestCode) {
                                if (checkPermission(context, permissions)) {
                                    iHomePermissionCallback.onResult(true);
                                }
                            }
                        };
                        // Both buttons store the key, which is what stops the tip dialog from
                        // appearing again.
                        PreferenceUtil.put(permissionKey, true);
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.tvDeny, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        iHomePermissionCallback.onResult(false);
                        PreferenceUtil.put(permissionKey, true);
                        anyLayer.dismiss();
                    }
                })
                .bindData(anyLayer -> {
                    // This shares noticeAnyLayer with the consent dialog, so closeNoticeDialog
                    // also closes this tip.
                    noticeAnyLayer = anyLayer;
                    TextView tvContent = anyLayer.getView(R.id.tvContent);
                    tvContent.setText(tips);
                })
                .show();
    }

    /**
     * Wraps the whole text in one SpannableClickable. index is passed through as the span's
     * position and selects which URL a tap opens. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
     * next to the link outside the span.
     */
    private static SpannableString setClickableSpan(Context context, String text, int index) {
        SpannableString subjectSpanText = new SpannableString(text);
        subjectSpanText.setSpan(new SpannableClickable(context, ContextCompat.getColor(context, R.color.cl_00A938), index), 0, subjectSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }

    /**
     * 自定义的spannable可以设置点击事件
     */
    private static class SpannableClickable extends ClickableSpan {
        private Context context;
        private int textColor;
        /**
         * 1 selects the user agreement; any other value selects the privacy policy.
         */
        private int position;
        /**
         * Time of the last accepted tap in milliseconds. It starts at 0, so the first tap always
         * passes.
         */
        private long currentTime;

        SpannableClickable(Context context, int textColor, int position) {
            super();
            this.textColor = textColor;
            this.context = context;
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            // Taps less than 500 ms after the last accepted one are ignored. For example, after an
            // accepted tap at 1000 ms, a tap at 1200 ms is dropped and a tap at 1600 ms goes
            // through.
            if (System.currentTimeMillis() - currentTime < 500) {
                return;
            }
            currentTime = System.currentTimeMillis();
            // Links open only when the dialog was shown from SplashActivity. From any other
            // context the tap just updates currentTime.
            if (context instanceof SplashActivity) {
                if (position == 1) {
                    BFYMethod.openUrl(((SplashActivity) context), Enum.UrlType.UrlTypeUserAgreement);
                } else {
                    BFYMethod.openUrl(((SplashActivity) context), Enum.UrlType.UrlTypePrivacy);
                }
            }
        }

        // 自定义TextPaint与TextView的TextPaint保持一致
        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link colour and underline first; the lines below then
            // override the typeface and colour.
            super.updateDrawState(ds);
            // 文本粗体
            ds.setTypeface(Typeface.DEFAULT_BOLD);
            // 文本颜色
            ds.setColor(textColor);

            ds.setUnderlineText(true);    //显示下划线
            ds.clearShadowLayer();
        }
    }

    /**
     * 设置水印去除弹窗
     *
     * @param context
     * @param callBack
     */

    public static void setWatermarkDialog(BaseActivity context, RewardCallBack callBack) {
        // callBack is notified only after the reward video grants its reward. iv_close and
        // tv_not_see dismiss the dialog without notifying it.
        AnyLayer.with(context).contentView(R.layout.dialog_watermark_removal)
                .cancelableOnClickKeyBack(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.color_000000_60))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {
                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        // 取消动画
                        LottieAnimationView lottieAnimationView = anyLayer.getView(R.id.lav_test);
                        // This stops the infinitely repeating Lottie animation started in bind
                        // once the layer is gone.
                        lottieAnimationView.cancelAnimation();
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        // 动画
                        LottieAnimationView lottieAnimationView = anyLayer.getView(R.id.lav_test);
                        lottieAnimationView.setImageAssetsFolder("try_water/");// 图片文件夹
                        lottieAnimationView.setAnimation("try_water/water1.json");// 动画名称
                        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);// 重复次数 INFINITE(-1) 表示无限循环
                        lottieAnimationView.playAnimation();// 开始播放动画
                    }
                })
                .onClick(R.id.tv_to_see, (anyLayer, view) -> {
                    // isFastClick blocks a second ad load started by a double tap.
                    if (BaseActivity.isFastClick()) return;
                    AdUtil.showRewardVideoAd(context, "广告加载中...", false, new AdConfig.RewardVideoCallBack() {
                        @Override
                        public void adShow() {
                        }

                        @Override
                        public void onSuccessGetReward() {
                            if (callBack != null) {
                                callBack.onRewardSuccessShow();
                            }
                            // The layer may already be closed when the reward arrives, so it is
                            // dismissed only if it is still showing.
                            if (anyLayer != null && anyLayer.isShow()) {
                                anyLayer.dismiss();
                            }
                        }
                    });
                })
                .onClickToDismiss(R.id.iv_close, R.id.tv_not_see)  // 点击关闭弹窗
                .show();
    }

    /**
     * Holds only the latest progress dialog. A second showIDProductionDialog call overwrites it,
     * and closeAnyLayer can then no longer reach the first one.
     */
    private static AnyLayer loadingLayer;

    /**
     * 生成证件照
     *
     * @param startContext
     */
    public static void showIDProductionDialog(Context startContext, String content) {
        loadingLayer = AnyLayer.with(startContext);
        loadingLayer.contentView(R.layout.dialog_id_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(startContext.getResources().getColor(R.color.black_cc))
                .gravity(Gravity.CENTER)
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
                        TextView tv_id_content = anyLayer.getView(R.id.tv_id_content);
                        tv_id_content.setText(content);

                        LinearLayout ll_dialog_production = anyLayer.getView(R.id.ll_dialog_production);
                        // A LinearInterpolator keeps the rotation at a constant speed instead of
                        // easing in and out on each repeat.
                        Animation animation = AnimationUtils.loadAnimation(startContext, R.anim.rotate);
                        LinearInterpolator lin = new LinearInterpolator();
                        animation.setInterpolator(lin);
                        ll_dialog_production.startAnimation(animation);
                    }
                }).show();
    }

    /**
     * Pairs with showIDProductionDialog. Any exception from dismissing is printed and swallowed,
     * so callers need no handling.
     */
    public static void closeAnyLayer() {
        try {
            if (loadingLayer != null && loadingLayer.isShow()) {
                loadingLayer.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 看广告后变免费
     *
     * @param context
     * @param callBack
     */

    public static void setFreeUseDialog(BaseActivity context, String content, RewardCallBack2 callBack, int adNumber) {
        // After a completed reward video the method calls callBack.onRewardSuccessShow. tv_not_see
        // dismisses the dialog and calls callBack.onCancel, while iv_close dismisses it with no
        // callback.
        AnyLayer.with(context).contentView(R.layout.dialog_free_use)
                .cancelableOnClickKeyBack(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.black_cc))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        // 动画
                        LottieAnimationView lottieAnimationView = anyLayer.getView(R.id.lav_test);
                        lottieAnimationView.setImageAssetsFolder("try_lock/");// 图片文件夹
                        lottieAnimationView.setAnimation("try_lock/lock1.json");// 动画名称
                        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);// 重复次数 INFINITE(-1) 表示无限循环
                        lottieAnimationView.playAnimation();// 开始播放动画

                        LinearLayout cl_select_tips = anyLayer.getView(R.id.cl_select_tips);
                        // Only these two adNumber values show the tips row, with a photo loaded
                        // from the path stored under "zPath". Every other value hides the row.
                        if (adNumber == 887 || adNumber == 205) {
                            cl_select_tips.setVisibility(View.VISIBLE);
                            ImageView iv_user_photo = anyLayer.getView(R.id.iv_user_photo);
                            Glide.with(context).load(PreferenceUtil.getString("zPath", "")).into(iv_user_photo);
                        } else {
                            // INVISIBLE, unlike GONE, keeps the row's space, so the dialog keeps
                            // the same size.
                            cl_select_tips.setVisibility(View.INVISIBLE);
                        }
                    }
                })
                .onClick(R.id.tv_to_see, (anyLayer, view) -> {
                    if (BaseActivity.isFastClick()) return;
                    AdUtil.showRewardVideoAd(context, "广告加载中...", false, new AdConfig.RewardVideoCallBack() {
                        @Override
                        public void adShow() {
                        }

                        @Override
                        public void onSuccessGetReward() {
                            if (callBack != null) {
                                callBack.onRewardSuccessShow();
                            }
                            if (anyLayer != null && anyLayer.isShow()) {
                                anyLayer.dismiss();
                            }
                        }
                    });
                })
                .onClick(R.id.tv_not_see,(anyLayer, view) -> {
                    anyLayer.dismiss();
                    callBack.onCancel();
                })
                .onClickToDismiss(R.id.iv_close)  // 点击关闭弹窗
                .show();
    }

    /**
     * 失败弹窗
     *
     * @param context
     */
    public static void showFailDialog(Context context, String btnTitle, String btnTips) {
        // An empty btnTitle or btnTips leaves the layout's own text in place.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_cut_fail)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.black_cc))
                .gravity(Gravity.CENTER)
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
                        if (!btnTitle.equals("")) {
                            TextView btn_share = anyLayer.getView(R.id.btn_share);
                            btn_share.setText(btnTitle);
                        }
                        if (!btnTips.equals("")) {
                            TextView tv_cut_tips = anyLayer.getView(R.id.tv_cut_tips);
                            tv_cut_tips.setText(btnTips);
                        }

                    }
                })
                .onClick(R.id.btn_share, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // The button only closes the dialog; no result goes back to the caller.
                        anyLayer.dismiss();
                    }
                })
                .show();
    }

    //权限请求回调
    public interface IHomePermissionCallback {
        /**
         * true means every requested permission is granted.
         */
        void onResult(boolean result);
    }
}
