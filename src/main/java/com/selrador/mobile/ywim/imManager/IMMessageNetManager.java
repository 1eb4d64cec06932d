/*
 * Wraps the server calls behind the message list. The two read methods fetch JSON synchronously
 * through NetworkOkHttpUtils.getAsString and parse it with Gson. On I/O or parse failure they
 * return null instead of throwing. Read_Message_Group_Sy turns the group list into a single
 * welcome T_OMSG. The mark and delete methods send asynchronous requests whose callbacks only log,
 * so callers get no result back.
 */
package com.selrador.mobile.ywim.imManager;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.selrador.mobile.bean.others.NotifyGroup;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.log.CrashHandler;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.ywim.utils.ImUtils.ImParseMessageutils;
import com.selrador.mobile.ywim.utils.ImUtils.NetWorkUrlutils;
import com.selrador.mobile.ywim.utils.ImUtils.NetworkOkHttpUtils;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.List;

/**
 * 和 消息列表相关的网络请求
 *
 */
public class IMMessageNetManager {


    private static IMMessageNetManager mInstance;


    /**
     * 获取单实例实体
     *
     * @return 返回实例
     */
    public static IMMessageNetManager getInstance() {
        // Double-checked lazy creation under the class lock; later calls return the same instance.
        if (mInstance == null) {
            synchronized (IMMessageNetManager.class) {
                if (mInstance == null) {
                    mInstance = new IMMessageNetManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * 第一次进入所有人都收到欢迎item需要注册用的
     *
     * @return
     */
    public T_OMSG Read_Message_Group_Sy() {
        T_OMSG super_t_omsg = null;
        // This returns null on an IOException, malformed JSON or an "error"-prefixed body. The welcome item is
        // parsed only from a non-empty list.
        List<NotifyGroup> mNotifyGroupSys = getInstance().Read_Message_Group();
        //开始获取系统消息 选取系统消息
        if (mNotifyGroupSys != null && mNotifyGroupSys.size() > 0) {
            super_t_omsg = ImParseMessageutils.parseCustomWeclomeMessage(mNotifyGroupSys);
        }
        return super_t_omsg;
    }

    public List<NotifyGroup> Read_Message_Group() {
        List<NotifyGroup> tmpMsgList = null;
        // The company code is Base64-encoded before it goes into the GET URL built by
        // getHttpGetUrl.
        String urlss = NetWorkUrlutils.getHttpGetUrl("http://cloud.example:36010/api/SysMsg/V1/GetViewMessage",
                UtilTool.base64String(Configuration.getConfig().companyCode));
        try {
            String string = NetworkOkHttpUtils.getAsString(urlss);
            // A body starting with "error" is treated as failure and leaves the result null. Any
            // other text goes to Gson; malformed JSON is caught and also leaves the result null.
            if (!string.startsWith("error"))
                tmpMsgList = new Gson().fromJson(string, new TypeToken<List<NotifyGroup>>() {}.getType());
            // The raw body is logged even when it was rejected or failed to parse.
            LogUtils.E("roy", "" + string);
        } catch (IOException e1) {
            // Both failures are only logged, which leaves tmpMsgList null for the caller.
            LogUtils.E("klog", e1.toString());
        } catch (JsonParseException e1) {
            LogUtils.E("klog", e1.toString());
        }
        return tmpMsgList;
    }


    /**
     * @param fag 0  未消息通知组，  显示 全部消息
     * @return
     */
    public List<T_OMSG> SysMsg_GetViewMessage(int fag) {
        List<T_OMSG> tmpMsgList = null;
        // fag is sent as text. IMController passes 1 on the first load and 0 afterwards.
        String urls = NetWorkUrlutils.getHttpUrl(ReqParam.ReadGroup, String.valueOf(fag));
        try {
            String string = NetworkOkHttpUtils.getAsString(urls);
            // Follows the same rule as Read_Message_Group: an "error"-prefixed body gives null,
            // and anything else is parsed as a T_OMSG list.
            if (!string.startsWith("error"))
                tmpMsgList = new Gson().fromJson(string, new TypeToken<List<T_OMSG>>() {}.getType());
            // Logs the request URL, not the body.
            LogUtils.E("roysd", "" + urls);
        } catch (IOException e) {
            // I/O failures go to the crash log together with the URL that failed. Parse failures
            // are only logged. Both paths return null.
            CrashHandler.postExceptionLogCat(e, LogUtils.getErrorLog(LogUtils.getLogAddress(), e.toString(), urls, null));
        } catch (JsonParseException e) {
            LogUtils.E("roysd", e.toString());
        }
        return tmpMsgList;
    }


    /**
     * 1进入消息列表整个标记
     */
    public void messageMarkGroupRead() {
        String urls = NetWorkUrlutils.getHttpUrl(ReqParam.getMarkRead());
        // Fire-and-forget: the method returns before the request finishes, and neither callback
        // reports back to the caller.
        NetworkOkHttpUtils.getAsyn(urls, new NetworkOkHttpUtils.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("roys", "标记失败");
            }

            @Override
            public void onResponse(String response) {
                Log.e("roys", "标记成功");

            }
        });
    }

    /**
     * 1 groupTye
     * 2 groupCode
     * http://${url}/api/SysMsg/V1/{groupType}/{groupCode}/Delete
     */
    public void deleteMessageGroup(String groupType, String msgGroupCode) {
        // groupType and msgGroupCode fill the delete path in the order given, as in the Javadoc
        // template above.
        String urls = NetWorkUrlutils.getHttpUrl(ReqParam.getDeleteGroupReqParam(), groupType, msgGroupCode);
        NetworkOkHttpUtils.getAsyn(urls, new NetworkOkHttpUtils.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("roys", "删除失败");
            }

            @Override
            public void onResponse(String response) {
                Log.e("roys", "删除成功");
            }
        });

    }

    /**
     * 标记消息组
     * 1 groupTye
     * 2 groupCode
     */
    public void getMarkGroupExReqParam(String groupType, String msgGroupCode) {
        // Built like deleteMessageGroup but with the mark-group template. The outcome is only
        // logged.
        String urls = NetWorkUrlutils.getHttpUrl(ReqParam.getMarkGroupExReqParam(), groupType, msgGroupCode);
        NetworkOkHttpUtils.getAsyn(urls, new NetworkOkHttpUtils.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("roys", "消息组标记成功");
            }

            @Override
            public void onResponse(String response) {
                Log.e("roys", "消息组标记成功");
            }
        });

    }


}
