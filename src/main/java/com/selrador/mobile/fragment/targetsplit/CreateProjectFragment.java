/*
 * Builds the project form on top of CreateTargetBaseFragment. Mode 1 fills defaults for a new
 * project; mode 0 requests the stored project by id and copies the reply into mCreatePostBean and
 * the form. Both the detail request (what 1) and the submit (what 0) reply through the one
 * handler. On a submit status of 200, that handler opens SplitProjectActivity for the returned
 * project id. initDefalut runs before either mode, hiding rows projects don't use and filling the
 * date and calc pickers.
 */
package com.selrador.mobile.fragment.targetsplit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.target.SplitProjectActivity;
import com.selrador.mobile.bean.others.DialogTextBean;
import com.selrador.mobile.bean.target.TargetSolutionDetail;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.UtilTool;

import java.util.Calendar;

public class CreateProjectFragment extends CreateTargetBaseFragment {

	private int projectID;

	private TargetSolutionDetail.SolutionNodes nodeBean;

	/**
	 * Fields are set directly rather than through fragment arguments; viewTpye 0 shows or edits an
	 * existing project and 1 creates one.
	 */
	public static CreateProjectFragment getInstance(Context context, int viewTpye, Bundle bundle) {
		CreateProjectFragment fragmrnt = new CreateProjectFragment();
		fragmrnt.viewTpye = viewTpye;
		fragmrnt.mContext = context;
		fragmrnt.bundle = bundle;
		return fragmrnt;
	}

	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// what 0 carries the submit status in arg1 and the project id as a String in obj; what
			// 1 carries the fetched SolutionNodes in obj.
			switch (msg.what) {
			case 0:
				switch (viewTpye) {
				case 0:
					editSucceed(msg.arg1);
					break;
				case 1:
					createSucceed(msg.arg1);
					break;

				default:
					break;
				}
				// Only status 200 navigates, and obj must then be a decimal string, since
				// Integer.valueOf throws NumberFormatException otherwise.
				if (msg.arg1 == 200) {
					String projectId = (String) msg.obj;
					Bundle bundle = new Bundle();
					bundle.putInt("activity_index", 0);
					bundle.putInt("project_id", Integer.valueOf(projectId));
					UtilTool.startActivity(mContext, SplitProjectActivity.class, bundle);
				}

				break;

			case 1:
				if (msg.obj != null) {
					nodeBean = (TargetSolutionDetail.SolutionNodes) msg.obj;
					initShowProject();
				}

				break;

			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});

	@Override
	protected void initShowView() {
		initDefalut();
		switch (viewTpye) {
		case 0:
			if (bundle != null) {
				projectID = bundle.getInt("project_id");
				getShowData();
			}

			break;

		case 1:
			initCreateProject();
			break;

		default:
			break;
		}
	}

	/**
	 * Ids 1 to 3 are the codes later stored in DateType and CalcType; the project pickers get
	 * neither a week entry nor a calc-type 0 entry.
	 */
	private void initDefalut() {
		targetType = 0;
		ll_total.setVisibility(View.GONE);
		ll_report.setVisibility(View.GONE);
		ll_executor.setVisibility(View.GONE);
		ll_public.setVisibility(View.GONE);
		ll_average.setVisibility(View.GONE);
		dateTypeList.add(new DialogTextBean(1, mContext.getString(R.string.year_)));
		dateTypeList.add(new DialogTextBean(2, mContext.getString(R.string.quater_)));
		dateTypeList.add(new DialogTextBean(3, mContext.getString(R.string.month_)));
		cacleTypeList.add(new DialogTextBean(1, mContext.getString(R.string.select_number)));
		cacleTypeList.add(new DialogTextBean(2, mContext.getString(R.string.select_percent)));
		cacleTypeList.add(new DialogTextBean(3, mContext.getString(R.string.select_money)));
	}

	@Override
	protected void onClickSubmit() {
		if (isInputValid()) {
			// CalcType 2 (the percent entry) may be submitted without a goal; any other type needs
			// edt_goal filled, and on refusal the right button and progress view are reset so the
			// user can retry.
			if (mCreatePostBean.CalcType != 2 && TextUtils.isEmpty(edt_goal.getText().toString())) {
				Toast.makeText(mContext, "目标不能为空", Toast.LENGTH_SHORT).show();
				right.setEnabled(true);
				progress.setVisibility(View.GONE);
			} else {
				sendPostToHttp();
			}

		}
	}

	private void initCreateProject() {
		tvTitle.setText("新建方案");
		// Defaults to a whole-year project: DateType 1 is the year entry, and start and end are
		// the first day of month 1 and the last day of month 12 of mCalendar's year, both from the
		// UTC helpers.
		mCreatePostBean.DateType = 1;
		setCategoryDetail();
		tv_start_value.setText(mCalendar.get(Calendar.YEAR) + "年");
		mCreatePostBean.StartDate = DateFormatUtil.getFirstDayOfMonthByUTC(mCalendar.get(Calendar.YEAR), 1);
		tv_end_value.setText(mCalendar.get(Calendar.YEAR) + "年");
		mCreatePostBean.EndDate = DateFormatUtil.getLastDayOfMonthByUTC(mCalendar.get(Calendar.YEAR), 12);
		// Index 3 of typeSelectStrs is shown to match CalcType 3.
		tv_type_value.setText(typeSelectStrs[3]);
		mCreatePostBean.CalcType = 3;
		getMoneyTypeUnit();// 统一公用货币类型数据
		mCreatePostBean.IsPublic = 1;
		check_btn_tv_public.setCheck(true);
	}

	private void initShowProject() {
		if (nodeBean != null) {
			// Once CloseQty is above zero the calc-type row is disabled, e.g. a CloseQty of 5
			// locks it while 0 leaves it enabled.
			if (Double.valueOf(nodeBean.CloseQty) > 0) {
				ll_type.setEnabled(false);
			}
			tvTitle.setText("方案详情");
			// Copies the fetched node field by field into mCreatePostBean, so the later submit
			// serializes these values plus any edits.
			mCreatePostBean.ID = nodeBean.ID;
			mCreatePostBean.DateType = nodeBean.DateType;
			setCategoryDetail();
			mCreatePostBean.StartDate = nodeBean.StartDate;
			mCreatePostBean.EndDate = nodeBean.EndDate;
			setTimeDetail();// 时间详情
			mCreatePostBean.CalcType = nodeBean.CalcType;
			mCreatePostBean.Unit = nodeBean.Unit;
			mCreatePostBean.UnitName = nodeBean.UnitName;
			setTypeDetail();// 单位详情
			mCreatePostBean.UnitQty = nodeBean.UnitQty;
			setGoalDetail();// 目标详情
			mCreatePostBean.Caption = nodeBean.Caption;
			setCaptionDetail();// 标题详情
			mCreatePostBean.Remark = nodeBean.Remark;
			setRemarkDetail();// 备注设定
			mCreatePostBean.UnitUnSplitQtyStr = nodeBean.UnitUnSplitQtyStr;
			setGoalHintText();// 方案未拆解的目标数量字符串
			mCreatePostBean.IsPublic = nodeBean.IsPublic;
			check_btn_tv_public.setCheck(nodeBean.IsPublic == 1 ? true : false);// 是否允许公开
			mCreatePostBean.ResponsibleUser = nodeBean.ResponsibleUser;
			setResponseDetail();
			mCreatePostBean.Users = nodeBean.Users;
			setProjectParticipantDetail();
		}
	}

	private void getShowData() {
		// The reply arrives on handler as what 1.
		HttpClient.HttpType(handler, 1, ReqParam.solutionInfo, String.valueOf(projectID));
	}

	private void sendPostToHttp() {
		// The whole mCreatePostBean is sent as Gson JSON; the reply arrives as what 0.
		HttpClient.HttpType(handler, 0, ReqParam.submitSolution,
				UtilTool.getGsonInstance().toJson(mCreatePostBean));
	}

}
