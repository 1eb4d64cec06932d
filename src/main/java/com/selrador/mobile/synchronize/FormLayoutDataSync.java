/*
 * Downloads the form layout data page by page, writing projects into T_OMFL and forms into
 * T_OMFL1, and records the server's last update time under T_OSSR code 2. syncOperate resets the
 * page counter and asks for page 1. The page-1 reply triggers requests for every other page. Each
 * successful reply is counted until all pages are in, and then what 2 is sent to the caller's
 * handler.
 */
package com.selrador.mobile.synchronize;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.selrador.mobile.bean.others.SynchronizationDataAsyncTaskResult;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.table.T_OSSR;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.util.List;

/**
 * 同步界面布局数据
 */
public class FormLayoutDataSync extends SyncData {

    private Handler handler;

    /**
     * Counts successful page replies since syncOperate and is compared with the total page count
     * to detect the end.
     */
    private int receivedPages;

    public FormLayoutDataSync(Handler handler) {
        syncOperate(handler);
    }

    public String getTime() {
        return super.getUpdateTime(2);
    }

    @Override
    public void syncOperate(Handler handler) {
        this.handler = handler;
        receivedPages = 0;
        // Page 1 is always requested from the fixed earliest time rather than from getTime(), so
        // each run asks for the full layout set.
        HttpClient.HttpType(this, 0, ReqParam.sync_data_FormLayout, String.valueOf(1), "0001-01-01T00:00:00+08:00");
    }

    @Override
    public void handleMessage(Message msg) {
        LogUtils.E("klog", "FormLayoutDataSync");
        SynchronizationDataAsyncTaskResult result = (SynchronizationDataAsyncTaskResult) msg.obj;
        // A null reply or a negative error code is dropped: it is neither counted nor retried, so
        // receivedPages then stays below TotalPage and no completion is reported.
        if (result != null && result.getErrorCode() >= 0) {
            String lastUpdateTime = result.getLastUpdateTime();
            if (!TextUtils.isEmpty(lastUpdateTime)) {
                // 更新T_OSSR表数据
                T_OSSR ossr = new T_OSSR(2, "界面布局同步", lastUpdateTime);
                DbUtils.replace(ossr);
            }

            // 插入T_OMFL表
            List<T_OMFL> tomflDatas = result.getProjects();
            DbUtils.replace(tomflDatas);

            // 插入T_OMFL1表
            List<T_OMFL1> tomfl1Datas = result.getForms();
            DbUtils.replace(tomfl1Datas);
            int currentPage = result.getCurrentPage();
            int TotalPage = result.getTotalPage();
            receivedPages++;
            // Only page 1 fans out, so pages 2..TotalPage are each requested once. For example,
            // TotalPage 3 sends pages 2 and 3 together, and completion comes on the third counted
            // reply.
            if (currentPage == 1) {
                // 收到第一页后，请求剩余的所有页
                for (int i = 2; i <= TotalPage; i++) {
                    HttpClient.HttpType(this, 0, ReqParam.sync_data_FormLayout, String.valueOf(i), "0001-01-01T00:00:00+08:00");
                }
            }
            // Completion is reported once replies for all TotalPage pages have been written,
            // whatever their order; a total of 1 or 0 completes on page 1.
            if (receivedPages >= TotalPage) {

                isSyncComplete = true;
                Message ok_msg = handler.obtainMessage();
                ok_msg.what = 2;
                ok_msg.obj = "界面布局同步 ok...";
                handler.sendMessage(ok_msg);
            }

        }

	}
}
