package com.selrador.mobile.frame.interfaces;

import com.selrador.mobile.module.internet.account.AccountRegisterSendValidate;
import com.selrador.mobile.module.internet.crm.CRMProjectHomeList;
import com.selrador.mobile.module.internet.fm.SaveChannel;
import com.selrador.mobile.module.internet.fm.SaveChannelContent;
import com.selrador.mobile.module.internet.fm.SaveChannelLog;
import com.selrador.mobile.module.internet.icquery.BusinessCardSaveBean;
import com.selrador.mobile.module.internet.icquery.QuoteCreate;
import com.selrador.mobile.module.internet.icquery.RecordList;
import com.selrador.mobile.module.internet.icquery.SaveRemark;
import com.selrador.mobile.module.internet.message.MessageReceivePraise;
import com.selrador.mobile.module.internet.oa.OAAddTag;
import com.selrador.mobile.module.internet.oa.OACommend;
import com.selrador.mobile.module.internet.oa.OAConcern;
import com.selrador.mobile.module.internet.oa.OACreate;
import com.selrador.mobile.module.internet.oa.OACreateRemind;
import com.selrador.mobile.module.internet.oa.OADeleteTag;
import com.selrador.mobile.module.internet.oa.OAEdit;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.module.internet.oa.OAScore;
import com.selrador.mobile.module.internet.oa.OATaskDelay;
import com.selrador.mobile.module.internet.pay.PostSaveAgentInfo;
import com.selrador.mobile.module.internet.pay.PostSaveMerchantInfo;
import com.selrador.mobile.module.internet.reportforms.ReportQuery;
import com.selrador.mobile.module.internet.scantask.ScanTaskDetailList;
import com.selrador.mobile.module.internet.scantask.ScanTaskDetailLog;
import com.selrador.mobile.module.internet.scantask.ScanTaskList;
import com.selrador.mobile.module.internet.schedule.ReadCalendar;
import com.selrador.mobile.module.internet.schedule.ReadSchedule;
import com.selrador.mobile.module.internet.schedule.ReadScheduleWeek;
import com.selrador.mobile.module.internet.schedule.SearchSchedule;
import com.selrador.mobile.module.internet.score.ScoreAdd;
import com.selrador.mobile.module.internet.score.ScoreApplyList;
import com.selrador.mobile.module.internet.score.ScoreCountResponse;
import com.selrador.mobile.module.internet.score.ScoreDetailList;
import com.selrador.mobile.module.internet.score.ScoreFixedDate;
import com.selrador.mobile.module.internet.score.ScoreInputList;
import com.selrador.mobile.module.internet.score.ScoreProject;
import com.selrador.mobile.module.internet.score.ScoreRank;
import com.selrador.mobile.module.internet.score.ScoreRecord;
import com.selrador.mobile.module.knowledge.OASearchFile;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

//接口函数类
public interface Sap360APIService {


    //个人oa添加单据评论
    @POST("api/oa/v1/PersonaAddComment/{sessionKey}/{docEntry}/{orderType}/{timeStamp}/{token}")
    Call<OACommend.Response> POST_PERSONAL_OA_ADD_COMMENT(@Path("sessionKey") String sessionKey, @Path("docEntry") long docEntry, @Path("orderType") int orderType, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //添加标签
    @POST("api/OA/v1/PersonaAddTag/{sessionKey}/{timeStamp}/{token}")
    Call<OAAddTag.Response> POST_PERSONAL_OA_ADD_TAG(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //个人OA关注操作
    @POST("api/oa/v1/PersonaConcern/{sessionKey}/{optType}/{timeStamp}/{token}")
    Call<OAConcern.Response> POST_PERSONAL_OA_CONCERN(@Path("sessionKey") String sessionKey, @Path("optType") int optType, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //个人oa创建单据
    @POST("api/OA/v1/PersonaCreate/{sessionKey}/{orderType}/{timeStamp}/{token}")
    Call<OACreate.Response> POST_PERSONAL_OA_CREATE(@Path("sessionKey") String sessionKey, @Path("orderType") int orderType, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //创建提醒
    @POST("api/OA/v1/PersonaCreateRemind/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OACreateRemind.Response> POST_PERSONAL_OA_CREEATE_REMIND(@Path("sessionKey") String sessionKey, @Path("orderType") int orderType, @Path("docEntry") long docEntry, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //删除标签
    @POST("api/OA/v1/PersonaDeleteTag/{sessionKey}/{timeStamp}/{token}")
    Call<OADeleteTag.Response> POST_PERSONAL_OA_DELETE_TAG(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //个人OA编辑
    @POST("api/OA/v1/PersonaModify/{sessionKey}/{orderType}/{timeStamp}/{token}")
    Call<OAEdit.Response> POST_PERSONAL_OA_MODIFY(@Path("sessionKey") String sessionKey, @Path("orderType") int orderType, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //个人首页待办
    @POST("api/OA/v1/PersonalTodoList/{sessionKey}/{timeStamp}/{token}")
    Call<OAList.Response> POST_PERSONAL_TODOLIST(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //平台oa添加标签
    @POST("api/OA/v1/PlatformAddTag/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<OAAddTag.Response> POST_PLATFORM_ADDTAG(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //平台oa添加单据评论
    @POST("api/oa/v1/PlatformAddComment/{sessionKey}/{cID}/{docEntry}/{orderType}/{timeStamp}/{token}")
    Call<OACommend.Response> POST_PLATFORM_ADD_COMMENT(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("docEntry") long docEntry, @Path("orderType") int orderType, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //平台OA关注操作
    @POST("api/oa/v1/PlatformConcern/{sessionKey}/{cID}/{optType}/{timeStamp}/{token}")
    Call<OAConcern.Response> POST_PLATFORM_CONCERN(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("optType") int optType, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //平台oa创建单据
    @POST("api/OA/v1/PlatformCreate/{sessionKey}/{cID}/{orderType}/{timeStamp}/{token}")
    Call<OACreate.Response> POST_PLATFORM_CREATE(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("orderType") int orderType, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //平台oa删除标签
    @POST("api/OA/v1/PlatformDeleteTag/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<OADeleteTag.Response> POST_PLATFORM_DELETE_TAG(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //OA列表(关注列表、搜索列表、二级列表、单据组合列表)
    @POST("api/OA/v1/PlatformList/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<OAList.Response> POST_PLATFORM_LIST(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //修改操作(平台OA单据修改，驳回，审核，封存，打开，关闭，删除，延后，拒绝，还原)
    @POST("api/OA/v1/PlatformModify/{sessionKey}/{cID}/{orderType}/{timeStamp}/{token}")
    Call<OATaskDelay.Response> POST_PLATFORM_MODIFY(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("orderType") int orderType, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //私有云登录
    @POST("api/UserLogin/v1/PrivateCloudLogin")
    Call<String> POST_PRIVATE_CLOUD_LOGIN(@Body RequestBody requestBody);

    //需要验证密码吗？
    @POST("api/UserLogin/v1/UserNeedCheckPwd")
    Call<String> POST_PRIVATE_CLOUD_USER_NEED_CHECK_PWD(@Body RequestBody requestBody);

    //项目列表2
    @POST("api/Company/MasterData/v1/ProjectList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CRMProjectHomeList.Response> POST_PROGRAM_LIST2(@Path("sessionKey") String sessionKey, @Path("companyID") String companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //创建报价
    @POST("api/IC/v1/QuotePriceCreate/{sessionKey}/{cID}/{baseEntry}/{timeStamp}/{token}")
    Call<QuoteCreate.Response> POST_QUOTE_CREATE(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("baseEntry") long baseEntry, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //报价列表
    @POST("api/IC/v1/QuotePriceListForModel/{sessionKey}/{cID}/{baseEntry}/{timeStamp}/{token}")
    Call<OAList.Response> POST_QUOTE_PRICE_LIST_FORMODEL(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("baseEntry") long baseEntry, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);


    //读取日程（V1.0）
    @POST("api/Schedule/v1/ReadCalendar/{sessionKey}/{timeStamp}/{token}")
    Call<ReadSchedule.Response> POST_READ_CALENDAR(@Path("sessionKey") String sessionKey,
                                                   @Path("timeStamp") long timeStamp,
                                                   @Path("token") String token,
                                                   @Body RequestBody body);


    //读取周日程
    @POST("api/Schedule/v1/ReadCalendar/{sessionKey}/{timeStamp}/{token}")
    Call<ReadScheduleWeek.Response> POST_READ_CALENDAR_WEEK(@Path("sessionKey") String sessionKey,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token,
                                                            @Body RequestBody body);


    //读取日程（V2.0）
    @POST("api/Schedule/v2/ReadCalendar/{sessionKey}/{timeStamp}/{token}")
    Call<ReadCalendar.Response> POST_READ_SCHEDULE_VESIGN_2(@Path("sessionKey") String sessionKey,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token,
                                                            @Body RequestBody body);


    //接收人@列表 带公司ID
    @POST("api/OA/v1/AtListForMe/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<MessageReceivePraise.Response> POST_RECEIVE_COMMENT_AT(@Path("sessionKey") String sessionKey, @Path("companyID") String companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //接收人@列表 不带公司ID
    @POST("api/OA/v1/AtListForMe/{sessionKey}/{timeStamp}/{token}")
    Call<MessageReceivePraise.Response> POST_RECEIVE_COMMENT_AT2(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //接收人回复列表 带公司ID
    @POST("api/OA/v1/CommentListForMe/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<MessageReceivePraise.Response> POST_RECEIVE_COMMENT_REPLY(@Path("sessionKey") String sessionKey, @Path("companyID") String companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //接收人回复列表 不带公司ID
    @POST("api/OA/v1/CommentListForMe/{sessionKey}/{timeStamp}/{token}")
    Call<MessageReceivePraise.Response> POST_RECEIVE_COMMENT_REPLY2(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //接收人赞列表 带公司ID
    @POST("api/OA/v1/PraiseListForMe/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<MessageReceivePraise.Response> POST_RECEIVE_PRIASE(@Path("sessionKey") String sessionKey, @Path("companyID") String companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //接收人赞列表 不带公司ID
    @POST("api/OA/v1/PraiseListForMe/{sessionKey}/{timeStamp}/{token}")
    Call<MessageReceivePraise.Response> POST_RECEIVE_PRIASE2(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //进程日志
    @POST("api/IC/v1/RecordList/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<RecordList.Response> POST_RECORDLIST(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //报表
    @POST("api/Query/v1/ReportData/{sessionKey}/{companyID}/{reportID}/{queryID}/{currentPage}/{timeStamp}/{token}")
    Call<ReportQuery.Response> POST_REPORT_DATA(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("reportID") String reportID, @Path("queryID") String queryID, @Path("currentPage") int currentPage, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //保存备注信息
    @POST("api/IC/v1/SaveRemark/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<SaveRemark.Response> POST_SAVERE_MARK(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //新增代理商
    @POST("api/MobilePay/v1/SaveAgentInfo/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostSaveAgentInfo.Response> POST_SAVE_AGENTINFO(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //保存名片信息
    @POST("api/IC/v1/SaveBusinessCard/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<BusinessCardSaveBean.Response> POST_SAVE_BUSINESS_CARD(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //保存渠道
    @POST("api/fm/v1/SaveChannel/{sessionKey}/{timeStamp}/{token}")
    Call<SaveChannel.Response> POST_SAVE_CHANNEL(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //渠道正文保存
    @POST("api/fm/v1/SaveChannelContent/{sessionKey}/{timeStamp}/{token}")
    Call<SaveChannelContent.Response> POST_SAVE_CHANNELCONTENT(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //渠道日志保存
    @POST("api/fm/v1/SaveChannelLog/{sessionKey}/{timeStamp}/{token}")
    Call<SaveChannelLog.Response> POST_SAVE_CHANNELLOG(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);


    //新增商户信息
    @POST("api/MobilePay/v1/SaveMerchantInfo/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostSaveMerchantInfo.Response> POST_SAVE_MERCHANT_INFO(@Path("sessionKey") String sessionKey, @Path("cID") int cID,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token, @Body RequestBody body);

    //扫码任务详情、扫码巡店历史详情
    @POST("api/Scan/v1/LookScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskDetailList.Response> POST_SCAN_ORDER_DETAIL(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //扫码轨迹详情
    @POST("api/Scan/v1/LookScanOrderDetailLog/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskDetailLog.Response> POST_SCAN_ORDER_DETAIL_LOG(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //扫码所有任务、扫码巡店历史
    @POST("api/Scan/v1/LookScanOrderList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskList.Response> POST_SCAN_ORDER_LIST(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //OA评分
    @POST("api/OA/v1/Score/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OAScore.Response> POST_SCORE(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //积分录入
    @POST("api/Integral/v1/SaveInput/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScoreAdd.Response> POST_SCORE_ADD(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //积分兑换申请记录
    @POST("api/Integral/v1/ApplyList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScoreApplyList.Response> POST_SCORE_APPLY_LIST(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //带时间的积分类型入账排名
    @POST("api/Integral/v1/IntegralCategoryRanked/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScoreCountResponse> POST_SCORE_CATEGORY_RANKED(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //积分明细管理
    @POST("api/Integral/v1/IntegralUserDetail/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScoreDetailList.Response> POST_SCORE_DETAIL(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //积分入账记录
    @POST("api/Integral/v1/InputList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScoreInputList.Response> POST_SCORE_INPUT_LIST(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //带时间的用户积分入账排名
    @POST("api/Integral/v1/IntegralInputRanked/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScoreCountResponse> POST_SCORE_INPUT_RANKED(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //我的积分(包含类型)  带时间的
    @POST("api/Integral/v1/MyIntegral/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScoreFixedDate.Response> POST_SCORE_MY_SCORE_FIXED_DATE(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //获取积分规则列表
    @POST("api/Integral/v1/InputRuleList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScoreProject.Response> POST_SCORE_PROJECT(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //积分排名报表
    @POST("api/Integral/v1/RankedReport/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScoreRank.Response> POST_SCORE_RANK(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //带时间的用户积分排名
    @POST("api/Integral/v1/IntegralRanked/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScoreCountResponse> POST_SCORE_RANKED(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //积分日志
    @POST("api/Integral/v1/IntegralLog/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScoreRecord.Response> POST_SCORE_RECORD(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //搜索日程
    @POST("api/Schedule/v1/Search/{sessionKey}/{timeStamp}/{token}")
    Call<SearchSchedule.Response> POST_SEARCH_CALENDAR(@Path("sessionKey") String sessionKey,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token,
                                                       @Body RequestBody body);

    //获取文件类型的知识库
    @POST("api/KnowledgeBase/v1/SearchFile/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OASearchFile.Response> POST_SEARCH_FILE(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody requestBody);

    //发送验证码  注册可用
    @POST("api/UserRegister/v1/SendValidateCode")
    Call<AccountRegisterSendValidate.Response> POST_SEND_VALIDATE_CODE(@Body RequestBody requestBody);
}
