/*
 * Downloads a voice file with FileDownloader into the app's external files folder. On success it
 * records the file through DBMgr, shows a toast and posts a refreshDB event through the activity
 * so listeners can reload. On error it only shows a toast.
 */
package com.raldator.peacevoicechange.utils;

import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.raldator.peacevoicechange.Constants;
import com.raldator.peacevoicechange.base.BaseActivity;
import com.raldator.peacevoicechange.bean.VoicesInfo;
import com.raldator.peacevoicechange.db.DBMgr;

public class DownLoadMgr {
    public static void executeDownLoadTask(BaseActivity activity, VoicesInfo info, String url) {
        // The file name is taken from the last '/' onward, slash included, so a url ending in
        // "/v/a.mp3" gives the folder plus DOWNLOAD_PATH plus "/a.mp3".
        String path = activity.getExternalFilesDir(null) + Constants.DOWNLOAD_PATH + url.substring(url.lastIndexOf('/'));
        FileDownloader.getImpl().create(url).setPath(path).setListener(new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                // The listener captures info, url and path, so the saved row holds the values from
                // when the task was created.
                DBMgr.saveVoice(1, info.getSort(), url, path, info.getVoiceLength(), info.getName());
                ToastUtils.showShort("下载完成");
                activity.postEventBus(MessageEvent.refreshDB, "");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                ToastUtils.showShort("下载失败");
            }
        }).start();
    }
}
