/*
 * Runs a reward-ad unlock flow through a lazily created singleton. showStartTaskDialog stores the
 * activity and plays a reward video. On reward, it writes the one_month_pro_time and oneMonthPro
 * preferences and shows a follow-up dialog. Later calls share the stored context and act on it by
 * checking its concrete activity type. The latest follow-up dialog is kept in al so that
 * hideAnyLayer and destroy can dismiss it.
 */
package com.g8z.rm1.dvp7.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddDetailSuccessActivity;
import com.g8z.rm1.dvp7.activity.AlbumCollectActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.SettingActivity;
import com.g8z.rm1.dvp7.base.BaseActivity;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class TaskDialogUtil {
    /**
     * The latest follow-up dialog, dismissed by hideAnyLayer and destroy.
     */
    private AnyLayer al;
    /**
     * Activity from the latest showStartTaskDialog call. The dialog and routing methods return
     * early while it is null.
     */
    private Context context;

    private static TaskDialogUtil instance;

    public static TaskDialogUtil getInstance() {
        if (instance == null) {
            instance = new TaskDialogUtil();
            Log.e("zv13a", "11");
        }
        return instance;
    }

    public void destroy() {
        // Clearing instance makes the next getInstance build a fresh object with no context. The
        // old object still dismisses its own dialog here.
        instance = null;
        if (al != null && al.isShow()) {
            al.dismiss();
        }
    }

    //看广告后免费获取付费内容
    public void showStartTaskDialog(BaseActivity baseActivity) {
        context = baseActivity;
        AdUtil.showRewardVideoAd(baseActivity, "广告后解锁...", false, new AdConfig.RewardVideoCallBack() {
            @Override
            public void adShow() {
            }

            @Override
            public void onSuccessGetReward() {
                Log.e("asfas","1");
                // taskOver sets needShowTaskOverDialog to true and showTaskOverDialog clears it
                // right away. The flag therefore stays true only when there is no context to show
                // the dialog in.
                taskOver();
                showTaskOverDialog();
            }
        });

    }

    //任务完成后
    //付费弹窗显示
    public void showTaskOverDialog() {
        Log.e("asfas","2");
        if (context == null) return;
        PreferenceUtil.put("needShowTaskOverDialog", false);
        // Closes this helper's previous dialog and the activity's own layer before the new dialog
        // is shown.
        hideAnyLayer();
        if (context instanceof AddDetailSuccessActivity) {
            ((AddDetailSuccessActivity) context).proPushUi();
        }
        AnyLayer.with(context)
                .contentView(R.layout.dialog_task_start_4)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.blackcc))
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        al = anyLayer;
                    }
                })
                .onClick(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.btn_get_pro, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.cl_vip, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // Opens the activity's pro dialog without dismissing this one.
                        showProDialog();
                    }
                })
                .show();
    }

    //免费1个月
    private void taskOver() {

        // Adding a trailing dash before splitting relies on String.split dropping trailing empty
        // strings, so a year-month-day string still gives exactly three parts. Leading zeros are
        // removed from month and day, so 07 becomes 7. If the split does not give three parts, all
        // three stay empty and "--" is stored.
        String  dayStr = CommonUtil.getFutureDate(-23);
        String year = "" ,month = "",day = "";

        dayStr = dayStr + "-";

        String arr[] = dayStr.split("-");
        if (arr.length == 3) {//判断是否是年月日三部分
            year = arr[0];
            month = arr[1];
            day = arr[2];

            if (month.length() == 2 && month.substring(0,1).equals("0")){
                month = month.substring(1,2);
            }

            if (day.length() == 2 && day.substring(0,1).equals("0")){
                day = day.substring(1,2);
            }
        }

        dayStr = year+"-"+month+"-"+day;

        PreferenceUtil.put("one_month_pro_time",dayStr);
        PreferenceUtil.put("oneMonthPro", true);
        PreferenceUtil.put("needShowTaskOverDialog", true);
    }

    /**
     * Dismisses al first, then asks the stored activity to hide its own layer.
     */
    public void hideAnyLayer() {
        if (al != null && al.isShow()) {
            al.dismiss();
        }
        Log.e("asfas","3");
        closeAnyLayer();
    }


    //显示PRO弹窗
    private void showProDialog() {
        // Dispatches on the concrete activity type; a context of any other type is ignored.
        if (context == null) return;
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).showProDialog(true);
        }
        if (context instanceof SettingActivity) {
            ((SettingActivity) context).showProDialog(true);
        }
        if (context instanceof AlbumCollectActivity) {
            ((AlbumCollectActivity) context).showProDialog(true);
        }
        if (context instanceof AddDetailSuccessActivity) {
            ((AddDetailSuccessActivity) context).showProDialog(true);
        }
    }

    //关闭pro弹窗
    private void closeAnyLayer() {

        if (context == null) return;
        if (context instanceof HomeActivity) {
            Log.e("asfas","4");
            ((HomeActivity) context).hideAnyLayer();
        }
        if (context instanceof SettingActivity) {
            ((SettingActivity) context).hideAnyLayer();
        }
        if (context instanceof AlbumCollectActivity) {
            ((AlbumCollectActivity) context).hideAnyLayer();
        }
        if (context instanceof AddDetailSuccessActivity) {
            ((AddDetailSuccessActivity) context).hideAnyLayer();
        }
    }
}
