/*
 * Builds and starts the server requests for platform announcements, each scoped by a cID path
 * value: create, delete, list, detail, tags, comments, following, praise and mark-as-read. Every
 * method passes a path template, the path values in placeholder order and a body argument to
 * NetParamUtils.getPram. It uses the returned Param's sessionKey, timeStamp and token in the
 * service method from NetUtils.get(p.id), enqueues the Call, and registers it with the
 * ActivityCallUtils call manager. Methods without a Callback parameter enqueue a
 * NetZCallbackCommon built from the response class instead. Bodies are typed Object, so the
 * compiler does not check their shape.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.oa.OAAddTag;
import com.selrador.mobile.module.internet.oa.OACommend;
import com.selrador.mobile.module.internet.oa.OAConcern;
import com.selrador.mobile.module.internet.oa.OACreate;
import com.selrador.mobile.module.internet.oa.OADelete;
import com.selrador.mobile.module.internet.oa.OADeleteComment;
import com.selrador.mobile.module.internet.oa.OADeleteTag;
import com.selrador.mobile.module.internet.oa.OADetail;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.module.internet.oa.OAPlatformMarkRead;
import com.selrador.mobile.module.internet.oa.OAPraise;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 平台公告
 */

public class NetPlatformControl
{

    public static void POST_PLATFORM_CREATE(int cID, int orderType, Object mquest)
    {
        // The two path values after sessionKey are cID then orderType: cID 5 and orderType 1 give
        // {"5","1"}. getPram receives the body's JSON, and the service receives createNotEncode of
        // the object.
        NetParamUtils.Param p = NetParamUtils.getPram("api/OA/v1/PlatformCreate/{sessionKey}/{cID}/{orderType}/{timeStamp}/{token}" , new String[]{""
                +
                cID, "" + orderType} , GsonUtils.toJson( mquest ) );
        Call<OACreate.Response> m = NetUtils.get(p.id).POST_PLATFORM_CREATE(p.sessionKey, cID, orderType, p.timeStamp, p.token , NetParamUtils
                .createNotEncode
                ( mquest ));
        m.enqueue(new NetZCallbackCommon<>(OACreate.Response.class));
        ActivityCallUtils.getCallManager().addCall(m);
    }


    public static void DEL_PLATFORM_DELETE(int cID, int orderType, long docEntry, Callback<OADelete.Response> callback)
    {
        // This bodiless delete passes "" to getPram where the personal delete passes null. It has
        // three path values: cID 5, orderType 1 and docEntry 800 give {"5","1","800"}.
        NetParamUtils.Param p = NetParamUtils.getPram("api/OA/v1/PlatformDelete/{sessionKey}/{cID}/{orderType}/{docEntry}/{timeStamp}/{token}" ,
                new String[]{"" + cID, "" + orderType, "" + docEntry} , "" );
        Call<OADelete.Response> m = NetUtils.get(p.id).DEL_PLATFORM_DELETE(p.sessionKey, cID, orderType, docEntry, p.timeStamp, p.token);
        m.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(m);
    }


    public static void POST_PLATFORM_LIST(int cID, Object mquest, Callback<OAList.Response> callback)
    {
        // Only cID is in the path; everything else in the list request travels in the body. The
        // caller's Callback receives the OAList.Response.
        NetParamUtils.Param p = NetParamUtils.getPram
                ("api/OA/v1/PlatformList/{sessionKey}/{cID}/{timeStamp}/{token}" , new String[]{"" +
                cID} , GsonUtils.toJson( mquest ) );
        Call<OAList.Response> m = NetUtils.get(p.id).POST_PLATFORM_LIST(p.sessionKey, cID, p.timeStamp, p.token , NetParamUtils
                .createNotEncode
                ( mquest ));
        m.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(m);
    }


    public static void GET_PLATFORM_DETAIL(int cID, int orderType, long docEntry, Callback<OADetail.Response> callback)
    {
        // Uses the same three path values and empty body argument as the platform delete, sent
        // through GET_PLATFORM_DETAIL.
        NetParamUtils.Param p = NetParamUtils.getPram("api/OA/v1/PlatformDetail/{sessionKey}/{cID}/{orderType}/{docEntry}/{timeStamp}/{token}" ,
                new String[]{"" + cID, "" + orderType, "" + docEntry} , "" );
        Call<OADetail.Response> m = NetUtils.get(p.id).GET_PLATFORM_DETAIL(p.sessionKey, cID, orderType, docEntry, p.timeStamp, p.token);
        m.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(m);
    }


    /**
     * cID is the only path value, as in the PlatformAddTag template.
     */
    public static void POST_PLATFORM_ADDTAG(int cID, Object mquest)
    {
        NetParamUtils.Param p = NetParamUtils.getPram
                ("api/OA/v1/PlatformAddTag/{sessionKey}/{cID}/{timeStamp}/{token}" ,
                        new String[]{"" + cID} , GsonUtils.toJson( mquest ) );
        Call<OAAddTag.Response> m = NetUtils.get(p.id).POST_PLATFORM_ADDTAG(p.sessionKey, cID, p.timeStamp, p.token , NetParamUtils
                .createNotEncode
                ( mquest ));
        // The outcome goes only to a NetZCallbackCommon for OAAddTag.Response.class, because
        // neither platform tag method takes a caller callback.
        m.enqueue(new NetZCallbackCommon<>(OAAddTag.Response.class));
        ActivityCallUtils.getCallManager().addCall(m);
    }

    /**
     * As in the add-tag request, cID is the only path value, as in the PlatformDeleteTag template.
     */
    public static void POST_PLATFORM_DELETE_TAG(int cID, Object mquest)
    {
        NetParamUtils.Param p = NetParamUtils.getPram
                ("api/OA/v1/PlatformDeleteTag/{sessionKey}/{cID}/{timeStamp}/{token}" ,
                        new String[]{"" + cID} , GsonUtils.toJson( mquest ) );
        Call<OADeleteTag.Response> m = NetUtils.get(p.id).POST_PLATFORM_DELETE_TAG(p.sessionKey, cID, p.timeStamp, p.token , NetParamUtils
                .createNotEncode
                ( mquest ));
        // Deleting a tag is likewise handled only by a NetZCallbackCommon, here for
        // OADeleteTag.Response.class.
        m.enqueue(new NetZCallbackCommon<>(OADeleteTag.Response.class));
        ActivityCallUtils.getCallManager().addCall(m);
    }


    public static void POST_PLATFORM_ADD_COMMENT(int cID, long did, int fid_type, Object mquest)
    {
        // cID, did and fid_type fill {cID}, {docEntry} and {orderType} in that order: 5, 1001 and
        // 2 give {"5","1001","2"}.
        NetParamUtils.Param p = NetParamUtils.getPram("api/oa/v1/PlatformAddComment/{sessionKey}/{cID}/{docEntry}/{orderType}/{timeStamp}/{token}" ,
                new String[]{"" + cID, "" + did, "" + fid_type} , GsonUtils.toJson( mquest ));
        Call<OACommend.Response> m = NetUtils.get(p.id).POST_PLATFORM_ADD_COMMENT(p.sessionKey, cID, did, fid_type, p.timeStamp, p.token , NetParamUtils
                .createNotEncode( mquest ));
        m.enqueue(new NetZCallbackCommon<>(OACommend.Response.class));
        ActivityCallUtils.getCallManager().addCall(m);
    }

    /**
     * Callback variant of adding a platform comment; the request is built exactly as above.
     */
    public static void POST_PLATFORM_ADD_COMMENT(int cID, long did, int fid_type, Object mquest, Callback<OACommend.Response>
            calls)
    {
        NetParamUtils.Param p = NetParamUtils.getPram("api/oa/v1/PlatformAddComment/{sessionKey}/{cID}/{docEntry}/{orderType}/{timeStamp}/{token}" ,
                new String[]{"" + cID, "" + did, "" + fid_type} , GsonUtils.toJson( mquest ));
        Call<OACommend.Response> m = NetUtils.get(p.id).POST_PLATFORM_ADD_COMMENT(p.sessionKey, cID, did, fid_type, p.timeStamp, p.token , NetParamUtils
                .createNotEncode( mquest ));
        m.enqueue(calls);
        ActivityCallUtils.getCallManager().addCall(m);
    }

    public static void DEL_PLATFORM_DELETE_COMMENT(int cID, int fid, long cmid, Callback<OADeleteComment.Response> calls)
    {
        // fid fills {orderType} and cmid fills {commentID}: cID 5, fid 1 and cmid 77 give
        // {"5","1","77"}. The body argument is empty because the delete sends none.
        NetParamUtils.Param p = NetParamUtils.getPram("api/OA/v1/PlatformDeleteComment/{sessionKey}/{cID}/{orderType}/{commentID}/{timeStamp}/{token}" ,
                new String[]{"" + cID, "" + fid, "" + cmid} , "");
        Call<OADeleteComment.Response> m = NetUtils.get(p.id).DEL_PLATFORM_DELETE_COMMENT(p.sessionKey, cID, fid, cmid, p.timeStamp, p.token);
        m.enqueue(calls);
        ActivityCallUtils.getCallManager().addCall(m);
    }

    public static void POST_PLATFORM_CONCERN(int cID, int fid, Object mquest)
    {
        // In this template fid fills the {optType} slot. The body's JSON goes to getPram, and
        // createNotEncode of the object is sent.
        NetParamUtils.Param p = NetParamUtils.getPram
                ("api/oa/v1/PlatformConcern/{sessionKey}/{cID}/{optType}/{timeStamp}/{token}" ,
                        new String[]{"" + cID, "" + fid} , GsonUtils.toJson( mquest ) );
        Call<OAConcern.Response> m = NetUtils.get(p.id).POST_PLATFORM_CONCERN(p.sessionKey, cID, fid, p.timeStamp, p.token , NetParamUtils
                .createNotEncode
                ( mquest ));
        m.enqueue(new NetZCallbackCommon<>(OAConcern.Response.class));
        ActivityCallUtils.getCallManager().addCall(m);
    }


    public static void GET_PLATFORM_PRAISE(int cID, int fid, long fid_type, int orderType, Callback<OAPraise.Response> calls)
    {
        // The template orders {optType}, {docEntry}, {orderType}, and the values follow it: fid
        // fills optType, the long fid_type fills docEntry, and orderType comes last. cID 5, fid 1,
        // fid_type 9000 and orderType 2 give {"5","1","9000","2"}, and the service call takes the
        // same order.
        NetParamUtils.Param p = NetParamUtils
                .getPram("api/oa/v1/PlatformPraise/{sessionKey}/{cID}/{optType}/{docEntry}/{orderType}/{timeStamp}/{token}" ,
                        new String[]{"" + cID, "" + fid, "" + fid_type, "" + orderType} , "");
        Call<OAPraise.Response> m = NetUtils.get(p.id).GET_PLATFORM_PRAISE(p.sessionKey, cID, fid, fid_type, orderType, p.timeStamp, p.token);
        m.enqueue(calls);
        ActivityCallUtils.getCallManager().addCall(m);
    }


    public static void GET_PLATFORM_MARKREAD(int cID, int orderType, long docEntry, Callback<OAPlatformMarkRead.Response>
            calls)
    {
        // Mark-read uses the same three path values and empty body argument as detail and delete.
        // Its response type is OAPlatformMarkRead.Response.
        NetParamUtils.Param p = NetParamUtils.getPram("api/OA/v1/PlatformMarkRead/{sessionKey}/{cID}/{orderType}/{docEntry}/{timeStamp}/{token}" ,
                new String[]{"" + cID, "" + orderType, "" + docEntry} , "");
        Call<OAPlatformMarkRead.Response> m =
                NetUtils.get(p.id).GET_PLATFORM_MARKREAD(p.sessionKey, cID, orderType, docEntry, p.timeStamp, p.token);
        m.enqueue(calls);
        ActivityCallUtils.getCallManager().addCall(m);
    }


}
