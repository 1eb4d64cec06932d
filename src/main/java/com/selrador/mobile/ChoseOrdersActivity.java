/*
 * Lets the user pick which work modules are linked to a related user and submits that choice.
 * initColumnData builds three lists, Items, orderTypes and formIdList, from UserModuleData, and
 * the same index in each describes the same row. onCreate sizes moduleChecks to match and
 * preselects rows. ModuleAdapter draws one row per entry and flips moduleChecks on tap. determin
 * turns the checked rows into a JSON array, sends it through HttpClient, and the handler closes
 * the screen when a message arrives.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.others.ForceLinkUserItemBean;
import com.selrador.mobile.custom.UserModuleData;
import com.selrador.mobile.custom.UserModuleDataItems;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.WorkModule;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChoseOrdersActivity extends BaseActivity{
	Context context;
    private  SwipeMenuListView lv_data_view;
    ModuleAdapter adapter;
	ForceLinkUserItemBean userItem;//被关联人
	
	/**
	 * Read from the intent extra "parentUserign", default 0, and sent as a string in determin.
	 */
	int parentUserign;
	//各模块的选中状态
	boolean[] moduleChecks;
    
    /**
     * Order type for each row, in the same order as Items, formIdList and moduleChecks; its size
     * is the adapter row count.
     */
    private ArrayList<Integer> orderTypes;
    //fl存的单据列表
    List<String> formIdList;
	
	/**
	 * Stays null when UserModuleData.getData() returns null.
	 */
	List<UserModuleDataItems> Items;

	/**
	 * Any message delivered here, including the reply to the request in determin, finishes the
	 * activity.
	 */
	Handler handler=new Handler(new Handler.Callback() {
		
		public boolean handleMessage(Message msg) {
			finish();
			return false;
		}
	});
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chose_orders);
		context=this;
		userItem=(ForceLinkUserItemBean) getIntent().getSerializableExtra("userItem");
		parentUserign=getIntent().getIntExtra("parentUserign", 0);
		init();
		// Must run before moduleChecks is sized, because it creates orderTypes.
		initColumnData();
		if(orderTypes!=null){
			moduleChecks=new boolean[orderTypes.size()];
		}
		// By default every module is checked.
		for(int i=0;i<moduleChecks.length;i++){
			moduleChecks[i]=true;
		}
		
		
		if(userItem!=null){
			List<ForceLinkUserItemBean.Orders> orders=userItem.getOrders();
			// If the user already has orders, only their order types stay checked, and types
			// missing from orderTypes are ignored. Example: with orderTypes [1, 6, 16] and one
			// order of type 6, the checks become [false, true, false]. indexOf finds the first
			// match, so when several rows share type 11 only the first is preselected.
			if(orders!=null&&orders.size()>0){
				for (int i = 0; i < moduleChecks.length; i++) {
					moduleChecks[i] = false;
				}
				for(int i=0;i<orders.size();i++){
					ForceLinkUserItemBean.Orders orderType=orders.get(i);
					if(orderTypes.contains(orderType.OrderType)){
						moduleChecks[orderTypes.indexOf(orderType.OrderType)]=true;
					}
				}
			}
		}
		// The adapter was attached in init before the lists existed, so rows are redrawn here.
		adapter.notifyDataSetChanged();
	}
	
	public void determin(View view){
		// Each checked row adds one object whose TargetUser, FormID and OrderType come from the
		// same index.
		JSONArray array=new JSONArray();
		for(int i=0;i<moduleChecks.length;i++){
			if(moduleChecks[i]){
				JSONObject object=new JSONObject();
				try {
					object.put("TargetUser", userItem.TargetUser);
					object.put("FormID", formIdList.get(i));
					object.put("OrderType", orderTypes.get(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				array.put(object);
			}
		}
		if(array.length()==0){
			UtilTool.toastShow(context, getString(R.string.please_select_association));
		}else{
			// The array is turned into a string and then passed through Gson's toJson, so it is
			// sent as a quoted JSON string.
			HttpClient.HttpType(handler, 1, ReqParam.masterDataAddForceLinkUser, String.valueOf(parentUserign),UtilTool.getGsonInstance().toJson(array.toString()));
		
		}
	}

	public void back(View view){
		this.finish();
	}

	private void init() {
		lv_data_view = (SwipeMenuListView) findViewById(R.id.lv_data_view);
		adapter=new ModuleAdapter();
		lv_data_view.setAdapter(adapter);
	}
	
	private void initColumnData() {

		UserModuleData umd = UserModuleData.getData();
		orderTypes = new ArrayList<Integer>();
		formIdList = new ArrayList<String>();

		if (umd != null) {
			Items = new ArrayList<UserModuleDataItems>();
			for (int i = 0; i < umd.getItems().size(); i++) {
				UserModuleDataItems item = umd.getItems().get(i);
				// Rows without a form keep FormID "0".
				String formId = "0";
				// Null items and these three codes are skipped before any list is touched.
				if (item == null
						|| item.getModuleCode() == 50000
						|| item.getModuleCode() == 50002
						|| item.getModuleCode() == 50007) {
					continue;
				}
				// Only items with ConsoleShow 0 are sorted here. Any other item is kept only when
				// ModuleCode is -28, with order type 15.
				if (item.getConsoleShow() == 0) {
					// Project items look up their FormID through CommonQuery by project ID and use
					// order type 11.
					if (item.getProjectID() > 0) {
						formId = CommonQuery.queryT_OMFLByCode(item
								.getProjectID());
						orderTypes.add(11);
					} else {
						int moduleCode = item.getModuleCode();
						// All negative codes get type 11, and only -9 gets a fixed FormID.
						if (moduleCode < 0) {
							orderTypes.add(11);
							switch (moduleCode) {
							case -9:
								formId = "28005";
								break;
							default:
								break;
							}
						} else if (moduleCode >= 50000
								&& moduleCode <= 50011) {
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
							// Other codes add nothing to any list, so the lists stay aligned.
							continue;
						}


					}
					// Each branch above has already added to orderTypes, so adding here keeps all
					// three lists the same length.
					formIdList.add(formId);
					Items.add(item);
				} else {
					item.getModuleCode();
					if (item.ModuleCode == -28) {
						Items.add(item);
						orderTypes.add(15);
						formIdList.add("0");
					}
				}
			}
			
			// When data exists, a made-up agenda row with code -100 and type 16 is always added
			// last; getView shows it with the agenda icon.
			UserModuleDataItems dayLogItem = new UserModuleDataItems();
			dayLogItem.ModuleCode = -100;
			dayLogItem.setName(getString(R.string.workbench_agenda));
			Items.add(dayLogItem);
			
			orderTypes.add(16);
			formIdList.add("0");
		}
	}
	
	class ModuleAdapter extends SpdBaseAdapter{
		@Override
		public int getCount() {
			// Uses the size of orderTypes, which relies on Items having the same length.
			return orderTypes==null?0:orderTypes.size();
		}
		@Override
		public Object getItem(int position) {
			// Rows read from Items directly, so getItem is not used to supply data.
			return null;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			UserModuleDataItems moduleItem=Items.get(position);
			Holder holder;
			// A new view is inflated only when there is no recycled one; otherwise the cached
			// Holder is reused.
			if(convertView==null){
				holder=new Holder();
				convertView=LayoutInflater.from(context).inflate(R.layout.module_list_item, null);
				holder.module_check=(CheckBox) convertView.findViewById(R.id.module_check);
				holder.module_img=(ImageView) convertView.findViewById(R.id.module_img);
				holder.user_name=(TextView) convertView.findViewById(R.id.user_name);
				convertView.setTag(holder);
			}else{
				holder=(Holder) convertView.getTag();
			}
			holder.module_check.setChecked(moduleChecks[position]);
			holder.user_name.setText(moduleItem.getName());
			
			
			// A value of 0 means no resource was picked, and the default case may set a bitmap
			// from WorkModule instead.
			int drawableId=0;
			switch (moduleItem.ModuleCode) {
			case -100:// 工作台日程
				drawableId=R.drawable.workbench_agenda;
				break;
			case 50000:// 全局工作
				drawableId=R.drawable.full_company;
				break;
			case 50001:// 考勤
				drawableId=R.drawable.alarm_img;
				break;
			case 50002:// 共享
				drawableId=R.drawable.share;
				break;
			case 50007:// 审批
				drawableId=R.drawable.approve_img;
				break;
			case 50003:// 任务
				drawableId=R.drawable.task;
				break;
			case 50004:// 日志
				drawableId=R.drawable.log;
				break;
			case 50005:// 周计划
				drawableId=R.drawable.weekly_plan;
				break;
			case 50006:// 月计划
				drawableId=R.drawable.monthly_plan;
				break;

			default:
				WorkModule m = WorkModule.getModule(moduleItem.ModuleCode);
				if (m != null && m.getImage() != null) {
					holder.module_img.setImageBitmap(m.getImage());
				} 
				break;
			}
			if(drawableId!=0){
				holder.module_img.setImageResource(drawableId);
			}
			// The listener is set again on every bind, so a recycled row toggles its current
			// position and updates that row's checkbox.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					moduleChecks[position]=!moduleChecks[position];
					CheckBox check=(CheckBox) v.findViewById(R.id.module_check);
					check.setChecked(moduleChecks[position]);
				}
			});
			return convertView;
		}

		/**
		 * Holds the row's child views so findViewById runs only once per inflated view.
		 */
		class Holder{
			CheckBox module_check;
			ImageView module_img;
			TextView user_name;
		}

	}
}
