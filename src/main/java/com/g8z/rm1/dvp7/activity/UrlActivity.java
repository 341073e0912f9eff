/*
 * Shows a web page inside the app. Its title and address are read from preferences, not from the
 * starting intent. The WebView is destroyed together with the activity.
 */
package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

/**
 * 网页页：打开 "myUrl" 中的网址，标题取 "notifyTitle"
 */
public class UrlActivity extends BaseActivity {

    @BindView(R.id.tv_url_title)
    TextView tv_url_title;
    @BindView(R.id.web_url)
    WebView web_url;

    @Override
    protected int getLayout() {
        return R.layout.activity_url;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String title = PreferenceUtil.getString("notifyTitle", "");
        // With no stored title, the layout's own title text stays.
        if (!"".equals(title)) {
            tv_url_title.setText(title);
        }
        // Links open inside this page instead of the browser.
        web_url.setWebViewClient(new WebViewClient());
        web_url.loadUrl(PreferenceUtil.getString("myUrl", ""));
    }

    @OnClick(R.id.iv_url_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_url_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a view field that is not bound. The WebView is destroyed before
        // super.onDestroy runs.
        if (web_url != null) {
            web_url.destroy();
        }
        super.onDestroy();
    }
}
