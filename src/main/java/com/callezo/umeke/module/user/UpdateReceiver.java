/*
 * Handles a DownloadManager broadcast by reading the download id from the intent and querying that
 * download's status. When the download succeeded and umeke.apk exists in the public Downloads
 * folder, it starts the package installer on that file. Other states are only logged.
 */
package com.callezo.umeke.module.user;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class UpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 is the fallback when the intent carries no download id, and such broadcasts are
        // ignored.
        long taskId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (taskId != -1) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // 获取下载任务的信息
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(taskId);
            Cursor c = downloadManager.query(query);

            // The finally block closes the cursor on every path, including the returns inside the
            // switch.
            try {
            // An empty cursor, meaning the id is no longer known to DownloadManager, falls through
            // with nothing done.
            if (c.moveToFirst()) {
                // 获取下载任务的状态
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        Log.i("UpdateReceiver", ">>>下载暂停");
                    case DownloadManager.STATUS_PENDING:
                        Log.i("UpdateReceiver", ">>>下载延迟");
                    case DownloadManager.STATUS_RUNNING:
                        Log.i("UpdateReceiver", ">>>正在下载");
                        return;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        Log.i("UpdateReceiver", ">>>下载完成");
                        String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                        // This file name must match the destination SettingActivity gives the
                        // download request. With a different name the file would not be found and
                        // no installer would open.
                        File file = new File(downloadPath, "umeke.apk");
                        if (file.exists()) {
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse("file://" + file.toString());
                            install.setDataAndType(uri, "application/vnd.android.package-archive");
                            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not
                            // an activity.
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(install);
                        }
                        return;
                    case DownloadManager.STATUS_FAILED:
                        Log.i("UpdateReceiver", ">>>下载失败");
                        return;
                }
            }
            } finally {
                c.close();
            }
        }
    }
}
