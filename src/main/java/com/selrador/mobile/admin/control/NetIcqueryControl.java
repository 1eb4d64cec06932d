/*
 * Sends one asynchronous HTTP request per static method, for inquiries, quotes, followed contacts
 * and companies, shopping-cart items, common phrases, stock authorisation, sharing and business
 * cards. Each method passes a path template, the path values and the JSON body to
 * NetParamUtils.getPram, which returns a Param carrying id, sessionKey, timeStamp and token.
 * NetUtils.get(param.id) supplies the Retrofit client, whose method builds a Call from those
 * fields plus the raw arguments and, for POSTs, a body from NetParamUtils.createNotEncode. The
 * Call is enqueued with a NetZCallbackCommon typed to its response class, or with a Callback from
 * the caller, and is then passed to the call manager. Nothing is returned and no state is kept
 * here, so results arrive only through those callbacks.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.frame.widget.OATimeAlertDialog;
import com.selrador.mobile.module.internet.icquery.AddIcShopCar;
import com.selrador.mobile.module.internet.icquery.AllAuthorizedImportCompany;
import com.selrador.mobile.module.internet.icquery.AuthImportStockCompany;
import com.selrador.mobile.module.internet.icquery.BatchImportItems;
import com.selrador.mobile.module.internet.icquery.BusinessCardDetailsBean;
import com.selrador.mobile.module.internet.icquery.BusinessCardListBean;
import com.selrador.mobile.module.internet.icquery.BusinessCardSaveBean;
import com.selrador.mobile.module.internet.icquery.BusinessCardShareBean;
import com.selrador.mobile.module.internet.icquery.CallAddRecord;
import com.selrador.mobile.module.internet.icquery.ConcernChange;
import com.selrador.mobile.module.internet.icquery.ConcernChangeAll;
import com.selrador.mobile.module.internet.icquery.ConcernCheckPhone;
import com.selrador.mobile.module.internet.icquery.ConcernCreate;
import com.selrador.mobile.module.internet.icquery.ConcernCreateCompany;
import com.selrador.mobile.module.internet.icquery.ConcernDelete;
import com.selrador.mobile.module.internet.icquery.ConcernImportCompanyList;
import com.selrador.mobile.module.internet.icquery.ConcernImportUserList;
import com.selrador.mobile.module.internet.icquery.ConcernList;
import com.selrador.mobile.module.internet.icquery.ConcernListForMe;
import com.selrador.mobile.module.internet.icquery.DeleteIcShopCar;
import com.selrador.mobile.module.internet.icquery.DeleteIcShopCarList;
import com.selrador.mobile.module.internet.icquery.GetIcInquireCancel;
import com.selrador.mobile.module.internet.icquery.GetIcInquireClose;
import com.selrador.mobile.module.internet.icquery.GetIcShopCarList;
import com.selrador.mobile.module.internet.icquery.GetMyCanAuthorizedImportCompany;
import com.selrador.mobile.module.internet.icquery.GetQuotePriceDeal;
import com.selrador.mobile.module.internet.icquery.GetUserInfo;
import com.selrador.mobile.module.internet.icquery.ICQueryBaseData;
import com.selrador.mobile.module.internet.icquery.InquiryCommonDesc;
import com.selrador.mobile.module.internet.icquery.InquiryCommonDescAdd;
import com.selrador.mobile.module.internet.icquery.InquiryCommonDescDel;
import com.selrador.mobile.module.internet.icquery.InquiryCommonDescEdit;
import com.selrador.mobile.module.internet.icquery.InquiryCreate;
import com.selrador.mobile.module.internet.icquery.InquiryShare;
import com.selrador.mobile.module.internet.icquery.LookICContactList;
import com.selrador.mobile.module.internet.icquery.LookICItemList;
import com.selrador.mobile.module.internet.icquery.LookICReportList;
import com.selrador.mobile.module.internet.icquery.PostICCreateRemind;
import com.selrador.mobile.module.internet.icquery.PostQuotePriceListForModel;
import com.selrador.mobile.module.internet.icquery.QuoteCreate;
import com.selrador.mobile.module.internet.icquery.RecordList;
import com.selrador.mobile.module.internet.icquery.SaveRemark;
import com.selrador.mobile.module.internet.icquery.SetAuthImportStockCompany;
import com.selrador.mobile.module.internet.oa.OADetail;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 购货询价 收购询价 网络请求
 */
public class NetIcqueryControl {

    /**
     * 快速添加关注公司
     * [cID]    int    公司ID
     * [targetCompanyID]    int    目标公司ID
     * [targetUser]    long    目标用户ID
     */
    public static void GET_CONCERN_CREATE(int cID, int targetCompanyID, long targetUser){
        // Each value is turned into a string by concatenation and listed in template order after
        // sessionKey. For example cID 12, targetCompanyID 34 and targetUser 5000000000 give {"12",
        // "34", "5000000000"}; the long keeps all its digits. The empty third argument is the
        // body, since this request has none.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/ConcernCreate/{sessionKey}/{cID}/{targetCompanyID}/{targetUser}/{timeStamp}/{token}",new String[]{ "" + cID, ""+targetCompanyID, ""+targetUser },"");
        // The client method gets the raw int and long values, not the strings, plus sessionKey,
        // timeStamp and token from the same Param, so all four stay consistent with the one
        // getPram call.
        Call<ConcernCreate.Response> concernCreateReponseCall = NetUtils.get(pramBean.id)
                .GET_CONCERN_CREATE(pramBean.sessionKey, cID, targetCompanyID, targetUser,pramBean.timeStamp, pramBean.token);
        // Retrofit's enqueue returns at once and runs the request in the background. This callback
        // is built with only the response class and no event tag or flag.
        concernCreateReponseCall.enqueue(new NetZCallbackCommon<ConcernCreate.Response>(ConcernCreate.Response.class));
        // The Call is registered only after it has been enqueued, so it is already running by the
        // time the call manager holds it.
        ActivityCallUtils.getCallManager().addCall(concernCreateReponseCall);
    }

    /**
     * 删除我的关注
     * [cID]    int    公司ID
     * [targetCompanyID]    int    目标公司ID
     * [targetUser]    long    目标用户ID
     */
    public static void DELETE_CONCERN_DELETE(int cID, int targetCompanyID, long targetUser){
        // Same shape as the create request: the three values fill {cID}, {targetCompanyID} and
        // {targetUser} in that order, and the body is empty.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/ConcernDelete/{sessionKey}/{cID}/{targetCompanyID}/{targetUser}/{timeStamp}/{token}",new String[]{ "" + cID, ""+targetCompanyID, ""+targetUser },"");
        Call<ConcernDelete.Response> concernDeleteResponseCall = NetUtils.get(pramBean.id)
                .DELETE_CONCERN_DELETE(pramBean.sessionKey, cID, targetCompanyID, targetUser,pramBean.timeStamp, pramBean.token);
        // This overload reports through the shared callback type. The one below it hands the
        // result to the caller instead.
        concernDeleteResponseCall.enqueue(new NetZCallbackCommon<ConcernDelete.Response>(ConcernDelete.Response.class));
        ActivityCallUtils.getCallManager().addCall(concernDeleteResponseCall);
    }
    /**
     * Builds the same path and Call as the overload above and differs only in the callback, so any
     * change to the template or the arguments must be made in both.
     */
    public static void DELETE_CONCERN_DELETE(int cID, int targetCompanyID, long targetUser,Callback<ConcernDelete.Response> callback){
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/ConcernDelete/{sessionKey}/{cID}/{targetCompanyID}/{targetUser}/{timeStamp}/{token}",new String[]{ "" + cID, ""+targetCompanyID, ""+targetUser },"");
        Call<ConcernDelete.Response> concernDeleteResponseCall = NetUtils.get(pramBean.id)
                .DELETE_CONCERN_DELETE(pramBean.sessionKey, cID, targetCompanyID, targetUser,pramBean.timeStamp, pramBean.token);
        // The caller's Callback goes straight to enqueue. Under Retrofit it must handle both
        // onResponse and onFailure, because this method does nothing with the result.
        concernDeleteResponseCall.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(concernDeleteResponseCall);
    }

    /**
     * 关注列表
     * [cID]    int    公司ID
     * [lastModified]    long    上次加载时间
     * [eventTag] long 事物标识
     */
    public static void GET_CONCERN_LIST(long eventTag,int cID,long lastModified){
        // The template uses the ConcernList2 path and names its second placeholder
        // {lastModifyTime}, filled from lastModified. For example cID 3 and lastModified
        // 1700000000000 give {"3", "1700000000000"}.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/ConcernList2/{sessionKey}/{cID}/{lastModifyTime}/{timeStamp}/{token}",new String[]{ "" + cID, ""+lastModified},"");
        Call<ConcernList.Response> concernListResponseCall = NetUtils.get(pramBean.id)
                .GET_CONCERN_LIST(pramBean.sessionKey, cID, lastModified,pramBean.timeStamp, pramBean.token);
        // eventTag is not part of the request. It goes only into the callback, next to the
        // response class.
        concernListResponseCall.enqueue(new NetZCallbackCommon<ConcernList.Response>(ConcernList.Response.class,eventTag));
        ActivityCallUtils.getCallManager().addCall(concernListResponseCall);
    }

    /**
     * 客户转移
     * [cID]    int    公司ID
     * [nextUser]    long    转移后的用户
     * [sourceUser]    long    转移前的用户
     * [targetCompanyID]    int    客户公司ID
     * [targetUser]    long    客户ID
     */
    public static void GET_CONCERN_CHANGE(int cID, long nextUser, long sourceUser, int targetCompanyID, long targetUser){
        // The five values follow the template order cID, nextUser, sourceUser, targetCompanyID,
        // targetUser. nextUser and sourceUser are both long, so swapping them here or at a call
        // site still compiles but reverses the transfer.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/ConcernChange/{sessionKey}/{cID}/{nextUser}/{sourceUser}/{targetCompanyID}/{targetUser}/{timeStamp}/{token}",new String[]{ "" + cID, ""+nextUser, ""+sourceUser , ""+targetCompanyID , ""+targetUser},"");
        // The client arguments repeat the template order. Keep this list and the values array in
        // step when adding or removing a placeholder.
        Call<ConcernChange.Response> concernChangeResponseCall = NetUtils.get(pramBean.id)
                .GET_CONCERN_CHANGE(pramBean.sessionKey, cID, nextUser, sourceUser, targetCompanyID , targetUser,pramBean.timeStamp, pramBean.token);
        // Built with the response class alone, like the other requests here that take no event
        // tag.
        concernChangeResponseCall.enqueue(new NetZCallbackCommon<ConcernChange.Response>(ConcernChange.Response.class));
        ActivityCallUtils.getCallManager().addCall(concernChangeResponseCall);
    }
    /**
     * 客户转移
     * [cID]    int    公司ID
     * [nextUser]    long    转移后的用户
     * [sourceUser]    long    转移前的用户
     */
    public static void GET_CONCERN_CHANGEALL(int cID, long nextUser, long sourceUser){
        // This variant carries only cID, nextUser and sourceUser, with no target company or user
        // in the path. The same order hazard between the two long user IDs applies.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/ConcernChangeAll/{sessionKey}/{cID}/{nextUser}/{sourceUser}/{timeStamp}/{token}",new String[]{ "" + cID, ""+nextUser, ""+sourceUser },"");
        Call<ConcernChangeAll.Response> concernChangeAllResponseCall = NetUtils.get(pramBean.id)
                .GET_CONCERN_CHANGEALL(pramBean.sessionKey, cID, nextUser, sourceUser,pramBean.timeStamp, pramBean.token);
        // The result goes to the shared callback typed to ConcernChangeAll.Response.
        concernChangeAllResponseCall.enqueue(new NetZCallbackCommon<ConcernChangeAll.Response>(ConcernChangeAll.Response.class));
        ActivityCallUtils.getCallManager().addCall(concernChangeAllResponseCall);
    }

    /**
     * 导入商品
     * [cID]    int    公司ID
     */
    public static void POST_BATCH_IMPORT_ITEMS(int cID, BatchImportItems.Request request){
        // The values array holds cID for the {cID} placeholder in the template. The body is the
        // request serialised with GsonUtils.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/ICManage/v1/BatchImportItems/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + cID},GsonUtils.toJson(request));
        // The JSON handed to getPram and the body made by createNotEncode both come from the same
        // request object. Keep them in step if either is changed.
        Call<BatchImportItems.Response> importItemsResponseCall = NetUtils.get(pramBean.id)
                .POST_BATCH_IMPORT_ITEMS(pramBean.sessionKey, cID, pramBean.timeStamp, pramBean.token, NetParamUtils.createNotEncode(request));
        // The callback gets false as its second argument instead of an event tag, so this
        // request's result carries no tag.
        importItemsResponseCall.enqueue(new NetZCallbackCommon<BatchImportItems.Response>(BatchImportItems.Response.class,false));
        // Registered with the call manager like every other request in this class.
        ActivityCallUtils.getCallManager().addCall(importItemsResponseCall);
    }
    /**
     * 查看IC库存商品列表
     * 国内用户可见 国内库存商品 国际用户可见授权公司库存 CompanyID 为授权公司ID
     * [SelectCompanyID] Int 查询的公司ID
     */
    public static void POST_LOOKICITEMLIST(int cID,long eventlog, LookICItemList.Request request){
        // Only cID fills the path; the search criteria travel in the JSON body. eventlog is not
        // sent and serves only as the callback's tag.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/LookICItemList/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + cID},GsonUtils.toJson(request));
        Call<LookICItemList.Response> lookICItemListResponseCall = NetUtils.get(pramBean.id)
                .POST_LOOKICITEMLIST(pramBean.sessionKey, cID, pramBean.timeStamp, pramBean.token, NetParamUtils.createNotEncode(request));
        // eventlog is passed to the callback together with LookICItemList.Response.class.
        lookICItemListResponseCall.enqueue(new NetZCallbackCommon<LookICItemList.Response>(LookICItemList.Response.class,eventlog));
        ActivityCallUtils.getCallManager().addCall(lookICItemListResponseCall);
    }
    /**
     * 加入购物车
     * [OwnerCompanyID] Int 添加购物车的公司
     * [OwnerUserID] Int 添加购物车的用户
     * [ItemCompanyID] Int 商品所属公司
     * [ItemID] Int 商品ID
     * [Qty] Decimal 商品数量
     */
    public static void POST_ADD_SHOPCAR(int cID,long eventlog, AddIcShopCar.Request request){
        // This endpoint uses the ICShoppingCart/V1 prefix with a capital V, as the other cart
        // templates do. The values hold only cID, and the item details go in the body.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/ICShoppingCart/V1/Add/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + cID},GsonUtils.toJson(request));
        Call<AddIcShopCar.Response> addIcShopCarResponseCall = NetUtils.get(pramBean.id)
                .POST_ADD_SHOPCAR(pramBean.sessionKey, cID, pramBean.timeStamp, pramBean.token, NetParamUtils.createNotEncode(request));
        // As with the item list, eventlog goes only to the callback.
        addIcShopCarResponseCall.enqueue(new NetZCallbackCommon<AddIcShopCar.Response>(AddIcShopCar.Response.class,eventlog));
        ActivityCallUtils.getCallManager().addCall(addIcShopCarResponseCall);
    }
    /**
     * 删除购物车里的一个商品
     * [Code] Long ID
     */
    public static void DELETE_FORM_SHOPCAR(int cID, long itemId){
        // The item ID fills {itemID} as its decimal string; a long such as 9000000000 becomes
        // "9000000000". There is no body.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/ICShoppingCart/V1/Delete/{sessionKey}/{cID}/{itemID}/{timeStamp}/{token}",new String[]{ "" + cID, "" + itemId},"");
        Call<DeleteIcShopCar.Response> deleteIcShopCarResponseCall = NetUtils.get(pramBean.id)
                .DELETE_FORM_SHOPCAR(pramBean.sessionKey, cID, itemId, pramBean.timeStamp, pramBean.token);
        // Uses the same false flag as the other cart deletions.
        deleteIcShopCarResponseCall.enqueue(new NetZCallbackCommon<DeleteIcShopCar.Response>(DeleteIcShopCar.Response.class,false));
        ActivityCallUtils.getCallManager().addCall(deleteIcShopCarResponseCall);
    }
    /**
     * 批量删除购物车商品(删除所有传PostData为空)
     * PostData BatchDeleteICShoppingCart 数据格式
     */
    public static void POST_DELETE_FORM_SHOPCAR(int cID, DeleteIcShopCar.Request itemId){
        // The batch form has no item ID in the path. The request object, named itemId, is passed
        // to getPram and to createNotEncode, so what it contains decides which items are named.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/ICShoppingCart/V1/Delete/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + cID},itemId);
        // The client method gets the body from createNotEncode, built from the same request object
        // passed to getPram.
        Call<DeleteIcShopCar.Response> deleteIcShopCarResponseCall = NetUtils.get(pramBean.id)
                .POST_DELETE_FORM_SHOPCAR(pramBean.sessionKey, cID, pramBean.timeStamp, pramBean.token,NetParamUtils.createNotEncode(itemId));
        deleteIcShopCarResponseCall.enqueue(new NetZCallbackCommon<DeleteIcShopCar.Response>(DeleteIcShopCar.Response.class,false));
        // Registered after enqueue, like the other requests.
        ActivityCallUtils.getCallManager().addCall(deleteIcShopCarResponseCall);
    }
    /**
     * 只删除一个
     * [Code] Long ID
     */
    public static void DELETE_DELETE_FORM_SHOPCAR(int cID, long code){
        // Same single-item delete shape as DELETE_FORM_SHOPCAR, but the second placeholder is
        // {code} and the template starts with "API". It reuses DeleteIcShopCar.Response.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("API/ICShoppingCart/V1/Delete/{sessionKey}/{cID}/{code}/{timeStamp}/{token}",new String[]{ "" + cID, "" + code},"");
        Call<DeleteIcShopCar.Response> deleteIcShopCarResponseCall = NetUtils.get(pramBean.id)
                .DELETE_DELETE_FORM_SHOPCAR(pramBean.sessionKey, cID, code, pramBean.timeStamp, pramBean.token);
        // Uses the false flag and no event tag.
        deleteIcShopCarResponseCall.enqueue(new NetZCallbackCommon<DeleteIcShopCar.Response>(DeleteIcShopCar.Response.class,false));
        ActivityCallUtils.getCallManager().addCall(deleteIcShopCarResponseCall);
    }
    /**
     * 获取购物车列表
     * [CompanyID] Int 搜索购物车里的用户(管理员查看)
     */
    public static void GET_IC_SHOPCAR_LIST(int cID,long evevtlog ){
        // Only cID fills the path and there is no body. The variable holds the GetAll list call
        // despite its name.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/ICShoppingCart/V1/GetAll/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + cID},"");
        Call<GetIcShopCarList.Response> deleteIcShopCarResponseCall = NetUtils.get(pramBean.id)
                .GET_IC_SHOPCAR_LIST(pramBean.sessionKey, cID, pramBean.timeStamp, pramBean.token);
        // The diamond operator infers GetIcShopCarList.Response from the Call's type, and evevtlog
        // is handed on as the tag.
        deleteIcShopCarResponseCall.enqueue(new NetZCallbackCommon<>(GetIcShopCarList.Response.class,evevtlog));
        ActivityCallUtils.getCallManager().addCall(deleteIcShopCarResponseCall);
    }
    /**
     * 获取询价基础数据
     * [PostData] 广义的基础数据
     */
    public static void POST_BASE_CURRENCY_RATE(long eventlog, List<Integer> ic ){
        // The template has no placeholders besides the session fields, so null is passed for the
        // values and no cID is sent. The body is the list as JSON; for example [1, 2] is sent as
        // "[1,2]".
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/ICManage/V1/BaseData/{sessionKey}/{timeStamp}/{token}",null,GsonUtils.toJson(ic));
        Call<ICQueryBaseData.Response> deleteIcShopCarResponseCall = NetUtils.get(pramBean.id)
                .POST_BASE_CURRENCY_RATE(pramBean.sessionKey, pramBean.timeStamp, pramBean.token,NetParamUtils.createNotEncode(ic));
        // The callback is typed to ICQueryBaseData.Response and tagged with eventlog.
        deleteIcShopCarResponseCall.enqueue(new NetZCallbackCommon<ICQueryBaseData.Response>(ICQueryBaseData.Response.class,eventlog));
        ActivityCallUtils.getCallManager().addCall(deleteIcShopCarResponseCall);
    }
    /**
     * 创建询价单
     * [DocumentsOwner] Int 订单合作对象
     * [CardCode] String 订单合作对象代码
     * [CardName] String 订单合作对象
     * [ContactPersonCode] Int 联系人代码
     * [Requester] String 关联电话
     * [DocDate] DateTime 时间
     * [Cancelled] String 是否取消(固定值)
     * [InquiryDetails] Object List 询价数量
     */
    public static void POST_INQUIRE_CREATE(long eventlog, int cID,InquiryCreate.Request request){
        // cID fills the path and the whole inquiry request is serialised into the body.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/InquireCreate/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + cID},GsonUtils.toJson(request));
        Call<InquiryCreate.Response> deleteIcShopCarResponseCall = NetUtils.get(pramBean.id)
                .POST_INQUIRE_CREATE(pramBean.sessionKey, cID , pramBean.timeStamp, pramBean.token,NetParamUtils.createNotEncode(request));
        // The result reaches the shared callback tagged with eventlog.
        deleteIcShopCarResponseCall.enqueue(new NetZCallbackCommon<InquiryCreate.Response>(InquiryCreate.Response.class,eventlog));
        ActivityCallUtils.getCallManager().addCall(deleteIcShopCarResponseCall);
    }
    /**
     * 询价单列表
     * (后台会自动判断登录的用户ID ，如果ID与创建者ID不一致，会覆盖User.ID )
     *
     */
    public static void POST_INQUIRE_LIST(int companyID,Object request,Callback<OAList.Response> callback){
        // This uses the DocBase List endpoint. The request is typed Object, so any value Gson can
        // serialise is accepted. companyID fills {cID}.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/DocBase/v1/List/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + companyID},GsonUtils.toJson(request));
        Call<OAList.Response> deleteIcShopCarResponseCall = NetUtils.get(pramBean.id)
                .POST_INQUIRE_LIST(pramBean.sessionKey, companyID , pramBean.timeStamp, pramBean.token,NetParamUtils.createNotEncode(request));
        // The caller's Callback receives the OAList.Response directly.
        deleteIcShopCarResponseCall.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(deleteIcShopCarResponseCall);
    }
    /**
     * 询价单详情
     * [cid]    公司ID
     * [formID]    单据ID
     * [docEntry]    单据DocEntry
     * (后台会自动判断登录的用户ID ，如果ID与创建者ID不一致，会覆盖User.ID 此处的User参数已无意义)
     */
    public static void GET_INQUIRE_DETAIL(int cid, String formID,long docEntry,Callback<OADetail.Response> callback){
        // formID is concatenated like the numbers, so a null formID becomes the string "null" in
        // the values array while the client method still receives the null itself. docEntry fills
        // {docEntry}.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/DocBase/v1/Detail/{sessionKey}/{cID}/{formID}/{docEntry}/{timeStamp}/{token}",new String[]{ "" + cid, ""+formID, ""+docEntry},"");
        // The wrapper is named GET_ but calls the client's POST_INQUIRE_DETAIL. There is no body
        // argument here.
        Call<OADetail.Response> oaDetailResponseCall = NetUtils.get(pramBean.id)
                .POST_INQUIRE_DETAIL(pramBean.sessionKey, cid, formID, docEntry,pramBean.timeStamp, pramBean.token);
        // The result goes only to the supplied callback.
        oaDetailResponseCall.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(oaDetailResponseCall);
    }
    /**
     * 询价取消
     * [cid]    公司ID
     * [code]    单据DocEntry
     */
    public static void GET_INQUIRE_CANCEL(int cid,long code,Callback<GetIcInquireCancel.Response> callback){
        // code supplies the {docEntry} placeholder, so a caller must pass the inquiry's DocEntry
        // value here. There is no body.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/InquireCancel/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}",new String[]{ "" + cid, "" + code},"");
        Call<GetIcInquireCancel.Response> getIcInquireCancelResponseCall = NetUtils.get(pramBean.id)
                .GET_INQUIRE_CANCEL(pramBean.sessionKey, cid, code,pramBean.timeStamp, pramBean.token);
        // The caller's callback gets the GetIcInquireCancel.Response.
        getIcInquireCancelResponseCall.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(getIcInquireCancelResponseCall);
    }
    /**
     * 询价单完结
     * [cid]    公司ID
     * [code]    单据DocEntry
     */
    public static void GET_INQUIRE_CLOSED(int cid,long code,Callback<GetIcInquireClose.Response> callback){
        // This mirrors the cancel request but targets the InquireClosed path, again with code in
        // {docEntry}.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/InquireClosed/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}",new String[]{ "" + cid, "" + code},"");
        Call<GetIcInquireClose.Response> getIcInquireCloseResponseCall = NetUtils.get(pramBean.id)
                .GET_INQUIRE_CLOSED(pramBean.sessionKey, cid, code,pramBean.timeStamp, pramBean.token);
        // The result is delivered only to the caller's callback.
        getIcInquireCloseResponseCall.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(getIcInquireCloseResponseCall);
    }
    /**
     * 提醒日历
     * [cid]    公司ID
     * [formID]    单据ID
     * [docEntry]    单据DocEntry
     * [model]    提醒内容
     */
    public static void POST_CREATE_REMIND(int cid, final String formID, final long docEntry, OATimeAlertDialog.Model model, final Callback<PostICCreateRemind.Response> callback){
        // The reminder model is sent as the JSON body, while cid, formID and docEntry fill the
        // path. A null formID would appear as "null" in the values array.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/DocBase/v1/CreateRemind/{sessionKey}/{cID}/{formID}/{docEntry}/{timeStamp}/{token}",new String[]{ "" + cid, "" + formID, "" + docEntry},GsonUtils.toJson(model));
        Call<PostICCreateRemind.Response> QuotePriceCreateReponseCall = NetUtils.get(pramBean.id)
                .POST_CREATE_REMIND(pramBean.sessionKey, cid, formID, docEntry,pramBean.timeStamp, pramBean.token,NetParamUtils.createNotEncode(model));
        // The variable name is reused from the quote code, but this Call holds the reminder
        // request.
        QuotePriceCreateReponseCall.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(QuotePriceCreateReponseCall);
    }
    /**
     * 报价创建
     * [baseEntry]    询价单DocEntry
     */
    public static void POST_QUOTE_CREATE(long eventlog, int cID, long baseEntry, List<QuoteCreate.Request> bean ){
        // baseEntry fills the path and the whole list of quote lines goes in one JSON array body.
        // An empty list still sends a request with an empty array.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/QuotePriceCreate/{sessionKey}/{cID}/{baseEntry}/{timeStamp}/{token}",new String[]{ "" + cID, ""+baseEntry},GsonUtils.toJson(bean));
        Call<QuoteCreate.Response> QuotePriceCreateReponseCall = NetUtils.get(pramBean.id)
                .POST_QUOTE_CREATE(pramBean.sessionKey, cID, baseEntry,pramBean.timeStamp, pramBean.token,NetParamUtils.createNotEncode(bean));
        // The result goes to the shared callback tagged with eventlog.
        QuotePriceCreateReponseCall.enqueue(new NetZCallbackCommon<QuoteCreate.Response>(QuoteCreate.Response.class,eventlog));
        ActivityCallUtils.getCallManager().addCall(QuotePriceCreateReponseCall);
    }
    /**
     * 报价成交
     * [cid]    公司ID
     * [docEntry]    成交的报价单DocEntry
     * [baseEntry]    单据ID对应的询价单DocEntry
     */
    public static void GET_QUOTE_PRICEDEAL(int cid, long docEntry,long baseEntry,Callback<GetQuotePriceDeal.Response> callback){
        // docEntry comes before baseEntry in both the template and the client call. Both are long,
        // so swapping them at a call site compiles but names the wrong documents.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/QuotePriceDeal/{sessionKey}/{cID}/{docEntry}/{baseEntry}/{timeStamp}/{token}",new String[]{ "" + cid, ""+docEntry, ""+baseEntry},"");
        Call<GetQuotePriceDeal.Response> QuotePriceDealReponseCall = NetUtils.get(pramBean.id)
                .GET_QUOTE_PRICEDEAL(pramBean.sessionKey, cid,docEntry, baseEntry,pramBean.timeStamp, pramBean.token);
        // The caller's callback receives the GetQuotePriceDeal.Response.
        QuotePriceDealReponseCall.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(QuotePriceDealReponseCall);
    }
    /**
     * 根据询价单DocEntry查询相关报价
     * [cid]    公司ID
     * [baseEntry]    询价单DocEntry
     */
    public static void GET_QUOTE_PRICE_LIST_FORINQUIRE(int cid, long baseEntry,Callback<OAList.Response> callback){
        // Only cid and baseEntry are sent, both in the path. The response type is the same
        // OAList.Response as the inquiry list.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/QuotePriceListForInquire/{sessionKey}/{cID}/{baseEntry}/{timeStamp}/{token}",new String[]{ "" + cid, ""+baseEntry},"");
        Call<OAList.Response> QuotePriceListForInquireReponseCall = NetUtils.get(pramBean.id)
                .GET_QUOTE_PRICE_LIST_FORINQUIRE(pramBean.sessionKey, cid,baseEntry, pramBean.timeStamp, pramBean.token);
        // The result goes to the caller's callback.
        QuotePriceListForInquireReponseCall.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(QuotePriceListForInquireReponseCall);
    }
    /**
     * 报价单列表
     * [cid]    公司ID
     * [baseEntry]    询价单DocEntry
     * postData{CreateUserID:”1,2,3”} 传递userID数组,后台根据传递的userID获取报价单
     */
    public static void POST_QUOTE_PRICE_LIST_FORMODEL(int cid, long baseEntry,PostQuotePriceListForModel.Request createUserIDs,Callback<OAList.Response> callback){
        // The same path values as the request above, plus a JSON body built from createUserIDs.
        // Both reply with OAList.Response.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/QuotePriceListForModel/{sessionKey}/{cID}/{baseEntry}/{timeStamp}/{token}",new String[]{ "" + cid, ""+baseEntry},GsonUtils.toJson(createUserIDs));
        Call<OAList.Response> quotePriceListForModel = NetUtils.get(pramBean.id)
                .POST_QUOTE_PRICE_LIST_FORMODEL(pramBean.sessionKey, cid,baseEntry, pramBean.timeStamp, pramBean.token,NetParamUtils.createNotEncode(createUserIDs));
        // The result is delivered only to the caller's callback.
        quotePriceListForModel.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(quotePriceListForModel);
    }
    /**
     * 询价常用语添加
     * [cid]    公司ID
     * [postData]常用语
     */
    public static void POST_ADD_INQUIRY_DESC(int cid, InquiryCommonDescAdd.Request request){
        // The new phrase travels in the body and cid fills the path.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/ICManage/V1/AddCommonDesc/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + cid},GsonUtils.toJson(request));
        Call<InquiryCommonDescAdd.Response> commonDesc = NetUtils.get(pramBean.id)
                .POST_ADD_INQUIRY_DESC(pramBean.sessionKey, cid, pramBean.timeStamp, pramBean.token,NetParamUtils.createNotEncode(request));
        // Built with the response class alone, with no tag.
        commonDesc.enqueue(new NetZCallbackCommon<InquiryCommonDescAdd.Response>(InquiryCommonDescAdd.Response.class));
        ActivityCallUtils.getCallManager().addCall(commonDesc);
    }
    /**
     * 询价常用语编辑
     * [cid]    公司ID
     * [DescInfo]    需要编辑的常用语
     */
    public static void POST_EDIT_INQUIRY_DESC(int cid, InquiryCommonDesc.DescInfo descInfo){
        // The DescInfo object is serialised directly as the body, not wrapped in a request type.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/ICManage/V1/ModifyCommonDesc/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + cid},GsonUtils.toJson(descInfo));
        Call<InquiryCommonDescEdit.Response> commonDesc = NetUtils.get(pramBean.id)
                .POST_EDIT_INQUIRY_DESC(pramBean.sessionKey, cid, pramBean.timeStamp, pramBean.token,NetParamUtils.createNotEncode(descInfo));
        // The callback is typed to InquiryCommonDescEdit.Response.
        commonDesc.enqueue(new NetZCallbackCommon<InquiryCommonDescEdit.Response>(InquiryCommonDescEdit.Response.class));
        ActivityCallUtils.getCallManager().addCall(commonDesc);
    }
    /**
     * 询价常用语删除
     * [cid]    公司ID
     * [lineNum]    需要删除的常用语行号
     */
    public static void DELETE_INQUIRY_DESC(int cid, int lineNum){
        // lineNum fills {lineNum} as its decimal string, for example 3 becomes "3". The body
        // argument is null.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/ICManage/V1/DeleteCommonDesc/{sessionKey}/{cID}/{lineNum}/{timeStamp}/{token}",new String[]{ "" + cid, ""+lineNum},null);
        Call<InquiryCommonDescDel.Response> commonDescDel = NetUtils.get(pramBean.id)
                .DELETE_INQUIRY_DESC(pramBean.sessionKey, cid, lineNum, pramBean.timeStamp, pramBean.token);
        // The result goes to the shared callback typed to InquiryCommonDescDel.Response.
        commonDescDel.enqueue(new NetZCallbackCommon<InquiryCommonDescDel.Response>(InquiryCommonDescDel.Response.class));
        ActivityCallUtils.getCallManager().addCall(commonDescDel);
    }
    /**
     * 获取公司所有询价常用语
     * [cid]    公司ID
     */
    public static void GET_ALL_INQUIRY_DESC(int cid){
        // A plain GET with only cid in the path and an empty body.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/ICManage/V1/GetCommonDesc/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + cid},"");
        Call<InquiryCommonDesc.Response> commonDescResponse = NetUtils.get(pramBean.id)
                .GET_ALL_INQUIRY_DESC(pramBean.sessionKey, cid, pramBean.timeStamp, pramBean.token);
        // The callback is typed to InquiryCommonDesc.Response and carries no tag.
        commonDescResponse.enqueue(new NetZCallbackCommon<InquiryCommonDesc.Response>(InquiryCommonDesc.Response.class));
        ActivityCallUtils.getCallManager().addCall(commonDescResponse);
    }
    /**
     * 获取询价记录的明细记录
     * [OwnerCompanyID]    对应KeyID
     * [OwnerUserID]    对应Key物理表
     */
    public static void POST_RECORDLIST(int cid, RecordList.Request request){
        // The record query travels in the JSON body and cid fills the path.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/RecordList/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + cid},GsonUtils.toJson(request));
        Call<RecordList.Response> recordListResponseCall = NetUtils.get(pramBean.id)
                .POST_RECORDLIST(pramBean.sessionKey, cid, pramBean.timeStamp, pramBean.token,NetParamUtils.createNotEncode(request));
        // No event tag is passed here.
        recordListResponseCall.enqueue(new NetZCallbackCommon<RecordList.Response>(RecordList.Response.class));
        ActivityCallUtils.getCallManager().addCall(recordListResponseCall);
    }
    /**
     * 微信添加备注方法
     * [OwnerCompanyID]    对应KeyID
     * [OwnerUserID]    对应Key物理表
     */
    public static void POST_SAVERE_MARK(int cid, SaveRemark.Request request){
        // The remark request is serialised into the body, with cid in the path.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/SaveRemark/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + cid},GsonUtils.toJson(request));
        Call<SaveRemark.Response> remarkResponseCall = NetUtils.get(pramBean.id)
                .POST_SAVERE_MARK(pramBean.sessionKey, cid, pramBean.timeStamp, pramBean.token,NetParamUtils.createNotEncode(request));
        // The callback is built from the response class alone.
        remarkResponseCall.enqueue(new NetZCallbackCommon<SaveRemark.Response>(SaveRemark.Response.class));
        ActivityCallUtils.getCallManager().addCall(remarkResponseCall);
    }
    /**
     * 添加通话记录
     * [cID]    公司ID
     */
    public static void POST_CALL_ADDRECORD(long eventlog, int cid, CallAddRecord.Request request){
        // Here eventlog is the first parameter and cid the second. Positional callers must follow
        // that order rather than the cid-first order of most methods.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/CallAddRecord/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + cid},GsonUtils.toJson(request));
        Call<CallAddRecord.Response> callAddRecord = NetUtils.get(pramBean.id)
                .POST_CALL_ADDRECORD(pramBean.sessionKey, cid, pramBean.timeStamp, pramBean.token,NetParamUtils.createNotEncode(request));
        // eventlog reaches the callback as its tag.
        callAddRecord.enqueue(new NetZCallbackCommon<CallAddRecord.Response>(CallAddRecord.Response.class,eventlog));
        ActivityCallUtils.getCallManager().addCall(callAddRecord);
    }
    /**
     * 查看联系人
     * [SeriesID]    公司ID
     */
    public static void POST_LOOK_ICCONTACTLIST(int cid, LookICContactList.Request request){
        // The contact query goes in the body and cid fills the path.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/LookICContactList/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + cid},GsonUtils.toJson(request));
        Call<LookICContactList.Response> LookICContactListCall = NetUtils.get(pramBean.id)
                .POST_LOOK_ICCONTACTLIST(pramBean.sessionKey, cid, pramBean.timeStamp, pramBean.token,NetParamUtils.createNotEncode(request));
        // This callback gets no event tag.
        LookICContactListCall.enqueue(new NetZCallbackCommon<LookICContactList.Response>(LookICContactList.Response.class));
        ActivityCallUtils.getCallManager().addCall(LookICContactListCall);
    }
    /**
     * 查看微信联系人明细
     */
    public static void POST_LOOK_ICREPORTLIST(long eventTag, int cid, LookICReportList.Request request){
        // Same shape as the contact list. eventTag is used only for the callback.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/LookICReportList/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + cid},GsonUtils.toJson(request));
        Call<LookICReportList.Response> LookICReportListCall = NetUtils.get(pramBean.id)
                .POST_LOOK_ICREPORTLIST(pramBean.sessionKey, cid, pramBean.timeStamp, pramBean.token,NetParamUtils.createNotEncode(request));
        // eventTag is passed to the callback alongside LookICReportList.Response.class.
        LookICReportListCall.enqueue(new NetZCallbackCommon<LookICReportList.Response>(LookICReportList.Response.class,eventTag));
        ActivityCallUtils.getCallManager().addCall(LookICReportListCall);
    }
    /**
     * 批量删除购物车商品
     * [cid]    公司ID
     */
    public static void POST_DELETE_CAR_LIST(int cid, List<String> code){
        // The codes are sent as a JSON string array; for example ["a1", "b2"] becomes
        // "[\"a1\",\"b2\"]". Only cid fills the path.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/ICShoppingCart/V1/BatchDelete/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + cid},GsonUtils.toJson(code));
        Call<DeleteIcShopCarList.Response> BoatchDeleteIcShopCar = NetUtils.get(pramBean.id)
                .POST_DELETE_CAR_LIST(pramBean.sessionKey, cid, pramBean.timeStamp, pramBean.token,NetParamUtils.createNotEncode(code));
        // The result type is DeleteIcShopCarList.Response, not the single-item delete response.
        BoatchDeleteIcShopCar.enqueue(new NetZCallbackCommon<DeleteIcShopCarList.Response>(DeleteIcShopCarList.Response.class));
        ActivityCallUtils.getCallManager().addCall(BoatchDeleteIcShopCar);
    }
    /**
     * 设置权限导入库存公司
     * <p>
     * postData [{"code","自身公司ID","name","公司名字"},{....},{....}]
     */
    public static void POST_SETAUTHIMPORT_STOCKCOMPANY(int cid, SetAuthImportStockCompany.Request request) {

        // The company list is serialised from the request object and cid fills the path.
        NetParamUtils.Param param = NetParamUtils.getPram("api/ICManage/v1/SetAuthImportStockCompany/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{cid + ""}, GsonUtils.toJson(request));

        // The client call passes the Param fields and the body built from the same request.
        Call<SetAuthImportStockCompany.Response> authImportStock = NetUtils.get(param.id).POST_SETAUTHIMPORT_STOCKCOMPANY(param.sessionKey, cid, param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        authImportStock.enqueue(new NetZCallbackCommon<SetAuthImportStockCompany.Response>(SetAuthImportStockCompany.Response.class));
        ActivityCallUtils.getCallManager().addCall(authImportStock);

    }

    /**
     * 获取我的库存权限
     *
     * @param cid 公司ID
     */
    public static void GET_MYCANAUTHORIZED_IMPORTCOMPANY(int cid) {

        // A GET with cid alone in the path and an empty body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/ICManage/v1/GetMyCanAuthorizedImportCompany/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{cid + ""}, "");

        // The result goes to the shared callback typed to
        // GetMyCanAuthorizedImportCompany.Response.
        Call<GetMyCanAuthorizedImportCompany.Response> canAuthorizedImportCompany = NetUtils.get(param.id).GET_MYCANAUTHORIZED_IMPORTCOMPANY(param.sessionKey, cid, param.timeStamp, param.token);
        canAuthorizedImportCompany.enqueue(new NetZCallbackCommon<GetMyCanAuthorizedImportCompany.Response>(GetMyCanAuthorizedImportCompany.Response.class));
        ActivityCallUtils.getCallManager().addCall(canAuthorizedImportCompany);
    }

    /**
     * 获取用户信息
     */
    public static void POST_GETUSERINFO(GetUserInfo.Request request) {
        // The template has no {cID}, so null is passed for the values and only the request body
        // identifies what is asked for.
        NetParamUtils.Param param = NetParamUtils.getPram("api/User/v1/GetUserInfo/{sessionKey}/{timeStamp}/{token}", null, GsonUtils.toJson(request));
        // The client method takes no company ID here, only the session fields and the body.
        Call<GetUserInfo.Response> GetUserInfoReponseCall = NetUtils.get(param.id).POST_GETUSERINFO(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        GetUserInfoReponseCall.enqueue(new NetZCallbackCommon<GetUserInfo.Response>(GetUserInfo.Response.class));
        ActivityCallUtils.getCallManager().addCall(GetUserInfoReponseCall);
    }

    /**
     * 检验手机号码是否重复
     * (电话列表)
     */
    public static void POST_CONCERNCHECKPHONE(int cID, List<String> request) {
        // The phone numbers are sent as a JSON string array, for example ["123", "456"], with cID
        // in the path.
        NetParamUtils.Param param = NetParamUtils.getPram("api/IC/v1/ConcernCheckPhone/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{"" + cID}, GsonUtils.toJson(request));
        // The variable name comes from another request type, but the Call holds the
        // ConcernCheckPhone request.
        Call<ConcernCheckPhone.Response> oaCreateReponseCall = NetUtils.get(param.id).POST_CONCERNCHECKPHONE(param.sessionKey, cID, param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        oaCreateReponseCall.enqueue(new NetZCallbackCommon<ConcernCheckPhone.Response>(ConcernCheckPhone.Response.class));
        ActivityCallUtils.getCallManager().addCall(oaCreateReponseCall);
    }

    /**
     * 专用与BOSS系统客户托管
     * 列表
     * 预警天数
     * (
     * [companyCode]	公司代码
     * [companyName]	公司名称
     * [userID]		用户ID
     * [userName]	用户名称
     * <p>
     * 翻译值
     * <p>
     * [orderMonth]			上月(英文)
     * [orderThreeMonth]	前三月(英文)
     * [orderSixMonth]		前六月(英文)
     * [orderYear]			前一年(英文)
     * [orderDay1]			前N天1(英文)
     * [orderDay2]			前N天2(英文)
     * [orderDay3]			前N天3(英文)
     * [orderDay1]			预警天数1(中文)
     * [orderDay2]			预警天数2(中文)
     * [orderDay3]			预警天数3(中文)
     * )
     */
    public static void POST_CONCERNCREATECOMPANY(int cID, List<ConcernCreateCompany.Request> request) {
        // The whole list of company entries is sent as one JSON array body in a single request.
        NetParamUtils.Param param = NetParamUtils.getPram("api/IC/v1/ConcernCreateCompany/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{"" + cID}, GsonUtils.toJson(request));
        Call<ConcernCreateCompany.Response> concernCreateCompanyReponseCall = NetUtils.get(param.id).POST_CONCERNCREATECOMPANY(param.sessionKey, cID, param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        // The callback is typed to ConcernCreateCompany.Response and carries no tag.
        concernCreateCompanyReponseCall.enqueue(new NetZCallbackCommon<ConcernCreateCompany.Response>(ConcernCreateCompany.Response.class));
        ActivityCallUtils.getCallManager().addCall(concernCreateCompanyReponseCall);
    }

    /**
     * 用于BOSS系统客户托管
     * 提交
     * 预警天数
     * 单一提交数组
     * (
     * [companyCode]	公司代码
     * [companyName]	公司名称
     * [userID]      用户ID
     * [userName]      用户名称
     * <p>
     * 翻译值
     * <p>
     * [orderMonth]          上月(英文)
     * [orderThreeMonth]     前三月(英文)
     * [orderSixMonth]       前六月(英文)
     * [orderYear]           前一年(英文)
     * [orderDay1]           前N天1(英文)
     * [orderDay2]           前N天2(英文)
     * [orderDay3]           前N天3(英文)
     * [orderDay1]           预警天数1(中文)
     * [orderDay2]           预警天数2(中文)
     * [orderDay3]           预警天数3(中文)
     * )
     */
    public static void POST_CONCERNCREATECOMPANY_CODE(int cID, int code, List<ConcernCreateCompany.Request> request) {
        // Same endpoint root as the method above, with code added as a second path value after
        // cID. The response type is also the same.
        NetParamUtils.Param param = NetParamUtils.getPram("api/IC/v1/ConcernCreateCompany/{sessionKey}/{cID}/{code}/{timeStamp}/{token}", new String[]{"" + cID, "" + code}, GsonUtils.toJson(request));
        Call<ConcernCreateCompany.Response> oaCreateReponseCall = NetUtils.get(param.id).POST_CONCERNCREATECOMPANY_CODE(param.sessionKey, cID, code, param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        // The same response class is used, so the shared callback cannot tell this variant apart
        // from the one without code.
        oaCreateReponseCall.enqueue(new NetZCallbackCommon<ConcernCreateCompany.Response>(ConcernCreateCompany.Response.class));
        ActivityCallUtils.getCallManager().addCall(oaCreateReponseCall);
    }

    /**
     * 客户托管
     * 查询所有托管公司列表
     *
     * @param cID 公司Id
     */
    public static void GET_ALL_CONCERNIMPORT_COMPANYLIST(int cID) {
        // Only cID fills the path and the body is empty.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/ConcernImportCompanyList/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{"" + cID}, "");
        Call<ConcernImportCompanyList.Response> concernImportCompanyListBeanResponseCall = NetUtils.get(pramBean.id).GET_ALL_CONCERNIMPORT_COMPANYLIST(pramBean.sessionKey, cID, pramBean.timeStamp, pramBean.token);
        concernImportCompanyListBeanResponseCall.enqueue(new NetZCallbackCommon<ConcernImportCompanyList.Response>(ConcernImportCompanyList.Response.class));
        // Registered with the call manager after enqueue.
        ActivityCallUtils.getCallManager().addCall(concernImportCompanyListBeanResponseCall);
    }

    /**
     * 客户托管
     * 查询所有托管用户列表
     * (需要传入托管公司ID)
     *
     * @param cID  公司Id
     * @param code 托管公司ID
     */
    public static void GET_ALL_CONCERNIMPORT_COMPANYLIST_CODE(int cID, int code) {
        // The path is ConcernImportCompanyUserList, with code after cID, and the reply is typed
        // ConcernImportUserList.Response despite the method's name.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/ConcernImportCompanyUserList/{sessionKey}/{cID}/{code}/{timeStamp}/{token}", new String[]{"" + cID, "" + code}, "");
        Call<ConcernImportUserList.Response> concernImportUserListBeanCall = NetUtils.get(pramBean.id).GET_ALL_CONCERNIMPORT_COMPANYLIST_CODE(pramBean.sessionKey, cID, code, pramBean.timeStamp, pramBean.token);
        concernImportUserListBeanCall.enqueue(new NetZCallbackCommon<ConcernImportUserList.Response>(ConcernImportUserList.Response.class));
        // Registered with the call manager after enqueue.
        ActivityCallUtils.getCallManager().addCall(concernImportUserListBeanCall);
    }
    /**
     * 分享
     * [cID]    公司ID
     * [timeStamp] long    事物标识
     * [shareType] int    分享类型 询价单=50 报价单=52 公共池103 客户借用单 120
     * [itemID]    long    分享的单据ID
     * 【postData】
     * {
     *  AllUserID 所有用户 “,”逗号分隔
     *  SendSms 是否发送短信
     *  Copy 是否抄送
     *  OtherUser 可以多人 因为这里主要是移动端用的
     *  //给谁看
     *  TargetUser 可以多人 因为这里主要是移动端用的
     *  //谁看
     *  Description 单据描述(公共池)
     *  ObjType 单据对象ID
     *  CompanyID:"",信息内容里面的公司ID
     *  CompanyName:"",信息内容里面的公司名称
     * }
     */
    public static  void  POST_SHARE_ADD(int cID,long timeStamp,int shareType, long itemID,InquiryShare.Request request){
        // The parameter named timeStamp is not placed in the path. The path's {timeStamp} comes
        // from pramBean.timeStamp, and the parameter is used only as the callback's tag. shareType
        // and itemID fill their placeholders in that order.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/ShareAdd2/{sessionKey}/{cID}/{shareType}/{itemID}/{timeStamp}/{token}",new String[]{ "" + cID,""+shareType,""+itemID},GsonUtils.toJson(request));
        Call<InquiryShare.Response> QuotePriceCreateReponseCall = NetUtils.get(pramBean.id)
                .POST_SHARE_ADD(pramBean.sessionKey, cID, shareType,itemID,pramBean.timeStamp, pramBean.token,NetParamUtils.createNotEncode(request));
        // The timeStamp parameter is passed here as the event tag.
        QuotePriceCreateReponseCall.enqueue(new NetZCallbackCommon<InquiryShare.Response>(InquiryShare.Response.class,timeStamp));
        ActivityCallUtils.getCallManager().addCall(QuotePriceCreateReponseCall);
    }

    /**
     *  授权导入库存公司
     * @param cid 公司ID
     */
    public static void GET_AUTHIMPORT_STOCK(int cid) {

        // A GET with cid alone in the path and an empty body, typed to
        // AuthImportStockCompany.Response.
        NetParamUtils.Param param = NetParamUtils.getPram("api/ICManage/v1/GetAuthImportStockCompany/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{cid + ""}, "");

        Call<AuthImportStockCompany.Response> getAuthImportStock = NetUtils.get(param.id).GET_AUTHIMPORT_STOCK(param.sessionKey, cid, param.timeStamp, param.token);
        // Built with the response class alone.
        getAuthImportStock.enqueue(new NetZCallbackCommon<AuthImportStockCompany.Response>(AuthImportStockCompany.Response.class));
        ActivityCallUtils.getCallManager().addCall(getAuthImportStock);

    }

    /**
     *  获取所有授权公司
     * @param cid 公司ID
     */
    public static void GET_ALLAUTHORIZED_IMPORTCOMPANY(int cid) {

        // Same shape as the request above, but for the GetAllAuthorizedImportCompany path.
        NetParamUtils.Param param = NetParamUtils.getPram("api/ICManage/v1/GetAllAuthorizedImportCompany/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{cid + ""}, "");
        Call<AllAuthorizedImportCompany.Response> allAuthorizedImportCompany = NetUtils.get(param.id).GET_ALLAUTHORIZED_IMPORTCOMPANY(param.sessionKey, cid, param.timeStamp, param.token);
        // The callback is typed to AllAuthorizedImportCompany.Response.
        allAuthorizedImportCompany.enqueue(new NetZCallbackCommon<AllAuthorizedImportCompany.Response>(AllAuthorizedImportCompany.Response.class));
        ActivityCallUtils.getCallManager().addCall(allAuthorizedImportCompany);
    }

    /**
     * 不分公司 关注我的列表
     */
    public static void GET_CONCERN_LISTFORME(long eventTag){
        // The template starts with a slash and has no placeholders besides the session fields, so
        // an empty values array is passed instead of null.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("/api/IC/v1/ConcernListForMe/{sessionKey}/{timeStamp}/{token}",new String[0],"");
        Call<ConcernListForMe.Response> concernListForMeBeanCall = NetUtils.get(pramBean.id).GET_CONCERN_LISTFORME(pramBean.sessionKey,pramBean.timeStamp, pramBean.token);
        // eventTag is the only caller-supplied value, used as the callback's tag.
        concernListForMeBeanCall.enqueue(new NetZCallbackCommon<ConcernListForMe.Response>(ConcernListForMe.Response.class,eventTag));
        ActivityCallUtils.getCallManager().addCall(concernListForMeBeanCall);
    }

    // 我的名片
    public static void POST_LOOK_MY_BUSINESSCARD(int cID,BusinessCardDetailsBean.Request request)
    {
        // The request goes in the JSON body and cID in the path.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/LookMyBusinessCard/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + cID},GsonUtils.toJson(request));
        Call<BusinessCardDetailsBean.Response> responseCall = NetUtils.get(pramBean.id).POST_LOOK_MY_BUSINESSCARD(pramBean.sessionKey,cID,pramBean.timeStamp,pramBean.token,NetParamUtils.createNotEncode(request));
        // Built with the response class and no tag.
        responseCall.enqueue(new NetZCallbackCommon<BusinessCardDetailsBean.Response>(BusinessCardDetailsBean.Response.class));
        ActivityCallUtils.getCallManager().addCall(responseCall);
    }
    // 名片分享
    public static void POST_MY_BUSINESS_CARDSHARE(int cID,BusinessCardShareBean.Request request, Callback<BusinessCardShareBean.Response> callback)
    {
        // Same shape as the card lookup, but the result goes to the caller instead of the shared
        // callback type.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/MyBusinessCardShare/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + cID},GsonUtils.toJson(request));
        Call<BusinessCardShareBean.Response> responseCall = NetUtils.get(pramBean.id).POST_MY_BUSINESS_CARDSHARE(pramBean.sessionKey,cID,pramBean.timeStamp,pramBean.token,NetParamUtils.createNotEncode(request));
        // The caller's Callback must handle both success and failure, since nothing else receives
        // this result.
        responseCall.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(responseCall);
    }
    // 获取名片列表
    public static void POST_LOOK_BUSINESS_CARDLIST(int cID,BusinessCardListBean.Request request)
    {
        // The card-list query is serialised into the body, with cID in the path.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/LookBusinessCardList/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + cID},GsonUtils.toJson(request));
        Call<BusinessCardListBean.Response> responseCall = NetUtils.get(pramBean.id).POST_LOOK_BUSINESS_CARDLIST(pramBean.sessionKey,cID,pramBean.timeStamp,pramBean.token,NetParamUtils.createNotEncode(request));
        // Built with the response class alone.
        responseCall.enqueue(new NetZCallbackCommon<BusinessCardListBean.Response>(BusinessCardListBean.Response.class));
        ActivityCallUtils.getCallManager().addCall(responseCall);
    }
    // 保存名片从微信通讯录到系统通讯录中
    public static void POST_SAVE_BUSINESS_CARD(int cID,BusinessCardListBean.BCard request)
    {
        // A single BusinessCardListBean.BCard is serialised as the body, while the reply is typed
        // BusinessCardSaveBean.Response.
        NetParamUtils.Param pramBean = NetParamUtils.getPram("api/IC/v1/SaveBusinessCard/{sessionKey}/{cID}/{timeStamp}/{token}",new String[]{ "" + cID},GsonUtils.toJson(request));
        Call<BusinessCardSaveBean.Response> responseCall = NetUtils.get(pramBean.id).POST_SAVE_BUSINESS_CARD(pramBean.sessionKey,cID,pramBean.timeStamp,pramBean.token,NetParamUtils.createNotEncode(request));
        // The callback is typed to the save response, not the list response.
        responseCall.enqueue(new NetZCallbackCommon<BusinessCardSaveBean.Response>(BusinessCardSaveBean.Response.class));
        ActivityCallUtils.getCallManager().addCall(responseCall);
    }
}
