/*
 * Builds and starts the server requests for personal announcements: create, modify, delete,
 * detail, tags, comments, following, praise and reminders. Every method takes the same three
 * steps. NetParamUtils.getPram receives a path template, the path values in placeholder order and
 * a body argument, and returns a Param whose id, sessionKey, timeStamp and token feed the matching
 * method on the service from NetUtils.get(p.id). The resulting Call is enqueued with the caller's
 * Callback, or in the overloads without one with a NetZCallbackCommon built from the response
 * class, and is then handed to the ActivityCallUtils call manager. No state is kept between calls;
 * each static method starts one asynchronous request.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.internet.oa.OAAddTag;
import com.selrador.mobile.module.internet.oa.OACommend;
import com.selrador.mobile.module.internet.oa.OAConcern;
import com.selrador.mobile.module.internet.oa.OACreate;
import com.selrador.mobile.module.internet.oa.OACreateRemind;
import com.selrador.mobile.module.internet.oa.OADelete;
import com.selrador.mobile.module.internet.oa.OADeleteComment;
import com.selrador.mobile.module.internet.oa.OADeleteTag;
import com.selrador.mobile.module.internet.oa.OADetail;
import com.selrador.mobile.module.internet.oa.OAEdit;
import com.selrador.mobile.module.internet.oa.OAPraise;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 个人总集
 */

public class NetPersonalOAControl
{

    //-----------------------------------------------------------------个人公告----------------------------------------------------------------------//

    public static void POST_PERSONAL_OA_CREATE(int fid, String mquest)
    {
        // The only path value is fid as text, so fid 3 gives {"3"} for the {orderType} slot.
        // getPram is given the GsonUtils JSON form of the string, while the body actually sent is
        // createNotEncode of the raw string.
        NetParamUtils.Param p = NetParamUtils.getPram("api/OA/v1/PersonaCreate/{sessionKey}/{orderType}/{timeStamp}/{token}" , new String[]{"" +
                fid} , GsonUtils.toJson(mquest) );
        // fid is passed to the service as the orderType value. The sessionKey, timeStamp and token
        // are the ones getPram just produced, so the request uses the same values getPram was
        // given.
        Call<OACreate.Response> m = NetUtils.get(p.id).POST_PERSONAL_OA_CREATE(p.sessionKey, fid, p.timeStamp, p.token , NetParamUtils
                .createNotEncode
                ( mquest ));
        // There is no callback parameter, so the response goes to a NetZCallbackCommon built from
        // OACreate.Response.class and the caller never sees the result directly.
        m.enqueue(new NetZCallbackCommon<>(OACreate.Response.class));
        // Every method in this class registers the Call after enqueue, so the manager always
        // receives a request that has already started.
        ActivityCallUtils.getCallManager().addCall(m);
    }

    public static void DELETE_PERSONAL_OA_DELETE(int fid, long did, Callback<OADelete.Response> calls)
    {
        // There are two path values in template order, {orderType} then {docEntry}: fid 2 and did
        // 1500 give {"2","1500"}. The body argument is null because the delete sends no body.
        NetParamUtils.Param p = NetParamUtils.getPram("api/OA/v1/PersonaDelete/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}" ,
                new String[]{"" + fid, "" + did} , null);
        Call<OADelete.Response> m = NetUtils.get(p.id).DELETE_PERSONAL_OA_DELETE(p.sessionKey, fid, did, p.timeStamp, p.token);
        m.enqueue(calls);
        ActivityCallUtils.getCallManager().addCall(m);
    }

    /**
     * This is the callback-less tag overload. The Request object itself, not its JSON, goes to
     * getPram. The template has no placeholders besides sessionKey, timeStamp and token, so the
     * path array is null.
     */
    public static void POST_PERSONAL_OA_ADD_TAG(OAAddTag.Request mquest)
    {
        NetParamUtils.Param p = NetParamUtils.getPram("api/OA/v1/PersonaAddTag/{sessionKey}/{timeStamp}/{token}" , null , mquest );
        Call<OAAddTag.Response> m = NetUtils.get(p.id).POST_PERSONAL_OA_ADD_TAG(p.sessionKey, p.timeStamp, p.token , NetParamUtils
                .createNotEncode
                ( mquest ));
        m.enqueue(new NetZCallbackCommon<>(OAAddTag.Response.class));
        ActivityCallUtils.getCallManager().addCall(m);
    }

    /**
     * Builds the same request as the overload above, but the result reaches the caller's Callback.
     */
    public static void POST_PERSONAL_OA_ADD_TAG(OAAddTag.Request mquest, Callback<OAAddTag.Response> calls)
    {
        NetParamUtils.Param p = NetParamUtils.getPram("api/OA/v1/PersonaAddTag/{sessionKey}/{timeStamp}/{token}" , null , mquest );
        Call<OAAddTag.Response> m = NetUtils.get(p.id).POST_PERSONAL_OA_ADD_TAG(p.sessionKey, p.timeStamp, p.token , NetParamUtils
                .createNotEncode
                ( mquest ));
        m.enqueue(calls);
        ActivityCallUtils.getCallManager().addCall(m);
    }

    /**
     * The detail fetch uses the same {orderType}/{docEntry} slots as delete and also sends no
     * body.
     */
    public static void GET_PERSONAL_OA_DETAIL(int fid, long did, Callback<OADetail.Response> callback)
    {
        NetParamUtils.Param p = NetParamUtils.getPram("api/OA/v1/PersonaDetail/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}" ,
                new String[]{"" + fid, "" + did} , null);
        Call<OADetail.Response> m = NetUtils.get(p.id).GET_PERSONAL_OA_DETAIL(p.sessionKey, fid, did, p.timeStamp, p.token);
        m.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(m);
    }

    public static void POST_PERSONAL_OA_ADD_COMMENT(long did, int fid_type, OACommentBean mquest)
    {
        // In this template docEntry comes before orderType, so the array is did then fid_type: did
        // 1001 and fid_type 2 give {"1001","2"}. The service call takes them in that same order.
        NetParamUtils.Param p = NetParamUtils.getPram("api/oa/v1/PersonaAddComment/{sessionKey}/{docEntry}/{orderType}/{timeStamp}/{token}" ,
                new String[]{"" + did, "" + fid_type} , GsonUtils.toJson( mquest ));
        Call<OACommend.Response> m = NetUtils.get(p.id).POST_PERSONAL_OA_ADD_COMMENT(p.sessionKey, did, fid_type, p.timeStamp, p.token , NetParamUtils
                .createNotEncode( mquest ));
        m.enqueue(new NetZCallbackCommon<>(OACommend.Response.class));
        ActivityCallUtils.getCallManager().addCall(m);
    }

    /**
     * Callback variant of adding a comment; the request is built exactly as above.
     */
    public static void POST_PERSONAL_OA_ADD_COMMENT(long did, int fid_type, OACommentBean mquest,
                                                    Callback<OACommend.Response> calls)
    {
        NetParamUtils.Param p = NetParamUtils.getPram("api/oa/v1/PersonaAddComment/{sessionKey}/{docEntry}/{orderType}/{timeStamp}/{token}" ,
                new String[]{"" + did, "" + fid_type} , GsonUtils.toJson( mquest ));
        Call<OACommend.Response> m = NetUtils.get(p.id).POST_PERSONAL_OA_ADD_COMMENT(p.sessionKey, did, fid_type, p.timeStamp, p.token , NetParamUtils
                .createNotEncode( mquest ));
        m.enqueue(calls);
        ActivityCallUtils.getCallManager().addCall(m);
    }

    public static void DELETE_PERSONAL_OA_DELETE_COMMENT(int fid, long cid, Callback<OADeleteComment.Response> calls)
    {
        // cid fills the {commentID} slot, so it names a comment rather than an announcement: fid 1
        // and cid 77 give {"1","77"}.
        NetParamUtils.Param p = NetParamUtils.getPram
                ("api/OA/v1/PersonaDeleteComment/{sessionKey}/{orderType}/{commentID}/{timeStamp}/{token}" , new String[]{"" + fid, "" + cid} , null);
        Call<OADeleteComment.Response> m = NetUtils.get(p.id).DELETE_PERSONAL_OA_DELETE_COMMENT(p.sessionKey, fid, cid, p.timeStamp, p.token);
        m.enqueue(calls);
        ActivityCallUtils.getCallManager().addCall(m);
    }

    /**
     * In this template fid fills {optType} instead of {orderType}. The Request object goes to
     * getPram without JSON conversion.
     */
    public static void POST_PERSONAL_OA_CONCERN(int fid, OAConcern.Request mquest)
    {
        NetParamUtils.Param p = NetParamUtils.getPram
                ("api/oa/v1/PersonaConcern/{sessionKey}/{optType}/{timeStamp}/{token}" , new String[]{"" +
                fid} , mquest );
        Call<OAConcern.Response> m = NetUtils.get(p.id).POST_PERSONAL_OA_CONCERN(p.sessionKey, fid, p.timeStamp, p.token , NetParamUtils
                .createNotEncode
                ( mquest ));
        m.enqueue(new NetZCallbackCommon<>(OAConcern.Response.class));
        ActivityCallUtils.getCallManager().addCall(m);
    }

    public static void GET_PERSONAL_OA_PRAISE(int fid, int fid_type, long cid)
    {
        // There are three path values, in the order {optType}, {orderType}, {docEntry}: fid 1,
        // fid_type 2 and cid 9000 give {"1","2","9000"}. The long cid keeps its full value as
        // text, with no suffix.
        NetParamUtils.Param p = NetParamUtils.getPram
                ("api/oa/v1/PersonaPraise/{sessionKey}/{optType}/{orderType}/{docEntry}/{timeStamp}/{token}" ,
                        new String[]{"" + fid, "" + fid_type, "" + cid} , null);
        Call<OAPraise.Response> m = NetUtils.get(p.id).GET_PERSONAL_OA_PRAISE(p.sessionKey, fid, fid_type, cid, p.timeStamp, p.token);
        m.enqueue(new NetZCallbackCommon<>(OAPraise.Response.class));
        ActivityCallUtils.getCallManager().addCall(m);
    }

    /**
     * Same praise request as above, but the outcome goes to the supplied Callback.
     */
    public static void GET_PERSONAL_OA_PRAISE(int fid, int fid_type, long cid, Callback<OAPraise.Response> callback)
    {
        NetParamUtils.Param p = NetParamUtils.getPram
                ("api/oa/v1/PersonaPraise/{sessionKey}/{optType}/{orderType}/{docEntry}/{timeStamp}/{token}" ,
                        new String[]{"" + fid, "" + fid_type, "" + cid} , null);
        Call<OAPraise.Response> m = NetUtils.get(p.id).GET_PERSONAL_OA_PRAISE(p.sessionKey, fid, fid_type, cid, p.timeStamp, p.token);
        m.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(m);
    }

    /**
     * Tag deletion exists only with a callback. As with add-tag, it has no path values beyond
     * sessionKey, timeStamp and token.
     */
    public static void POST_PERSONAL_OA_DELETE_TAG(OADeleteTag.Request mquest, Callback<OADeleteTag.Response> calls)
    {
        NetParamUtils.Param p = NetParamUtils.getPram("api/OA/v1/PersonaDeleteTag/{sessionKey}/{timeStamp}/{token}" , null , mquest );
        Call<OADeleteTag.Response> m = NetUtils.get(p.id).POST_PERSONAL_OA_DELETE_TAG(p.sessionKey, p.timeStamp, p.token , NetParamUtils
                .createNotEncode
                ( mquest ));
        m.enqueue(calls);
        ActivityCallUtils.getCallManager().addCall(m);
    }


    public static void POST_PERSONAL_OA_CREEATE_REMIND(int optType, long docEntry, OACreateRemind.Request mquest,
                                                       Callback<OACreateRemind.Response> calls)
    {
        // optType fills the {orderType} slot and docEntry fills the {docEntry} slot: optType 4 and
        // docEntry 321 give {"4","321"}. The Request object goes to getPram unconverted.
        NetParamUtils.Param p = NetParamUtils.getPram("api/OA/v1/PersonaCreateRemind/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}" ,
                new String[]{"" + optType, "" + docEntry} , mquest );

        Call<OACreateRemind.Response> m =
                NetUtils.get(p.id).POST_PERSONAL_OA_CREEATE_REMIND(p.sessionKey, optType, docEntry, p.timeStamp, p
                        .token , NetParamUtils
                        .createNotEncode ( mquest ));
        m.enqueue(calls);
        ActivityCallUtils.getCallManager().addCall(m);
    }


    /**
     * Mirrors create: getPram receives the JSON of the string, the raw string is sent as the body,
     * and the response type is OAEdit.Response.
     */
    public static void POST_PERSONAL_OA_MODIFY(int fid, String mquest)
    {
        NetParamUtils.Param p = NetParamUtils.getPram("api/OA/v1/PersonaModify/{sessionKey}/{orderType}/{timeStamp}/{token}" , new String[]{"" +
                fid} , GsonUtils.toJson(mquest));
        Call<OAEdit.Response> m = NetUtils.get(p.id).POST_PERSONAL_OA_MODIFY(p.sessionKey, fid, p.timeStamp, p.token , NetParamUtils
                .createNotEncode
                 ( mquest ));
        m.enqueue(new NetZCallbackCommon<>(OAEdit.Response.class));
        ActivityCallUtils.getCallManager().addCall(m);
    }

    public static void POST_PERSONAL_OA_MODIFY(int fid, String mquest, Callback<OAEdit.Response> calls)
    {
        // Unlike the overload above, this overload passes the raw string to getPram, not its
        // GsonUtils.toJson form.
        NetParamUtils.Param p = NetParamUtils.getPram("api/OA/v1/PersonaModify/{sessionKey}/{orderType}/{timeStamp}/{token}" , new String[]{"" +
                fid} , mquest);
        Call<OAEdit.Response> m = NetUtils.get(p.id).POST_PERSONAL_OA_MODIFY(p.sessionKey, fid, p.timeStamp, p.token , NetParamUtils.createNotEncode
                ( mquest ));
        m.enqueue(calls);
        ActivityCallUtils.getCallManager().addCall(m);
    }



}
