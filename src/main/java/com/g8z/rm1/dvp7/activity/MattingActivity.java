/*
 * Builds a composite picture: a template background, either a still image or a looping frame
 * animation with an optional foreground layer, and one or more user pictures on top that can be
 * dragged, pinch-scaled, rotated, mirrored, duplicated or removed before the frame is captured and
 * saved. initView reads the chosen template's class and name from preferences and LitePal, builds
 * the tab strip and pager of template fragments, loads the background and adds the first user
 * picture. pushMb switches backgrounds, and addUsePicture creates each picture view with its touch
 * handling. Per picture, usePictureList, usePictureBitmap, centerXList and centerYList are indexed
 * in parallel by the view's tag, and useSelectPicture holds the selected index, with 10000 meaning
 * no selection. Saving runs savePhoto, then a SavePhoto worker thread, then SaveActivity with
 * request 1048, whose result can reapply a template.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.TabMbAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.MbData;
import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.g8z.rm1.dvp7.bean.UsePicture;
import com.g8z.rm1.dvp7.fragment.CutMbItemFragment;
import com.g8z.rm1.dvp7.utils.AppConstant;
import com.g8z.rm1.dvp7.utils.CenterLayoutManager;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DataUtil;
import com.g8z.rm1.dvp7.utils.DialogCloseCallbackInterface;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.nineoldandroids.view.ViewHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MattingActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    ImageView iv_screen;

    /**
     * Template class and name read from preferences in initView; the 1048 result path reloads both
     * before reapplying a template.
     */
    private String classes = "";
    private String name = "";
    private int screenWidth;
    private List<MbData> mbDataList;
    /**
     * Starts as an empty instance and is replaced only when a row matches the saved class and
     * name, so later code never sees null here.
     */
    private MbData mbData = new MbData();
    /**
     * Index of the template within its class, found by counting non-matching rows; it ends at the
     * class's row count when no name matches.
     */
    private int initMbPos = 0;
    @BindView(R.id.recyclerview_tab)
    RecyclerView recyclerview_tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Delay in milliseconds between animation frames; 40 gives about 25 frames a second. pushMb
     * and the first layout callback overwrite it with the template's own value.
     */
    private int fps = 40;
    private List<String> tabList = new ArrayList<>();
    private TabMbAdapter tabAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private int initClasses;//初始化要定位到哪那个分类
    private boolean firstInto;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_bg_foreground)
    ImageView iv_bg_foreground;
    /**
     * True while the frame animation runs; setGif keeps it in step with the posted runnable, and
     * pushMb reads it to switch modes only on a change.
     */
    private boolean isGif = false;
    @BindView(R.id.tv_add_user_picture)
    ConstraintLayout tv_add_user_picture;
    @BindView(R.id.tv_custom_bg)
    TextView tv_custom_bg;
    @BindView(R.id.cl_water_2)
    ImageView cl_water_2;
    /**
     * Class and name of the template last applied; savePhoto writes them to the saveClasses and
     * saveName preferences.
     */
    private String appliedClasses;
    private String appliedName;
    @BindView(R.id.tv_water)
    TextView tv_water;
    @BindView(R.id.iv_cancel_water)
    ImageView iv_cancel_water;
    private boolean isLoadInsert = false;
    /**
     * Frame counter; each frame array is indexed modulo its own length so arrays of different
     * lengths loop independently. With 10 background frames, 4 foreground frames and addNum 13,
     * background frame 3 and foreground frame 1 are shown.
     */
    private int addNum = 0;
    private Handler handler = new Handler();
    /**
     * Shows the next pair of frames and reposts itself every fps ms. The loop ends when iv_bg is
     * null, or when setGif or onDestroy removes the pending callback.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (iv_bg != null) {
                addNum++;
                iv_bg.setImageResource(GifSrc[addNum % GifSrc.length]);
                iv_bg_foreground.setImageResource(GifForegroundSrc[addNum % GifForegroundSrc.length]);

                handler.postDelayed(runnable, fps);
            }
        }
    };
    /**
     * Length of the longer of the two frame arrays, set each time a set of animation frames is
     * loaded.
     */
    private int maxSum;
    @BindView(R.id.cl_picture)
    ConstraintLayout cl_picture;
    @BindView(R.id.cl_cancel)
    ConstraintLayout cl_cancel;
    /**
     * Encoded user photo taken from AppConstant.photoByte and decoded into the first picture.
     */
    private byte[] foreground;
    /**
     * Last captured composite, written by the save worker thread.
     */
    private Bitmap bmp;
    private Bitmap initBitmap;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivBLeft)
    ImageView ivBLeft;
    @BindView(R.id.ivBRight)
    ImageView ivBRight;
    @BindView(R.id.flRoot)
    ConstraintLayout flRoot;
    private int[] GifSrc;
    private int[] GifForegroundSrc;
    @BindView(R.id.ivUserTest)
    ImageView ivUserTest;
    @BindView(R.id.cl_edit)
    ConstraintLayout cl_edit;
    /**
     * True while the picture being added is a duplicate (src -1); its layout callback then copies
     * rotation and scale from the previous selection.
     */
    private boolean isCopy;
    /**
     * Count of pictures already re-centred by setCenterPoint since the last setGif; each one is
     * shifted another 40 px right and down.
     */
    private int changeNum;
    private int[] location;
    /**
     * Parallel lists indexed by each view's tag: the views, their bitmap snapshots and their
     * rotation centres in screen pixels.
     */
    private List<ImageView> usePictureList = new ArrayList<>();
    private List<Bitmap> usePictureBitmap = new ArrayList<>();
    /**
     * Screen centre of a newly laid-out picture before its translation is applied.
     */
    private int centerX0, centerY0;
    private List<Float> centerXList = new ArrayList<>();
    private List<Float> centerYList = new ArrayList<>();

    /**
     * Index of the previously selected or added picture, -1 until the first picture has been laid
     * out; it decides whether the next picture is centred or offset 40 px from it.
     */
    private int oldSelectPicture = -1;
    private int useSelectPicture;
    private int addNumW = 0;
    /**
     * Time of the last accepted click, for the 800 ms debounce in onViewClicked.
     */
    private long currentTime;
    /**
     * Translation of the touched picture at ACTION_DOWN; ACTION_UP compares against it to tell a
     * tap from a drag and to shift the stored centre.
     */
    private float moveX;
    private float moveY;
    /**
     * Angle of the two-finger line at the previous event, so each move adds only the change since
     * then.
     */
    private float mDegree;
    /**
     * The second finger must land more than 10 px from the first for pinch mode to start.
     */
    private static final float MIN_POINT_DISTINCT = 10f;
    private CenterLayoutManager centerLayoutManager;
    /**
     * Finger spacing at the previous event; ACTION_POINTER_DOWN sets it before any scale division
     * uses it.
     */
    private float mPointDistinct = 1f;
    /**
     * Gesture state shared by every picture's listener: NONE, DOWN on a touch of the selected
     * picture, MOVE when a second finger lands far enough away, and back to NONE on up, pointer up
     * or cancel.
     */
    private Mode mode = Mode.NONE;
    private float rotate = 0;
    @BindView(R.id.cl_black_left)
    ConstraintLayout cl_black_left;

    @Override
    protected int getLayout() {
        return R.layout.activity_matting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Clears the static byte buffers and preferences that SavePhoto and the watermark buttons
        // set later in this screen, starting the session with the watermark on.
        AppConstant.stickerByte = null;
        PreferenceUtil.put("savePos", -1);
        PreferenceUtil.put("hasUseEdit", true);
        setStatusHeight(iv_screen);
        // Swipe-back is switched off because the canvas uses drag gestures of its own.
        getSwipeBackLayout().setEnableGesture(false);

        addScaleTouch(tv_add_user_picture);
        addScaleTouch(tv_custom_bg);
        PreferenceUtil.put("hasWater", true);
        AppConstant.noWatermarkByte = null;
        AppConstant.initMbByte = null;
        firstInto = true;
        isGif = false;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Screen width in pixels, used to centre pictures and as the base for the 0.75 placeholder
        // size.
        screenWidth = dm.widthPixels;
        // 初始化定位到哪个模板
        mbDataList = LitePal.where("classes!= ?", "收藏").find(MbData.class);
        classes = PreferenceUtil.getString("classes", "");
        name = PreferenceUtil.getString("name", "");
        appliedClasses = classes;
        appliedName = name;
        PreferenceUtil.put("myClasses", appliedClasses);
        // When no row matches the saved class and name, mbData stays the empty instance and isGif
        // stays false.
        if (LitePal.where("classes = ? and name = ?", classes, name).find(MbData.class).size() >= 1) {
            mbData = LitePal.where("classes = ? and name = ?", classes, name).find(MbData.class).get(0);
            isGif = mbData.isGif();
        }
        // 定位
        for (MbData mbData : LitePal.where("classes= ?", classes).find(MbData.class)) {
            if (mbData != null && mbData.getName() != null && mbData.getName().equals(name)) {
                break;
            }
            initMbPos++;
        }
        Log.e("初始化定位", "定位到类别：" + classes + " pos = " + initMbPos);
        Log.e("asf1as3", "x " + mbDataList.size() + " " + name + " " + (mbData == null));
        // Must run after initMbPos is known, because the fragment for the current class receives
        // it as its start position.
        initViewPagerFragment();
        foreground = AppConstant.photoByte;
        // Static templates load here; an animated template's frames are set up instead in the
        // first picture's layout callback. A non-empty foreground URL wins over a resource id, and
        // a template with neither hides the layer; a null URL leaves the layer untouched.
        if (!isGif && mbData != null) {
            iv_bg_foreground.setVisibility(View.VISIBLE);
            if (mbData.getForegroundUrl() != null) {
                if (!mbData.getForegroundUrl().equals("")) {
                    Glide.with(this).load(mbData.getForegroundUrl()).into(iv_bg_foreground);
                } else if (mbData.getForegroundSrc() != 0) {
                    iv_bg_foreground.setImageBitmap(CommonUtil.readBitMap(this, mbData.getForegroundSrc()));
                } else {
                    iv_bg_foreground.setVisibility(View.INVISIBLE);
                }
            }

            // A template without a background URL cannot be shown, so the screen closes, and the
            // return skips adding pictures.
            if (mbData.getUrl() == null) {
                CommonUtil.showToast(this, "发生未知错误，请重启应用");
                finish();
                return;
            }

            // An empty URL means the background is a bundled resource given by getSrc.
            if (!mbData.getUrl().equals("")) {
                Glide.with(this).load(mbData.getUrl()).into(iv_bg);
            } else {
                iv_bg.setImageBitmap(CommonUtil.readBitMap(this, mbData.getSrc()));
            }
        }

        // The edit frame stays hidden until a picture has been laid out and selected.
        cl_edit.setVisibility(View.INVISIBLE);

        UsePicture usePicture = new UsePicture();
        // Base size for placeholders: three quarters of the screen width, 810 px on a 1080 px
        // screen.
        final int normal_size = (int) (screenWidth * 0.75);
        // Photo bytes are decoded and added at their natural size; if decoding fails no picture is
        // added.
        if (foreground != null) {
            initBitmap = BitmapFactory.decodeByteArray(foreground, 0, foreground.length);
            if (initBitmap != null) {
                usePicture.setPicture(initBitmap);
                usePicture.setHeight(initBitmap.getHeight());
                usePicture.setWidth(initBitmap.getWidth());
                usePicture.setSrc(0);
                addUsePicture(usePicture);
            }
        } else {
            // Without a photo, the selectYP preference picks placeholder dimensions and any other
            // value adds nothing. On a 1080 px screen, option 1 gives 405x433, option 2 gives
            // 331x863 and option 3 gives 429x501, each height truncated to int.
            if (PreferenceUtil.getInt("selectYP", 0) == 1) {
                usePicture.setPicture(null);
                int width = normal_size / 2;
                int height = ((int) (width * 1.07));
                usePicture.setWidth(width);
                usePicture.setHeight(height);
                addUsePicture(usePicture);
            } else if (PreferenceUtil.getInt("selectYP", 0) == 2) {
                usePicture.setPicture(null);
                int width = normal_size * 442 / 1080;
                int height = ((int) (width * 2.61));
                usePicture.setWidth(width);
                usePicture.setHeight(height);
                addUsePicture(usePicture);
            } else if (PreferenceUtil.getInt("selectYP", 0) == 3) {
                usePicture.setPicture(null);
                int width = normal_size * 572 / 1080;
                int height = ((int) (width * 1.17));
                usePicture.setWidth(width);
                usePicture.setHeight(height);
                addUsePicture(usePicture);
            }
        }

        // Wires the drag handle that scales and rotates the selected picture.
        setEditClick();
    }

    //初始化滑动部分
    private void initViewPagerFragment() {

        // One tab and one fragment per entry of DataUtil.AI_BACKGROUND_TAG; only the fragment for
        // the current class gets initMbPos, the others -1. initClasses stays 0 when no tag
        // matches.
        tabList = new ArrayList<>();
        for (int i = 0; i < DataUtil.AI_BACKGROUND_TAG.length; i++) {
            tabList.add(DataUtil.AI_BACKGROUND_TAG[i]);
            CutMbItemFragment cutMbItemFragment = new CutMbItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", DataUtil.AI_BACKGROUND_TAG[i]);
            if (DataUtil.AI_BACKGROUND_TAG[i].equals(classes)) {
                initClasses = i;
                bundle.putInt("pos", initMbPos);
            } else {
                bundle.putInt("pos", -1);
            }
            cutMbItemFragment.setArguments(bundle);
            fragments.add(cutMbItemFragment);
        }
        centerLayoutManager = new CenterLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerview_tab.setLayoutManager(centerLayoutManager);
        // Tapping a tab switches the page, scrolls that tab to the centre and refreshes it with
        // payload 102.
        tabAdapter = new TabMbAdapter(this, tabList, pos -> {
            viewPager.setCurrentItem(pos);
            centerLayoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), pos);
            tabAdapter.notifyItemChanged(pos, 102);
        });
        recyclerview_tab.setAdapter(tabAdapter);
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(initClasses);
        // The offscreen limit equals the tab count, so every page is kept alive once created.
        viewPager.setOffscreenPageLimit(DataUtil.AI_BACKGROUND_TAG.length);
        // Selecting a page mirrors the choice into the tab strip; the null check returns when the
        // views are no longer bound.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (recyclerview_tab == null) {
                    return;
                }
                tabAdapter.selectItem(position);
                centerLayoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), position);
                tabAdapter.notifyItemChanged(position, 102);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // initSel is the index of the first tag equal to classes.
        tabAdapter.selectItem(initClasses);
        int initSel = 0;//标签栏滚动到当前分类
        for (int i = 0; i < DataUtil.AI_BACKGROUND_TAG.length; i++) {
            if (classes.equals(DataUtil.AI_BACKGROUND_TAG[i])) {
                break;
            }
            initSel++;
        }
        centerLayoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), initSel);
    }

    /**
     * Serves the fragments built in initViewPagerFragment by position.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving after the views are unbound are ignored.
        if (iv_bg_foreground == null) {
            return;
        }
        switch (requestCode) {
            // A custom background replaces the template: the foreground is hidden, PushCancelItem
            // is posted, and the image is loaded without memory or disk caching, so a new file at
            // the same path is read again. A running animation is stopped.
            case 128:           //自建背景选图
                if (resultCode == 181) {
                    iv_bg_foreground.setVisibility(View.INVISIBLE);
                    String customBg = PreferenceUtil.getString("customBg", "");
                    if (!customBg.equals("")) {
                        postEventBus(MessageEvent.PushCancelItem);
                        Glide.with(this).load(customBg).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_bg);
                        if (isGif) {
                            setGif(false);
                        }
                    }
                }
                break;
            // Adds a further picture next to the existing ones, using the same size rules as
            // initView and fresh bytes from AppConstant.photoByte.
            case 129:           //加入人像图
                if (resultCode == 129) {
                    final int normal_size = (int) (screenWidth * 0.75);
                    UsePicture usePicture = new UsePicture();
                    foreground = AppConstant.photoByte;
                    if (foreground != null) {
                        initBitmap = BitmapFactory.decodeByteArray(foreground, 0, foreground.length);
                        if (initBitmap != null) {
                            usePicture.setPicture(initBitmap);
                            usePicture.setHeight(initBitmap.getHeight());
                            usePicture.setWidth(initBitmap.getWidth());
                            usePicture.setSrc(0);
                            addUsePicture(usePicture);
                        }
                    } else {
                        if (PreferenceUtil.getInt("selectYP", 0) == 1) {
                            usePicture.setPicture(null);
                            int width = normal_size / 2;
                            int height = ((int) (width * 1.07));
                            usePicture.setWidth(width);
                            usePicture.setHeight(height);
                            addUsePicture(usePicture);
                        } else if (PreferenceUtil.getInt("selectYP", 0) == 2) {
                            usePicture.setPicture(null);
                            int width = normal_size * 442 / 1080;
                            int height = ((int) (width * 2.61));
                            usePicture.setWidth(width);
                            usePicture.setHeight(height);
                            addUsePicture(usePicture);
                        } else if (PreferenceUtil.getInt("selectYP", 0) == 3) {
                            usePicture.setPicture(null);
                            int width = normal_size * 572 / 1080;
                            int height = ((int) (width * 1.17));
                            usePicture.setWidth(width);
                            usePicture.setHeight(height);
                            addUsePicture(usePicture);
                        }
                    }
                }
                break;
            // Result of SaveActivity: 1181 closes this screen, and 1183 turns the watermark back
            // on and reapplies the template named in preferences.
            case 1048:
                if (resultCode == 1181) finish();
                if (resultCode == 1183) {
                    tv_water.setVisibility(View.VISIBLE);
                    iv_cancel_water.setVisibility(View.VISIBLE);
                }
                if (resultCode == 1183) {
                    PreferenceUtil.put("hasWater", true);
                    cl_water_2.setVisibility(View.INVISIBLE);
                    classes = PreferenceUtil.getString("classes", "");
                    name = PreferenceUtil.getString("name", "");
                    // Index of the named template within its class, counted as in initView; it is
                    // stored under several preference keys.
                    int pos = 0;
                    for (MbData mbData : LitePal.where("classes= ?", classes).find(MbData.class)) {
                        if (mbData != null && mbData.getName() != null && mbData.getName().equals(name)) {
                            break;
                        }
                        pos++;
                    }
                    PreferenceUtil.put("select_position_ad", pos);
                    PreferenceUtil.put("myClasses", classes);
                    PreferenceUtil.put("myClasses2", classes);
                    postEventBus(MessageEvent.UpdateVIP);
                    PreferenceUtil.put("savePos", pos);

                    // Keeps the last tag equal to classes, or 0 when none matches.
                    int tabIndex = 0;
                    for (int i = 0; i < DataUtil.AI_BACKGROUND_TAG.length; i++) {
                        if (DataUtil.AI_BACKGROUND_TAG[i].equals(classes)) {
                            tabIndex = i;
                        }
                    }
                    viewPager.setCurrentItem(tabIndex);
                    List<MbData> savedTemplates = LitePal.where("classes= ? and name= ?", classes, name).find(MbData.class);
                    // The template is applied only when exactly one row matches class and name.
                    if (savedTemplates.size() == 1) {
                        pushMb(savedTemplates.get(0));
                    }
                }
            // Case 1048 has no break and runs into default, which only breaks.
            default:
                break;
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_save, R.id.iv_cancel_water, R.id.tv_add_user_picture, R.id.cl_cancel, R.id.ivLeft, R.id.ivRight, R.id.tv_custom_bg,
            R.id.ivBLeft})
    public void onViewClicked(View view) {
        // Clicks less than 800 ms after the last accepted one are dropped and do not move the
        // timer: taps at 1000 ms and 1500 ms keep only the first.
        if (System.currentTimeMillis() - currentTime < 800) {
            return;
        }
        currentTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_save:
                // Deselects and hides the edit frame before the composite is captured.
                useSelectPicture = 10000;
                cl_edit.setVisibility(View.INVISIBLE);
                savePhoto();
                break;
            // Preference flags configure OwnPhotoActivity; request 129 is matched in
            // onActivityResult to add a picture, and 128 below to set a custom background.
            case R.id.tv_add_user_picture:
                PreferenceUtil.put("aiFace", true);
                PreferenceUtil.put("chooseBg", false);
                PreferenceUtil.put("mainInto", false);
                PreferenceUtil.put("isTemplate", false);
                Intent intent2 = new Intent(this, OwnPhotoActivity.class);
                startActivityForResult(intent2, 129);
                break;
            case R.id.tv_custom_bg:
                PreferenceUtil.put("aiFace", false);
                PreferenceUtil.put("chooseBg", true);
                PreferenceUtil.put("mainInto", false);
                PreferenceUtil.put("isTemplate", false);
                Intent intent3 = new Intent(this, OwnPhotoActivity.class);
                startActivityForResult(intent3, 128);
                break;
            case R.id.cl_cancel:
                if (useSelectPicture != 10000) {
                    useSelectPicture = 10000;
                    cl_edit.setVisibility(View.INVISIBLE);
                }
                break;
            // Removes the selected view from the container only; the lists keep their entries, so
            // the indices and tags of the other pictures stay valid.
            case R.id.ivLeft:
                if (useSelectPicture == 10000) {
                    return;
                } else {
                    cl_picture.removeView(usePictureList.get(useSelectPicture));
                    useSelectPicture = 10000;
                    cl_edit.setVisibility(View.INVISIBLE);
                }
                break;
            // Duplicates the selected picture from its cached snapshot; src -1 marks it as a copy
            // so its layout callback places it 40 px from the original and copies rotation and
            // scale.
            case R.id.ivRight:
                if (useSelectPicture == 10000) {
                    return;
                } else {
                    UsePicture usePictureCopy = new UsePicture();
                    final Bitmap bitmap = usePictureBitmap.get(useSelectPicture);
                    usePictureCopy.setPicture(bitmap);
                    usePictureCopy.setWidth(bitmap.getWidth());
                    usePictureCopy.setHeight(bitmap.getHeight());
                    usePictureCopy.setSrc(-1);
                    addUsePicture(usePictureCopy);
                }
                break;
            // Without VIP the watermark is removed only through the dialog's callback, which
            // checks tv_water because the screen may be gone by then.
            case R.id.iv_cancel_water:
                if (!CommonUtil.isVip()) {
                    NotifyUtil.setWatermarkDialog(this, () -> {
                        if (tv_water == null) return;
                        tv_water.setVisibility(View.GONE);
                        iv_cancel_water.setVisibility(View.GONE);
                        PreferenceUtil.put("hasWater", false);
                        CommonUtil.showToast(MattingActivity.this, "去水印成功");
                    });
                } else {
                    tv_water.setVisibility(View.GONE);
                    iv_cancel_water.setVisibility(View.GONE);
                    PreferenceUtil.put("hasWater", false);
                    CommonUtil.showToast(this, "去水印成功");
                }
                break;
            // Renders the selected view's own content, without the parent's rotation or scale,
            // into a bitmap of its laid-out size and replaces the image with the CommonUtil.flip
            // result.
            case R.id.ivBLeft:
                if (useSelectPicture == 10000) {
                    return;
                } else {
                    ImageView imageView = usePictureList.get(useSelectPicture);
                    Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(0xFFFFFF);
                    imageView.draw(canvas);
                    imageView.setImageBitmap(CommonUtil.flip(bitmap, false));
                }
                break;
            default:
                break;
        }
    }

    //切换gif模式
    private void setGif(boolean isGif) {
        // Resets the frame counter and cancels any pending frame, then restarts the loop only in
        // animated mode.
        this.isGif = isGif;
        addNum = 0;
        handler.removeCallbacks(runnable);
        if (isGif) {
            handler.postDelayed(runnable, fps);
        }
        changeNum = 0;
        cl_edit.setVisibility(View.INVISIBLE);
        useSelectPicture = 10000;
        // The canvas is square for animated templates and 9:16 for still ones.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flRoot.getLayoutParams();
        if (isGif) {
            layoutParams.dimensionRatio = "1:1";
        } else {
            layoutParams.dimensionRatio = "9:16";
        }
        flRoot.setLayoutParams(layoutParams);
        // After the resize is laid out, every picture is re-centred once relative to the canvas's
        // new screen position; the listener removes itself on first call.
        flRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                flRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                location = new int[2];
                flRoot.getLocationOnScreen(location);
                for (int i = 0; i < usePictureList.size(); i++) {
                    setCenterPoint(i, location[0], location[1]);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every return to this screen.
        isLoadInsert = false;
    }

    //应用所选模板的背景
    public void pushMb(MbData mbData) {
        // Animated templates load frame arrays by name and show frame 0. If the loop is already
        // running it just picks up the new arrays on its next tick, since the runnable reads the
        // fields each time.
        if (mbData == null) {
            return;
        }
        // 传值
        appliedClasses = mbData.getClasses();
        appliedName = mbData.getName();
        if (mbData.isGif()) {  //是gif背景
            fps = mbData.getFps();
            String name = mbData.getName();
            PreferenceUtil.put("cutName", name);
            PreferenceUtil.put("cutFps", mbData.getFps());
            GifSrc = DataUtil.getGifSrc(name);
            GifForegroundSrc = DataUtil.getGifForegroundSrc(name);
            maxSum = GifSrc.length;
            if (GifForegroundSrc.length > maxSum) {
                maxSum = GifForegroundSrc.length;
            }
            Log.e("sfafsaf", maxSum + "  w");
            iv_bg.setImageResource(GifSrc[0]);
            iv_bg_foreground.setVisibility(View.VISIBLE);
            iv_bg_foreground.setImageResource(GifForegroundSrc[0]);
            if (!isGif) setGif(true);
        } else {
            // Still templates need a non-null URL and a bound iv_bg; a non-zero resource id wins
            // over the URL, and the foreground likewise prefers its resource id, then a non-empty
            // URL, otherwise it is hidden.
            if (iv_bg != null && mbData.getUrl() != null) {             //普通背景
                if (mbData.getSrc() != 0) {
                    iv_bg.setImageBitmap(CommonUtil.readBitMap(this, mbData.getSrc()));
                } else if (!mbData.getUrl().equals("")) {
                    Glide.with(this).load(mbData.getUrl()).into(iv_bg);
                }
                iv_bg_foreground.setVisibility(View.VISIBLE);
                if (mbData.getForegroundSrc() != 0) {
                    iv_bg_foreground.setImageBitmap(CommonUtil.readBitMap(this, mbData.getForegroundSrc()));
                } else if (mbData.getForegroundUrl() != null && !mbData.getForegroundUrl().equals("")) {
                    Glide.with(this).load(mbData.getForegroundUrl()).into(iv_bg_foreground);
                } else {
                    iv_bg_foreground.setVisibility(View.INVISIBLE);
                }
                if (isGif) setGif(false);
            }
        }
    }

    //加入人物图
    private void addUsePicture(final UsePicture usePicture) {
        if (iv_screen == null || usePicture == null) {
            return;
        }
        // The first picture reuses ivUserTest from the layout; each later one gets a new
        // wrap-content ImageView added to cl_picture. addNumW is 1 from then on.
        if (addNumW == 0) {
            usePictureList.add(ivUserTest);
            addNumW++;
        } else {
            final ImageView imageView_new = new ImageView(this);
            imageView_new.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            cl_picture.addView(imageView_new);
            usePictureList.add(imageView_new);
        }
        // Placeholders make the index exist before the layout callback sets the real centre.
        centerXList.add(0f);
        centerYList.add(0f);
        // The new picture becomes selected, and its index doubles as its tag.
        useSelectPicture = usePictureList.size() - 1;
        isCopy = false;
        if (useSelectPicture == 10000) {
            return;
        }
        // A bitmap is shown directly, src -1 marking a duplicate; without a bitmap the image is
        // the resource given by getSrc.
        if (usePicture.getPicture() != null) {
            usePictureList.get(useSelectPicture).setImageBitmap(usePicture.getPicture());
            if (usePicture.getSrc() == -1) isCopy = true;
        } else {
            usePictureList.get(useSelectPicture).setImageResource(usePicture.getSrc());
        }
        // The touch listener reads this tag to find the picture's entries in the parallel lists.
        usePictureList.get(useSelectPicture).setTag(useSelectPicture);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) usePictureList.get(useSelectPicture).getLayoutParams();
        layoutParams.width = usePicture.getWidth();
        layoutParams.height = usePicture.getHeight();
        usePictureList.get(useSelectPicture).setLayoutParams(layoutParams);

        // The edit frame is 26 dp larger than the picture, a 13 dp margin on each side, which
        // matches the minus-13 dp translations below.
        ConstraintLayout.LayoutParams editLayoutParams = (ConstraintLayout.LayoutParams) cl_edit.getLayoutParams();
        editLayoutParams.width = usePicture.getWidth() + CommonUtil.dpToPx(getResources(), 26);
        editLayoutParams.height = usePicture.getHeight() + CommonUtil.dpToPx(getResources(), 26);
        if (cl_edit != null) {
            cl_edit.setLayoutParams(editLayoutParams);
        }
        final ImageView imageView = usePictureList.get(useSelectPicture);
        // Runs once after the picture is laid out, when its real size and screen position are
        // known.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (iv_screen == null) {
                    return;
                }
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                location = new int[2];
                imageView.getLocationOnScreen(location);
                // Screen centre before translation; adding the translation gives the centre the
                // rotation handle turns around.
                centerX0 = location[0] + imageView.getWidth() / 2;
                centerY0 = location[1] + imageView.getHeight() / 2;
                usePictureBitmap.add(ImageUtils.view2Bitmap(usePictureList.get(useSelectPicture)));
                // The first picture is centred horizontally, less the left bar's width, and
                // vertically in the canvas: 1080 px wide screen, 405 px picture and a 0 px bar
                // give translationX 337.5. Later pictures sit 40 px right and down of the previous
                // selection.
                if (oldSelectPicture == -1) {
                    ViewHelper.setTranslationX(imageView, (screenWidth - usePicture.getWidth()) / 2f - cl_black_left.getWidth());
                    ViewHelper.setTranslationY(imageView, flRoot.getHeight() / 2f - usePicture.getHeight() / 2f);
                } else {
                    ViewHelper.setTranslationX(imageView, ViewHelper.getTranslationX(usePictureList.get(oldSelectPicture)) + 40);
                    ViewHelper.setTranslationY(imageView, ViewHelper.getTranslationY(usePictureList.get(oldSelectPicture)) + 40);
                }
                centerXList.set(useSelectPicture, centerX0 + imageView.getTranslationX());
                centerYList.set(useSelectPicture, centerY0 + imageView.getTranslationY());

                Log.e("adasff", "1:1 x8 = " + centerXList.get(useSelectPicture));
                Log.e("adasff", "1:1 y8 = " + centerYList.get(useSelectPicture));

                // The frame sits 13 dp up and left of the picture so it surrounds it.
                ViewHelper.setTranslationX(cl_edit, ViewHelper.getTranslationX(imageView) - CommonUtil.dpToPx(getResources(), 13));
                ViewHelper.setTranslationY(cl_edit, ViewHelper.getTranslationY(imageView) - CommonUtil.dpToPx(getResources(), 13));
                cl_edit.setVisibility(View.VISIBLE);
                if (!isCopy) {
                    cl_edit.setScaleX(imageView.getScaleX());
                    cl_edit.setScaleY(imageView.getScaleY());
                    cl_edit.setRotation(imageView.getRotation());
                }

                // The copy gets the original's rotation and its X scale on both axes.
                if (isCopy) {                                //复制的贴纸继承原贴纸的角度和缩放
                    float rotation = usePictureList.get(oldSelectPicture).getRotation();
                    float scaleX = usePictureList.get(oldSelectPicture).getScaleX();
                    imageView.setRotation(rotation);
                    imageView.setScaleX(scaleX);
                    imageView.setScaleY(scaleX);
                }
                oldSelectPicture = useSelectPicture;


                // An animated template opened from preferences starts only once the first picture
                // is laid out; firstInto makes this happen a single time.
                if (firstInto && isGif) {
                    firstInto = false;

                    fps = mbData.getFps();
                    String name = mbData.getName();
                    GifSrc = DataUtil.getGifSrc(name);
                    GifForegroundSrc = DataUtil.getGifForegroundSrc(name);

                    maxSum = GifSrc.length;
                    if (GifForegroundSrc.length > maxSum) {
                        maxSum = GifForegroundSrc.length;
                    }

                    iv_bg.setImageResource(GifSrc[0]);
                    iv_bg_foreground.setVisibility(View.VISIBLE);
                    iv_bg_foreground.setImageResource(GifForegroundSrc[0]);
                    setGif(true);
                }
            }
        });

        imageView.setOnTouchListener(new View.OnTouchListener() {
            // Last raw pointer position, updated on every move so each offset covers only the
            // latest step.
            private int downX, downY;
            private boolean isMove;
            private boolean isCanEdit;

            // Counter-scales the corner buttons so they keep their size inside a scaled frame: at
            // frame scale 2 they get 0.5.
            private void correct4ButtonSize(float bili) {
                ivLeft.setScaleX(bili);
                ivLeft.setScaleY(bili);
                ivRight.setScaleX(bili);
                ivRight.setScaleY(bili);
                ivBLeft.setScaleX(bili);
                ivBLeft.setScaleY(bili);
                ivBRight.setScaleX(bili);
                ivBRight.setScaleY(bili);
                scaleButtonWords(bili);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // mode is shared by all pictures, so a touch on one picture while
                        // another's gesture is active is refused.
                        if (mode != Mode.NONE) {
                            return false;
                        }
                        // Only the selected picture can be dragged; on any other the touch ends as
                        // a tap that selects it on ACTION_UP.
                        isCanEdit = useSelectPicture == (int) v.getTag();
                        if (isCanEdit) {
                            downX = (int) event.getRawX();
                            downY = (int) event.getRawY();
                            isMove = false;
                            mode = Mode.DOWN;
                            moveX = ViewHelper.getTranslationX(imageView);
                            moveY = ViewHelper.getTranslationY(imageView);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isCanEdit) {
                            isMove = true;
                            if (mode == Mode.DOWN) {
                                // 计算移动的距离
                                // 根据按下的点与移动时的点计算出距离
                                int moveX = (int) event.getRawX();
                                int moveY = (int) event.getRawY();
                                float offsetX = moveX - downX;
                                float offsetY = moveY - downY;
                                // 根据偏移量来改变ImageView的坐标位置(并没有实际偏移，只是显示效果)
                                int left = ((int) ViewHelper.getTranslationX(imageView)) + ((int) offsetX);
                                int top = ((int) ViewHelper.getTranslationY(imageView)) + ((int) offsetY);

                                ViewHelper.setTranslationX(imageView, left);
                                ViewHelper.setTranslationY(imageView, top);

                                ViewHelper.setTranslationX(cl_edit, ViewHelper.getTranslationX(imageView) - CommonUtil.dpToPx(getResources(), 13));
                                ViewHelper.setTranslationY(cl_edit, ViewHelper.getTranslationY(imageView) - CommonUtil.dpToPx(getResources(), 13));

                                // 赋值给下一次的减法使用
                                downX = moveX;
                                downY = moveY;
                            } else if (mode == Mode.MOVE) {
                                if (event.getPointerCount() == 2) {
                                    // The change in finger angle since the last event is added to
                                    // the rotation, modulo 360, and the frame copies it.
                                    rotate = calRotation(event);
                                    float r = rotate - mDegree;
                                    imageView.setRotation((imageView.getRotation() + r) % 360);
                                    cl_edit.setRotation(imageView.getRotation());
                                    mDegree = rotate;
                                    // The scale factor is current spacing over the spacing at the
                                    // previous event; for example fingers 200 px apart that
                                    // spread to 300 px multiply the current scale by 1.5. The
                                    // result is clamped to 0.1..100.
                                    float tScale = calSpacing(event) / mPointDistinct;
                                    mPointDistinct = calSpacing(event);
                                    float scaleX = imageView.getScaleX() * tScale;
                                    float setScale = scaleX;
                                    if (scaleX < 0.1f) {
                                        setScale = 0.1f;
                                    } else if (scaleX > 100f) {
                                        setScale = 100f;
                                    }
                                    imageView.setScaleX(setScale);
                                    imageView.setScaleY(setScale);
                                    // The frame follows the scale only once setScale squared
                                    // exceeds 150 / width, because getScaleX already returns
                                    // setScale. For a 300 px wide picture that is above about
                                    // 0.707: at 1.0 the frame and buttons are set, at 0.6 the
                                    // frame keeps its previous scale.
                                    float editMinScaleX = 150f / usePictureList.get((int) v.getTag()).getWidth();
                                    float editMaxScaleX = 250f / usePictureList.get((int) v.getTag()).getWidth();
                                    if (setScale > editMinScaleX / imageView.getScaleX()) {
                                        cl_edit.setScaleX(setScale);
                                        cl_edit.setScaleY(setScale);
                                        if (setScale > editMaxScaleX / imageView.getScaleX()) {
                                            correct4ButtonSize(1 / setScale);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 未选中时抬起视为点击，选中该图并显示编辑框
                        if (!isCanEdit && cl_edit != null) {
                            useSelectPicture = (int) v.getTag();
                            cl_edit.setVisibility(View.VISIBLE);
                            oldSelectPicture = useSelectPicture;
                            // The frame is resized to this picture plus 26 dp, then given its
                            // scale and rotation, with the buttons counter-scaled.
                            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cl_edit.getLayoutParams();

                            params.width = imageView.getWidth() + CommonUtil.dpToPx(getResources(), 26);
                            params.height = imageView.getHeight() + CommonUtil.dpToPx(getResources(), 26);
                            if (cl_edit != null) {
                                cl_edit.setLayoutParams(params);
                            }

                            ViewHelper.setTranslationX(cl_edit, ViewHelper.getTranslationX(imageView) - CommonUtil.dpToPx(getResources(), 13));
                            ViewHelper.setTranslationY(cl_edit, ViewHelper.getTranslationY(imageView) - CommonUtil.dpToPx(getResources(), 13));

                            cl_edit.setScaleX(imageView.getScaleX());
                            cl_edit.setScaleY(imageView.getScaleY());
                            correct4ButtonSize(1 / imageView.getScaleX());
                            cl_edit.setRotation(imageView.getRotation());

                            float editMinScaleX = 150f / usePictureList.get((int) v.getTag()).getWidth();
                            float editMaxScaleX = 250f / usePictureList.get((int) v.getTag()).getWidth();
                            Log.e("haichang", "click= " + (editMinScaleX / imageView.getScaleX()));

                            // The frame scale is raised to at least 150 / width + 0.2: 0.7 for a
                            // 300 px wide picture. Below 250 / width + 0.2, about 1.03 at that
                            // width, the buttons are set to that value.
                            if (cl_edit.getScaleX() < editMinScaleX + 0.2f) {
                                cl_edit.setScaleX(editMinScaleX + 0.2f);
                                cl_edit.setScaleY(editMinScaleX + 0.2f);
                            }
                            if (cl_edit.getScaleX() < editMaxScaleX + 0.2f) {
                                correct4ButtonSize(editMaxScaleX + 0.2f);
                            }
                            return true;
                        }

                        // After a drag the stored centre moves by the change in translation:
                        // moving from 100 to 160 px shifts it 60 px.
                        if (mode == Mode.DOWN) {
                            if (useSelectPicture != 10000) {
                                centerXList.set(useSelectPicture, centerXList.get(useSelectPicture) + imageView.getTranslationX() - moveX);
                                centerYList.set(useSelectPicture, centerYList.get(useSelectPicture) + imageView.getTranslationY() - moveY);
                            }
                            //未移动时取消选中效果
                            if (moveX == ViewHelper.getTranslationX(imageView) && moveY == ViewHelper.getTranslationY(imageView)) {
                                useSelectPicture = 10000;
                                cl_edit.setVisibility(View.INVISIBLE);
                            }
                        }
                        mode = Mode.NONE;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Only the selected picture enters pinch mode; a second finger on another
                        // picture is consumed without effect.
                        if (isCanEdit) {
                            // 第二个触点按下时
                            mPointDistinct = calSpacing(event);
                            if (mPointDistinct > MIN_POINT_DISTINCT) {
                                mode = Mode.MOVE;
                            }
                            // 计算手指连线与屏幕的夹角
                            mDegree = calRotation(event);
                        }
                        // 点击有效，不再传递
                        return true;
                    // Lifting either finger or a cancel ends the gesture, and the remaining finger
                    // does not resume dragging until a new down.
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mode = Mode.NONE;
                        // 点击有效，不再传递
                        return true;
                    default:
                        break;
                }
                // 点击有效，不再传递
                return true;
            }
        });
    }

    //缩放旋转按键的触摸事件
    private void setEditClick() {
        // Dragging this handle sets scale and rotation together from the finger's raw position.
        ivBRight.setOnTouchListener(new View.OnTouchListener() {
            private float mDownX;
            private float mDownY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.e("asfasf2", "11");
                        mDownX = event.getRawX();
                        mDownY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // With nothing selected the drag is consumed without effect.
                        if (useSelectPicture == 10000) {
                            return true;
                        }
                        float ex = event.getRawX();
                        float ey = event.getRawY();

                        ImageView imageView = usePictureList.get(useSelectPicture);
                        // The scale is absolute, not incremental, clamped to 0.1 to 100; the frame
                        // and buttons follow under the same thresholds as the pinch path.
                        float bili = getBili(imageView, ex, ey);
                        float scaleX = bili;
                        if (bili < 0.1f) {
                            scaleX = 0.1f;
                        } else if (bili > 100f) {
                            scaleX = 100f;
                        }
                        imageView.setScaleX(scaleX);
                        imageView.setScaleY(scaleX);
                        float editMinScaleX = 150f / usePictureList.get(useSelectPicture).getWidth();
                        float editMaxScaleX = 250f / usePictureList.get(useSelectPicture).getWidth();
                        if (scaleX > editMinScaleX / imageView.getScaleX()) {
                            cl_edit.setScaleX(scaleX);
                            cl_edit.setScaleY(scaleX);
                            if (scaleX > editMaxScaleX / imageView.getScaleX()) {
                                correct4ButtonSize(1 / scaleX);
                            }
                        }

                        // The change in the finger's angle around the stored centre since the last
                        // event is added to the rotation, modulo 360.
                        float newDegress = getDegress(ex, ey);
                        float oldDegress = getDegress(mDownX, mDownY);
                        // 旋转角度
                        float tempDegree = (newDegress - oldDegress);
                        float degree = imageView.getRotation() + tempDegree;
                        degree = degree % 360;
                        imageView.setRotation(degree);
                        cl_edit.setRotation(degree);
                        mDownX = ex;
                        mDownY = ey;
                        break;
                }
                return true;
            }

            private void correct4ButtonSize(float bili) {
                ivLeft.setScaleX(bili);
                ivLeft.setScaleY(bili);
                ivRight.setScaleX(bili);
                ivRight.setScaleY(bili);
                ivBLeft.setScaleX(bili);
                ivBLeft.setScaleY(bili);
                ivBRight.setScaleX(bili);
                ivBRight.setScaleY(bili);
                scaleButtonWords(bili);
            }

            // Angle in degrees of the point around the selected picture's stored centre, with y
            // pointing down: a point straight right gives 0, straight below gives 90.
            private float getDegress(float px, float py) {
                if (useSelectPicture == 10000) {
                    return 0;
                }
                px -= centerXList.get(useSelectPicture);
                py -= centerYList.get(useSelectPicture);
                return (float) Math.toDegrees(Math.atan2(py, px));
            }

            // Scale as the distance from the picture's on-screen top-left to the finger, over the
            // picture's layout diagonal: a 300x400 picture has diagonal 500, so a finger 750 px
            // away gives 1.5.
            private float getBili(ImageView imageView, float ex, float ey) {
                int[] location2 = new int[2];
                imageView.getLocationOnScreen(location2);
                //视图对角线长度
                float oldDx = imageView.getWidth();
                float oldDy = imageView.getHeight();
                float oldDistance = (float) Math.sqrt(oldDx * oldDx + oldDy * oldDy);
                //触点与视图左上角的距离
                float newDx = ex - location2[0];
                float newDy = ey - location2[1];
                float newDistance = (float) Math.sqrt(newDx * newDx + newDy * newDy);
                return newDistance / oldDistance;
            }
        });
    }

    /**
     * The words on the four corner buttons take the buttons' counter-scale too, so they stay the
     * buttons' size however the frame around them is scaled.
     */
    private void scaleButtonWords(float bili) {
        // Each of the four ids must exist inside cl_edit, since the found view is used without a
        // check.
        for (int id : new int[]{R.id.tvLeft, R.id.tvRight, R.id.tvBLeft, R.id.tvBRight}) {
            View word = cl_edit.findViewById(id);
            word.setScaleX(bili);
            word.setScaleY(bili);
        }
    }

    //保存图片
    private void savePhoto() {
        // The progress dialog stays open until the save callback or saveFailed closes it.
        NotifyUtil.showIDProductionDialog(this, "正在存入相册");
        try {
            SavePhoto savePhoto = new SavePhoto(this);
            Bitmap vipBit = null;
            // With the watermark on, the canvas is also captured once with the watermark text
            // hidden, then the text is shown again; that capture goes to SavePhoto as the copy
            // without watermark.
            if (PreferenceUtil.getBoolean("hasWater", false)) {
                tv_water.setVisibility(View.INVISIBLE);
                vipBit = ImageUtils.view2Bitmap(flRoot);
                tv_water.setVisibility(View.VISIBLE);
            }
            savePhoto.saveBitmapFromView(flRoot, vipBit, new DialogCloseCallbackInterface() {
                @Override
                public void dialogCloseCallback() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iv_bg == null) {
                                return;
                            }
                            PreferenceUtil.put("isGif", false);
                            PreferenceUtil.put("saveItem", 0);
                            NotifyUtil.closeAnyLayer();
                            // When the applied class is the literal checked here, a row with the
                            // same name from another class supplies the class to store; the last
                            // such row wins.
                            if (appliedClasses.equals("热门")) {
                                for (MbData mbData : LitePal.where("name = ? ", appliedName).find(MbData.class)) {
                                    if (mbData.getClasses() != null && !mbData.getClasses().equals("热门")) {
                                        appliedClasses = mbData.getClasses();
                                    }
                                }
                            }
                            // The template name is appended to whatever saveName already holds,
                            // with no separator.
                            PreferenceUtil.put("saveName", PreferenceUtil.getString("saveName", "") + appliedName);
                            PreferenceUtil.put("saveClasses", appliedClasses);

                            CommonUtil.showToast(MattingActivity.this, "成功保存至相册");
                            Intent intent = new Intent(MattingActivity.this, SaveActivity.class);
                            // SaveActivity's result comes back to onActivityResult as request
                            // 1048.
                            startActivityForResult(intent, 1048);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            saveFailed();
        }
    }

    /** Closes the progress dialog and says that the picture was not saved. */
    private void saveFailed() {
        // Posts to the UI thread, so the worker thread can call it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NotifyUtil.closeAnyLayer();
                CommonUtil.showToast(MattingActivity.this, "存入相册失败");
            }
        });
    }

    public class SavePhoto {
        Context context;

        public SavePhoto(Context context) {
            this.context = context;
        }

        /**
         * Runs on the UI thread up to the start of the worker thread.
         */
        public void saveBitmapFromView(final View view, final Bitmap bitmapVip, final DialogCloseCallbackInterface dialogCloseCallbackInterface) throws ParseException {

            // The second watermark view is made visible before the view is captured below.
            if (cl_water_2 != null) cl_water_2.setVisibility(View.VISIBLE);
            // The views are captured here on the UI thread; PNG encoding and the file write run on
            // a worker thread. The callback then switches to the UI thread before touching views
            // or starting SaveActivity.
            final Bitmap capture = ImageUtils.view2Bitmap(view);
            final Bitmap stickers = ImageUtils.view2Bitmap(cl_picture);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The worker stops when the views are no longer bound.
                    if (cl_water_2 == null) {
                        return;
                    }
                    bmp = capture;
                    if (bmp == null) {
                        saveFailed();
                        return;
                    }
                    if (PreferenceUtil.getBoolean("hasWater", false)) {
                        // With the watermark on, the capture is also kept as PNG bytes in
                        // AppConstant.initMbByte.
                        AppConstant.initMbByte = CommonUtil.getBytesByPNG(bmp);
                    }
                    // The file name comes from the Bitmap's toString, class name and hash code,
                    // plus .png, and is stored in a preference.
                    String fileName = bmp.toString() + ".png";
                    PreferenceUtil.put("mattingSaveFileName", fileName);
                    if (bitmapVip != null)
                        AppConstant.noWatermarkByte = CommonUtil.getBytesByPNG(bitmapVip);
                    // The sticker layer and the full capture are kept as PNG bytes in static
                    // AppConstant fields.
                    AppConstant.stickerByte = CommonUtil.getBytesByPNG(stickers);
                    AppConstant.photoByte = CommonUtil.getBytesByPNG(bmp);
                    try {
                        CommonUtil.saveFile(bmp, fileName, MattingActivity.this);
                        // The callback runs only after a successful write.
                        dialogCloseCallbackInterface.dialogCloseCallback();
                    } catch (IOException e) {
                        e.printStackTrace();
                        saveFailed();
                    }
                }
            }).start();
        }
    }

    /**
     * Clears rotation and scale, then centres the picture as in addUsePicture, shifted changeNum
     * times 40 px right and down: the third re-centred picture sits 80 px off. The stored centre
     * is the canvas's screen origin px, py plus half the picture's size plus the translation.
     */
    private void setCenterPoint(int index, float px, float py) {
        ImageView imageView = usePictureList.get(index);
        imageView.setRotation(0);
        imageView.setScaleX(1);
        imageView.setScaleY(1);
        ViewHelper.setTranslationX(imageView, (screenWidth - imageView.getWidth()) / 2f - cl_black_left.getWidth() + changeNum * 40);
        ViewHelper.setTranslationY(imageView, flRoot.getHeight() / 2f - imageView.getHeight() / 2f + changeNum * 40);
        changeNum++;

        centerXList.set(index, px + imageView.getWidth() / 2 + ViewHelper.getTranslationX(imageView));
        centerYList.set(index, py + imageView.getHeight() / 2 + ViewHelper.getTranslationY(imageView));
    }

    /**
     * 计算两点之间的距离
     */
    private float calSpacing(MotionEvent event) {
        // Needs two pointers; fingers at (0, 0) and (30, 40) are 50 px apart.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算两个触点与水平方向的夹角
     */
    private float calRotation(MotionEvent event) {
        // Angle of the line from pointer 1 to pointer 0, between -180 and 180 degrees; only
        // differences between events are used.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * States of the picture gesture; see the mode field.
     */
    enum Mode {
        NONE, DOWN, MOVE
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending frame so the animation loop does not run after the screen is gone.
        if (handler != null) handler.removeCallbacks(runnable);
    }

    public void hidebar() {
        // Hides the status and navigation bars with immersive mode, letting the layout extend
        // under them.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only when the first permission is external-storage write: a denial shows a toast,
        // and when two results arrive with the second denied the method returns.
        if (permissions.length != 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("asf1as3f", "a= " + grantResults.length);
                if (grantResults.length == 2 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            } else {
                CommonUtil.showToast(this, "请开启存储权限");
            }
        }
    }
}
