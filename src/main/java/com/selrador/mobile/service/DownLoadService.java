/*
 * Started service that downloads one file on a new background thread for each start. It takes the
 * url and an optional attach from the extras. It saves into the company's user file path, or the
 * app's files directory when that is null. It then broadcasts progress 100 on MyDownLoadDialog's
 * action within this package and stops with its own startId.
 */
package com.selrador.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_EmailAttachment;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.widget.MyDownLoadDialog;

import java.io.File;

/**
 * 后台下载一个文件(如新版本安装包): url 为地址, attach 的 ObjFileName 为保存的文件名;
 * 完成后发出进度 100 的广播(MyDownLoadDialog 收到后关闭)
 */
public class DownLoadService extends Service {

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // No intent means no extras, so this start is stopped at once.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra("url");
        final T_EmailAttachment attach = (T_EmailAttachment) intent.getSerializableExtra("attach");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String dir = Company.getInstance().userFilePath;
                if (dir == null) dir = getFilesDir().getAbsolutePath();
                // The name comes from attach, or else the last path segment of the url; for
                // example, ".../app.apk" gives "app.apk". A null url becomes the text "null".
                String name = attach != null && attach.ObjFileName != null ? attach.ObjFileName : new File(String.valueOf(url)).getName();
                HttpClient.download(new File(dir, name).getAbsolutePath(), url);
                // The broadcast is sent once download returns, whatever the outcome. setPackage
                // limits delivery to this app.
                sendBroadcast(new Intent(MyDownLoadDialog.ACTION).putExtra("progress", 100).setPackage(getPackageName()));
                // stopSelf(startId) stops the service only if no newer start has arrived, so a
                // later download keeps it alive.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
