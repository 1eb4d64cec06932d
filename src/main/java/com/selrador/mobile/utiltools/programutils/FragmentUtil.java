/*
 * Maps integer page IDs to Fragment classes and builds new fragment instances from them. Each enum
 * constant pairs one int ID with one Class object. getInstance scans values() in declaration order
 * and returns the first constant whose ID matches, or null when none does. That constant's
 * getFragment then calls the class's no-argument constructor by reflection and attaches the given
 * Bundle as arguments. Nothing in the enum reassigns these pairs after construction, and the only
 * call order it needs is lookup, then a null check, then creation.
 */
package com.selrador.mobile.utiltools.programutils;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrador.mobile.frame.fragment.common.CommonHTMLFragment;
import com.selrador.mobile.frame.fragment.common.CommonShowOrAddUserFragment;
import com.selrador.mobile.frame.fragment.contact.ContactHomeFragment;
import com.selrador.mobile.frame.fragment.contact.addfriendcolleague.ContactAddColleagueByInputFragment;
import com.selrador.mobile.frame.fragment.contact.addfriendcolleague.ContactAddColleagueByMobileFragment;
import com.selrador.mobile.frame.fragment.contact.addfriendcolleague.ContactAddFriendByInputFragment;
import com.selrador.mobile.frame.fragment.contact.addfriendcolleague.ContactAddFriendByMobileFragment;
import com.selrador.mobile.frame.fragment.contact.addfriendcolleague.ContactAddHomeFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactAdminSettingFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactCashSettingFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactClientGroupSettingFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactCompanyManagerFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactCreateCompanyFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactDeptManagerAddChildDeptFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactDeptManagerFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactDeptManagerSetDeptFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactFlagSettingFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactLinkColleagueAddFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactLinkColleagueDetailFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactLinkColleagueOrderFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactLinkColleagueSettingFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactPositionManagerFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactPositionUserFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactPrincipalSettingFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactSelectProfessionFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactStaffEditFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactStaffManagerFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactTemplateListFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactTemplateSettingFragment;
import com.selrador.mobile.frame.fragment.contact.friends.ContactFriendEditFragment;
import com.selrador.mobile.frame.fragment.contact.friends.ContactFriendFragment;
import com.selrador.mobile.frame.fragment.contact.friends.ContactNewFriendFragment;
import com.selrador.mobile.frame.fragment.contact.friends.ContactSearchFriendFragment;
import com.selrador.mobile.frame.fragment.contact.friends.ContactSetFriendGroupFragment;
import com.selrador.mobile.frame.fragment.contact.friends.FriendInfoFragment;
import com.selrador.mobile.frame.fragment.contact.group.ContactCreateGroupChatFragment;
import com.selrador.mobile.frame.fragment.contact.group.ContactGroupManagerFragment;
import com.selrador.mobile.frame.fragment.contact.group.ContactWriteNameFragment;
import com.selrador.mobile.frame.fragment.contact.joincompany.ContactJoinCompanyEnsureFragment;
import com.selrador.mobile.frame.fragment.contact.joincompany.ContactJoinCompanyFragment;
import com.selrador.mobile.frame.fragment.contact.promocode.PromoCodeAddFragment;
import com.selrador.mobile.frame.fragment.contact.promocode.PromoCodeDetailFragment;
import com.selrador.mobile.frame.fragment.contact.promocode.PromoCodeListFragment;
import com.selrador.mobile.frame.fragment.contact.selectuser.ChatGroupFragment;
import com.selrador.mobile.frame.fragment.contact.selectuser.CheckedFragment;
import com.selrador.mobile.frame.fragment.contact.selectuser.CompanysFragment;
import com.selrador.mobile.frame.fragment.contact.selectuser.ConcernFragment;
import com.selrador.mobile.frame.fragment.contact.selectuser.ContactGroupFragment;
import com.selrador.mobile.frame.fragment.contact.selectuser.DeptsFragment;
import com.selrador.mobile.frame.fragment.contact.selectuser.FrequentFragment;
import com.selrador.mobile.frame.fragment.contact.selectuser.FriendsFragment;
import com.selrador.mobile.frame.fragment.contact.selectuser.FriendsFragment2;
import com.selrador.mobile.frame.fragment.contact.selectuser.RolesFragment;
import com.selrador.mobile.frame.fragment.contact.selectuser.TabFragment;
import com.selrador.mobile.frame.fragment.contact.selectuser.UsersFragment;
import com.selrador.mobile.frame.fragment.contact.selectuser.WorkmateFragment;
import com.selrador.mobile.frame.fragment.contact.struct.ContactCompanyStructContactGroupAddUpdateFragment;
import com.selrador.mobile.frame.fragment.contact.struct.ContactCompanyStructFragment;
import com.selrador.mobile.frame.fragment.contact.struct.ContactCompanyStructShowContactGroupFragment;
import com.selrador.mobile.frame.fragment.contact.struct.ContactCompanyStructShowRoleFragment;
import com.selrador.mobile.frame.fragment.contact.struct.ContactCompanyStructShowUserFragment;
import com.selrador.mobile.frame.fragment.login.AccountCodeFragment;
import com.selrador.mobile.frame.fragment.login.AccountLoginHomeFragment;
import com.selrador.mobile.frame.fragment.login.AccountMobileFragment;
import com.selrador.mobile.frame.fragment.login.AccountProtocolFragment;
import com.selrador.mobile.frame.fragment.login.AccountPwdSettingFragment;
import com.selrador.mobile.frame.fragment.login.AccountWelcomeFragment;
import com.selrador.mobile.frame.fragment.login.CountryCodeSelectFragment;
import com.selrador.mobile.frame.fragment.mine.AboutFragment;
import com.selrador.mobile.frame.fragment.mine.AccountSafeFragment;
import com.selrador.mobile.frame.fragment.mine.CompanySummaryFragment;
import com.selrador.mobile.frame.fragment.mine.DraftBoxFragment;
import com.selrador.mobile.frame.fragment.mine.InvitationFragment;
import com.selrador.mobile.frame.fragment.mine.MessageNotificationFragment;
import com.selrador.mobile.frame.fragment.mine.MineHomeFragment;
import com.selrador.mobile.frame.fragment.mine.MyQRFragment;
import com.selrador.mobile.frame.fragment.mine.PersonalInfoFragment;
import com.selrador.mobile.frame.fragment.mine.PrivacyFragment;
import com.selrador.mobile.frame.fragment.mine.SettingFragment;
import com.selrador.mobile.frame.fragment.mine.TagFragment;
import com.selrador.mobile.frame.fragment.mine.attention.AttentionAddFragment;
import com.selrador.mobile.frame.fragment.mine.attention.AttentionFragment;
import com.selrador.mobile.frame.fragment.mine.attention.AttentionSetFragment;
import com.selrador.mobile.frame.fragment.mine.attention.SelectAttentionFragment;
import com.selrador.mobile.frame.fragment.mine.changemobile.ChangeMobileFragment;
import com.selrador.mobile.frame.fragment.mine.changemobile.CheckNewMobileFragment;
import com.selrador.mobile.frame.fragment.mine.changemobile.SafeCheckFragment;
import com.selrador.mobile.frame.fragment.mine.changepwd.ChangePwdFragment;
import com.selrador.mobile.frame.fragment.mine.common.CommonFragment;
import com.selrador.mobile.frame.fragment.mine.common.UploadLogFragment;
import com.selrador.mobile.frame.fragment.mine.mywork.MyWorkFragment;
import com.selrador.mobile.frame.fragment.mine.note.NoteCreateFragment;
import com.selrador.mobile.frame.fragment.mine.note.NoteFragment;
import com.selrador.mobile.frame.fragment.mine.note.SelectTagsFragment;
import com.selrador.mobile.frame.fragment.mine.schedule.ScheduleAddFragment;
import com.selrador.mobile.frame.fragment.mine.schedule.ScheduleDetailFragment;
import com.selrador.mobile.frame.fragment.mine.schedule.ScheduleHomeFragment;
import com.selrador.mobile.frame.fragment.mine.schedule.ScheduleSearchFragment;
import com.selrador.mobile.frame.fragment.msg.ui.AlarmFragment;
import com.selrador.mobile.frame.fragment.msg.ui.MsgFragment;
import com.selrador.mobile.frame.fragment.msg.ui.MsgHomeFragment;
import com.selrador.mobile.frame.fragment.msg.ui.MsgItemFragment;
import com.selrador.mobile.frame.fragment.msg.ui.NewColleagueFragment;
import com.selrador.mobile.frame.fragment.msg.ui.NewUserAttentionFragment;
import com.selrador.mobile.frame.fragment.msg.ui.PraiseOrAtOrReplyFragment;
import com.selrador.mobile.frame.fragment.target.TargetHomeFragment;
import com.selrador.mobile.frame.fragment.target.TargetPercentLookFragment;
import com.selrador.mobile.frame.fragment.target.TargetPlanCreateFragment;
import com.selrador.mobile.frame.fragment.target.TargetPlanDetailLookFragment;
import com.selrador.mobile.frame.fragment.target.TargetPlanTimeFilterListFragment;
import com.selrador.mobile.frame.fragment.target.TargetProgressDetailFragment;
import com.selrador.mobile.frame.fragment.target.TargetProgressFragment;
import com.selrador.mobile.frame.fragment.target.TargetProjectLookUpFragment;
import com.selrador.mobile.frame.fragment.target.TargetRankFragment;
import com.selrador.mobile.frame.fragment.target.TargetReportFragment;
import com.selrador.mobile.frame.fragment.target.TargetSettingListTargetLookFragment;
import com.selrador.mobile.frame.fragment.work.base.OABaseCCUSerFragment;
import com.selrador.mobile.frame.fragment.work.base.OABaseCommentFragment;
import com.selrador.mobile.frame.fragment.work.base.OABaseDetailsFragment;
import com.selrador.mobile.frame.fragment.work.base.OABaseListFragment;
import com.selrador.mobile.frame.fragment.work.base.OABasePraiseFragment;
import com.selrador.mobile.frame.fragment.work.base.OABaseSingleTabFragment;
import com.selrador.mobile.frame.fragment.work.base.OATaskDelayFragment;
import com.selrador.mobile.frame.fragment.work.base.OAYearSummaryReportFragment;
import com.selrador.mobile.frame.fragment.work.crm.fragment.CRMClientCreateFragment;
import com.selrador.mobile.frame.fragment.work.crm.fragment.CRMClientHomeListFragment;
import com.selrador.mobile.frame.fragment.work.crm.fragment.CRMClientNearbyInMapFragment;
import com.selrador.mobile.frame.fragment.work.crm.fragment.CRMClientNearbyListFragment;
import com.selrador.mobile.frame.fragment.work.crm.fragment.CRMClientTypeListFragment;
import com.selrador.mobile.frame.fragment.work.crm.fragment.CRMConnectRecordFragment;
import com.selrador.mobile.frame.fragment.work.crm.fragment.CRMContactCreateFragment;
import com.selrador.mobile.frame.fragment.work.crm.fragment.CRMContactHomeListFragment;
import com.selrador.mobile.frame.fragment.work.crm.fragment.CRMProjectCreateFragment;
import com.selrador.mobile.frame.fragment.work.crm.fragment.CRMProjectHomeListFragment;
import com.selrador.mobile.frame.fragment.work.crm.fragment.CRMSelectLocalContactFragment;
import com.selrador.mobile.frame.fragment.work.fmradio.FMRadioChannelDetailFragment;
import com.selrador.mobile.frame.fragment.work.fmradio.FMRadioChannelDownFragment;
import com.selrador.mobile.frame.fragment.work.fmradio.FMRadioCreateChannelFragment;
import com.selrador.mobile.frame.fragment.work.fmradio.FMRadioMineFragment;
import com.selrador.mobile.frame.fragment.work.fmradio.FMRadioMyChannelFragment;
import com.selrador.mobile.frame.fragment.work.fmradio.FMRadioMyDownLoadFragment;
import com.selrador.mobile.frame.fragment.work.fmradio.FMRadioMyDownLoadingFragment;
import com.selrador.mobile.frame.fragment.work.fmradio.FMRadioMySubscribeFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryAddPartnerFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryAddPartnerFragment2;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryAuthFilterFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryCardEdtFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryCardFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryCmSelectPartnerFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryCompanyQRFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryCompanyStoreFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryConnectRecordFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryDetailsFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryFiltrateFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryHistoryFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryHomeFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryImportContactFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryImportContactSelectFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryImportContactSubFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryInquiryBatchFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryInquiryContactSelectFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryInquiryCreateFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryInquiryForwardFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryInquiryNewFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryInquiryRemarkListFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryInquiryShareFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryListFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryPartnerAuthSelectFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryPartnerFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryQuoteFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryReportFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQuerySelectPartnerFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQuerySelectPartnerFragment2;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryShopCarListFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryShopDetailFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryStoreListFragment;
import com.selrador.mobile.frame.fragment.work.info.OAAllShareFragment;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfo2Fragment;
import com.selrador.mobile.frame.fragment.work.info.OAConcernListFragment;
import com.selrador.mobile.frame.fragment.work.info.OAContactsFragment;
import com.selrador.mobile.frame.fragment.work.info.OAInfoListFragment;
import com.selrador.mobile.frame.fragment.work.logistics.LogisticsCarRoomInputFragment;
import com.selrador.mobile.frame.fragment.work.logistics.LogisticsDiscernFragment;
import com.selrador.mobile.frame.fragment.work.logistics.LogisticsFinishedDetailFragment;
import com.selrador.mobile.frame.fragment.work.logistics.LogisticsHomeFragment;
import com.selrador.mobile.frame.fragment.work.logistics.LogisticsInfoFragment;
import com.selrador.mobile.frame.fragment.work.logistics.LogisticsPlateNumberFragment;
import com.selrador.mobile.frame.fragment.work.logistics.LogisticsUnConfirmed;
import com.selrador.mobile.frame.fragment.work.logistics.LogisticsVerificationFragment;
import com.selrador.mobile.frame.fragment.work.maplocation.ChooseLocationFragment;
import com.selrador.mobile.frame.fragment.work.maplocation.MapChooseLocationFragment;
import com.selrador.mobile.frame.fragment.work.maplocation.MapSearchLocationFragment;
import com.selrador.mobile.frame.fragment.work.maplocation.MapShowLocationFragment;
import com.selrador.mobile.frame.fragment.work.msg.OAMsgListFragment;
import com.selrador.mobile.frame.fragment.work.oaapprove.OAAddCountersignFragment;
import com.selrador.mobile.frame.fragment.work.oaapprove.OAApproveCreateFragment;
import com.selrador.mobile.frame.fragment.work.oaapprove.OAApproveFragment;
import com.selrador.mobile.frame.fragment.work.oaapprove.OAApproveListFragment;
import com.selrador.mobile.frame.fragment.work.oaapprove.OAFilterFragment;
import com.selrador.mobile.frame.fragment.work.oabroadcast.OABroadcaseDetailsFragment;
import com.selrador.mobile.frame.fragment.work.oabroadcast.OABroadcaseListFragment;
import com.selrador.mobile.frame.fragment.work.oabroadcast.OABroadcaseSelectCompanyFragment;
import com.selrador.mobile.frame.fragment.work.oabroadcast.OABroadcastCreateFragment;
import com.selrador.mobile.frame.fragment.work.oabroadcast.OACompanyListFragment;
import com.selrador.mobile.frame.fragment.work.oabroadcast.OACompanyShowFragment;
import com.selrador.mobile.frame.fragment.work.oagroup.affair.OAAffairListFragment;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.OAGroupChatFragment;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.log.OAGroupChatSearchLogFragment;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.log.OAGroupLogChatFragment;
import com.selrador.mobile.frame.fragment.work.oagroup.setting.OAAffairDetailEditFragment;
import com.selrador.mobile.frame.fragment.work.oagroup.setting.OAAffairDetailFragment;
import com.selrador.mobile.frame.fragment.work.oajournal.OAJournalCreateFragment;
import com.selrador.mobile.frame.fragment.work.oajournal.OAJournalFragment;
import com.selrador.mobile.frame.fragment.work.oajournal.OAJournalListFragment;
import com.selrador.mobile.frame.fragment.work.oajournal.OAJournalManagerFragment;
import com.selrador.mobile.frame.fragment.work.oajournal.OAJournalTemplateAddFieldFragment;
import com.selrador.mobile.frame.fragment.work.oajournal.OAJournalTemplateCreateFragment;
import com.selrador.mobile.frame.fragment.work.oajournal.OAJournalTemplateFragment;
import com.selrador.mobile.frame.fragment.work.oajournal.OAJournalTemplateSetIconFragment;
import com.selrador.mobile.frame.fragment.work.oajournal.OAJournalWeekSummary;
import com.selrador.mobile.frame.fragment.work.oajournal.OAjournalNotWrite;
import com.selrador.mobile.frame.fragment.work.oaknowledge.OAContainerKnowFragment;
import com.selrador.mobile.frame.fragment.work.oaknowledge.OAFileDownReadInfoFragment;
import com.selrador.mobile.frame.fragment.work.oaknowledge.OAKnowledgeDetailFragment;
import com.selrador.mobile.frame.fragment.work.oaknowledge.OAKnowledgeFragment;
import com.selrador.mobile.frame.fragment.work.oaknowledge.OAKnowledgeReadFragment;
import com.selrador.mobile.frame.fragment.work.oaknowledge.OAKnowledgeSearchFragment;
import com.selrador.mobile.frame.fragment.work.oanotice.OANoticeCreateFragment;
import com.selrador.mobile.frame.fragment.work.oanotice.OANoticeListFragment;
import com.selrador.mobile.frame.fragment.work.oaoutsign.WorkOAOutSignAppealFragment;
import com.selrador.mobile.frame.fragment.work.oaoutsign.WorkOAOutSignFragment;
import com.selrador.mobile.frame.fragment.work.oaoutsign.WorkOAOutSignPersionFragment;
import com.selrador.mobile.frame.fragment.work.oaoutsign.WorkOAOutSignStatisticsFragment;
import com.selrador.mobile.frame.fragment.work.oareplyitem.ReplyFagFragment;
import com.selrador.mobile.frame.fragment.work.oascore.ChooseDeptFragment;
import com.selrador.mobile.frame.fragment.work.oascore.ScoreAddFragment;
import com.selrador.mobile.frame.fragment.work.oascore.ScoreCountFragment;
import com.selrador.mobile.frame.fragment.work.oascore.ScoreCountJournalFragment;
import com.selrador.mobile.frame.fragment.work.oascore.ScoreDetailFragment;
import com.selrador.mobile.frame.fragment.work.oascore.ScoreFragment;
import com.selrador.mobile.frame.fragment.work.oascore.ScoreMyAddFragment;
import com.selrador.mobile.frame.fragment.work.oascore.ScoreMyApplyFragment;
import com.selrador.mobile.frame.fragment.work.oascore.ScoreProjectFragment;
import com.selrador.mobile.frame.fragment.work.oascore.ScoreRankFragment;
import com.selrador.mobile.frame.fragment.work.oascore.ScoreRecordFragment;
import com.selrador.mobile.frame.fragment.work.oascore.ScoreTypeFragment;
import com.selrador.mobile.frame.fragment.work.oascore.ShowChooseFragment;
import com.selrador.mobile.frame.fragment.work.oashare.OAShareCreateFragment;
import com.selrador.mobile.frame.fragment.work.oasignin.OASignInCreateFragment;
import com.selrador.mobile.frame.fragment.work.oasignin.SignInListFragment;
import com.selrador.mobile.frame.fragment.work.oasixevent.OASixEventCreateFragment;
import com.selrador.mobile.frame.fragment.work.oasixevent.OASixEventListFragment;
import com.selrador.mobile.frame.fragment.work.oatask.OATaskCreateFragment;
import com.selrador.mobile.frame.fragment.work.oatask.OATaskFragment;
import com.selrador.mobile.frame.fragment.work.oatask.OATaskListFragment;
import com.selrador.mobile.frame.fragment.work.oatask.OATaskSelectScoreFragment;
import com.selrador.mobile.frame.fragment.work.oatodo.OAAddTodoFragment;
import com.selrador.mobile.frame.fragment.work.oatodo.OATodoFragment;
import com.selrador.mobile.frame.fragment.work.oaui.WorkUIAddFragment;
import com.selrador.mobile.frame.fragment.work.oaui.WorkUIFoldFragment;
import com.selrador.mobile.frame.fragment.work.oaui.WorkUIHomeFragment;
import com.selrador.mobile.frame.fragment.work.oaui.WorkUIManagerFragment;
import com.selrador.mobile.frame.fragment.work.oavisitor.OAVisitorCreateFragment;
import com.selrador.mobile.frame.fragment.work.oavisitor.OAVisitorFragment;
import com.selrador.mobile.frame.fragment.work.ordertrack.OrderContactSelectFragment;
import com.selrador.mobile.frame.fragment.work.ordertrack.OrderListFragment;
import com.selrador.mobile.frame.fragment.work.ordertrack.OrderTrackCreateFragment;
import com.selrador.mobile.frame.fragment.work.ordertrack.OrderTrackDetailFragment;
import com.selrador.mobile.frame.fragment.work.ordertrack.OrderTrackFragment;
import com.selrador.mobile.frame.fragment.work.pay.PayAccountAgentFragment;
import com.selrador.mobile.frame.fragment.work.pay.PayAccountMerchantFragment;
import com.selrador.mobile.frame.fragment.work.pay.PayAgentFragment;
import com.selrador.mobile.frame.fragment.work.pay.PayBankSelectFragment;
import com.selrador.mobile.frame.fragment.work.pay.PayBillDetailFragment;
import com.selrador.mobile.frame.fragment.work.pay.PayBillFragment;
import com.selrador.mobile.frame.fragment.work.pay.PayHomeFragment;
import com.selrador.mobile.frame.fragment.work.pay.PayQRCodeFragment;
import com.selrador.mobile.frame.fragment.work.pay.PayResultFragment;
import com.selrador.mobile.frame.fragment.work.pay.PayScanFragment;
import com.selrador.mobile.frame.fragment.work.pay.PayStyleFragment;
import com.selrador.mobile.frame.fragment.work.pay.PayUpdateMoneyFragment;
import com.selrador.mobile.frame.fragment.work.reportform.ReportFormListFragment;
import com.selrador.mobile.frame.fragment.work.scantask.fragment.ScanTaskAddFragment;
import com.selrador.mobile.frame.fragment.work.scantask.fragment.ScanTaskCategroyTypeFragment;
import com.selrador.mobile.frame.fragment.work.scantask.fragment.ScanTaskDetailFragment;
import com.selrador.mobile.frame.fragment.work.scantask.fragment.ScanTaskHomeFragment;
import com.selrador.mobile.frame.fragment.work.scantask.fragment.ScanTaskOrderSelectFragment;
import com.selrador.mobile.frame.fragment.work.scantask.fragment.ScanTaskOverFragment;
import com.selrador.mobile.frame.fragment.work.scantask.fragment.ScanTaskSelectMateriel;
import com.selrador.mobile.frame.fragment.work.scantask.fragment.ScanTaskSelectStorage;
import com.selrador.mobile.oadesign.frame.fragment.OADesignMidFragment;
import com.selrador.mobile.oadesign.frame.fragment.OADesignReportHtmlFragment;
import com.selrador.mobile.oadesign.frame.fragment.OANormalWebFragment;
import com.selrador.mobile.zoo.im.ui.chat.searchlog.SearchChatLogFragment;
import com.selrador.mobile.zoo.im.ui.group.SapMyGroupFragment;
import com.selrador.mobile.zoo.im.ui.group.UpdateGroupIconFragment;

import icfriend.fragment.ICContactAddHomeFragment;
import icfriend.fragment.ICContactCompanyManagerFragment;
import icfriend.fragment.ICContactCreateCompanyFragment;
import icfriend.fragment.ICContactPartnerFragment;

/****
 * 页面ID与Fragment类的对应表
 */
public enum FragmentUtil {
    //首页
    FRG_WORK_HOME(105, WorkUIHomeFragment.class),
    /**
     * The home entries are declared as 105, 109, 107, 108 rather than in ID order. getInstance
     * matches on the number alone, so this order only decides the sequence values() returns and
     * where the scan stops.
     */
    FRG_MINE_HOME(109, MineHomeFragment.class),
    /**
     * Lookup cost depends on declaration position. getInstance(107) compares against 105 and 109
     * first and matches here on the third comparison.
     */
    FRG_TARGET_HOME(107, TargetHomeFragment.class),
    /**
     * No constant in this enum carries 106, so getInstance(106) falls through the whole loop and
     * returns null even though 105 and 107 both exist.
     */
    FRG_CONTACT_HOME(108, ContactHomeFragment.class),

    //创建公司
    FRG_CONTACT_CREATE_COMPANY(501, ContactCreateCompanyFragment.class),

    //账号
    FRG_LOGIN(100, AccountLoginHomeFragment.class),
    /**
     * The account block jumps from 100 to 102 because 101 is declared further down. A gap inside
     * one block does not mean the number is free.
     */
    FRG_MOBILE(102, AccountMobileFragment.class),
    /**
     * Here 104 comes before 103. Before adding a constant, check every existing ID in the enum,
     * not just the neighbours in this block. getInstance returns the earliest declared match, so a
     * later duplicate would never be reached.
     */
    FRG_PWD_SETTING(104, AccountPwdSettingFragment.class),
    /**
     * getInstance(103) resolves to this constant, and getFragment then builds an
     * AccountCodeFragment. Only the ID and class pair matters to lookup, not whether the constant
     * name resembles the class name.
     */
    FRG_LOGIN_CODE(103, AccountCodeFragment.class),
    /**
     * This constant is declared after 102, 103 and 104 yet holds 101, so IDs were not assigned in
     * step with declaration order.
     */
    FRG_WELCOME(101, AccountWelcomeFragment.class),
    /**
     * getInstance(110) resolves here. The next number, 111, starts the block below under a
     * different heading.
     */
    FRG_PROTOCOL(110, AccountProtocolFragment.class),

    //联系人
    FRG_CONTACT_ADD_HOME(111, ContactAddHomeFragment.class),
    /**
     * Class objects are stored here, not instances, so declaring a constant constructs no
     * fragment. A ContactAddFriendByInputFragment is created only when getFragment is called on
     * this constant.
     */
    FRG_CONTACT_ADD_FRIEND_INPUT(112, ContactAddFriendByInputFragment.class),
    /**
     * Each getFragment call on the same constant yields a separate object. Two calls for 113
     * produce two independent fragments that share no state through this enum.
     */
    FRG_CONTACT_ADD_FRIEND_MOBILE(113, ContactAddFriendByMobileFragment.class),
    /**
     * Class<?> accepts any class at compile time, so nothing here proves the class extends
     * Fragment. getFragment relies on its run-time cast and returns null if the cast fails.
     */
    FRG_CONTACT_ADD_COLLEAGUE_INPUT(114, ContactAddColleagueByInputFragment.class),
    /**
     * The class must expose a no-argument constructor that Class.newInstance can reach. A class
     * with only parameterised constructors would make getFragment(…) on this constant return null.
     */
    FRG_CONTACT_ADD_COLLEAGUE_MOBILE(115, ContactAddColleagueByMobileFragment.class),
    /**
     * After 115 this heading jumps to 240 and 241. IDs are grouped by heading in the source, not
     * allocated from one continuous range.
     */
    FRG_CONTACT_JOIN_COMPANY(240, ContactJoinCompanyFragment.class),
    /**
     * getInstance(241) returns this constant, while getInstance(242) returns
     * FRG_OA_CHOUSE_LOCATION much further down. Adjacent numbers can belong to unrelated headings.
     */
    FRG_CONTACT_JOIN_COMPANY_ENSURE(241, ContactJoinCompanyEnsureFragment.class),

    //联系人->公司通讯录
    FRG_CONTACT_STAFF_MANAGER(116, ContactStaffManagerFragment.class),
    /**
     * IDs 116 through 128 are assigned consecutively in declaration order across this block. This
     * is one of the stretches where scan order and numeric order line up.
     */
    FRG_CONTACT_POSITION_MANAGER(117, ContactPositionManagerFragment.class),
    FRG_CONTACT_PRINCIPAL_SETTING(118, ContactPrincipalSettingFragment.class),
    /**
     * A Bundle passed to getFragment for 119 is attached with setArguments. With a null Bundle the
     * fragment is still created, but setArguments is never called on it by this enum.
     */
    FRG_CONTACT_STAFF_EDIT(119, ContactStaffEditFragment.class),
    FRG_CONTACT_ADMIN_SETTING(120, ContactAdminSettingFragment.class),
    /**
     * The Chinese heading above covers the whole block. This entry adds nothing to its class
     * beyond the ID used for lookup and the constructor call in getFragment.
     */
    FRG_CONTACT_CASH_SETTING(121, ContactCashSettingFragment.class),
    FRG_CONTACT_CLIENT_GROUP_SETTING(122, ContactClientGroupSettingFragment.class),
    FRG_CONTACT_LINK_COLLEAGUE_SETTING(123, ContactLinkColleagueSettingFragment.class),
    /**
     * The constant name ends in USERS while the class is ContactPositionUserFragment. Lookup by
     * number or by constant never reads the class name, so either side can be renamed
     * independently.
     */
    FRG_CONTACT_POSITION_MANAGER_USERS(124, ContactPositionUserFragment.class),
    FRG_CONTACT_LINK_COLLEAGUE_ADD(125, ContactLinkColleagueAddFragment.class),
    FRG_CONTACT_LINK_COLLEAGUE_DETAIL(126, ContactLinkColleagueDetailFragment.class),
    FRG_CONTACT_LINK_COLLEAGUE_ORDER(127, ContactLinkColleagueOrderFragment.class),
    /**
     * 128 closes this run. The next heading restarts at 210, and no constant in the enum uses 129,
     * 130 or 131.
     */
    FRG_CONTACT_FLAG_SETTING(128, ContactFlagSettingFragment.class),

    //联系人->公司通讯录->新组织架构
    FRG_CONTACT_COMPANY_STRUCT(210, ContactCompanyStructFragment.class),
    /**
     * 210 to 213 form this block and 214 to 217 the next. getInstance returns a constant from
     * either block without any notion of these groupings.
     */
    FRG_CONTACT_COMPANY_STRUCT_SHOW_ROLE(211, ContactCompanyStructShowRoleFragment.class),
    FRG_CONTACT_COMPANY_STRUCT_SHOW_CONTACT_GROUP(212, ContactCompanyStructShowContactGroupFragment.class),
    FRG_CONTACT_COMPANY_STRUCT_SHOW_USER(213, ContactCompanyStructShowUserFragment.class),

    //联系人->公司通讯录->新组织架构->修改部门
    FRG_CONTACT_DEPT_MANAGER(214, ContactDeptManagerFragment.class),
    /**
     * 215 and 216 sit between 214 and 217, so all eight numbers from 210 to 217 are held by these
     * two blocks.
     */
    FRG_CONTACT_DEPT_MANAGER_ADD_CHILD_DEPT(215, ContactDeptManagerAddChildDeptFragment.class),
    FRG_CONTACT_DEPT_MANAGER_SET_DEPT(216, ContactDeptManagerSetDeptFragment.class),
    /**
     * 217 ends that run. 218 is held by FRG_COMPANY_SUMMARY much later in the file, so
     * neighbouring numbers can be scattered across distant parts of the enum.
     */
    FRG_CONTACT_COMPANY_STRUCT_CONTACT_GROUP_ADD_UPDATE(217, ContactCompanyStructContactGroupAddUpdateFragment.class),

    //联系人->创建公司->选择公司分类
    FRG_CONTACT_SELECT_FROFESSION(502, ContactSelectProfessionFragment.class),

    //联系人-> 公司管理
    FRG_CONTACT_COMPANY_MANAGER(503, ContactCompanyManagerFragment.class),
    /**
     * 657 and 658 sit under the same heading as 503 but use 600s numbers. The Chinese group
     * headings do not indicate ID ranges.
     */
    FRG_CONTACT_TEMPLATE_SETTING(657, ContactTemplateSettingFragment.class),
    FRG_CONTACT_TEMPLATELIST(658, ContactTemplateListFragment.class),

    //联系人books
    FRG_CONTACT_FRIEND(601, ContactFriendFragment.class),
    /**
     * 602 is followed by 243 two lines later, so within one heading the numbers can come from
     * widely separated ranges.
     */
    FRG_CONTACT_NEW_FRIEND(602, ContactNewFriendFragment.class),
    //联系人群组
    FRG_CONTACT_MY_GROUP(243, SapMyGroupFragment.class),
    /**
     * 603 is skipped between 602 and 604, and no constant elsewhere holds it, so getInstance(603)
     * returns null.
     */
    FRG_CONTACT_SEARCH_FRIEND(604, ContactSearchFriendFragment.class),
    FRG_CONTACT_GROUP_MANAGER(605, ContactGroupManagerFragment.class),
    FRG_CONTACT_CREAT_GROUP_CHAT(606, ContactCreateGroupChatFragment.class),
    FRG_CONTACT_CREAT_GROUPCHAT_WRIGHTNAME(607, ContactWriteNameFragment.class),
    /**
     * 671, 673 and 674 appear here, but 672 is assigned to no constant, so a lookup of 672 yields
     * null.
     */
    FRG_CONTACT_FRIEND_INFO(671, FriendInfoFragment.class),
    FRG_CONTACT_FRIEND_INFO_EDIT(673, ContactFriendEditFragment.class),
    FRG_CONTACT_SET_FRIEND_GROUP(674, ContactSetFriendGroupFragment.class),

    //通用的html显示页面
    FRG_COMMON_HTML(138, CommonHTMLFragment.class),

    //报表中心(Html)
    FRG_REPORT_FORM_LIST(143, ReportFormListFragment.class),
    /**
     * This entry resolves to a class from the oadesign package, while 143 above resolves to one
     * from work.reportform. The enum mixes classes from separate packages freely.
     */
    FRG_REPORT_FORM_HTML(144, OADesignReportHtmlFragment.class),

    //支付
    FRG_PAY_HOME(145, PayHomeFragment.class),   //支付主页
    /**
     * 145 to 148 are consecutive. The bill entries under the same heading then switch to 675 and
     * 676.
     */
    FRG_PAY_ACCOUNT_MERCHANT(146, PayAccountMerchantFragment.class),    //支付账户
    FRG_PAY_ACCOUNT_AGENT(147, PayAccountAgentFragment.class),    //支付账户代理
    FRG_PAY_SELECT_BANK(148, PayBankSelectFragment.class),    //选择银行
    /**
     * getInstance(675) walks past every constant declared above before matching. In this linear
     * scan the cost depends on declaration position, not on the numeric value.
     */
    FRG_PAY_BILL(675, PayBillFragment.class),
    FRG_PAY_BILL_DETAIL(676, PayBillDetailFragment.class),

    //选择国家
    FRG_ACCOUNT_COUNTRY_CODE_SELECT(149, CountryCodeSelectFragment.class),

    //修改密码
    FRG_MINE_SETTING_CHANGE_PWD(150, ChangePwdFragment.class),

    //物流
    FRG_WORK_LOGISTICS_INFO(151, LogisticsInfoFragment.class),
    /**
     * 812 and 813 are the two highest IDs in the enum yet are declared early. Declaration order
     * and numeric size are unrelated here.
     */
    FRG_LOGISTICS_CARROOM_INPUT(812, LogisticsCarRoomInputFragment.class),
    FRG_LOGISTICS_FINISHED_DETAIL(813, LogisticsFinishedDetailFragment.class),

    //FM电台
    FM_RADIO_MINE(154, FMRadioMineFragment.class),
    FM_RADIO_MY_CHANNEL(155, FMRadioMyChannelFragment.class),
    FM_RADIO_MY_DOWNLOAD(156, FMRadioMyDownLoadFragment.class),
    /**
     * The constant says CRATE while the class says Create. getInstance matches only on 157, so the
     * constant's spelling matters only to code that names it directly or uses valueOf.
     */
    FM_RADIO_CRATE_CHANNEL(157, FMRadioCreateChannelFragment.class),
    FM_RADIO_MY_SUBSCIBE(158, FMRadioMySubscribeFragment.class),
    /**
     * 678 is inserted between 158 and 159, so even inside this block numeric order and declaration
     * order differ.
     */
    FM_RADIO_CHANNEL_DETAIL(678, FMRadioChannelDetailFragment.class),
    FM_RADIO_MY_DOWNLOADING(159, FMRadioMyDownLoadingFragment.class),
    /**
     * 679 follows 159. getInstance(679) returns this constant, and each getFragment call on it
     * builds a fresh FMRadioChannelDownFragment.
     */
    FM_RADIO_CHANNEL_DETAIL_DOWN(679, FMRadioChannelDownFragment.class),
    //我要下单
    FRG_ORDER_LIST(680, OrderListFragment.class),

    //单据跟踪
    FRG_ORDER_TRACK(162, OrderTrackFragment.class),    //单据跟踪
    /**
     * 161 is declared after 162. Any code iterating values() sees 162 first, although lookup by
     * number is unaffected.
     */
    FRG_ORDER_TRACK_CREATE(161, OrderTrackCreateFragment.class),    //创建
    FRG_ORDER_TRACK_DETAIL(163, OrderTrackDetailFragment.class),    //详情
    FRG_ORDER_TRACK_CONTACT_SELECT(164, OrderContactSelectFragment.class),    //联系人选择

    //询价
    FRG_IC_QUERY_HISTORY(165, ICQueryHistoryFragment.class),
    /**
     * 165, 169, 172, 174, 175, 173 and 170 are declared in that order. A reader looking for a free
     * number must check the whole enum rather than the tail of a block.
     */
    FRG_IC_QUERY_QUOTE(169, ICQueryQuoteFragment.class),
    FRG_IC_QUERY_INQUIRY_CREATE(172, ICQueryInquiryCreateFragment.class),
    FRG_IC_QUERY_INQUIRY_BATCH(174, ICQueryInquiryBatchFragment.class),
    FRG_IC_QUERY_INQUIRY_FORWARD(175, ICQueryInquiryForwardFragment.class),
    FRG_IC_QUERY_INQUIRY_NEW(173, ICQueryInquiryNewFragment.class),
    FRG_IC_QUERY_INQUIRY_REMARK_LIST(170, ICQueryInquiryRemarkListFragment.class),

    /**
     * 166 to 168 and 171 fill the gaps left by the block above, so every number from 165 to 177 is
     * used between these two blocks.
     */
    FRG_IC_QUERY_SHOP_DETAIL(166, ICQueryShopDetailFragment.class),
    FRG_IC_QUERY_SHOP_CAR(167, ICQueryShopCarListFragment.class),
    FRG_IC_QUERY_STORE_LIST(168, ICQueryStoreListFragment.class),
    FRG_IC_QUERY_CONTACT_SELECT(171, ICQueryInquiryContactSelectFragment.class),
    FRG_IC_QUERY_INQUIRY_SHARE(176, ICQueryInquiryShareFragment.class),
    FRG_IC_QUERY_COMPANY_STORE(177, ICQueryCompanyStoreFragment.class),
    /**
     * 694 is declared before 681 to 693, which then follow in numeric order. Only this entry
     * breaks that sequence.
     */
    FRG_ICQUERY_AUTHSELECT_FILTER(694, ICQueryAuthFilterFragment.class),
    FRG_ICQUERY_COMPANY_QR(681, ICQueryCompanyQRFragment.class),
    FRG_ICQUERY_PARTNER(682, ICQueryPartnerFragment.class),
    FRG_ICQUERY_ADDPARTNER(683, ICQueryAddPartnerFragment.class),
    FRG_ICQUERY_CONNECT_RECORD(684, ICQueryConnectRecordFragment.class),
    FRG_ICQUERY_REPORT(685, ICQueryReportFragment.class),
    FRG_ICQUERY_SELECT_PARTNER(686, ICQuerySelectPartnerFragment.class),
    FRG_ICQUERY_SELECT_PARTNER2(687, ICQuerySelectPartnerFragment2.class),
    /**
     * A CRM class holds 688 in the middle of the ICQuery run. A numeric range does not imply every
     * class in it comes from one package.
     */
    FRG_CRM_CONNECT_RECORD(688, CRMConnectRecordFragment.class),
    FRG_ICQUERY_ADDPARTNER2(689, ICQueryAddPartnerFragment2.class),
    /**
     * The constant name ends in ADDPARTNER_CONTACT but maps to ICQueryImportContactSelectFragment.
     * Callers reach the class only through getClazz or getFragment, so the name need not describe
     * it.
     */
    FRG_ICQUERY_ADDPARTNER_CONTACT(690, ICQueryImportContactSelectFragment.class),
    FRG_ICQUERY_IMPORT_CONTACT(691, ICQueryImportContactFragment.class),
    FRG_ICQUERY_IMPORT_CONTACT_SUB(692, ICQueryImportContactSubFragment.class),
    FRG_ICQUERY_PARTNER_AUTHSELECT(693, ICQueryPartnerAuthSelectFragment.class),
    /**
     * ICContactPartnerFragment comes from the icfriend.fragment package rather than com.selrador.
     * It goes through the same reflective construction as every other entry.
     */
    FRG_ICCONTACT_PARTNER(695, ICContactPartnerFragment.class),
    FRG_SELECT_CONCERN(696, ConcernFragment.class),
    FRG_NOTE(697, NoteFragment.class),
    /**
     * 583 is declared among the 69x numbers. If a constant added later were also given 583,
     * getInstance would keep returning this one, because it is declared first.
     */
    FRG_NOTE_CREATE(583, NoteCreateFragment.class),
    FRG_SELECT_TAG(698, SelectTagsFragment.class),
    /**
     * ScanTaskSelectStorage has no Fragment suffix. getFragment never checks the name, only
     * whether the cast to Fragment succeeds.
     */
    FRG_SELECT_STORAGE(699, ScanTaskSelectStorage.class),

    //客户联系人商机
    FRG_CRM_PROJECT_HOME(179, CRMProjectHomeListFragment.class),
    /**
     * 179 and 180 precede 178 here. Every number from 178 to 186 is present in this block, though
     * not in numeric order.
     */
    FRG_CRM_CONTACT_HOME(180, CRMContactHomeListFragment.class),
    FRG_CRM_CLIENT_TYPE_SELECT_LIST(181, CRMClientTypeListFragment.class),
    FRG_CRM_CLIENT_HOME(178, CRMClientHomeListFragment.class),
    FRG_CRM_CLIENT_NEARBY_LIST(182, CRMClientNearbyListFragment.class),
    FRG_CRM_CLIENT_CREATE(183, CRMClientCreateFragment.class),
    FRG_CRM_SELECT_LOCAL_CONTACT(184, CRMSelectLocalContactFragment.class),
    FRG_CRM_CONTACT_CREATE(185, CRMContactCreateFragment.class),
    /**
     * 186 ends this run. 187 sits under the CRM heading much further down, and neither 188 nor 189
     * belongs to any constant.
     */
    FRG_CRM_PROJECT_CREATE(186, CRMProjectCreateFragment.class),

    //IC 通讯录
    FRG_IC_FRIEND_CONTACT_ADD(190, ICContactAddHomeFragment.class),
    /**
     * 262 is placed between 190 and 191. The IC heading groups these entries but not their
     * numbers.
     */
    FRG_CONTACT_CREATE_COMPANY_IC(262, ICContactCreateCompanyFragment.class),
    FRG_IC_COMPANY_MANAGER(191, ICContactCompanyManagerFragment.class),
    //目标
    FRG_TARGET_RANK(132, TargetRankFragment.class),    //目标排行
    /**
     * 132 to 137 run consecutively here, then 139 to 141. 138 is FRG_COMMON_HTML, declared above.
     */
    FRG_TARGET_PERCENT_LOOK(133, TargetPercentLookFragment.class),    //完成率查看
    FRG_TARGET_PLAN_CREATE(134, TargetPlanCreateFragment.class),    //目标计划创建
    FRG_TARGET_PLAN_TIME_FILTER(135, TargetPlanTimeFilterListFragment.class),    //目标计划时间周期过滤
    FRG_TARGET_PLAN_DETAIL_LOOK(136, TargetPlanDetailLookFragment.class),    //计划查看
    FRG_TARGET_PLAN_REPORT(137, TargetReportFragment.class),    //上报
    FRG_TARGET_PROGRESS_LIST(139, TargetProgressFragment.class),    //进度界面
    FRG_TARGET_PROJECT_LOOK_UP(140, TargetProjectLookUpFragment.class),    //项目查看顶级界面
    FRG_TARGET_SETTING_LIST_TARGET_SPLIT_LOOK_UP(141, TargetSettingListTargetLookFragment.class),    //设定列表 目标分解 目标查阅
    /**
     * 152 ends this block even though 151 belongs to the logistics entry. Numbers adjacent in
     * value can live far apart.
     */
    FRG_TARGET_PROGRESS_DETAIL(152, TargetProgressDetailFragment.class),    //详情

    //扫码
    FRG_SCAN_TASK(192, ScanTaskHomeFragment.class),
    /**
     * This block holds 192 through 198 in order, one number per class. 199 is used by no constant,
     * so getInstance(199) returns null.
     */
    FRG_SCAN_TASK_DETAIL(193, ScanTaskDetailFragment.class),
    FRG_SCAN_TASK_ORDER_SELECT(194, ScanTaskOrderSelectFragment.class),
    FRG_SCAN_TASK_OVER(195, ScanTaskOverFragment.class),
    FRG_SCAN_TASK_ADD(196, ScanTaskAddFragment.class),
    FRG_SCAN_TASK_SELECT_MATERIEL(197, ScanTaskSelectMateriel.class),
    FRG_SCAN_TASK_CATEGROY_TYPE(198, ScanTaskCategroyTypeFragment.class),

    //我的草稿箱
    FRG_DRAFT(142, DraftBoxFragment.class),
    //我的设置
    FRG_SETTING(200, SettingFragment.class),
    /**
     * 206 to 209 are split by 238 on the upload-log entry. This breaks the numeric run without
     * affecting lookup.
     */
    FRG_MESSAGE_NOTIFICATION(206, MessageNotificationFragment.class),    //设置-消息通知
    FRG_PRIVACY(207, PrivacyFragment.class),    //设置-隐私
    FRG_COMMON(208, CommonFragment.class),    //设置-通用
    FRG_UPLOAD_LOG(238, UploadLogFragment.class),    //上传日志
    FRG_ABOUT(209, AboutFragment.class),    //设置-关于
    //邀请功能
    FRG_INVITATION(203, InvitationFragment.class),
    //标签
    FRG_TAG(202, TagFragment.class),
    //个人信息
    FRG_PERSONAL_INFO(237, PersonalInfoFragment.class),
    /**
     * 237 and 218 share this heading. 218 is the number right after the 210 to 217 run declared
     * near the top.
     */
    FRG_COMPANY_SUMMARY(218, CompanySummaryFragment.class),
    //账号安全
    FRG_ACCOUNT_SAFE(204, AccountSafeFragment.class),
    /**
     * 204 and 205 are followed by 247 and 248, so this heading spans two separate ranges.
     */
    FRG_CHANGE_MOBILE(205, ChangeMobileFragment.class),
    FRG_SAFE_CHECK(247, SafeCheckFragment.class),
    FRG_CHECK_NEW_MOBILE(248, CheckNewMobileFragment.class),

    //OA签到
    FRG_SIGN_IN_LIST(223, SignInListFragment.class),    //签到列表
    /**
     * 242 appears right after 223. 222 is held by no constant in the enum.
     */
    FRG_OA_CHOUSE_LOCATION(242, ChooseLocationFragment.class),    //地理位置
    FRG_MAP_CHOUSE_LOCATION(219, MapChooseLocationFragment.class),    //地图选择地理位置
    FRG_MAP_SEARCH_LOCATION(220, MapSearchLocationFragment.class),    //地图搜索位置
    FRG_MAP_SHOW_LOCATION(235, MapShowLocationFragment.class),    //地图显示位置
    FRG_SCHEDULE_SEARCH(221, ScheduleSearchFragment.class),    //日程搜索
    FRG_SCHEDULE_DETAIL(239, ScheduleDetailFragment.class),
    FRG_SCHEDULE_HOME(261, ScheduleHomeFragment.class),
    /**
     * 224 comes after 261. Entries under this heading are not listed by number.
     */
    FRG_ADD_SCHEDULE(224, ScheduleAddFragment.class),
    FRG_SCORE(225, ScoreFragment.class),
    FRG_SCORE_RANK(226, ScoreRankFragment.class),
    FRG_SCORE_MY_ADD(227, ScoreMyAddFragment.class),
    /**
     * 230 follows 227, and neither 228 nor 229 is used anywhere, so getInstance returns null for
     * both.
     */
    FRG_SCORE_TYPE(230, ScoreTypeFragment.class),
    FRG_SCORE_RECORD(236, ScoreRecordFragment.class),
    FRG_SCORE_PROJECT(231, ScoreProjectFragment.class),
    /**
     * The constant says FILTER_DEPT but maps to ChooseDeptFragment. Lookup reads only the number
     * 232.
     */
    FRG_SCORE_FILTER_DEPT(232, ChooseDeptFragment.class),
    FRG_SCORE_COUNT_JOURNAL(250, ScoreCountJournalFragment.class),
    FRG_SCORE_COUNT(251, ScoreCountFragment.class),
    FRG_SCORE_DETAIL(252, ScoreDetailFragment.class),
    FRG_SCORE_ADD(253, ScoreAddFragment.class),
    FRG_SCORE_APPLY(258, ScoreMyApplyFragment.class),
    FRG_MY_ATTENTION(254, AttentionFragment.class),
    FRG_ATTENTION_SET(255, AttentionSetFragment.class),
    FRG_ATTENTION_ADD(256, AttentionAddFragment.class),
    FRG_ATTENTION_SELECT(257, SelectAttentionFragment.class),
    FRG_NEW_USER_ATTENTION(260, NewUserAttentionFragment.class),
    /**
     * 233 sits at the end of this block. 234 is assigned to no constant.
     */
    FRG_COMMON_SHOW_OR_ADD_USER(233, CommonShowOrAddUserFragment.class),

    //消息中心
    FRG_MSG(576, MsgFragment.class),
    /**
     * 576 to 581 are consecutive here. 582 and 583 are taken by entries declared elsewhere, so a
     * new constant here cannot simply take the next number.
     */
    FRG_MSG_HOME(577, MsgHomeFragment.class),
    FRG_PRAISE_AT_REPLY(578, PraiseOrAtOrReplyFragment.class),
    FRG_NEW_COLLEAGUE(579, NewColleagueFragment.class),
    FRG_ALARM(580, AlarmFragment.class),
    FRG_MSG_ITEM(581, MsgItemFragment.class),

    //CRM
    FRG_CRM_CUSTOM_CLIENT_NEARBY_SHOW_IN_MAP(187, CRMClientNearbyInMapFragment.class),

    //工作
    FRG_WORK_UI_MANAGER(504, WorkUIManagerFragment.class),
    /**
     * 504 to 506 run consecutively. 507 and 508 are held by no constant.
     */
    FRG_WORK_UI_ADD(505, WorkUIAddFragment.class),
    FRG_WORK_UI_FOLD(506, WorkUIFoldFragment.class),

    FRG_WORK_OA_SHARE_CREATE(647, OAShareCreateFragment.class),

    /**
     * The journal entries mix the 500s and 600s: 618, 619, 624, 627, then 509 and 510 below.
     */
    FRG_WORK_OA_JOURNAL(618, OAJournalFragment.class),
    FRG_WORK_OA_JOURNAL_MANAGER(619, OAJournalManagerFragment.class),
    FRG_WORK_OA_JOURNAL_TEMPLATE(624, OAJournalTemplateFragment.class),
    FRG_WORK_OA_JOURNAL_TEMPLATE_CREATE(627, OAJournalTemplateCreateFragment.class),
    FRG_WORK_OA_JOURNAL_TEMPLATE_SET_ICON(509, OAJournalTemplateSetIconFragment.class),
    FRG_WORK_OA_JOURNAL_TEMPLATE_ADD_FIELD(510, OAJournalTemplateAddFieldFragment.class),

    /**
     * 628 to 631 are consecutive, one number per out-sign class.
     */
    FRG_WORK_OA_OUTSIGN(628, WorkOAOutSignFragment.class),
    FRG_WORK_OA_STATISTICS(629, WorkOAOutSignStatisticsFragment.class),
    FRG_WORK_OA_OUTSIGN_APPEAL(630, WorkOAOutSignAppealFragment.class),
    FRG_WORK_OA_OUTSIGN_PERSION(631, WorkOAOutSignPersionFragment.class),

    /**
     * 512 stands alone. Neither 511 nor 513 belongs to any constant.
     */
    FRG_WORK_OA_PRAISE(512, OABasePraiseFragment.class),

    /**
     * 514 to 519 are consecutive across this block.
     */
    FRG_WORK_OA_KNOWLEDGE(514, OAKnowledgeFragment.class),
    FRG_WORK_OA_CONTAINER(515, OAContainerKnowFragment.class),
    FRG_WORK_OA_KNOWLEDGE_SEARCH(516, OAKnowledgeSearchFragment.class),
    FRG_WORK_OA_KNOWLEDGE_DETAILS(517, OAKnowledgeDetailFragment.class),
    FRG_WORK_OA_KNOWLEDGE_READ(518, OAKnowledgeReadFragment.class),
    FRG_WORK_OA_KNOWLEDGE_DOWNREADINFO(519, OAFileDownReadInfoFragment.class),

    /**
     * 526 and 528 are separated by 527, which no constant uses.
     */
    FRG_WORK_OA_VISITOR(526, OAVisitorFragment.class),

    FRG_WORK_OA_NOTICE_CREATE(528, OANoticeCreateFragment.class),
    FRG_WORK_OA_SIX_EVENT_CREATE(530, OASixEventCreateFragment.class),
    /**
     * 531 and 532 point at classes from the work.base package. They are declared between 530 and
     * 632.
     */
    FRG_WORK_OA_BASE_LIST(531, OABaseListFragment.class),
    FRG_WORK_OA_BASE_SINGEL_TAB(532, OABaseSingleTabFragment.class),
    /**
     * 632 and 640 jump into the 600s, and 521 on the following constant returns to the 500s.
     */
    FRG_WORK_OA_APPROVE(632, OAApproveFragment.class),
    FRG_WORK_OA_APPROVE_FILTER(640, OAFilterFragment.class),
    FRG_WORK_OA_TASK(521, OATaskFragment.class),
    FRG_WORK_OA_JOURNAL_CREATE(648, OAJournalCreateFragment.class),
    FRG_WORK_OA_APPROVE_CREATE(649, OAApproveCreateFragment.class),
    FRG_WORK_OA_TASK_CREATE(650, OATaskCreateFragment.class),
    /**
     * 534 and 535 come after 650. 533 is assigned to no constant.
     */
    FRG_WORK_OA_BASE_COMMENT(534, OABaseCommentFragment.class),
    FRG_WORK_OA_BASE_DETAILS(535, OABaseDetailsFragment.class),
    FRG_WORK_OA_ADD_COUNTERSIGN(653, OAAddCountersignFragment.class),
    /**
     * 536, 540, 538, 541, 539 and 537 are declared out of order. Each still maps to exactly one
     * class, and a lookup of any of them finds its constant wherever it sits.
     */
    FRG_WORK_OA_NOTICE_LIST_FRAGMENT(536, OANoticeListFragment.class),
    FRG_WORK_OA_APPROVE_LIST(540, OAApproveListFragment.class),
    FRG_WORK_OA_JOURNAL_LIST(538, OAJournalListFragment.class),
    FRG_WORK_OA_SIGNIN_CREATE(541, OASignInCreateFragment.class),
    FRG_WORK_OA_TASK_LIST(539, OATaskListFragment.class),
    FRG_WORK_OA_SIX_EVENT_LIST_FRAGMENT(537, OASixEventListFragment.class),
    /**
     * 543 is declared here, while 542 appears a few lines below on FRG_WORK_OA_INFO.
     */
    FRG_WORK_OA_CCUSER(543, OABaseCCUSerFragment.class),


    /**
     * Both classes here lack the Fragment suffix. getFragment treats them like any other entry,
     * provided the cast to Fragment succeeds.
     */
    FRG_WORK_OA_JOURNAL_WEEK(651, OAJournalWeekSummary.class),
    FRG_WORK_OA_JOURNAL_NOT_WRITE(652, OAjournalNotWrite.class),

    FRG_WORK_OA_INFO(542, OABaseInfo2Fragment.class),

    FRG_WORK_OA_TODO(544, OATodoFragment.class),

    /**
     * 545 is declared among the work entries, but its class comes from the mine.mywork package.
     */
    FRG_MINE_WORK(545, MyWorkFragment.class),

    /**
     * 655 sits between 545 and 547. 546 is held by no constant.
     */
    FRG_WORK_OA_ADD_TODO(655, OAAddTodoFragment.class),

    /**
     * From here to the visitor entry, 547 through 557 are declared in numeric order, one constant
     * per number.
     */
    FRG_WORK_OA_BROADCAST(547, OABroadcastCreateFragment.class),

    FRG_WORK_OA_SELECT_COMPANY(548, OABroadcaseSelectCompanyFragment.class),

    FRG_WORK_OA_COMPANY_LIST(549, OACompanyListFragment.class),

    FRG_WORK_OA_BROADCASE_LIST(550, OABroadcaseListFragment.class),

    FRG_WORK_OA_BROADCASE_DETAILS(551, OABroadcaseDetailsFragment.class),

    FRG_WORK_OA_ALL_SHARE(552, OAAllShareFragment.class),
    
    FRG_WORK_OA_INFO_LIST(553, OAInfoListFragment.class),
    
    FRG_WORK_OA_CONCERN_LIST(554, OAConcernListFragment.class),
    
    FRG_WORK_OA_CONTACTS(555, OAContactsFragment.class),

    FRG_WORK_OA_COMPANY_SHOW(556, OACompanyShowFragment.class),

    FRG_WORK_OA_VISITOR_CREATE(557, OAVisitorCreateFragment.class),

    /**
     * 654 and 656 interrupt the sequence. 655 is declared above as FRG_WORK_OA_ADD_TODO.
     */
    FRG_WORK_OA_TASKDELAY(654, OATaskDelayFragment.class),

    FRG_WORK_OA_YEAR_SUMMARY_REPORT(656, OAYearSummaryReportFragment.class),

    /**
     * The 809 to 811 numbers are scattered: 809 and 810 appear here, and 811 appears near the end
     * on FRG_OA_MOBILE_MID.
     */
    FRG_WORK_OA_FAG(809, ReplyFagFragment.class),

    /**
     * OANormalWebFragment comes from the oadesign package. getFragment still needs it to have a
     * reachable no-argument constructor.
     */
    FRG_WORK_OA_NORMAL_WEBVIEW(810, OANormalWebFragment.class),

    /**
     * 558 to 564 continue the numbering from 557 across the next several entries, whatever their
     * headings.
     */
    FRG_WORK_PAY_RESULT(558, PayResultFragment.class), //支付结果
    FRG_WORK_PAY_SCAN(559, PayScanFragment.class), //扫码收款
    FRG_WORK_PAY_UPDATE_MONEY(560, PayUpdateMoneyFragment.class), //修改金额
    FRG_WORK_PAY_AGENT(561, PayAgentFragment.class), //收款银行
    FRG_WORK_PAY_STYLE(562, PayStyleFragment.class), //支付方式
    FRG_WORK_OA_MSG_LIST(563, OAMsgListFragment.class), //群聊审批信息
    /**
     * MyQRFragment at 564 and PayQRCodeFragment at 569 are separate constants. The number passed
     * to getInstance decides which class getFragment builds.
     */
    FRG_MINE_MY_QR(564, MyQRFragment.class), //我的二维码

    /**
     * 565 to 568 continue the run. 569 comes two entries later, after 582 interrupts it.
     */
    FRG_LOGISTICS_HOME(565, LogisticsHomeFragment.class),

    FRG_LOGISTICS_PLATENUMBER(566, LogisticsPlateNumberFragment.class),

    FRG_LOGISTICS_DISCERN(567, LogisticsDiscernFragment.class),

    FRG_LOGISTICS_UNCONFIRMED(568, LogisticsUnConfirmed.class),

    /**
     * 582 is declared between 568 and 569, inside the otherwise numeric 558 to 575 stretch.
     */
    FRG_LOGISTICS_VERIFICATION(582, LogisticsVerificationFragment.class),

    FRG_QR_CODE(569, PayQRCodeFragment.class),

    /**
     * 570 is followed by 571 to 575 under the next heading.
     */
    FRG_OA_TASK_SELECT_SCORE(570, OATaskSelectScoreFragment.class),

    //快速询价
    FRG_IC_QUERY_HOME(571, ICQueryHomeFragment.class),
    FRG_IC_QUERY_LIST(572, ICQueryListFragment.class),
    FRG_IC_QUERY_DETAILS(573, ICQueryDetailsFragment.class),
    FRG_IC_QUERY_FILTRATE(574, ICQueryFiltrateFragment.class),
    FRG_IC_QUERY_CM_SELECT_PARTNER(575, ICQueryCmSelectPartnerFragment.class),
    /**
     * 588 and 589 skip over 584 to 587, which are declared after the select-user block.
     */
    FRG_IC_QUERY_CARD(588, ICQueryCardFragment.class),
    FRG_IC_QUERY_CARD_EDT(589, ICQueryCardEdtFragment.class),

    //选择用户
    FRG_SELECT_USER_WORKMATE(660, WorkmateFragment.class),
    FRG_SELECT_USER_FREQUENT(661, FrequentFragment.class),
    FRG_SELECT_USER_CONTACTGROUP(662, ContactGroupFragment.class),
    FRG_SELECT_USER_FRIENDS(663, FriendsFragment.class),
    FRG_SELECT_USER_CHATGROUP(664, ChatGroupFragment.class),
    FRG_SELECT_USER_TAB(665, TabFragment.class),
    FRG_SELECT_USER_ROLES(666, RolesFragment.class),
    FRG_SELECT_USER_DEPTS(667, DeptsFragment.class),
    FRG_SELECT_USER_CHECKED(668, CheckedFragment.class),
    FRG_SELECT_USER_COMPANYS(669, CompanysFragment.class),
    FRG_SELECT_USERS(670, UsersFragment.class),
    /**
     * 677 closes the block because the next number after 670, 671, is already held by
     * FRG_CONTACT_FRIEND_INFO.
     */
    FRG_SELECT_USER_FRIENDS2(677, FriendsFragment2.class),

    /**
     * 584 to 587 are consecutive, filling the gap between 583 and 588.
     */
    FRG_OA_GROUP_MSG(584, OAGroupChatFragment.class),
    FRG_OA_AFFAIR_LIST(585, OAAffairListFragment.class),
    FRG_OA_AFFAIR_DETAIL(586, OAAffairDetailFragment.class),
    FRG_OA_AFFAIR_DETAIL_EDT(587, OAAffairDetailEditFragment.class),
    //IM
    FRG_SEARCH_CHAT_LOG(263, SearchChatLogFragment.class),
    /**
     * 263 to 266 are consecutive. The first two classes come from zoo.im packages, and the last
     * two from the oagroup chat log package.
     */
    FRG_UPDATE_GROUP_ICON(264, UpdateGroupIconFragment.class),
    FRG_OAGROUP_CHAT_SEARCH_LOG(265, OAGroupChatSearchLogFragment.class),
    FRG_OAGROUP_LOG_CHAT(266, OAGroupLogChatFragment.class),

    //邀请码
    FRG_PROMO_CODE_ADD(244, PromoCodeAddFragment.class),    //添加邀请码
    /**
     * 244 to 246 follow directly after 243, which is FRG_CONTACT_MY_GROUP.
     */
    FRG_PROMO_CODE_DETAIL(245, PromoCodeDetailFragment.class),    //邀请码详情
    FRG_PROMO_CODE_LIST(246, PromoCodeListFragment.class),    //邀请码列表

    /**
     * 811 completes the 809 to 813 cluster, whose five members are spread through the enum.
     */
    FRG_OA_MOBILE_MID(811, OADesignMidFragment.class),

    /**
     * The semicolon ends the constant list, and the members after it are shared by every constant.
     * Because this constant is declared last, getInstance(249) matches only after comparing every
     * other ID.
     */
    FRG_SHOW_CHOUSE(249, ShowChooseFragment.class);

    /**
     * Lookup key compared by getInstance. Only the constructor assigns it, and nothing in the enum
     * changes it afterwards.
     */
    private int id;
    /**
     * Class instantiated by getFragment. Because it is typed Class<?>, the compiler does not check
     * that it is a Fragment subclass; the cast in getFragment does that at run time.
     */
    private Class<?> clazz;

    /**
     * Runs once per constant while the enum class initialises. It only stores the pair, so no
     * fragment is constructed at this point.
     */
    FragmentUtil(int value,Class<?> clz) {
        this.id = value;
        this.clazz = clz;
    }

    /**
     * Returns the stored Class object without creating anything. Use getFragment when an instance
     * is needed.
     */
    public Class<?> getClazz() {
        return clazz;
    }

    /**
     * Returns the number that getInstance compares against val.
     */
    public int getID() {
        return id;
    }

    /**
     * Searches values() linearly in declaration order and returns the first constant whose ID
     * equals val, or null when none matches. For example, getInstance(108) returns
     * FRG_CONTACT_HOME and getInstance(106) returns null. Callers must check the result before
     * calling getFragment or getClazz on it.
     */
    public static FragmentUtil getInstance(int val) {
        // Enum.values() returns a new array copy on each call, so every lookup allocates an array
        // as long as the constant list.
        for (FragmentUtil activityUtil : FragmentUtil.values()) {
            // Compares only the int ID; no other field is consulted.
            if (activityUtil.getID() == val) {
                // Returning on the first hit means that if two constants ever shared an ID, the
                // later-declared one could never be reached through this method.
                return activityUtil;
            }
        }
        // Reached for any number no constant holds, including zero and negatives, since no ID here
        // is below 100.
        return null;
    }

    /**
     * Builds a new fragment on every call and attaches param as its arguments. It returns null
     * rather than throwing when construction fails, so callers can receive null where they expect
     * a Fragment.
     */
    public Fragment getFragment(Bundle param) {
        // Starts as null so that the return below yields null if newInstance or the cast throws.
        Fragment fragment = null;
        try {
            // Class.newInstance calls the no-argument constructor and fails for an abstract class,
            // an interface, an inaccessible constructor or a constructor that throws. The cast
            // throws ClassCastException if clazz is not a Fragment subclass, and the catch below
            // handles all of these. Errors such as ExceptionInInitializerError are not Exceptions
            // and escape that catch.
            fragment = (Fragment) clazz.newInstance();
            // With a null param, setArguments is skipped and the fragment is returned without
            // arguments from this method. A non-null but empty Bundle is still attached.
            if (param != null) {
                // Called on the instance just created, so the fragment cannot yet be attached to a
                // FragmentManager when its arguments are set.
                fragment.setArguments(param);
            }
        } catch (Exception e) {
            // The failure is only printed. If it came from setArguments, fragment is already
            // assigned and is returned without arguments; otherwise it stays null.
            e.printStackTrace();
        }
        // Returns one of three results: a new Fragment with param attached, a new Fragment without
        // arguments when param is null, or null after a construction or cast failure.
        return fragment;
    }

}
