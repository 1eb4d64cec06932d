/*
 * Declares the client side of a web API as a Retrofit service interface. Each abstract method
 * pairs an HTTP verb and a relative path template with the values that fill its placeholders, an
 * optional raw RequestBody, and the response class that Retrofit's registered converter must
 * produce. A caller gets an implementation from Retrofit.create, calls a method to obtain a Call,
 * and runs it once with execute or enqueue; clone gives a fresh Call for a retry. Most templates
 * begin with a sessionKey segment and end with timeStamp and token segments, so nearly every
 * request needs these three values. The interface holds no state and imposes no call order of its
 * own.
 */
package com.selrador.mobile.frame.interfaces;

import com.selrador.mobile.module.internet.alter.AlterList;
import com.selrador.mobile.module.internet.company.CompanyCashDel;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkDetailDel;
import com.selrador.mobile.module.internet.company.CompanyDeleteRole;
import com.selrador.mobile.module.internet.company.CompanyFlagDel;
import com.selrador.mobile.module.internet.company.CompanyPartnerDel;
import com.selrador.mobile.module.internet.company.CompanyQuit;
import com.selrador.mobile.module.internet.company.CusomFieldDeleteTable;
import com.selrador.mobile.module.internet.company.DissolveCompany;
import com.selrador.mobile.module.internet.contactgroup.ContactGroupDelete;
import com.selrador.mobile.module.internet.fag.FagListDel;
import com.selrador.mobile.module.internet.fm.DeleteChannel;
import com.selrador.mobile.module.internet.fm.DeleteChannelContent;
import com.selrador.mobile.module.internet.fm.DeleteChannelContent2;
import com.selrador.mobile.module.internet.iconLibrary.IconDelete;
import com.selrador.mobile.module.internet.icquery.AllAuthorizedImportCompany;
import com.selrador.mobile.module.internet.icquery.ConcernDelete;
import com.selrador.mobile.module.internet.icquery.ConcernImportCompanyList;
import com.selrador.mobile.module.internet.icquery.ConcernImportUserList;
import com.selrador.mobile.module.internet.icquery.DeleteIcShopCar;
import com.selrador.mobile.module.internet.icquery.InquiryCommonDesc;
import com.selrador.mobile.module.internet.icquery.InquiryCommonDescDel;
import com.selrador.mobile.module.internet.im.IMFriendDeleteFriend;
import com.selrador.mobile.module.internet.im.IMFriendDeleteGroup;
import com.selrador.mobile.module.internet.im.IMFriendDeleteRequest;
import com.selrador.mobile.module.internet.im.IMSyncTribeDissolution;
import com.selrador.mobile.module.internet.im.IMTribeDissolution;
import com.selrador.mobile.module.internet.im.IMTribeExit;
import com.selrador.mobile.module.internet.message.MessageAffairDelete;
import com.selrador.mobile.module.internet.oa.OADelete;
import com.selrador.mobile.module.internet.oa.OADeleteComment;
import com.selrador.mobile.module.internet.oa.OATemplateDelete;
import com.selrador.mobile.module.internet.ordertrack.DocCommentDelete;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackDelete;
import com.selrador.mobile.module.internet.pay.GetAgentInfo;
import com.selrador.mobile.module.internet.pay.GetAgentInfoByCode;
import com.selrador.mobile.module.internet.pay.GetAlipayUrl;
import com.selrador.mobile.module.internet.score.ScoreDelete;
import com.selrador.mobile.module.internet.synchro.AddressList;
import com.selrador.mobile.module.internet.target.net.TargetPlanUserDetailItemDel_Net;
import com.selrador.mobile.module.internet.target.net.TargetProgressReportDel_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitNodeDel_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitProjectDel_Net;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentDel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import com.selrador.mobile.module.internet.account.AccountCountry;
import com.selrador.mobile.module.internet.account.AccountLoginOut;
import com.selrador.mobile.module.internet.approve.ApproveOrderData;
import com.selrador.mobile.module.internet.approve.DocIsApproved;
import com.selrador.mobile.module.internet.basedata.AreaList;
import com.selrador.mobile.module.internet.company.CompanyBlack;
import com.selrador.mobile.module.internet.company.CompanyCash;
import com.selrador.mobile.module.internet.company.CompanyColleagueLink;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkCanOrder;
import com.selrador.mobile.module.internet.company.CompanyCouponList;
import com.selrador.mobile.module.internet.company.CompanyDeleteRequest;
import com.selrador.mobile.module.internet.company.CompanyGetCouponByCode;
import com.selrador.mobile.module.internet.company.CompanyInfo;
import com.selrador.mobile.module.internet.company.CompanyInfoByCode;
import com.selrador.mobile.module.internet.company.CompanyNameByCode;
import com.selrador.mobile.module.internet.company.CompanyPartner;
import com.selrador.mobile.module.internet.company.CompanyUserDetail;
import com.selrador.mobile.module.internet.company.CusomFieldTable;
import com.selrador.mobile.module.internet.company.CustomFieldTableList;
import com.selrador.mobile.module.internet.contactgroup.ContactGroupList;
import com.selrador.mobile.module.internet.crm.partner.CRMBPartnerHome;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetServiceToUserLogList;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetServiceUserList;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetSettingMenu;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetUserToService;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceSetStatus;
import com.selrador.mobile.module.internet.fm.ChannelMainList;
import com.selrador.mobile.module.internet.fm.ChannelSub;
import com.selrador.mobile.module.internet.fm.GetChannelByCode;
import com.selrador.mobile.module.internet.icquery.AuthImportStockCompany;
import com.selrador.mobile.module.internet.icquery.ConcernChange;
import com.selrador.mobile.module.internet.icquery.ConcernChangeAll;
import com.selrador.mobile.module.internet.icquery.ConcernCreate;
import com.selrador.mobile.module.internet.icquery.ConcernList;
import com.selrador.mobile.module.internet.icquery.ConcernListForMe;
import com.selrador.mobile.module.internet.oa.OAApproveOrderList;
import com.selrador.mobile.module.internet.oa.OACommentCheck;
import com.selrador.mobile.module.internet.pay.GetDftRate;
import com.selrador.mobile.module.internet.synchro.SynUser;
import com.selrador.mobile.module.internet.synchro.SynchroDeleteUser;
import com.selrador.mobile.module.internet.synchro.SynchroDept;
import com.selrador.mobile.module.internet.synchro.SynchroDeptUser;
import com.selrador.mobile.module.internet.synchro.SynchroRole;
import com.selrador.mobile.module.internet.synchro.SynchroRoleUser;
import com.selrador.mobile.module.internet.units.UnitMainBean;
import com.selrador.mobile.module.knowledge.OACollectionFile;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentBean;
import com.selrador.mobile.module.internet.account.AccountInfoGet;
import com.selrador.mobile.module.internet.account.AccountInfoGetIcon;
import com.selrador.mobile.module.internet.company.CompanyAddDept;
import com.selrador.mobile.module.internet.company.CompanyHeadUser;
import com.selrador.mobile.module.internet.company.CompanyIndstryList;
import com.selrador.mobile.module.internet.company.CompanyInvoice;
import com.selrador.mobile.module.internet.company.GetModifyRegister;
import com.selrador.mobile.module.internet.company.JoinCompany;
import com.selrador.mobile.module.internet.fag.TagList;
import com.selrador.mobile.module.internet.fm.MyChannelMain;
import com.selrador.mobile.module.internet.iconLibrary.IconList;
import com.selrador.mobile.module.internet.icquery.GetIcInquireCancel;
import com.selrador.mobile.module.internet.icquery.GetIcInquireClose;
import com.selrador.mobile.module.internet.icquery.GetIcShopCarList;
import com.selrador.mobile.module.internet.icquery.GetMyCanAuthorizedImportCompany;
import com.selrador.mobile.module.internet.im.IMFriendBlack;
import com.selrador.mobile.module.internet.im.IMFriendGroupList;
import com.selrador.mobile.module.internet.im.IMFriendInfo;
import com.selrador.mobile.module.internet.im.IMGroupChange;
import com.selrador.mobile.module.internet.im.IMInitGroupID;
import com.selrador.mobile.module.internet.im.IMTribeFile;
import com.selrador.mobile.module.internet.logistics.GetLogisticsDetail;
import com.selrador.mobile.module.internet.message.MessageMainList;
import com.selrador.mobile.module.internet.oa.MemoDoTop;
import com.selrador.mobile.module.internet.oa.MemoDoTopCancel;
import com.selrador.mobile.module.internet.oa.MemoSync;
import com.selrador.mobile.module.internet.oa.OAMarkRead;
import com.selrador.mobile.module.internet.oa.OAModuleList;
import com.selrador.mobile.module.internet.oa.WorkGrpDismiss;
import com.selrador.mobile.module.internet.oa.WorkGrpLocation;
import com.selrador.mobile.module.internet.oa.WorkMsgDocTypeList;
import com.selrador.mobile.module.internet.ordertrack.DocCommentCreate;
import com.selrador.mobile.module.internet.pay.GetLookAgentMain;
import com.selrador.mobile.module.internet.pay.GetLookTransDetailByTransCode;
import com.selrador.mobile.module.internet.pay.GetMerchantInfo;
import com.selrador.mobile.module.internet.synchro.IncSyncData;
import com.selrador.mobile.module.internet.synchro.MyImportantUser;
import com.selrador.mobile.module.internet.synchro.SynSeeDept;
import com.selrador.mobile.module.internet.synchro.SynSeeUser;
import com.selrador.mobile.module.internet.synchro.SynchroCompany;
import com.selrador.mobile.module.internet.synchro.SynchroFriends;
import com.selrador.mobile.module.internet.synchro.SynchroMobieIncrAll;
import com.selrador.mobile.module.internet.synchro.SynchroMobileForm;
import com.selrador.mobile.module.internet.synchro.SynchroMobileProject;
import com.selrador.mobile.module.internet.synchro.SynchroMobileUi;
import com.selrador.mobile.module.internet.synchro.SynchroSeeRole;
import com.selrador.mobile.module.knowledge.OALogUsers;
import com.selrador.mobile.module.knowledge.OALookFolder;
import com.selrador.mobile.oadesign.module.internet.columninfo.ColumnViewMainBean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentFormatQueryBean;
import retrofit2.http.Header;
import com.selrador.mobile.module.internet.account.AccountInfoGetLayout;
import com.selrador.mobile.module.internet.account.AccountPushConfig;
import com.selrador.mobile.module.internet.account.AccountSig;
import com.selrador.mobile.module.internet.approve.ApprovePrintTemplate;
import com.selrador.mobile.module.internet.company.CompanyFlag;
import com.selrador.mobile.module.internet.company.CompanyRequestList;
import com.selrador.mobile.module.internet.company.CompanySupperUser;
import com.selrador.mobile.module.internet.contactgroup.RecentContacts;
import com.selrador.mobile.module.internet.crm.partner.CRMRelationOrders;
import com.selrador.mobile.module.internet.icquery.GetQuotePriceDeal;
import com.selrador.mobile.module.internet.im.IMTribeDetail;
import com.selrador.mobile.module.internet.mywork.MineWorkNember;
import com.selrador.mobile.module.internet.oa.OADetail;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.module.internet.oa.OAPlatformMarkRead;
import com.selrador.mobile.module.internet.oa.OAPraise;
import com.selrador.mobile.module.internet.oa.OATemplateGet;
import com.selrador.mobile.module.internet.oa.OATemplateList;
import com.selrador.mobile.module.internet.oa.OATemplateManager;
import com.selrador.mobile.module.internet.oa.OAUserLayoutGet;
import com.selrador.mobile.module.internet.oa.WorkGrpDetail;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackDetail;
import com.selrador.mobile.module.internet.outsign.LookShiftByUserSign;
import com.selrador.mobile.module.internet.pay.GetReqStatus;
import com.selrador.mobile.module.internet.reportforms.ReportFormList;
import com.selrador.mobile.module.internet.scantask.ScanTaskClose;
import com.selrador.mobile.module.internet.scantask.ScanTaskHomeCategroy;
import com.selrador.mobile.module.internet.schedule.ReadScheduleDayItems;
import com.selrador.mobile.module.internet.score.ScoreInputListById;
import com.selrador.mobile.module.internet.score.ScoreProjectById;
import com.selrador.mobile.module.internet.score.ScoreType;
import com.selrador.mobile.module.internet.synchro.TemplateListAllCustomer;
import com.selrador.mobile.module.internet.target.net.TargetPlanUserDetail_Net;
import com.selrador.mobile.module.internet.target.net.TargetProjectLineMine_Net;
import com.selrador.mobile.module.internet.target.net.TargetSolutionChange_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitNodeData_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitProjectData_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplit_Net;
import com.selrador.mobile.module.internet.todo.PersonalTodoNotCount;
import com.selrador.mobile.module.internet.todo.TodoNotCount;
import com.selrador.mobile.module.internet.units.GroupUnitList;
import com.selrador.mobile.module.internet.updown.DownLoadBean;
import com.selrador.mobile.oadesign.module.internet.OADesignProjectMain;
import com.selrador.mobile.module.internet.account.AccountLoginEnterBack;
import com.selrador.mobile.module.internet.account.AccountUserCompanyInfo;
import com.selrador.mobile.module.internet.account.AccountUserInfo;
import com.selrador.mobile.module.internet.approve.AddCounterSign;
import com.selrador.mobile.module.internet.approve.ApproveOrder;
import com.selrador.mobile.module.internet.approve.BackPrevious;
import com.selrador.mobile.module.internet.attention.AddAttention;
import com.selrador.mobile.module.internet.attention.AddFriendAttention;
import com.selrador.mobile.module.internet.attention.AttentionRequestList;
import com.selrador.mobile.module.internet.company.CompanyAddCoupon;
import com.selrador.mobile.module.internet.company.CompanyAddRole;
import com.selrador.mobile.module.internet.company.CompanyAddUser;
import com.selrador.mobile.module.internet.company.CompanyBlackModify;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkDetail;
import com.selrador.mobile.module.internet.contactgroup.ContactGroupAddUpdate;
import com.selrador.mobile.module.internet.crm.CRMBPartnerSelectContact;
import com.selrador.mobile.module.internet.crm.partner.BPartnerRecordAddCall;
import com.selrador.mobile.module.internet.crm.partner.BPartnerRecordList;
import com.selrador.mobile.module.internet.crm.partner.CRMAddContactShareUser;
import com.selrador.mobile.module.internet.crm.partner.CRMUpdateContactOwnerCode;
import com.selrador.mobile.module.internet.crm.partner.CRMUpdatePartnerOwnerCode;
import com.selrador.mobile.module.internet.fag.FagListAdd;
import com.selrador.mobile.module.internet.icquery.AddIcShopCar;
import com.selrador.mobile.module.internet.icquery.BatchImportItems;
import com.selrador.mobile.module.internet.icquery.ICQueryBaseData;
import com.selrador.mobile.module.internet.icquery.InquiryCommonDescAdd;
import com.selrador.mobile.module.internet.im.IMFriendNew;
import com.selrador.mobile.module.internet.im.IMTribeAdd;
import com.selrador.mobile.module.internet.im.IMTribeFileSend;
import com.selrador.mobile.module.internet.im.TimUserAddGroup;
import com.selrador.mobile.module.internet.mywork.GetUserAuths;
import com.selrador.mobile.module.internet.mywork.GetUserInfo;
import com.selrador.mobile.module.internet.netlog.NetLogUp;
import com.selrador.mobile.module.internet.oa.OAAddTag;
import com.selrador.mobile.module.internet.oa.WorkGrpQuit;
import com.selrador.mobile.module.internet.oa.WorkGrpUserNotify;
import com.selrador.mobile.module.internet.outsign.AddShiftRecord;
import com.selrador.mobile.module.internet.outsign.AddShiftRecordRemark;
import com.selrador.mobile.module.internet.pay.PostAgentAddMerchant;
import com.selrador.mobile.module.internet.pay.PostAlipayMicropay;
import com.selrador.mobile.module.internet.pay.PostWechatOrder;
import com.selrador.mobile.module.internet.scantask.ScanTaskAddDetail;
import com.selrador.mobile.module.internet.scantask.ScanTaskAddDetailLog;
import com.selrador.mobile.module.knowledge.OAUserLog;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentAdd;
import com.selrador.mobile.module.internet.account.AccountInfoModifyPwd;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.module.internet.account.AccountRegisterChangPassword;
import com.selrador.mobile.module.internet.account.AccountRegisterChangerUserName;
import com.selrador.mobile.module.internet.account.AccountRegisterCheckVailidate;
import com.selrador.mobile.module.internet.account.ChangeMobilePhone;
import com.selrador.mobile.module.internet.account.CheckPassword;
import com.selrador.mobile.module.internet.approve.Create;
import com.selrador.mobile.module.internet.attention.AttentionList;
import com.selrador.mobile.module.internet.attention.CancelAttention;
import com.selrador.mobile.module.internet.company.CompanyCashModify;
import com.selrador.mobile.module.internet.company.CompanyChild;
import com.selrador.mobile.module.internet.company.CompanyCreate;
import com.selrador.mobile.module.internet.company.CompanyDeleteDeptUser;
import com.selrador.mobile.module.internet.company.CompanyDeleteRoleUser;
import com.selrador.mobile.module.internet.company.CompanyFlagModify;
import com.selrador.mobile.module.internet.company.CompanyPartnerModify;
import com.selrador.mobile.module.internet.company.CusomFieldSaveField;
import com.selrador.mobile.module.internet.crm.CRMClientHomeList;
import com.selrador.mobile.module.internet.crm.CRMContactHomeList;
import com.selrador.mobile.module.internet.crm.partner.BPartnerRecordSaveRemark;
import com.selrador.mobile.module.internet.crm.partner.CRMClientNearby;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetUserToServiceLogList;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceSaveUserAndServiceLog;
import com.selrador.mobile.module.internet.fm.ChannelContentList;
import com.selrador.mobile.module.internet.fm.ChannelDownLoadList;
import com.selrador.mobile.module.internet.fm.ChannelList;
import com.selrador.mobile.module.internet.fm.ChannelList2;
import com.selrador.mobile.module.internet.fm.ChannelLogList;
import com.selrador.mobile.module.internet.fm.ChannelSubMeList;
import com.selrador.mobile.module.internet.fm.ChannelUploadList;
import com.selrador.mobile.module.internet.icquery.CallAddRecord;
import com.selrador.mobile.module.internet.icquery.ConcernCheckPhone;
import com.selrador.mobile.module.internet.icquery.ConcernCreateCompany;
import com.selrador.mobile.module.internet.icquery.DeleteIcShopCarList;
import com.selrador.mobile.module.internet.icquery.PostICCreateRemind;
import com.selrador.mobile.module.internet.im.IMCreateUserImgUrl;
import com.selrador.mobile.module.internet.im.IMSyncTribeCreate;
import com.selrador.mobile.module.internet.im.IMTribeBuilder;
import com.selrador.mobile.module.internet.oa.OAChangeSixEventStata;
import com.selrador.mobile.module.internet.oa.OACreateRemind;
import com.selrador.mobile.module.internet.oa.OADeleteTag;
import com.selrador.mobile.module.internet.outsign.LookDayShiftStatistics;
import com.selrador.mobile.module.internet.scantask.ScanTaskCheckOrder;
import com.selrador.mobile.module.internet.scantask.ScanTaskDeleteBarCode;
import com.selrador.mobile.module.internet.scantask.ScanTaskDeleteDetail;
import com.selrador.mobile.module.internet.scantask.ScanTaskDeleteDetailLog;
import com.selrador.mobile.module.internet.todo.TodoChangeState;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentCheck;
import com.selrador.mobile.frame.fragment.msg.ui.MsgItemFragment;
import com.selrador.mobile.module.internet.account.AccountForceChangePwd;
import com.selrador.mobile.module.internet.account.AccountRegisterGetUserName;
import com.selrador.mobile.module.internet.company.CompanyDeleteDept;
import com.selrador.mobile.module.internet.company.CompanyGetDept;
import com.selrador.mobile.module.internet.company.CompanyHeadUserModify;
import com.selrador.mobile.module.internet.crm.partner.CRMDelContactShareUser;
import com.selrador.mobile.module.internet.iconLibrary.IconCreate;
import com.selrador.mobile.module.internet.iconLibrary.IconModify;
import com.selrador.mobile.module.internet.icquery.BusinessCardDetailsBean;
import com.selrador.mobile.module.internet.icquery.BusinessCardListBean;
import com.selrador.mobile.module.internet.icquery.InquiryCommonDescEdit;
import com.selrador.mobile.module.internet.icquery.InquiryCreate;
import com.selrador.mobile.module.internet.icquery.LookICContactList;
import com.selrador.mobile.module.internet.icquery.LookICItemList;
import com.selrador.mobile.module.internet.icquery.LookICReportList;
import com.selrador.mobile.module.internet.im.IMFriendGroupModify;
import com.selrador.mobile.module.internet.im.ModifyFriendInfo;
import com.selrador.mobile.module.internet.logistics.PostLogisticsItemComplete;
import com.selrador.mobile.module.internet.logistics.PostLogisticsItemConfirm;
import com.selrador.mobile.module.internet.logistics.PostLogisticsList;
import com.selrador.mobile.module.internet.message.MessageDelete;
import com.selrador.mobile.module.internet.message.MessageGroupReaded;
import com.selrador.mobile.module.internet.oa.MemoCreate;
import com.selrador.mobile.module.internet.oa.MemoDelete;
import com.selrador.mobile.module.internet.oa.WorkGrpRename;
import com.selrador.mobile.module.internet.pay.PostLookAgentProfitDayMerchantSum;
import com.selrador.mobile.module.internet.pay.PostLookAgentProfitReport;
import com.selrador.mobile.module.internet.pay.PostLookMyAgent;
import com.selrador.mobile.module.internet.pay.PostLookMyMerchant;
import com.selrador.mobile.module.internet.pay.PostLookTransDetail;
import com.selrador.mobile.module.internet.pay.PostLookTransDetailByUser;
import com.selrador.mobile.module.internet.pay.PostLookTransReport;
import com.selrador.mobile.module.internet.pay.PostMerchantConfirm;
import com.selrador.mobile.module.internet.scantask.ScanTaskGetAddOrderDetail;
import com.selrador.mobile.module.internet.schedule.DelteleCalendar;
import com.selrador.mobile.module.internet.schedule.ImportOSSchdule;
import com.selrador.mobile.module.internet.synchro.ListUserCompanyInfo;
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
import com.selrador.mobile.module.internet.oa.OAModifyRemind;
import com.selrador.mobile.module.internet.oa.OAUserLayoutSave;
import com.selrador.mobile.module.internet.oa.WorkGrpCreate;
import com.selrador.mobile.module.internet.oa.WorkGrpList;
import com.selrador.mobile.module.internet.oa.WorkGrpMsgCreate;
import com.selrador.mobile.module.internet.oa.WorkGrpMsgList;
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
import retrofit2.http.HTTP;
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
import com.selrador.mobile.module.internet.oa.OAEdit;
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
import com.selrador.mobile.module.internet.account.AccountInfoPostLayout;
import com.selrador.mobile.module.internet.account.AccountInfoUpdate;
import com.selrador.mobile.module.internet.account.AccountInfoUpdateIcon;
import com.selrador.mobile.module.internet.account.AccountRegisterAddUser;
import com.selrador.mobile.module.internet.account.UserUnRegistedAccount;
import com.selrador.mobile.module.internet.approve.TemplateList;
import com.selrador.mobile.module.internet.attention.AttentionSet;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkAdd;
import com.selrador.mobile.module.internet.company.CompanySupperUserModify;
import com.selrador.mobile.module.internet.company.CompanyUseCoupon;
import com.selrador.mobile.module.internet.crm.partner.CRMYearSummaryReport;
import com.selrador.mobile.module.internet.icquery.InquiryShare;
import com.selrador.mobile.module.internet.icquery.SetAuthImportStockCompany;
import com.selrador.mobile.module.internet.im.IMFriendAdd;
import com.selrador.mobile.module.internet.im.IMFriendBlackMod;
import com.selrador.mobile.module.internet.im.IMFriendMatch;
import com.selrador.mobile.module.internet.im.IMFriendModifyName;
import com.selrador.mobile.module.internet.im.IMFriendModifyStatus;
import com.selrador.mobile.module.internet.im.IMSyncTribeChange;
import com.selrador.mobile.module.internet.im.IMTribeList;
import com.selrador.mobile.module.internet.im.TimModGroupUrl;
import com.selrador.mobile.module.internet.logistics.PostVNListForUnConfirm;
import com.selrador.mobile.module.internet.oa.OATaskStatusChange;
import com.selrador.mobile.module.internet.oa.OATemplateCreate;
import com.selrador.mobile.module.internet.oa.OATemplateModify;
import com.selrador.mobile.module.internet.oa.OAjouralWeek;
import com.selrador.mobile.module.internet.oa.WorkGrpChangeImg;
import com.selrador.mobile.module.internet.oa.WorkGrpDelete;
import com.selrador.mobile.module.internet.oa.WorkGrpUserAdd;
import com.selrador.mobile.module.internet.outsign.LookSignMonthShiftStatistics;
import com.selrador.mobile.module.internet.outsign.UpdateShiftRecord;
import com.selrador.mobile.module.internet.pay.PostWechatMicropay;
import com.selrador.mobile.module.internet.scantask.ScanTaskUpdataDetailQty;
import com.selrador.mobile.module.internet.scantask.WhsCodeList;
import com.selrador.mobile.module.internet.target.net.TargetChart_Net;
import com.selrador.mobile.module.internet.target.net.TargetLookUp_Net;
import com.selrador.mobile.module.internet.target.net.TargetPlanCreate_Net;
import com.selrador.mobile.module.internet.target.net.TargetPlanMonthFilter_Net;
import com.selrador.mobile.module.internet.target.net.TargetPlanReport_Net;
import com.selrador.mobile.module.internet.target.net.TargetProgressReportClose_Net;
import com.selrador.mobile.module.internet.target.net.TargetProgress_Net;
import com.selrador.mobile.module.internet.target.net.TargetRank_Net;
import com.selrador.mobile.module.internet.target.net.TargetSettingList_Net;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentEdit;
import okhttp3.ResponseBody;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit backs this interface with a dynamic proxy and parses each method's annotations the
 * first time that method is invoked (unless eager validation is turned on), so a malformed
 * template surfaces at runtime, not at compile time. Placeholders are matched by name and not by
 * parameter position, which is why the Java argument order can differ from the segment order.
 * Overloads that share a name, such as GET_USER_INFO or POST_CONCERN_LIST, work because each Java
 * method is resolved separately.
 */
public interface Sap360APIService {

    // -----------------------------------------------
    // GET

    @GET("api/DataSync/v1/AddressList/{sessionKey}/{companyID}/{lastModifyTime}/{timeStamp}/{token}")
    Call<AddressList.Response> GET_ADDRESSLIST(@Path("sessionKey") String sessionKey,
                                               @Path("companyID") int csDataBase,
                                               @Path("lastModifyTime") long newKeyVavlue,
                                               @Path("timeStamp") long timeStamp,
                                               @Path("token") String token);

    /**
     * Issues a GET under the ICManage API and decodes the reply into
     * AllAuthorizedImportCompany.Response. The Java parameter is named csDataBase but fills the
     * {cID} segment, so the int the caller passes becomes that segment as decimal text. For
     * example, sessionKey "s1", csDataBase 7, timeStamp 1000 and token "t1" produce
     * api/ICManage/v1/GetAllAuthorizedImportCompany/s1/7/1000/t1, resolved against the base URL.
     * The request has no body and no query string.
     */
    @GET("api/ICManage/v1/GetAllAuthorizedImportCompany/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<AllAuthorizedImportCompany.Response> GET_ALLAUTHORIZED_IMPORTCOMPANY(@Path("sessionKey") String sessionKey,
                                                                              @Path("cID") int csDataBase,
                                                                              @Path("timeStamp") long timeStamp,
                                                                              @Path("token") String token);

    /**
     * Both cID and targetCID are plain ints, so the compiler cannot catch the two being passed the
     * wrong way round; the first int fills {cID} and the second fills {targetCID}. The path keeps
     * the upper-case API/MobilePay/V1 prefix exactly as written, because Retrofit does not change
     * the case of a template. A call with cID 3 and targetCID 9 ends in
     * .../GetAgentInfo/s1/3/9/1000/t1.
     */
    @GET("API/MobilePay/V1/GetAgentInfo/{sessionKey}/{cID}/{targetCID}/{timeStamp}/{token}")
    Call<GetAgentInfo.Response> GET_AGENTINFO(@Path("sessionKey") String sessionKey,
                                              @Path("cID") int cID,
                                              @Path("targetCID") int targetCID,
                                              @Path("timeStamp") long timeStamp,
                                              @Path("token") String token);

    @GET("API/MobilePay/V1/GetAgentInfoByCode/{sessionKey}/{cID}/{code}/{timeStamp}/{token}")
    Call<GetAgentInfoByCode.Response> GET_AGENTINFO_BY_CODE(@Path("sessionKey") String sessionKey,
                                                            @Path("cID") int cID,
                                                            @Path("code") String code,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token);

    /**
     * Needs no id beyond the caller's cID: the template has only sessionKey, cID, timeStamp and
     * token, and the GET carries no body. The Java method name and the final path segment,
     * AlipayGetImageUrl, differ in word order, so a search for the server route should use the
     * path text. The reply is decoded into GetAlipayUrl.Response.
     */
    @GET("API/MobilePay/V1/AlipayGetImageUrl/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<GetAlipayUrl.Response> GET_ALIPAY_GET_IMAGEURL(@Path("sessionKey") String sessionKey,
                                                        @Path("cID") int cID,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);

    /**
     * Lists concern-import companies under the api/IC prefix, not api/ICManage like the
     * authorized-import calls just above. As elsewhere, the parameter named csDataBase fills
     * {cID}. GET_ALL_CONCERNIMPORT_COMPANYLIST_CODE below narrows the same data to one company's
     * users by adding a {code} segment.
     */
    @GET("api/IC/v1/ConcernImportCompanyList/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<ConcernImportCompanyList.Response> GET_ALL_CONCERNIMPORT_COMPANYLIST(@Path("sessionKey") String sessionKey,
                                                                              @Path("cID") int csDataBase,
                                                                              @Path("timeStamp") long timeStamp,
                                                                              @Path("token") String token);

    /**
     * Adds a {code} segment to the concern-import route and reaches ConcernImportCompanyUserList,
     * which returns ConcernImportUserList.Response rather than the company list type. Here code is
     * an int, while most ids in this interface are longs, so values above 2147483647 cannot be
     * passed through this method. With csDataBase 4 and code 12 the path reads
     * api/IC/v1/ConcernImportCompanyUserList/s1/4/12/1000/t1.
     */
    @GET("api/IC/v1/ConcernImportCompanyUserList/{sessionKey}/{cID}/{code}/{timeStamp}/{token}")
    Call<ConcernImportUserList.Response> GET_ALL_CONCERNIMPORT_COMPANYLIST_CODE(@Path("sessionKey") String sessionKey,
                                                                                @Path("cID") int csDataBase,
                                                                                @Path("code") int code,
                                                                                @Path("timeStamp") long timeStamp,
                                                                                @Path("token") String token);

    /**
     * Reads the full list of common description lines under api/ICManage/V1/GetCommonDesc. The
     * AddCommonDesc, ModifyCommonDesc and DeleteCommonDesc routes further down share the V1 prefix
     * and the cID segment, so a list read here reflects the effect of those calls once the server
     * has applied them. No paging segment exists; the whole list comes back in one
     * InquiryCommonDesc.Response.
     */
    @GET("api/ICManage/V1/GetCommonDesc/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<InquiryCommonDesc.Response> GET_ALL_INQUIRY_DESC(@Path("sessionKey") String sessionKey,
                                                          @Path("cID") int csDataBase,
                                                          @Path("timeStamp") long timeStamp,
                                                          @Path("token") String token);

    // -----------------------------------------------
    // DELETE

    @DELETE("API/Alter/V1/Delete/{sessionKey}/{companyID}/{code}/{timeStamp}/{token}")
    Call<AlterList.ResponseDelete> DELETE_ALTER(@Path("sessionKey") String sessionKey,
                                                @Path("companyID") int csDataBase,
                                                @Path("code") long code,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    /**
     * Uses the ExpType resource path with an extra {code} segment and the DELETE verb.
     * GET_CASH_EXPTYPE uses the same path without code to list entries, and POST_CASH_EXPTYPE
     * sends a body to the bare path, so the verb and the segment count together select the
     * operation. For example, companyID 12 and code 88 give DELETE
     * api/Company/v1/ExpType/s1/12/88/1000/t1.
     */
    @DELETE("api/Company/v1/ExpType/{sessionKey}/{companyID}/{code}/{timeStamp}/{token}")
    Call<CompanyCashDel.Response> DELETE_CASH(@Path("sessionKey") String sessionKey,
                                              @Path("companyID") int companyID,
                                              @Path("code") long code,
                                              @Path("timeStamp") long timeStamp,
                                              @Path("token") String token);

    /**
     * Takes no company id: the channel is named only by its long code after the sessionKey. The
     * request has no body, and the reply type DeleteChannel.Response carries whatever status the
     * server returns. Related reads such as GET_CHANNELBYCODE take the same code value.
     */
    @DELETE("api/fm/v1/DeleteChannel/{sessionKey}/{code}/{timeStamp}/{token}")
    Call<DeleteChannel.Response> DELETE_CHANNEL(@Path("sessionKey") String sessionKey,
                                                @Path("code") long code,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    /**
     * Shares the DeleteChannelContent route with DELETE_CHANNE_LCONTENT2 below, but sends four
     * segments after the route (sessionKey, code, timeStamp, token) where the other sends five.
     * The server can tell the two apart only by segment count, so dropping or adding a placeholder
     * here would send the request to the other form.
     */
    @DELETE("api/fm/v1/DeleteChannelContent/{sessionKey}/{code}/{timeStamp}/{token}")
    Call<DeleteChannelContent.Response> DELETE_CHANNELCONTENT(@Path("sessionKey") String sessionKey,
                                                              @Path("code") long code,
                                                              @Path("timeStamp") long timeStamp,
                                                              @Path("token") String token);

    /**
     * Adds an int optType between the episode code and timeStamp, which makes five segments after
     * DeleteChannelContent. For example, episodeCode 40 and optType 2 give
     * DeleteChannelContent/s1/40/2/1000/t1. The optType value is passed through unchanged; its
     * meaning is defined by the server. The reply decodes into a separate
     * DeleteChannelContent2.Response type.
     */
    @DELETE("api/fm/v1/DeleteChannelContent/{sessionKey}/{episodeCode}/{optType}/{timeStamp}/{token}")
    Call<DeleteChannelContent2.Response> DELETE_CHANNE_LCONTENT2(@Path("sessionKey") String sessionKey,
                                                                 @Path("episodeCode") long episodeCode,
                                                                 @Path("optType") int optType,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token);

    /**
     * DELETE on the PartnerGroup path, with the group's long code in the slot where
     * GET_CLIENT_OR_PARTNER_GROUP puts its int type. For example, GET
     * .../PartnerGroup/s1/12/1/1000/t1 lists groups of type 1, while DELETE
     * .../PartnerGroup/s1/12/99/1000/t1 removes group 99. Only the HTTP verb separates the two
     * shapes, so the annotation must not be changed carelessly.
     */
    @DELETE("api/Company/v1/PartnerGroup/{sessionKey}/{companyID}/{code}/{timeStamp}/{token}")
    Call<CompanyPartnerDel.Response> DELETE_CLIENT_OR_PARTNER_GROUP(@Path("sessionKey") String sessionKey,
                                                                    @Path("companyID") int companyID,
                                                                    @Path("code") long code,
                                                                    @Path("timeStamp") long timeStamp,
                                                                    @Path("token") String token);

    /**
     * Removes one tag by appending its long tagID to the company Tag path. POST_COMPANY_TAG sends
     * a body to the same path without tagID, and GET_TAGLIST reads from a separate TagList route.
     * The request carries no body, so everything the server needs must be in the five path values.
     */
    @DELETE("api/Company/v1/Tag/{sessionKey}/{companyID}/{tagID}/{timeStamp}/{token}")
    Call<CompanyFlagDel.Response> DELETE_COMPANY_TAG(@Path("sessionKey") String sessionKey,
                                                     @Path("companyID") int companyID,
                                                     @Path("tagID") long tagID,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token);

    /**
     * Undoes a concern relation named by three ids: the caller's cID (from the csDataBase
     * parameter), the target company as an int and the target user as a long. GET_CONCERN_CREATE
     * builds the relation from the same three values in the same order, so the values used at
     * creation are the ones to pass here. The route is ConcernDelete under api/IC/v1.
     */
    @DELETE("api/IC/v1/ConcernDelete/{sessionKey}/{cID}/{targetCompanyID}/{targetUser}/{timeStamp}/{token}")
    Call<ConcernDelete.Response> DELETE_CONCERN_DELETE(@Path("sessionKey") String sessionKey,
                                                       @Path("cID") int csDataBase,
                                                       @Path("targetCompanyID") int targetCompanyID,
                                                       @Path("targetUser") long targetUser,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token);

    /**
     * The path is spelled with a lower-case usercompany, while GET_CONTACT_GROUP_LIST and
     * POST_ADD_UPDATE_CONTACT_GROUP use UserCompany. Retrofit sends each template as written, so
     * any case-sensitive routing on the server sees different strings. The group is named by a
     * long groupCode in the segment after companyID.
     */
    @DELETE("api/usercompany/v1/ContactGroup/{sessionKey}/{companyID}/{groupCode}/{timeStamp}/{token}")
    Call<ContactGroupDelete.Response> DELETE_CONTACT_GROUP(@Path("sessionKey") String sessionKey,
                                                           @Path("companyID") int companyID,
                                                           @Path("groupCode") long groupCode,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);

    /**
     * Two String segments name the field: tableName, then fieldID. Both are percent-encoded and
     * neither may be null, or Retrofit throws before sending. GET_CONTACT_TABLE_FIELD_LIST and
     * POST_CONTACT_SAVE_TABLE_FIELD take the same tableName segment, so the table name read from
     * the list is the value to pass back here.
     */
    @DELETE("api/CusomField/v1/DeleteTableField/{sessionKey}/{companyID}/{tableName}/{fieldID}/{timeStamp}/{token}")
    Call<CusomFieldDeleteTable.Response> DELETE_CONTACT_TABLE_FIELD(@Path("sessionKey") String sessionKey,
                                                                    @Path("companyID") int companyID,
                                                                    @Path("tableName") String tableName,
                                                                    @Path("fieldID") String fieldID,
                                                                    @Path("timeStamp") long timeStamp,
                                                                    @Path("token") String token);

    /**
     * Company-scoped form of the OA delete: companyID, an int orderType and a long docEntry fill
     * the template in that order. DELETE_PERSONAL_OA_DELETE drops the company segment and
     * DEL_PLATFORM_DELETE uses a cID segment instead; all three decode into OADelete.Response, so
     * one handler can process any of them. orderType passes through unchanged.
     */
    @DELETE("api/OA/v1/Delete/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OADelete.Response> DELETE_DELETE(@Path("sessionKey") String sessionKey,
                                          @Path("companyID") int companyID,
                                          @Path("orderType") int orderType,
                                          @Path("docEntry") long docEntry,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    /**
     * The route starts with upper-case API/ICShoppingCart/V1/Delete, and the item id fills {code}.
     * DELETE_FORM_SHOPCAR below has the same number of segments but a lower-case api prefix and an
     * {itemID} placeholder, while POST_DELETE_FORM_SHOPCAR removes by body instead of by path. For
     * example, csDataBase 3 and code 55 produce API/ICShoppingCart/V1/Delete/s1/3/55/1000/t1.
     */
    @DELETE("API/ICShoppingCart/V1/Delete/{sessionKey}/{cID}/{code}/{timeStamp}/{token}")
    Call<DeleteIcShopCar.Response> DELETE_DELETE_FORM_SHOPCAR(@Path("sessionKey") String sessionKey,
                                                               @Path("cID") int csDataBase,
                                                               @Path("code") long code,
                                                               @Path("timeStamp") long timeStamp,
                                                               @Path("token") String token);

    /**
     * Deletes one friend group, named by a long groupCode, with no company segment. The same
     * groupCode appears in GET_GROUP_SORT_MODITY and POST_MOVE_TO_GROUP, and groups come from
     * GET_GROUP_LIST. No body is sent.
     */
    @DELETE("api/UserFriend/v1/DeleteGroup/{sessionKey}/{groupCode}/{timeStamp}/{token}")
    Call<IMFriendDeleteGroup.Response> DELETE_DELETE_GROUP(@Path("sessionKey") String sessionKey,
                                                           @Path("groupCode") long groupCode,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);

    /**
     * The route is all lower case (api/company/v1/deleterole), in line with the addrole and
     * modifyrole routes used by POST_ADD_ROLE and POST_MODITY_ROLE. roleID is a long placed after
     * companyID. With companyID 12 and roleID 5 the path is
     * api/company/v1/deleterole/s1/12/5/1000/t1.
     */
    @DELETE("api/company/v1/deleterole/{sessionKey}/{companyID}/{roleID}/{timeStamp}/{token}")
    Call<CompanyDeleteRole.Response> DELETE_DELETE_ROLE(@Path("sessionKey") String sessionKey,
                                                        @Path("companyID") int companyID,
                                                        @Path("roleID") long roleID,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);

    /**
     * Both delUser and delLinkUser are longs, so swapping them compiles but names a different
     * link. The first long fills {delUser} and the second fills {delLinkUser}, in template order.
     * POST_SET_USER_LINK_COLLEAGUE creates links with a {setUser} segment and a body, and
     * GET_USER_LINK_COLLEAGUE_LIST reads them.
     */
    @DELETE("api/Company/v1/DeleteUserLinkColleague/{sessionKey}/{companyID}/{delUser}/{delLinkUser}/{timeStamp}/{token}")
    Call<CompanyColleagueLinkDetailDel.Response> DELETE_DELETE_USER_LINK_COLLEAGUE(@Path("sessionKey") String sessionKey,
                                                                                   @Path("companyID") int companyID,
                                                                                   @Path("delUser") long delUser,
                                                                                   @Path("delLinkUser") long delLinkUser,
                                                                                   @Path("timeStamp") long timeStamp,
                                                                                   @Path("token") String token);

    @GET("api/Discussion/v1/Dissolution/{sessionKey}/{docEntry}/{timeStamp}/{token}")
    Call<IMTribeDissolution.Response> DELETE_DISCUSSION(@Path("sessionKey") String sessionKey,
                                                        @Path("docEntry") String docEntry,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);

    /**
     * Carries only the caller's cID (from csDataBase) and no target id, so the company acted on is
     * the one in that segment. The route is spelled api/company/v1/Dissolution with a lower-case
     * company. The reply decodes into DissolveCompany.Response.
     */
    @DELETE("api/company/v1/Dissolution/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<DissolveCompany.Response> DELETE_DISSOLVE_COMPANY(@Path("sessionKey") String sessionKey,
                                                           @Path("cID") int csDataBase,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);

    /**
     * formID and docEntry are both Strings, and each is percent-encoded into its own segment.
     * GET_DOCUMENT_DATA and POST_UPDATE_DOCUMENT take the same two values in the same order, while
     * POST_ADD_DOCUMENT has only formID because the server assigns the entry. For example, formID
     * "F1" and docEntry "77" give api/Document/v1/Delete/s1/12/F1/77/1000/t1.
     */
    @DELETE("api/Document/v1/Delete/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}")
    Call<OADocumentDel.Response> DELETE_DOCUMENT(@Path("sessionKey") String sessionKey,
                                                 @Path("companyID") int csDataBase,
                                                 @Path("formID") String formID,
                                                 @Path("docEntry") String docEntry,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token);

    /**
     * Removes one comment by its long code alone, with no company or document segment. Comments
     * are created by POST_DOC_COMMENT_CREATE and listed by the GET_MESSAGE_SERVER_CODE_MAINTAIN
     * methods, which read from the DocComment List route. No body is sent.
     */
    @DELETE("api/DocComment/v1/Delete/{sessionKey}/{code}/{timeStamp}/{token}")
    Call<DocCommentDelete.Response> DELETE_DOC_COMMENT_DELETE(@Path("sessionKey") String sessionKey,
                                                              @Path("code") long code,
                                                              @Path("timeStamp") long timeStamp,
                                                              @Path("token") String token);

    /**
     * Removes one user from a discussion: docEntry is a String and userSign a long. The template
     * puts docEntry first, so the call reads ExitUser/s1/{docEntry}/{userSign}/1000/t1. The reply
     * decodes into IMTribeExit.Response.
     */
    @DELETE("api/Discussion/v1/ExitUser/{sessionKey}/{docEntry}/{userSign}/{timeStamp}/{token}")
    Call<IMTribeExit.Response> DELETE_EXIT_USER(@Path("sessionKey") String sessionKey,
                                                @Path("docEntry") String docEntry,
                                                @Path("userSign") long userSign,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    /**
     * Same segment count as DELETE_DELETE_FORM_SHOPCAR, but with a lower-case api prefix and an
     * {itemID} placeholder. With csDataBase 3 and itemID 55 the path is
     * api/ICShoppingCart/V1/Delete/s1/3/55/1000/t1, so the two methods differ only in the case of
     * the first segment. Both decode into DeleteIcShopCar.Response.
     */
    @DELETE("api/ICShoppingCart/V1/Delete/{sessionKey}/{cID}/{itemID}/{timeStamp}/{token}")
    Call<DeleteIcShopCar.Response> DELETE_FORM_SHOPCAR(@Path("sessionKey") String sessionKey,
                                                       @Path("cID") int csDataBase,
                                                       @Path("itemID") long itemID,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token);

    /**
     * Unusually, the long iconID comes before the int cID in the path; most routes here put the
     * company id right after sessionKey. POST_ICONLIBRARY_MODIFY uses the same iconID-then-cID
     * order. For example, iconID 300 and cID 7 give api/IconLibrary/v1/Delete/s1/300/7/1000/t1.
     */
    @DELETE("api/IconLibrary/v1/Delete/{sessionKey}/{iconID}/{cID}/{timeStamp}/{token}")
    Call<IconDelete.Response> DELETE_ICONLIBRARY_DELETE(@Path("sessionKey") String sessionKey,
                                                        @Path("iconID") long iconID,
                                                        @Path("cID") int csDataBase,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);

    /**
     * The int parameter is named code in Java but fills the {lineNum} placeholder, so callers pass
     * the line number of the description. csDataBase fills {cID}. It pairs with
     * GET_ALL_INQUIRY_DESC, which lists the lines that this call removes.
     */
    @DELETE("api/ICManage/V1/DeleteCommonDesc/{sessionKey}/{cID}/{lineNum}/{timeStamp}/{token}")
    Call<InquiryCommonDescDel.Response> DELETE_INQUIRY_DESC(@Path("sessionKey") String sessionKey,
                                                            @Path("cID") int csDataBase,
                                                            @Path("lineNum") int code,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token);

    /**
     * Removes a personal tag: the path is api/user/v1/Tag plus a long tagID, with no company
     * segment. GET_MY_FAG_LIST reads and POST_ADD_MY_FAG creates on the same base path without
     * tagID, so the verb and the extra segment choose the operation.
     */
    @DELETE("api/user/v1/Tag/{sessionKey}/{tagID}/{timeStamp}/{token}")
    Call<FagListDel.Response> DELETE_MY_FAG(@Path("sessionKey") String sessionKey,
                                            @Path("tagID") long tagID,
                                            @Path("timeStamp") long timeStamp,
                                            @Path("token") String token);

    /**
     * The target node is named by two longs: a project id, then a node code. GET_NODE_DETAIL and
     * POST_NEW_NODE use the same id-then-code pair on the TargetOpr routes, so a node read there
     * can be removed here with identical values.
     */
    @DELETE("api/TargetOpr/v1/NodeDelete/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}")
    Call<TargetSplitNodeDel_Net.Response> DELETE_NODE_DELETE(@Path("sessionKey") String sessionKey,
                                                             @Path("companyID") int companyID,
                                                             @Path("id") long id,
                                                             @Path("code") long code,
                                                             @Path("timeStamp") long timeStamp,
                                                             @Path("token") String token);

    /**
     * Company-scoped comment delete: companyID, an int orderType and a long commentID.
     * DELETE_PERSONAL_OA_DELETE_COMMENT drops companyID, and DEL_PLATFORM_DELETE_COMMENT swaps it
     * for cID; all three return OADeleteComment.Response. orderType passes through unchanged.
     */
    @DELETE("api/OA/v1/DeleteComment/{sessionKey}/{companyID}/{orderType}/{commentID}/{timeStamp}/{token}")
    Call<OADeleteComment.Response> DELETE_OA_DELETECOMMENT(@Path("sessionKey") String sessionKey,
                                                           @Path("companyID") int companyID,
                                                           @Path("orderType") int orderType,
                                                           @Path("commentID") long commentID,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);

    /**
     * Puts cID before docEntry. GET_ORDER_TRACK_DETAIL reverses that order (docEntry, then
     * currCompanyID), so code moved between the two must not keep the same argument order. With
     * csDataBase 3 and docEntry 41 the path is api/OrderTrack/v1/Delete/s1/3/41/1000/t1.
     */
    @DELETE("api/OrderTrack/v1/Delete/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}")
    Call<OrderTrackDelete.Response> DELETE_ORDER_TRACK_DELETE(@Path("sessionKey") String sessionKey,
                                                              @Path("cID") int csDataBase,
                                                              @Path("docEntry") long docEntry,
                                                              @Path("timeStamp") long timeStamp,
                                                              @Path("token") String token);

    /**
     * The route segment is spelled PersonaDelete and has no company segment, only an int orderType
     * and a long docEntry. It decodes into the same OADelete.Response as the company and platform
     * deletes. For example, orderType 2 and docEntry 9 give
     * api/OA/v1/PersonaDelete/s1/2/9/1000/t1.
     */
    @DELETE("api/OA/v1/PersonaDelete/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OADelete.Response> DELETE_PERSONAL_OA_DELETE(@Path("sessionKey") String sessionKey,
                                                      @Path("orderType") int orderType,
                                                      @Path("docEntry") long docEntry,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token);

    /**
     * Personal variant of the comment delete, again on a Persona-prefixed route without a company
     * segment. orderType comes before commentID, the same order as in the company and platform
     * variants.
     */
    @DELETE("api/OA/v1/PersonaDeleteComment/{sessionKey}/{orderType}/{commentID}/{timeStamp}/{token}")
    Call<OADeleteComment.Response> DELETE_PERSONAL_OA_DELETE_COMMENT(@Path("sessionKey") String sessionKey,
                                                                     @Path("orderType") int orderType,
                                                                     @Path("commentID") long commentID,
                                                                     @Path("timeStamp") long timeStamp,
                                                                     @Path("token") String token);

    /**
     * Removes the user named by delUser from the company in companyID. The user id is a long and
     * the company an int, so the compiler catches a swap here. No body is sent, and the reply
     * decodes into CompanyQuit.Response.
     */
    @DELETE("api/Company/v1/QuitCompany/{sessionKey}/{companyID}/{delUser}/{timeStamp}/{token}")
    Call<CompanyQuit.Response> DELETE_QUIT_COMPANY(@Path("sessionKey") String sessionKey,
                                                   @Path("companyID") int companyID,
                                                   @Path("delUser") long delUser,
                                                   @Path("timeStamp") long timeStamp,
                                                   @Path("token") String token);

    /**
     * Deletes one integral input entry by its long id. GET_SCORE_INPUT_LIST_BY_ID reads the same
     * id, and POST_SCORE_INPUT_LIST lists the entries, so ids come from that list. The route is
     * Integral DeleteInput, whatever the method name says.
     */
    @DELETE("api/Integral/v1/DeleteInput/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<ScoreDelete.Response> DELETE_SCORE_LIST(@Path("sessionKey") String sessionKey,
                                                 @Path("companyID") int companyID,
                                                 @Path("id") long id,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token);

    /**
     * Removes one plan row under a target: id picks the target and code the row, both longs. The
     * template uses {code} here, while the detail call GET_SUBTASK_DETAIL names the same kind of
     * value {subTaskCode}; only the placeholder name differs, not the position.
     */
    @DELETE("api/TargetOpr/v1/SubTaskPlanDelete/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}")
    Call<TargetPlanUserDetailItemDel_Net.Response> DELETE_SUBTASK_PLAN(@Path("sessionKey") String sessionKey,
                                                                       @Path("companyID") int companyID,
                                                                       @Path("id") long id,
                                                                       @Path("code") long code,
                                                                       @Path("timeStamp") long timeStamp,
                                                                       @Path("token") String token);

    /**
     * Takes four longs in a row, so the argument order is the main hazard. The values land as id,
     * subTaskCode, commentCode, reportCode. For example, 5, 6, 7 and 8 give
     * SubTaskReportDelete/s1/12/5/6/7/8/1000/t1, and passing commentCode and reportCode the other
     * way round compiles but names another report.
     */
    @DELETE("api/TargetOpr/v1/SubTaskReportDelete/{sessionKey}/{companyID}/{id}/{subTaskCode}/{commentCode}/{reportCode}/{timeStamp}/{token}")
    Call<TargetProgressReportDel_Net.Response> DELETE_SUBTASK_REPORT(@Path("sessionKey") String sessionKey,
                                                                     @Path("companyID") int companyID,
                                                                     @Path("id") long id,
                                                                     @Path("subTaskCode") long subTaskCode,
                                                                     @Path("commentCode") long commentCode,
                                                                     @Path("reportCode") long reportCode,
                                                                     @Path("timeStamp") long timeStamp,
                                                                     @Path("token") String token);

    /**
     * A true DELETE on the SyncDissolution route, with docEntry as a String. Apart from the route
     * name and the verb it has the same segment shape as DELETE_DISCUSSION, which goes out as a
     * GET on Dissolution. The reply decodes into IMSyncTribeDissolution.Response.
     */
    @DELETE("api/Discussion/v1/SyncDissolution/{sessionKey}/{docEntry}/{timeStamp}/{token}")
    Call<IMSyncTribeDissolution.Response> DELETE_SYNC_DISCUSSION(@Path("sessionKey") String sessionKey,
                                                                 @Path("docEntry") String docEntry,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token);

    /**
     * Removes a whole target project by its long id. GET_PROJECT_DETAIL reads the same id, and
     * POST_NEW_PROJECT submits with it, on sibling TargetOpr routes.
     */
    @DELETE("api/TargetOpr/v1/Delete/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<TargetSplitProjectDel_Net.Response> DELETE_TARGET_PROJECT(@Path("sessionKey") String sessionKey,
                                                                   @Path("companyID") int companyID,
                                                                   @Path("id") long id,
                                                                   @Path("timeStamp") long timeStamp,
                                                                   @Path("token") String token);

    /**
     * Deletes an OA template by its long templateID. GET_TEMPLATEGET and POST_TEMPLATE_MODIFY
     * address the same template with the same id in the same position.
     */
    @DELETE("api/OA/v1/TemplateDelete/{sessionKey}/{companyID}/{templateID}/{timeStamp}/{token}")
    Call<OATemplateDelete.Response> DELETE_TEMPLATEDELETE(@Path("sessionKey") String sessionKey,
                                                          @Path("companyID") int companyID,
                                                          @Path("templateID") long templateID,
                                                          @Path("timeStamp") long timeStamp,
                                                          @Path("token") String token);

    @POST("api/Message/v1/TitleDelete/{sessionKey}/{timeStamp}/{token}")
    Call<MessageAffairDelete.Response> DELETE_TITLE_DELETE(@Path("sessionKey") String sessionKey,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token,
                                                           @Body RequestBody body);

    /**
     * The long parameter is named code in Java but fills the {friendUser} placeholder. No company
     * segment exists, because friendships here are per user. The reply decodes into
     * IMFriendDeleteFriend.Response.
     */
    @DELETE("api/UserFriend/v1/DeleteFriend/{sessionKey}/{friendUser}/{timeStamp}/{token}")
    Call<IMFriendDeleteFriend.Response> DELETE_USER_FRIEND_DELETE_FRIEND(@Path("sessionKey") String sessionKey,
                                                                         @Path("friendUser") long code,
                                                                         @Path("timeStamp") long timeStamp,
                                                                         @Path("token") String token);

    /**
     * Removes a pending friend request; the long parameter code fills {requestUser}. The path has
     * sessionKey, requestUser, timeStamp and token and no body. The reply decodes into
     * IMFriendDeleteRequest.Response.
     */
    @DELETE(" api/UserFriend/v1/DeleteRequest/{sessionKey}/{requestUser}/{timeStamp}/{token}")
    Call<IMFriendDeleteRequest.Response> DELETE_USER_FRIEND_DELETE_REQUEST(@Path("sessionKey") String sessionKey,
                                                                           @Path("requestUser") long code,
                                                                           @Path("timeStamp") long timeStamp,
                                                                           @Path("token") String token);

    /**
     * Platform form of the OA delete, identified by cID (from csDataBase), an int orderType and a
     * long docEntry on the PlatformDelete route. It returns the same OADelete.Response as
     * DELETE_DELETE and DELETE_PERSONAL_OA_DELETE.
     */
    @DELETE("api/OA/v1/PlatformDelete/{sessionKey}/{cID}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OADelete.Response> DEL_PLATFORM_DELETE(@Path("sessionKey") String sessionKey,
                                                @Path("cID") int csDataBase,
                                                @Path("orderType") int orderType,
                                                @Path("docEntry") long docEntry,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    /**
     * Platform form of the comment delete on the PlatformDeleteComment route. Segment order is
     * cID, orderType, commentID, which matches the company and personal variants once the scope
     * segment is set aside.
     */
    @DELETE("api/OA/v1/PlatformDeleteComment/{sessionKey}/{cID}/{orderType}/{commentID}/{timeStamp}/{token}")
    Call<OADeleteComment.Response> DEL_PLATFORM_DELETE_COMMENT(@Path("sessionKey") String sessionKey,
                                                               @Path("cID") int csDataBase,
                                                               @Path("orderType") int orderType,
                                                               @Path("commentID") long commentID,
                                                               @Path("timeStamp") long timeStamp,
                                                               @Path("token") String token);

    // ----- from Sap360APIService.2.java -----



  /**
     * 获取所有单位信息
     *
     */
    @GET("api/UnitOpr/v1/AllUnitInfo/{SessionKey}/{CompanyID}/{LastTime}/{TimeStamp}/{token}")
    Call<UnitMainBean.Response> GET_ALL_UNNIT_INFO(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") int CompanyID,
    @Path("LastTime") long LastTime,
    @Path("TimeStamp") long TimeStamp,
    @Path("token") String token);
    /**
     * 标记消息已读
     *
     */
    @GET("API/Alter/V1/MarkRead/{SessionKey}/{CompanyID}/{Code}/{TimeStamp}/{Token}")
    Call<AlterList.ResponseRemark> GET_ALTER_ALREAY(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") int CompanyID,
    @Path("Code") long Code,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 获取消息列表
     *
     */
    @GET("API/Alter/V1/List/{SessionKey}/{CompanyID}/{CurrentPage}/{PageSize}/{TimeStamp}/{Token}")
    Call<AlterList.Response> GET_ALTER_LIST(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") int CompanyID,
    @Path("CurrentPage") int CurrentPage,
    @Path("PageSize") int PageSize,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 获取单据详情(单据审批)
     *
     */
    @GET("api/Approve/v1/ApproveOrderData/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<ApproveOrderData.Response> GET_APPROVE_ORDER_DATA(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("docEntry") long docEntry,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取单据详情(单据审批)
     *
     */
    @GET("api/Approve/v1/ApproveOrderDataEx/{SessionKey}/{CompanyID}/{DocEntry}/{ReportID}/{TimeStamp}/{Token}")
    Call<ApproveOrderData.Response> GET_APPROVE_ORDER_DATA2(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") int CompanyID,
    @Path("DocEntry") long DocEntry,
    @Path("ReportID") long ReportID,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 获取单据列表(OA审批)
     *
     */
    @GET("api/OA/v1/ApproveOrderList/{sessionKey}/{companyID}/{calcWaitCount}/{timeStamp}/{token}")
    Call<OAApproveOrderList.Response> GET_APPROVE_ORDER_LIST(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("calcWaitCount") int calcWaitCount,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 地区列表
     *
     */
    @GET("API/Platform/BaseData/V1/AreaList/{SessionKey}/{TimeStamp}/{Token}")
    Call<AreaList.Response> GET_AREA_LIST(@Path("SessionKey") String SessionKey,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 备货
     *
     */
    @GET("api/ICManage/v1/GetAuthImportStockCompany/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<AuthImportStockCompany.Response> GET_AUTHIMPORT_STOCK(@Path("sessionKey") String sessionKey,
    @Path("cID") int cID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 黑名单
     *
     */
    @GET("api/Company/v1/BlackList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyBlack.Response> GET_BLACK_LIST(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 伙伴主页
     *
     */
    @GET("api/Company/MasterData/v1/BPartnerHome/{sessionKey}/{companyID}/{cardCode}/{timeStamp}/{token}")
    Call<CRMBPartnerHome.Response> GET_BPARTNER_HOME(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("cardCode") String cardCode,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 可建关联的订单列表
     *
     */
    @GET("api/Company/v1/CanLinkOrders/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyColleagueLinkCanOrder.Response> GET_CAN_LINK_ORDERS(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取费用类型
     *
     */
    @GET("api/Company/v1/ExpType/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyCash.Response> GET_CASH_EXPTYPE(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 根据ID获取频道信息及频道分类
     *
     */
    @GET("api/fm/v1/GetChannelByCode/{SessionKey}/{Code}/{TimeStamp}/{Token}")
    Call<GetChannelByCode.Response> GET_CHANNELBYCODE(@Path("SessionKey") String SessionKey,
    @Path("Code") long Code,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 获取子频道分类
     *
     */
    @GET("api/fm/v1/ChannelSub/{SessionKey}/{ChannelCode}/{IsSub}/{TimeStamp}/{Token}")
    Call<ChannelSub.Response> GET_CHANNELSUB(@Path("SessionKey") String SessionKey,
    @Path("ChannelCode") long ChannelCode,
    @Path("IsSub") int IsSub,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 用户频道分类
     *
     */
    @GET("api/fm/v1/UserMain/{SessionKey}/{UserSign}/{TimeStamp}/{Token}")
    Call<ChannelMainList.Response> GET_CHANNEL_MAIN(@Path("SessionKey") String SessionKey,
    @Path("UserSign") long UserSign,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 客户或伙伴分组列表
     *
     */
    @GET("api/Company/v1/PartnerGroup/{sessionKey}/{companyID}/{type}/{timeStamp}/{token}")
    Call<CompanyPartner.Response> GET_CLIENT_OR_PARTNER_GROUP(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("type") int type,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取同事详细信息
     *
     */
    @GET("api/UserCompany/v1/ColleagueDetail/{sessionKey}/{companyID}/{targetUser}/{timeStamp}/{token}")
    Call<CompanyUserDetail.Response> GET_COLLEAGUE_DETAIL(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("targetUser") long targetUser,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 用户获取关联相关人员
     *
     */
    @GET("api/Company/v1/UserSetLinkList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyColleagueLink.Response> GET_COLLEAGUE_LINKLIST(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 收藏文件
     *
     */
    @GET("api/KnowledgeBase/v1/CollectionFile/{SessionKey}/{CompanyID}/{FileId}/{IsCancel}/{TimeStamp}/{Token}")
    Call<OACollectionFile.Response> GET_COLLECTION_FILE(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") int CompanyID,
    @Path("FileId") long FileId,
    @Path("IsCancel") int IsCancel,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 评论验证接口
     *
     */
    @GET("api/OA/v1/CommentCheck/{SessionKey}/{CompanyID}/{FormID}/{DocEntry}/{TimeStamp}/{Token}")
    Call<OACommentCheck.Response> GET_COMMENT_CHECK(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") int CompanyID,
    @Path("FormID") String FormID,
    @Path("DocEntry") String DocEntry,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 单位优惠券列表
     *
     */
    @GET("api/Coupon/v1/CompanyCouponList/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<CompanyCouponList.Response> GET_COMPANY_COUPONLIST(@Path("sessionKey") String sessionKey,
    @Path("cID") int cID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取已删除用户列表
     *
     */
    @GET("api/DataSync/v1/CompanyDeletedUser/{sessionKey}/{companyID}/{currentPage}/{pageSize}/{timeStamp}/{token}")
    Call<SynchroDeleteUser.Response> GET_COMPANY_DELETE_USER(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("currentPage") int currentPage,
    @Path("pageSize") int pageSize,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 部门列表
     *
     */
    @GET("api/DataSync/v1/CompanyDept/{SessionKey}/{CompanyID}/{LastSyncTime}/{TimeStamp}/{Token}")
    Call<SynchroDept.Response> GET_COMPANY_DEPT(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") String CompanyID,
    @Path("LastSyncTime") String LastSyncTime,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 部门成员列表
     *
     */
    @GET("api/DataSync/v1/CompanyDeptUser/{SessionKey}/{CompanyID}/{LastSyncTime}/{TimeStamp}/{Token}")
    Call<SynchroDeptUser.Response> GET_COMPANY_DEPT_USER(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") String CompanyID,
    @Path("LastSyncTime") String LastSyncTime,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 获取单位信息
     *
     */
    @GET("api/company/v1/CompanyInfo/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<CompanyInfo.Response> GET_COMPANY_INFO(@Path("sessionKey") String sessionKey,
    @Path("cID") int cID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 通过单位代码获取单位信息
     *
     */
    @GET("api/company/v1/CompanyInfoByCode/{SessionKey}/{CompanyCode}/{TimeStamp}/{Token}")
    Call<CompanyInfoByCode.Response> GET_COMPANY_INFO_BY_CODE(@Path("SessionKey") String SessionKey,
    @Path("CompanyCode") String CompanyCode,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 通过单位代码获取单位名称
     *
     */
    @GET("api/company/v1/CompanyName/{sessionKey}/{companyCode}/{timeStamp}/{token}")
    Call<CompanyNameByCode.Response> GET_COMPANY_NAME(@Path("sessionKey") String sessionKey,
    @Path("companyCode") String companyCode,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 职位列表
     *
     */
    @GET("api/DataSync/v1/CompanyRole/{SessionKey}/{CompanyID}/{LastSyncTime}/{TimeStamp}/{Token}")
    Call<SynchroRole.Response> GET_COMPANY_ROLE(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") String CompanyID,
    @Path("LastSyncTime") String LastSyncTime,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 职位成员列表
     *
     */
    @GET("api/DataSync/v1/CompanyRoleUser/{SessionKey}/{CompanyID}/{LastSyncTime}/{TimeStamp}/{Token}")
    Call<SynchroRoleUser.Response> GET_COMPANY_ROLE_USER(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") String CompanyID,
    @Path("LastSyncTime") String LastSyncTime,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 分页获取单位下的用户信息
     *
     */
    @GET("api/DataSync/v1/CompanyUser/{SessionKey}/{CompanyID}/{CurrentPage}/{PageSize}/{TimeStamp}/{Token}")
    Call<SynUser.Response> GET_COMPANY_USER(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") String CompanyID,
    @Path("CurrentPage") String CurrentPage,
    @Path("PageSize") String PageSize,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 转让关注人
     *
     */
    @GET("api/IC/v1/ConcernChange/{sessionKey}/{cID}/{nextUser}/{sourceUser}/{targetCompanyID}/{targetUser}/{timeStamp}/{token}")
    Call<ConcernChange.Response> GET_CONCERN_CHANGE(@Path("sessionKey") String sessionKey,
    @Path("cID") int cID,
    @Path("nextUser") long nextUser,
    @Path("sourceUser") long sourceUser,
    @Path("targetCompanyID") int targetCompanyID,
    @Path("targetUser") long targetUser,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 转让所有关注人
     *
     */
    @GET("api/IC/v1/ConcernChangeAll/{sessionKey}/{cID}/{nextUser}/{sourceUser}/{timeStamp}/{token}")
    Call<ConcernChangeAll.Response> GET_CONCERN_CHANGEALL(@Path("sessionKey") String sessionKey,
    @Path("cID") int cID,
    @Path("nextUser") long nextUser,
    @Path("sourceUser") long sourceUser,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 创建关注人
     *
     */
    @GET("api/IC/v1/ConcernCreate/{sessionKey}/{cID}/{targetCompanyID}/{targetUser}/{timeStamp}/{token}")
    Call<ConcernCreate.Response> GET_CONCERN_CREATE(@Path("sessionKey") String sessionKey,
    @Path("cID") int cID,
    @Path("targetCompanyID") int targetCompanyID,
    @Path("targetUser") long targetUser,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取关注人列表
     *
     */
    @GET("api/IC/v1/ConcernList2/{sessionKey}/{cID}/{lastModifyTime}/{timeStamp}/{token}")
    Call<ConcernList.Response> GET_CONCERN_LIST(@Path("sessionKey") String sessionKey,
    @Path("cID") int cID,
    @Path("lastModifyTime") long lastModifyTime,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取我的关注人
     *
     */
    @GET("/api/IC/v1/ConcernListForMe/{sessionKey}/{timeStamp}/{token}")
    Call<ConcernListForMe.Response> GET_CONCERN_LISTFORME(@Path("sessionKey") String sessionKey,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取联系人分组
     *
     */
    @GET("api/UserCompany/v1/ContactGroup/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ContactGroupList.Response> GET_CONTACT_GROUP_LIST(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取联系人主页
     *
     */
    @GET("api/Company/MasterData/v1/ContactHome/{sessionKey}/{companyID}/{contactID}/{timeStamp}/{token}")
    Call<CRMBPartnerHome.Response> GET_CONTACT_HOME(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("contactID") long contactID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取表字段内容
     *
     */
    @GET("api/CusomField/v1/TableFieldList/{sessionKey}/{companyID}/{tableName}/{timeStamp}/{token}")
    Call<CustomFieldTableList.Response> GET_CONTACT_TABLE_FIELD_LIST(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("tableName") String tableName,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取表
     *
     */
    @GET("api/CusomField/v1/TableList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CusomFieldTable.Response> GET_CONTACT_TABLE_LIST(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取国家码列表
     *
     */
    @GET("API/General/V1/CountryCode")
    Call<AccountCountry.Response> GET_COUNTRY_CODE();
    /**
     * 根据优惠码或者ID获取优惠券
     *
     */
    @POST("api/Coupon/v1/GetCouponByCode/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<CompanyGetCouponByCode.Response> GET_COUPON_BYCODE(@Path("sessionKey") String sessionKey,
    @Path("cID") int cID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token,
    @Body RequestBody body);
    /**
     * 获取客服接待列表
     *
     */
    @GET("api/CustomerService/v1/GetServiceToUserLogList/{SessionKey}/{TimeStamp}/{Token}")
    Call<CustomerServiceGetServiceToUserLogList.Response> GET_CUSTOMER_SERVICE_GET_SERVICE_TO_USER_LOG_LIST(@Path("SessionKey") String SessionKey,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 获取客服列表
     *
     */
    @GET("api/CustomerService/v1/GetServiceUserList/{SessionKey}/{TimeStamp}/{Token}")
    Call<CustomerServiceGetServiceUserList.Response> GET_CUSTOMER_SERVICE_GET_SERVICE_USER_LIST(@Path("SessionKey") String SessionKey,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 获取客服设置栏菜单
     *
     */
    @GET("api/CustomerService/v1/GetSettingMenu/{SessionKey}/{TimeStamp}/{Token}")
    Call<CustomerServiceGetSettingMenu.Response> GET_CUSTOMER_SERVICE_GET_SETTING_MENU(@Path("SessionKey") String SessionKey,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 获取我供接待人
     *
     */
    @GET("api/CustomerService/v1/GetUserToService/{SessionKey}/{TimeStamp}/{Token}")
    Call<CustomerServiceGetUserToService.Response> GET_CUSTOMER_SERVICE_GET_USER_TO_SERVICE(@Path("SessionKey") String SessionKey,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 用户状态更改离线
     *
     */
    @GET("api/CustomerService/v1/loginOut/{sessionKey}/{timeStamp}/{token}")
    Call<AccountLoginOut.Response> GET_CUSTOMER_SERVICE_LOGOUT(@Path("sessionKey") String sessionKey,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 更改用户状态
     *
     */
    @GET("api/CustomerService/v1/SetStatus/{SessionKey}/{Status}/{TimeStamp}/{Token}")
    Call<CustomerServiceSetStatus.Response> GET_CUSTOMER_SERVICE_SET_STATUS(@Path("SessionKey") String SessionKey,
    @Path("Status") int Status,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 删除人脉请求
     *
     */
    @GET("api/Company/v1/DeleteRequest/{sessionKey}/{companyID}/{requestUser}/{inviteUser}/{timeStamp}/{token}")
    Call<CompanyDeleteRequest.Response> GET_DELETE_ERQUEST(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("requestUser") long requestUser,
    @Path("inviteUser") long inviteUser,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取默认利率
     *
     */
    @GET("API/MobilePay/V1/GetDftRate/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<GetDftRate.Response> GET_DFTRATE(@Path("sessionKey") String sessionKey,
    @Path("cID") int cID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 单据是否已审批
     *
     */
    @GET("api/Approve/v1/DocIsApproved/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}")
    Call<DocIsApproved.Response> GET_DOCISAPPROVED(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("formID") String formID,
    @Path("docEntry") String docEntry,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 文档详情
     *
     */
    @GET("api/Document/v1/GetData/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}")
    Call<OADocumentBean.Response> GET_DOCUMENT_DATA(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("formID") String formID,
    @Path("docEntry") String docEntry,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);

    // ----- from Sap360APIService.3.java -----
/**
 * Retrofit service interface: GET endpoints, each mapping a path template to a typed response call.
 */

    /**
     * 获取我的图标库
     */
    @GET("api/IconLibrary/v1/List/{sessionKey}/{cID}/{iconType}/{timeStamp}/{token}")
    Call<IconList.Response> GET_ICONLIBRARY_LIST(@Path("sessionKey") String sessionKey,
                                                 @Path("cID") int cID,
                                                 @Path("iconType") int iconType,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token);

    /**
     * 获取用户头像地址
     */
    @GET("api/User/v1/IconUrl/{sessionKey}/{userSign}/{timeStamp}/{token}")
    Call<AccountInfoGetIcon.Response> GET_ICON_URL(@Path("sessionKey") String account,
                                                   @Path("userSign") long userSign,
                                                   @Path("timeStamp") long timeStamp,
                                                   @Path("token") String token);


    /**
     * 取消询价
     */
    @GET("api/IC/v1/InquireCancel/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}")
    Call<GetIcInquireCancel.Response> GET_INQUIRE_CANCEL(@Path("sessionKey") String account,
                                                         @Path("cID") int cID,
                                                         @Path("docEntry") long docEntry,
                                                         @Path("timeStamp") long timeStamp,
                                                         @Path("token") String token);

    /**
     * 关闭询价
     */
    @GET("api/IC/v1/InquireClosed/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}")
    Call<GetIcInquireClose.Response> GET_INQUIRE_CLOSED(@Path("sessionKey") String account,
                                                        @Path("cID") int cID,
                                                        @Path("docEntry") long docEntry,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);

    /**
     * 获取購物车商品列表
     */
    @GET("api/ICShoppingCart/V1/GetAll/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<GetIcShopCarList.Response> GET_IC_SHOPCAR_LIST(@Path("sessionKey") String account,
                                                        @Path("cID") int cID,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);

    /**
     * 获取我可以授权导入的公司
     */
    @GET("api/ICManage/v1/GetMyCanAuthorizedImportCompany/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<GetMyCanAuthorizedImportCompany.Response> GET_MYCANAUTHORIZED_IMPORTCOMPANY(@Path("sessionKey") String account,
                                                                                     @Path("cID") int cID,
                                                                                     @Path("timeStamp") long timeStamp,
                                                                                     @Path("token") String token);


    /**
     * 物流——获取物流单详情
     */
    @GET("api/Logistics/v1/DetailForOptUser2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<GetLogisticsDetail.Response> GET_LOGISTICS_DETAIL(@Path("sessionKey") String account,
                                                           @Path("companyID") int companyID,
                                                           @Path("docEntry") long docEntry,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);


    /**
     * 获取我的频道主页数据
     */
    @GET("api/fm/v1/MyChannelMain/{sessionKey}/{timeStamp}/{token}")
    Call<MyChannelMain.Response> GET_MYCHANNELMAIN(@Path("sessionKey") String account,
                                                   @Path("timeStamp") long timeStamp,
                                                   @Path("token") String token);


    /**
     * 查看代理商首页数据
     */
    @GET("API/MobilePay/V1/LookAgentMain/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<GetLookAgentMain.Response> GET_LOOK_AGENT_MAIN(@Path("sessionKey") String account,
                                                        @Path("cID") int cID,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);

    /**
     * 根据交易码查看交易详情
     */
    @GET("API/MobilePay/V1/LookTransDetailByTransCode/{sessionKey}/{cID}/{transCode}/{timeStamp}/{token}")
    Call<GetLookTransDetailByTransCode.Response> GET_LOOK_TRANSDETAIL_BYTRANS_CODE(@Path("sessionKey") String account,
                                                                                   @Path("cID") int cID,
                                                                                   @Path("transCode") long transCode,
                                                                                   @Path("timeStamp") long timeStamp,
                                                                                   @Path("token") String token);

    /**
     * 获得商家信息
     */
    @GET("API/MobilePay/V1/GetMerchantInfo/{sessionKey}/{cID}/{targetCID}/{timeStamp}/{token}")
    Call<GetMerchantInfo.Response> GET_MERCHANT_INFO(@Path("sessionKey") String account,
                                                     @Path("cID") int cID,
                                                     @Path("targetCID") int targetCID,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token);


    /**
     * 根据userSign获取用户信息
     */
    @Deprecated
    @GET("api/User/v1/GetInfoByID/{sessionKey}/{userSign}/{timeStamp}/{token}")
    Call<AccountInfoGet.Response> GET_INFO_BY_ID(@Path("sessionKey") String account,
                                                 @Path("userSign") long userSign,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token);


    /**
     * 获取单据评论列表
     */
    @GET("api/DocComment/v1/List/{sessionKey}/{docEntry}/{formId}/{timeStamp}/{token}")
    Call<DocCommentCreate.OACommentBeanResponse> GET_MESSAGE_SERVER_CODE_MAINTAIN(@Path("sessionKey") String sessionKey,
                                                                                  @Path("docEntry") String lastIncrTime,
                                                                                  @Path("formId") String type,
                                                                                  @Path("timeStamp") long timeStamp,
                                                                                  @Path("token") String token);

    /**
     * 从指定数据点起获取单据评论列表
     */
    @GET("api/DocComment/v1/List/{sessionKey}/{docEntry}/{formId}/{lastDataPoint}/{timeStamp}/{token}")
    Call<DocCommentCreate.OACommentBeanResponse> GET_MESSAGE_SERVER_CODE_MAINTAIN_UPDATA(@Path("sessionKey") String sessionKey,
                                                                                         @Path("docEntry") String lastIncrTime,
                                                                                         @Path("formId") String type,
                                                                                         @Path("lastDataPoint") String lastDataPoint,
                                                                                         @Path("timeStamp") long timeStamp,
                                                                                         @Path("token") String token);


    /**
     * 获取新的信息列表
     */
    @GET("api/Message/v2/ListMainSync/{sessionKey}/{lastModifyTime}/{timeStamp}/{token}")
    Call<MessageMainList.ResponseNew> GET_MESSAGE_NEW_LIST(@Path("sessionKey") String sessionKey,
                                                           @Path("lastModifyTime") long lastModifyTime,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);


    /**
     * 获取用户文件列表
     */
    @GET("api/User/v1/MyFile/{sessionKey}/{type}/{currentPage}/{timeStamp}/{token}")
    Call<IMTribeFile.Response> GET_FILE_LIST(@Path("sessionKey") String sessionKey,
                                             @Path("type") String type,
                                             @Path("currentPage") String currentPage,
                                             @Path("timeStamp") long timeStamp,
                                             @Path("token") String token);

    /**
     * 获取好友分组列表
     */
    @GET("api/UserFriend/v1/GroupList/{sessionKey}/{timeStamp}/{token}")
    Call<IMFriendGroupList.Response> GET_GROUP_LIST(@Path("sessionKey") String sessionKey,
                                                    @Path("timeStamp") long timeStamp,
                                                    @Path("token") String token);


    /**
     * 获取公司负责人列表
     */
    @GET("api/Company/v1/HeadUser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyHeadUser.Response> GET_HEADUSER_LIST(@Path("sessionKey") String sessionKey,
                                                     @Path("companyID") int companyID,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token);


    /**
     * 获取我的标签
     */
    @GET("api/user/v1/Tag/{sessionKey}/{timeStamp}/{token}")
    Call<TagList.Response> GET_MY_FAG_LIST(@Path("sessionKey") String sessionKey,
                                           @Path("timeStamp") long timeStamp,
                                           @Path("token") String token);

    /**
     * 同步好友列表
     */
    @GET("api/DataSync/v1/MyFriends/{sessionKey}/{lastSyncTime}/{timeStamp}/{token}")
    Call<SynchroFriends.Response> GET_MY_FIEND(@Path("sessionKey") String sessionKey,
                                               @Path("lastSyncTime") long lastSyncTime,
                                               @Path("timeStamp") long timeStamp,
                                               @Path("token") String token);

    /**
     * 同步我的公司
     */
    @GET("api/DataSync/v1/MyCompany/{sessionKey}/{lastSyncTime}/{timeStamp}/{token}")
    Call<SynchroCompany.Response> GET_MY_COMPANY(@Header("SecretCode") String secretCode,
                                                 @Path("sessionKey") String sessionKey,
                                                 @Path("lastSyncTime") long lastSyncTime,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token);

    /**
     * 获取分组会话id
     */
    @GET("api/IM/V1/InitGroupID/{sessionKey}/{timeStamp}/{token}")
    Call<IMInitGroupID.Response> GET_INIT_GROUP_ID(@Path("sessionKey") String sessionKey,
                                                   @Path("timeStamp") long timeStamp,
                                                   @Path("token") String token);


    /**
     * 变更群组
     */
    @GET("API/IM/V1/GroupChange/{sessionKey}/{groupID}/{optType}/{timeStamp}/{token}")
    Call<IMGroupChange.Response> GET_GROUP_CHANGE(@Path("sessionKey") String sessionKey,
                                                  @Path("groupID") String groupId,
                                                  @Path("optType") int type,
                                                  @Path("timeStamp") long timeStamp,
                                                  @Path("token") String token);


    /**
     * 同步UI界面
     */
    @GET("api/DataSync/v1/CompanyMobileUILayout/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}")
    Call<SynchroMobileUi.Response> GET_MOBLIE_UI_LAYOUT(@Path("sessionKey") String sessionKey,
                                                        @Path("companyID") String companyId,
                                                        @Path("lastSyncTime") String lastSyncTime,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);


    /**
     * 分页同步移动端设计项目
     */
    @GET("api/DataSync/v1/CompanyMobileDesignProject/{sessionKey}/{companyID}/{currentPage}/{pageSize}/{timeStamp}/{token}")
    Call<SynchroMobileProject.Response> GET_MOBILE_DESIGIN_PROJECT(@Path("sessionKey") String sessionKey,
                                                                    @Path("companyID") String companyId,
                                                                    @Path("currentPage") String currentPage,
                                                                    @Path("pageSize") String pageSize,
                                                                    @Path("timeStamp") long timeStamp,
                                                                    @Path("token") String token);


    /**
     * 分页同步移动端设计表单
     */
    @GET("api/DataSync/v1/CompanyMobileDesignForm/{sessionKey}/{companyID}/{currentPage}/{pageSize}/{timeStamp}/{token}")
    Call<SynchroMobileForm.Response> GET_MOIBLE_DESIGN_FORM(@Path("sessionKey") String sessionKey,
                                                            @Path("companyID") String companyId,
                                                            @Path("currentPage") String currentPage,
                                                            @Path("pageSize") String pageSize,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token);

    /**
     * 修改分组排序
     */
    @GET("api/UserFriend/v1/GroupSortModify/{sessionKey}/{groupCode}/{sortID}/{timeStamp}/{token}")
    Call<IMFriendBlack.Response> GET_GROUP_SORT_MODITY(@Path("sessionKey") String sessionKey,
                                                       @Path("groupCode") long groupCode,
                                                       @Path("sortID") int sortID,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token);

    /**
     * 获取好友个人资料
     */
    @GET("api/UserFriend/v1/GetInfoByID/{sessionKey}/{userSign}/{timeStamp}/{token}")
    Call<IMFriendInfo.Response> GET_FRIEND_INFO(@Path("sessionKey") String sessionKey,
                                                @Path("userSign") long userSign,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    /**
     * 获取协作模块列表
     */
    @GET("api/teamwork/v1/ModuleList/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}")
    Call<OAModuleList.Response> GET_MODULE_LIST(@Path("sessionKey") String sessionKey,
                                                @Path("companyID") int companyId,
                                                @Path("lastSyncTime") long lastSyncTime,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    /**
     * 加入公司
     */
    @GET("api/company/v1/JoinCompany/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<JoinCompany.Response> GET_JOIN_COMPANY(@Path("sessionKey") String sessionKey,
                                                @Path("companyID") int compamyId,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    /**
     * 获取公司发票信息
     */
    @GET("api/company/v1/GetInvoice/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<CompanyInvoice.Response> GET_INVOICE(@Path("sessionKey") String sessionKey,
                                              @Path("cID") int cID,
                                              @Path("timeStamp") long timeStamp,
                                              @Path("token") String token);


    /**
     * 同步备忘录
     */
    @GET("api/OA/v1/MemoSync/{sessionKey}/{lastModifyTime}/{timeStamp}/{token}")
    Call<MemoSync.Response> GET_MEMO_SYNC(@Path("sessionKey") String sessionKey,
                                          @Path("lastModifyTime") long lastModifyTime,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    /**
     * 备忘录置顶
     */
    @GET("api/OA/v1/MemoDoTop/{sessionKey}/{docEntry}/{timeStamp}/{token}")
    Call<MemoDoTop.Response> GET_MEMO_DOTOP(@Path("sessionKey") String sessionKey,
                                            @Path("docEntry") long docEntry,
                                            @Path("timeStamp") long timeStamp,
                                            @Path("token") String token);

    /**
     * 取消备忘录置顶
     */
    @GET("api/OA/v1/MemoDoTopCancel/{sessionKey}/{docEntry}/{timeStamp}/{token}")
    Call<MemoDoTopCancel.Response> GET_MEMO_DOTOPCANCEL(@Path("sessionKey") String sessionKey,
                                                        @Path("docEntry") long docEntry,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);

    //获取工作群消息单据类型列表
    @GET("api/OAWorkGrp/v1/MsgDocTypeList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<WorkMsgDocTypeList.Response> GET_MSG_DOC_TYPE_LIST(@Path("sessionKey") String sessionKey,
                                                            @Path("companyID") int companyID,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token);


    //获取表单控件信息
    @GET("api/Form/v1/FormControlInfo/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}")
    Call<ColumnViewMainBean.Response> GET_FORM_CONTROL_INFO(@Path("sessionKey") String sessionKey,
                                                            @Path("companyID") int companyID,
                                                            @Path("formID") String formID,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token);

    //知识库
    //查看文件夹
    @GET("api/KnowledgeBase/v1/LookFolder/{sessionKey}/{companyID}/{folderId}/{timeStamp}/{token}")
    Call<OALookFolder.Response> GET_LOOK_FOLDER(@Path("sessionKey") String sessionKey,
                                                @Path("companyID") int companyID,
                                                @Path("folderId") long folderId,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    //知识库 log user
    @GET("api/KnowledgeBase/v1/LogUsers/{sessionKey}/{companyID}/{fileId}/{logType}/{timeStamp}/{token}")
    Call<OALogUsers.Response> GET_LogUsers(@Path("sessionKey") String sessionKey,
                                          @Path("companyID") int companyID,
                                          @Path("fileId") int folderId,
                                          @Path("logType") int logType,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    //查询表单格式
    @GET("api/Form/v1/FormatSearch/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}")
    Call<OADocumentFormatQueryBean.Response> GET_FORMAT_SEARCH_DOCUMENT(@Path("sessionKey") String sessionKey,
                                                                        @Path("companyID") int companyID,
                                                                        @Path("formID") String formID,
                                                                        @Path("timeStamp") long timeStamp,
                                                                        @Path("token") String token);


    //强制退出公司
    @GET("api/company/v1/ForceExitCompany/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<CompanyAddDept.Response> GET_FORCEEXITCOMPANY(@Path("sessionKey") String sessionKey,
                                                       @Path("cID") int documentID,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token);

    //修改用户注册信息
    @GET("api/company/v1/ModifyRegister/{sessionKey}/{cID}/{targetUser}/{timeStamp}/{token}")
    Call<GetModifyRegister.Response> GET_MODIFY_REGISTER(@Path("sessionKey") String sessionKey,
                                                         @Path("cID") int cID,
                                                         @Path("targetUser") long targetUser,
                                                         @Path("timeStamp") long timeStamp,
                                                         @Path("token") String token);


    //获取行业列表
    @GET("api/company/v1/industrylist/{sessionKey}/{timeStamp}/{token}")
    Call<CompanyIndstryList.Response> GET_INDUSTRY_LIST(@Path("sessionKey") String sessionKey,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);


    //获取我的重要用户
    @GET("api/UserCompany/V1/MyImportantUser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<MyImportantUser.Response> GET_MYIMPORTANTUSER(@Path("sessionKey") String sessionKey,
                                                       @Path("companyID") int companyID,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token);

    //解散工作群
    @GET("api/OAWorkGrp/v1/GrpDismiss/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<WorkGrpDismiss.Response> GET_GRP_DISMISS(@Path("sessionKey") String sessionKey,
                                                  @Path("companyID") int companyID,
                                                  @Path("docEntry") long docEntry,
                                                  @Path("timeStamp") long timeStamp,
                                                  @Path("token") String token);

    //标记单据已读
    @GET("api/OA/v1/MarkRead/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OAMarkRead.Response> GET_MARK_READ(@Path("sessionKey") String sessionKey,
                                            @Path("companyID") int companyID,
                                            @Path("orderType") int orderType,
                                            @Path("docEntry") long docEntry,
                                            @Path("timeStamp") long timeStamp,
                                            @Path("token") String token);

    //获取定位到指定消息的工作群消息列表
    @GET("api/OAWorkGrp/v1/MsgListForLocation/{sessionKey}/{companyID}/{docEntry}/{code}/{timeStamp}/{token}")
    Call<WorkGrpLocation.Response> GET_MSG_LOCATION(@Path("sessionKey") String sessionKey,
                                                    @Path("companyID") int companyID,
                                                    @Path("docEntry") long docEntry,
                                                    @Path("code") long code,
                                                    @Path("timeStamp") long timeStamp,
                                                    @Path("token") String token);

    /**
     * 增量同步数据
     */
    @GET("api/DataSync/v1/IncrSyncData/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}")
    Call<IncSyncData.Response> GET_INCRSYNCDATA(@Path("sessionKey") String sessionKey,
                                                @Path("companyID") int companyId,
                                                @Path("lastSyncTime") long lastSyncTime,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    /**
     * 全量增量同步数据
     */
    @GET("api/DataSync/v1/IncrAll/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}")
    Call<SynchroMobieIncrAll.Response> GET_INCRALL(@Path("sessionKey") String sessionKey,
                                                @Path("companyID") String  companyId,
                                                @Path("lastSyncTime") String lastSyncTime,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    /**
     * 同步可见角色
     */
    @GET("api/UserCompany/v1/MySeeRoles/{sessionKey}/{companyID}/{lastModifyTime}/{timeStamp}/{token}")
    Call<SynchroSeeRole.Response> GET_MYSEE_ROLES(@Path("sessionKey") String sessionKey,
                                                  @Path("companyID") int companyID,
                                                  @Path("lastModifyTime") long lastSyncTime,
                                                  @Path("timeStamp") long timeStamp,
                                                  @Path("token") String token);

    /**
     * 同步可见的公司员工
     */
    @GET("api/UserCompany/v1/MySeeCompanyUsers/{sessionKey}/{companyID}/{currentPage}/{lastModifyTime}/{timeStamp}/{token}")
    Call<SynSeeUser.Response> GET_MYSEE_COMPANYUSERS(@Path("sessionKey") String sessionKey,
                                                  @Path("companyID") int companyID,
                                                  @Path("currentPage") int currentPage,
                                                  @Path("lastModifyTime") long lastSyncTime,
                                                  @Path("timeStamp") long timeStamp,
                                                  @Path("token") String token);
    /**
     * 同步可见部门
     */
    @GET("api/UserCompany/v1/MySeeDepts/{sessionKey}/{companyID}/{lastModifyTime}/{timeStamp}/{token}")
    Call<SynSeeDept.Response> GET_MYSEE_DEPTS(@Path("sessionKey") String sessionKey,
                                               @Path("companyID") int companyID,
                                               @Path("lastModifyTime") long lastSyncTime,
                                               @Path("timeStamp") long timeStamp,
                                               @Path("token") String token);

    // ----- from Sap360APIService.4.java -----
    @GET("api/UserCompany/v1/MyWorkCount/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<MineWorkNember.Response> GET_MY_WORK_COUNT(@Path("sessionKey") String sessionKey,
                                                    @Path("companyID") int companyID,
                                                    @Path("timeStamp") long timeStamp,
                                                    @Path("token") String token);

    /**
     * Reads one node of a target breakdown, named by the project id and the node code. For
     * example, companyID 12, id 34 and code 5 give api/TargetOpr/v1/NodeDetail/s1/12/34/5/1000/t1.
     * DELETE_NODE_DELETE and POST_NEW_NODE take the same id-then-code pair.
     */
    @GET("api/TargetOpr/v1/NodeDetail/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}")
    Call<TargetSplitNodeData_Net.Response> GET_NODE_DETAIL(@Path("sessionKey") String sessionKey,
                                                           @Path("companyID") int companyID,
                                                           @Path("id") long id,
                                                           @Path("code") long code,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);

    /**
     * Fetches one work group by its long docEntry on the OAWorkGrp Get route. The same docEntry
     * feeds GET_GRP_DISMISS, GET_USER_QUIT, GET_USER_SET_NOTIFY, POST_GRP_RENAME, POST_USER_ADD
     * and POST_USER_DELETE, so the value read here drives those actions.
     */
    @GET("api/OAWorkGrp/v1/Get/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<WorkGrpDetail.Response> GET_OAWORKGRP_DETAIL(@Path("sessionKey") String sessionKey,
                                                      @Path("companyID") int companyID,
                                                      @Path("docEntry") long docEntry,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token);

    /**
     * Company-scoped OA detail by orderType and docEntry. OADetail.Response is also returned by
     * GET_PERSONAL_OA_DETAIL, GET_PLATFORM_DETAIL and POST_INQUIRE_DETAIL, so one parser serves
     * all four routes. orderType passes through unchanged.
     */
    @GET("api/OA/v1/Detail/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OADetail.Response> GET_OA_DETAIL(@Path("sessionKey") String sessionKey,
                                          @Path("companyID") int companyID,
                                          @Path("orderType") int orderType,
                                          @Path("docEntry") long docEntry,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    /**
     * Reads the user layout for a company since lastTimeStamp, a separate long from the request's
     * own timeStamp. GET_TEST_LAYOUT targets this exact path but decodes into
     * AccountInfoGetLayout.Response, so the server reply is the same and only the client-side type
     * differs.
     */
    @GET("api/teamwork/v1/userlayout/{sessionKey}/{companyID}/{lastTimeStamp}/{timeStamp}/{token}")
    Call<OAUserLayoutGet.Response> GET_OA_GET_USERLAYOUT(@Path("sessionKey") String sessionKey,
                                                         @Path("companyID") int companyID,
                                                         @Path("lastTimeStamp") long lastTimeStamp,
                                                         @Path("timeStamp") long timeStamp,
                                                         @Path("token") String token);

    /**
     * Segment order is optType, docEntry, orderType: int, long, int. Passing 1, 9, 2 gives
     * api/oa/v1/Praise/s1/12/1/9/2/1000/t1. GET_PERSONAL_OA_PRAISE puts orderType before docEntry,
     * so the two cannot be called with the same argument order by rote.
     */
    @GET("api/oa/v1/Praise/{sessionKey}/{companyID}/{optType}/{docEntry}/{orderType}/{timeStamp}/{token}")
    Call<OAPraise.Response> GET_OA_PRAISE(@Path("sessionKey") String sessionKey,
                                          @Path("companyID") int companyID,
                                          @Path("optType") int optType,
                                          @Path("docEntry") long docEntry,
                                          @Path("orderType") int orderType,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    /**
     * Takes flowDocEntry as a long and formID as a String, in that order. The two values sit in
     * adjacent segments of OrderPrintTemplate. The reply decodes into
     * ApprovePrintTemplate.Response.
     */
    @GET("api/Approve/v1/OrderPrintTemplate/{sessionKey}/{companyID}/{flowDocEntry}/{formID}/{timeStamp}/{token}")
    Call<ApprovePrintTemplate.Response> GET_ORDER_PRINT_TEMPLATE(@Path("sessionKey") String sessionKey,
                                                                 @Path("companyID") int companyID,
                                                                 @Path("flowDocEntry") long flowDocEntry,
                                                                 @Path("formID") String formID,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token);

    /**
     * Order-track detail with docEntry before the company id, unlike DELETE_ORDER_TRACK_DELETE,
     * which puts cID first. The route keeps an upper-case V1, which differs from the lower-case v1
     * used by the other OrderTrack routes here; Retrofit sends it as written.
     */
    @GET("api/OrderTrack/V1/Detail/{sessionKey}/{docEntry}/{currCompanyID}/{timeStamp}/{token}")
    Call<OrderTrackDetail.Response> GET_ORDER_TRACK_DETAIL(@Path("sessionKey") String sessionKey,
                                                     @Path("docEntry") long docEntry,
                                                     @Path("currCompanyID") int currCompanyID,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token);

    /**
     * Personal OA detail with no company segment: orderType then docEntry on the PersonaDetail
     * route. It decodes into the same OADetail.Response as the company and platform detail calls.
     */
    @GET("api/OA/v1/PersonaDetail/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OADetail.Response> GET_PERSONAL_OA_DETAIL(@Path("sessionKey") String sessionKey,
                                          @Path("orderType") int orderType,
                                          @Path("docEntry") long docEntry,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    /**
     * Personal praise puts orderType before docEntry (optType, orderType, docEntry), the reverse
     * of GET_OA_PRAISE and GET_PLATFORM_PRAISE. For example, optType 1, orderType 2 and docEntry 9
     * give PersonaPraise/s1/1/2/9/1000/t1.
     */
    @GET("api/oa/v1/PersonaPraise/{sessionKey}/{optType}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OAPraise.Response> GET_PERSONAL_OA_PRAISE(@Path("sessionKey") String sessionKey,
                                          @Path("optType") int optType,
                                          @Path("orderType") int orderType,
                                          @Path("docEntry") long docEntry,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    @GET("api/oa/v1/PersonalTodoNotCount/{sessionKey}/{timeStamp}/{token}")
    Call<PersonalTodoNotCount.Response> GET_PERSONAL_TODONOTCOUNT(@Path("sessionKey") String sessionKey,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);

    /**
     * Platform detail on the PlatformDetail route, with cID in place of companyID and the same
     * orderType and docEntry that follow. It decodes into OADetail.Response.
     */
    @GET("api/OA/v1/PlatformDetail/{sessionKey}/{cID}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OADetail.Response> GET_PLATFORM_DETAIL(@Path("sessionKey") String sessionKey,
                                          @Path("cID") int cID,
                                          @Path("orderType") int orderType,
                                          @Path("docEntry") long docEntry,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    /**
     * Marks a platform document as read with a GET. GET_MARK_READ does the same for the company
     * scope on the MarkRead route. The response types differ: OAPlatformMarkRead.Response here,
     * OAMarkRead.Response there.
     */
    @GET("api/OA/v1/PlatformMarkRead/{sessionKey}/{cID}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OAPlatformMarkRead.Response> GET_PLATFORM_MARKREAD(@Path("sessionKey") String sessionKey,
                                                  @Path("cID") int cID,
                                                  @Path("orderType") int orderType,
                                                  @Path("docEntry") long docEntry,
                                                  @Path("timeStamp") long timeStamp,
                                                  @Path("token") String token);

    /**
     * Platform praise keeps the company order optType, docEntry, orderType, differing from
     * GET_OA_PRAISE only in the route name and the cID segment. Only the personal variant changes
     * the order.
     */
    @GET("api/oa/v1/PlatformPraise/{sessionKey}/{cID}/{optType}/{docEntry}/{orderType}/{timeStamp}/{token}")
    Call<OAPraise.Response> GET_PLATFORM_PRAISE(@Path("sessionKey") String sessionKey,
                                          @Path("cID") int cID,
                                          @Path("optType") int optType,
                                          @Path("docEntry") long docEntry,
                                          @Path("orderType") int orderType,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    /**
     * Loads a mobile form project by an int projectID, with a long lastSyncTime before the request
     * timeStamp. The route uses the upper-case API/MobileForm/V1 prefix. The reply shares
     * OADesignProjectMain.Response with GET_PROJECT_BY_TYPE.
     */
    @GET("API/MobileForm/V1/GetProjectByCode/{sessionKey}/{companyID}/{projectID}/{lastSyncTime}/{timeStamp}/{token}")
    Call<OADesignProjectMain.Response> GET_PROJECT_BY_CODE(@Path("sessionKey") String sessionKey,
                                                           @Path("companyID") int companyID,
                                                           @Path("projectID") int projectID,
                                                           @Path("lastSyncTime") long lastSyncTime,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);

    /**
     * Selects a project by two ints, objType and objValue, instead of by id; both pass through
     * unchanged. With 3 and 7 the path has .../GetProjectByType/s1/12/3/7/{lastSyncTime}/1000/t1.
     * It decodes into the same response type as GET_PROJECT_BY_CODE.
     */
    @GET("API/MobileForm/V1/GetProjectByType/{sessionKey}/{companyID}/{objType}/{objValue}/{lastSyncTime}/{timeStamp}/{token}")
    Call<OADesignProjectMain.Response> GET_PROJECT_BY_TYPE(@Path("sessionKey") String sessionKey,
                                                           @Path("companyID") int companyID,
                                                           @Path("objType") int objType,
                                                           @Path("objValue") int objValue,
                                                           @Path("lastSyncTime") long lastSyncTime,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);

    /**
     * Reads a target project by its long id on the TargetOpr Detail route. The same id is used by
     * DELETE_TARGET_PROJECT, POST_NEW_PROJECT and the SubTask calls that follow.
     */
    @GET("api/TargetOpr/v1/Detail/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<TargetSplitProjectData_Net.Response> GET_PROJECT_DETAIL(@Path("sessionKey") String sessionKey,
                                                                 @Path("companyID") int companyID,
                                                                 @Path("id") long id,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token);

    /**
     * Lists target projects with no id segment: only companyID in addition to the shared values.
     * The reply decodes into TargetProjectLineMine_Net.Response.
     */
    @GET("api/TargetOpr/v1/ListRelatMe/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<TargetProjectLineMine_Net.Response> GET_PROJECT_LIST_RELAT_ME(@Path("sessionKey") String sessionKey,
                                                                       @Path("companyID") int companyID,
                                                                       @Path("timeStamp") long timeStamp,
                                                                       @Path("token") String token);

    /**
     * Sends a push setting as an int pushSetValue in the path of a GET request, so the value
     * travels in the URL and not in a body. The value is written as decimal text.
     */
    @GET("api/User/v1/PushConfig/{sessionKey}/{pushSetValue}/{timeStamp}/{token}")
    Call<AccountPushConfig.Response> GET_PUSH_CONFIG(@Path("sessionKey") String sessionKey,
                                                     @Path("pushSetValue") int pushSetValue,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token);

    /**
     * Takes two longs, docEntry and then baseEntry, which the compiler cannot tell apart. For
     * example, 21 and 20 give QuotePriceDeal/s1/3/21/20/1000/t1, and swapping them names a
     * different pair.
     */
    @GET("api/IC/v1/QuotePriceDeal/{sessionKey}/{cID}/{docEntry}/{baseEntry}/{timeStamp}/{token}")
    Call<GetQuotePriceDeal.Response> GET_QUOTE_PRICEDEAL(@Path("sessionKey") String sessionKey,
                                                         @Path("cID") int cID,
                                                         @Path("docEntry") long docEntry,
                                                         @Path("baseEntry") long baseEntry,
                                                         @Path("timeStamp") long timeStamp,
                                                         @Path("token") String token);

    /**
     * Lists quotes for one inquiry named by baseEntry, decoded into the generic OAList.Response.
     * POST_QUOTE_PRICE_LIST_FORMODEL covers a related list but needs a RequestBody.
     */
    @GET("api/IC/v1/QuotePriceListForInquire/{sessionKey}/{cID}/{baseEntry}/{timeStamp}/{token}")
    Call<OAList.Response> GET_QUOTE_PRICE_LIST_FORINQUIRE(@Path("sessionKey") String sessionKey,
                                                          @Path("cID") int cID,
                                                          @Path("baseEntry") long baseEntry,
                                                          @Path("timeStamp") long timeStamp,
                                                          @Path("token") String token);

    /**
     * Year, month and day are separate ints written as plain decimal, with no zero padding. For
     * example, 2024, 3 and 5 become .../ReadScheduleDayItems/s1/2024/3/5/1000/t1, not 03 and 05.
     * Any server-side date checks therefore see unpadded values.
     */
    @GET("api/Schedule/v1/ReadScheduleDayItems/{sessionKey}/{year}/{month}/{day}/{timeStamp}/{token}")
    Call<ReadScheduleDayItems.Response> GET_READ_SCHEDULE_DAY_ITEMS(@Path("sessionKey") String sessionKey,
                                                                    @Path("year") int year,
                                                                    @Path("month") int month,
                                                                    @Path("day") int day,
                                                                    @Path("timeStamp") long timeStamp,
                                                                    @Path("token") String token);

    /**
     * lastTime is a String here, not a long, so callers choose its textual form and must not pass
     * null. It fills the segment after companyID on GetRecentContacts.
     */
    @GET("api/UserCompany/v1/GetRecentContacts/{sessionKey}/{companyID}/{lastTime}/{timeStamp}/{token}")
    Call<RecentContacts.Response> GET_RECENT_CONTACTS(@Path("sessionKey") String sessionKey,
                                                      @Path("companyID") int companyID,
                                                      @Path("lastTime") String lastTime,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token);

    /**
     * Reads orders linked to a form, named by a String formID under the Company MasterData route.
     * The reply decodes into CRMRelationOrders.Response.
     */
    @GET("api/Company/MasterData/v1/RelationOrders/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}")
    Call<CRMRelationOrders.Response> GET_RELATION_ORDERS(@Path("sessionKey") String sessionKey,
                                                         @Path("companyID") int companyID,
                                                         @Path("formID") String formID,
                                                         @Path("timeStamp") long timeStamp,
                                                         @Path("token") String token);

    /**
     * The route starts with file/ instead of api/, so it sits outside the api tree on the same
     * base URL. The md5 String is percent-encoded into its own segment. The reply decodes into
     * DownLoadBean.Response.
     */
    @GET("file/GetRemoteFileName/{sessionKey}/{companyID}/{md5}/{timeStamp}/{token}")
    Call<DownLoadBean.Response> GET_REMOTE_FILE_NAME(@Path("sessionKey") String sessionKey,
                                                     @Path("companyID") int companyID,
                                                     @Path("md5") String md5,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token);

    /**
     * qType is a long in the path of the Query ReportList route. POST_REPORT_DATA then fetches the
     * data for one report with reportID and queryID Strings.
     */
    @GET("api/Query/v1/ReportList/{sessionKey}/{companyID}/{qType}/{timeStamp}/{token}")
    Call<ReportFormList.Response> GET_REPORT_LIST(@Path("sessionKey") String sessionKey,
                                                  @Path("companyID") int companyID,
                                                  @Path("qType") long qType,
                                                  @Path("timeStamp") long timeStamp,
                                                  @Path("token") String token);

    /**
     * Filters company requests by an int status segment on the RequestList route. The status value
     * passes through unchanged.
     */
    @GET("api/company/v1/RequestList/{sessionKey}/{companyID}/{status}/{timeStamp}/{token}")
    Call<CompanyRequestList.Response> GET_REQUEST_LIST(@Path("sessionKey") String sessionKey,
                                                       @Path("companyID") int companyID,
                                                       @Path("status") int status,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token);

    /**
     * readType is an int in the path; the route uses the upper-case API/MobilePay/V1 prefix. The
     * reply decodes into GetReqStatus.Response.
     */
    @GET("API/MobilePay/V1/GetReqStatus/{sessionKey}/{cID}/{readType}/{timeStamp}/{token}")
    Call<GetReqStatus.Response> GET_REQ_STATUS(@Path("sessionKey") String sessionKey,
                                               @Path("cID") int cID,
                                               @Path("readType") int readType,
                                               @Path("timeStamp") long timeStamp,
                                               @Path("token") String token);

    /**
     * The template begins with a slash, so Retrofit resolves it against the host root and drops
     * any path part of the base URL for this call. It reuses ScanTaskClose.Response, which
     * POST_CLOSE_SCAN_ORDER also returns.
     */
    @GET("/api/Document/v1/CancelOrder/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}")
    Call<ScanTaskClose.Response> GET_SCAN_CANCELL_ORDER(@Path("sessionKey") String sessionKey,
                                                      @Path("companyID") int companyID,
                                                      @Path("formID") String formID,
                                                      @Path("docEntry") long docEntry,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token);

    /**
     * Like GET_SCAN_CANCELL_ORDER, the leading slash makes this route absolute from the host root.
     * Every other Scan route here is relative, so changing the base URL's path affects them but
     * not this one.
     */
    @GET("/api/Scan/v1/LookScanOrderCategoryList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskHomeCategroy.Response> GET_SCAN_CATEGROY_TYPE(@Path("sessionKey") String sessionKey,
                                                               @Path("companyID") int companyID,
                                                               @Path("timeStamp") long timeStamp,
                                                               @Path("token") String token);

    /**
     * Reads one integral input entry by its long id. DELETE_SCORE_LIST removes the same id, and
     * POST_SCORE_INPUT_LIST lists them.
     */
    @GET("api/Integral/v1/InputById/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<ScoreInputListById.Response> GET_SCORE_INPUT_LIST_BY_ID(@Path("sessionKey") String sessionKey,
                                                                 @Path("companyID") int companyID,
                                                                 @Path("id") long id,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token);

    /**
     * Reads one rule by id on the Integral RuleById route. POST_SCORE_PROJECT lists the rules,
     * returning ScoreProject.Response.
     */
    @GET("api/Integral/v1/RuleById/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<ScoreProjectById.Response> GET_SCORE_PROGECT_BY_ID(@Path("sessionKey") String sessionKey,
                                                            @Path("companyID") int companyID,
                                                            @Path("id") long id,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token);

    /**
     * Lists input categories for a company on the InputCategoryList route, with no id beyond
     * companyID.
     */
    @GET("api/Integral/v1/InputCategoryList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScoreType.Response> GET_SCORE_TYPE_LIST(@Path("sessionKey") String sessionKey,
                                                 @Path("companyID") int companyID,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token);

    /**
     * The path holds no user id, only sessionKey and companyID, so which user's shift is returned
     * is not set by any argument here. It lives under the wifisign route group.
     */
    @GET("api/wifisign/v1/LookShiftByUserSign/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<LookShiftByUserSign.Response> GET_SHIFT_BY_USERSIGN(@Path("sessionKey") String sessionKey,
                                                             @Path("companyID") int companyID,
                                                             @Path("timeStamp") long timeStamp,
                                                             @Path("token") String token);

    /**
     * Despite being a GET, it carries an int optType that selects a change on the
     * SolutionViewChange route for target id. The value passes through unchanged.
     */
    @GET("api/TargetOpr/v1/SolutionViewChange/{sessionKey}/{companyID}/{id}/{optType}/{timeStamp}/{token}")
    Call<TargetSolutionChange_Net.Response> GET_SOLUTION_VIEW_CHANGE(@Path("sessionKey") String sessionKey,
                                                                     @Path("companyID") int companyID,
                                                                     @Path("id") long id,
                                                                     @Path("optType") int optType,
                                                                     @Path("timeStamp") long timeStamp,
                                                                     @Path("token") String token);

    /**
     * Same id-then-code pair as the node calls, on the GetSplitItem route. It returns
     * TargetSplit_Net.Response.
     */
    @GET("api/TargetOpr/v1/GetSplitItem/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}")
    Call<TargetSplit_Net.Response> GET_SPLIT_ITEM(@Path("sessionKey") String sessionKey,
                                                  @Path("companyID") int companyID,
                                                  @Path("id") long id,
                                                  @Path("code") long code,
                                                  @Path("timeStamp") long timeStamp,
                                                  @Path("token") String token);

    /**
     * Reads one subtask by project id and subTaskCode, both longs. The same pair is used by
     * POST_SUBTASK_MODIFY_STATUS and POST_SUBTASK_REPORT.
     */
    @GET("api/TargetOpr/v1/SubTaskGet/{sessionKey}/{companyID}/{id}/{subTaskCode}/{timeStamp}/{token}")
    Call<TargetPlanUserDetail_Net.Response> GET_SUBTASK_DETAIL(@Path("sessionKey") String sessionKey,
                                                               @Path("companyID") int companyID,
                                                               @Path("id") long id,
                                                               @Path("subTaskCode") long subTaskCode,
                                                               @Path("timeStamp") long timeStamp,
                                                               @Path("token") String token);

    /**
     * Lists super users of a company; changes go through POST_SUPPER_USER_MODIFY, whose int isAdd
     * segment selects between its two actions.
     */
    @GET("api/Company/v1/SupperUser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanySupperUser.Response> GET_SUPPERUSER_LIST(@Path("sessionKey") String sessionKey,
                                                         @Path("companyID") int companyID,
                                                         @Path("timeStamp") long timeStamp,
                                                         @Path("token") String token);

    /**
     * Lists company tags on the TagList route; single tags are added by POST_COMPANY_TAG and
     * removed by DELETE_COMPANY_TAG on the Tag route.
     */
    @GET("api/Company/v1/TagList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyFlag.Response> GET_TAGLIST(@Path("sessionKey") String sessionKey,
                                           @Path("companyID") int companyID,
                                           @Path("timeStamp") long timeStamp,
                                           @Path("token") String token);

    /**
     * Reads an OA template by its long templateID on TemplateGet. The id matches
     * DELETE_TEMPLATEDELETE and POST_TEMPLATE_MODIFY.
     */
    @GET("api/OA/v1/TemplateGet/{sessionKey}/{companyID}/{templateID}/{timeStamp}/{token}")
    Call<OATemplateGet.Response> GET_TEMPLATEGET(@Path("sessionKey") String sessionKey,
                                                 @Path("companyID") int companyID,
                                                 @Path("templateID") long templateID,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token);

    /**
     * companyID is a String here, unlike most company segments, so it can be null and Retrofit
     * would reject the call before sending. lastSyncTime stays a long. The route segment is
     * spelled TemplateListAllCustmor.
     */
    @GET("api/OA/v1/TemplateListAllCustmor/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}")
    Call<TemplateListAllCustomer.Response> GET_TEMPLATELIST_ALLCUSTMOR(@Path("sessionKey") String sessionKey,
                                                                       @Path("companyID") String companyID,
                                                                       @Path("lastSyncTime") long lastSyncTime,
                                                                       @Path("timeStamp") long timeStamp,
                                                                       @Path("token") String token);

    @GET("api/OA/v1/TemplateListBySystem/{sessionKey}/{cID}/{orderType}/{oAFormID}/{lastIndyCode}/{timeStamp}/{token}")
    Call<OATemplateList.Response> GET_TEMPLATELIST_BYSYSTEM(@Path("sessionKey") String sessionKey,
                                                         @Path("cID") int cID,
                                                         @Path("orderType") int orderType,
                                                         @Path("oAFormID") String oaFormID,
                                                         @Path("lastIndyCode") int lastIndyCode,
                                                         @Path("timeStamp") long timeStamp,
                                                         @Path("token") String token);

    /**
     * Same orderType and oAFormID pair as GET_TEMPLATELIST_BYSYSTEM, but it closes with a long
     * lastSyncTime instead of an int, and decodes into OATemplateManager.Response.
     */
    @GET("api/OA/v1/TemplateListByType/{sessionKey}/{companyID}/{orderType}/{oAFormID}/{lastSyncTime}/{timeStamp}/{token}")
    Call<OATemplateManager.Response> GET_TEMPLATELIST_BYTYPE(@Path("sessionKey") String sessionKey,
                                                             @Path("companyID") int companyID,
                                                             @Path("orderType") int orderType,
                                                             @Path("oAFormID") String oaFormID,
                                                             @Path("lastSyncTime") long lastSyncTime,
                                                             @Path("timeStamp") long timeStamp,
                                                             @Path("token") String token);

    /**
     * Hits the same userlayout path as GET_OA_GET_USERLAYOUT, decoded into
     * AccountInfoGetLayout.Response. Only the response class tells the two calls apart.
     */
    @GET("api/teamwork/v1/userlayout/{sessionKey}/{companyID}/{lastTimeStamp}/{timeStamp}/{token}")
    Call<AccountInfoGetLayout.Response> GET_TEST_LAYOUT(@Path("sessionKey") String sessionKey,
                                                        @Path("companyID") int companyID,
                                                        @Path("lastTimeStamp") long lastTimeStamp,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);

    /**
     * Requests a new IM signature with only the three shared segments. The route sits under
     * UserLogin, not IM.
     */
    @GET("api/UserLogin/v1/ReGenerateImSig/{sessionKey}/{timeStamp}/{token}")
    Call<AccountSig.Response> GET_TIM_SIG(@Path("sessionKey") String sessionKey,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    /**
     * Company to-do count; GET_PERSONAL_TODONOTCOUNT has the same shape without companyID.
     */
    @GET("api/oa/v1/TodoNotCount/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<TodoNotCount.Response> GET_TODONOTCOUNT(@Path("sessionKey") String sessionKey,
                                                 @Path("companyID") int companyID,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token);

    /**
     * Discussion detail by a String docEntry, the same type used by the Discussion AddUsers,
     * ExitUser and SyncBuilder calls.
     */
    @GET("api/Discussion/v1/Detail/{sessionKey}/{docEntry}/{timeStamp}/{token}")
    Call<IMTribeDetail.Response> GET_TRIBE_DETAIL(@Path("sessionKey") String sessionKey,
                                                  @Path("docEntry") String docEntry,
                                                  @Path("timeStamp") long timeStamp,
                                                  @Path("token") String token);

    /**
     * Lists unit groups filtered by an int category on the UnitOpr GroupList route. The category
     * passes through unchanged.
     */
    @GET("api/UnitOpr/v1/GroupList/{sessionKey}/{companyID}/{category}/{timeStamp}/{token}")
    Call<GroupUnitList.Response> GET_UNIT_GROUP_LIST(@Path("sessionKey") String sessionKey,
                                                    @Path("companyID") int companyID,
                                                    @Path("category") int category,
                                                    @Path("timeStamp") long timeStamp,
                                                    @Path("token") String token);

    // ----- from Sap360APIService.5.java -----
/**
 * 主要接口
 * 使用Retrofit2
 * 这部分获取/POST
 */
    /***************** 获取 **********************/
    /**
     * 修改联系人主负责人
     */
    @GET("api/Company/MasterData/v1/UpdateContactOwnerCode/{sessionKey}/{companyID}/{id}/{ownerCode}/{timeStamp}/{token}")
    Call<CRMUpdateContactOwnerCode.Response> GET_UPDATE_CONTACT_OWNER_CODE(@Path("sessionKey") String sessionKey,
                                                                           @Path("companyID") int compyID,
                                                                           @Path("id") long id,
                                                                           @Path("ownerCode") long ownerCode,
                                                                           @Path("timeStamp") long timeStamp,
                                                                           @Path("token") String token);


    /**
     * 转移客户
     */
    @GET("api/Company/MasterData/v1/UpdatePartnerOwnerCode/{sessionKey}/{companyID}/{cardCode}/{ownerCode}/{timeStamp}/{token}")
    Call<CRMUpdatePartnerOwnerCode.Response> GET_UPDATE_PARTNER_OWNER_CODE(@Path("sessionKey") String sessionKey,
                                                                            @Path("companyID") int compyID,
                                                                            @Path("cardCode") String cardCode,
                                                                            @Path("ownerCode") long id,
                                                                            @Path("timeStamp") long timeStamp,
                                                                            @Path("token") String token);

    /**
     * 用户权限
     */
    @GET("api/UserCompany/v1/GetUserAuths/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<GetUserAuths.Response> GET_USER_AUTHS(@Path("sessionKey") String sessionKey,
                                               @Path("companyID") int compyID,
                                               @Path("timeStamp") long timeStamp,
                                               @Path("token") String token);

    /**
     * 获取用户公司信息
     */
    @GET("api/UserCompany/v1/GetUserInfo/{sessionKey}/{companyID}/{targetUser}/{timeStamp}/{token}")
    Call<AccountUserCompanyInfo.Response> GET_USER_COMPANY_INFO(@Path("sessionKey") String sessionKey,
                                                                 @Path("companyID") int compyID,
                                                                 @Path("targetUser") long targetUser,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token);

    /**
     * 用户进入后台
     */
    @GET("api/UserEnterBackground/{sessionKey}/{timeStamp}/{token}")
    Call<AccountLoginEnterBack.Response> GET_USER_ENTER_BACK(@Path("sessionKey") String sessionKey,
                                                              @Path("timeStamp") long timeStamp,
                                                              @Path("token") String token);

    /**
     * 获取黑名单
     */
    @GET("api/UserFriend/v1/MyBlackList/{sessionKey}/{timeStamp}/{token}")
    Call<IMFriendBlack.Response> GET_USER_FRIEND_BLACK_LIST(@Path("sessionKey") String sessionKey,
                                                             @Path("timeStamp") long timeStamp,
                                                             @Path("token") String token);

    /**
     * 获取新朋友
     */
    @GET("api/UserFriend/v1/NewFriends/{sessionKey}/{timeStamp}/{token}")
    Call<IMFriendNew.Response> GET_USER_FRIEND_NEW_FRIEND(@Path("sessionKey") String sessionKey,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);

    /**
     * 获取用户公司信息
     */
    @GET("api/UserCompany/v1/GetUserInfo/{sessionKey}/{companyID}/{targetUser}/{timeStamp}/{token}")
    Call<GetUserInfo.Response> GET_USER_INFO(@Path("sessionKey") String sessionKey,
                                             @Path("companyID") int compyID,
                                             @Path("targetUser") long targetUser,
                                             @Path("timeStamp") long timeStamp,
                                             @Path("token") String token);

    /**
     * 通过用户Id获取信息
     */
    @GET("api/User/v1/GetInfoByID/{sessionKey}/{userSign}/{timeStamp}/{token}")
    Call<AccountUserInfo.Response> GET_USER_INFO(@Path("sessionKey") String sessionKey,
                                                 @Path("userSign") long userSign,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token);

    /**
     * 查询用户所有领导、秘书
     */
    @GET("api/UserCompany/V1/UserLeader/{sessionKey}/{companyID}/{userSign}/{timeStamp}/{token}")
    Call<MyImportantUser.Response> GET_USER_LEADER_ASSISTANT(@Path("sessionKey") String sessionKey,
                                                              @Path("companyID") int compyID,
                                                              @Path("userSign") long userSign,
                                                              @Path("timeStamp") long timeStamp,
                                                              @Path("token") String token);

    /**
     * 查看共同同事
     */
    @GET("api/Company/v1/UserLinkColleagueList/{sessionKey}/{companyID}/{queryUser}/{timeStamp}/{token}")
    Call<CompanyColleagueLinkDetail.Response> GET_USER_LINK_COLLEAGUE_LIST(@Path("sessionKey") String sessionKey,
                                                                            @Path("companyID") int companyID,
                                                                            @Path("queryUser") long queryUser,
                                                                            @Path("timeStamp") long timeStamp,
                                                                            @Path("token") String token);

    /**
     * 注销
     */
    @GET("api/UserLogin/v1/loginOut/{sessionKey}/{timeStamp}/{token}")
    Call<AccountLoginOut.Response> GET_USER_LOGOUT(@Path("sessionKey") String sessionKey,
                                                   @Path("timeStamp") long timeStamp,
                                                   @Path("token") String token);


    /* 退出工作群 */
    @GET("api/OAWorkGrp/v1/UserQuit/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<WorkGrpQuit.Response> GET_USER_QUIT(@Path("sessionKey") String sessionKey,
                                              @Path("companyID") int companyID,
                                              @Path("docEntry") long docEntry,
                                              @Path("timeStamp") long timeStamp,
                                              @Path("token") String token);

    /* 设置消息免打扰 */
    @GET("api/OAWorkGrp/v1/UserSetNotify/{sessionKey}/{companyID}/{docEntry}/{notify}/{timeStamp}/{token}")
    Call<WorkGrpUserNotify.Response> GET_USER_SET_NOTIFY(@Path("sessionKey") String sessionKey,
                                                          @Path("companyID") int companyID,
                                                          @Path("docEntry") long docEntry,
                                                          @Path("notify") int notify,
                                                          @Path("timeStamp") long timeStamp,
                                                          @Path("token") String token);

    /* 查询知识库用户日志 */
    @GET("api/KnowledgeBase/v1/UserLog/{sessionKey}/{companyID}/{fileId}/{logType}/{timeStamp}/{token}")
    Call<OAUserLog.Response> GET_UserLog(@Path("sessionKey") String sessionKey,
                                         @Path("companyID") int companyID,
                                         @Path("fileId") int fileId,
                                         @Path("logType") int logType,
                                         @Path("timeStamp") long timeStamp,
                                         @Path("token") String token);



    /****************  POST  **********************/

    /**
     * 上传客户端日志
     */
    @POST("api/User/v1/UploadClientLog/{sessionKey}/{timeStamp}/{token}")
    Call<NetLogUp.Response> POSTNET_LOG(@Path("sessionKey") String sessionKey,
                                        @Path("timeStamp") long timeStamp,
                                        @Path("token") String token,
                                        @Body RequestBody body);

    /**
     * 添加加签请求
     */
    @POST("api/Approve/v1/AddCountersign/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<AddCounterSign.Response> POST_ADDCOUNTERSIGN(@Path("sessionKey") String sessionKey,
                                                       @Path("companyID") int compyID,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token,
                                                       @Body RequestBody body);

    /**
     * 添加标签
     */
    @POST("api/OA/v1/AddTag/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OAAddTag.Response> POST_ADDTAG(@Path("sessionKey") String sessionKey,
                                         @Path("companyID") int compyID,
                                         @Path("timeStamp") long timeStamp,
                                         @Path("token") String token,
                                         @Body RequestBody body);

    /**
     * 多用户添加关注
     */
    @POST("api/User/v1/AddAtention/{sessionKey}/{timeStamp}/{token}")
    Call<AddAttention.Response> POST_ADD_ATENTION(@Path("sessionKey") String sessionKey,
                                                   @Path("timeStamp") long timeStamp,
                                                   @Path("token") String token,
                                                   @Body RequestBody body);

    /**
     * 添加联系人共享
     */
    @POST("api/Company/MasterData/v1/AddContactShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CRMAddContactShareUser.Response> POST_ADD_CONTACT_SHAREUSER(@Path("sessionKey") String sessionKey,
                                                                      @Path("companyID") int compyID,
                                                                      @Path("timeStamp") long timeStamp,
                                                                      @Path("token") String token,
                                                                      @Body RequestBody body);

    /**
     * 添加电子券
     */
    @POST("api/Coupon/v1/AddCoupon/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<CompanyAddCoupon.Response> POST_ADD_COUPON(@Path("sessionKey") String sessionKey,
                                                     @Path("cID") int compyID,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token,
                                                     @Body RequestBody body);

    /**
     * 公司新增部门
     */
    @POST("api/company/v1/adddept/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyAddDept.Response> POST_ADD_DEPT(@Path("sessionKey") String sessionKey,
                                                 @Path("companyID") int compyID,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token,
                                                 @Body RequestBody body);

    /**
     * 新增文档
     */
    @POST("api/Document/v1/Add/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}")
    Call<OADocumentAdd.Response> POST_ADD_DOCUMENT(@Path("sessionKey") String sessionKey,
                                                    @Path("companyID") int compyID,
                                                    @Path("formID") String formID,
                                                    @Path("timeStamp") long timeStamp,
                                                    @Path("token") String token,
                                                    @Body RequestBody body);

    /**
     * 通过好友添加关注
     */
    @POST("api/User/v1/AddFriendAtention/{sessionKey}/{timeStamp}/{token}")
    Call<AddFriendAttention.Response> POST_ADD_FRIEND_ATENTION(@Path("sessionKey") String sessionKey,
                                                                @Path("timeStamp") long timeStamp,
                                                                @Path("token") String token,
                                                                @Body RequestBody body);

    /**
     * 添加询价 描述
     */
    @POST("api/ICManage/V1/AddCommonDesc/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<InquiryCommonDescAdd.Response> POST_ADD_INQUIRY_DESC(@Path("sessionKey") String sessionKey,
                                                               @Path("cID") int compyID,
                                                               @Path("timeStamp") long timeStamp,
                                                               @Path("token") String token,
                                                               @Body RequestBody body);

    /**
     * 添加标签
     */
    @POST("api/user/v1/Tag/{sessionKey}/{timeStamp}/{token}")
    Call<FagListAdd.Response> POST_ADD_MY_FAG(@Path("sessionKey") String sessionKey,
                                               @Path("timeStamp") long timeStamp,
                                               @Path("token") String token,
                                               @Body RequestBody body);

    /**
     * 添加联系人
     */
    @POST("api/Company/MasterData/v1/BPartnerSelectContact/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CRMBPartnerSelectContact.Response> POST_ADD_NOW_CONTACT2(@Path("sessionKey") String sessionKey,
                                                                   @Path("companyID") int compyID,
                                                                   @Path("timeStamp") long timeStamp,
                                                                   @Path("token") String token,
                                                                   @Body RequestBody body);

    /**
     * 添加客户共享
     */
    @POST("api/Company/MasterData/v1/AddPartnerShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CRMAddContactShareUser.Response> POST_ADD_PARTNER_SHAREUSER(@Path("sessionKey") String sessionKey,
                                                                      @Path("companyID") int compyID,
                                                                      @Path("timeStamp") long timeStamp,
                                                                      @Path("token") String token,
                                                                      @Body RequestBody body);

    /**
     * 公司新增角色
     */
    @POST("api/company/v1/addrole/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyAddRole.Response> POST_ADD_ROLE(@Path("sessionKey") String sessionKey,
                                                 @Path("companyID") int compyID,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token,
                                                 @Body RequestBody body);

    /**
     * 新增扫描单据明细
     */
    @POST("api/Scan/v1/AddScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskAddDetail.Response> POST_ADD_SCAN_ORDER_DETAIL(@Path("sessionKey") String sessionKey,
                                                                 @Path("companyID") int companyID,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token,
                                                                 @Body RequestBody body);

    /**
     * 新增扫描单据明细日志
     */
    @POST("api/Scan/v1/AddScanOrderDetailLog/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskAddDetailLog.Response> POST_ADD_SCAN_ORDER_DETAIL_LOG(@Path("sessionKey") String sessionKey,
                                                                        @Path("companyID") int compyID,
                                                                        @Path("timeStamp") long timeStamp,
                                                                        @Path("token") String token,
                                                                        @Body RequestBody body);

    /**
     * 发送文件
     */
    @POST("api/im/v1/AddSendFile/{sessionKey}/{srcCompanyID}/{reciveType}/{reciveObjID}/{timeStamp}/{token}")
    Call<IMTribeFileSend.Response> POST_ADD_SEND_FILE(@Path("sessionKey") String sessionKey,
                                                       @Path("srcCompanyID") int compyID,
                                                       @Path("reciveType") String reciveType,
                                                       @Path("reciveObjID") String reciveObjID,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token,
                                                       @Body RequestBody body);

    /**WIFI记录考勤记录
     */
    @POST("api/wifisign/v1/AddShiftRecord/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<AddShiftRecord.Response> POST_ADD_SHIFT_RECORD(@Path("sessionKey") String sessionKey,
                                                         @Path("companyID") int companyID,
                                                         @Path("timeStamp") long timeStamp,
                                                         @Path("token") String token,
                                                         @Body RequestBody body);

    /**
     *  补充上下班打卡信息
     */
    @POST("api/wifisign/v1/AddShiftRecordRemark/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<AddShiftRecordRemark.Response> POST_ADD_SHIFT_RECORDRE_MARK(@Path("sessionKey") String sessionKey,
                                                                      @Path("companyID") int companyID,
                                                                      @Path("timeStamp") long timeStamp,
                                                                      @Path("token") String token,
                                                                      @Body RequestBody body);

    /**
     * 加入购物车
     */
    @POST("api/ICShoppingCart/V1/Add/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<AddIcShopCar.Response> POST_ADD_SHOPCAR(@Path("sessionKey") String sessionKey,
                                                  @Path("cID") int compyID,
                                                  @Path("timeStamp") long timeStamp,
                                                  @Path("token") String token,
                                                  @Body RequestBody body);

    /**
     * 往群添加人员
     */
    @POST("api/IM/v1/GroupAddMember/{sessionKey}/{groupID}/{timeStamp}/{token}")
    Call<TimUserAddGroup.Response> POST_ADD_TO_GROUP(@Path("sessionKey") String sessionKey,
                                                      @Path("groupID") String groupID,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token,
                                                      @Body RequestBody body);

    /**
     * 添加人到部落
     */
    @POST("api/Discussion/v1/AddUsers/{sessionKey}/{docEntry}/{timeStamp}/{token}")
    Call<IMTribeAdd.Response> POST_ADD_TRIBE_USER(@Path("sessionKey") String sessionKey,
                                                   @Path("docEntry") String docEntry,
                                                   @Path("timeStamp") long timeStamp,
                                                   @Path("token") String token,
                                                   @Body RequestBody body);

    /**
     * 添加/更新商务圈
     */
    @POST("api/UserCompany/v1/ContactGroup/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ContactGroupAddUpdate.Response> POST_ADD_UPDATE_CONTACT_GROUP(@Path("sessionKey") String sessionKey,
                                                                        @Path("companyID") int compyID,
                                                                        @Path("timeStamp") long timeStamp,
                                                                        @Path("token") String token,
                                                                        @Body RequestBody body);

    /**
     * 公司新增用户
     */
    @POST("api/company/v1/adduser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyAddUser.Response> POST_ADD_USER(@Path("sessionKey") String sessionKey,
                                                 @Path("companyID") int compyID,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token,
                                                 @Body RequestBody body);

    /**
     * 代理商添加商户
     */
    @POST("api/MobilePay/v1/AgentAddMerchant/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostAgentAddMerchant.Response> POST_AGENT_ADD_MERCHANT(@Path("sessionKey") String sessionKey,
                                                                 @Path("cID") int compyID,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token,
                                                                 @Body RequestBody body);

    /**
     * 微信支付宝扫描支付
     */
    @POST("API/MobilePay/V1/AlipayMicropay/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostAlipayMicropay.Response> POST_ALIPAY_MICROPAY(@Path("sessionKey") String sessionKey,
                                                            @Path("cID") int compyID,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token,
                                                            @Body RequestBody body);

    /**
     * 生成订单扫码支付二维码
     */
    @POST("API/MobilePay/V1/AlipayOrder/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostWechatOrder.Response> POST_ALIPAY_ORDER(@Path("sessionKey") String sessionKey,
                                                      @Path("cID") int compyID,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token,
                                                      @Body RequestBody body);

    /**
     * 审批请求(同意驳回)
     */
    @POST("api/Approve/v1/ApproveOrder/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ApproveOrder.Response> POST_APPROVEORDER(@Path("sessionKey") String sessionKey,
                                                   @Path("companyID") int compyID,
                                                   @Path("timeStamp") long timeStamp,
                                                   @Path("token") String token,
                                                   @Body RequestBody body);


    /**
     * 获取关注人申请列表
     */
    @POST("api/User/v1/ConcernRequestList/{sessionKey}/{timeStamp}/{token}")
    Call<AttentionRequestList.Response> POST_ATTENTION_REQUEST_LIST(@Path("sessionKey") String sessionKey,
                                                                     @Path("timeStamp") long timeStamp,
                                                                     @Path("token") String token,
                                                                     @Body RequestBody body);


    /**
     * 审批流程驳回并指定任意节点
     */
    @POST("api/Approve/v1/BackPreviousApproveStage/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<BackPrevious.Response> POST_BACKPREVIOUSAPPROVESTAGE(@Path("sessionKey") String sessionKey,
                                                               @Path("companyID") int compyID,
                                                               @Path("timeStamp") long timeStamp,
                                                               @Path("token") String token,
                                                               @Body RequestBody body);

    /**
     * 获取汇率
     */
    @POST("api/ICManage/V1/BaseData/{sessionKey}/{timeStamp}/{token}")
    Call<ICQueryBaseData.Response> POST_BASE_CURRENCY_RATE(@Path("sessionKey") String sessionKey,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token,
                                                      @Body RequestBody body);

    /**
     * 询价添加商品
     */
    @POST("api/ICManage/v1/BatchImportItems/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<BatchImportItems.Response> POST_BATCH_IMPORT_ITEMS(@Path("sessionKey") String sessionKey,
                                                             @Path("cID") int compyID,
                                                             @Path("timeStamp") long timeStamp,
                                                             @Path("token") String token,
                                                             @Body RequestBody body);

    /**
     * 修改黑名单
     */
    @POST("api/Company/v1/BlackListModify/{sessionKey}/{companyID}/{isAdd}/{timeStamp}/{token}")
    Call<CompanyBlackModify.Response> POST_BLACK_LIST_MODIFY(@Path("sessionKey") String sessionKey,
                                                              @Path("companyID") int compyID,
                                                              @Path("isAdd") int isAdd,
                                                              @Path("timeStamp") long timeStamp,
                                                              @Path("token") String token,
                                                              @Body RequestBody body);

    /**
     * 增加通话(到联系人)
     */
    @POST("api/Company/MasterData/v1/BPartnerRecordAddCall/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<BPartnerRecordAddCall.Response> POST_BPARTNERRECORDADDCALL(@Path("sessionKey") String sessionKey,
                                                                     @Path("companyID") int compyID,
                                                                     @Path("timeStamp") long timeStamp,
                                                                     @Path("token") String token,
                                                                     @Body RequestBody body);

    /**
     * 下载通话记录列表
     */
    @POST("api/Company/MasterData/v1/BPartnerRecordList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<BPartnerRecordList.Response> POST_BPARTNERRECORDLIST(@Path("sessionKey") String sessionKey,
                                                               @Path("companyID") int compyID,
                                                               @Path("timeStamp") long timeStamp,
                                                               @Path("token") String token,
                                                               @Body RequestBody body);



    // ----- from Sap360APIService.6.java -----

    //更新往来单位备注
    @POST("api/Company/MasterData/v1/BPartnerRecordSaveRemark/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<BPartnerRecordSaveRemark.Response> POST_BPARTNERRECORDSAVEREMARK(@Path("sessionKey") String sessionKey,@Path("companyID")int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //创建群
    @POST("api/Discussion/v1/Builder/{sessionKey}/{timeStamp}/{token}")
    Call<IMTribeBuilder.Response> POST_BUILDER(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //保存通话记录
    @POST("api/IC/v1/CallAddRecord/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<CallAddRecord.Response> POST_CALL_ADDRECORD(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //费用类型
    @POST("api/Company/v1/ExpType/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyCashModify.Response> POST_CASH_EXPTYPE(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //修改账号 重新绑定手机
    @POST("api/User/v1/ChangeMobilePhone/{sessionKey}/{timeStamp}/{token}")
    Call<ChangeMobilePhone.Response> POST_CHANGE_MOBILE_PHONE(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //找回密码
    @POST("api/UserRegister/v1/ChangePassword")
    Call<AccountRegisterChangPassword.Response>POST_CHANGE_PASSSWORD(@Body RequestBody params);

    //修改账号密码
    @POST("api/User/v1/ChangePwd/{sessionKey}/{timeStamp}/{token}")
    Call<AccountInfoModifyPwd.Response> POST_CHANGE_PWD(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //更新六大事务状态
    @POST("api/OA/v1/ChangeSixEventStatus/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OAChangeSixEventStata.Response> POST_CHANGE_SIXEVENT_STATUS(@Path("sessionKey") String sessionKey,@Path("companyID")int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //更新待办状态接口
    @POST("api/OA/v1/ChangeTodoStatus/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<TodoChangeState.Response> POST_CHANGE_TODO_STATUS(@Path("sessionKey") String sessionKey, @Path("companyID") long companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //找回密码 修改用户名
    @POST("api/UserRegister/v1/ChangeUserName")
    Call<AccountRegisterChangerUserName.Response>POST_CHANGE_USER_NAME(@Body RequestBody params);

    //扫码看资料内容列表 CRM内容文件列表
    @POST("api/fm/v1/ChannelContentList/{sessionKey}/{timeStamp}/{token}")
    Call<ChannelContentList.Response> POST_CHANNEL_CONTENTLIST(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //扫码看资料下载列表
    @POST("api/fm/v1/ChannelDownLoadList/{sessionKey}/{timeStamp}/{token}")
    Call<ChannelDownLoadList.Response> POST_CHANNEL_DOWNLOADLIST(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //扫码看资料操作文件浏览记录
    @POST("api/fm/v1/ChannelLogList/{sessionKey}/{timeStamp}/{token}")
    Call<ChannelLogList.Response> POST_CHANNEL_LOGLIST(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //扫码看资料子频道列表
    @POST("api/fm/v1/ChannelSubMeList/{sessionKey}/{timeStamp}/{token}")
    Call<ChannelSubMeList.Response> POST_CHANNEL_SUBMELIST(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //扫码看资料上传列表
    @POST("api/fm/v1/ChannelUploadList/{sessionKey}/{timeStamp}/{token}")
    Call<ChannelUploadList.Response> POST_CHANNEL_UPLOADLIST(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //扫码看资料频道列表
    @POST("api/fm/v1/ChannelList/{sessionKey}/{timeStamp}/{token}")
    Call<ChannelList.Response> POST_CHANNE_LLIST(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //扫码看资料子频道列表（ChannelSubList）
    @POST("api/fm/v1/ChannelSubList/{sessionKey}/{timeStamp}/{token}")
    Call<ChannelList2.Response> POST_CHANNE_LLIST2(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);
    
    //单据状态检查
    @POST("api/Form/v1/OrderCheck/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}")
    Call<OADocumentCheck.Response> POST_CHECK_DOCUMENT(@Path("sessionKey") String sessionKey, @Path("companyID")int companyID,@Path("formID")String formID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //用于手机号绑定 检测密码
    @POST("api/User/v1/CheckPassword/{sessionKey}/{timeStamp}/{token}")
    Call<CheckPassword.Response> POST_CHECK_PASSWORD(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //检查订单是否已存在
    @POST("api/Scan/v1/GetCheckScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskCheckOrder.Response> POST_CHECK_SCAN_ORDER_DETAIL(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //找回密码 验证验证码
    @POST("api/UserRegister/v1/CheckValidateCode")
    Call<AccountRegisterCheckVailidate.Response>POST_CHECK_VALIDATE_CODE(@Body RequestBody params);

    //获取公司下面的子公司
    @POST("api/company/v1/ChildCompanys/{sessionKey}/{timeStamp}/{token}")
    Call<CompanyChild.Response> POST_CHILD_COMPANYS(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //新版客户数据列表
    @POST("api/Company/MasterData/v1/BPartnerList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CRMClientHomeList.Response> POST_CLIENT_LIST2(@Path("sessionKey") String sessionKey,@Path("companyID") String companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    // 获取CRM附近的客户
    @POST(" api/Company/MasterData/v1/NearbyBPartnerList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CRMClientNearby.Response> POST_CLIENT_NEARBY_LIST2(@Path("sessionKey") String sessionKey,@Path("companyID") String companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //分组
    @POST("api/Company/v1/PartnerGroup/{sessionKey}/{companyID}/{type}/{timeStamp}/{token}")
    Call<CompanyPartnerModify.Response> POST_CLIENT_OR_PARTNER_GROUP(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("type") int type, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //任务结束接口
    @POST("api/Scan/v1/CloseScanOrder/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskClose.Response> POST_CLOSE_SCAN_ORDER(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //标记
    @POST("api/Company/v1/Tag/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyFlagModify.Response> POST_COMPANY_TAG(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //免登检查手机号
    @POST("api/IC/v1/ConcernCheckPhone/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<ConcernCheckPhone.Response> POST_CONCERNCHECKPHONE(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //免登一键注册
    @POST("api/IC/v1/ConcernCreateCompany/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<ConcernCreateCompany.Response> POST_CONCERNCREATECOMPANY(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    /**
     * Same route as POST_CONCERNCREATECOMPANY but with an extra int code segment before timeStamp,
     * so the server sees six segments instead of five. The same RequestBody type is sent.
     */
    @POST("api/IC/v1/ConcernCreateCompany/{sessionKey}/{cID}/{code}/{timeStamp}/{token}")
    Call<ConcernCreateCompany.Response> POST_CONCERNCREATECOMPANY_CODE(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("code") int code, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //根据公司ID查询用户关注列表
    @POST("api/OA/v1/ConcernList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OAList.Response> POST_CONCERN_LIST(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //根据用户查询公司
    @POST("api/User/v1/ConcernList/{sessionKey}/{timeStamp}/{token}")
    Call<AttentionList.Response> POST_CONCERN_LIST(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //获取公司的联系人列表
    @POST("api/Company/MasterData/v1/ContactList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CRMContactHomeList.Response> POST_CONTACT_LIST2(@Path("sessionKey") String sessionKey, @Path("companyID") String companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //保存自定义字段
    @POST("api/CusomField/v1/SaveTableField/{sessionKey}/{companyID}/{tableName}/{timeStamp}/{token}")
    Call<CusomFieldSaveField.Response> POST_CONTACT_SAVE_TABLE_FIELD(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("tableName") String tableName, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //新建办公事务接口
    @POST("api/Approve/v1/Create/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<Create.Response> POST_CREATE(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //创建提醒接口
    @POST("api/OA/v1/CreateRemind/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OACreateRemind.Response> POST_CREATEREMIND(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("orderType") int orderType, @Path("docEntry") long docEntry, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //一键创建公司
    @POST("api/company/v1/createcompany/{sessionKey}/{timeStamp}/{token}")
    Call<CompanyCreate.Response> POST_CREATE_COMPANY(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //创建提醒
    @POST("api/DocBase/v1/CreateRemind/{sessionKey}/{cID}/{formID}/{docEntry}/{timeStamp}/{token}")
    Call<PostICCreateRemind.Response> POST_CREATE_REMIND(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("formID") String formID, @Path("docEntry") long docEntry, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //IM创建群
    @POST("api/Discussion/v1/SyncBuilder/{sessionKey}/{docEntry}/{timeStamp}/{token}")
    Call<IMSyncTribeCreate.Response> POST_CREATE_TRIBE(@Path("sessionKey") String sessionKey,@Path("docEntry") String docEntry, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //获取IM的图片路径
    @POST("api/Discussion/v1/CreateUserImgUrl/{sessionKey}/{timeStamp}/{token}")
    Call<IMCreateUserImgUrl.Response> POST_CREATE_USER_IMAGE_URL(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //客服获取客服在线支持人员列表
    @POST("api/CustomerService/v1/GetUserToServiceLogList/{sessionKey}/{timeStamp}/{token}")
    Call<CustomerServiceGetUserToServiceLogList.Response> POST_CUSTOMER_SERVICE_GET_USER_TO_SERVICE_LOG_LIST(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //客服登录
    @POST("api/CustomerService/v1/Login")
    Call<AccountLoginUser.Response> POST_CUSTOMER_SERVICE_LOGIN(@Body RequestBody params);

    //客服添加咨询用户记录（只能发模块编码及订单id）
    @POST("api/CustomerService/v1/SaveUserAndServiceLog/{sessionKey}/{timeStamp}/{token}")
    Call<CustomerServiceSaveUserAndServiceLog.Response> POST_CUSTOMER_SERVICE_SAVE_USER_AND_SERVICE_LOG(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //判断当前班次
    @POST("api/wifisign/v1/LookDayShiftStatistics/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<LookDayShiftStatistics.Response> POST_DAY_SHIFT_STATISTICS(@Path("sessionKey") String sessionKey,@Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //根据DocEntry批量删除购物车
    @POST("api/ICShoppingCart/V1/BatchDelete/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<DeleteIcShopCarList.Response> POST_DELETE_CAR_LIST(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //删除关注
    @POST("api/User/v1/DeleteConcern/{sessionKey}/{timeStamp}/{token}")
    Call<CancelAttention.Response> POST_DELETE_CONCERN(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //部门删除用户
    @POST("api/Company/v1/DeptDelUser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyDeleteDeptUser.Response> POST_DELETE_DEPT_USER(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //根据DocEntry删除购物车
    @POST("api/ICShoppingCart/V1/Delete/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<DeleteIcShopCar.Response> POST_DELETE_FORM_SHOPCAR(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //角色删除用户
    @POST("api/Company/v1/RoleDelUser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyDeleteRoleUser.Response> POST_DELETE_ROLE_USER(@Path("sessionKey") String sessionKey,@Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //删除扫码单据中的一个条码
    @POST("/api/Scan/v1/DeleteScanBarCodeLog/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskDeleteBarCode.Response> POST_DELETE_SCAN_BAR_CODELOG(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //删除扫码任务中的一个行项
    @POST("api/Scan/v1/DeleteScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskDeleteDetail.Response> POST_DELETE_SCAN_ORDER_DETAIL(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //删除扫码任务中的一条扫码记录
    @POST("api/Scan/v1/DeleteScanOrderDetailLog/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskDeleteDetailLog.Response> POST_DELETE_SCAN_ORDER_DETAIL2(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //删除标签接口
    @POST("api/OA/v1/DeleteTag/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OADeleteTag.Response> POST_DELETE_TAG(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);


    // ----- from Sap360APIService.7.java -----

    /********************************************************* 图标服务 **********************************************************/

    /**
     * 修改图标
     *
     * @param sessionKey 凭证号
     * @param iconID 图标ID
     * @param cID 公司ID
     * @param timeStamp 时间戳
     * @param token 签名
     * @param body 请求实体，序列化成JSON
     */
    @POST("api/IconLibrary/v1/Modify/{sessionKey}/{iconID}/{cID}/{timeStamp}/{token}")
    Call<IconModify.Response> POST_ICONLIBRARY_MODIFY(@Path("sessionKey") String sessionKey,
                                                      @Path("iconID") long iconID,
                                                      @Path("cID") int cID,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token,
                                                      @Body RequestBody body);

    /**
     * 常用图标组合列表
     *
     * @param sessionKey 凭证号
     * @param timeStamp 时间戳
     * @param token 签名
     * @param body 请求实体，序列化成JSON
     */
    @POST("api/IconLibrary/v1/ListByIds2/{sessionKey}/{timeStamp}/{token}")
    Call<IconList.Response> POST_IMAGE_INDEX_URL(@Path("sessionKey") String sessionKey,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token,
                                                 @Body RequestBody body);

    /**
     * 新建图标
     *
     * @param sessionKey 凭证号
     * @param cID 公司ID
     * @param timeStamp 时间戳
     * @param token 签名
     * @param body 请求实体，序列化成JSON
     */
    @POST("api/IconLibrary/v1/Create/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<IconCreate.Response> POST_ICONLIBRARY_CREATE(@Path("sessionKey") String sessionKey,
                                                      @Path("cID") int cID,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token,
                                                      @Body RequestBody body);

    /********************************************************* 用户服务 **********************************************************/

    /**
     * 用户首次登录后强制修改密码接口
     *
     * @param sessionKey    凭证号
     * @param timeStamp     时间戳
     * @param token         签名
     * @param body          请求实体，序列化成JSON
     * @return 修改结果
     */
    @POST("api/UserLogin/v1/FirstLoginChangePwd/{sessionKey}/{timeStamp}/{token}")
    Call<AccountForceChangePwd.Response> POST_FIRST_LOGIN_CHANGE_PWD(@Path("sessionKey") String sessionKey,
                                                                            @Path("timeStamp") long timeStamp,
                                                                            @Path("token") String token,
                                                                            @Body RequestBody body);


    /**
     * No path placeholders, so no sessionKey, timeStamp or token travels with this request. The
     * RequestBody is the only input. The route sits under UserRegister.
     */
    @POST("api/UserRegister/v1/GetUserName")
    Call<AccountRegisterGetUserName.Response> POST_GET_USER_NAME_BYPHONE(@Body RequestBody body);

    /********************************************************* 物流服务 **********************************************************/
    /**
     * 已完成物流列表
     */
    @POST("api/Logistics/v1/ListForHandled/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<PostLogisticsList.Response> POST_LOGISTICS_FINISHED_LIST(@Path("sessionKey") String sessionKey,
                                                                         @Path("companyID") int companyID,
                                                                         @Path("timeStamp") long timeStamp,
                                                                         @Path("token") String token,
                                                                         @Body RequestBody body);

    /**
     * 物流列表
     */
    @POST("api/Logistics/v1/ListForDeptPendding2/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<PostLogisticsList.Response> POST_LOGISTICS_LIST(@Path("sessionKey") String sessionKey,
                                                                @Path("companyID") int companyID,
                                                                @Path("timeStamp") long timeStamp,
                                                                @Path("token") String token,
                                                                @Body RequestBody body);

    /**
     * 物流确认接口
     */
    @POST("api/Logistics/v1/ItemConfirm2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<PostLogisticsItemConfirm.Response> POST_LOGISTICS_ITEMCONFIRM(@Path("sessionKey") String sessionKey,
                                                                               @Path("companyID") int companyID,
                                                                               @Path("docEntry") int docEntry,
                                                                               @Path("timeStamp") long timeStamp,
                                                                               @Path("token") String token,
                                                                               @Body RequestBody body);
    /**
     * 指定人员物流事项确认接口
     *
     * @param sessionKey 凭证号
     * @param companyID  公司ID
     * @param docEntry   物流单据号
     * @param optUser    用户ID
     * @param timeStamp  时间戳
     * @param token      签名
     * @param body       请求实体，序列化成JSON
     */
    @POST("api/Logistics/v1/ItemConfirmByRecorder2/{sessionKey}/{companyID}/{docEntry}/{optUser}/{timeStamp}/{token}")
    Call<PostLogisticsItemConfirm.Response> POST_LOGISTICS_ITEMCONFIRM_BYRECORDER(@Path("sessionKey") String sessionKey,
                                                                                          @Path("companyID") int companyID,
                                                                                          @Path("docEntry") int docEntry,
                                                                                          @Path("optUser") long optUser,
                                                                                          @Path("timeStamp") long timeStamp,
                                                                                          @Path("token") String token,
                                                                                          @Body RequestBody body);

    /**
     * 物流事项完成接口
     *
     * @param sessionKey 凭证号
     * @param companyID  公司ID
     * @param docEntry   物流单据号
     * @param timeStamp  时间戳
     * @param token      签名
     * @param body       请求实体，序列化成JSON
     */
    @POST("api/Logistics/v1/ItemComplete2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<PostLogisticsItemComplete.Response> POST_LOGISTICS_ITEMCOMPLETE(@Path("sessionKey") String sessionKey,
                                                                                 @Path("companyID") int companyID,
                                                                                 @Path("docEntry") int docEntry,
                                                                                 @Path("timeStamp") long timeStamp,
                                                                                 @Path("token") String token,
                                                                                 @Body RequestBody body);
    /**
     * 指定记录人完成物流事项
     */
    @POST("api/Logistics/v1/ItemCompleteByRecorder2/{sessionKey}/{companyID}/{docEntry}/{optUser}/{timeStamp}/{token}")
    Call<PostLogisticsItemComplete.Response> POST_LOGISTICS_ITEMCOMPLETE_BYRECORDER(@Path("sessionKey") String sessionKey,
                                                                                             @Path("companyID") int companyID,
                                                                                             @Path("docEntry") int docEntry,
                                                                                             @Path("optUser") long optUser,
                                                                                             @Path("timeStamp") long timeStamp,
                                                                                             @Path("token") String token,
                                                                                             @Body RequestBody body);

    /**
     * 物流包裹变更接口
     *
     * @param sessionKey 凭证号
     * @param companyID  公司ID
     * @param timeStamp  时间戳
     * @param token      签名
     * @param body       请求实体，序列化成JSON
     */
    @POST("api/Logistics/v1/ItemModify/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<MessageGroupReaded.Response> POST_LOGISTICS_ChHANGE_VMN_ITEM(@Path("sessionKey") String sessionKey,
                                                                              @Path("companyID") int companyID,
                                                                              @Path("timeStamp") long timeStamp,
                                                                              @Path("token") String token,
                                                                              @Body RequestBody body);
    /**
     * 申请增加配单
     */
    @POST("api/Logistics/v1/PackingNumAdd/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<MessageGroupReaded.Response> POST_LOGISTICS_PACKINFNUMADD(@Path("sessionKey") String sessionKey,
                                                                           @Path("companyID") int companyID,
                                                                           @Path("docEntry") String docEntry,
                                                                           @Path("timeStamp") long timeStamp,
                                                                           @Path("token") String token,
                                                                           @Body RequestBody body);

    /********************************************************* 流程服务 **********************************************************/

    /**
     * 获取单据详情
     *
     * @param sessionKey   凭证号
     * @param cID          公司ID
     * @param timeStamp    时间戳
     * @param formID       单据类型ID
     * @param docEntry     单据ID
     * @param token        签名
     */
    @GET("api/DocBase/v1/Detail/{sessionKey}/{cID}/{formID}/{docEntry}/{timeStamp}/{token}")
    Call<OADetail.Response> POST_INQUIRE_DETAIL(@Path("sessionKey") String sessionKey,
                                                                                @Path("cID") int cID,
                                                                                @Path("formID") String formID,
                                                                                @Path("docEntry") long docEntry,
                                                                                @Path("timeStamp") long timeStamp,
                                                                                @Path("token") String token);
    /**
     * 预采购流程
     */
    @POST("api/DocBase/v1/List/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<OAList.Response> POST_INQUIRE_LIST(@Path("sessionKey") String sessionKey,
                                                @Path("cID") int cID,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token,
                                                @Body RequestBody body);

    /**
     * 工作组重命名
     */
    @POST("api/OAWorkGrp/v1/GrpRename/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<WorkGrpRename.Response> POST_GRP_RENAME(@Path("sessionKey") String sessionKey,
                                                 @Path("companyID") int companyID,
                                                 @Path("docEntry") long docEntry,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token,
                                                 @Body RequestBody body);


    /********************************************************* 操作外勤服务 **********************************************************/

    /**
     * 用户创建操作外勤
     *
     * @param sessionKey    凭证号
     * @param orderType     任务类型
     * @param timeStamp     时间戳
     * @param token         签名
     * @param body          请求实体，序列化成JSON
     */
    @POST("api/OA/v1/MemoCreate/{sessionKey}/{orderType}/{timeStamp}/{token}")
    Call<MemoCreate.Response> POST_MEMO_CREATE(@Path("sessionKey") String sessionKey,
                                               @Path("orderType") int orderType,
                                               @Path("timeStamp") long timeStamp,
                                               @Path("token") String token,
                                               @Body RequestBody body);

    /**
     * 操作外勤修改
     *
     * @param sessionKey  凭证号
     * @param timeStamp   时间戳
     * @param token       签名
     * @param body        请求实体，序列化成JSON
     */
    @POST("api/OA/v1/MemoModify/{sessionKey}/{orderType}/{timeStamp}/{token}")
    Call<MemoCreate.Response> POST_MEMO_MODIFY(@Path("sessionKey") String sessionKey,
                                               @Path("orderType") int orderType,
                                               @Path("timeStamp") long timeStamp,
                                               @Path("token") String token,
                                               @Body RequestBody body);

    /**
     * 操作外勤删除
     *
     * @param sessionKey   凭证号
     * @param timeStamp    时间戳
     * @param memoDocEntry 任务ID
     * @param token        签名
     */
    @DELETE("api/OA/v1/MemoDelete/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<MemoDelete.Response> POST_MEMO_DELETE(@Path("sessionKey") String sessionKey,
                                                     @Path("orderType") int orderType,
                                                     @Path("docEntry") long memoDocEntry,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token);

    /********************************************************* 消息服务 **********************************************************/
    /**
     * 消息删除（带公司ID）
     *
     * @param sessionKey   凭证号
     * @param cID          公司ID
     * @param timeStamp    时间戳
     * @param token        签名
     * @param body         请求实体  消息组类型
     */
    @POST("api/Message/v1/GroupDelete2/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<MessageDelete.Response> POST_MESSAGE_DELETE(@Path("sessionKey") String sessionKey,
                                                     @Path("cID") int cID,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token,
                                                     @Body RequestBody body);

    /**
     * 消息删除
     *
     * @param sessionKey  凭证号
     * @param timeStamp   时间戳
     * @param token       签名
     * @param body        请求实体  消息组类型
     */
    @POST("api/Message/v1/GroupDelete/{sessionKey}/{timeStamp}/{token}")
    Call<MessageDelete.Response> POST_MESSAGE_DELETE2(@Path("sessionKey") String sessionKey,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token,
                                                      @Body RequestBody body);

    /**
     * 消息组中获取信息实体
     *
     * @param sessionKey  凭证号
     * @param timeStamp   时间戳
     * @param cID         公司ID
     * @param token       签名
     * @param body        请求实体  消息组类型
     */
    @POST("api/Message/v1/ItemList2/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<MsgItemFragment.MsgItemBean> POST_MESSAGE_ITEM2_LIST_STRING(@Path("sessionKey") String sessionKey,
                                                                     @Path("cID") int cID,
                                                                     @Path("timeStamp") long timeStamp,
                                                                     @Path("token") String token,
                                                                     @Body RequestBody body);
    /**
     * 消息组中获取信息实体
     *
     * @param sessionKey  凭证号
     * @param timeStamp   时间戳
     * @param cID          公司ID
     * @param token       签名
     * @param body        请求实体  消息组类型
     */
    @POST("api/Message/v1/ItemList2/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<OAList.Response> POST_MESSAGE_ITEM2_LIST(@Path("sessionKey") String sessionKey,
                                                                   @Path("cID") int cID,
                                                                   @Path("timeStamp") long timeStamp,
                                                                   @Path("token") String token,
                                                                   @Body RequestBody body);

    /********************************************************* 报价服务 **********************************************************/

    /**
     * 报价创建接口
     *
     * @param sessionKey  凭证号
     * @param cID        公司ID
     * @param timeStamp     时间戳
     * @param token         签名
     * @param body          请求实体，序列化成JSON
     */
    @POST("api/IC/v1/InquireCreate/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<InquiryCreate.Response> POST_INQUIRE_CREATE(@Path("sessionKey") String sessionKey,
                                                         @Path("cID") int cID,
                                                         @Path("timeStamp") long timeStamp,
                                                         @Path("token") String token,
                                                         @Body RequestBody body);

    /**
     * 用户信息列表
     */
    @POST("api/User/v1/GetUserInfo/{sessionKey}/{timeStamp}/{token}")
    Call<com.selrador.mobile.module.internet.icquery.GetUserInfo.Response> POST_GETUSERINFO(@Path("sessionKey") String sessionKey,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token,
                                                           @Body RequestBody body);
    /********************************************************* 好友信息 **********************************************************/
    /**
     * 好友修改接口  任何修改
     *
     * @param sessionKey 凭证号
     * @param timeStamp  时间戳
     * @param token      签名
     * @param body       请求实体，序列化成JSON
     */

    @POST("api/UserFriend/v1/ModifyFriendInfo/{sessionKey}/{timeStamp}/{token}")
    Call<ModifyFriendInfo.Response> POST_FRIEND_INFO_EDIT(@Path("sessionKey") String sessionKey,
                                 @Path("timeStamp") long timeStamp,
                                 @Path("token") String token,
                                 @Body RequestBody body);
    /********************************************************* 通讯组服务 **********************************************************/
    /**
     * 修改通讯组
     */

    @POST("api/UserFriend/v1/GroupModify/{sessionKey}/{timeStamp}/{token}")
    Call<IMFriendGroupModify.Response> POST_GROUP_MODITY(@Path("sessionKey") String sessionKey,
                                                              @Path("timeStamp") long timeStamp,
                                                              @Path("token") String token,
                                                              @Body RequestBody body);

    /********************************************************* 业务名片服务 **********************************************************/

    /**
     * 业务名片列表
     */
    @POST("api/IC/v1/LookBusinessCardList/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<BusinessCardListBean.Response> POST_LOOK_BUSINESS_CARDLIST(@Path("sessionKey") String sessionKey,
                                                             @Path("cID") int cID,
                                                             @Path("timeStamp") long timeStamp,
                                                             @Path("token") String token,
                                                             @Body RequestBody body);

    /**
     * 我的业务名片
     */
    @POST("api/IC/v1/LookMyBusinessCard/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<BusinessCardDetailsBean.Response> POST_LOOK_MY_BUSINESSCARD(@Path("sessionKey") String sessionKey,
                                                                @Path("cID") int cID,
                                                                @Path("timeStamp") long timeStamp,
                                                                @Path("token") String token,
                                                                @Body RequestBody body);

    /**
     * 我的项目名片
     */
    @POST("api/IC/v1/LookICItemList/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<LookICItemList.Response> POST_LOOKICITEMLIST(@Path("sessionKey") String sessionKey,
                                                       @Path("cID") int cID,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token,
                                                       @Body RequestBody body);
    /**
     * 我的项目报表
     */
    @POST("api/IC/v1/LookICReportList/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<LookICReportList.Response> POST_LOOK_ICREPORTLIST(@Path("sessionKey") String sessionKey,
                                                            @Path("cID") int cID,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token,
                                                            @Body RequestBody body);

    /**
     * 我的客户
     */
    @POST("api/IC/v1/LookICContactList/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<LookICContactList.Response> POST_LOOK_ICCONTACTLIST(@Path("sessionKey") String sessionKey,
                                                              @Path("cID") int cID,
                                                              @Path("timeStamp") long timeStamp,
                                                              @Path("token") String token,
                                                              @Body RequestBody body);

    /**
     * Modifies a common description line; the whole change travels in the body, because only cID
     * is in the path. It pairs with the list, add and delete CommonDesc calls.
     */
    @POST("api/ICManage/V1/ModifyCommonDesc/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<InquiryCommonDescEdit.Response> POST_EDIT_INQUIRY_DESC(@Path("sessionKey") String sessionKey,
                                                                    @Path("cID") int cID,
                                                                    @Path("timeStamp") long timeStamp,
                                                                    @Path("token") String token,
                                                                    @Body RequestBody body);

    /********************************************************* 钱包 **********************************************************/

    /**
     * 钱包进出流水明细
     */
    @POST("API/MobilePay/V1/LookDayTransDetail/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostLookTransDetail.Response> POST_LOOKTRANS_DETAIL(@Path("sessionKey") String sessionKey,
                                                                             @Path("cID") int cID,
                                                                             @Path("timeStamp") long timeStamp,
                                                                             @Path("token") String token,
                                                                             @Body RequestBody body);
    /**
     * 钱包进出账统计
     */
    @POST("api/MobilePay/V1/LookTransReport/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostLookTransReport.Response> POST_LOOKTRANS_REPORT(@Path("sessionKey") String sessionKey,
                                                                             @Path("cID") int cID,
                                                                             @Path("timeStamp") long timeStamp,
                                                                             @Path("token") String token,
                                                                             @Body RequestBody body);

    /**
     * 获取 分省 分城市分机构分代理人的利润
     */
    @POST("API/MobilePay/V1/LookAgentProfitDayMerchantSum/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostLookAgentProfitDayMerchantSum.Response> POST_LOOK_AGENTPROFITDAY_MERCHANT_SUM(@Path("sessionKey") String sessionKey,
                                                                                            @Path("cID") int cID,
                                                                                            @Path("timeStamp") long timeStamp,
                                                                                            @Path("token") String token,
                                                                                            @Body RequestBody body);

    /**
     * 获取 级代理人的利润
     */
    @POST("API/MobilePay/V1/LookAgentProfitReport/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostLookAgentProfitReport.Response> POST_LOOK_AGENTPROFIT_REPORT(@Path("sessionKey") String sessionKey,
                                                                     @Path("cID") int cID,
                                                                     @Path("timeStamp") long timeStamp,
                                                                     @Path("token") String token,
                                                                     @Body RequestBody body);

/********************************************************* 商户邦 **********************************************************/
    /**
     * 列出我的代理人下级
     */
    @POST("API/MobilePay/V1/LookMyAgent/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostLookMyAgent.Response> POST_LOOK_MY_AGENT(@Path("sessionKey") String sessionKey,
                                                                  @Path("cID") int cID,
                                                                  @Path("timeStamp") long timeStamp,
                                                                  @Path("token") String token,
                                                                  @Body RequestBody body);

    /**
     * 列出我的商户下级
     */
    @POST(value = "API/MobilePay/V1/LookMyMerchant/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostLookMyMerchant.Response> POST_LOOK_MY_MERCHANT(@Path("sessionKey") String sessionKey,
                                                            @Path("cID") int cID,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token,
                                                            @Body RequestBody body);

    /**
     * 根据编号 获取流水明细
     */
    @POST("API/MobilePay/V1/LookTransDetailByUser/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostLookTransDetailByUser.Response> POST_LOOK_TRANSDETAIL_BYUSER(@Path("sessionKey") String sessionKey,
                                                                            @Path("cID") int cID ,
                                                                            @Path("timeStamp") long timeStamp,
                                                                            @Path("token") String token,
                                                                            @Body RequestBody body);

    /**
     * (消息待办)商户修改资料确认
     */
    @POST("API/MobilePay/V1/MerchantConfirm/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostMerchantConfirm.Response> POST_MERCHANT_CONFIRM(@Path("sessionKey") String sessionKey,
                                                             @Path("cID") int cID,
                                                             @Path("timeStamp") long timeStamp,
                                                             @Path("token") String token,
                                                             @Body RequestBody body);
/********************************************************* 提醒服务 **********************************************************/
    /**
     * 日程服务
     */
    @POST("api/Schedule/v2/ImportOSSchdule/{sessionKey}/{timeStamp}/{token}")
    Call<ImportOSSchdule.Response> POST_IMPORT_OS_SCHDULE(@Path("sessionKey") String sessionKey,
                                                               @Path("timeStamp") long timeStamp,
                                                               @Path("token") String token,
                                                               @Body RequestBody body);
    /**
     * 删除日程
     */
    @POST("api/Schedule/v2/DelteleCalendar/{sessionKey}/{timeStamp}/{token}")
    Call<DelteleCalendar.Response> POST_DELTELE_CALENDAR(@Path("sessionKey") String sessionKey,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token,
                                                      @Body RequestBody body);

    /********************************************************* 扫描信息服务 **********************************************************/

    @POST("api/Scan/v1/GetAddScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskGetAddOrderDetail.Response> POST_GET_ADD_SCAN_ORDER_DETAIL(@Path("sessionKey") String sessionKey,
                                                                             @Path("companyID") int companyID,
                                                                             @Path("timeStamp") long timeStamp,
                                                                             @Path("token") String token,
                                                                             @Body RequestBody body);

/********************************************************* 同步服务 **********************************************************/
    /**
     * 用户公司信息列表
     */
    @POST("api/User/v1/ListUserCompanyInfo/{sessionKey}/{timeStamp}/{token}")
    Call<ListUserCompanyInfo.Response> POST_LISTUSER_COMPANYINFO(@Path("sessionKey") String sessionKey,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token,
                                                                 @Body RequestBody body);

/********************************************************* 公司服务 **********************************************************/
    /**
     * 删除部门
     */
    @POST("api/company/v1/deletedept/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyDeleteDept.Response> POST_DETELE_DEPT(@Path("sessionKey") String sessionKey,
                                                     @Path("companyID") int companyID,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token,
                                                     @Body RequestBody body);


    /****************************************************** 订单轨迹信息 **************************************************************/
    /**
     * 文档评论 订单轨迹评论
     */
    @POST("api/DocComment/v1/Create/{sessionKey}/{docEntry}/{formId}/{baseCode}/{timeStamp}/{token}")
    Call<DocCommentCreate.Response> POST_DOC_COMMENT_CREATE(@Path("sessionKey") String sessionKey,
                                                            @Path("docEntry") long docEntry,
                                                            @Path("formId") String formId,
                                                            @Path("baseCode") long baseCode,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token,
                                                            @Body RequestBody body);


    /****************************************************** 部门 **************************************************************/
    /**
     * 获取部门列表
     */
    @POST("api/company/v1/GetDept/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyGetDept.Response> POST_GET_DEPT(@Path("sessionKey") String sessionKey,
                                                @Path("companyID") int companyID,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token,
                                                @Body RequestBody body);

/****************************************************** 公司 **************************************************************/

    /**
     * 部门负责人增加与修改接口
     */

    @POST("api/Company/v1/HeadUserModify/{sessionKey}/{companyID}/{isAdd}/{timeStamp}/{token}")
    Call<CompanyHeadUserModify.Response> POST_HEAD_USER_MODIFY(@Path("sessionKey") String sessionKey,
                                                                @Path("companyID") int companyID,
                                                                @Path("isAdd") int isAdd,
                                                                @Path("timeStamp") long timeStamp,
                                                                @Path("token") String token,
                                                                @Body RequestBody body);

    /****************************************************** 主数据共享 **************************************************************/


    /**
     * 客户 / 联系人删除共享人员
     */
    @POST("api/Company/MasterData/v1/DelContactShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CRMDelContactShareUser.Response> POST_DEL_CONTACT_SHAREUSER(@Path("sessionKey") String sessionKey,
                                                                      @Path("companyID") int companyID,
                                                                      @Path("timeStamp") long timeStamp,
                                                                      @Path("token") String token,
                                                                      @Body RequestBody body);

    /**
     * 业务伙伴/经销商 删除共享人员
     */
    @POST("api/Company/MasterData/v1/DelPartnerShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CRMDelContactShareUser.Response> POST_DEL_PARTNER_SHAREUSER(@Path("sessionKey") String sessionKey,
                                                                      @Path("companyID") int companyID,
                                                                      @Path("timeStamp") long timeStamp,
                                                                      @Path("token") String token,
                                                                      @Body RequestBody body);


    // ----- from Sap360APIService.8.java -----

    /*********************************************************************
     * 删除消息列表
     **************************************************/
    @POST("api/Message/v1/ItemDelete/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<MessageItemDelete.Response> POST_MESSAGE_ITEM_DELETE(@Path("sessionKey") String sessionKey, @Path("companyID") String companyID,
                                                               @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /**
     * No company segment. The long parameter named lastTime fills {timeStamp}, as it does in the
     * other message methods in this group.
     */
    @POST("api/Message/v1/ItemDelete/{sessionKey}/{timeStamp}/{token}")
    Call<MessageItemDelete.Response> POST_MESSAGE_ITEM_DELETE2(@Path("sessionKey") String sessionKey,
                                                               @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /**
     * Uses the ItemDelete2 route with an int cID, whereas POST_MESSAGE_ITEM_DELETE passes
     * companyID as a String to ItemDelete. All three delete variants return
     * MessageItemDelete.Response.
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
     * Shares its path with POST_MESSAGE_ITEM_LIST2_STRING; only the declared response type
     * differs, so the choice of method decides how the same reply is parsed.
     */
    @POST("api/Message/v1/ItemList/{sessionKey}/{timeStamp}/{token}")
    Call<OAList.Response> POST_MESSAGE_ITEM_LIST2(@Path("sessionKey") String sessionKey,
                                                  @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /**
     * Same path and body as POST_MESSAGE_ITEM_LIST2, but the reply is decoded into MsgItemBean, a
     * type nested in the MsgItemFragment UI class.
     */
    @POST("api/Message/v1/ItemList/{sessionKey}/{timeStamp}/{token}")
    Call<MsgItemFragment.MsgItemBean> POST_MESSAGE_ITEM_LIST2_STRING(@Path("sessionKey") String sessionKey,
                                                  @Path("timeStamp") long lastTime, @Path("token") String token, @Body RequestBody requestBody);

    /**
     * Pairs with POST_MESSAGE_ITEM_LIST on the same path with a String companyID, returning
     * MsgItemBean instead of OAList.Response.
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
     * No company segment, and an int readAll precedes timeStamp. POST_MESSAGE_LIST uses the List2
     * route with cID declared as a long parameter named code.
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
     * The GroupReadMark route without company scope, versus POST_MESSAGE_READED on GroupReadMark2
     * with cID. Both return MessageReaded.Response.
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



    // ----- from Sap360APIService.9.java -----
//接口函数类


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

    // ----- from Sap360APIService.10.java -----
// Retrofit endpoints of the web API. Each method maps one request path, with its
// path parameters and request body, to a typed call.

    @POST("api/ICManage/v1/SetAuthImportStockCompany/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<SetAuthImportStockCompany.Response> POST_SETAUTHIMPORT_STOCKCOMPANY(
            @Path("sessionKey") String sessionKey,
            @Path("cID") int cID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Sets concern settings with everything in the body and only the three shared segments in the
     * path.
     */
    @POST("api/User/v1/SetConcern/{sessionKey}/{timeStamp}/{token}")
    Call<AttentionSet.Response> POST_SET_CONCERN(
            @Path("sessionKey") String sessionKey,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * groupID is a String placeholder. The route segment is spelled GroupInfoChangFaceUrl and sits
     * under the IM v1 group.
     */
    @POST("api/IM/v1/GroupInfoChangFaceUrl/{sessionKey}/{groupID}/{timeStamp}/{token}")
    Call<TimModGroupUrl.Response> POST_SET_GROUP_URL(
            @Path("sessionKey") String sessionKey,
            @Path("groupID") String groupID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Updates the user's icon through the body. GET_ICON_URL reads an icon address by userSign.
     */
    @POST("api/User/v1/SetIconUrl/{sessionKey}/{timeStamp}/{token}")
    Call<AccountInfoUpdateIcon.Response> POST_SET_ICON_ULR(
            @Path("sessionKey") String sessionKey,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Creates colleague links for the long setUser; DELETE_DELETE_USER_LINK_COLLEAGUE removes them
     * by a delUser and delLinkUser pair.
     */
    @POST("api/Company/v1/SetUserLinkColleague/{sessionKey}/{companyID}/{setUser}/{timeStamp}/{token}")
    Call<CompanyColleagueLinkAdd.Response> POST_SET_USER_LINK_COLLEAGUE(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("setUser") long setUser,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * shareType (int) comes before itemID (long) on the ShareAdd2 route. For example, 1 and 500
     * give ShareAdd2/s1/3/1/500/1000/t1.
     */
    @POST("api/IC/v1/ShareAdd2/{sessionKey}/{cID}/{shareType}/{itemID}/{timeStamp}/{token}")
    Call<InquiryShare.Response> POST_SHARE_ADD(
            @Path("sessionKey") String sessionKey,
            @Path("cID") int cID,
            @Path("shareType") int shareType,
            @Path("itemID") long itemID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Posts a body to the ListLook3 route for one target id and decodes into
     * TargetLookUp_Net.Response.
     */
    @POST("api/TargetOpr/v1/ListLook3/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<TargetLookUp_Net.Response> POST_SUBTARGET_LIST(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("id") long id,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Lists subtasks of target id; filters, if any, travel in the body.
     */
    @POST("api/TargetOpr/v1/SubTaskList/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<TargetProgress_Net.Response> POST_SUBTASK_LIST(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("id") long id,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Plan-oriented subtask list for target id, decoded into TargetPlanMonthFilter_Net.Response.
     */
    @POST("api/TargetOpr/v1/SubTaskListForPlan/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<TargetPlanMonthFilter_Net.Response> POST_SUBTASK_LIST_FOR_PLAN(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("id") long id,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Changes one subtask's status; the subtask is named by id and subTaskCode in the path, and
     * the new state by the body.
     */
    @POST("api/TargetOpr/v1/SubTaskModifyStatus/{sessionKey}/{companyID}/{id}/{subTaskCode}/{timeStamp}/{token}")
    Call<TargetProgressReportClose_Net.Response> POST_SUBTASK_MODIFY_STATUS(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("id") long id,
            @Path("subTaskCode") long subTaskCode,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Submits a plan for target id; rows are later removed one by one with DELETE_SUBTASK_PLAN.
     */
    @POST("api/TargetOpr/v1/SubTaskPlanSubmit/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<TargetPlanCreate_Net.Response> POST_SUBTASK_PLAN_SUBMIT(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("id") long id,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Files a report for one subtask; the reports are later removed through DELETE_SUBTASK_REPORT,
     * which needs extra comment and report codes.
     */
    @POST("api/TargetOpr/v1/SubTaskReport/{sessionKey}/{companyID}/{id}/{subTaskCode}/{timeStamp}/{token}")
    Call<TargetPlanReport_Net.Response> POST_SUBTASK_REPORT(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("id") long id,
            @Path("subTaskCode") long subTaskCode,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Fetches ranking data for target id from SubTaskReportRankedGet, using POST with a body.
     */
    @POST("api/TargetOpr/v1/SubTaskReportRankedGet/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<TargetRank_Net.Response> POST_SUBTASK_REPORT_RANKED(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("id") long id,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * The int isAdd segment selects between adding and another action on the same route; the
     * affected users are in the body.
     */
    @POST("api/Company/v1/SupperUserModify/{sessionKey}/{companyID}/{isAdd}/{timeStamp}/{token}")
    Call<CompanySupperUserModify.Response> POST_SUPPER_USER_MODIFY(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("isAdd") int isAdd,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Sends user changes for a discussion named by a String docEntry.
     */
    @POST("api/Discussion/v1/SyncUserChange/{sessionKey}/{docEntry}/{timeStamp}/{token}")
    Call<IMSyncTribeChange.Response> POST_SYNC_USER_CHANGE(
            @Path("sessionKey") String sessionKey,
            @Path("docEntry") String docEntry,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Fetches chart data for target id with a POST body.
     */
    @POST("api/TargetOpr/v1/ChartData/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<TargetChart_Net.Response> POST_TARGET_CHART_DATA(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("id") long id,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Lists target settings for id from the ListSetting route.
     */
    @POST("api/TargetOpr/v1/ListSetting/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<TargetSettingList_Net.Response> POST_TARGET_SETTING_LIST(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("id") long id,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Returns OATaskDelay.Response, the same type as POST_PLATFORM_MODIFY.
     */
    @POST("api/OA/v1/TaskDelay/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OATaskDelay.Response> POST_TASKDELAY(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Changes a task's status through the body, on the company-scoped TaskStatusChange route.
     */
    @POST("api/OA/v1/TaskStatusChange/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OATaskStatusChange.Response> POST_TASK_STATUS_CHANGE(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Lists approval templates; this is the Approve route, separate from the OA template routes
     * below.
     */
    @POST("api/Approve/v1/TemplateList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<TemplateList.Response> POST_TEMPLATELIST(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Creates an OA template; the id assigned to it is what GET_TEMPLATEGET and
     * POST_TEMPLATE_MODIFY later take.
     */
    @POST("api/OA/v1/TemplateCreate/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OATemplateCreate.Response> POST_TEMPLATE_CREATE(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Modifies the template named by templateID; its new content travels in the body.
     */
    @POST("api/OA/v1/TemplateModify/{sessionKey}/{companyID}/{templateID}/{timeStamp}/{token}")
    Call<OATemplateModify.Response> POST_TEMPLATE_MODIFY(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("templateID") long templateID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Posts to the same modifydept path as POST_MODIFY_DEPT, decoded into
     * AccountInfoPostLayout.Response.
     */
    @POST("api/company/v1/modifydept/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<AccountInfoPostLayout.Response> POST_TEST_LAYOUT(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Marks titles read with a POST body, returning MessageReaded.Response like the GroupReadMark
     * calls.
     */
    @POST("api/Message/v1/TitleReadMark/{sessionKey}/{timeStamp}/{token}")
    Call<MessageReaded.Response> POST_TITLE_READMARK(
            @Path("sessionKey") String sessionKey,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/Discussion/v1/List/{sessionKey}/{cid}/{timeStamp}/{token}")
    Call<IMTribeList.Response> POST_TRIBE_LIST(
            @Path("sessionKey") String sessionKey,
            @Path("cid") int cid,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * formID and docEntry are Strings, in the same order as GET_DOCUMENT_DATA and DELETE_DOCUMENT.
     */
    @POST("api/Document/v1/Update/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}")
    Call<OADocumentEdit.Response> POST_UPDATE_DOCUMENT(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("formID") String formID,
            @Path("docEntry") String docEntry,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Updates the user's own data through the body only.
     */
    @POST("api/User/v1/Update/{sessionKey}/{timeStamp}/{token}")
    Call<AccountInfoUpdate.Response> POST_UPDATE_INFO(
            @Path("sessionKey") String sessionKey,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Updates a scan line quantity; the line and the new quantity travel in the body.
     */
    @POST("api/Scan/v1/UpdateScanOrderDetailQty/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskUpdataDetailQty.Response> POST_UPDATE_SCAN_ORDER_DETAIL_QTY(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Updates a shift record via the wifisign v1 route.
     */
    @POST("api/wifisign/v1/UpdateShiftRecord/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<UpdateShiftRecord.Response> POST_UPDATE_SHIFT_RECORD(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Ends the account through UserLogin LogoutAccount; the reply type is
     * UserUnRegistedAccount.Response.
     */
    @POST("api/UserLogin/v1/LogoutAccount/{sessionKey}/{timeStamp}/{token}")
    Call<UserUnRegistedAccount.Response> POST_USERLOGIN_LOGOUTACCOUNT(
            @Path("sessionKey") String sessionKey,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Uses the wifisign v2 route, whereas POST_MONTH_SHIFT_STATISTICS uses v1.
     */
    @POST("api/wifisign/v2/LookSignMonthShiftStatistics/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<LookSignMonthShiftStatistics.Response> POST_USERSIGN_MONTH_SHIFT_STATISTICS(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Adds users to the work group named by docEntry.
     */
    @POST("api/OAWorkGrp/v1/UserAdd/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<WorkGrpUserAdd.Response> POST_USER_ADD(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("docEntry") long docEntry,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Removes work group users with a POST body instead of DELETE.
     */
    @POST("api/OAWorkGrp/v1/UserDelete/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<WorkGrpDelete.Response> POST_USER_DELETE(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("docEntry") long docEntry,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Sends a friend request through the body.
     */
    @POST("api/UserFriend/v1/AddFriend/{sessionKey}/{timeStamp}/{token}")
    Call<IMFriendAdd.Response> POST_USER_FRIEND_ADD_FRIEND(
            @Path("sessionKey") String sessionKey,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * The int isAdd segment in the path selects the blacklist action.
     */
    @POST("api/UserFriend/v1/BlackListModify/{sessionKey}/{isAdd}/{timeStamp}/{token}")
    Call<IMFriendBlackMod.Response> POST_USER_FRIEND_BLACK_MODIFY(
            @Path("sessionKey") String sessionKey,
            @Path("isAdd") int isAdd,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Matches friends by mobile data sent in the body.
     */
    @POST("api/UserFriend/v1/MobileMatching/{sessionKey}/{timeStamp}/{token}")
    Call<IMFriendMatch.Response> POST_USER_FRIEND_MATCHING(
            @Path("sessionKey") String sessionKey,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Changes a friend request's status; GET_USER_FRIEND_NEW_FRIEND lists pending requests.
     */
    @POST("api/UserFriend/v1/ModifyRequestStatus/{sessionKey}/{timeStamp}/{token}")
    Call<IMFriendModifyStatus.Response> POST_USER_FRIEND_MODIFY_STATES(
            @Path("sessionKey") String sessionKey,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * The new remark name travels in the body; friendUser is a long in the path.
     */
    @POST("api/UserFriend/v1/ModifyFriendRemarkName/{sessionKey}/{friendUser}/{timeStamp}/{token}")
    Call<IMFriendModifyName.Response> POST_USER_FRIEND_REMARK_NAME(
            @Path("sessionKey") String sessionKey,
            @Path("friendUser") long friendUser,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * No path placeholders, and the reply is declared as a raw String, so parsing is left to the
     * caller and the call depends on a String-capable converter being registered.
     */
    @POST("api/UserLogin/v2/Login")
    Call<String> POST_USER_LOGIN(
            @Body RequestBody body
    );


    /**
     * Registers a user with the body only; like the other UserRegister routes it needs no
     * sessionKey.
     */
    @POST("api/UserRegister/v1/AddUser")
    Call<AccountRegisterAddUser.Response> POST_USER_REGISTER_ADD_USER(
            @Body RequestBody body
    );


    /**
     * Applies a coupon for cID, with the coupon named in the body.
     */
    @POST("api/Coupon/v1/UseCoupon/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<CompanyUseCoupon.Response> POST_USE_COUPON(
            @Path("sessionKey") String sessionKey,
            @Path("cID") int cID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * docEntry is a long, while other Logistics calls here declare it as an int or a String.
     */
    @POST("api/Logistics/v1/VNListForUnConfirm2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<PostVNListForUnConfirm.Response> POST_VNLIST_FORUNCONFIRM2(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("docEntry") long docEntry,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Sends micropay data in the body to the upper-case API/MobilePay route.
     */
    @POST("API/MobilePay/V1/WechatMicropay/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostWechatMicropay.Response> POST_WECHAT_MICROPAY(
            @Path("sessionKey") String sessionKey,
            @Path("cID") int cID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Shares PostWechatOrder.Response with POST_ALIPAY_ORDER.
     */
    @POST("API/MobilePay/V1/WechatOrder/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostWechatOrder.Response> POST_WECHAT_ORDER(
            @Path("sessionKey") String sessionKey,
            @Path("cID") int cID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Posts report filters in the body to WeekSummaryReport.
     */
    @POST("api/OA/v1/WeekSummaryReport/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OAjouralWeek.Response> POST_WEEK_SUMMARY(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Lists warehouse codes through a POST body.
     */
    @POST("api/Scan/v1/WhsCodeList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<WhsCodeList.Response> POST_WHSCODELIST(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Posts report filters to the Company MasterData YearSummaryReport route.
     */
    @POST("api/Company/MasterData/v1/YearSummaryReport/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CRMYearSummaryReport.Response> POST_YEAR_SUMMARY_REPORT(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Changes the image of the work group named by docEntry.
     */
    @POST("api/OAWorkGrp/v1/GrpChangeImage/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<WorkGrpChangeImg.Response> POS_GRP_CHANGE_IMAGE(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("docEntry") long docEntry,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlAsyncs(@Url String fileUrl);
}
