/*
 * Runs the app's main screen: a bottom tab bar that swaps five fragments inside the tb container,
 * a three-step first-run guide, one-time data migrations, and several AnyLayer bottom dialogs for
 * updates, notification permission, a one-month offer and purchases. initView sets up preferences
 * and migrations, then calls initIntoType, which on a normal launch may show the one-month dialog
 * and a full-screen ad, and on a notification launch opens a stored URL. setBaseConfig, reached
 * through initAnylayerShow, checks the update version and posts the notification dialog. onResume
 * refreshes red dots, the template tab icon and the home list from preference flags. Tab clicks go
 * through toggleState for the radio buttons and toggleFragment for the hide/show transaction.
 */
package com.g8z.rm1.dvp7.activity;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.MoreAppHolder;
import com.g8z.rm1.dvp7.adapter.ProAdapter;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.babyphoto.fragment.BabyFragment;
import com.g8z.rm1.dvp7.babyphoto.fragment.BabyGuideFragment;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.bean.ProBean;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.fragment.AboutFragment;
import com.g8z.rm1.dvp7.fragment.HomeRecordFragment;
import com.g8z.rm1.dvp7.fragment.TemplateFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.JPushUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.ProDialog;
import com.g8z.rm1.dvp7.utils.TaskDialogUtil;
import com.g8z.rm1.dvp7.view.LoopViewPager;
import com.ms.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.tb)
    FrameLayout tb;
    @BindView(R.id.iv_home_tab)
    RadioButton iv_home_tab;
    @BindView(R.id.iv_home_setting)
    RadioButton iv_home_setting;
    @BindView(R.id.iv_time_tab)
    RadioButton iv_time_tab;
    @BindView(R.id.iv_muban_tab)
    RadioButton iv_muban_tab;
    @BindView(R.id.iv_home_add)
    ImageView iv_home_add;
    @BindView(R.id.iv_home_show_add)
    ImageView iv_home_show_add;
    @BindView(R.id.iv_new_update)
    ImageView iv_new_update;
    /**
     * Holds the layer that showOneMonthDialog or showProDialog displayed most recently.
     * showProDialog refuses to open while it is showing, and hideAnyLayer dismisses it.
     */
    private AnyLayer al = null;
    @BindView(R.id.iv_red_tip)
    ImageView iv_red_tip;
    @BindView(R.id.rl_guide_card)
    ConstraintLayout rl_guide_card;
    @BindView(R.id.csl_guide_one)
    ConstraintLayout csl_guide_one;
    @BindView(R.id.csl_guide_two)
    ConstraintLayout csl_guide_two;
    @BindView(R.id.csl_guide_three)
    ConstraintLayout csl_guide_three;
    @BindView(R.id.iv_red_tips)
    ImageView iv_red_tips;
    /**
     * 各个标签对应的fragment
     */
    public HomeRecordFragment homeFragment = new HomeRecordFragment();
    /**
     * The fragment instances are created once with the activity and reused. getFragments puts them
     * into the list in the order the position constants expect.
     */
    private AboutFragment settingFragment = new AboutFragment();
    public BabyFragment babyFragment = new BabyFragment();
    public BabyGuideFragment babyGuideFragment = new BabyGuideFragment();
    public TemplateFragment templateFragment = new TemplateFragment();
    /**
     * Set in initFragment before any tab click can reach toggleFragment, which relies on it being
     * non-null.
     */
    private FragmentManager fm;
    /**
     * Index 0 is home, 1 template, 2 baby, 3 setting and 4 the baby guide. Index 4 has no constant
     * and is reached only through the redirect in toggleFragment.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Index into fragments of the fragment now visible. toggleFragment hides this one before
     * showing the next, so it must always match what is on screen.
     */
    int lastSelectedPosition = 0;
    private long currentTime = 0;
    /**
     * Built during field initialisation with this activity. Its pro listener is only attached
     * later, in initView.
     */
    private final ProDialog proDialog = new ProDialog(this);

    /**
     * Lets other screens ask the home fragment to refresh its cards through the activity.
     */
    public void updateCard() {
        homeFragment.updateCard();
    }

    /**
     * These four values index the list from getFragments, so reordering that list would switch the
     * wrong tabs.
     */
    private static final int HOMEFRAGMENT = 0;
    private static final int TEMPLATEFRAGMENT = 1;
    private static final int TIMEFRAGMENT = 2;
    private static final int SETTINGFRAGMENT = 3;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always counts as the first of a pair.
     */
    private long mExitTime;//退出  第一返回   第二次退出

    @Override
    protected int getLayout() {
        return R.layout.activity_home;
    }

    /**
     * Runs the base class's layer setup first, then the update check and the delayed notification
     * prompt.
     */
    @Override
    protected void initAnylayerShow() {
        super.initAnylayerShow();
        setBaseConfig();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Stores "yellow" only when no theme has been saved yet. An existing choice is never
        // overwritten.
        if ("".equals(PreferenceUtil.getString("theme", ""))) {
            PreferenceUtil.put("theme", "yellow");
        }
        // Both flags are cleared on every creation. onResume only refreshes the home list once
        // something sets "isChange" back to true.
        PreferenceUtil.put("needPushAddTemp", false);
        PreferenceUtil.put("isChange", false);
        initFragment(); //初始化fragment
        // When the pro dialog reports back, the home fragment leaves card delete mode and hides
        // its pro element.
        proDialog.setOnProListener(() -> {
            homeFragment.cancelCardDetele();
            homeFragment.hidePro();
        });
        getSwipeBackLayout().setEnableGesture(false);   //设置不可返回
        PayUtil.checkOrderForHome(App.getInstance(), this, "YOUR_PAY_APP_ID", "YOUR_PAY_APP_SECRET", getGoodsCode(), getGoodsName(), CommonUtil.getPrice(), true, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
            }
        });
        // The first guide panel shows until the third panel's click stores "guideShow".
        if (!PreferenceUtil.getBoolean("guideShow", false))
            csl_guide_one.setVisibility(View.VISIBLE);
        addScaleTouch(iv_home_add);
        // One-time step guarded by its own flag, which is set before the work runs. When all six
        // share cards are already shared, "oneMonthPro" is reset to false.
        if (!PreferenceUtil.getBoolean("asfsafwzz", false)) {
            PreferenceUtil.put("asfsafwzz", true);
            if (getMBFree()) {
                PreferenceUtil.put("oneMonthPro", false);
            }
        }
        // One-time migration: every stored UserRecordInfo gets its timeNum recomputed from its
        // time string through CommonUtil.getTimeNum and is saved again. The flag is written first,
        // so a crash midway does not cause a rerun.
        if (!PreferenceUtil.getBoolean("aszzf15z", false)) {
            PreferenceUtil.put("aszzf15z", true);
            List<UserRecordInfo> userRecordInfoList = LitePal.findAll(UserRecordInfo.class);
            for (int i = 0; i < userRecordInfoList.size(); i++) {
                UserRecordInfo userRecord = userRecordInfoList.get(i);
                userRecord.setTimeNum(CommonUtil.getTimeNum(userRecord.getTime()));
                userRecord.save();
            }
        }
        // Same recomputation as the block above, behind a separate one-time flag. An install that
        // already ran the first block still runs this one once.
        if (!PreferenceUtil.getBoolean("hhzaw", false)) {
            PreferenceUtil.put("hhzaw", true);
            List<UserRecordInfo> userRecordInfoList = LitePal.findAll(UserRecordInfo.class);
            for (int i = 0; i < userRecordInfoList.size(); i++) {
                UserRecordInfo userRecord = userRecordInfoList.get(i);
                userRecord.setTimeNum(CommonUtil.getTimeNum(userRecord.getTime()));
                userRecord.save();
            }
        }

        // Runs last, so the launch-type decision sees the flags and migrations above already
        // applied.
        initIntoType();
    }

    private void initIntoType() {
        // Type 0 is a normal launch. The one-month dialog is only considered for non-VIP users who
        // finished the guide, while the full-screen ad is attempted in either case.
        if (App.appNotifyType == 0) {
            Log.e("hhc", "用户正常启动进入");
            if (!CommonUtil.isVip()) {
                if (PreferenceUtil.getBoolean("guideShow", false))
                    isShowOneMonthDialog();
            }
            showNewInsertAd();
        } else if (App.appNotifyType == 1) {
            Log.e("hhc", "用户点击通知进入");
            // Type 1 means the launch came from a notification. The URL saved under "notifyUrl" is
            // opened, and openUrl ignores an empty value.
            openUrl(PreferenceUtil.getString("notifyUrl", ""));
        }
        // Reset so that a later creation of this activity is treated as a normal launch.
        App.appNotifyType = 0;
    }

    /**
     * Shows a bottom sheet that the back key and outside taps cannot close. Its banner shows four
     * distinct images picked at random, with a row of four dots tracking the current page.
     */
    private void showOneMonthDialog() {
        AnyLayer.with(this).contentView(R.layout.dialog_one_month).cancelableOnClickKeyBack(false).cancelableOnTouchOutside(false).gravity(Gravity.BOTTOM)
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
                .backgroundColorInt(ContextCompat.getColor(this, R.color.color_4d000000))
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(@NonNull AnyLayer anyLayer) {
                        // Stored so showProDialog will not open on top of this sheet and
                        // hideAnyLayer can close it.
                        al = anyLayer;
                        ConstraintLayout tvUpdate = anyLayer.getView(R.id.tv_update);
                        TextView ivDataErrorClose = anyLayer.getView(R.id.iv_data_error_close);
                        ImageView ivProCentre1 = anyLayer.getView(R.id.iv_pro_centre_1);
                        ImageView ivProCentre2 = anyLayer.getView(R.id.iv_pro_centre_2);
                        ImageView ivProCentre3 = anyLayer.getView(R.id.iv_pro_centre_3);
                        ImageView ivProCentre4 = anyLayer.getView(R.id.iv_pro_centre_4);
                        addScaleTouch(tvUpdate);
                        addScaleTouch(ivDataErrorClose);

                        Banner bannerMoreApp = anyLayer.getView(R.id.bannerMoreApp);

                        List<Integer> bannerList = new ArrayList<>();
                        List<ImageView> picPoint = new ArrayList<>();

                        picPoint.add(ivProCentre1);
                        picPoint.add(ivProCentre2);
                        picPoint.add(ivProCentre3);
                        picPoint.add(ivProCentre4);

                        // Each of the first six images appears only while its share card flag is
                        // still false. Images 7 to 11 are always added, so the list holds between
                        // 5 and 11 entries.
                        if (!PreferenceUtil.getBoolean("oneShareCard", false)) {
                            bannerList.add(R.mipmap.icon_one_month_bg1);
                        }
                        if (!PreferenceUtil.getBoolean("twoShareCard", false)) {
                            bannerList.add(R.mipmap.icon_one_month_bg2);
                        }
                        if (!PreferenceUtil.getBoolean("threeShareCard", false)) {
                            bannerList.add(R.mipmap.icon_one_month_bg3);
                        }
                        if (!PreferenceUtil.getBoolean("fourShareCard", false)) {
                            bannerList.add(R.mipmap.icon_one_month_bg4);
                        }
                        if (!PreferenceUtil.getBoolean("fiveShareCard", false)) {
                            bannerList.add(R.mipmap.icon_one_month_bg5);
                        }
                        if (!PreferenceUtil.getBoolean("sixShareCard", false)) {
                            bannerList.add(R.mipmap.icon_one_month_bg6);
                        }

                        bannerList.add(R.mipmap.icon_one_month_bg7);
                        bannerList.add(R.mipmap.icon_one_month_bg8);
                        bannerList.add(R.mipmap.icon_one_month_bg9);
                        bannerList.add(R.mipmap.icon_one_month_bg10);
                        bannerList.add(R.mipmap.icon_one_month_bg11);


                        // Because five entries are always added, this holds on every call, and
                        // getRandomNum always gets a length of at least 5.
                        if (bannerList.size() > 0) {
                            List pages = new ArrayList<>();

                            // Picks four distinct indices into bannerList, so the banner always
                            // has exactly four pages to match the four dots.
                            int[] randomArray = getRandomNum(bannerList.size());
                            for (int i = 0; i < randomArray.length; i++) {
                                pages.add(bannerList.get(randomArray[i]));
                            }

                            // An offscreen limit equal to the page count keeps all four pages
                            // built at once.
                            bannerMoreApp.setPages(pages, new MoreAppHolder())
                                    .setOffscreenPageLimit(pages.size())
                                    .setBannerStyle(0).start();
                            // picPoint always has four entries here, so all dots are shown and the
                            // first starts highlighted.
                            if (picPoint.size() > 1) {
                                for (int i = 0; i < picPoint.size(); i++) {
                                    picPoint.get(i).setVisibility(View.VISIBLE);
                                }

                                picPoint.get(0).setBackgroundResource(R.drawable.circle_black);
                                bannerMoreApp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int i, float v, int i1) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        for (int i = 0; i < picPoint.size(); i++) {
                                            picPoint.get(i).setBackgroundResource(R.drawable.circle_white);
                                        }
                                        // The modulo keeps the dot index in 0..3 even when the
                                        // banner reports a larger position. For example, position
                                        // 5 highlights dot 1.
                                        picPoint.get(position % picPoint.size()).setBackgroundResource(R.drawable.circle_black);
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int i) {

                                    }
                                });
                            }
                        }

                    }
                }).onClick(R.id.tv_update, (anyLayer, view) -> {
            // Logs an analytics event, then hands off to the task dialog. This sheet stays open
            // behind it.
            CommonUtil.tencentAnalytics(this, "new_dialog_task_1");
            TaskDialogUtil.getInstance().showStartTaskDialog(this);
        }).onClick(R.id.iv_data_error_close, (anyLayer, view) -> {
            anyLayer.dismiss();
        }).show();
    }

    /**
     * 获得四个互不相同的随机下标
     */
    private int[] getRandomNum(int len) {
        // Each slot starts random and is shifted forward one step at a time, wrapping with % len,
        // until it differs from every earlier slot. With len 5 and draws 2,2,4,2: slot 1 becomes
        // 3, slot 2 stays 4, and slot 3 goes 2, 3, 4, 0, giving [2,3,4,0]. A len below 4 could
        // never give four distinct values.
        int[] randomArray = new int[]{0, 1, 2, 3};
        Random random = new Random();
        randomArray[0] = random.nextInt(len);
        randomArray[1] = random.nextInt(len);
        randomArray[2] = random.nextInt(len);
        randomArray[3] = random.nextInt(len);
        if (randomArray[1] == randomArray[0]) {
            randomArray[1] = (randomArray[1] + 1) % len;
        }
        while (randomArray[2] == randomArray[0] || randomArray[2] == randomArray[1]) {
            randomArray[2] = (randomArray[2] + 1) % len;
        }

        while (randomArray[3] == randomArray[0] || randomArray[3] == randomArray[1] || randomArray[3] == randomArray[2]) {
            randomArray[3] = (randomArray[3] + 1) % len;
        }

        return randomArray;
    }

    private void setBaseConfig() {
        //检测更新
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            showUpdateTips();
        } else {
            // Cleared explicitly so that onResume goes on to manage the privacy red dot.
            App.isOldUpdate = false;
        }
        // The notification prompt is delayed 200 ms on the main thread, after the rest of setup.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showMyNotificationDialog();
            }
        }, 200);
    }

    private void showUpdateTips() {
        // Set to true so that onResume stops changing iv_red_tip. The update marker takes that
        // spot, and the red dot is hidden.
        App.isOldUpdate = true;
        iv_red_tip.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }

    //更新弹窗
    private void showUpdateDialog(boolean is_force) {
        // Not called anywhere in this class. With is_force set, the close icon and its label are
        // hidden, the back key cannot cancel, and tapping update leaves the dialog open.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_new_version)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_dialog2))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(@NonNull AnyLayer anyLayer) {
                        ImageView ivScoreClose = anyLayer.getView(R.id.iv_score_close);
                        Button sytScore = anyLayer.getView(R.id.syt_score);
                        addScaleTouch(sytScore);
                        if (is_force) {
                            ivScoreClose.setVisibility(View.INVISIBLE);
                            anyLayer.getView(R.id.tv_score_close).setVisibility(View.INVISIBLE);
                            anyLayer.cancelableOnClickKeyBack(false);
                        }
                    }
                }).onClick(R.id.iv_score_close, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {
                anyLayer.dismiss();
            }
        }).onClick(R.id.syt_score, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {
                // Starts the APK update through BFYMethod. In a forced update the dialog is not
                // dismissed afterwards.
                BFYMethod.updateApk(HomeActivity.this);
                if (!is_force)
                    anyLayer.dismiss();
            }
        }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // While an update is pending, showUpdateTips owns iv_red_tip, so the privacy check is
        // skipped.
        if (!App.isOldUpdate) {
            //是否展示隐私协议小红点
            boolean isShowPrivacyPolicy = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "").equals(PreferenceUtil.getString("PrivacyPolicy", ""));
            iv_red_tip.setVisibility(isShowPrivacyPolicy ? View.GONE : View.VISIBLE);
        }

        // The template tab icon is chosen from the saved "sex" value. Bounds must be set before
        // setCompoundDrawablesRelative, or the drawable would not be drawn.
        if ("女".equals(PreferenceUtil.getString("sex", ""))) {
            Drawable drawableTop = getResources().getDrawable(R.drawable.select_tab_muban_girl);
            drawableTop.setBounds(0, 0, drawableTop.getIntrinsicWidth(), drawableTop.getIntrinsicHeight());
            iv_muban_tab.setCompoundDrawablesRelative(null, drawableTop, null, null);
        } else {
            Drawable drawableTop = getResources().getDrawable(R.drawable.select_tab_muban);
            drawableTop.setBounds(0, 0, drawableTop.getIntrinsicWidth(), drawableTop.getIntrinsicHeight());
            iv_muban_tab.setCompoundDrawablesRelative(null, drawableTop, null, null);
        }

        // Once any CardItem exists, the add-button hint is hidden.
        if (LitePal.findAll(CardItem.class).size() != 0) {
            closeAddHint();
        }

        // "isChange" was cleared in initView, so this refresh only runs once something sets the
        // flag while the app is in use.
        if (PreferenceUtil.getBoolean("isChange", false)) {
            updateUi();
            notifychange();
        }

        Log.e("11w", "1");
        // This only turns the tip on. toggleState turns it off and clears the flag when the time
        // tab is chosen.
        if (PreferenceUtil.getBoolean("redTips", false)) {
            iv_red_tips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ensures the notification prompt is considered at most once per activity instance, even if
     * setBaseConfig runs more than once.
     */
    private boolean showNotify = false;

    private void showMyNotificationDialog() {
        if (showNotify) return;
        showNotify = true;
        // The prompt is only considered while notifications are disabled for the app.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
            // A per-day key built from today's date. Storing 1 under it marks that the prompt was
            // shown today.
            String s = df.format(new Date()) + "notify";
            // When BFYConfig.getTenseCity is true, the prompt appears at most once ever, through
            // "allowNotify". Otherwise it can appear once per calendar day, and each showing also
            // sets "allowNotify" to false.
            if (BFYConfig.getTenseCity()) {
                boolean allowNotify = PreferenceUtil.getBoolean("allowNotify", true);
                if (allowNotify) {
                    PreferenceUtil.put("allowNotify", false);
                    PreferenceUtil.put(s, 1);
                    notification();
                }
            } else {
                if (PreferenceUtil.getInt(s, 0) == 0) {
                    PreferenceUtil.put("allowNotify", false);
                    PreferenceUtil.put(s, 1);
                    notification();
                }
            }
        }
    }

    private void notification() {
        AnyLayer.with(this).contentView(R.layout.dialog_jupsh_layout).cancelableOnClickKeyBack(false).gravity(Gravity.BOTTOM).backgroundColorInt(ContextCompat.getColor(this, R.color.white30))
                .onClick(R.id.btn_update, (anyLayer, view) -> {
                    // Opens settings through CommonUtil.toSetting. Closing instead records the
                    // current time through CommonUtil.setFirstSetNotificationDate.
                    CommonUtil.toSetting(this);
                    anyLayer.dismiss();
                }).onClick(R.id.iv_data_error_close, (anyLayer, view) -> {
            CommonUtil.setFirstSetNotificationDate(new Date().getTime());
            anyLayer.dismiss();
        }).show();
    }


    /**
     * 恢复购买
     */
    public void restore() {
        // Delegates to proDialog. checkrestore is a second name for the same call.
        proDialog.restore();
    }


    public void checkrestore() {
        restore();
    }

    public void buy() {
        proDialog.buy();
    }

    /**
     * 跳转添加成功页
     */
    public void intentGo(String title, String remake, String photoAddress, String remakeAddress, String time, int photoShareType) {
        // Request code 111 is the one onActivityResult checks for when this screen returns.
        Intent intent = new Intent(this, AddDetailSuccessActivity.class);
        Bundle data = new Bundle();
        data.putString("Title", title);
        data.putString("Remake", remake);
        data.putString("PhotoAddress", photoAddress);
        data.putString("RemakeAddress", remakeAddress);
        data.putString("Time", time);
        data.putInt("photoShareType", photoShareType);
        intent.putExtras(data);
        startActivityForResult(intent, 111);
    }

    /**
     * 配置Fragment
     */
    private void initFragment() {
        // The list must exist before any toggleFragment call, because it indexes fragments and
        // reads fm.
        fragments = getFragments();
        fm = this.getSupportFragmentManager();
        toggleState(true, false, false, false);  //第一个按钮选中
        FragmentTransaction ft = fm.beginTransaction();
        // replace puts the home fragment into an empty container. Later tabs are added beside it
        // and only hidden or shown, so each keeps its state.
        ft.replace(R.id.tb, fragments.get(HOMEFRAGMENT));
        ft.commit();
        lastSelectedPosition = HOMEFRAGMENT;
    }

    public ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> tabFragments = new ArrayList<>();
        tabFragments.add(homeFragment);
        tabFragments.add(templateFragment);
        tabFragments.add(babyFragment);
        tabFragments.add(settingFragment);
        tabFragments.add(babyGuideFragment);
        return tabFragments;
    }

    /**
     * 底部菜单状态切换
     */
    private void toggleState(boolean homeChecked, boolean templateChecked, boolean timeChecked, boolean settingChecked) {
        iv_home_tab.setChecked(homeChecked);
        iv_home_setting.setChecked(settingChecked);
        iv_time_tab.setChecked(timeChecked);
        iv_muban_tab.setChecked(templateChecked);
        // Choosing the time tab clears the persisted "redTips" flag and hides its dot, which
        // onResume would otherwise show again.
        if (timeChecked) {
            PreferenceUtil.put("redTips", false);
            iv_red_tips.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 切换Fragment
     */
    public void toggleFragment(int selectedPosition) {
        // Skipped while finishing, so no transaction starts on an activity that is going away.
        if (isFinishing()) return;
        FragmentTransaction ft = fm.beginTransaction();
        // When "year" has never been stored (default -1), the time tab opens the baby guide at
        // index 4 instead of the baby fragment. lastSelectedPosition then holds 4, so the next
        // switch hides the guide.
        if (selectedPosition == TIMEFRAGMENT && PreferenceUtil.getInt("year", -1) == -1) {
            selectedPosition = 4;
        }
        Fragment targetFragment = fragments.get(selectedPosition);
        // A fragment already added is only shown. Otherwise it is added to tb, and it is hidden
        // rather than removed on later switches.
        if (targetFragment.isAdded()) {
            ft.hide(fragments.get(lastSelectedPosition)).show(targetFragment);
        } else {
            ft.hide(fragments.get(lastSelectedPosition)).add(R.id.tb, targetFragment);
        }
        // Allows the commit even after the activity's state has been saved, when plain commit
        // would throw.
        ft.commitAllowingStateLoss();
        lastSelectedPosition = selectedPosition;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @OnClick({R.id.iv_home_tab, R.id.iv_home_setting, R.id.iv_time_tab, R.id.iv_muban_tab
            , R.id.iv_home_add, R.id.csl_guide_two, R.id.csl_guide_three, R.id.csl_guide_one,
            R.id.csl_home_tab, R.id.csl_setting_tab, R.id.csl_time_tab, R.id.csl_muban_tab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The guide moves one → two → three. The third click hides the guide for good by
            // storing "guideShow".
            case R.id.csl_guide_one:
                csl_guide_one.setVisibility(View.GONE);
                csl_guide_two.setVisibility(View.VISIBLE);
                break;
            case R.id.csl_guide_two:
                csl_guide_two.setVisibility(View.GONE);
                csl_guide_three.setVisibility(View.VISIBLE);
                break;
            case R.id.csl_guide_three:
                csl_guide_three.setVisibility(View.GONE);
                PreferenceUtil.put("guideShow", true);
                if (!CommonUtil.isVip()) {
                    // A stored "one_month_pro_time" of "0" means no value was recorded. A value
                    // for which CommonUtil.getGapCount reports 30 or more also resets
                    // "oneMonthPro". Unlike isShowOneMonthDialog, no dialog is opened here.
                    if (PreferenceUtil.getString("one_month_pro_time", "0").equals("0")) {
                        PreferenceUtil.put("oneMonthPro", false);
                    } else if (CommonUtil.getGapCount(PreferenceUtil.getString("one_month_pro_time", "0")) >= 30) {
                        PreferenceUtil.put("oneMonthPro", false);
                    }
                }
                break;
            case R.id.iv_home_setting:
            case R.id.csl_setting_tab:
                toggleState(false, false, false, true);
                toggleFragment(SETTINGFRAGMENT);
                break;
            case R.id.iv_home_tab:
            case R.id.csl_home_tab:
                // Tapping home always leaves card delete mode before switching, whatever the call
                // returns.
                homeFragment.cancelCardDetele();
                toggleState(true, false, false, false);
                toggleFragment(HOMEFRAGMENT);
                break;
            case R.id.iv_muban_tab:
            case R.id.csl_muban_tab:
                toggleState(false, true, false, false);
                toggleFragment(TEMPLATEFRAGMENT);
                break;
            case R.id.iv_time_tab:
            case R.id.csl_time_tab:
                // cancelCardDetele returns true when it has just ended delete mode; then this tap
                // only does that and does not switch tabs.
                if (!homeFragment.cancelCardDetele()) {
                    toggleState(false, false, true, false);
                    toggleFragment(TIMEFRAGMENT);
                } else {
                    iv_time_tab.setChecked(false);  // the RadioButton checked itself on the tap
                }
                break;
            case R.id.iv_home_add:
                // If the tap only ended card delete mode, nothing else happens. Otherwise today's
                // date and zero coordinates are saved for CustomsBuildActivity to read.
                if (!homeFragment.cancelCardDetele()) {
                    Intent intent = new Intent();
                    Calendar ca;
                    int year;   //获取年份
                    int month;  //获取月份
                    int day;    //获取日
                    ca = Calendar.getInstance();
                    year = ca.get(Calendar.YEAR);   //获取年份
                    // Calendar.MONTH counts from 0, so the +1 stores January as 1.
                    month = ca.get(Calendar.MONTH) + 1;  //获取月份
                    day = ca.get(Calendar.DATE);    //获取日
                    PreferenceUtil.put("isChangeDate", true);
                    PreferenceUtil.put("mYear", year);
                    PreferenceUtil.put("mMonth", month);
                    PreferenceUtil.put("mDay", day);
                    PreferenceUtil.put("longitude", (float) 0);
                    PreferenceUtil.put("latitude", (float) 0);
                    startActivity(new Intent(this, CustomsBuildActivity.class));
                }
                break;
        }
    }

    public void updateUi() {
        // The fragment field is assigned at construction, so this check only matters if other code
        // sets it to null.
        if (homeFragment != null) {
            homeFragment.updateUi();
        }
    }

    public void notifychange() {
        if (homeFragment != null) {
            homeFragment.notifyDataSetChanged();
        }
    }

    /**
     * 显示添加按钮提示
     */
    public void showAddHint() {
        iv_home_show_add.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭添加按钮提示
     */
    public void closeAddHint() {
        iv_home_show_add.setVisibility(View.GONE);
    }

    /**
     * Closes whichever layer al last recorded, if it is still on screen. Calling it with no layer
     * is harmless.
     */
    public void hideAnyLayer() {
        if (al != null && al.isShow()) {
            al.dismiss();
        }
    }

    /**
     * 显示购买会员弹窗
     */
    public void showProDialog(boolean isTask) {
        // Only one such layer at a time. If the one-month sheet or an earlier pro dialog is still
        // showing, the call does nothing.
        if (al != null && al.isShow()) return;
        al = proDialog.show(isTask);
    }

    /**
     * Always starts the purchase and always returns true, whatever the purchase does.
     */
    public boolean checkToPay() {
        buy();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (babyFragment != null) {
                // Reads the newest UserRecordInfo. Only a record with a non-empty photo address
                // passes the check.
                UserRecordInfo lastRecord = LitePal.findLast(UserRecordInfo.class);
                if (lastRecord != null && !lastRecord.getPhotoAddress().equals("")) {
                    int clickRemakeItem = PreferenceUtil.getInt("clickRemakeItem", 0);
                }
            }
            Log.e("返回值", "111");
        }
    }

    /**
     * True only when all six share card flags are true. A missing flag counts as false.
     */
    private boolean getMBFree() {    //判断6个免费分享是否都已分享
        return PreferenceUtil.getBoolean("oneShareCard", false) && PreferenceUtil.getBoolean("twoShareCard", false) && PreferenceUtil.getBoolean("threeShareCard", false) && PreferenceUtil.getBoolean("fourShareCard", false) && PreferenceUtil.getBoolean("fiveShareCard", false) && PreferenceUtil.getBoolean("sixShareCard", false);
    }

    /**
     * 首页全屏视频广告
     */
    private void showNewInsertAd() {
        // VIP users get no ad, and neither do users for whom BFYConfig.getTenseCity is true.
        if (CommonUtil.isVip() || BFYConfig.getTenseCity()) return;  //PRO用户不显示
        // For users flagged as "newUser", one push analytics event is logged before the ad and
        // another when it shows.
        if (PreferenceUtil.getBoolean("newUser", false)) {
            JPushUtil.jPushAnalyze("006-1.30600.0-new2");
        }
        BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
            @Override
            public void error(boolean b, String s, int i) {

            }

            @Override
            public void onRewardSuccessShow() {
                if (PreferenceUtil.getBoolean("newUser", false)) {
                    JPushUtil.jPushAnalyze("007-1.30600.0-new3");
                }
            }

            @Override
            public void OnClose() {

            }
        });
    }

    private void openUrl(String url) {
        if (isFinishing()) return;
        // An empty URL does nothing. Otherwise the URL goes through the "myUrl" preference rather
        // than the intent, for UrlActivity to use.
        if (!url.equals("")) {
            PreferenceUtil.put("myUrl", url);
            startActivity(new Intent(this, UrlActivity.class));
        }
    }

    /**
     * 监听返回键，2秒内按两次退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the last recorded one shows the toast and restarts
            // the window. Presses at 10,000 ms and then 11,500 ms are 1,500 ms apart, so the
            // second one finishes the activity. The back key is consumed either way.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(HomeActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared TaskDialogUtil singleton, which showOneMonthDialog's update button
        // used with this activity.
        TaskDialogUtil.getInstance().destroy();
    }

    private void isShowOneMonthDialog() {
        if (isFinishing()) return;
        // Shows the one-month sheet when no time is recorded, or when CommonUtil.getGapCount
        // reports 30 or more for the stored value. In both cases "oneMonthPro" is reset first.
        if (PreferenceUtil.getString("one_month_pro_time", "0").equals("0")) {
            PreferenceUtil.put("oneMonthPro", false);
            showOneMonthDialog();
        } else if (CommonUtil.getGapCount(PreferenceUtil.getString("one_month_pro_time", "0")) >= 30) {
            PreferenceUtil.put("oneMonthPro", false);
            showOneMonthDialog();
        }
    }

    /**
     * Product code and display name are passed to PayUtil.checkOrderForHome in initView.
     */
    private String getGoodsCode() {
        return "babyRecord";
    }

    private String getGoodsName() {
        return "PRO高级版";
    }
}
