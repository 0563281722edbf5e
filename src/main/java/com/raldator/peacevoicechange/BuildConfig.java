package com.raldator.peacevoicechange;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mwguh.k69c.cih";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.10901.2";

  public static final String appid = "YOUR_APP_ID";
  public static final String secretkey = "YOUR_SECRET_KEY";
  public static final String bugly_key = "YOUR_BUGLY_APP_ID";
  public static final String[] relyVersion = {
          "    implementation fileTree(dir: 'libs', include: ['*.jar' , '*.aar'])",
          "    implementation 'androidx.appcompat:appcompat:1.2.0'",
          "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
          "    implementation 'androidx.viewpager2:viewpager2:1.0.0'",
          "    implementation 'androidx.cardview:cardview:1.0.0'",
          "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",
          "    implementation 'com.gitee.dvoyages:Android_RaldatorSdk_cn:2.9.1'",
          "    implementation 'com.gitee.dvoyages:Android_RaldatorAd_cn:v3.0.15'",
          "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
          "    implementation 'org.greenrobot:eventbus:3.2.0'",
          "    implementation 'com.github.zhaolewei:ZlwAudioRecorder:v1.07'",
          "    implementation 'com.google.code.gson:gson:2.8.6'",
          "    implementation project(path: ':jptabbar')",
          "    implementation 'com.github.goweii.AnyLayer:anylayer:2.5.0'",
          "    implementation 'com.ms:Banner-androidx:2.3.17'",
          "    implementation 'com.liulishuo.filedownloader:library:1.7.7'",
          "    implementation 'com.github.Jay-Goo:WaveLineView:v1.0.4'",
          "    implementation 'com.tencent.bugly:crashreport:3.2.33'",
          "    implementation 'com.plattysoft.leonids:LeonidsLib:1.3.2'",
          "    implementation 'com.ifadai:particlesmasher:1.0.1'",
          "        if (line.contains('implementation')) {"
  };
}
