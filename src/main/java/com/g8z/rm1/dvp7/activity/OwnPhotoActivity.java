/*
 * Lets the user pick a portrait from the device gallery or take one with the camera, then sends it
 * for body segmentation and hands the cut-out on. Gallery folders load through MediaHelper into
 * photoInfos, which PhotoAdapter shows in a three-column grid; the camera path returns through
 * onActivityResult with request code 102. startFace decodes the chosen image, opens the progress
 * dialog and uploads a Base64 JPEG from a worker thread in face_body_seg. The parsed result is
 * trimmed, scaled and stored in AppConstant.photoByte before the screen opens MattingActivity or
 * finishes with result 129. isDestroy is shared by every async callback to stop work once the
 * screen is gone or already leaving.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.PhotoAdapter;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.g8z.rm1.dvp7.bean.PhotoInfo;
import com.g8z.rm1.dvp7.bean.TestBean;
import com.g8z.rm1.dvp7.mediaUtil.FolderWindow;
import com.g8z.rm1.dvp7.mediaUtil.ILoadMediaResult;
import com.g8z.rm1.dvp7.mediaUtil.MediaHelper;
import com.g8z.rm1.dvp7.mediaUtil.MediaSelectorFolder;
import com.g8z.rm1.dvp7.utils.AppConstant;
import com.g8z.rm1.dvp7.utils.Base64Util;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DataUtil;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.RewardCallBack2;
import com.g8z.rm1.dvp7.view.SquareProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Preference flags read in initView, such as changeHead, changeFace, mainInto, chooseBg and
 * chooseTemplate, choose the screen's mode; the Intent extra "classes" picks the slot used in the
 * VIP check.
 */
public class OwnPhotoActivity extends BaseActivity {

    @BindView(R.id.rc_all_photo)
    RecyclerView rc_all_photo;

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_camera)
    TextView tv_camera;
    @BindView(R.id.tv_sky_tips)
    TextView tv_sky_tips;
    @BindView(R.id.iv_all_cancel)
    ImageView iv_all_cancel;
    @BindView(R.id.iv_all_cancel_two)
    ImageView iv_all_cancel_two;

    @BindView(R.id.tv_get_title)
    TextView tv_get_title;
    @BindView(R.id.cl_top)
    ImageView cl_top;

    @BindView(R.id.cl_photo_test)
    ImageView cl_photo_test;
    @BindView(R.id.fl_banner_ad)
    FrameLayout fl_banner_ad;

    TextView tv_id_content;

    /**
     * Adapter and list share one ArrayList, so filling photoInfos and then notifying the adapter
     * is how the grid gets its rows.
     */
    private PhotoAdapter photoAdapter;
    private ArrayList<PhotoInfo> photoInfos = new ArrayList<>();

    private MediaHelper mediaHelper = new MediaHelper(this);
    /**
     * Folders returned by MediaHelper; index 0 is the folder loaded first and is treated specially
     * when the grid is filled.
     */
    private List<MediaSelectorFolder> mMediaFolderData;
    private FolderWindow mFolderWindow;

    private View adView;
    private Animation mTop2Bottom;
    /**
     * Time of the last accepted click, used by the 600 ms debounce in onViewClicked.
     */
    private long currentTime;
    private boolean isMain;
    private boolean canInto;
    /**
     * Value of the "classes" extra, defaulting to 0; it builds the "Vip<pos>--" key matched
     * against App.isGetVip.
     */
    private int pos;
    /**
     * mBitmap is the photo being processed and is recycled before each reload; cutoutBitmap holds
     * the segmentation result across the worker and UI threads.
     */
    private Bitmap mBitmap,cutoutBitmap;
    private String mbUrl = "";
    private CountDownTimer countDownTimer;
    /**
     * Set in onDestroy, and also by changeBg when it is about to finish, so late timers, handlers
     * and network replies stop early.
     */
    boolean isDestroy;
    /**
     * True when changeHead or changeFace is set; then one sample entry with path "a0" leads the
     * grid.
     */
    private boolean showSample;
    /**
     * imageUri and photoPath are set by openCamera and read back when the camera returns with
     * request code 102.
     */
    private Uri imageUri;
    private String photoPath;
    /**
     * Set after a rewarded video succeeds, so the recursive startFace call skips the VIP gate.
     */
    private boolean watchVideo = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_own_photo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without storage access the gallery cannot load, so the screen closes at once; the toast
        // still shows because finish only schedules the close.
        pos = getIntent().getIntExtra("classes", 0);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            finish();
            CommonUtil.showToast(this, "权限缺失请重启应用");
        } else {
            //设置Activity不响应左滑右滑事件
            getSwipeBackLayout().setEnableGesture(false);
            setStatusHeight(cl_top);
            addScaleTouch(iv_all_cancel);
            addScaleTouch(tv_camera);
            isDestroy = false;
            // Sample mode hides the camera button and swaps in the second cancel button; both
            // cancel ids finish the screen in onViewClicked.
            if (PreferenceUtil.getBoolean("changeHead", false) || PreferenceUtil.getBoolean("changeFace", false)) {
                showSample = true;
                tv_camera.setVisibility(View.INVISIBLE);
                iv_all_cancel_two.setVisibility(View.VISIBLE);
                iv_all_cancel.setVisibility(View.INVISIBLE);
                PreferenceUtil.put("show_insert_2", true);
            }
            if (PreferenceUtil.getBoolean("mainInto", false)) {
                isMain = true;
            }
            if (PreferenceUtil.getBoolean("chooseBg", false)) {
                tv_sky_tips.setText("请选择一张背景图");
            }
            if (PreferenceUtil.getBoolean("chooseTemplate", false)) {
                tv_sky_tips.setText("请选择一张图片");
            }
            photoAdapter = new PhotoAdapter(this, photoInfos, 1);//定义适配器
            // Three columns, but adapter position 9 spans all three, giving a full-width row where
            // the loaders insert their empty-path placeholder entry.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 9 ? 3 : 1;
                }
            });
            rc_all_photo.setLayoutManager(gridLayoutManager);
            rc_all_photo.setAdapter(photoAdapter);
            getLocalImage();
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_get_title, R.id.tv_camera, R.id.tv_get_title, R.id.iv_all_cancel, R.id.iv_all_cancel_two})
    public void onViewClicked(View view) {
        // Taps within 600 ms of the last accepted tap are dropped, and an ignored tap does not
        // move currentTime: taps at 1000, 1400 and 1650 ms give accepted, ignored (400 < 600),
        // accepted (650).
        if (System.currentTimeMillis() - this.currentTime < 600) {
            return;
        }
        currentTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_get_title:
            case R.id.tv_get_title:
                showMediaFolderWindows(view);
                break;
            case R.id.tv_camera:
                openCamera();
                break;
            case R.id.iv_close:
                App.isBanner = false;
                fl_banner_ad.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
                break;
            case R.id.iv_all_cancel:
            case R.id.iv_all_cancel_two:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked; the CAMERA request comes from clickYP, and a grant goes
        // straight to CameraActivity.
        if (permissions.length > 0) {
            if (permissions[0].equals(Manifest.permission.CAMERA)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 用户同意授权
                    startCameraActivity();
                } else {
                    CommonUtil.showToast(this, "当前功能需要获取相机权限");
                }
            }
        }
    }

    /**
     * selectYP is reset to 0 before launching; showIDProductionDialog reads it to decide whether
     * to size the dialog to mBitmap.
     */
    private void startCameraActivity() {
        PreferenceUtil.put("selectYP", 0);
        Intent intent = new Intent(this, CameraActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 covers both CameraActivity and MattingActivity; 1028 finishes with 181,
        // 1030 with 129, and 1029 finishes without setting a result.
        if (requestCode == 0) {
            if (resultCode == 1028) {
                setResult(181, new Intent());
                finish();
            }
            if (resultCode == 1029) {
                finish();
            }
            if (resultCode == 1030) {
                setResult(129, new Intent());
                finish();
            }
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            String path;
            if (imageUri == null) {
                CommonUtil.showToast(this, "获取图片错误,请重试");
                return;
            }
            path = photoPath;
            if (path == null) {
                CommonUtil.showToast(this, "获取图片错误,请重试");
                return;
            }
            // In background mode the photo is kept as is; otherwise its EXIF rotation is read so
            // startFace can turn it upright before upload.
            if (PreferenceUtil.getBoolean("chooseBg", false)) {
                changeBg(path);
            } else {
                int degree = readPictureDegree(path);
                startFace(path,degree);
            }
        }
    }

    /**
     * Marker path "a0" means the sample tile and routes to the camera instead; a real path sets
     * isDestroy to block re-entry, finishes with result 181 and stores the path under customBg.
     */
    public void changeBg(String path) {
        if (isDestroy || tv_camera == null || path == null) {
            return;
        }
        if (path.equals("")) {
            return;
        }
        if (path.equals("a0")) {
            clickYP(1);
            return;
        }
        isDestroy = true;
        setResult(181, new Intent());
        finish();
        PreferenceUtil.put("customBg", path);
    }

    /**
     * Maps the EXIF orientation tag to 0, 90, 180 or 270; flipped and transposed orientations, a
     * missing tag and a read failure all give 0.
     */
    public int readPictureDegree(String path) {
        int degree = 0;
        if (path == null) {
            return 0;
        } else {
            try {
                ExifInterface exifInterface = new ExifInterface(path);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                    default:
                        break;
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return degree;
    }

    /**
     * Runs the VIP gate, handles marker paths, decodes the image, starts the progress dialog and
     * uploads on a worker thread.
     */
    public void startFace(String path,int degree) {
        if (isDestroy || tv_camera == null) {
            return;
        }
        // Gate applies only when opened from the main entry with mattingIntoVip set: with pos 3 it
        // looks for "Vip3--" in App.isGetVip, and if absent offers a rewarded video; success
        // records the VIP data, appends the key and calls startFace again, while cancel closes the
        // screen.
        if (!watchVideo && isMain && PreferenceUtil.getBoolean("mattingIntoVip", false)) {
            String name = "Vip" + pos + "--";
            // The path is saved before the dialog so it survives if the flow continues elsewhere.
            PreferenceUtil.put("zPath", path);
            if (!App.isGetVip.contains(name)) {
                NotifyUtil.setFreeUseDialog(this, CommonUtil.getLocalVideoJson(), new RewardCallBack2() {
                    @Override
                    public void onRewardSuccessShow() {
                        if (isDestroy || tv_camera == null) {
                            return;
                        }
                        watchVideo = true;
                        PreferenceUtil.put("mattingIntoVip", false);
                        DataUtil.setDataVIP(PreferenceUtil.getString("mattingIntoName", ""), System.currentTimeMillis());
                        PreferenceUtil.put("ab_name", PreferenceUtil.getString("mattingIntoName", ""));
                        App.isGetVip = App.isGetVip + "Vip" + pos + "--";
                        postEventBus(MessageEvent.UpdateVIP);
                        startFace(path,degree);
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                }, 205);
                return;
            }
        }
        if (path == null || path.equals("")) {
            return;
        }
        // Sample tiles carry the markers "a0", "a1" or "a2" rather than file paths; each opens the
        // camera flow via clickYP.
        if (path.equals("a0")) {
            clickYP(1);
            return;
        } else if (path.equals("a1")) {
            clickYP(2);
            return;
        } else if (path.equals("a2")) {
            clickYP(3);
            return;
        }
        PreferenceUtil.put("selectYP", 0);
        // The previous photo is recycled before being replaced so repeated picks do not hold
        // several full bitmaps.
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        if (cl_photo_test == null) {
            return;
        }
        // Read here because a later branch sizes the upload to this view.
        int width = cl_photo_test.getWidth(), height = cl_photo_test.getHeight();
        if (degree != 0) {
            // Rotated photos are decoded from path and turned upright by degree.
            mBitmap = CommonUtil.getRotatedBitmap(this, imageUri, path, degree);
        } else {
            mBitmap = ImageUtils.getBitmap(path, width, height);
        }
        // The dialog opens before the null check, so if decoding fails it stays up until the
        // 60-second timer dismisses it.
        showIDProductionDialog("图像扫描中...", "人像识别中...", "自动抠图中");
        if (mBitmap == null) {
            return;
        }
        Log.e("safas2f","00");
        // An image larger than the view is first displayed with the view's aspect ratio set to the
        // image's width:height; once laid out, the view is captured as a bitmap so the upload is
        // view-sized rather than full resolution.
        if (mBitmap.getWidth() > width || mBitmap.getHeight() > height) {
            Log.e("safas2f","11");
            cl_photo_test.setImageBitmap(mBitmap);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cl_photo_test.getLayoutParams();
            layoutParams.dimensionRatio = mBitmap.getWidth() + ":" + mBitmap.getHeight();
            cl_photo_test.setLayoutParams(layoutParams);
            cl_photo_test.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (cl_photo_test == null) {
                                return;
                            }
                            // The listener removes itself first, so the capture and upload happen
                            // once even though layout passes repeat.
                            cl_photo_test.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            mBitmap = ImageUtils.view2Bitmap(cl_photo_test);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    face_body_seg(Base64Util.encode(CommonUtil.compressQuality(mBitmap)));
                                }
                            }).start();
                        }
                    }
            );
        } else {
            // Small enough images are uploaded directly; face_body_seg is called on a new thread
            // and posts its UI work back with runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.e("safas2f","22");
                    face_body_seg(Base64Util.encode(CommonUtil.compressQuality(mBitmap)));
                }
            }).start();
        }
    }

    /**
     * type is not read here; every marker leads to the same CAMERA permission check, and if
     * permission is already granted CameraActivity opens at once.
     */
    private void clickYP(final int type) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 102);
        } else {
            startCameraActivity();
        }
    }

    /**
     * Builds the initial grid from the first loaded folder once MediaHelper returns.
     */
    private void getLocalImage() {
        if (isDestroy) {
            return;
        }
        mediaHelper.loadMedia(true, false, new ILoadMediaResult() {
            @Override
            public void mediaResult(List<MediaSelectorFolder> result) {
                if (showSample) {
                    // Runs once, adding the single sample entry "a0" ahead of the real photos.
                    for (int i = 0; i < 1; i++) {
                        PhotoInfo sampleInfo = new PhotoInfo();
                        sampleInfo.setPath("a" + i);
                        sampleInfo.setTest(true);
                        photoInfos.add(sampleInfo);
                    }
                }
                if (result != null && result.size() > 0) {
                    // A second callback appends its folders rather than replacing the list, and
                    // only folder 0 feeds the grid.
                    if (mMediaFolderData == null) {
                        mMediaFolderData = result;
                    } else {
                        mMediaFolderData.addAll(result);
                    }
                    // Starts at index 1, so the folder's first entry is never listed.
                    for (int i = 1; i < mMediaFolderData.get(0).fileData.size(); i++) {
                        // When the list reaches 9 entries an empty-path placeholder is added
                        // first, so it lands at position 9, the full-width span; with the sample
                        // entry present, only 8 photos precede it.
                        if (photoInfos.size() == 9) {
                            PhotoInfo photoInfo = new PhotoInfo();
                            photoInfo.setPath("");
                            photoInfo.setTest(false);
                            photoInfos.add(photoInfo);
                        }
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setPath(mMediaFolderData.get(0).fileData.get(i).filePath);
                        photoInfo.setTest(false);
                        // Null paths and paths containing the "jpush_uid" marker are left out of
                        // the grid.
                        if (mMediaFolderData.get(0).fileData.get(i).filePath != null &&
                                !mMediaFolderData.get(0).fileData.get(i).filePath.contains("jpush_uid")) {
                            photoInfos.add(photoInfo);
                        }
                    }
                }
                if (photoInfos.size() > 0) {
                    photoAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * The folder popup is built on the first tap from the folder list held at that moment; later
     * taps toggle it shown or hidden.
     */
    private void showMediaFolderWindows(View view) {
        if (mFolderWindow == null) {
            mFolderWindow = new FolderWindow(this, mMediaFolderData);
            mFolderWindow.setOnPopupItemClickListener(new FolderWindow.OnPopupItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    clickCheckFolder(position);
                }
            });
            mFolderWindow.showWindows(view);
        } else if (mFolderWindow.getFolderWindow().isShowing()) {
            mFolderWindow.dismissWindows();
        } else {
            mFolderWindow.showWindows(view);
        }
    }

    /**
     * Rebuilds the grid for the chosen folder, with the placeholder kept at position 9 in both
     * branches.
     */
    private void clickCheckFolder(int position) {
        photoInfos.clear();
        tv_get_title.setText(mMediaFolderData.get(position).folderName);
        if (position == 0) {
            if (showSample) {
                for (int i = 0; i < 1; i++) {
                    PhotoInfo sampleInfo = new PhotoInfo();
                    sampleInfo.setPath("a" + i);
                    sampleInfo.setTest(true);
                    photoInfos.add(sampleInfo);
                }
            }
            // Folder 0 repeats the initial rules: sample entry, index 0 skipped and placeholder
            // once 9 entries exist, but without the marker filter.
            for (int i = 1; i < mMediaFolderData.get(position).fileData.size(); i++) {
                if (photoInfos.size() == 9) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPath("");
                    photoInfo.setTest(false);
                    photoInfos.add(photoInfo);
                }
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setPath(mMediaFolderData.get(position).fileData.get(i).filePath);
                photoInfo.setTest(false);
                photoInfos.add(photoInfo);
            }
        } else {
            //真正的照片
            for (int i = 0; i < mMediaFolderData.get(position).fileData.size(); i++) {
                // Other folders start at index 0, so inserting before file 9 puts the placeholder
                // at position 9 and that file at 10.
                if (i == 9) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPath("");
                    photoInfo.setTest(false);
                    photoInfos.add(photoInfo);
                }
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setPath(mMediaFolderData.get(position).fileData.get(i).filePath);
                photoInfo.setTest(false);
                photoInfos.add(photoInfo);
            }
        }
        photoAdapter.setAdView(adView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dot animation and the timeout so neither touches views after destruction;
        // isDestroy then stops pending callbacks.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isDestroy = true;
    }

    /**
     * Uploads the Base64 image to the segmentation endpoint, parses the reply into TestBean and,
     * on success, takes the cut-out on to the next step; every failure closes the dialog and shows
     * the retry dialog.
     */
    private void face_body_seg(String strImageBase64) {
        if (isDestroy) {
            return;
        }
        // Empty Base64 means compression produced nothing, so nothing is sent and the dialog is
        // left for the timeout to close.
        if (strImageBase64.equals("")) {
            return;
        }
        try {
            Map<String, String> textParams = new LinkedHashMap<>();
            Map<String, String> fileParams = new LinkedHashMap<>();
            textParams.put("api_key", "YOUR_API_KEY");
            textParams.put("api_secret", "YOUR_API_SECRET");
            textParams.put("image_base64", strImageBase64);
            textParams.put("return_grayscale", "0");
            // The image goes in both maps; how each map is sent is decided by
            // CommonUtil.formUpload.
            fileParams.put("image_base64", strImageBase64);
            String url = "https://api-cn.faceplusplus.com/humanbodypp/v2/segment";
            String ret = CommonUtil.formUpload(this, url, textParams, fileParams);
            Log.e("safas2f","2222");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ret != null) {
                        TestBean testBean = null;
                        try {
                            testBean = new Gson().fromJson(ret, TestBean.class);
                        } catch (JsonParseException e) {
                            // A body that is no JSON, such as an error page, counts as a failure.
                            e.printStackTrace();
                        }
                        // A parsed reply cancels the timeout, but it is used only if the dialog is
                        // still showing; after the 60-second timeout has dismissed it, a late
                        // reply is dropped.
                        if (testBean != null) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            if (mAnyLayer != null && mAnyLayer.isShow()) {
                                if (testBean.getBody_image() != null) {
                                    // The body image is Base64 too; its decoded bytes stay in
                                    // AppConstant.photoByte until replaced by the final PNG below.
                                    AppConstant.photoByte = Base64.decode(testBean.getBody_image(), Base64.DEFAULT);
                                    cutoutBitmap = BitmapFactory.decodeByteArray(AppConstant.photoByte, 0, AppConstant.photoByte.length);
                                    Log.e("safas2f","444");
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Trimming runs on another thread, and only the null
                                            // check and dialog work come back to the UI thread.
                                            cutoutBitmap = CommonUtil.cutStickerBitmap(cutoutBitmap);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (cutoutBitmap == null) {
                                                        anyLayerDismiss();
                                                        Log.e("safas2f","555");
                                                        showFailDialog();
                                                    } else {
                                                        // Waits 500 ms before the final scale and hand-off.
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                new Thread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if (cl_photo_test == null) {
                                                                            return;
                                                                        }
                                                                        // Scaled to half the preview view's width and
                                                                        // height, then stored as PNG bytes in the shared
                                                                        // static AppConstant.photoByte.
                                                                        cutoutBitmap = CommonUtil.changeBitmap(cutoutBitmap, cl_photo_test.getWidth() / 2, cl_photo_test.getHeight() / 2);
                                                                        AppConstant.photoByte = CommonUtil.getBytesByPNG(cutoutBitmap);
                                                                        // From the main entry the cut-out opens
                                                                        // MattingActivity; otherwise the caller receives
                                                                        // result 129.
                                                                        if (isMain) {
                                                                            Intent intent = new Intent(OwnPhotoActivity.this, MattingActivity.class);
                                                                            startActivityForResult(intent,0);
                                                                        } else {
                                                                            Intent intent = new Intent();
                                                                            setResult(129, intent);
                                                                        }
                                                                        finish();
                                                                    }
                                                                }).start();
                                                            }
                                                        }, 500);
                                                    }
                                                }
                                            });
                                        }
                                    }).start();
                                } else {
                                    Log.e("asdf13","3");
                                    anyLayerDismiss();
                                    showFailDialog();
                                }
                            }
                        } else {
                            Log.e("asdf13","2");
                            anyLayerDismiss();
                            showFailDialog();
                        }
                    } else {
                        anyLayerDismiss();
                        showFailDialog();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            anyLayerDismiss();
            showFailDialog();
        }
    }

    /**
     * The retry dialog is skipped after destruction so no window is added to a finished activity.
     */
    private void showFailDialog() {
        if (isDestroy) {
            return;
        }
        NotifyUtil.showFailDialog(this, "去换一张", "请选择背景清晰的人像照片");
    }

    /**
     * Safe to call from worker threads: the layer is dismissed on the UI thread and only if it is
     * showing, and the timeout is cancelled first.
     */
    private void anyLayerDismiss() {
        if (isDestroy) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAnyLayer != null && mAnyLayer.isShow()) {
                    mAnyLayer.dismiss();
                }
            }
        });
    }

    /**
     * Counter for the animated dots; reset to 0 before each animation run.
     */
    int addNum;

    /**
     * Shows the modal progress dialog: startText at once, nextText after 1500 ms, endText after
     * 1100 ms more, then animated dots every 400 ms, with a 60-second timeout.
     */
    private void showIDProductionDialog(final String startText, final String nextText, final String endText) {
        if (isDestroy) {
            return;
        }
        this.endText = endText;
        // Only one timeout may run; a new dialog cancels the old timer before starting its own.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            // Reached only if no reply dismissed the dialog within 60 s; the dialog closes and a
            // retry toast shows.
            public void onFinish() {
                anyLayerDismiss();
                CommonUtil.showToast(OwnPhotoActivity.this, "数据异常，请重试");
            }
        }.start();
        mAnyLayer = AnyLayer.with(this);
        mAnyLayer
                .contentView(R.layout.dialog_photo_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.black_1b))
                .gravity(Gravity.CENTER)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {

                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        if (handler != null) {
                            handler.removeCallbacks(runnable);
                        }
                        RelativeLayout rtl_scanner = anyLayer.getView(R.id.rtl_scanner);
                        if (rtl_scanner != null) {
                            rtl_scanner.clearAnimation();
                        }
                    }
                })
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
                        RelativeLayout rtl_scanner = anyLayer.getView(R.id.rtl_scanner);
                        startAnim(rtl_scanner);
                        ConstraintLayout cl_dialog_production = anyLayer.getView(R.id.cl_dialog_production);
                        ImageView iv_photo = anyLayer.getView(R.id.iv_photo);
                        // Kept in a field because the delayed steps and the dot runnable update
                        // this label after bind returns.
                        tv_id_content = anyLayer.getView(R.id.tv_id_content);
                        tv_id_content.setText(startText);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isDestroy || tv_id_content == null) {
                                    return;
                                }
                                tv_id_content.setText(nextText);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isDestroy || tv_id_content == null) {
                                            return;
                                        }
                                        tv_id_content.setText(endText);
                                        addNum = 0;
                                        handler.postDelayed(runnable, 400);
                                    }
                                }, 1100);
                            }
                        }, 1500);
                        SquareProgressBar progress = anyLayer.getView(R.id.progress);
                        progress.setProgress(100);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cl_dialog_production.getLayoutParams();
                        // selectYP 0 marks a photo flow, so the dialog height follows the image: a
                        // 1000x1500 bitmap gives 203*1500/1000 = 304, plus 24, so 328 dp.
                        if (PreferenceUtil.getInt("selectYP", 0) == 0) {
                            if (mBitmap != null) {
                                int yp = 203 * mBitmap.getHeight() / mBitmap.getWidth() + 24;
                                layoutParams.height = CommonUtil.dpToPx(getResources(), yp);
                                cl_dialog_production.setLayoutParams(layoutParams);
                                iv_photo.setImageBitmap(mBitmap);
                            }
                        }
                    }
                })
                .show();
    }

    private String endText;
    Handler handler = new Handler();
    /**
     * Cycles endText with one, two or three dots: addNum 1 gives ".", 2 gives "..", 3 gives "..."
     * and sets canInto; it reposts itself every 400 ms while the label exists.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            addNum++;
            if (tv_id_content != null) {
                if (addNum % 3 == 0) {
                    canInto = true;
                    tv_id_content.setText(endText + "...");
                } else if (addNum % 3 == 1) {
                    tv_id_content.setText(endText + ".");
                } else {
                    tv_id_content.setText(endText + "..");
                }
                handler.postDelayed(this, 400);
            }
        }
    };


    @Override
    protected void onPause() {
        super.onPause();
        // IntoPhoto is posted on every pause, including when the camera app opens.
        postEventBus(MessageEvent.IntoPhoto);
    }

    /**
     * Moves the scanner from the top to 80% of its parent's height over 1500 ms, reversing forever
     * at constant speed until cleared on dismiss.
     */
    private void startAnim(RelativeLayout rtl_scanner) {
        mTop2Bottom = new TranslateAnimation(
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.8f);
        mTop2Bottom.setRepeatMode(Animation.REVERSE);
        mTop2Bottom.setRepeatCount(Animation.INFINITE);
        mTop2Bottom.setInterpolator(new LinearInterpolator());
        mTop2Bottom.setDuration(1500);
        if (rtl_scanner != null) {
            rtl_scanner.startAnimation(mTop2Bottom);
        }
    }

    /**
     * Prepares a fixed output file in the external cache and asks the system camera to write into
     * it; the result arrives as request code 102.
     */
    private void openCamera() {
        File outputImage = new File(getExternalCacheDir(), "output_photo.jpg");
        photoPath = outputImage.getPath();
        try {
            // An earlier capture is deleted and the file recreated empty, so an old photo is not
            // read if the new capture fails.
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // API 24 and later reject file URIs shared with other apps, so a FileProvider content URI
        // is used; its authority must match a provider declared as package name plus
        // ".fileprovider".
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        PreferenceUtil.put("banAd", true);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); // 指定图片输出地址
        startActivityForResult(intent, 102); // 启动相机程序
    }
}
