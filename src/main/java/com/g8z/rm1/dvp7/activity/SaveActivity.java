/*
 * Shows the image that was just saved and the saved file name, then finishes with a result code.
 * The image comes from the bytes in a shared static, and the name comes from preferences. The back
 * arrow, the done button and system back all share one path through done. Only edit-again takes
 * the other code.
 */
package com.g8z.rm1.dvp7.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.AppConstant;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

/**
 * 保存成功页(MattingActivity 以请求码 1048 打开)：显示刚保存的图片；完成返回 1181，再次编辑返回 1183
 */
public class SaveActivity extends BaseActivity {

    @BindView(R.id.iv_save_picture)
    ImageView iv_save_picture;
    @BindView(R.id.tv_save_name)
    TextView tv_save_name;

    @Override
    protected int getLayout() {
        return R.layout.activity_save;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // MattingActivity leaves the saved PNG's bytes in AppConstant.photoByte.
        byte[] bytes = AppConstant.photoByte;
        // With no bytes, the image view keeps its layout default. decodeByteArray returns null for
        // bytes it cannot decode, and setImageBitmap then shows nothing.
        if (bytes != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            iv_save_picture.setImageBitmap(bitmap);
        }
        // With no stored name, the label shows only the prefix text.
        tv_save_name.setText("已保存至相册：" + PreferenceUtil.getString("mattingSaveFileName", ""));
    }

    @OnClick({R.id.iv_save_back, R.id.tv_save_done, R.id.tv_save_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_save_back:
            case R.id.tv_save_done:
                done();
                break;
            case R.id.tv_save_again:
                setResult(1183);
                finish();
                break;
        }
    }

    private void done() {
        setResult(1181);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Routing back through done gives the same result as the done button, instead of the
        // default canceled result.
        done();
    }
}
