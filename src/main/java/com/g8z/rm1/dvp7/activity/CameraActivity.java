/*
 * Lets the user take a photo with the system camera or pick one of three sample persons, and
 * reports which through the result code. A capture goes to a file in the external cache. In
 * background mode ("chooseBg") the file's path is stored and the result is 1028; otherwise its
 * bytes go into AppConstant.photoByte and the result is 1030. A sample stores its number, clears
 * photoByte and also gives 1030. Close and back give 1029.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileIOUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.AppConstant;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.io.File;
import java.io.IOException;

/**
 * 拍照页(OwnPhotoActivity 以请求码 0 打开)：用相机拍一张照片，或选一张示例人像。
 * 结果：1028 拍到的背景图(路径存 "customBg")，1030 拍到的人像(AppConstant.photoByte)或示例("selectYP" 1-3)，1029 关闭。
 */
public class CameraActivity extends BaseActivity {

    /**
     * Request code for the camera app, checked in onActivityResult.
     */
    private static final int REQUEST_CAPTURE = 1;

    @BindView(R.id.ll_camera_sample)
    LinearLayout ll_camera_sample;

    /**
     * Set only by takePhoto, so it is null when no capture was started by this instance.
     */
    private File photoFile;

    @Override
    protected int getLayout() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A sample person makes no sense as a background.
        if (PreferenceUtil.getBoolean("chooseBg", false)) {
            ll_camera_sample.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_camera_close, R.id.btn_camera_take, R.id.iv_camera_sample_1, R.id.iv_camera_sample_2, R.id.iv_camera_sample_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_camera_close:
                close();
                break;
            case R.id.btn_camera_take:
                takePhoto();
                break;
            case R.id.iv_camera_sample_1:
                selectSample(1);
                break;
            case R.id.iv_camera_sample_2:
                selectSample(2);
                break;
            case R.id.iv_camera_sample_3:
                selectSample(3);
                break;
        }
    }

    private void takePhoto() {
        // The file is made empty before each capture so an older photo is never read back.
        photoFile = new File(getExternalCacheDir(), "camera_photo.jpg");
        try {
            if (photoFile.exists()) {
                photoFile.delete();
            }
            // If this throws, the stack trace is printed and the capture is still started.
            photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The camera app writes through this content Uri, so the authority must match a
        // FileProvider declared for this package.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The camera app puts this app in the background; no splash ad on the way back.
        PreferenceUtil.put("banAd", true);
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            PreferenceUtil.put("banAd", false);
            CommonUtil.showToast(this, "未找到相机应用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE || resultCode != RESULT_OK) return;
        // A cancelled or failed capture can leave the file empty, and that case is reported rather
        // than returned.
        if (photoFile == null || photoFile.length() == 0) {
            CommonUtil.showToast(this, "获取图片错误,请重试");
            return;
        }
        // Background mode keeps only the path; the bytes are not read.
        if (PreferenceUtil.getBoolean("chooseBg", false)) {
            PreferenceUtil.put("customBg", photoFile.getPath());
            setResult(1028, new Intent());
            finish();
            return;
        }
        byte[] bytes = FileIOUtils.readFile2BytesByStream(photoFile);
        if (bytes == null) {
            CommonUtil.showToast(this, "获取图片错误,请重试");
            return;
        }
        // The bytes are handed over through a static field rather than the result Intent.
        AppConstant.photoByte = bytes;
        setResult(1030, new Intent());
        finish();
    }

    private void selectSample(int type) {
        PreferenceUtil.put("selectYP", type);
        // Cleared so that no earlier photo's bytes remain alongside the sample choice.
        AppConstant.photoByte = null;
        setResult(1030, new Intent());
        finish();
    }

    private void close() {
        setResult(1029, new Intent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back gives the same 1029 result as the close button instead of the default cancel.
        close();
    }
}
