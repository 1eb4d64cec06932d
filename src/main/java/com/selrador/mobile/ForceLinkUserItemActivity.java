/*
 * Shows the users force-linked to the user whose usersign arrives in the intent, and lets the user
 * add links through a chooser or remove them with a swipe menu. onCreate builds the list and
 * adapter, then fills the parallel formIdList and orderTypes from UserModuleData. onResume asks
 * HttpClient for the linked users, and the shared handler receives them as what=1, replaces Items
 * and refreshes the list. Add and delete requests answer with what=2, which schedules what=3 one
 * second later to refetch. When links are added, every chosen user is paired with every column.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;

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

/**
 * 强制联查用户或者实体查看详情
 */
public class ForceLinkUserItemActivity extends BaseActivity{
	
	private SwipeMenuListView lv_data_view;
	AssUserAdapter adapter;
	ImageButton addAssociaUser;
	Context context;
	
	List<ForceLinkUserItemBean> Items;
	List<String> formIdList;
	private ArrayList<Integer> orderTypes;
	
	/**
	 * Defaults to 0 when the extra is missing, and onResume then fetches nothing.
	 */
	private int usersign;//传过来的usersign用于查询下面关联的用户

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_association_user);
		this.context = this;
		this.usersign = getIntent().getIntExtra("usersign", 0);
		init();
		
		initColumnData();
	}

	@Override
	protected void onResume() {
		// Runs on every resume, so the list is fetched again after returning from the chooser or
		// from ChoseOrdersActivity.
		if(usersign != 0)
		{
			getShowData();
		}
		super.onResume();
	}
	/**
	 * 创建栏目列表
	 */
	private void initColumnData(){
		final UserModuleData umd = UserModuleData.getData();
		orderTypes = new ArrayList<Integer>();
		formIdList = new ArrayList<String>();
		// If no module data exists, both lists stay empty, and determinAdd would post an empty
		// array.
		if(umd != null){
			List<UserModuleDataItems> Items = new ArrayList<UserModuleDataItems>();
			for(int i = 0; i < umd.getItems().size(); i++)
			{
				UserModuleDataItems item = umd.getItems().get(i);
				String formId = "0";
				if(item != null)
				{
					if(item.getModuleCode() != 50000
							&& item.getModuleCode() != 50002
							&& item.getModuleCode() != 50007)
					{
						// Items with ConsoleShow 0 are mapped to a form id and order type. Any
						// other item is kept only when its ModuleCode is -28, with type 15 and
						// form "0".
						if(item.getConsoleShow() == 0)
						{
							// Project items look up their form id by project ID and always get
							// order type 11.
							if (item.getProjectID() > 0) {//如果是项目
								formId = CommonQuery.queryT_OMFLByCode(item.getProjectID());
								orderTypes.add(11);
							} else {
								int moduleCode = item.getModuleCode();
								// Every negative code gets type 11, but only -9 gets a fixed form
								// id. Other negative codes keep "0".
								if (moduleCode < 0) {
									orderTypes.add(11);
									switch (moduleCode) {
									case -9:
										formId = "28005";
										break;
									default:
										break;
									}
								} else if (moduleCode >= 50000 && moduleCode <= 50011) {
									formId = "0";
									int type = 0;
									switch (moduleCode) {
									case 50000:
										type = 0;
										break;
									case 50001:
										type = 1;
										break;
									case 50002:
										type = 11;
										break;
									case 50003:
										type = 6;
										break;
									case 50004:
										type = 12;
										break;
									case 50005:
										type = 13;
										break;
									case 50006:
										type = 14;
										break;
									case 50007:
										type = 2;
										break;
									case 50008:
										type = -1;
										break;
									case 50009:
										type = -2;
										break;
									case 50010:
										type = -3;
										break;
									case 50011:
										type = -4;
										break;
									default:
										break;
									}
									orderTypes.add(type);
								} else {
									// Codes outside these ranges are skipped before anything is
									// added, so index i of formIdList always matches index i of
									// orderTypes.
									continue;
								}
							}
							formIdList.add(formId);
							Items.add(item);
						}else
						{
							item.getModuleCode();
							if(item.ModuleCode == -28){
								Items.add(item);
								orderTypes.add(15);
								formIdList.add("0");
							}
						}
					}
				}
				
			}
			
			//添加日程栏目
			UserModuleDataItems dayLogItem = new UserModuleDataItems();
			// A schedule column is always appended last with type 16, but only when module data
			// exists.
			dayLogItem.ModuleCode = -100;//自定义
			dayLogItem.setName(getString(R.string.workbench_agenda));
			Items.add(dayLogItem);
			orderTypes.add(16);
			formIdList.add("0");
		}
	}
	
	/**
	 * 获取关联用户
	 */
	private void getShowData(){
		// The reply comes back to the handler as what=1, with the bean list in msg.obj.
		HttpClient.HttpType(handler, 1, 
				ReqParam.asterDataForceLinkUserItem, String.valueOf(usersign));
	}
	private class AssUserAdapter extends SpdBaseAdapter{

		@Override
		public int getCount() {
			// Items is null until the first reply arrives, so the list starts empty.
			return Items == null ? 0 : Items.size();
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
			Holder holder;
			// Rows are recycled, and the Holder caches the row's views in the view tag.
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.recent_list_item, null);
				holder.avatar = (ImageView)convertView.findViewById(R.id.avatar);
				holder.name = (SpdTextView) convertView.findViewById(R.id.name);
				holder.dept = (SpdTextView) convertView.findViewById(R.id.dept);
				holder.date = (SpdTextView) convertView.findViewById(R.id.date);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			ForceLinkUserItemBean item = Items.get(position);
			// The user is looked up locally by TargetUser. When it is not found, the name text and
			// the avatar click handler are left unset.
			final T_OUSI user = CommonQuery.queryUserByUserSign(item.TargetUser);
			
			//头像
			holder.avatar.setImageResource(R.drawable.default_avatar);
			if (user != null) {
				holder.name.setText(user.UserName);
				UserImage.getUserImage(holder.avatar,user.UserSign);
				holder.avatar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putInt("userSign", user.UserSign);
						UtilTool.startActivity(context,PersonalInformationDetailsActivity.class, bundle);
					}
				});
			}

			// CreateDate is first converted from UTC, then formatted, and prefixed with the
			// creator's name and "created at".
			holder.date.setText(item.OptUserName+"创建于"+DateFormatUtil.getStandTimeStr(DateFormatUtil.UTCtimeTranslate(item.CreateDate)));

			// The department and position line is set only when DeptName is non-empty.
			if (!TextUtils.isEmpty(item.DeptName)) {
				holder.dept.setText(item.DeptName+"  "+item.Position);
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
	
	Handler handler = new Handler(new Handler.Callback() {
		@SuppressWarnings("unchecked")
		public boolean handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				List<ForceLinkUserItemBean> olds = (List<ForceLinkUserItemBean>) msg.obj;
				// A null result keeps the list that is already shown.
				if (olds != null) {
					Items = olds;
					adapter.notifyDataSetChanged();
				}
				break;
			case 2:
				// Add or delete finished, so the list is refetched after 1000 ms.
				handler.sendEmptyMessageDelayed(3, 1000);
				break;
			case 3:
				getShowData();
				break;

			default:
				break;
			}
			return true;
		}

	});

	
	/**
	 * Sends one object for each pair of user and column. For example, 2 users and 3 columns give 6
	 * objects. The array string is passed through Gson toJson, so it is sent as a quoted, escaped
	 * JSON string.
	 */
	public void determinAdd(List<Integer> users){
		JSONArray array = new JSONArray();
		for(int j=0; j<users.size(); j++){//用户
			for(int i=0; i<orderTypes.size(); i++)//栏目
			{
				JSONObject object = new JSONObject();
				try {
					object.put("TargetUser", users.get(j));
					object.put("FormID", formIdList.get(i));
					object.put("OrderType", orderTypes.get(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				array.put(object);
			}
		}
		HttpClient.HttpType(handler, 2, ReqParam.masterDataAddForceLinkUser, String.valueOf(usersign),UtilTool.getGsonInstance().toJson(array.toString()));
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			// Result code 2 is the value passed to the chooser as "resultCode" in addAssociaUser.
			// The request code is not checked.
			switch (resultCode) {
			case 2:
				SelectSendScopeActivity05Return save_list_common_return_excutor = (SelectSendScopeActivity05Return) data
						.getSerializableExtra("SelectSendScopeActivity05Return");
				if (save_list_common_return_excutor != null) {
					ArrayList<SelectSendScopeActivity03Data> list = save_list_common_return_excutor
							.getSave_list_colleagueList();
					if (list != null && list.size() > 0) {
						List<Integer> userIds = new ArrayList<Integer>();
						for (int j = 0; j < list.size(); j++) {
							userIds.add(list.get(j).getUserSign());
						}
						if (userIds.size() > 0) {
							determinAdd(userIds);
						}
					}
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 增加关联
	 */
	public void addAssociaUser(View v){
		Bundle bundle = new Bundle();
		
		// The filter list holds this user and the existing targets, so they cannot be picked
		// again. It is sent only when links already exist.
		if(Items != null && Items.size() > 0)
		{
			//应该过滤原本关联起来的用户一起过滤，这样就不能选择重复的用户
			ArrayList<Integer> filterUids = new ArrayList<Integer>();
			filterUids.add(usersign);//先把本身过滤
			for(int i=0; i<Items.size(); i++)
			{
				filterUids.add(Items.get(i).TargetUser);
			}
			bundle.putIntegerArrayList("filter_users", filterUids);
		}
		bundle.putInt("resultCode", 2);
		bundle.putString("option", "multi_choice");
		bundle.putBoolean("isFitlerMySelf", false);
		bundle.putInt("id", 5);
		bundle.putBoolean("isShowUsers", true);
		// The reply is handled in onActivityResult, which starts determinAdd.
		UtilTool.startActivityForResult(this,GeneralActivity.class, bundle,10001);
	}
	
	
	private void init() {
		
		lv_data_view = (SwipeMenuListView) findViewById(R.id.lv_data_view);
		addAssociaUser = (ImageButton) findViewById(R.id.addAssociaUser);
		adapter = new AssUserAdapter();
		lv_data_view.setAdapter(adapter);
		lv_data_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A tap opens ChoseOrdersActivity with the tapped link and the parent usersign.
				ForceLinkUserItemBean item = Items.get(position);
				Intent intent = new Intent(context,ChoseOrdersActivity.class);
				intent.putExtra("userItem", item);
				intent.putExtra("parentUserign", usersign);
				startActivity(intent);
			}
		});
		//移除关联
		SwipeMenuCreator creator = ViewTool.getCreatorDelete(this);
		lv_data_view.setMenuCreator(creator);
		
		lv_data_view.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(int pos, SwipeMenu menu,int menuIndex) {
				// Menu index 0 deletes the link. The reply uses what=2, which refetches the list
				// one second later.
				switch (menuIndex) {
	            case 0:
	                // 删除强制关联
	            	ForceLinkUserItemBean item = Items.get(pos);
	            	HttpClient.HttpType(handler, 2, ReqParam.masterDataDeleteForceLinkUser, 
	    					String.valueOf(usersign),String.valueOf(item.TargetUser));
	                break;
	            }
	            return false;
			}
		});
		
	}
	
	//返回
	public void back(View view) {
		// Bound to a view click and simply closes the screen.
		finish();
	}

}
