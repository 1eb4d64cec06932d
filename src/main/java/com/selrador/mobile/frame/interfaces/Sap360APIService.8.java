package com.selrador.mobile.frame.interfaces;

import com.selrador.mobile.frame.fragment.msg.ui.MsgItemFragment;
import com.selrador.mobile.module.internet.account.ChangeMobilePhone;
import com.selrador.mobile.module.internet.account.MobilePhoneExists;
import com.selrador.mobile.module.internet.attention.ModifyRequestStatus;
import com.selrador.mobile.module.internet.company.CompanyInfoModify;
import com.selrador.mobile.module.internet.company.CompanyModifyDept;
import com.selrador.mobile.module.internet.company.CompanyModifyRequestStatus;
import com.selrador.mobile.module.internet.company.CompanyModityRole;
import com.selrador.mobile.module.internet.company.CompanyUserModify;
import com.selrador.mobile.module.internet.fm.MyChannelList;
import com.selrador.mobile.module.internet.icquery.BusinessCardShareBean;
import com.selrador.mobile.module.internet.im.IMFriendMoveToGroup;
import com.selrador.mobile.module.internet.im.IMTribeSubject;
import com.selrador.mobile.module.internet.im.Pinyin;
import com.selrador.mobile.module.internet.message.MessageItemDelete;
import com.selrador.mobile.module.internet.message.MessageList;
import com.selrador.mobile.module.internet.message.MessageReaded;
import com.selrador.mobile.module.internet.mywork.MineWorkList;
import com.selrador.mobile.module.internet.oa.OACommend;
import com.selrador.mobile.module.internet.oa.OAConcern;
import com.selrador.mobile.module.internet.oa.OACreate;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.module.internet.oa.OAModifyRemind;
import com.selrador.mobile.module.internet.oa.OAUserLayoutSave;
import com.selrador.mobile.module.internet.oa.WorkGrpCreate;
import com.selrador.mobile.module.internet.oa.WorkGrpList;
import com.selrador.mobile.module.internet.oa.WorkGrpMsgCreate;
import com.selrador.mobile.module.internet.oa.WorkGrpMsgList;
import com.selrador.mobile.module.internet.ordertrack.DocCommentCreate;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackCreate;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackListForCompanyUser;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackModify;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackProcessRemindDate;
import com.selrador.mobile.module.internet.outsign.LookMonthShiftStatistics;
import com.selrador.mobile.module.internet.pay.PostSearchBank;
import com.selrador.mobile.module.internet.schedule.ModifyDate;
import com.selrador.mobile.module.internet.schedule.ModifyRemindOrRepeat;
import com.selrador.mobile.module.internet.synchro.MyRelat;
import com.selrador.mobile.module.internet.synchro.SynMyFlag;
import com.selrador.mobile.module.internet.synchro.SynchroMyFlagPrivate;
import com.selrador.mobile.module.internet.target.net.TargetSplitNodeCreate_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitProjectCreate_Net;
import com.selrador.mobile.module.internet.todo.PersonalCreateTodo;
import com.selrador.mobile.module.internet.todo.TodoChangeState;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface Sap360APIService {

    /*********************************************************************
     * 删除消息列表
     **************************************************/
    @POST("api/Message/v1/ItemDelete/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<MessageItemDelete.Response> POST_MESSAGE_ITEM_DELETE(@Path("sessionKey") String sessionKey, @Path("companyID") String companyID,
                                                               @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /**
     * Same ItemDelete route as the method above, but without the {companyID} segment, so it is a
     * separate URL shape with one fewer path part. Pick the variant that matches the segments the
     * server expects for this call. Retrofit will not fill in a missing company segment, and
     * passing an empty string to the variant above leaves an empty path segment ("//") in the URL.
     */
    @POST("api/Message/v1/ItemDelete/{sessionKey}/{timeStamp}/{token}")
    Call<MessageItemDelete.Response> POST_MESSAGE_ITEM_DELETE2(@Path("sessionKey") String sessionKey,
                                                               @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /**
     * Different route, ItemDelete2, and here the company id is a typed int named cID rather than a
     * String companyID. A value of 0 is still sent as the segment "0"; it is not left out.
     */
    @POST("api/Message/v1/ItemDelete2/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<MessageItemDelete.Response> POST_MESSAGE_ITEM_DELETE22(@Path("sessionKey") String sessionKey,@Path("cID") int cID,
                                                               @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /*********************************************************************
     * 获得消息列表
     **************************************************/
    @POST("api/Message/v1/ItemList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OAList.Response> POST_MESSAGE_ITEM_LIST(@Path("sessionKey") String sessionKey, @Path("companyID") String companyID,
                                                      @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /**
     * Same URL as POST_MESSAGE_ITEM_LIST2_STRING below. The only difference is the Java type the
     * response is converted into, OAList.Response here. Changing the path of one without the other
     * makes the two calls stop hitting the same route.
     */
    @POST("api/Message/v1/ItemList/{sessionKey}/{timeStamp}/{token}")
    Call<OAList.Response> POST_MESSAGE_ITEM_LIST2(@Path("sessionKey") String sessionKey,
                                                  @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /**
     * Posts to the same route as POST_MESSAGE_ITEM_LIST2, but the body is converted into
     * MsgItemFragment.MsgItemBean. The conversion uses whichever converter the Retrofit instance
     * was built with, so that converter must be able to produce this type as well. Keep the
     * parameters in step with the method above.
     */
    @POST("api/Message/v1/ItemList/{sessionKey}/{timeStamp}/{token}")
    Call<MsgItemFragment.MsgItemBean> POST_MESSAGE_ITEM_LIST2_STRING(@Path("sessionKey") String sessionKey,
                                                  @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /**
     * Company-scoped twin of POST_MESSAGE_ITEM_LIST, with the same URL and a
     * MsgItemFragment.MsgItemBean result. Here companyID is a String, so it is inserted as given.
     * A null value is rejected by Retrofit when the request is built, not sent as text.
     */
    @POST("api/Message/v1/ItemList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<MsgItemFragment.MsgItemBean> POST_MESSAGE_ITEM_LIST_STRING(@Path("sessionKey") String sessionKey, @Path("companyID") String companyID,
                                                      @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /*********************************************************************
     * 获得消息内容
     **************************************************/
    @POST("api/Message/v1/List2/{sessionKey}/{cID}/{readAll}/{timeStamp}/{token}")
    Call<MessageList.Response> POST_MESSAGE_LIST(@Path("sessionKey") String sessionKey, @Path("cID") long code,
                                                     @Path("readAll") int readAll, @Path("timeStamp") long timestamp,
                                                     @Path("token") String token, @Body RequestBody requestBody);

    /**
     * List route without a company segment, unlike POST_MESSAGE_LIST, which calls List2 with a
     * long cID. readAll is an int path part, so whatever number the caller passes, such as 0 or 1,
     * becomes that literal segment.
     */
    @POST("api/Message/v1/List/{sessionKey}/{readAll}/{timeStamp}/{token}")
    Call<MessageList.Response> POST_MESSAGE_LIST2(@Path("sessionKey") String sessionKey,
                                                     @Path("readAll") int readAll, @Path("timeStamp") long timestamp,
                                                     @Path("token") String token, @Body RequestBody requestBody);


    /*********************************************************************
     * 标记消息已读
     **************************************************/
    @POST("api/Message/v1/GroupReadMark2/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<MessageReaded.Response> POST_MESSAGE_READED(@Path("sessionKey") String sessionKey, @Path("cID") int cID,
                                                    @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /**
     * GroupReadMark route without a company segment. The company-scoped form is GroupReadMark2
     * with an int cID, shown above. The two differ in both the route name and the number of
     * segments, so neither can stand in for the other.
     */
    @POST("api/Message/v1/GroupReadMark/{sessionKey}/{timeStamp}/{token}")
    Call<MessageReaded.Response> POST_MESSAGE_READED2(@Path("sessionKey") String sessionKey,
                                                    @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /*********************************************************************
     * 搜索银行
     **************************************************/
    @POST("api/MobilePay/v1/SearchBank/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostSearchBank.Response> POST_MOBILEPAY(@Path("sessionKey") String sessionKey,
                                                       @Path("cID") int cID,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token,
                                                       @Body RequestBody requestBody);

    /*********************************************************************
     * 是否已用于其他账号
     **************************************************/
    @POST("api/User/v1/MobilePhoneExists/{sessionKey}/{timeStamp}/{token}")
    Call<MobilePhoneExists.Response> POST_MOBILE_PHONE_EXISTS(@Path("sessionKey") String sessionKey,
                                                              @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /*********************************************************************
     * 修改OA单据
     *******************************************************************/
    @POST("api/OA/v1/Modify/{sessionKey}/{companyID}/{orderType}/{timeStamp}/{token}")
    Call<OACreate.Response> POST_MODIFY(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("orderType") int orderType,
                                        @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);


    /*********************************************************************
     * 修改日程
     *******************************************************************/
    @POST("api/Schedule/v2/ModifyDate/{sessionKey}/{timeStamp}/{token}")
    Call<ModifyDate.Response> POST_MODIFY_DATE(@Path("sessionKey") String sessionKey,
                                               @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /*********************************************************************
     * 修改OA单据提醒或重复
     *******************************************************************/
    @POST("api/OA/v1/ModifyRemindOrRepeat/{sessionKey}/{companyID}/{orderType}/{docEntry}/{isRemind}/{timeStamp}/{token}")
    Call<OAModifyRemind.Response> POST_MODIFY_REMINDORREPEAT(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID,
            @Path("orderType") int orderType, @Path("docEntry") long docEntry, @Path("isRemind") int isRemind,
            @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /*********************************************************************
     *
     * 修改日程提醒或重复
     *******************************************************************/
    @POST("api/Schedule/v1/ModifyRemindOrRepeat/{sessionKey}/{docEntry}/{isRemind}/{timeStamp}/{token}")
    Call<ModifyRemindOrRepeat.Response> POST_MODIFY_REMIND_OR_REPEAT(@Path("sessionKey") String sessionKey, @Path("docEntry") long docEntry,
            @Path("isRemind") int isRemind, @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /*********************************************************************
     *
     * 成员共享公司
     *******************************************************************/
    @POST("api/Company/v1/ModifyRequestStatus/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyModifyRequestStatus.Response> POST_MODIFY_REQUEST_STATUS(@Path("sessionKey") String sessionKey,
                                                            @Path("companyID") int companyID, @Path("timeStamp") long timestamp,
                                                            @Path("token") String token, @Body RequestBody requestBody);

    /*********************************************************************
     *
     * 同事主页关注公司
     *******************************************************************/
    @POST("api/User/v1/ModifyRequestStatus/{sessionKey}/{timeStamp}/{token}")
    Call<ModifyRequestStatus.Response> POST_MODIFY_REQUEST_STATUS(@Path("sessionKey") String sessionKey,
                                                                      @Path("timeStamp") long timestamp,
                                                                      @Path("token") String token, @Body RequestBody requestBody);

    /*******************************************************************
     *  编辑公司成员
     *******************************************************************/
    @POST("api/Company/v1/ModifyUser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyUserModify.Response> POST_MODIFY_USER(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID,
                                                      @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /*******************************************************************
     *  编辑部门 组织结构重构
     *******************************************************************/
    @POST("api/company/v1/modifydept/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyModifyDept.Response> POST_MODIFY_DEPT(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID,
                                                          @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /*******************************************************************
     *  编辑权限 组织结构重构
     *******************************************************************/
    @POST("api/company/v1/modifyrole/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyModityRole.Response> POST_MODITY_ROLE(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID,
                                                          @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /*******************************************************************
     *  编辑公司信息 组织结构重构
     *******************************************************************/
    @POST("api/Company/v1/ModifyCompanyInfo/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<CompanyInfoModify.Response> POST_MODIFY_COMPANY_INFO(@Path("sessionKey") String sessionKey, @Path("cID") int cID,
                                                              @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /*******************************************************************
     *  创建协作组动态
     *******************************************************************/
    @POST("api/OAWorkGrp/v1/MsgCreate/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<WorkGrpMsgCreate.Response> POST_MSG_CREATE(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("docEntry") long docEntry,
                                                  @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /*******************************************************************
     *  获得协作组合人动态列表
     *******************************************************************/
    @POST("api/OAWorkGrp/v1/MsgList/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<WorkGrpMsgList.Response> POST_MSG_LIST(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("docEntry") long docEntry,
                                                   @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /*******************************************************************
     *  获取我的订阅频道列表
     *******************************************************************/
    @POST("api/fm/v1/MyChannelList/{sessionKey}/{timeStamp}/{token}")
    Call<MyChannelList.Response> POST_MYCHANNELLIST(@Path("sessionKey") String sessionKey, @Path("timeStamp") long lastTime,
                                                       @Path("token") String token, @Body RequestBody requestBody);

    /*******************************************************************
     *  获取修改标记 同步
     *******************************************************************/
    @POST("api/DataSync/v1/MyFlag/{sessionKey}/{timeStamp}/{token}")
    Call<SynMyFlag.Response> POST_MYFLAG(@Path("sessionKey") String sessionKey, @Path("timeStamp") long lastTime,
                                                       @Path("token") String token, @Body RequestBody requestBody);

    /*******************************************************************
     *  获取修改标记 同步
     *******************************************************************/
    @POST("api/DataSync/v1/MyFlagPrivate/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<SynchroMyFlagPrivate.Response> POST_MYFLAGPRIVATE(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID,
                                 @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /*******************************************************************
     *  获取关系实体,列表 同步
     *******************************************************************/
    @POST("api/DataSync/v1/MyRelat/{sessionKey}/{timeStamp}/{token}")
    Call<MyRelat.Response> POST_MYRELAT(@Path("sessionKey") String sessionKey, @Path("timeStamp") long lastTime,
                                                 @Path("token") String token, @Body RequestBody requestBody);

    /*******************************************************************
     *  我的现片共享
     *******************************************************************/
    @POST("api/IC/v1/MyBusinessCardShare/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<BusinessCardShareBean.Response> POST_MY_BUSINESS_CARDSHARE(@Path("sessionKey") String sessionKey, @Path("cID") int cID,
                                                                    @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);


    /*******************************************************************
     *  批注
     *******************************************************************/
    @POST("api/oa/v1/Comment/{sessionKey}/{companyID}/{docEntry}/{orderType}/{timeStamp}/{token}")
    Call<OACommend.Response> POST_OA_COMMENT(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID,
                                             @Path("docEntry") long docEntry, @Path("orderType") int orderType,
                                             @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /*******************************************************************
     *  关注
     *******************************************************************/
    @POST("api/oa/v1/Concern/{sessionKey}/{companyID}/{optType}/{timeStamp}/{token}")
    Call<OAConcern.Response> POST_OA_CONCERN(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("optType") int optType,
                                               @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /*******************************************************************
     *  创建OA单据
     *******************************************************************/
    @POST("api/OA/v1/Create/{sessionKey}/{companyID}/{orderType}/{timeStamp}/{token}")
    Call<OACreate.Response> POST_OA_CREATE(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("orderType") int orderType,
                                           @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /*******************************************************************
     *  OA单据列表
     *******************************************************************/
    @POST("api/OA/v1/List/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OAList.Response> POST_OA_LIST(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID,
                                       @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /*******************************************************************
     *  保存用户列布局 集合处理数据
     *******************************************************************/
    @POST("api/teamwork/v1/userlayout/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OAUserLayoutSave.Response> POST_OA_SAVE_USERLAYOUT(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID,
                                               @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

/***************************************************
 * 修改讨论组
 **************************************************/
    @POST("api/Discussion/v1/ModifySubject/{sessionKey}/{docEntry}/{timeStamp}/{token}")
    Call<IMTribeSubject.Response> POST_MODITY_SUBJECT(@Path("sessionKey") String sessionKey,
                                       @Path("docEntry") long code, @Path("timeStamp") long lastTime,
                                       @Path("token") String token, @Body RequestBody requestBody);

    /***************************************************
     *
     * 协作组列表
     ***************************************************/
    @POST("api/OAWorkGrp/v1/List/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<WorkGrpList.Response> POST_OAWORKGRP_LIST(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID,
                                                      @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);
    /***************************************************
     *
     * 协作组创建
     ***************************************************/
    @POST("api/OAWorkGrp/v1/CreateByOA/{sessionKey}/{companyID}/{orderType}/{timeStamp}/{token}")
    Call<WorkGrpCreate.Response> POST_OAWORKGRP_CREATE(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("orderType") long orderType,
                                                       @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /*******************************************************************
     *  获取名称拼音
     *  DELETE 请求带请求体
     *******************************************************************/
    @HTTP(method = "DELETE", path = "API/General/V1/pinyin/{sessionKey}/{timeStamp}/{token}", hasBody = true)
    Call<Pinyin.Response> POST_NAME_PINYIN(@Path("sessionKey") String sessionKey,
                                                   @Path("timeStamp") long lastTime,
                                                   @Path("token") String token,
                                                   @Body RequestBody requestBody);


    /*******************************************************************
     *  月班次统计
     * v1/LookMonthShiftStatistics/{sessionKey}
     *******************************************************************/
    @POST("api/wifisign/v1/LookMonthShiftStatistics/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<LookMonthShiftStatistics.Response> POST_MONTH_SHIFT_STATISTICS(@Path("sessionKey") String sessionKey,
                                                        @Path("companyID") int companyID,
                                                        @Path("timeStamp") long lastTime,
                                                        @Path("token") String token, @Body RequestBody requestBody);
    /*******************************************************************
     *  添加好友移动好友到某分组
     *******************************************************************/
    @POST("api/UserFriend/v1/MoveFriendToGroup/{sessionKey}/{groupCode}/{timeStamp}/{token}")
    Call<IMFriendMoveToGroup.Response> POST_MOVE_TO_GROUP(@Path("sessionKey") String sessionKey,
                                                          @Path("groupCode") long groupCode,
                                                   @Path("timeStamp") long lastTime,
                                                   @Path("token") String token, @Body RequestBody requestBody);


    /***************************目标拆解模块************************************/
    /**
     * 目标拆解上级新建节点
     */
    @POST("api/TargetOpr/v1/NodeSubmit/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}")
    Call<TargetSplitNodeCreate_Net.Response> POST_NEW_NODE(@Path("sessionKey") String sessionKey,
                                                           @Path("companyID") int companyID,
                                                           @Path("id") long id,
                                                           @Path("code") long code,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token, @Body RequestBody requestBody);

    /**
     * 目标拆解创建项目
     */
    @POST("api/TargetOpr/v1/Submit/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<TargetSplitProjectCreate_Net.Response> POST_NEW_PROJECT(@Path("sessionKey") String sessionKey,
                                                                 @Path("companyID") int companyID,
                                                                 @Path("id") long id,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token, @Body RequestBody requestBody);

    /***************************目标拆解模块 end***********************************/


    /*******************************************************************
     * 我的工作
     *******************************************************************/
    @POST("api/UserCompany/v1/MyWorkList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<MineWorkList.Response> POST_MY_WORK_LIST(@Path("sessionKey") String sessionKey,
                                                  @Path("companyID") int companyID,
                                                  @Path("timeStamp") long lastTime,
                                                  @Path("token") String token,
                                                  @Body RequestBody requestBody);
    /*******************************************************************
     *  更换手机号或恢复手机号
     *******************************************************************/
    @POST("api/Company/v1/ModifyUserMobilePhone/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ChangeMobilePhone.Response> POST_MODIFY_USER_MOBILEPHONE(@Path("sessionKey") String sessionKey,
                                                                  @Path("companyID") int companyID,
                                                                  @Path("timeStamp") long lastTime,
                                                                  @Path("token") String token,
                                                                  @Body RequestBody requestBody);
    /*******************************************************************
     *  订单跟踪
     *******************************************************************/
    @POST("api/OrderTrack/V1/ListForCompanyUser/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<OrderTrackListForCompanyUser.Response> POST_ORDER_TRACK_LIST_FOR_COMPANY_USER(@Path("sessionKey") String sessionKey,
                                                                                 @Path("cID") int cID,
                                                                                 @Path("timeStamp") long lastTime,
                                                                                 @Path("token") String token,
                                                                                 @Body RequestBody requestBody);
    /*******************************************************************
     *  编辑单据
     *******************************************************************/
    @POST("api/OrderTrack/v1/Modify/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}")
    Call<OrderTrackModify.Response> POST_ORDER_TRACK_MODIFY(@Path("sessionKey") String sessionKey,
                                                       @Path("cID") int cID,
                                                       @Path("docEntry") long docEntry,
                                                       @Path("timeStamp") long lastTime,
                                                       @Path("token") String token,
                                                       @Body RequestBody requestBody);
    /*******************************************************************
     *  编辑跟踪节点提醒日期
     *******************************************************************/
    @POST("api/OrderTrack/v1/ProcessRemindDate/{sessionKey}/{cID}/{docEntry}/{processNum}/{timeStamp}/{token}")
    Call<OrderTrackProcessRemindDate.Response> POST_ORDER_TRACK_PROCESS_REMIND_DATE(@Path("sessionKey") String sessionKey,
                                                                        @Path("cID") int cID,
                                                                        @Path("docEntry") long docEntry,
                                                                        @Path("processNum") int processNum,
                                                                        @Path("timeStamp") long lastTime,
                                                                        @Path("token") String token,
                                                                        @Body RequestBody requestBody);
    /*******************************************************************
     *  更新跟踪节
     *******************************************************************/
    @POST("api/OrderTrack/v1/ProcessReport/{sessionKey}/{docEntry}/{processNum}/{timeStamp}/{token}")
    Call<DocCommentCreate.Response> POST_ORDER_TRACK_PROCESS_REPORT(@Path("sessionKey") String sessionKey,
                                                                @Path("docEntry") long docEntry,
                                                                @Path("processNum") int processNum,
                                                                @Path("timeStamp") long lastTime,
                                                                @Path("token") String token,
                                                                @Body RequestBody requestBody);
    /*******************************************************************
     *  创建订单
     *******************************************************************/
    @POST("api/OrderTrack/v1/Create/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<OrderTrackCreate.Response> POST_ORDER_TRACK_CREATE(@Path("sessionKey") String sessionKey,
                                                                         @Path("cID") int cID,
                                                                         @Path("timeStamp") long lastTime,
                                                                         @Path("token") String token,
                                                                         @Body RequestBody requestBody);
    /*******************************************************************
     *  个人创建待办
     *******************************************************************/

    @POST("api/OA/v1/PersonalCreateTodo/{sessionKey}/{timeStamp}/{token}")
    Call<PersonalCreateTodo.Response> POST_PERSONAL_CREATETODO(@Path("sessionKey") String sessionKey,
                                                               @Path("timeStamp") long lastTime,
                                                               @Path("token") String token,
                                                               @Body RequestBody requestBody);
    /*******************************************************************
     *  个人变更待办状态
     *******************************************************************/
    @POST("api/OA/v1/PersonalChangeTodoStatus/{sessionKey}/{timeStamp}/{token}")
    Call<TodoChangeState.Response> POST_PERSONAL_CHANGE_TODO_STATUS(@Path("sessionKey") String sessionKey,
                                                                       @Path("timeStamp") long lastTime,
                                                                       @Path("token") String token, @Body RequestBody requestBody);


}
