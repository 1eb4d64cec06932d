/*
 * Drives the target form, which either creates a target under a project (mode 2) or under another
 * target (mode 3), or fetches and shows an existing node (mode 0). getInstance wires a static
 * MyHandler holding weak references to the activity and this fragment, so replies reach the
 * sending fragment only while both are alive. initShowView reads the bundle, hides rows targets
 * don't use, then either seeds mCreatePostBean from the parent's serialized TargetSolutionDetail
 * or requests the node. onClickType keeps reporting-to-parent on only while the calc type matches
 * the parent's.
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

public class CreateTargetFragment extends CreateTargetBaseFragment {

	/**
	 * Only the newest instance is kept here; each MyHandler reaches the instance that created it.
	 */
	private static CreateTargetFragment fragment;
	private TargetSolutionDetail solutionBean;
	private TargetSolutionDetail.SolutionNodes nodeBean;
	/**
	 * Read from the bundle key view_tpye, apart from the inherited viewTpye set in getInstance;
	 * getBundleData and initCreateTarget switch on this one, updateViews and MyHandler on
	 * viewTpye.
	 */
	private int viewType;
	/**
	 * The parent's CalcType from parent_calctype, 0 when absent; onClickType compares against it.
	 */
	private int lastType;
	private MyHandler mMyHandler;

	public static CreateTargetFragment getInstance(Context context, int viewTpye, Bundle bundle) {
		CreateTargetFragment fragmrnt = new CreateTargetFragment();
		fragmrnt.viewTpye = viewTpye;
		fragmrnt.mContext = context;
		fragmrnt.bundle = bundle;
		// context must be an Activity, or this cast throws ClassCastException.
		fragmrnt.mMyHandler = new MyHandler((Activity) context);
		fragmrnt.mMyHandler.fragmentRef = new WeakReference<CreateTargetFragment>(fragmrnt);
		fragment = fragmrnt;
		return fragmrnt;
	}

	@Override
	protected void initShowView() {
		getBundleData();

		initDefaultView();

		updateViews();
	}

	private void updateViews() {
		switch (viewTpye) {
		case 0:
			// Mode 0 uses the ID and Code that getBundleData already filled, so getBundleData must
			// run first.
			getShowData(mCreatePostBean.ID, mCreatePostBean.Code);
			break;

		case 2:
		case 3:
			initCreateTarget();
			break;

		default:
			break;
		}
	}

	private void getBundleData() {
		if (null != bundle) {

			// Defaults to 2, a new target under a project, when the key is absent.
			viewType = bundle.getInt("view_tpye", 2);
			mCreatePostBean.ID = bundle.getInt("project_id", 0);
			lastType = bundle.getInt("parent_calctype", 0);
			switch (viewType) {
			case 0:
				mCreatePostBean.Code = bundle.getInt("node_code", 0);
				break;

			case 2:
			case 3:
				solutionBean = (TargetSolutionDetail) bundle.getSerializable("project_bean");
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onClickSubmit() {
		if (isInputValid()) {
			submitToHttp();
		}
	}

	@Override
	protected void Destroy() {
		if (null != mMyHandler) {
			// Drops queued replies so none reach the fragment after teardown.
			mMyHandler.removeCallbacksAndMessages(null);
		}
		super.Destroy();
	}

	private void initDefaultView() {
		targetType = 1;
		ll_total.setVisibility(View.GONE);
		ll_executor.setVisibility(View.GONE);
		ll_average.setVisibility(View.GONE);
		ll_public.setVisibility(View.GONE);

	}

	private void initCreateTarget() {
		tvTitle.setText("创建目标");
		if (solutionBean != null) {
			// NodeType 0 is the target type (the task form uses 1), and Code starts at 0 for a new
			// node.
			mCreatePostBean.NodeType = 0;
			mCreatePostBean.Code = 0;
			switch (viewType) {
			case 2:// 方案下新建目标
				mCreatePostBean.ParentCode = 0;
				break;
			case 3:// 目标下新建子目标
				mCreatePostBean.ParentCode = solutionBean.Code;
				mCreatePostBean.Status = solutionBean.Status;
				break;

			default:
				break;
			}

			// The new target inherits date type, calc type, unit and quantities from the parent
			// bean and starts reporting to it with SumToParent 1.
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
			mCreatePostBean.SumToParent = 1;
			check_btn_tv_report.setCheck(true);// 默认汇报到方案

		}

	}

	@Override
	protected void onClickType() {
		// Compares the CalcType held at click time, before super.onClickType runs, with the
		// parent's: with parent 3 and current 3 reporting stays on and the row shows, while
		// current 1 turns it off and hides the row.
		if (lastType != mCreatePostBean.CalcType) {
			check_btn_tv_report.setCheck(false);
			mCreatePostBean.SumToParent = 0;
			ll_report.setVisibility(View.GONE);
		} else {
			check_btn_tv_report.setCheck(true);
			mCreatePostBean.SumToParent = 1;
			ll_report.setVisibility(View.VISIBLE);

		}
		super.onClickType();
	}

	private void setDateTypeList(int dateType) {
		// Cases fall through on purpose, so each starting type adds itself and every finer one
		// down to week; e.g. 2 adds quarter, month and week, and a value outside 1 to 4 adds none.
		// The calc list gains four entries in every case, including 0 for none.
		switch (dateType) {
		case 1:
			dateTypeList.add(new DialogTextBean(1, mContext.getString(R.string.year_)));
		case 2:
			dateTypeList.add(new DialogTextBean(2, mContext.getString(R.string.quater_)));
		case 3:
			dateTypeList.add(new DialogTextBean(3, mContext.getString(R.string.month_)));
		case 4:
			dateTypeList.add(new DialogTextBean(4, mContext.getString(R.string.week)));
			break;
		}
		cacleTypeList.add(new DialogTextBean(0, mContext.getString(R.string.select_null)));
		cacleTypeList.add(new DialogTextBean(1, mContext.getString(R.string.select_number)));
		cacleTypeList.add(new DialogTextBean(2, mContext.getString(R.string.select_percent)));
		cacleTypeList.add(new DialogTextBean(3, mContext.getString(R.string.select_money)));
	}

	private void initShowTarget() {
		tvTitle.setText("目标详情");
		if (nodeBean != null) {
			// The fetched node replaces mCreatePostBean itself, so edits and the later submit act
			// on that object.
			mCreatePostBean = nodeBean;
			setDateTypeList(dateType);
			setCategoryDetail();// 默认时间详情
			setCaptionDetail();// 标题显示
			setTimeDetail();// 时间详情
			setTypeDetail();// 默认单位详情
			setGoalDetail();// 目标数字
			setRemarkDetail();// 备注数据显示
			check_btn_tv_report.setCheck(mCreatePostBean.SumToParent == 1 ? true : false);// 是否汇报到方案
			setResponseDetail();
			setParticipantDetail();
		}
	}

	private void getShowData(int nodeId, int nodeCode) {
		HttpClient.HttpType(mMyHandler, 1, ReqParam.nodeInfo, String.valueOf(nodeId),
				String.valueOf(nodeCode));
	}

	private void submitToHttp() {
		HttpClient.HttpType(mMyHandler, 0, ReqParam.submitNode,
				UtilTool.getGsonInstance().toJson(mCreatePostBean));
	}

	private static class MyHandler extends Handler {
		private WeakReference<Activity> weakReference;
		private WeakReference<CreateTargetFragment> fragmentRef;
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
			final CreateTargetFragment fragment = fragmentRef != null ? fragmentRef.get() : null;
			if (context != null && fragment != null) {
				switch (msg.what) {
				case 0:
					// Modes 2 and 3 both report a new node through solutionSucceed; mode 0 reports
					// an edit.
					switch (fragment.viewTpye) {
					case 0:// 编辑
						fragment.editSucceed(msg.arg1);
						break;
					case 2:
					case 3:
						fragment.solutionSucceed(msg.arg1);// 新建
						break;

					default:
						break;
					}

					break;

				case 1:
					if (msg.obj != null) {
						fragment.nodeBean = (TargetSolutionDetail.SolutionNodes) msg.obj;
						fragment.initShowTarget();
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
