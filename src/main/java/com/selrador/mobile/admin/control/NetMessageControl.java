/*
 * Builds and sends the app's message, OA notice and document comment requests over Retrofit, one
 * static method per endpoint. Each method first passes getPram a URL template, the values for its
 * extra path slots in template order, and the request body. getPram returns a Param carrying id,
 * sessionKey, timeStamp and token, and get(param.id) then gives the service whose same-named
 * method creates the Call. Each call is enqueued, so the reply arrives asynchronously, and is then
 * registered with the call manager from ActivityCallUtils. Results go either to a
 * NetZCallbackCommon built from the response class, sometimes with the caller's eventTime, or to a
 * Callback the caller supplies.
 */
package com.selrador.mobile.admin.control;

import static com.selrador.mobile.utiltools.netutils.NetParamUtils.createNotEncode;
import static com.selrador.mobile.utiltools.netutils.NetParamUtils.getPram;
import static com.selrador.mobile.utiltools.netutils.NetUtils.get;

import com.selrador.mobile.frame.fragment.msg.ui.MsgItemFragment;
import com.selrador.mobile.module.internet.message.MessageAffairDelete;
import com.selrador.mobile.module.internet.message.MessageConcernList;
import com.selrador.mobile.module.internet.message.MessageDelete;
import com.selrador.mobile.module.internet.message.MessageItemDelete;
import com.selrador.mobile.module.internet.message.MessageItemList;
import com.selrador.mobile.module.internet.message.MessageList;
import com.selrador.mobile.module.internet.message.MessageMainList;
import com.selrador.mobile.module.internet.message.MessageReaded;
import com.selrador.mobile.module.internet.message.MessageReceivePraise;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.module.internet.ordertrack.DocCommentCreate;
import com.selrador.mobile.utiltools.netutils.NetParamUtils.Param;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Holds no state; every member is a static void method, so callers learn the outcome only through
 * the callback that receives the reply.
 */
public class NetMessageControl {

	/**
	 * Fetches the main message list using the caller's timestamp, which fills the {lastModifyTime}
	 * slot; {timeStamp} and {token} come from the Param instead. eventTime travels with the
	 * response class into the common callback.
	 */
	public static void GET_MESSAGE_NEW_LIST(long timestamp, long eventTime) {
        // Only one path value is given, for {lastModifyTime}, and the body handed to getPram is an
        // empty string because this GET sends no body.
        Param param = getPram("api/Message/v2/ListMainSync/{sessionKey}/{lastModifyTime}/{timeStamp}/{token}", new String[] {
                timestamp + "" }, "");

        // The service receives the raw long timestamp, not the string built for getPram, alongside
        // the session fields taken from param.
        Call<MessageMainList.ResponseNew> call = get(param.id).GET_MESSAGE_NEW_LIST(param.sessionKey, timestamp, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(MessageMainList.ResponseNew.class, eventTime));
        // Registration follows enqueue; every method in this class ends with the same two steps.
        ActivityCallUtils.getCallManager().addCall(call);
    }

	/**
	 * Lists messages for company cID with readAll as a path value. For cID 5 and readAll 1,
	 * getPram gets {"5", "1"}, matching the order of the {cID} and {readAll} slots, while the
	 * service gets the ints themselves.
	 */
	public static void POST_MESSAGE_LIST(int cID, int readAll, MessageList.Request mquest) {
		Param pram = getPram("api/Message/v1/List2/{sessionKey}/{cID}/{readAll}/{timeStamp}/{token}", new String[] { cID + "",
				readAll + "" }, mquest);
		// mquest is given to getPram and, through createNotEncode, also becomes the POST body.
		Call<MessageList.Response> call = get(pram.id).POST_MESSAGE_LIST(pram.sessionKey, cID, readAll,
                pram.timeStamp, pram.token, createNotEncode(mquest));
		// The common callback is built from the response class alone; no eventTime is passed here.
		call.enqueue(new NetZCallbackCommon<>(MessageList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * Same request as POST_MESSAGE_LIST against the List route, which has no company slot, so only
	 * readAll is supplied.
	 */
	public static void POST_MESSAGE_LIST2(int readAll, MessageList.Request mquest) {
		Param pram = getPram("api/Message/v1/List/{sessionKey}/{readAll}/{timeStamp}/{token}",
				new String[] { readAll + "" }, mquest);
		Call<MessageList.Response> call = get(pram.id).POST_MESSAGE_LIST2(pram.sessionKey,
				readAll, pram.timeStamp, pram.token, createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon<>(MessageList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * Marks message groups read for one company; the template names the slot {cID} although the
	 * value comes from companyID.
	 */
	public static void POST_MESSAGE_READED(int companyID, MessageReaded.Request mquest,
			 long eventTime) {
		Param pram = getPram("api/Message/v1/GroupReadMark2/{sessionKey}/{cID}/{timeStamp}/{token}", new String[] { companyID
				+ "" }, mquest);
        Call<MessageReaded.Response> call = get(pram.id).POST_MESSAGE_READED(pram.sessionKey, companyID, pram.timeStamp,
                pram.token, createNotEncode(mquest));
		// eventTime is forwarded with the response class, as in the company-less read-mark call
		// below.
		call.enqueue(new NetZCallbackCommon<>(MessageReaded.Response.class, eventTime));
        ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * GroupReadMark route without a company slot; getPram receives null as the path values because
	 * only the standard slots remain.
	 */
	public static void POST_MESSAGE_READED2(MessageReaded.Request mquest,
			 long eventTime) {
		Param pram = getPram("api/Message/v1/GroupReadMark/{sessionKey}/{timeStamp}/{token}", null,
				mquest);
        Call<MessageReaded.Response> call = get(pram.id).POST_MESSAGE_READED2(pram.sessionKey, pram.timeStamp,
                pram.token, createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon<>(MessageReaded.Response.class, eventTime));
        ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * Deletes message groups for one company, with a common callback that carries no eventTime,
	 * unlike the read-mark calls.
	 */
	public static void POST_MESSAGE_DELETE(int companyID,
			MessageDelete.Request mquest) {
		Param pram = getPram("api/Message/v1/GroupDelete2/{sessionKey}/{cID}/{timeStamp}/{token}",
				new String[] { companyID + "" }, mquest);
		Call<MessageDelete.Response> call = get(pram.id).POST_MESSAGE_DELETE(pram.sessionKey, companyID,
				pram.timeStamp, pram.token, createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon<>(MessageDelete.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * Company-less GroupDelete route; null path values and mquest as the body.
	 */
	public static void POST_MESSAGE_DELETE2(MessageDelete.Request mquest) {
		Param pram = getPram("api/Message/v1/GroupDelete/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<MessageDelete.Response> call = get(pram.id).POST_MESSAGE_DELETE2(pram.sessionKey, pram.timeStamp,
                pram.token, createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon<>(MessageDelete.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * Loads message items for a company and hands the OAList.Response to the caller's callback
	 * instead of a NetZCallbackCommon, so success and failure handling is up to the caller.
	 */
	public static void POST_MESSAGE_ITEM_LIST(int companyID,
			MessageItemList.Request mquest, Callback<OAList.Response> mcallback) {
		Param pram = getPram("api/Message/v1/ItemList/{sessionKey}/{companyID}/{timeStamp}/{token}",
				new String[] { companyID + "" }, mquest);
        // Here companyID reaches the service as a string, built the same way as its path value.
        Call<OAList.Response> call = get(pram.id).POST_MESSAGE_ITEM_LIST(pram.sessionKey, companyID + "",
                pram.timeStamp, pram.token, createNotEncode(mquest));
		// The caller's callback is enqueued directly, without wrapping.
		call.enqueue(mcallback);
        ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * Same ItemList route and arguments as POST_MESSAGE_ITEM_LIST; only the declared response type
	 * differs, MsgItemFragment.MsgItemBean, which is what the caller's callback receives.
	 */
	public static void POST_MESSAGE_ITEM_LIST_STRING(int companyID, MessageItemList.Request mquest, Callback<MsgItemFragment.MsgItemBean> mcallback) {
		Param pram = getPram("api/Message/v1/ItemList/{sessionKey}/{companyID}/{timeStamp}/{token}",
				new String[] { companyID + "" }, mquest);
		Call<MsgItemFragment.MsgItemBean> call = get(pram.id).POST_MESSAGE_ITEM_LIST_STRING(
				pram.sessionKey, companyID + "", pram.timeStamp, pram.token, createNotEncode(mquest));
		call.enqueue(mcallback);
        ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * Company-less ItemList route typed as OAList.Response; POST_MESSAGE_ITEM_LIST2_STRING sends
	 * the same request typed as MsgItemBean.
	 */
	@Deprecated
    public static void POST_MESSAGE_ITEM_LIST2(MessageItemList.Request mquest,
			Callback<OAList.Response> mcallback) {
		Param pram = getPram("api/Message/v1/ItemList/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<OAList.Response> call = get(pram.id).POST_MESSAGE_ITEM_LIST2(pram.sessionKey, pram.timeStamp, pram.token,
                createNotEncode(mquest));
		call.enqueue(mcallback);
        ActivityCallUtils.getCallManager().addCall(call);
	}

    /**
     * Same route and body as POST_MESSAGE_ITEM_LIST2, with the reply typed as MsgItemBean.
     */
    public static void POST_MESSAGE_ITEM_LIST2_STRING(MessageItemList.Request mquest, Callback<MsgItemFragment.MsgItemBean> mcallback) {
        Param pram = getPram("api/Message/v1/ItemList/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<MsgItemFragment.MsgItemBean> call = get(pram.id).POST_MESSAGE_ITEM_LIST2_STRING(pram.sessionKey, pram.timeStamp, pram.token,
                createNotEncode(mquest));
        call.enqueue(mcallback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * ItemList2 route keyed by a {cID} slot; cID reaches the service as an int rather than a
     * string.
     */
    @Deprecated
	public static void POST_MESSAGE_ITEM2_LIST(int cID,
			MessageItemList.Request mquest, Callback<OAList.Response> mcallback) {
		Param pram = getPram("api/Message/v1/ItemList2/{sessionKey}/{cID}/{timeStamp}/{token}",
				new String[] { cID + "" }, mquest);
        Call<OAList.Response> call = get(pram.id).POST_MESSAGE_ITEM2_LIST(pram.sessionKey, cID, pram.timeStamp,
                pram.token, createNotEncode(mquest));
		call.enqueue(mcallback);
        ActivityCallUtils.getCallManager().addCall(call);
	}

    /**
     * MsgItemBean-typed twin of POST_MESSAGE_ITEM2_LIST with identical path values and body.
     */
    public static void POST_MESSAGE_ITEM2_LIST_STRING(int cID, MessageItemList.Request mquest, Callback<MsgItemFragment.MsgItemBean> mcallback) {
        Param pram = getPram("api/Message/v1/ItemList2/{sessionKey}/{cID}/{timeStamp}/{token}",
                new String[] { cID + "" }, mquest);
        Call<MsgItemFragment.MsgItemBean> call = get(pram.id).POST_MESSAGE_ITEM2_LIST_STRING(pram.sessionKey, cID, pram.timeStamp,
                pram.token, createNotEncode(mquest));
        call.enqueue(mcallback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

	/**
	 * Deletes message items by id for one company; the long[] ids go both to getPram and, through
	 * createNotEncode, into the body.
	 */
	public static void POST_MESSAGE_ITEM_DELETE(int companyID,
			long[] mquest) {
		Param pram = getPram("api/Message/v1/ItemDelete/{sessionKey}/{companyID}/{timeStamp}/{token}",
				new String[] { companyID + "" }, mquest);
		Call<MessageItemDelete.Response> call = get(pram.id).POST_MESSAGE_ITEM_DELETE(pram.sessionKey,
                companyID + "", pram.timeStamp, pram.token, createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon<>(MessageItemDelete.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * Uses the ItemDelete2 route with a {cID} slot and an int cid, whereas
	 * POST_MESSAGE_ITEM_DELETE uses ItemDelete with companyID as a string.
	 */
	public static void POST_MESSAGE_ITEM_DELETE22(int cid, long[] longs) {
		Param pram = getPram("api/Message/v1/ItemDelete2/{sessionKey}/{cID}/{timeStamp}/{token}",
				new String[] { cid + "" }, longs);
        Call<MessageItemDelete.Response> call = get(pram.id).POST_MESSAGE_ITEM_DELETE22(pram.sessionKey,
                cid, pram.timeStamp, pram.token, createNotEncode(longs));
        call.enqueue(new NetZCallbackCommon<>(MessageItemDelete.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Company-less ItemDelete route; the ids array is the whole body and no path values are added.
     */
    public static void POST_MESSAGE_ITEM_DELETE2(long[] mquest) {
		Param pram = getPram("api/Message/v1/ItemDelete/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<MessageItemDelete.Response> call = get(pram.id).POST_MESSAGE_ITEM_DELETE2(pram.sessionKey, pram.timeStamp,
                pram.token, createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon<>(MessageItemDelete.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * Requests the praise list from the OA API for one company. The AtListForMe and
	 * CommentListForMe methods below reuse the same MessageReceivePraise request and response
	 * types.
	 */
	public static void POST_RECEIVE_PRIASE(int companyID,
			MessageReceivePraise.Request mquest) {
		Param pram = getPram("api/OA/v1/PraiseListForMe/{sessionKey}/{companyID}/{timeStamp}/{token}",
				new String[] { companyID + "" }, mquest);
		Call<MessageReceivePraise.Response> call = get(pram.id).POST_RECEIVE_PRIASE(
				pram.sessionKey, companyID + "", pram.timeStamp, pram.token,
				createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon<>(MessageReceivePraise.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * Same praise list without the company slot.
	 */
	public static void POST_RECEIVE_PRIASE2(MessageReceivePraise.Request mquest) {
		Param pram = getPram("api/OA/v1/PraiseListForMe/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<MessageReceivePraise.Response> call = get(pram.id).POST_RECEIVE_PRIASE2(
                pram.sessionKey, pram.timeStamp, pram.token, createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(MessageReceivePraise.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * At-mention list for one company, sharing the MessageReceivePraise types with the praise
	 * calls.
	 */
	public static void POST_RECEIVE_COMMENT_AT(int companyID,
			MessageReceivePraise.Request mquest) {
		Param pram = getPram("api/OA/v1/AtListForMe/{sessionKey}/{companyID}/{timeStamp}/{token}",
				new String[] { companyID + "" }, mquest);
		Call<MessageReceivePraise.Response> call = get(pram.id).POST_RECEIVE_COMMENT_AT(
				pram.sessionKey, companyID + "", pram.timeStamp, pram.token,
				createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon<>(MessageReceivePraise.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * Company-less AtListForMe route.
	 */
	public static void POST_RECEIVE_COMMENT_AT2(
			MessageReceivePraise.Request mquest) {
		Param pram = getPram("api/OA/v1/AtListForMe/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<MessageReceivePraise.Response> call = get(pram.id).POST_RECEIVE_COMMENT_AT2(
                pram.sessionKey, pram.timeStamp, pram.token, createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(MessageReceivePraise.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * Comment list for one company, again typed with MessageReceivePraise.
	 */
	public static void POST_RECEIVE_COMMENT_REPLY(int companyID,
			MessageReceivePraise.Request mquest) {
		Param pram = getPram("api/OA/v1/CommentListForMe/{sessionKey}/{companyID}/{timeStamp}/{token}",
				new String[] { companyID + "" }, mquest);
		Call<MessageReceivePraise.Response> call = get(pram.id).POST_RECEIVE_COMMENT_REPLY(
				pram.sessionKey, companyID + "", pram.timeStamp, pram.token,
				createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon<>(MessageReceivePraise.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * Company-less CommentListForMe route.
	 */
	public static void POST_RECEIVE_COMMENT_REPLY2(
			MessageReceivePraise.Request mquest) {
		Param pram = getPram("api/OA/v1/CommentListForMe/{sessionKey}/{timeStamp}/{token}", null,
				mquest);
		Call<MessageReceivePraise.Response> call = get(pram.id).POST_RECEIVE_COMMENT_REPLY2(
				pram.sessionKey, pram.timeStamp, pram.token, createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon<>(MessageReceivePraise.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * Sends MessageConcernList.Request to ConcernList and delivers an OAList.Response, the type
	 * the ItemList methods also use, to the caller's callback; companyID goes to the service as an
	 * int.
	 */
	public static void POST_CONCERN_LIST(int companyID,
			MessageConcernList.Request mquest, Callback<OAList.Response> callback) {
		Param pram = getPram("api/OA/v1/ConcernList/{sessionKey}/{companyID}/{timeStamp}/{token}",
				new String[]{companyID + ""}, mquest);
        Call<OAList.Response> call = get(pram.id).POST_CONCERN_LIST(pram.sessionKey,
                companyID, pram.timeStamp, pram.token, createNotEncode(mquest));
		call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
	}


	/**
	 * Marks titles read with a MessageReaded.Request on a route with no company slot; the common
	 * callback gets no eventTime.
	 */
	public static void POST_TITLE_READMARK(MessageReaded.Request request) {
		Param pram = getPram("api/Message/v1/TitleReadMark/{sessionKey}/{timeStamp}/{token}",null,request);
		Call<MessageReaded.Response> call = get(pram.id).POST_TITLE_READMARK(pram.sessionKey,pram.timeStamp,
                pram.token,createNotEncode(request));
		call.enqueue(new NetZCallbackCommon<>(MessageReaded.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * Sent through the service's DELETE_TITLE_DELETE method with the request as body; the result
	 * goes to the caller's callback.
	 */
	public static void DELETE_TITLE_DELETE(MessageAffairDelete.Request request, Callback<MessageAffairDelete.Response> callback) {
		Param pram = getPram("api/Message/v1/TitleDelete/{sessionKey}/{timeStamp}/{token}",null,request);
		Call<MessageAffairDelete.Response> call = get(pram.id).DELETE_TITLE_DELETE(pram.sessionKey, pram.timeStamp,
                pram.token,createNotEncode(request));
		call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * Fetches document comments for docEntry and formId. getPram receives null as the body since
	 * none is sent. docEntry + "" turns a null docEntry into the text "null", while formId is
	 * passed unchanged.
	 */
	public static void GET_MESSAGE_SERVER_CODE_MAINTAIN(String docEntry, String formId, long eventTime){
		Param param = getPram("api/DocComment/v1/List/{sessionKey}/{docEntry}/{formId}/{timeStamp}/{token}", new String[]{docEntry + "", formId}, null);
		Call<DocCommentCreate.OACommentBeanResponse> call = get(param.id).GET_MESSAGE_SERVER_CODE_MAINTAIN(param.sessionKey, docEntry + "", formId,
				param.timeStamp, param.token);
		// The OACommentBeanResponse class and eventTime both go to the common callback.
		call.enqueue(new NetZCallbackCommon<>(DocCommentCreate.OACommentBeanResponse.class, eventTime));
        ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * Same comment list with an extra lastDataPoint slot after formId; the path values keep the
	 * template order docEntry, formId, lastDataPoint.
	 */
	public static void GET_MESSAGE_SERVER_CODE_MAINTAIN_UPDATA(String docEntry, String formId, String lastDataPoint, long eventTime){
		Param param = getPram("api/DocComment/v1/List/{sessionKey}/{docEntry}/{formId}/{lastDataPoint}/{timeStamp}/{token}", new String[]{docEntry + "", formId, lastDataPoint}, null);
		Call<DocCommentCreate.OACommentBeanResponse> call = get(param.id).GET_MESSAGE_SERVER_CODE_MAINTAIN_UPDATA(
				param.sessionKey, docEntry + "", formId, lastDataPoint, param.timeStamp, param.token);
		call.enqueue(new NetZCallbackCommon<>(DocCommentCreate.OACommentBeanResponse.class, eventTime));
        ActivityCallUtils.getCallManager().addCall(call);
	}
}
