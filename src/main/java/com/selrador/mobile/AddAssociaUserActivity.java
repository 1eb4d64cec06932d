/*
 * Manages the forced link users of one chosen parent user. The user picks a parent, that parent's
 * linked users are loaded from the server, and each row can be tapped to open the order chooser or
 * swiped to delete it. Newly picked users are linked across every workbench module at once.
 * initColumnData builds two parallel lists, orderTypes and formIdList, with one entry per module,
 * and determinAdd crosses them with each picked user. All server replies come back through
 * handler: message 1 replaces the list, and message 2 (an add or delete finished) reloads it.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.infor.PersonalInformationDetailsActivity;
import com.selrador.mobile.activity.common.GeneralActivity;
import com.selrador.mobile.activity.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.others.ForceLinkUserItemBean;
import com.selrador.mobile.custom.SelectSendScopeActivity03Data;
import com.selrador.mobile.custom.SelectSendScopeActivity05Return;
import com.selrador.mobile.custom.UserModuleData;
import com.selrador.mobile.custom.UserModuleDataItems;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAssociaUserActivity extends BaseActivity {

	TextView tv_name;
	SwipeMenuListView mListView;
	Context context;
	/**
	 * Linked users shown in the list. Each load replaces the whole list, and it is null until the
	 * first load arrives.
	 */
	List<ForceLinkUserItemBean> Items;
	AssUserAdapter adapter;
	/**
	 * The user whose links are shown. It stays null until a single-selection result sets it, and
	 * onResume and the load request depend on it.
	 */
	private SelectSendScopeActivity03Data parentUser;

	/**
	 * Parallel with formIdList: index i of both describes one module, so every path adds to both
	 * or to neither.
	 */
	private ArrayList<Integer> orderTypes;
	List<String> formIdList;

	/**
	 * User signs excluded from the parent picker, taken from the launching intent; may be null.
	 */
	ArrayList<Integer> filterUsers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_associauser);
		context = this;
		filterUsers = this.getIntent().getIntegerArrayListExtra("filter_users");
		init();
		initColumnData();

	}

	/**
	 * Rebuilds both parallel lists from the cached module data. With no data, both stay empty, so
	 * determinAdd sends an empty array.
	 */
	private void initColumnData() {
		UserModuleData umd = UserModuleData.getData();

		orderTypes = new ArrayList<Integer>();
		formIdList = new ArrayList<String>();
		if (umd == null) {
			return;
		}
		List<UserModuleDataItems> Items = new ArrayList<UserModuleDataItems>();

		for (int i = 0; i < umd.getItems().size(); i++) {
			UserModuleDataItems UserModuleItems1 = umd.getItems().get(i);
			// Default form id; only project modules and lease code -9 replace it.
			String formID = "0";
			if (UserModuleItems1 == null
					|| UserModuleItems1.getModuleCode() == 50000
					|| UserModuleItems1.getModuleCode() == 50002
					|| UserModuleItems1.getModuleCode() == 50007) {// 删除这三个模块的显示
				continue;
			}
			if (0 == UserModuleItems1.getConsoleShow()) {// mainshow=0时代表在首页显示
				// A module tied to a project takes its form id from the local table for that
				// project and uses the lease order type.
				if (UserModuleItems1.getProjectID() > 0) {
					// 在数据库中获取formID

					formID = CommonQuery.queryT_OMFLByCode(UserModuleItems1
							.getProjectID());
					orderTypes.add(11);// 租赁类型为11
				} else {
					int moduleCode = UserModuleItems1.getModuleCode();

					if (moduleCode < 0) {// 代表租赁业务
						orderTypes.add(11);// 租赁类型为11
						switch (moduleCode) {
						case -9:
							formID = "28005";
							break;
						}
					} else if (moduleCode >= 50000 && moduleCode <= 50011) {
						formID = "0";
						int orderType = 0;
						switch (moduleCode) {
						case 50000:
							orderType = 0;// 逻辑单据
							break;

						case 50001:
							orderType = 1;// 会议
							break;
						case 50002:
							orderType = 11; // 租赁
							break;
						case 50003:
							orderType = 6;// 任务
							break;
						case 50004:
							orderType = 12;// 文件
							break;
						case 50005:
							orderType = 13;// 外出申请
							break;
						case 50006:
							orderType = 14;// 补签
							break;
						case 50007:
							orderType = 2;// 通讯录
							break;
						case 50008:
							orderType = -1;// 志趣
							break;
						case 50009:
							orderType = -2;// 组织架构
							break;
						case 50010:
							orderType = -3;// 通用
							break;
						case 50011:
							orderType = -4;// 已下载文档
							break;
						}

						orderTypes.add(orderType);
					} else {
						// Codes outside these ranges are left out of both lists.
						continue;
					}
				}
				formIdList.add(formID);
				Items.add(UserModuleItems1);
			} else {// others 代表在工作报表中显示
				
				UserModuleItems1.getModuleCode();
				// From the report group, only code -28 is kept, as approval with form id 0.
				if (UserModuleItems1.ModuleCode == -28) {
					Items.add(UserModuleItems1);
					orderTypes.add(15);// 流程审批为15
					formIdList.add(0 + "");
				}
			}

		}
		// An agenda entry is always appended last. For example, home modules 50001 and 50003 give
		// orderTypes [1, 6, 16] and formIdList ["0", "0", "0"].
		UserModuleDataItems item1 = new UserModuleDataItems();
		item1.ModuleCode = -100;
		item1.setName(getString(R.string.workbench_agenda));
		Items.add(item1);
		orderTypes.add(16);// 日程为16
		formIdList.add(0 + "");
	}

	@Override
	protected void onResume() {
		// Reloads each time the screen returns to the front, which also refreshes the list after
		// the order chooser closes.
		if (parentUser != null) {
			getShowData();
		}
		super.onResume();
	}

	/**
	 * Requests parentUser's linked users; the reply arrives as message 1 with the list in obj.
	 * Call it only once parentUser is set.
	 */
	private void getShowData() {
		HttpClient.HttpType(handler, 1, ReqParam.asterDataForceLinkUserItem,
				String.valueOf(parentUser.getUserSign()));
	}

	private void init() {
		tv_name = (TextView) findViewById(R.id.tv_name);
		mListView = (SwipeMenuListView) findViewById(R.id.listView);
		adapter = new AssUserAdapter();
		mListView.setAdapter(adapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Opens the order chooser for the tapped link, passing the parent user's sign with
				// it.
				ForceLinkUserItemBean deleteItem = Items.get(position);
				Intent intent = new Intent(context,
						ChoseOrdersActivity.class);
				intent.putExtra("userItem", deleteItem);
				intent.putExtra("parentUserign", parentUser.getUserSign());
				startActivity(intent);

			}
		});
		// delete
		SwipeMenuCreator creator = ViewTool.getCreatorDelete(this);
		mListView.setMenuCreator(creator);
		// 侧滑监听
		mListView
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						// Menu index 0 is delete. It sends the parent and target signs, and the
						// reply (message 2) reloads the list.
						switch (index) {
						case 0:
							ForceLinkUserItemBean deleteItem = Items
									.get(position);
							HttpClient.HttpType(handler, 2,
									ReqParam.masterDataDeleteForceLinkUser,
									String.valueOf(parentUser.getUserSign()),
									String.valueOf(deleteItem.TargetUser));
							break;
						}
						return false;
					}
				});

	}

	/**
	 * Opens the shared selection screen (id 5) with request code 10001. The resultCode in the
	 * bundle tells onActivityResult what came back: 1 for the parent user, 2 for users to link.
	 */
	public void choseSetting(View view) {
		Bundle bundle = new Bundle();
		switch (view.getId()) {
		case R.id.selectUser:
			bundle.putInt("resultCode", 1);
			bundle.putIntegerArrayList("filter_users", filterUsers);
			bundle.putString("option", "single_selection");
			bundle.putBoolean("isFitlerMySelf", false);
			break;
		case R.id.selectAssUser:
			// Linking needs a parent first. The picker then excludes the parent and every user
			// already linked, so the same user is not offered again.
			if (parentUser == null) {
				UtilTool.toastShow(this, getString(R.string.pleaseSelectUser));
				return;
			}
			ArrayList<Integer> usersSignRemove = new ArrayList<Integer>();
			if (parentUser != null) {
				usersSignRemove.add(parentUser.getUserSign());
			}
			if (Items != null && Items.size() > 0) {
				for (int i = 0; i < Items.size(); i++) {
					usersSignRemove.add(Items.get(i).TargetUser);
				}
			}
			bundle.putIntegerArrayList("filter_users", usersSignRemove);

			bundle.putInt("resultCode", 2);
			bundle.putString("option", "multi_choice");
			bundle.putBoolean("isFitlerMySelf", false);
			bundle.putBoolean("isShowUsers", true);
			break;

		// Any other view still opens the picker, with only the id set.
		default:
			break;
		}
		bundle.putInt("id", 5);
		UtilTool.startActivityForResult(this, GeneralActivity.class, bundle,
				10001);
	}

	/**
	 * Builds one record per user and module pair, with users in the outer loop and modules in the
	 * inner one, so 2 users and 3 modules give 6 objects.
	 */
	public void determinAdd(List<Integer> users) {
		JSONArray array = new JSONArray();
		for (int j = 0; j < users.size(); j++)
			for (int i = 0; i < orderTypes.size(); i++) {
				JSONObject json = new JSONObject();
				try {
					json.put("TargetUser", users.get(j));
					json.put("FormID", formIdList.get(i));
					json.put("OrderType", orderTypes.get(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				array.put(json);
			}

		// Gson serialises the array's text as a JSON string, so it is sent quoted and escaped. The
		// reply (message 2) reloads the list.
		HttpClient.HttpType(handler, 2, ReqParam.masterDataAddForceLinkUser,
				String.valueOf(parentUser.getUserSign()),
				UtilTool.getGsonInstance().toJson(array.toString()));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A cancelled or empty result carries no data and is passed straight to super.
		if (null == data) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		// Matches the resultCode put into the bundle in choseSetting.
		switch (resultCode) {
		case 1:
			// The parent comes from a single selection; a missing sign defaults to 0.
			int UserSign = data.getIntExtra("UserSign", 0);
			String departName = data.getStringExtra("UserName");
			parentUser = new SelectSendScopeActivity03Data(departName,
					UserSign);
			if (parentUser != null) {
				tv_name.setText(parentUser.getName());
			}
			break;

		case 2:

			// A multi-selection result. Only the user signs are kept and handed to determinAdd,
			// and nothing is sent if none were chosen.
			SelectSendScopeActivity05Return save_list_common_return_excutor = (SelectSendScopeActivity05Return) data
					.getSerializableExtra("SelectSendScopeActivity05Return");
			if (save_list_common_return_excutor != null) {
				ArrayList<SelectSendScopeActivity03Data> resultCodelist = save_list_common_return_excutor
						.getSave_list_colleagueList();

				if (resultCodelist != null && resultCodelist.size() > 0) {

					List<Integer> usersResultcode = new ArrayList<Integer>();

					for (int i = 0; i < resultCodelist.size(); i++) {
						SelectSendScopeActivity03Data user = resultCodelist
								.get(i);
						usersResultcode.add(user.getUserSign());
					}
					if (usersResultcode.size() > 0) {
						determinAdd(usersResultcode);
					}
				}
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void back(View view) {
		this.finish();
	}

	/**
	 * Reads Items on every call, so a newly assigned list shows after notifyDataSetChanged.
	 */
	private class AssUserAdapter extends SpdBaseAdapter {

		@Override
		public int getCount() {
			return (Items == null) ? 0 : Items.size();
		}

		@Override
		public Object getItem(int position) {
			return Items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			// Inflates and caches child views only for new rows; recycled rows reuse the holder
			// stored in their tag.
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

			final ForceLinkUserItemBean item = Items.get(position);

			// Name and avatar come from the local user table. If the user is missing, the row
			// shows no name and the default avatar, and the avatar has no click action.
			final T_OUSI user = CommonQuery.queryUserByUserSign(item.TargetUser);
			// Resets the avatar first, because a recycled row still holds the last image set on
			// it.
			holder.avatar.setImageResource(R.drawable.default_avatar);
			if (user != null) {
				holder.name.setText(user.UserName);
				UserImage.getUserImage(holder.avatar, user.UserSign);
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
			} else {
				holder.name.setText("");
				holder.avatar.setOnClickListener(null);
			}

			// The date line is the creator's name, then the created-at text, then the creation
			// time converted from UTC.
			holder.date.setText(item.OptUserName
					+ getResources().getString(R.string.common_create_at)
					+ DateFormatUtil.getStandTimeStr(DateFormatUtil
							.UTCtimeTranslate(item.CreateDate)));
			holder.dept.setText(item.DeptName + "  " + item.Position);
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
	 * Created with the activity, so it runs on that thread's looper. Message 1 carries a fresh
	 * list, and message 2 marks a finished add or delete.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				List<ForceLinkUserItemBean> mlist = (List<ForceLinkUserItemBean>) msg.obj;
				// A null reply keeps the current list.
				if (mlist != null) {
					Items = mlist;
					adapter.notifyDataSetChanged();
				}
				break;
			case 2:
				// After an add or delete, the list is fetched again instead of being changed
				// locally.
				getShowData();
				break;
			}
			return true;
		}
	});

}
