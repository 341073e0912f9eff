package com.g8z.rm1.dvp7;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nwgv.c32.hj4q";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.30604.4";

  //应用名称
  public static final String projectName = "宝宝cn-A3：妈妈育儿手册";
  //项目cp appid ，对应项目cp平台，用于集成cp sdk
  public static final String appid = "YOUR_APP_ID";
  //密钥 ，对应项目cp平台，用于集成cp sdk
  public static final String secretkey = "YOUR_SECRET_KEY";
  //应用图标
  public static final String app_icon = "@mipmap/ic_launcher_book";
  //圆角应用图标
  public static final String app_round_icon = "@mipmap/ic_launcher_round_book";
  //Bugly 密钥
  public static final String bugly_key = "YOUR_BUGLY_KEY";

  //使用的sdk版本
  public static final String[] relyVersion = {
          "    implementation fileTree(include: ['*.jar','*.aar'], dir: 'libs')",
          "    implementation 'androidx.appcompat:appcompat:1.1.0'",
          "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
          "    implementation 'androidx.legacy:legacy-support-v4:1.0.0'",
          "    implementation 'com.google.android.material:material:1.2.1'",
          "    implementation 'org.litepal.android:core:2.0.0'",
          "    implementation 'androidx.multidex:multidex:2.0.1'",
          "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:2.8.6'",
          "    implementation 'com.gitee.dvoyages:Android_BafenyiPay_cn:2.0.3'",
          "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:2.9.7'",
          "    implementation 'com.jakewharton:butterknife:10.1.0'",
          "    implementation 'com.trello:rxlifecycle-components:0.6.1'",
          "    implementation 'com.github.open-android:WheelPicker:v1.0.0'",
          "    implementation 'com.yarolegovich:discrete-scrollview:1.4.9'",
          "    implementation 'com.muddzdev:styleabletoast:2.2.3'",
          "    implementation 'com.github.huburt-Hu:NewbieGuide:v2.4.0'",
          "    implementation 'com.yanzhenjie.recyclerview:support:1.3.2'",
          "    implementation 'skin.support:skin-support:3.1.1'",
          "    implementation 'skin.support:skin-support-design:3.1.1'",
          "    implementation 'skin.support:skin-support-cardview:3.1.1'",
          "    implementation 'com.amap.api:map2d:latest.integration'",
          "    implementation 'com.amap.api:search:latest.integration'",
          "    implementation 'com.amap.api:location:latest.integration'",
          "    implementation 'pl.droidsonroids.gif:android-gif-drawable:1.2.18'",
          "    implementation 'com.github.androidquery:androidquery:0.26.9'",
          "    implementation 'mobi.oneway.common:core:1.0.6'",
          "    implementation 'com.tencent.bugly:crashreport:3.4.4'",
          "    implementation 'com.tencent.bugly:nativecrashreport:3.9.2'",
          "    implementation 'com.airbnb.android:lottie:3.6.1'",
          "    implementation 'org.greenrobot:eventbus:3.2.0'",
          "    implementation 'com.googlecode.mp4parser:isoparser:1.1.21'",
          "    implementation 'org.jcodec:jcodec-android:0.1.9'",
          "    implementation 'com.github.xiaoyifan6:videocreator:1.0.1'",
          "    implementation 'com.github.yangjie10930:EpMedia:v0.9.2'",
          "    implementation 'com.ms:Banner-androidx:2.3.17'",
          "    implementation 'com.squareup.picasso:picasso:2.5.2'",
          "    implementation 'com.github.goweii:AnyLayer:2.5.0'",
          "    implementation 'com.github.bumptech.glide:glide:4.9.0'",
          "    implementation 'com.github.smarxpan:NotchScreenTool:0.0.1'",
          "    implementation 'com.plattysoft.leonids:LeonidsLib:1.3.2'",
          "    implementation 'com.ifadai:particlesmasher:1.0.1'",
          "    implementation 'com.aliyun.dpa:oss-android-sdk:+'",
          "    implementation project(':cameralibrary')",
          "    implementation project(':facedetectlibrary')",
          "    implementation project(':landmarklibrary')",
          "    implementation project(':filterlibrary')",
          "    implementation project(':imagelibrary')",
          "    implementation project(':pickerlibrary')",
          "    implementation project(':utilslibrary')",
          "    implementation 'cn.jiguang.sdk:jcore:2.7.6'",
          "    implementation 'cn.jiguang.sdk:janalytics:2.1.3'",
          "    implementation 'cn.jiguang.sdk:jpush:4.0.0'",
          "    implementation 'com.huawei.hms:push:5.1.1.301'",
          "    implementation 'cn.jiguang.sdk.plugin:huawei:4.0.0'",
          "    implementation 'cn.jiguang.sdk.plugin:xiaomi:4.0.0'",
          "    implementation 'cn.jiguang.sdk.plugin:oppo:4.0.0'",
          "    implementation 'cn.jiguang.sdk.plugin:vivo:4.0.0'",
          "    implementation 'cn.jiguang.sdk.plugin:meizu:4.0.0'",
  };
}
