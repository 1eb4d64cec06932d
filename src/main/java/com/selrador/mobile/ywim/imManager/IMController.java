/*
 * Loads system-message groups from the server in a background task and hands them to the
 * conversation list UI. Operation_update_from_Server picks one of two request paths by
 * isTheFristLoad and gathers the returned T_OMSG items into one list in onRun. onSuccess then
 * passes that list to ConversationListUITool. The delete and mark calls are passed unchanged to
 * IMMessageNetManager.
 */
package com.selrador.mobile.ywim.imManager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.ywim.configui.ConversationListUITool;
import com.selrador.mobile.ywim.utils.baseUtils.AppGlobalUtils;
import com.selrador.mobile.ywim.utils.baseUtils.AsycTaskUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有相关会话请求列表管理， 红点问题，功能性问题杂七杂八等等
 *
 */
public class IMController {
    private static IMController iMController;

    /**
     * Creates the single instance lazily. The second null check inside the class lock stops two
     * threads from each building an instance.
     */
    public static IMController getInstance() {
        if (iMController == null) {
            synchronized (IMController.class) {
                if (iMController == null) {
                    iMController = new IMController();
                }
            }
        }
        return iMController;
    }


    /**
     * Holds only the most recent task. Each call to Operation_update_from_Server replaces it, and
     * nothing here cancels an earlier task.
     */
    AsycTaskUtils<String, List<T_OMSG>> update_task;

    public void Operation_update_from_Server(final Context context, final boolean isTheFristLoad) {
        // The context is cast to Activity for the task, so callers must pass an Activity.
        update_task = new AsycTaskUtils<String, List<T_OMSG>>((Activity) context) {

            // Each task starts with a new, empty list. onRun therefore never returns null, and
            // onSuccess sees an empty list when every request fails.
            List<T_OMSG> T_OMDGInfo = new ArrayList<>();

            @Override
            protected List<T_OMSG> onRun() {
                if(isTheFristLoad){
                    // The welcome item is fetched only while the flag stored under the IM user id
                    // reads false. This method reads that flag but never writes it.
                    if (!IniFile.getBoolean(Company.getInstance().ImUserId,false)) {
                        T_OMSG sy = IMMessageNetManager.getInstance().Read_Message_Group_Sy();
                        if (sy != null) {
                            T_OMDGInfo.add(sy);
                            // The welcome text is also saved under the "noti" key.
                            IniFile.putString("noti", sy.getText()).commit();
                            Log.e("roys", "第一次接受欢迎item");
                        }
                    }
                    List<T_OMSG> oms = IMMessageNetManager.getInstance().SysMsg_GetViewMessage(1);
                    if (oms != null && oms.size() > 0) {
                        T_OMDGInfo.addAll(oms);

                        Log.e("roys", "第一次所有");
                        // Groups are marked read only when the flag-1 request returned at least
                        // one message.
                        IMMessageNetManager.getInstance().messageMarkGroupRead();
                    }
                    // This flag is cleared after the first-load path runs, whatever the requests
                    // returned.
                    IniFile.putBoolean("isFirstLoadMessageFragment" + Company.getInstance().userSign, false).commit();
                }else{
                    List<T_OMSG> oms = IMMessageNetManager.getInstance().SysMsg_GetViewMessage(0);
                    // On later loads the read mark is sent before the result is checked. It goes
                    // out even when the request fails or returns nothing.
                    IMMessageNetManager.getInstance().messageMarkGroupRead();
                    if (oms != null && oms.size() > 0) {
                        T_OMDGInfo.addAll(oms);
                        Log.e("roys", "第二次所有");
                    }
                }
                return T_OMDGInfo;
            }

            @Override
            protected void onSuccess(List<T_OMSG> result) {
                if(result!=null&&result.size()==0){
                    Log.e("roys", "网络请求为空");
                }
                AppGlobalUtils.printInformation(result);
                // Items reach the conversation list in the order they were added: the welcome item
                // first, then the server messages.
                ConversationListUITool.updateOrCreateConversationsap(result);
            }
        };
        update_task.execute();
    }


    public void deleteMessageGroup(String groupType, String msgGroupCode){
        IMMessageNetManager.getInstance().deleteMessageGroup(groupType,msgGroupCode);
    }


    public void getMarkGroupExReqParam(String groupType, String msgGroupCode) {
        IMMessageNetManager.getInstance().getMarkGroupExReqParam(groupType,msgGroupCode);
    }


}
