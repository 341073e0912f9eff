/*
 * Builds and shows the purchase bottom sheet as an AnyLayer. The sheet holds a self-turning pager
 * of four privilege pictures with dots, the price, a crossed-out original price, and buttons for
 * buy, restore, agreement, privacy and the one-month task. A successful pay or restore stores
 * isPro, posts event 18, asks TaskDialogUtil to hide its layer and shows the pro dialog, whose
 * button runs onProListener. The fields al, currentTime and taskPro are shared between show, buy
 * and restore, so show should run before buy for the task analytics to be right.
 */
package com.g8z.rm1.dvp7.utils;

import android.animation.Animator;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.ProAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.ProBean;
import com.g8z.rm1.dvp7.view.LoopViewPager;

import java.util.ArrayList;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * The purchase dialog (privilege pager, price, buy, restore) and the "you are pro" dialog that
 * HomeActivity, SettingActivity, AlbumCollectActivity and AddDetailSuccessActivity show. One
 * instance per activity.
 */
public class ProDialog {
    private final BaseActivity activity;
    /**
     * The purchase layer from the last show; hide, restore and buy dismiss it only while it is
     * showing.
     */
    private AnyLayer al;
    /**
     * Time of the last accepted click, shared by restore, agreement, privacy and buy. A tap on any
     * of them within 1000 ms of an accepted one is ignored.
     */
    private long currentTime = 0;
    /**
     * Set by show and read by buy. A buy called directly uses the value of the previous show, or
     * false before any show.
     */
    private boolean taskPro = false;
    private Runnable onProListener;

    public ProDialog(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs when the user closes the "you are pro" dialog.
     */
    public void setOnProListener(Runnable onProListener) {
        this.onProListener = onProListener;
    }

    public void hide() {
        if (al != null && al.isShow()) {
            al.dismiss();
        }
    }

    /**
     * 显示购买会员弹窗
     */
    public AnyLayer show(boolean isTask) {
        // taskPro is updated even when the layer is already up and the existing one is returned
        // just below.
        taskPro = isTask;
        ArrayList<ProBean> proBeans = new ArrayList<>();
        // Returns the layer that is already showing instead of stacking a second copy.
        if (al != null && al.isShow()) return al;
        // The back image dismisses through onClickToDismiss, while touches outside the sheet are
        // ignored.
        al = AnyLayer.with(activity).contentView(R.layout.dialog_pro_centre)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.whitecc)).cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM).onClickToDismiss(R.id.iv_pro_centre_back)
                .contentAnim(new LayerManager.IAnim() {
                    @NonNull
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @NonNull
                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(@NonNull AnyLayer anyLayer) {
                        TextView tvPrice = anyLayer.getContentView().findViewById(R.id.tv_pro_centre_38);
                        TextView tv_18 = anyLayer.getContentView().findViewById(R.id.tv_18);
                        // Shows the same price that buy passes to PayUtil.pay.
                        tv_18.setText(CommonUtil.getPrice());
                        final ImageView iv_pro_centre_1 = anyLayer.getView(R.id.iv_pro_centre_1);
                        final ImageView iv_pro_centre_2 = anyLayer.getView(R.id.iv_pro_centre_2);
                        final ImageView iv_pro_centre_3 = anyLayer.getView(R.id.iv_pro_centre_3);
                        final ImageView iv_pro_centre_4 = anyLayer.getView(R.id.iv_pro_centre_4);
                        final LoopViewPager vp_pro = anyLayer.getView(R.id.vp_pro);

                        // Four pages in the order privilege 1, 4, 3, 2; the dots follow page
                        // positions, not picture numbers.
                        ProBean proBean1 = new ProBean();
                        proBean1.setSrc(R.mipmap.icon_pro_privilege_1);
                        proBeans.add(proBean1);
                        proBeans.add(new ProBean(R.mipmap.icon_pro_privilege_4));
                        proBeans.add(new ProBean(R.mipmap.icon_pro_privilege_3));
                        ProBean proBean2 = new ProBean();
                        proBean2.setSrc(R.mipmap.icon_pro_privilege_2);
                        proBeans.add(proBean2);
                        ProAdapter proAdapter = new ProAdapter(proBeans, activity);
                        vp_pro.setAdapter(proAdapter);
                        // Starts the pager's own timed page turning.
                        vp_pro.setLooperPic(true);

                        vp_pro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Every dot is reset to white, then only the one for the selected
                                // position is painted black. For example, position 2 blackens the
                                // third dot.
                                iv_pro_centre_1.setBackgroundResource(R.drawable.circle_white);
                                iv_pro_centre_2.setBackgroundResource(R.drawable.circle_white);
                                iv_pro_centre_3.setBackgroundResource(R.drawable.circle_white);
                                iv_pro_centre_4.setBackgroundResource(R.drawable.circle_white);
                                if (position == 0) {
                                    iv_pro_centre_1.setBackgroundResource(R.drawable.circle_black);
                                } else if (position == 1) {
                                    iv_pro_centre_2.setBackgroundResource(R.drawable.circle_black);
                                } else if (position == 2) {
                                    iv_pro_centre_3.setBackgroundResource(R.drawable.circle_black);
                                } else if (position == 3) {
                                    iv_pro_centre_4.setBackgroundResource(R.drawable.circle_black);
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                        // setFlags replaces all paint flags with strike-through plus anti-alias,
                        // so the original price appears crossed out.
                        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        // Falls back to 40 when the remote parameters have no original_price.
                        tvPrice.setText(BFYConfig.getOtherParamsForKey("original_price", "40") + "元");
                        ConstraintLayout clOneMonthPro = anyLayer.getView(R.id.cl_one_month_pro);
                        // The one-month task entry is hidden when the sheet was opened from a
                        // task, when the user is already VIP, or once oneMonthPro is stored as
                        // true. INVISIBLE keeps its space in the layout.
                        if (isTask) {
                            clOneMonthPro.setVisibility(View.INVISIBLE);
                        } else if (CommonUtil.isVip()) {
                            clOneMonthPro.setVisibility(View.INVISIBLE);
                        }
                        if (PreferenceUtil.getBoolean("oneMonthPro", false)) {
                            clOneMonthPro.setVisibility(View.INVISIBLE);
                        }
                    }
                }).onClick(R.id.cl_one_month_pro, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {
                        // Opens the task dialog while this sheet stays open.
                        TaskDialogUtil.getInstance().showStartTaskDialog(activity);
                    }
                }).onClick(R.id.cl_theme_cancel, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {
                        anyLayer.dismiss();
                    }
                }).onClick(R.id.tv_restore, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {
                        // Example: after an accepted tap at 10000 ms, a tap at 10600 ms is dropped
                        // because 600 is below 1000. currentTime moves only on accepted taps.
                        if (System.currentTimeMillis() - currentTime < 1000) return;
                        currentTime = System.currentTimeMillis();
                        restore();
                    }
                }).onClick(R.id.tv_pro_use, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {
                        if (System.currentTimeMillis() - currentTime < 1000) return;
                        currentTime = System.currentTimeMillis();
                        BFYMethod.openUrl(activity, UrlType.UrlTypeUserAgreement);
                    }
                }).onClick(R.id.tv_pro_policy, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {
                        if (System.currentTimeMillis() - currentTime < 1000) return;
                        currentTime = System.currentTimeMillis();
                        BFYMethod.openUrl(activity, UrlType.UrlTypePrivacy);
                    }
                }).onClick(R.id.bt_pro_buy, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {
                        // The sheet is dismissed before the debounce check, so a tap that the
                        // check drops still closes it.
                        anyLayer.dismiss();
                        if (System.currentTimeMillis() - currentTime < 1000) return;
                        currentTime = System.currentTimeMillis();
                        buy();
                    }
                });
        al.show();
        return al;
    }

    /**
     * 恢复购买
     */
    public void restore() {
        // Only the success callback is overridden here. It closes the sheet if it is still up,
        // stores isPro and opens the pro dialog.
        PayUtil.restorePay(activity, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                if (al != null && al.isShow()) {
                    al.dismiss();
                }
                PreferenceUtil.put("isPro", true);
                showGoPro();
            }
        });
    }


    public void buy() {
        // one_13 is counted only for a purchase started from a sheet that was opened from a task;
        // one_14 marks its success.
        if (taskPro) {
            CommonUtil.tencentAnalytics(activity, "one_13");
        }
        // Pays the same price string that the sheet displays.
        PayUtil.pay(activity, CommonUtil.getPrice(), new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                if (al != null && al.isShow()) {
                    al.dismiss();
                }
                PreferenceUtil.put("isPro", true);
                showGoPro();
                if (taskPro) {
                    CommonUtil.tencentAnalytics(activity, "one_14");
                }
            }
        });
    }

    /**
     * 显示成为PRO的弹框
     */
    private void showGoPro() {
        // isPro is stored here too, so both buy and restore leave it set before the dialog
        // appears.
        PreferenceUtil.put("isPro", true);
        // Event code 18 goes out through the activity's event bus for other screens to react to.
        activity.postEventBus(18);
        // Asks TaskDialogUtil to hide its layer, since the purchase may have started from the task
        // dialog.
        TaskDialogUtil.getInstance().hideAnyLayer();
        // Neither the back key nor an outside touch closes this dialog. Only btn_update does, and
        // it then runs onProListener if one is set.
        AnyLayer.with(activity).contentView(R.layout.dialog_vip_pro).cancelableOnClickKeyBack(false).gravity(Gravity.BOTTOM).backgroundColorInt(ContextCompat.getColor(activity, R.color.black99)).cancelableOnTouchOutside(false)
                .onClick(R.id.btn_update, (anyLayer, view) -> {
                    anyLayer.dismiss();
                    if (onProListener != null) {
                        onProListener.run();
                    }
                }).show();
    }
}
