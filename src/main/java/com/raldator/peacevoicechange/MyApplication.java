/*
 * Sets up process-wide services once, when the app process starts: the audio recorder, the file
 * downloader, a default Realm database configuration with a migration, and the BFYConfig SDK. The
 * Application stores itself in a static field so that other code can reach it through getInstance.
 * Crash reporting and ad setup, grouped in initAllSdk, run at startup only when a stored
 * "app_version" preference is non-empty. isOldUpdate is public static state that AboutActivity
 * reads in onResume.
 */
package com.raldator.peacevoicechange;

import android.app.Application;

import com.raldator.peacevoicechange.db.DataRealmMigration;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.bugly.crashreport.CrashReport;
import com.zlw.main.recorderlib.RecordManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends Application {
    /**
     * Read by AboutActivity.onResume to show the new-update marker; nothing in this class sets it.
     */
    public static boolean isOldUpdate = false;
    /**
     * Set in onCreate, so getInstance returns null before the Application's onCreate has run.
     */
    private static MyApplication instance;
    public boolean isInitAd = false, isApplyInitPermission = false;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so that later calls made from here, such as initAllSdk
        // passing getInstance(), get this object and not null.
        instance = this;
        RecordManager.getInstance().init(this, true);//初始化录音
        FileDownloader.setupOnApplicationOnCreate(this);//初始化文件下载

        // Realm.init has to come before the configuration is built and installed as the default.
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(0)
                .migration(new DataRealmMigration())
                .build();
        // From here on, default Realm instances use schema version 0 with DataRealmMigration.
        Realm.setDefaultConfiguration(config);
        //----------------------------初始化SDk
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), BuildConfig.appid, BuildConfig.secretkey, AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), BuildConfig.FLAVOR, this);
        // An empty or missing "app_version" value skips the block, leaving crash reporting and ads
        // uninitialised at startup; this check runs after BFYConfig.init.
        if (!PreferenceUtil.getString("app_version", "").equals("")) {
            initAllSdk();
        }
    }

    /**
     * Starts crash reporting with bugly_key and the ad library with the app name plus "_android"
     * and the JSON from getLocationAdJson. It depends on instance already being set.
     */
    public void initAllSdk() {
        CrashReport.initCrashReport(getApplicationContext(), BuildConfig.bugly_key, false);
        BFYAdMethod.initAd(MyApplication.getInstance(), AppUtils.getAppName() + "_android", true, getLocationAdJson(), false);
    }

    /**
     * Returns a fixed JSON text holding gdt_* and tt_* id keys, which initAllSdk hands to
     * BFYAdMethod.initAd.
     */
    public static String getLocationAdJson() {
        return "{\n" +
                "\"gdt_id\":\"\",\n" +
                "\"gdt_splash_id\":\"\",\n" +
                "\"gdt_video_id\":\"\",\n" +
                "\"gdt_banner_id\":\"\",\n" +
                "\"gdt_insert_id\":\"\",\n" +
                "\"gdt_native_id\":\"\",\n" +
                "\"tt_id\":\"YOUR_TT_APP_ID\",\n" +
                "\"tt_splash_id\":\"\",\n" +
                "\"tt_video_id\":\"\",\n" +
                "\"tt_banner_id\":\"\",\n" +
                "\"tt_insert_id\":\"\",\n" +
                "\"tt_native_id\":\"\"\n" +
                "}";

    }
}
