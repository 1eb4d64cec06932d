/*
 * Shows the plans of one task, loaded by a task code from the intent extras, and lets the user add
 * or edit a plan. One fragment in fl_container is swapped between three modes kept in
 * mActivityIndex: 0 is the list, 1 is the add form and 2 is the edit form. Requests go through
 * HttpClient with a message code, and their replies come back to the handler, which updates
 * mDataBean, the fragment and the title. Every fragment swap also sets the activity result to the
 * current plan count.
 */
package com.selrador.mobile.activity.target;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.bean.target.PlanDetailItem;
import com.selrador.mobile.bean.target.PlanItem;
import com.selrador.mobile.bean.target.TargetProgressBean;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.fragment.target.TargetPlanDetailFragment;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.widget.targetview.GoalPlanItemView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class TargetPlanDetailActivity extends BaseActivity implements View.OnClickListener {
	public static final String BUNDLE_TASK_CODE = "task_code";
	private static final int HANDLE_GET_PLAN_DATA = 0;
	private static final int HANDLE_ADD_PLAN = 1;
	private static final int HANDLE_EDIT_PLAN = 2;
	private String mTaskCode;
	private Context mContext;
	private Bundle mBundle;
	private TargetProgressBean mDataBean;
	/**
	 * Screen mode as read by replaceTitle and onClick: 0 list, 1 add, 2 edit.
	 */
	private int mActivityIndex;
	private ImageButton img_back, img_create;
	private SpdTextView tv_save;
	/**
	 * Item built on the last save click and kept until the add or edit reply arrives, when it is
	 * written into mDataBean.PlanDetail.
	 */
	private PlanDetailItem mUploadBean;
	/**
	 * Index into mDataBean.PlanDetail chosen by editPlan, read again on save and in the edit
	 * reply.
	 */
	public int editPosition;
	private SpdTextView tv_title;

	/**
	 * Each reply's what is the code passed to HttpClient.HttpType. The callback returns false, so
	 * the Handler's own handleMessage still runs afterwards.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLE_GET_PLAN_DATA:
				if (msg.obj != null) {
					mDataBean = (TargetProgressBean) msg.obj;
					// A null reply keeps the previous fragment. On the first load this leaves
					// mDataBean null, so no fragment is shown.
					replaceFrameLayout(TargetPlanDetailFragment.getInstance(mContext, mActivityIndex, mDataBean));

				}
				break;
			case HANDLE_ADD_PLAN:
				tv_save.setEnabled(true);
				// Only a non-null body with arg1 == 200 counts as success. The local list is then
				// patched with mUploadBean and fetched again so new entries carry the server's code.
				if (msg.obj != null && msg.arg1 == 200) {
					mActivityIndex = 0;
					mDataBean.PlanDetail.add(mUploadBean);
					replaceFrameLayout(TargetPlanDetailFragment.getInstance(mContext, mActivityIndex, mDataBean));
					replaceTitle();
					UtilTool.showTips(mContext, R.drawable.tips_success, R.string.contacts_add_success);
					// The new reply arrives as HANDLE_GET_PLAN_DATA and replaces mDataBean while
					// the screen stays in list mode.
					requestPlanDetail();
				}
				break;
			case HANDLE_EDIT_PLAN:
				tv_save.setEnabled(true);
				if (msg.obj != null && msg.arg1 == 200) {
					mActivityIndex = 0;
					// The entry is replaced in place without a new fetch, because mUploadBean
					// already carries that item's Code from the save step.
					mDataBean.PlanDetail.set(editPosition, mUploadBean);
					replaceFrameLayout(TargetPlanDetailFragment.getInstance(mContext, mActivityIndex, mDataBean));
					replaceTitle();
					UtilTool.showTips(mContext, R.drawable.tips_success, R.string.contacts_edit_success);
				}
				break;
			default:
				break;
			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goalplan_detail);
		mContext = this;
		getBundleData();
		initTitle();
		// This runs after initTitle because the handler's replies use tv_save and img_create.
		requestPlanDetail();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Dropping pending replies stops a late response from touching views or committing a
			// fragment after destroy.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	private void getBundleData() {
		mBundle = getIntent().getExtras();
		if (mBundle != null) {
			mTaskCode = mBundle.getString(BUNDLE_TASK_CODE);
		}
	}

	/*
	 * 请求计划详情
	 */
	private void requestPlanDetail() {
		// With no task code no request is sent, and the container stays empty.
		if (!TextUtils.isEmpty(mTaskCode)) {
			HttpClient.HttpType(handler, HANDLE_GET_PLAN_DATA, ReqParam.taskDetailInfo,
					mTaskCode);
		}
	}

	private void initTitle() {
		tv_title = (SpdTextView) findViewById(R.id.tv_title);
		img_back = (ImageButton) findViewById(R.id.back);
		img_back.setOnClickListener(this);
		img_create = (ImageButton) findViewById(R.id.create);
		img_create.setOnClickListener(this);
		img_create.setVisibility(View.GONE);
		tv_save = (SpdTextView) findViewById(R.id.tv_save);
		tv_save.setOnClickListener(this);
		tv_save.setVisibility(View.GONE);
	}

	private void setTitleCreateBtn() {
		if (mDataBean != null) {
			// The create button is shown only when the task's UserSign equals the current user's
			// sign.
			if (mDataBean.UserSign == Company.getInstance().userSign) {
				img_create.setVisibility(View.VISIBLE);
			} else {
				img_create.setVisibility(View.GONE);
			}
		}

	}

	private void replaceFrameLayout(Fragment fragment) {
		// This needs mDataBean to be loaded. The create button that leads here stays hidden until
		// the first reply.
		resultPlanCount(mDataBean.PlanDetail.size());
		setTitleCreateBtn();
		if (fragment != null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.fl_container, fragment);
			// The commit allows state loss so a reply that arrives after onSaveInstanceState does
			// not throw, but the swap may be lost on restore.
			ft.commitAllowingStateLoss();
		}
	}

	private void replaceTitle() {
		if (mActivityIndex == 1) {
			tv_save.setVisibility(View.VISIBLE);
			img_create.setVisibility(View.GONE);
			tv_title.setText("添加目标计划 ");
		} else if (mActivityIndex == 0) {
			tv_save.setVisibility(View.GONE);
			img_create.setVisibility(View.VISIBLE);
			tv_title.setText("目标计划");
		}else if (mActivityIndex == 2) {
			tv_save.setVisibility(View.VISIBLE);
			img_create.setVisibility(View.GONE);
			tv_title.setText("修改目标计划 ");
		}
	}

	/**
	 * The edit form gets only the chosen item, not the whole bean.
	 */
	public void editPlan(int position) {
		editPosition = position;
		mActivityIndex = 2;
		replaceFrameLayout(TargetPlanDetailFragment.getInstance(mContext, mActivityIndex,
				mDataBean.PlanDetail.get(position)));
		replaceTitle();
	}

	public void resultPlanCount(int planCount) {
		Intent it = new Intent();
		it.putExtra("planCount", planCount);
		this.setResult(RESULT_OK, it);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			UtilTool.inputLose(mContext, img_back);
			// In add or edit mode, back returns to the list without changing mDataBean. Only the
			// list mode closes the screen.
			if (mActivityIndex != 0) {
				mActivityIndex = 0;
				replaceFrameLayout(TargetPlanDetailFragment.getInstance(mContext, mActivityIndex, mDataBean));
				replaceTitle();
			} else {
				finish();
			}
			break;
		case R.id.tv_save://保存目标计划
			UtilTool.inputLose(mContext, tv_save);
			// Save stays disabled until the reply handler or an early return enables it again,
			// which blocks double submits.
			tv_save.setEnabled(false);
			GoalPlanItemView itemView = (GoalPlanItemView) findViewById(R.id.fl_container)
					.findViewById(R.id.goal_plan_item);
			// strs[0] is the plan name and the rest become items numbered from 0. For example
			// {"Q1","a","b"} gives Caption "Q1" and items (0,"a") and (1,"b").
			String[] strs = itemView.getPlanValues();
			mUploadBean = new PlanDetailItem();
			List<PlanItem> uploadItems = new ArrayList<>();
			for (int i = 0; i < strs.length - 1; i++) {
				// The empty-name check is inside the loop, so it runs only when at least one value
				// follows the name.
				if (TextUtils.isEmpty(strs[0])) {
					Toast.makeText(mContext, "计划名称不能为空", Toast.LENGTH_SHORT).show();
					tv_save.setEnabled(true);
					return;
				} else {
					uploadItems.add(new PlanItem(i, strs[i + 1]));
				}
			}
			mUploadBean.Caption = strs[0];
			DateTime dateTime = new DateTime();
			// Joda's toString gives the device's current time in ISO 8601 form.
			mUploadBean.CreateDate = dateTime.toString();
			mUploadBean.UserSign = mDataBean.UserSign;
			mUploadBean.TaskCode = mDataBean.Code;
			mUploadBean.Items = uploadItems;
			if (mActivityIndex == 1) {
				// Code 0 marks a new item. Edit reuses the stored Code of the item at
				// editPosition.
				mUploadBean.Code = 0;
				HttpClient.HttpType(handler, HANDLE_ADD_PLAN, ReqParam.addTaskPlan,
						UtilTool.getGsonInstance().toJson(mUploadBean));
			} else if (mActivityIndex == 2) {
				mUploadBean.Code = mDataBean.PlanDetail.get(editPosition).Code;
				HttpClient.HttpType(handler, HANDLE_EDIT_PLAN, ReqParam.modifyTaskPlan,
						UtilTool.getGsonInstance().toJson(mUploadBean));
			}

			break;
		case R.id.create:
			mActivityIndex = 1;
			// The add form is built without any existing data.
			replaceFrameLayout(TargetPlanDetailFragment.getInstance(mContext, mActivityIndex));
			replaceTitle();
			break;
		default:
			break;
		}
	}

}
