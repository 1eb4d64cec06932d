/*
 * Lets the user pick one main colleague and a set of associated colleagues, attach a list of
 * orders to each associate, and send these links to the server. Selection goes through
 * CommonSelectUserActivity, and onActivityResult sorts the results by request code; tapping a row
 * opens ChoseOrdersActivity to edit that associate's orders. Shared lists tie the steps together:
 * selectUsersList holds the main colleague, selectAssociaUsersList backs the list adapter,
 * needFilterUsersList hides people from the first picker, and associaDataMap keys each associate's
 * order bean by UserSign. The save button checks both selections and determinAdd builds the
 * request, and the handler shows a toast and closes the screen on message 2.
 */
package com.selrador.mobile.activity.selectuser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.activity.infor.PersonalInformationDetailsActivity;
import com.selrador.mobile.activity.selectthings.ChoseOrdersActivity;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.others.ForceLinkUserItemBean;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加关联同事activity
 */
public class AddAssociaUserActivity extends BaseActivity implements View.OnClickListener {

	Context context;

	/**
	 * Request code for the single-colleague picker; its result replaces selectUsersList.
	 */
	private final static int CHOUSE_COLLEAGUE = 1;// 请求码

	/**
	 * Request code for the picker of associated users, departments and roles.
	 */
	private final static int CHOUSE_ASSOCIA_COLLEAGUE = 2;// 请求码

	private final static int CHOUSE_ASSOCIA_DATA = 3;// 选择关联的内容

	// 需要过滤的用户集合

	ArrayList<Integer> filterUsers; // 需要过滤的人员的sign

	/**
	 * People hidden from the single-colleague picker: the users named in filter_users plus every
	 * associate chosen so far.
	 */
	private List<T_OUSI> needFilterUsersList = new ArrayList<T_OUSI>();

	// 选择结果集合

	private List<T_OUSI> selectUsersList = new ArrayList<T_OUSI>();

	// 选择结果集合

	private List<T_OUSI> selectAssociaUsersList = new ArrayList<T_OUSI>();

	/**
	 * Departments and roles from the last multi-pick, handed back to the picker on the next call.
	 */
	public List<T_OCDP> selectedAssociaDeptList = new ArrayList<T_OCDP>();

	public List<T_OPRE> selectedAssociaRoleList = new ArrayList<T_OPRE>();

	/**
	 * Default order set built once in getAssociaData; every associate without its own entry is
	 * mapped to this same instance.
	 */
	private ForceLinkUserItemBean forceLinkUserItemBean;// 每个关联人的关联信息

	/**
	 * Order bean for each associate, keyed by UserSign; determinAdd reads one entry for each row
	 * of selectAssociaUsersList.
	 */
	private Map<Integer, ForceLinkUserItemBean> associaDataMap = new HashMap<Integer, ForceLinkUserItemBean>();

	/**
	 * Set on row click and read when ChoseOrdersActivity returns, so the edited bean is stored
	 * under the tapped user.
	 */
	private Integer currentUserSign;// 当前点击item的usersign

	TextView tv_name;
	private Button btn_save;

	private SwipeMenuListView mSwipeMenuListView;

	AssUserAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_associauser);
		context = AddAssociaUserActivity.this;

		// Null when the caller passes no filter_users; every use checks for that.
		filterUsers = getIntent().getIntegerArrayListExtra("filter_users");

		init();
		// Must run before any multi-pick result arrives, because that result maps new associates
		// to the bean built here.
		getAssociaData();

		initFileterUsers();
	}

	private void init() {
		tv_name = (TextView) findViewById(R.id.tv_name);
		btn_save = (Button) findViewById(R.id.btn_activity_add_associauser_ensure);
		btn_save.setOnClickListener(this);
		mSwipeMenuListView = (SwipeMenuListView) findViewById(R.id.listView);
		SwipeMenuCreator creator = ViewTool.getCreatorDelete(this);
		mSwipeMenuListView.setMenuCreator(creator);
		adapter = new AssUserAdapter();
		mSwipeMenuListView.setAdapter(adapter);

		mSwipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Row positions map one to one onto selectAssociaUsersList, in the order the
				// adapter draws them.
				currentUserSign = selectAssociaUsersList.get(position).UserSign;
				ForceLinkUserItemBean forceLinkUserItemBean = associaDataMap
						.get(currentUserSign);
				Intent intent = new Intent(context, ChoseOrdersActivity.class);
				// The current bean is sent for editing; for a user not yet edited, this is the
				// shared default bean.
				intent.putExtra("userItem", forceLinkUserItemBean);
				intent.putExtra("fromFlag", 1);
				startActivityForResult(intent, CHOUSE_ASSOCIA_DATA);
			}

		});

		mSwipeMenuListView
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						switch (index) {
						case 0:
							// The sign is read before the row is removed, because the map is keyed
							// by it and the filter list is matched by user.
							int userSign = selectAssociaUsersList.get(position).UserSign;
							selectAssociaUsersList.remove(position);// 选中集合去除该用户
							associaDataMap.remove(userSign);// 关联数据用户去除

							adapter.notifyDataSetChanged();
							T_OUSI user = DbUserUtils
									.getUserByUserSign(userSign);
							// Users given in filter_users stay filtered; only users added here as
							// associates are released back to the single picker.
							if (filterUsers == null //过滤用户为空，或过滤用户列表没有userSign
									|| filterUsers.isEmpty()
									|| !filterUsers.contains(userSign)) {
								// 过滤用户集合也过滤掉
								needFilterUsersList.remove(user);
							}

							break;
						}
						return false;
					}
				});
	}

	private void initFileterUsers() {
		if (filterUsers != null && !filterUsers.isEmpty()) {
			for (int userSign : filterUsers) {
				T_OUSI user = DbUserUtils.getUserByUserSign(userSign);
				// Signs with no matching user in the local database are skipped.
				if (user != null) {
					needFilterUsersList.add(user);
				}

			}
		}
	}

	/**
	 * 初始化关联的数据
	 */
	private void getAssociaData() {
		// Builds four fixed entries with FormID 0, then adds one type-11 entry for each distinct
		// T_OMFL row.
		forceLinkUserItemBean = new ForceLinkUserItemBean();
		List<ForceLinkUserItemBean.Orders> ordersList = new ArrayList<ForceLinkUserItemBean.Orders>();
		ForceLinkUserItemBean.Orders task = new ForceLinkUserItemBean.Orders();
		task.OrderType = 6;
		task.FormID = 0;
		ordersList.add(task);

		ForceLinkUserItemBean.Orders log = new ForceLinkUserItemBean.Orders();
		log.OrderType = 12;
		log.FormID = 0;
		ordersList.add(log);

		ForceLinkUserItemBean.Orders sign = new ForceLinkUserItemBean.Orders();
		sign.OrderType = 15;
		sign.FormID = 0;
		ordersList.add(sign);

		ForceLinkUserItemBean.Orders schedule = new ForceLinkUserItemBean.Orders();
		schedule.OrderType = 16;
		schedule.FormID = 0;
		ordersList.add(schedule);

		List<T_OMFL> t_omfls = DbUtils.queryT_OMFL_GetData();
		if (t_omfls != null && !t_omfls.isEmpty()) {
			// 去重
			HashSet<T_OMFL> set = new HashSet<>(t_omfls);
			t_omfls.clear();
			t_omfls.addAll(set);
			for (T_OMFL data : t_omfls) {
				ForceLinkUserItemBean.Orders orders = new ForceLinkUserItemBean.Orders();
				orders.OrderType = 11;
				// ObjCode must hold a decimal integer, or Integer.valueOf throws
				// NumberFormatException. Example: two distinct rows give six orders in total.
				orders.FormID = Integer.valueOf(data.ObjCode);
				ordersList.add(orders);
			}

		}
		forceLinkUserItemBean.Orders = ordersList;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker, or a result without an Intent, leaves all state unchanged.
		if (data != null && resultCode == RESULT_OK) {
			switch (requestCode) {
			case CHOUSE_COLLEAGUE:
				Bundle bundle = data.getExtras();
				CommonSelectedResult commonSelectedResult = (CommonSelectedResult) bundle
						.getSerializable("callback_result");
				List<T_OUSI> selectedUserList = commonSelectedResult.selectedUserList;
				if (selectedUserList != null && !selectedUserList.isEmpty()) {
					// The picker runs in single-select mode, but if more users come back only the
					// first is kept.
					selectUsersList.clear();// 只要一个，多余的舍弃
					T_OUSI userSet = selectedUserList.get(0);// 取第一个
					selectUsersList.add(userSet);
					tv_name.setText(userSet.UserName);
				}
				break;
			case CHOUSE_ASSOCIA_COLLEAGUE:
				bundle = data.getExtras();
				commonSelectedResult = (CommonSelectedResult) bundle
						.getSerializable("callback_result");

				selectedUserList = commonSelectedResult.selectedUserList;
				// An empty user list leaves the earlier associates in place instead of clearing
				// them; departments and roles below work the same way.
				if (selectedUserList != null && !selectedUserList.isEmpty()) {
					selectAssociaUsersList.clear();
					selectAssociaUsersList.addAll(selectedUserList);
				}
				List<T_OCDP> selectedDeptList = commonSelectedResult.selectedDeptList;
				if (selectedDeptList != null && !selectedDeptList.isEmpty()) {
					selectedAssociaDeptList.clear();
					selectedAssociaDeptList.addAll(selectedDeptList);
					// 部门人员也要加进去
					for (T_OCDP dept : selectedAssociaDeptList) {
						// Members of each chosen department are merged in, skipping anyone already
						// present by T_OUSI equality; roles below are merged the same way.
						List<T_OUSI> t_ousis = DbUtils
								.queryT_OUSI_GetUserByDeptName(dept.DeptName);
						for (T_OUSI user : t_ousis) {
							if (!selectAssociaUsersList.contains(user)) {// 选中的请资源不要重复添加
								selectAssociaUsersList.add(user);
							}
						}
					}
				}

				List<T_OPRE> selectedRoleList = commonSelectedResult.selectedRoleList;
				if (selectedRoleList != null && !selectedRoleList.isEmpty()) {
					selectedAssociaRoleList.clear();
					selectedAssociaRoleList.addAll(selectedRoleList);
					// 角色人员也要加进去
					for (T_OPRE role : selectedAssociaRoleList) {
						List<T_OUSI> t_ousis = DbUtils
								.queryT_OUSI_GetUserByRoleName(role.RoleName);
						for (T_OUSI user : t_ousis) {
							if (!selectAssociaUsersList.contains(user)) {// 选中的请资源不要重复添加
								selectAssociaUsersList.add(user);
							}
						}
					}
				}
				// Every associate is added to the first picker's filter, so the main colleague
				// cannot be chosen from among them.
				if (needFilterUsersList != null
						&& selectAssociaUsersList != null
						&& !selectAssociaUsersList.isEmpty()) {
					for (T_OUSI t_OUSI : selectAssociaUsersList) {
						if (!needFilterUsersList.contains(t_OUSI)) {// 过滤人员添加选中的人员
							needFilterUsersList.add(t_OUSI);
						}
					}
				}
				// 去除被关联人
				if (selectUsersList != null) {
					// The main colleague may come back through a department or role, so that user
					// is taken out of the associates here.
					T_OUSI t_OUSI = selectUsersList.get(0);
					if (t_OUSI != null && selectAssociaUsersList.contains(t_OUSI)) {// 关联用户不可以有选择的用户
						selectAssociaUsersList.remove(t_OUSI);
					}
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				// 加入关联数据中
				for (T_OUSI t_OUSI : selectAssociaUsersList) {
					int sign = t_OUSI.UserSign;
					ForceLinkUserItemBean forceLinkUserItemBean = associaDataMap
							.get(sign);
					if (forceLinkUserItemBean == null) {// 原来项不为空，不用管
						associaDataMap.put(sign, this.forceLinkUserItemBean);
					}
				}
				break;
			case CHOUSE_ASSOCIA_DATA:
				// ChoseOrdersActivity returns the edited bean, which replaces the entry for the
				// row tapped last.
				ForceLinkUserItemBean forceLinkUserItemBean = (ForceLinkUserItemBean) data
						.getSerializableExtra("userItem");
				if (forceLinkUserItemBean != null) {
					associaDataMap.put(currentUserSign, forceLinkUserItemBean);
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void choseSetting(View view) {

		switch (view.getId()) {
		case R.id.selectUser:
			Intent intent = new Intent(context, CommonSelectUserActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "选择同事");
			CommonSelectedResult mCallBackResult = new CommonSelectedResult();
			// Passes the associates and the initial filter users, so none of them can become the
			// main colleague.
			mCallBackResult.filterUserList = needFilterUsersList;// 过滤资源
			mCallBackResult.selectedUserList = selectUsersList;// 选中的资源
			// The isSingleSelect and id arrays have matching lengths: one entry here, three in the
			// associate picker below.
			mCallBackResult.isSingleSelect = new boolean[] { true };// 是否单选
			bundle.putSerializable("callback_result", mCallBackResult);// 回调结果
			bundle.putIntArray("id", new int[] { 1 });// 可选的类型
			intent.putExtras(bundle);
			startActivityForResult(intent, CHOUSE_COLLEAGUE);

			break;
		case R.id.selectAssUser:
			// Associates can only be picked once the main colleague is set, because that colleague
			// is passed as this picker's filter.
			if (selectUsersList == null || selectUsersList.size() < 1) {
				Toast.makeText(context, "请选择同事", Toast.LENGTH_SHORT).show();
				return;
			}
			intent = new Intent(context, CommonSelectUserActivity.class);
			bundle = new Bundle();
			bundle.putString("title", "选择同事");
			mCallBackResult = new CommonSelectedResult();
			mCallBackResult.filterUserList = selectUsersList;// 过滤资源
			// The current selections are passed in, so the picker receives what was chosen before.
			mCallBackResult.selectedUserList = selectAssociaUsersList;// 选中的资源
			mCallBackResult.selectedDeptList = selectedAssociaDeptList;// 选中的资源
			mCallBackResult.selectedRoleList = selectedAssociaRoleList;// 选中的资源

			mCallBackResult.isSingleSelect = new boolean[] { false, false, false };// 是否单选
			bundle.putSerializable("callback_result", mCallBackResult);// 回调结果
			bundle.putIntArray("id", new int[] { 1, 2, 3 });// 可选的类型
			intent.putExtras(bundle);
			startActivityForResult(intent, CHOUSE_ASSOCIA_COLLEAGUE);
			break;

		default:
			break;
		}
	}

	/**
	 * List adapter over selectAssociaUsersList that shows each associate's avatar and name.
	 */
	private class AssUserAdapter extends SpdBaseAdapter {

		@Override
		public int getCount() {
			// Rows come straight from selectAssociaUsersList, so call notifyDataSetChanged after
			// changing that list.
			return selectAssociaUsersList.size();
		}

		@Override
		public Object getItem(int position) {
			// The click handlers do not use this; they index selectAssociaUsersList by position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.recent_list_item, null);
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.avatar);
				holder.name = (SpdTextView) convertView.findViewById(R.id.name);
				holder.dept = (SpdTextView) convertView.findViewById(R.id.dept);
				holder.date = (SpdTextView) convertView.findViewById(R.id.date);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			final T_OUSI user = selectAssociaUsersList.get(position);

			// Reset first, because a recycled row could still show the previous user's image.
			holder.avatar.setImageResource(R.drawable.default_avatar);
			if (user != null) {
				holder.name.setText(user.UserName);

				UserImage.setUserImage(holder.avatar, user.UserSign);
				// Tapping the avatar opens the details screen for that UserSign.
				holder.avatar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putInt("userSign", user.UserSign);
						UtilTool.startActivity(context,
								PersonalInformationDetailsActivity.class,
								bundle);
					}
				});
			}

			return convertView;
		}

		class Holder {
			ImageView avatar;
			SpdTextView name;
			SpdTextView dept;
			SpdTextView date;
		}

	}

	/**
	 * Receives the server reply. The 2 here is the same value determinAdd passes to
	 * HttpClient.HttpType. Every message returns true, and only 2 shows the toast and finishes.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			switch (msg.what) {
			case 2:
				Toast.makeText(context, "关联成功", Toast.LENGTH_SHORT).show();
				finish();
				break;
			default:
				break;
			}
			return true;
		}

	});

	public void back(View view) {
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Both selections are checked first, so determinAdd can rely on a main colleague and at
		// least one associate.
		case R.id.btn_activity_add_associauser_ensure:
			// 保存到服务器
			if (selectUsersList == null || selectUsersList.isEmpty()) {// 被关联用户
				Toast.makeText(context, "请选择同事", Toast.LENGTH_SHORT).show();
				return;
			}
			if (selectAssociaUsersList == null
					|| selectAssociaUsersList.isEmpty()) {
				Toast.makeText(context, "请选择关联同事", Toast.LENGTH_SHORT).show();
				return;
			}
			determinAdd();

			break;

		default:
			break;
		}
	}

	/**
	 * Builds one JSON object per order per associate, each holding TargetUser, FormID and
	 * OrderType. Example: two associates on the default bean, with two T_OMFL entries, give 2 × 6
	 * = 12 objects.
	 */
	private void determinAdd() {
		JSONArray array = new JSONArray();
		int userSign = 0;
		for (int j = 0; j < selectAssociaUsersList.size(); j++) {
			userSign = selectAssociaUsersList.get(j).UserSign;
			ForceLinkUserItemBean forceLinkUserItemBean = associaDataMap
					.get(userSign);
			List<ForceLinkUserItemBean.Orders> orders = forceLinkUserItemBean.getOrders();

			for (int i = 0; i < orders.size(); i++) {
				ForceLinkUserItemBean.Orders Orders = orders.get(i);

				JSONObject json = new JSONObject();
				try {
					json.put("TargetUser", userSign);
					json.put("FormID", Orders.FormID);
					json.put("OrderType", Orders.OrderType);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				array.put(json);
			}
		}

		// The main colleague's UserSign is sent as its own argument. Gson serialises the array
		// text as a JSON string, so it travels quoted and escaped, not as a raw array.
		HttpClient.HttpType(handler, 2, ReqParam.masterDataAddForceLinkUser,
				String.valueOf(selectUsersList.get(0).UserSign),
				UtilTool.getGsonInstance().toJson(array.toString()));
	}
}
