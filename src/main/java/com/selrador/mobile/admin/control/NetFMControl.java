/*
 * Sends the FM requests: saving and deleting channels and their content, and listing channels,
 * content, subscriptions, logs and downloads. It also fetches single channels and the user's main
 * data. Every method runs the same steps: NetParamUtils.getPram builds a Param from a path
 * template, optional path values and a body string. The Param's id picks the NetUtils service, and
 * its sessionKey, timeStamp and token go into the matching call. The call is enqueued with a
 * NetZCallbackCommon for its response type and then registered with the ActivityCallUtils call
 * manager. Most POST methods give getPram the Gson JSON of the Request object while sending the
 * object itself through createNotEncode. Nothing is returned; results arrive only through the
 * callback.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.fm.ChannelContentList;
import com.selrador.mobile.module.internet.fm.ChannelDownLoadList;
import com.selrador.mobile.module.internet.fm.ChannelList;
import com.selrador.mobile.module.internet.fm.ChannelList2;
import com.selrador.mobile.module.internet.fm.ChannelLogList;
import com.selrador.mobile.module.internet.fm.ChannelMainList;
import com.selrador.mobile.module.internet.fm.ChannelSub;
import com.selrador.mobile.module.internet.fm.ChannelSubMeList;
import com.selrador.mobile.module.internet.fm.ChannelUploadList;
import com.selrador.mobile.module.internet.fm.DeleteChannel;
import com.selrador.mobile.module.internet.fm.DeleteChannelContent;
import com.selrador.mobile.module.internet.fm.DeleteChannelContent2;
import com.selrador.mobile.module.internet.fm.GetChannelByCode;
import com.selrador.mobile.module.internet.fm.MyChannelList;
import com.selrador.mobile.module.internet.fm.MyChannelMain;
import com.selrador.mobile.module.internet.fm.SaveChannel;
import com.selrador.mobile.module.internet.fm.SaveChannelContent;
import com.selrador.mobile.module.internet.fm.SaveChannelLog;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;

/**
 * Fm部分网络地址控制类
 */
public class NetFMControl {

    /**
     * 保存声音实体
     *
     * @param request
     */
    public static void POST_SAVE_CHANNEL(SaveChannel.Request request) {
        // GsonUtils serializes the Request for getPram, while createNotEncode builds the body from
        // the same instance. There are no path values, so the array is null.
        NetParamUtils.Param param = NetParamUtils.getPram("api/fm/v1/SaveChannel/{sessionKey}/{timeStamp}/{token}", null, GsonUtils.toJson(request));
        Call<SaveChannel.Response> call = NetUtils.get(param.id).POST_SAVE_CHANNEL(param.sessionKey,
                param.timeStamp,
                param.token,
                NetParamUtils.createNotEncode(request));
        // Most methods in this class pass false here. GET_CHANNELSUB, GET_MYCHANNELMAIN,
        // GET_CHANNEL_MAIN and GET_CHANNELBYCODE use other constructors, and POST_SAVE_CHANNELLOG
        // adds a 0 before the flag.
        call.enqueue(new NetZCallbackCommon<SaveChannel.Response>(SaveChannel.Response.class, false));
        // The call is registered after enqueue, so the manager holds each call while it is
        // running.
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 根据 Code 删除指定声音
     */
    public static void DELETE_CHANNEL(long code) {
        // code is turned into text for the single {code} placeholder and also passed as a long to
        // the service call; the body is empty.
        NetParamUtils.Param param = NetParamUtils.getPram("api/fm/v1/DeleteChannel/{sessionKey}/{code}/{timeStamp}/{token}", new String[]{code + ""}, "");
        Call<DeleteChannel.Response> call = NetUtils.get(param.id).DELETE_CHANNEL(param.sessionKey,
                code,
                param.timeStamp,
                param.token);
        // The delete result goes through the same false-flag callback as the save call above.
        call.enqueue(new NetZCallbackCommon<DeleteChannel.Response>(DeleteChannel.Response.class, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 根据频道code获取对于频道详述列表
     *
     * @param request
     */
    public static void POST_CHANNE_LLIST(ChannelList.Request request) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/fm/v1/ChannelList/{sessionKey}/{timeStamp}/{token}", null, GsonUtils.toJson(request));
        Call<ChannelList.Response> call = NetUtils.get(param.id).POST_CHANNE_LLIST(param.sessionKey,
                param.timeStamp,
                param.token,
                NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<ChannelList.Response>(ChannelList.Response.class, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 保存声音集合
     */
    public static void POST_SAVE_CHANNELCONTENT(SaveChannelContent.Request request) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/fm/v1/SaveChannelContent/{sessionKey}/{timeStamp}/{token}", null, GsonUtils.toJson(request));
        Call<SaveChannelContent.Response> call = NetUtils.get(param.id).POST_SAVE_CHANNELCONTENT(param.sessionKey,
                param.timeStamp,
                param.token,
                NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<SaveChannelContent.Response>(SaveChannelContent.Response.class, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 根据 Code 删除指定声音集合
     */
    public static void DELETE_CHANNELCONTENT(long Code) {
        // DELETE_CHANNE_LCONTENT2 shares the DeleteChannelContent prefix, but this path takes only
        // one value, the content code.
        NetParamUtils.Param param = NetParamUtils.getPram("api/fm/v1/DeleteChannelContent/{sessionKey}/{code}/{timeStamp}/{token}", new String[]{Code + ""}, "");
        Call<DeleteChannelContent.Response> call = NetUtils.get(param.id).DELETE_CHANNELCONTENT(param.sessionKey,
                Code,
                param.timeStamp,
                param.token);
        call.enqueue(new NetZCallbackCommon<DeleteChannelContent.Response>(DeleteChannelContent.Response.class, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 根据频道code获取对应声音集合
     */
    public static void POST_CHANNEL_CONTENTLIST(ChannelContentList.Request request) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/fm/v1/ChannelContentList/{sessionKey}/{timeStamp}/{token}", null, GsonUtils.toJson(request));
        Call<ChannelContentList.Response> call = NetUtils.get(param.id).POST_CHANNEL_CONTENTLIST(param.sessionKey,
                param.timeStamp,
                param.token,
                NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<ChannelContentList.Response>(ChannelContentList.Response.class, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 根据分组或订阅获取主播列表
     */
    public static void GET_CHANNELSUB(long ChannelCode, int isSubscribe) {
        // There are two path values, in order: ChannelCode for {channelCode} and isSubscribe for
        // {isSub}. Both are also passed unconverted to the service call.
        NetParamUtils.Param param = NetParamUtils.getPram("api/fm/v1/ChannelSub/{sessionKey}/{channelCode}/{isSub}/{timeStamp}/{token}", new String[]{ChannelCode + "", isSubscribe + ""}, "");
        Call<ChannelSub.Response> call = NetUtils.get(param.id).GET_CHANNELSUB(param.sessionKey,
                ChannelCode,
                isSubscribe,
                param.timeStamp,
                param.token);
        // Only the response class is given, with no flag, unlike most of the POST methods around
        // it.
        call.enqueue(new NetZCallbackCommon<ChannelSub.Response>(ChannelSub.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 主播详情列表
     */
    public static void POST_CHANNE_LLIST2(ChannelList2.Request request) {
        // This method calls the ChannelSubList endpoint, not ChannelList, even though it uses the
        // ChannelList2 request and response types.
        NetParamUtils.Param param = NetParamUtils.getPram("api/fm/v1/ChannelSubList/{sessionKey}/{timeStamp}/{token}", null, GsonUtils.toJson(request));
        Call<ChannelList2.Response> call = NetUtils.get(param.id).POST_CHANNE_LLIST2(param.sessionKey,
                param.timeStamp,
                param.token,
                NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<ChannelList2.Response>(ChannelList2.Response.class, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 保存声音日志
     */
    public static void POST_SAVE_CHANNELLOG(SaveChannelLog.Request request) {
        // Unlike the other methods that take a Request object, this one hands getPram the Request
        // object itself instead of its Gson JSON.
        NetParamUtils.Param param = NetParamUtils.getPram("api/fm/v1/SaveChannelLog/{sessionKey}/{timeStamp}/{token}", null, request);
        Call<SaveChannelLog.Response> call = NetUtils.get(param.id).POST_SAVE_CHANNELLOG(param.sessionKey,
                param.timeStamp,
                param.token,
                NetParamUtils.createNotEncode(request));
        // The callback takes an extra 0 ahead of the false flag; no other method in this class
        // passes that argument.
        call.enqueue(new NetZCallbackCommon<SaveChannelLog.Response>(SaveChannelLog.Response.class, 0, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 修改声音内容级别为老板可见,只能本声音和分段操作,分段code与声音code实际是一个code，直接传入即可
     */
    public static void DELETE_CHANNE_LCONTENT2(long ChannelCode, int OprType) {
        // This targets the DeleteChannelContent endpoint with two segments: ChannelCode for
        // {episodeCode} and OprType for {optType}. That sets it apart from DELETE_CHANNELCONTENT's
        // single-code path.
        NetParamUtils.Param param = NetParamUtils.getPram("api/fm/v1/DeleteChannelContent/{sessionKey}/{episodeCode}/{optType}/{timeStamp}/{token}", new String[]{ChannelCode + "", OprType + ""}, "");
        Call<DeleteChannelContent2.Response> call = NetUtils.get(param.id).DELETE_CHANNE_LCONTENT2(param.sessionKey,
                ChannelCode,
                OprType,
                param.timeStamp,
                param.token);
        call.enqueue(new NetZCallbackCommon<DeleteChannelContent2.Response>(DeleteChannelContent2.Response.class, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 获取声音日志列表
     */
    public static void POST_CHANNEL_LOGLIST(ChannelLogList.Request request) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/fm/v1/ChannelLogList/{sessionKey}/{timeStamp}/{token}", null, GsonUtils.toJson(request));
        Call<ChannelLogList.Response> call = NetUtils.get(param.id).POST_CHANNEL_LOGLIST(param.sessionKey,
                param.timeStamp,
                param.token,
                NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<ChannelLogList.Response>(ChannelLogList.Response.class, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 获取个人相关详情
     */
    public static void GET_MYCHANNELMAIN() {
        // There are no path values and the body is empty, so the request carries only the Param's
        // session fields.
        NetParamUtils.Param param = NetParamUtils.getPram("api/fm/v1/MyChannelMain/{sessionKey}/{timeStamp}/{token}", null, "");
        Call<MyChannelMain.Response> call = NetUtils.get(param.id).GET_MYCHANNELMAIN(param.sessionKey,
                param.timeStamp,
                param.token);
        call.enqueue(new NetZCallbackCommon<MyChannelMain.Response>(MyChannelMain.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 获取个人订阅主播列表
     */
    public static void POST_CHANNEL_SUBMELIST(ChannelSubMeList.Request request) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/fm/v1/ChannelSubMeList/{sessionKey}/{timeStamp}/{token}", null, GsonUtils.toJson(request));
        Call<ChannelSubMeList.Response> call = NetUtils.get(param.id).POST_CHANNEL_SUBMELIST(param.sessionKey,
                param.timeStamp,
                param.token,
                NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<ChannelSubMeList.Response>(ChannelSubMeList.Response.class, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 根据频道码列表和声音码列表获取详情下载内容
     */
    public static void POST_CHANNEL_DOWNLOADLIST(String Request) {
        // The caller supplies ready JSON text. It goes straight to getPram and through
        // createNotEncodeString, instead of being serialized by GsonUtils and sent through
        // createNotEncode.
        NetParamUtils.Param param = NetParamUtils.getPram("api/fm/v1/ChannelDownLoadList/{sessionKey}/{timeStamp}/{token}", null, Request);
        Call<ChannelDownLoadList.Response> call = NetUtils.get(param.id).POST_CHANNEL_DOWNLOADLIST(param.sessionKey,
                param.timeStamp,
                param.token,
                NetParamUtils.createNotEncodeString(Request));
        call.enqueue(new NetZCallbackCommon<ChannelDownLoadList.Response>(ChannelDownLoadList.Response.class, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 获取个人关注的所有主播和他发表的声音集合
     */
    public static void POST_CHANNEL_UPLOADLIST(ChannelUploadList.Request request) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/fm/v1/ChannelUploadList/{sessionKey}/{timeStamp}/{token}", null, GsonUtils.toJson(request));
        Call<ChannelUploadList.Response> call = NetUtils.get(param.id).POST_CHANNEL_UPLOADLIST(param.sessionKey,
                param.timeStamp,
                param.token,
                NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<ChannelUploadList.Response>(ChannelUploadList.Response.class, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 申述者列表
     */
    public static void POST_MYCHANNELLIST(MyChannelList.Request request) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/fm/v1/MyChannelList/{sessionKey}/{timeStamp}/{token}", null, GsonUtils.toJson(request));
        Call<MyChannelList.Response> call = NetUtils.get(param.id).POST_MYCHANNELLIST(param.sessionKey,
                param.timeStamp,
                param.token,
                NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<MyChannelList.Response>(MyChannelList.Response.class, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 根据申述者编码获取申述者详情
     */
    public static void GET_CHANNELBYCODE(long uniqueTag, long ChannelCode) {
        // ChannelCode fills {code}, while uniqueTag is not part of the request and only travels to
        // the callback.
        NetParamUtils.Param param = NetParamUtils.getPram("api/fm/v1/GetChannelByCode/{sessionKey}/{code}/{timeStamp}/{token}", new String[]{ChannelCode + ""}, "");
        Call<GetChannelByCode.Response> call = NetUtils.get(param.id).GET_CHANNELBYCODE(param.sessionKey,
                ChannelCode,
                param.timeStamp,
                param.token);
        call.enqueue(new NetZCallbackCommon<GetChannelByCode.Response>(GetChannelByCode.Response.class, uniqueTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 用户登录之后根据用户标识获取用户关注的频道相关内容
     */
    public static void GET_CHANNEL_MAIN(long UserCode) {
        // UserCode is turned into text for the {userSign} placeholder and also passed as a long to
        // the service call.
        NetParamUtils.Param param = NetParamUtils.getPram("api/fm/v1/UserMain/{sessionKey}/{userSign}/{timeStamp}/{token}", new String[]{UserCode + ""}, "");
        Call<ChannelMainList.Response> call = NetUtils.get(param.id).GET_CHANNEL_MAIN(param.sessionKey,
                UserCode,
                param.timeStamp,
                param.token);
        // As in GET_CHANNELSUB and GET_MYCHANNELMAIN, the callback is built from the response
        // class alone, with no flag.
        call.enqueue(new NetZCallbackCommon<ChannelMainList.Response>(ChannelMainList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

}
