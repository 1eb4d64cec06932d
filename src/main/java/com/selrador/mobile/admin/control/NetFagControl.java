/*
 * Sends the followed-tag requests (list, add and delete) to endpoint templates chosen by the
 * caller. Each method builds a Param with NetParamUtils.getPram and feeds its sessionKey,
 * timeStamp and token to the NetUtils service picked by the Param id. It then enqueues the call
 * with a NetZCallbackCommon for its response type and registers it with the ActivityCallUtils call
 * manager.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.fag.FagListAdd;
import com.selrador.mobile.module.internet.fag.FagListDel;
import com.selrador.mobile.module.internet.fag.TagList;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;

/**
 * 关注网络操作类
 */
public class NetFagControl {

    /**
     * 获取我关注的标签列表
     *
     * @param url
     */
    public static void GET_MY_FAG_LIST(String url) {
        // getPram receives null path values and an empty body, so the request carries only the
        // Param's session fields.
        NetParamUtils.Param param = NetParamUtils.getPram(url, null, "");
        Call<TagList.Response> call = NetUtils.get(param.id).GET_MY_FAG_LIST(param.sessionKey,
                param.timeStamp,
                param.token);
        call.enqueue(new NetZCallbackCommon<TagList.Response>(TagList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 添加指定的关注
     *
     * @param url
     * @param mquest
     */
    public static void POST_ADD_MY_FAG(String url, String mquest) {
        // mquest is passed as text both to getPram and, through createNotEncodeString, as the
        // request body.
        NetParamUtils.Param param = NetParamUtils.getPram(url, null, mquest);
        Call<FagListAdd.Response> call = NetUtils.get(param.id).POST_ADD_MY_FAG(param.sessionKey,
                param.timeStamp,
                param.token,
                NetParamUtils.createNotEncodeString(mquest));
        call.enqueue(new NetZCallbackCommon<FagListAdd.Response>(FagListAdd.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 删除指定的关注
     *
     * @param url
     * @param ID
     */
    public static void DELETE_MY_FAG(String url, long ID) {
        // ID becomes the single path value for url and is also passed as a long to the service
        // call.
        NetParamUtils.Param param = NetParamUtils.getPram(url, new String[]{ID + ""}, "");
        Call<FagListDel.Response> call = NetUtils.get(param.id).DELETE_MY_FAG(param.sessionKey,
                ID,
                param.timeStamp,
                param.token);
        call.enqueue(new NetZCallbackCommon<FagListDel.Response>(FagListDel.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }
}
