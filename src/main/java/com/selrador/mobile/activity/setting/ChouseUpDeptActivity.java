/*
 * Lets the user pick one parent department from the departments stored locally, grouped under the
 * first letter of each name's pinyin. onCreate reads a CommonSelectedResult from the intent and
 * builds parentList (sorted letters) and childMap (letter to departments). It hands these to
 * SelectDeptAdapter through MyHandler, while updateCheckStatus marks the department chosen
 * earlier. Tapping a child keeps at most one department in selectedDeptList and writes it back
 * into the result object. The confirm button returns that same object with RESULT_OK, or shows a
 * toast if nothing is chosen.
 */
package com.selrador.mobile.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.commonselectuser.SelectDeptAdapter;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.utils.PingYinUtil;
import com.selrador.mobile.utils.UtilTool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullableStickySwipeExpandableListView;
import jp.solterel.refreshlibrary.stickyexpandlistview.SwipeStickyExpandListView;

/**
 * 选择上级部门
 * 
 */
public class ChouseUpDeptActivity extends BaseActivity {

	/**
	 * Key used both to receive the CommonSelectedResult from the caller and to send it back in the
	 * result intent.
	 */
	public static final String BUNDLE_CALLBACK_RESULT = "BUNDLE_CALLBACK_RESULT";
	@Bind(R.id.tv_title)
	public TextView tv_title;
	@Bind(R.id.activity_chouse_up_dept_el)
	public PullableStickySwipeExpandableListView expandableListView;
	@Bind(R.id.btn_right)
	public Button btn_right;

	private Context context;

	private static final int PARSE_DATA_OVER = 0;
	private MyHandler myHandler;
	private List<T_OCDP> deptList;
	/**
	 * parseDeptData rebuilds childMap and parentList and hands them to the adapter, and the child
	 * click handler reads them to map positions back to departments.
	 */
	private Map<String, List<T_OCDP>> childMap = new HashMap<String, List<T_OCDP>>();
	private List<String> parentList = new ArrayList<String>();
	private SelectDeptAdapter deptAdapter;
	private CommonSelectedResult commonSelectedResult;

	/**
	 * Holds at most one department, because the click handler replaces or clears it instead of
	 * adding to it.
	 */
	private List<T_OCDP> selectedDeptList = new ArrayList<T_OCDP>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chouse_up_dept);
		context = this;
		// The handler must exist before parseDeptData posts PARSE_DATA_OVER.
		if (myHandler == null) {
			myHandler = new MyHandler(this);
		}

		ButterKnife.bind(this);
		initView();
		// Order matters here: the selection and deptList must both be loaded before
		// updateCheckStatus passes them to the adapter. The group data reaches the adapter later,
		// when the posted message is handled.
		getBundleData();
		parseDeptData();
		updateCheckStatus();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		if (myHandler != null) {
			// Removes any pending PARSE_DATA_OVER so the adapter is not given data after the
			// activity is destroyed.
			myHandler.removeCallbacksAndMessages(null);
		}
	}

	private void initView() {
		tv_title.setText("选择上级部门");
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText("确定");

		deptAdapter = new SelectDeptAdapter(this, expandableListView);
		expandableListView.setAdapter(deptAdapter);
		expandableListView.setIsCanSwipe(false);
		expandableListView.setOnHeaderUpdateListener(new SwipeStickyExpandListView.OnHeaderUpdateListener() {

			@Override
			public View getPinnedHeader() {
				View headerView = LayoutInflater.from(context).inflate(R.layout.common_pinyin, null);
				headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
				return headerView;
			}

			@Override
			public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
				// The pinned header shows the letter of the first visible group, for example "C"
				// while the C departments are at the top.
				String groupStr = deptAdapter.getGroup(firstVisibleGroupPos);
				TextView textView = (TextView) headerView.findViewById(R.id.groupName);
				textView.setText(groupStr);
			}
		});

		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Positions map back through parentList, the same list given to the adapter, so
				// group k is parentList.get(k).
				List<T_OCDP> t_ocdps = childMap.get(parentList.get(groupPosition));
				T_OCDP t_ocdp = t_ocdps.get(childPosition);
				// 切换checkBox的状态
				SelectDeptAdapter.ChildHolder tag = (SelectDeptAdapter.ChildHolder) v.getTag();
				tag.checkBox.toggle();
				// 记录check状态
				HashMap<String, Boolean> checkStatus = null;
				if (deptAdapter != null) {
					checkStatus = deptAdapter.getCheckStatus();
					// Check state is keyed by DeptCode, not by list position.
					checkStatus.put(t_ocdp.DeptCode, tag.checkBox.isChecked());
				}

				if (selectedDeptList != null) {
					if (selectedDeptList.isEmpty()) {
						selectedDeptList.add(t_ocdp);
					} else {
						// 判断是不是选中的是同一个
						boolean b = selectedDeptList.get(0).DeptCode.equals(t_ocdp.DeptCode);
						// If A is selected and B is tapped, the else branch marks A false, leaves
						// only B in the list and redraws so A's row shows unchecked. Tapping A
						// again instead empties the list.
						if (b) {
							// 再次点击则取消选择
							selectedDeptList.clear();
						} else {
							// 取消上次的选择
							checkStatus.put(selectedDeptList.get(0).DeptCode, false);

							selectedDeptList.clear();
							selectedDeptList.add(t_ocdp);

							deptAdapter.notifyDataSetChanged();
						}
					}
					// Writing the list back puts the choice into the result object, which is what
					// clickRigntBtn returns. Until this runs, a caller that sent no selection
					// still has a null list in the object.
					commonSelectedResult.selectedDeptList = selectedDeptList;
				}

				return false;
			}
		});
	}

	/**
	 * 获取上一个界面的选择的数据
	 */
	private void getBundleData() {
		// The caller must put BUNDLE_CALLBACK_RESULT in the extras, because the object is used
		// directly with no null check.
		commonSelectedResult = (CommonSelectedResult) getIntent().getExtras().getSerializable(BUNDLE_CALLBACK_RESULT);

		selectedDeptList = commonSelectedResult.selectedDeptList;
		// A fresh list is used when the caller had no selection.
		if (selectedDeptList == null) {
			selectedDeptList = new ArrayList<T_OCDP>();
		}
	}

	/**
	 * 解析部门数据
	 */
	private void parseDeptData() {
		// Works in two passes over the departments: the first collects the distinct first letters,
		// and the second files each department under its letter. Departments whose name or pinyin
		// is empty are left out of both passes.
		deptList = DbUtils.queryT_OCDP_GetAll();

		if (parentList != null) {
			parentList.clear();
		}

		if (childMap != null) {
			childMap.clear();
		}

		if (deptList != null && !deptList.isEmpty()) {
			String deptName;
			String pin;
			T_OCDP deptBeen;

			for (int i = 0; i < deptList.size(); i++) {
				deptBeen = deptList.get(i);
				deptName = deptBeen.getDeptName();
				if (!TextUtils.isEmpty(deptName)) {
					pin = PingYinUtil.getPingYin(deptName);
					if (!TextUtils.isEmpty(pin)) {
						// Only the first character of the uppercased pinyin is kept, so the pinyin
						// caiwubu gives "C".
						pin = pin.toUpperCase().substring(0, 1);
						if (!parentList.contains(pin)) {
							parentList.add(pin);
						}
					}
				}
			}
			// 排序
			Collections.sort(parentList);

			// One bucket per letter, at the same index as that letter in the sorted parentList.
			List<T_OCDP>[] childArr = new ArrayList[parentList.size()];
			for (int i = 0; i < parentList.size(); i++) {
				childArr[i] = new ArrayList<>();
			}
			for (int i = 0; i < deptList.size(); i++) {
				deptBeen = deptList.get(i);
				deptName = deptBeen.getDeptName();
				if (!TextUtils.isEmpty(deptName)) {
					pin = PingYinUtil.getPingYin(deptName);
					if (!TextUtils.isEmpty(pin)) {
						pin = pin.toUpperCase().substring(0, 1);
						// Linear search for the bucket whose letter matches this department's
						// letter.
						for (int k = 0; k < parentList.size(); k++) {
							if (pin.equalsIgnoreCase(parentList.get(k))) {
								childArr[k].add(deptBeen);
								break;
							}
						}
					}
				}
			}

			for (int j = 0; j < parentList.size(); j++) {
				if ((childArr[j] == null) || (childArr[j].size() < 1)) {
					continue;
				}
				childMap.put(parentList.get(j), childArr[j]);
			}

			// The message is sent only when departments exist. With none, the adapter never gets
			// group data and the list stays empty.
			myHandler.sendEmptyMessage(PARSE_DATA_OVER);
		}
	}

	private void updateCheckStatus() {
		if (deptAdapter != null) {
			// Passes all departments and the current selection so the adapter can mark the chosen
			// one as checked.
			deptAdapter.setCheckStatus(deptList, selectedDeptList);
			deptAdapter.notifyDataSetChanged();
		}
	}

	private class MyHandler extends Handler {

		/**
		 * The weak reference lets a queued message outlive the activity without keeping it alive;
		 * once the reference is cleared, the message does nothing.
		 */
		private WeakReference<ChouseUpDeptActivity> weakReference;

		private MyHandler(ChouseUpDeptActivity activity) {
			weakReference = new WeakReference<ChouseUpDeptActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ChouseUpDeptActivity activity = weakReference.get();
			if (activity != null && msg != null) {
				switch (msg.what) {

				case PARSE_DATA_OVER:
					if (activity.deptAdapter != null) {
						// parentList and childMap are read from the enclosing activity instance.
						activity.deptAdapter.setData(parentList, childMap);
						activity.deptAdapter.notifyDataSetChanged();
					}
					break;

				default:
					break;
				}
			}
		}
	}

	@OnClick(R.id.imgBtn_back)
	public void clickBack() {
		finish();
	}

	@OnClick(R.id.btn_right)
	public void clickRigntBtn() {
		// Confirming with nothing chosen only shows a warning and stays on the screen.
		if (selectedDeptList == null || selectedDeptList.isEmpty()) {
			UtilTool.toastShow(context, "请选择上级部门");
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Returns the same object received at start, which now holds the chosen department in
			// selectedDeptList.
			bundle.putSerializable(BUNDLE_CALLBACK_RESULT, commonSelectedResult);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

}
