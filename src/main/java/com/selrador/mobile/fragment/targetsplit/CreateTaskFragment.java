/*
 * Drives the task form: mode 1 creates a task under the node passed in the bundle, and mode 0
 * fetches an existing task by project id and node code and shows it. Replies come back through a
 * static MyHandler that holds weak references to the activity and this fragment, so they are
 * dropped once either is gone, and Destroy clears its queue. The create path seeds mCreatePostBean
 * from the parent's TargetSolutionDetail with average sharing on. The show path makes the fetched
 * node the post bean, and submit sends that bean as JSON.
 */
package com.selrador.mobile.fragment.targetsplit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.DialogTextBean;
import com.selrador.mobile.bean.target.TargetSolutionDetail;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;

import java.lang.ref.WeakReference;

/**
 * 创建任务页面
 */
public class CreateTaskFragment extends CreateTargetBaseFragment {

	/**
	 * Only the newest instance is kept here; each MyHandler reaches the instance that created it.
	 */
	private static CreateTaskFragment fragment;
	private TargetSolutionDetail solutionBean;
	private MyHandler mMyHandler;

	public static CreateTaskFragment getInstance(Context context, int viewTpye, Bundle bundle) {
		CreateTaskFragment fragmrnt = new CreateTaskFragment();
		fragmrnt.viewTpye = viewTpye;
		fragmrnt.mContext = context;
		fragmrnt.bundle = bundle;
		// context must be an Activity, or this cast throws ClassCastException.
		fragmrnt.mMyHandler = new MyHandler((Activity) context);
		fragmrnt.mMyHandler.fragmentRef = new WeakReference<CreateTaskFragment>(fragmrnt);
		fragment = fragmrnt;
		return fragmrnt;
	}

	private TargetSolutionDetail.SolutionNodes nodeBean;

	@Override
	protected void initShowView() {
		getBundleData();
		initDefaultView();
		switch (viewTpye) {
		case 0:
			if (bundle != null) {
				// getInt falls back to 0 when either key is missing.
				int projectId = bundle.getInt("project_id");
				int nodeCode = bundle.getInt("node_code");
				getShowData(projectId, nodeCode);
			}

			break;
		case 1:
			initCreateTask();
			break;

		default:
			break;
		}
	}

	private void initDefaultView() {
		// Hides the principal, participant, report, public and calc-type rows; the executor and
		// average rows stay visible for tasks.
		targetType = 2;
		ll_total.setVisibility(View.GONE);
		ll_principal.setVisibility(View.GONE);
		ll_participant.setVisibility(View.GONE);
		ll_report.setVisibility(View.GONE);
		ll_public.setVisibility(View.GONE);
		ll_type.setVisibility(View.GONE);
	}

	private void getBundleData() {
		// A null bundle leaves these fields unset.
		if (bundle == null) {
			return;
		}
		solutionBean = (TargetSolutionDetail) bundle.getSerializable("project_bean");
		mCreatePostBean.ID = bundle.getInt("project_id", 0);
	}

	@Override
	protected void onClickSubmit() {
		if (isInputValid()) {
			sendCreateToHttp();
		}
	}

	@Override
	protected void Destroy() {
		if (null != mMyHandler) {
			mMyHandler.removeCallbacksAndMessages(null);
		}
		super.Destroy();
	}

	private void initCreateTask() {
		tvTitle.setText("创建任务");
		if (solutionBean != null) {

			// The parent node's Code becomes ParentCode, NodeType 1 marks a task (targets use 0),
			// and Code 0 starts a new node.
			mCreatePostBean.ParentCode = solutionBean.Code;
			mCreatePostBean.Code = 0;
			mCreatePostBean.NodeType = 1;

			// Date type, calc type, unit and quantities are inherited from the parent bean.
			mCreatePostBean.DateType = solutionBean.DateType;
			setDateTypeList(dateType);
			setCategoryDetail();// 默认时间详情
			mCreatePostBean.CalcType = solutionBean.CalcType;
			mCreatePostBean.Unit = solutionBean.Unit;
			setTypeDetail();// 默认单位详情
			mCreatePostBean.UnitUnSplitQtyStr = solutionBean.UnitUnSplitQtyStr;
			setGoalHintText();// 目标数量默认hint值
			mCreatePostBean.UnitQty = solutionBean.UnitQty;
			setGoalDetail();// 目标数字
			setAverageDetail();// 平均分摊
			// PlanType 0 is paired with the checked average box.
			mCreatePostBean.PlanType = 0;// 默认值为平均分摊
			check_btn_tv_average.setCheck(true);
		}

	}

	private void setDateTypeList(int dateType) {
		// Same fall-through as the target form but reaching day: e.g. 3 adds month, week and day,
		// 1 adds all five, and anything outside 1 to 5 adds none.
		switch (dateType) {
		case 1:
			dateTypeList.add(new DialogTextBean(1, mContext.getString(R.string.year_)));
		case 2:
			dateTypeList.add(new DialogTextBean(2, mContext.getString(R.string.quater_)));
		case 3:
			dateTypeList.add(new DialogTextBean(3, mContext.getString(R.string.month_)));
		case 4:
			dateTypeList.add(new DialogTextBean(4, mContext.getString(R.string.week)));
		case 5:
			dateTypeList.add(new DialogTextBean(5, mContext.getString(R.string.day)));
			break;
		}
		cacleTypeList.add(new DialogTextBean(0, mContext.getString(R.string.select_null)));
		cacleTypeList.add(new DialogTextBean(1, mContext.getString(R.string.select_number)));
		cacleTypeList.add(new DialogTextBean(2, mContext.getString(R.string.select_percent)));
		cacleTypeList.add(new DialogTextBean(3, mContext.getString(R.string.select_money)));
	}

	private void initShowTask() {
		tvTitle.setText("任务详情");
		if (nodeBean != null) {
			// The fetched node replaces mCreatePostBean itself, so edits and the later submit act
			// on that object.
			mCreatePostBean = nodeBean;
			setDateTypeList(dateType);
			setCategoryDetail();// 默认时间详情
			setCaptionDetail();// 标题显示
			setTimeDetail();// 时间详情
			setAverageDetail();
			setTypeDetail();// 默认单位详情
			setGoalDetail();// 目标数字
			setRemarkDetail();// 备注数据显示
			// The average box follows PlanType and is checked only for 0.
			check_btn_tv_average.setCheck(mCreatePostBean.PlanType == 0 ? true : false);
			setExecUserDetail();
		}

	}

	private void getShowData(int nodeId, int nodeCode) {
		HttpClient.HttpType(mMyHandler, 1, ReqParam.nodeInfo, String.valueOf(nodeId),
				String.valueOf(nodeCode));
	}

	private void sendCreateToHttp() {
		HttpClient.HttpType(mMyHandler, 0, ReqParam.submitNode,
				UtilTool.getGsonInstance().toJson(mCreatePostBean));
	}

	private static class MyHandler extends Handler {
		private WeakReference<Activity> weakReference;
		private WeakReference<CreateTaskFragment> fragmentRef;
		private Activity context;

		public MyHandler(Activity context) {
			weakReference = new WeakReference<Activity>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			// Stops once the activity or the owning fragment has been collected.
			context = weakReference.get();
			// fragmentRef is set just after construction in getInstance; a message arriving while
			// it is unset or collected is dropped.
			final CreateTaskFragment fragment = fragmentRef != null ? fragmentRef.get() : null;
			if (context != null && fragment != null) {
				switch (msg.what) {
				case 0:
					// Mode 1 reports a new task through solutionSucceed, mode 0 an edit through
					// editSucceed; what 1 instead carries the fetched node.
					switch (fragment.viewTpye) {
					case 0:// 编辑
						fragment.editSucceed(msg.arg1);
						break;
					case 1:
						fragment.solutionSucceed(msg.arg1);// 新建
						break;

					default:
						break;
					}

					break;

				case 1:
					if (msg.obj != null) {
						fragment.nodeBean = (TargetSolutionDetail.SolutionNodes) msg.obj;
						fragment.initShowTask();
					}
					break;

				default:
					break;
				}
				super.handleMessage(msg);
			}
		}
	}

}
