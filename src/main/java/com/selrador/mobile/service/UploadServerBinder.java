/*
 * Keeps a queue of local image paths and uploads them one at a time for an edit screen, while the
 * UploadServer's handler tracks byte progress. Callers add paths, set the activity and call
 * start(), which shows a loading dialog and launches UploadMorePictrueTask for the path at
 * currentPosition. On success the task sends the server path to the activity's mApiHandler, and
 * nextUpload() then moves to the next path or clears the queue when all are done. Position, size,
 * progress and the cancel flag are static, so every binder shares them.
 */
package com.selrador.mobile.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.selrador.mobile.activity.login.MyDreamEditActivity;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.utils.AnimUtils;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

public class UploadServerBinder extends Binder {

    public int allFileSize;
    public static int progress;//当前文件上传进度
    public int tempProgress;
    public static boolean cancelled = false;
    public boolean isFinishCommit = true;
    public AlertDialog mLoadingDialog;
    public MyDreamEditActivity mActivityInstance;


    private String pathUrl;

    private List<String> mCommitEntityQueue;
    public UploadServer mUploadServer;

    /**
     * Number of queued paths, kept equal to the queue size by addUpLoadEntity.
     */
    public static int allSize = 0;
    public static int currentPosition = 0;

    public static final int PROGRESS_UPDATE = 1;
    public static final int UP_LOADED_IMAGE = 3;

    public void setActivityInstance(MyDreamEditActivity instance) {
        this.mActivityInstance = instance;
    }

    /**
     * 绑定当前上传服务
     */
    public void setuploadServer(UploadServer uploadServer) {
        this.mUploadServer = uploadServer;
    }

    /**
     * 这边采用的是异步上传  所以穿成功一个马上调用下一次上传
     */
    public boolean nextUpload() {
        // With two paths, the first call moves to position 1 and starts it; the second call resets
        // everything and returns true.
        boolean tre = false;
        ++currentPosition;
        if (currentPosition >= allSize) {
            currentPosition = 0;
            allSize = 0;
            mCommitEntityQueue.clear();
            tre = true;
        } else {
            start();
        }
        return tre;
    }


    /**
     * 添加上传文件的图片路径
     */
    public void addUpLoadEntity(String pathUrl) {
        // An empty queue is replaced, so paths added after a finished batch start a fresh list;
        // two adds leave allSize at 2.
        if (mCommitEntityQueue == null || mCommitEntityQueue.size() <= 0) {
            mCommitEntityQueue = new ArrayList<>();
        }
        allSize = mCommitEntityQueue.size() + 1;
        mCommitEntityQueue.add(pathUrl);
    }

    public void start() {
        // Nothing starts while a commit is in progress or once the position is past the queue; the
        // dialog needs setActivityInstance to have been called.
        if (isFinishCommit && mCommitEntityQueue != null && currentPosition < mCommitEntityQueue.size()){
            mLoadingDialog = AnimUtils.getProgressDialog(mActivityInstance, "图片上传中...");
            pathUrl = mCommitEntityQueue.get(currentPosition);
            cancelled = false;
            isFinishCommit = false;
            progress = 0;
            tempProgress = 0;
            allFileSize = 0;
            if (!TextUtils.isEmpty(pathUrl)){
                UploadMorePictrueTask uploadTask = new UploadMorePictrueTask();
                uploadTask.execute("");
            }else {
                // An empty path uploads nothing and leaves the binder ready for the next start().
                isFinishCommit = true;
            }

        }
    }

    public void dismissLoadingDialog() {
        if(mLoadingDialog != null){
            mLoadingDialog.dismiss();
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public void finish() {
        if (mUploadServer != null) {
            mUploadServer.setHandlerRemoviews();
        }

    }

    //用来上传图片
    private class UploadMorePictrueTask extends AsyncTask<String, Void, String> {
        @SuppressLint("SimpleDateFormat")
        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread and needs setuploadServer to have been called, since
            // progress goes to that service's handler as PROGRESS_UPDATE.
            return HttpClient.upLoadFileDetach(mUploadServer.mHandler, PROGRESS_UPDATE, pathUrl);
        }

        @Override
        protected void onPostExecute(String filePathUrl) {
           dismissLoadingDialog();
            if (!TextUtils.isEmpty(filePathUrl)){
                // The activity gets the server path in obj and the local path under "localUrl" in
                // the bundle, with what UP_LOADED_IMAGE.
                Message msg = mActivityInstance.mApiHandler.obtainMessage();
                msg.what = UP_LOADED_IMAGE;
                Bundle b = new Bundle();
                b.putString("localUrl",pathUrl);
                msg.obj = filePathUrl;
                msg.setData(b);
                mActivityInstance.mApiHandler.sendMessage(msg);
                super.onPostExecute(filePathUrl);
            }else {
                // A failed upload drops the whole queue and position, so the next batch starts
                // from its first path.
                isFinishCommit = true;
                mCommitEntityQueue.clear();
                currentPosition = 0;
                allSize = 0;
                UtilTool.toastShow(mUploadServer, "文件上传失败,请保证网络畅通");

            }
        }
    }

    public int getProgress() {
        return progress;
    }
}
