/*
 * Builds the task-creation screen on top of the shared create screen. initUI reads an optional
 * source order from the arguments and sets up the executor and follower pickers. It presets the
 * executor, send-to users and CC users from that order, and fills the follower later from the
 * company's important-user lookup. On submit, checkInput validates the form, setArguments copies
 * the form and the source order into the single bean field, and requestCreatOA sends it either as
 * a group post or through the base request. Drafts reuse setArguments to fill the same bean, and
 * setDraft restores the task widgets from a saved bean.
 */
package com.selrador.mobile.frame.fragment.work.oatask;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.selrador.mobile.admin.control.OAMyImportantUserGet;
import com.selrador.mobile.frame.fragment.work.base.OABaseCreateFragment;
import com.selrador.mobile.frame.widget.OATimeAlertDialog2;
import com.selrador.mobile.frame.widget.TaskView;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.entity.OASendUserBean;
import com.selrador.mobile.module.entity.OATimerRemindBean;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.synchro.MyImportantUser;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.BeanToBean;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.Date;

import org.joda.time.DateTime;

/**
 * 创建
 */
public class OATaskCreateFragment extends OABaseCreateFragment {

	/**
	 * Request object that setArguments fills, sent on create or returned as a draft; it is created
	 * once in onCreate, so each setArguments call overwrites fields on the same instance instead
	 * of starting fresh.
	 */
	BaseOABean bean;

	/**
	 * Optional source order passed under OA_ORDER_COMMONBEAN; it is null when the screen opens
	 * without one, and every use below checks for that.
	 */
	BaseOABean baseOABean;

	/**
	 * Set only when templateid is non-zero; while true, checkInput does not require content text.
	 */
	protected boolean haveTemplateID;

	public static final String OA_ORDER_COMMONBEAN = "oa_order_commonbean";// 来自哪个订单

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bean = new BaseOABean();
	}

	@Override
	protected void initUI(Bundle savedInstanceState, View rootView) {
		super.initUI(savedInstanceState, rootView);
		Bundle arguments = getArguments();
		if (arguments != null) {
			// If the extra is absent or the arguments are null, baseOABean stays null.
			baseOABean = (BaseOABean) arguments.getSerializable(OA_ORDER_COMMONBEAN);
		}
		edt_title_layout.setVisibility(View.GONE);
		templateLayout.setVisibility(View.VISIBLE);
		taskView.setVisibility(View.VISIBLE);// 设置执行人与跟进人

		// Both pickers must exist before the code below hands them to taskView and to the click
		// listeners.
		initExcutorUserResult("选择执行人");
		initFollowerUserResult("选择跟进人");

		if (templateid != 0) {
			haveTemplateID = true;
			initUIbyTemplate();
		} else {
			titleView.setTitleStr("任务");
		}
		if (baseOABean != null) {
			// The source order's author becomes the preset executor unless that author is the
			// current user.
			if (UserConfig.getInstance().getUserSign() != baseOABean.UserSign) {
				// 执行人不是自己
				taskView.setExcuterUser(new UserT(baseOABean.UserSign, baseOABean.UserName, companyID), selectExcutorUserResult);
			}
		}
		// 获取重要关注人
		final OAMyImportantUserGet oaMyImportantUserGet = new OAMyImportantUserGet();
		// The lookup answers asynchronously, so the callback checks taskView for null; on failure
		// nothing happens and the follower stays empty.
		oaMyImportantUserGet.start(companyID, new OAMyImportantUserGet.UpdateListener() {
			@Override
			public void updateSuccess(MyImportantUser.ResultBean resultBean) {
				if (resultBean.Assistant != null) {
					// The assistant is resolved from the local database by company and sign; if no
					// row is found, no follower is preset.
					UserT follow_user = DbUtils.query_User_By_CompanyID_UserSign(companyID, resultBean.Assistant.UserSign);
					if (follow_user != null && taskView != null) {
						taskView.setFollowerUser(follow_user, selectFollowerUserResult);
					}

				}
			}

			@Override
			public void updateFailure() {

			}
		});
		taskView.setOnClickListener(new TaskView.OnClickListener() {
			@Override
			public void clickExcutor() {
				// Request codes 102, 103 and 104 keep the results of the executor, follower and
				// score pickers apart.
				StartUtils.GoForCommonSelectResult(getActivity(), OATaskCreateFragment.this, selectExcutorUserResult, 102);
			}

			@Override
			public void clickFollower() {
				StartUtils.GoForCommonSelectResult(getActivity(), OATaskCreateFragment.this, selectFollowerUserResult, 103);
			}

			@Override
			public void clickScore() {
				Bundle bundle = new Bundle();
				bundle.putInt("bundle_window_type", 5);
				StartUtils.GoForResult(OATaskCreateFragment.this, bundle, 570, 104);
			}
		});
		if (baseOABean != null) {
			// Send-to text and selected send users come from the source order, and its CC users
			// are appended to ccUsers.
			item_sent_to.setRightTextValueString(OASendUserBean.transformShowText(baseOABean));
			BeanToBean.pocessSendUsers(baseOABean, selectSendUserResult);
			if (baseOABean.CCUsers != null && baseOABean.CCUsers.size() > 0) {
				ccUsers.addAll(baseOABean.CCUsers);
			}
		}

		item_is_group.setVisibility(View.VISIBLE);
	}

	protected void initExcutorUserResult(String secondTitle) {
		// Both pickers allow colleagues only, but only the executor picker sets isFilterMe, so the
		// current user can still be chosen as follower.
		selectExcutorUserResult = new CommonSelectResult(companyID, true, new String[][] { { "SELECT_COLLEAGUE" } });
		selectExcutorUserResult.isFilterMe = true;
		selectExcutorUserResult.setTitleAndSecondTitle(secondTitle, getCompanyName());
	}

	protected void initFollowerUserResult(String secondTitle) {
		selectFollowerUserResult = new CommonSelectResult(companyID, true, new String[][] { { "SELECT_COLLEAGUE" } });
		selectFollowerUserResult.setTitleAndSecondTitle(secondTitle, getCompanyName());
	}

	@Override
	protected void createOAOnClick() {
		// Nothing is sent when validation fails; otherwise the base handler runs first, then
		// setArguments fills bean before the request.
		if (checkInput()) {
			super.createOAOnClick();
			setArguments();
			requestCreatOA(bean);
		}
	}

	@Override
	protected void requestCreatOA(BaseOABean bean) {
		//群聊发布
		if (isSentToGroup) {
			// IsWorkGrp is set to 1 before the group request; the plain path leaves it unchanged.
			bean.IsWorkGrp = 1;
			requestCreatGroupOA(bean);
		} else {
			super.requestCreatOA(bean);
		}
	}

	private void setArguments() {
		if (baseOABean != null) {
			bean.BaseEntry = baseOABean.DocEntry;
			bean.BaseType = baseOABean.OrderType;
			bean.BaseTemplateID = baseOABean.TemplateID;
			bean.BaseName = baseOABean.FormName;
			bean.IsPublic = baseOABean.IsPublic;
			// When the send-to row still shows the placeholder "请选择", RangeDesc is stored as an
			// empty string.
			bean.RangeDesc = TextUtils.equals(item_sent_to.getRightTextStr(),"请选择")?"":item_sent_to.getRightTextStr();

			OAAtUserBean atUserBean;
			// Rewrites each AtKey in the source content to "@Name". This changes
			// baseOABean.Content itself, so later calls find the keys already replaced. When
			// baseOABean is present, its At list and Content must be non-null.
			for (int i = 0; i < baseOABean.At.size(); i++) {
				atUserBean = baseOABean.At.get(i);
				if (baseOABean.Content.contains(atUserBean.AtKey)) {
					baseOABean.Content = baseOABean.Content.replace(atUserBean.AtKey, "@" + atUserBean.Name);
				}
			}

			// Keeps at most 100 characters; for example, 250 characters of content become
			// characters 0 to 99.
			bean.BaseContent = baseOABean.Content.length() > 100 ? baseOABean.Content.substring(0, 100) : baseOABean.Content;
		}
		bean.TimerRemind = new OATimerRemindBean(taskView.TimeAlertModels);
		// Company comes from the source order when there is one, otherwise from the current
		// company config.
		bean.CompanyID = baseOABean != null ? baseOABean.CompanyID : UserConfig.getInstance().getCompanyConfig().CompanyID;
		bean.UserSign = UserConfig.getInstance().getUserSign();
		bean.UserName = UserConfig.getInstance().getUserName();
		// Every request from this screen uses order type 6 and form id "0".
		bean.OrderType = 6;
		bean.FormID = "0";
		bean.Content = edt_content.getText().toString();
		bean.TemplateID = templateid;

		// ExecUser and FollowUser keep their previous values when no user is selected.
		if (taskView.excuterUser != null) {
			bean.ExecUser = taskView.excuterUser.UserSign;
		}
		if (taskView.followerUser != null) {
			bean.FollowUser = taskView.followerUser.UserSign;
		}
		bean.DftIntegralQty = taskView.DftIntegralQty;
		bean.DftIntegralType = taskView.DftIntegralType;
		bean.FinishDate = taskView.finishTime;
		bean.Importance = taskView.getImportance();
		// 自定义字段
		if (templateAdapter != null) {
			bean.TemplateData = templateAdapter.custmoFields;
		}
	}

	private boolean checkInput() {
		// Content is required only when no template is in use.
		if (!haveTemplateID && TextUtils.isEmpty(edt_content.getText().toString())) {
			ToastUtils.showToast(getActivity(), "请输入内容");
			return false;
		}
		// A UserSign of 0 counts as no executor.
		if (taskView.excuterUser == null || taskView.excuterUser.UserSign == 0) {
			ToastUtils.showToast(getActivity(), "请选择执行人");
			return false;
		}
		if (TextUtils.isEmpty(taskView.finishTime)) {
			ToastUtils.showToast(getActivity(), "请输入要求完成时间");
			return false;
		}
		// The finish time string is parsed by Joda's DateTime and must be at least five minutes
		// ahead; for example, a time 3 minutes away gives 180000 ms, which is below 300000 ms, and
		// is rejected.
		DateTime mDateTime = new DateTime(taskView.finishTime);
		Date date = mDateTime.toDate();
		if (date.getTime() - System.currentTimeMillis() < 5 * 60 * 1000) {
			ToastUtils.showToast(getActivity(), "任务要求完成时间不能小于当前时间");
			return false;
		}
		if (taskView.TimeAlertModels != null && taskView.TimeAlertModels.size() > 0) {
			// Reminders with TimerType 2 are rejected when their minute value exceeds the interval
			// computed for the finish time; for example, with an interval of 60, a reminder of 90
			// fails.
			int intervalUtcTime = DateFormatUtils.intervalUtcTime(taskView.finishTime);
			for (OATimeAlertDialog2.Model chooseModel : taskView.TimeAlertModels) {
				if (chooseModel.TimerType == 2 && chooseModel.minute > intervalUtcTime) {
					ToastUtils.showToast(getActivity(), "提醒时间不能超过完成时间");
					return false;
				}
			}
		}
		if (templateAdapter != null && templateAdapter.custmoFields != null) {
			for (WorkHomeUIBean.CustmoFieldsBean custmoFieldBean : templateAdapter.custmoFields) {
				// A custom field with NotNull == 1 needs a non-empty FieldDesc; the first empty
				// one is named in the toast.
				if (custmoFieldBean.NotNull == 1 && TextUtils.isEmpty(custmoFieldBean.FieldDesc)) {
					ToastUtils.showToast(getActivity(), "字段 " + custmoFieldBean.FieldCaption + " 不能为空");
					return false;
				}
			}
		}
		return true;
	}

	private boolean checkDraftInput() {
		// A draft is worth keeping when it has at least one attachment or non-empty content; &&
		// binds before ||, so the attachment test stays grouped.
		if (mAttachmentBeans != null && mAttachmentBeans.size() > 0 || !TextUtils.isEmpty(edt_content.getText().toString())) {
			return true;
		}
		return false;
	}

	@Override
	protected BaseOABean getBaseBeanForDraft(boolean ignoreCheck) {
		// bean is refreshed even when the method then returns null.
		setArguments();
		if (ignoreCheck || checkDraftInput()) {
			return bean;
		} else {
			return null;
		}
	}

	@Override
	protected void setDraft(BaseOABean baseOABean) {
		// Source-order fields are restored only when the draft has a non-zero BaseEntry.
		if (baseOABean.BaseEntry != 0) {
			bean.BaseEntry = baseOABean.BaseEntry;
			bean.BaseType = baseOABean.BaseType;
			bean.BaseTemplateID = baseOABean.BaseTemplateID;
			bean.BaseName = baseOABean.BaseName;
			bean.IsPublic = baseOABean.IsPublic;
			bean.BaseContent = baseOABean.BaseContent;
		}
		// Executor and follower are restored only for a non-zero sign that the helper resolves to
		// a user.
		if (baseOABean.ExecUser != 0) {
			UserT user = BeanToBean.pocessExecUser(companyID, baseOABean, selectExcutorUserResult);
			if (user != null) {
				taskView.setExcuterUser(user);
			}
		}
		if (baseOABean.FollowUser != 0) {
			UserT user = BeanToBean.pocessFollowUser(companyID, baseOABean, selectFollowerUserResult);
			if (user != null) {
				taskView.setFollowerUser(user);
			}
		}
		if (!TextUtils.isEmpty(baseOABean.FinishDate)) {
			taskView.setFinishTime(baseOABean.FinishDate);
		}
		// Importance, reminders and score are restored regardless of the executor and follower
		// checks; importance and score are set even when zero.
		taskView.setImportance(baseOABean.Importance);
		if (baseOABean.TimerRemind != null) {
			taskView.setTimeAlert(baseOABean.TimerRemind);
		}
		taskView.setTaskScore(baseOABean.DftIntegralType, baseOABean.DftIntegralQty);
	}
	
	
}
