/*
 * Shows a checkable list of document types that a user can be linked to, and either returns or
 * uploads the chosen ones. The list has four fixed entries followed by one entry per database row.
 * The existing selection in fromOrders marks the matching rows as checked. Row clicks toggle both
 * checkStatus and membership in fromOrders together. The confirm action depends on fromFlag: 1
 * returns the selection to the caller, and 2 posts it to the server and closes the screen after
 * the success message.
 */
package com.selrador.mobile.activity.selectthings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.WorkModule;
import com.selrador.mobile.bean.others.ForceLinkUserItemBean;
import com.selrador.mobile.bean.others.UserModuleDataItems;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChoseOrdersActivity extends BaseActivity {

	Context context;
	/**
	 * Message what 1 is the upload reply. It shows a toast and schedules what 2 after 300 ms,
	 * which then finishes the activity.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
				handler.sendEmptyMessageDelayed(2, 300);
				break;
			case 2:
				finish();
				break;
			}
			return false;
		}
	});
	List<UserModuleDataItems> Items;
	ModuleAdapter adapter;
	ForceLinkUserItemBean userItem;

	private SwipeMenuListView lv_data_view;
	private List<ForceLinkUserItemBean.Orders> Orders;
	/**
	 * Working copy of the selection taken from the passed userItem; click handling adds to it and
	 * removes from it directly, and determin sends or returns it.
	 */
	private List<ForceLinkUserItemBean.Orders> fromOrders;
	private int fromFlag;
	int parentUserign;
	private int selfUserign;
	private ArrayList<Integer> orderTypes;
	/**
	 * Parallel to Orders by index; filled by initChouseStatus and read by getView, so it must
	 * exist before the first row is drawn.
	 */
	boolean[] checkStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chose_orders);
		context = this;
		userItem = (ForceLinkUserItemBean) getIntent().getSerializableExtra("userItem");
		if (userItem != null) {
			fromOrders = userItem.getOrders();
			if (fromOrders == null)
				fromOrders = new ArrayList<ForceLinkUserItemBean.Orders>();
		}
		fromFlag = getIntent().getIntExtra("fromFlag", -1);
		if (fromFlag == 2) {
			parentUserign = getIntent().getIntExtra("parentUserign", 0);
			selfUserign = getIntent().getIntExtra("selfUserign", 0);
		}
		// Order matters here. The adapter is created while Orders is still null, so getCount
		// returns 0. Orders is then filled and checkStatus sized to match, and
		// notifyDataSetChanged only then makes rows appear.
		initView();
		getAssociaData();
		initChouseStatus();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		lv_data_view = (SwipeMenuListView) findViewById(R.id.lv_data_view);
		adapter = new ModuleAdapter();
		lv_data_view.setAdapter(adapter);

	}

	/**
	 * 获取可关联数据，OrderType:单据类型，FormID单据ID，Name:单据名称
	 */
	private void getAssociaData() {
		Orders = new ArrayList<ForceLinkUserItemBean.Orders>();
		ForceLinkUserItemBean.Orders taskData = new ForceLinkUserItemBean.Orders();
		// The fixed entries all use FormID 0, so they are told apart by OrderType alone.
		taskData.OrderType = 6;
		taskData.FormID = 0;
		taskData.Name = "任务";
		Orders.add(taskData);
		ForceLinkUserItemBean.Orders cc2 = new ForceLinkUserItemBean.Orders();
		cc2.OrderType = 12;
		cc2.FormID = 0;
		cc2.Name = "日志";
		Orders.add(cc2);
		ForceLinkUserItemBean.Orders cc1 = new ForceLinkUserItemBean.Orders();
		cc1.OrderType = 15;
		cc1.FormID = 0;
		cc1.Name = "签到";
		Orders.add(cc1);

		ForceLinkUserItemBean.Orders cc3 = new ForceLinkUserItemBean.Orders();
		cc3.OrderType = 16;
		cc3.FormID = 0;
		cc3.Name = "日程";
		Orders.add(cc3);

		List<T_OMFL> omft = DbUtils.queryT_OMFL_GetData();
		if (omft != null && !omft.isEmpty()) {
			// Copying through a HashSet drops duplicates as judged by T_OMFL's equals and
			// hashCode. The resulting order of the database entries is not the order of the query.
			HashSet<T_OMFL> h = new HashSet<T_OMFL>(omft);
			omft.clear();
			omft.addAll(h);
			for (T_OMFL ddd : omft) {
				ForceLinkUserItemBean.Orders bean = new ForceLinkUserItemBean.Orders();
				bean.OrderType = 11;
				// Integer.valueOf throws NumberFormatException if ObjCode is not a decimal
				// integer, which would abort onCreate.
				bean.FormID = Integer.valueOf(ddd.ObjCode);
				bean.Name = ddd.Name;
				Orders.add(bean);
			}

		}
	}

	class ModuleAdapter extends SpdBaseAdapter {

		@Override
		public int getCount() {
			return Orders == null ? 0 : Orders.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			final ForceLinkUserItemBean.Orders order = Orders.get(position);
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(context).inflate(R.layout.module_list_item, null);
				holder.module_check = (CheckBox) convertView.findViewById(R.id.module_check);
				holder.module_img = (ImageView) convertView.findViewById(R.id.module_img);
				holder.user_name = (TextView) convertView.findViewById(R.id.user_name);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.module_check.setChecked(checkStatus[position]);
			holder.user_name.setText(order.Name);

			int imgID = 0;
			// Only the four fixed types get a drawable resource. Type 11 entries take their bitmap
			// from the module looked up by FormID.
			switch (order.OrderType) {
			case 6:// 任务
				imgID = R.drawable.task;
				break;
			case 12:// 日志
				imgID = R.drawable.module_26;
				break;
			case 15:// 签到
				imgID = R.drawable.sign_in;
				break;
			case 16:// 日程
				imgID = R.drawable.workbench_agenda;
				break;
			default:
				WorkModule module = WorkModule.getModule(order.FormID);
				if (module != null && module.getImage() != null) {
					holder.module_img.setImageBitmap(module.getImage());
				}
				break;
			}
			if (imgID != 0) {
				holder.module_img.setImageResource(imgID);
			}
			final Holder clickHolder = holder;
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Flips the checkbox state and, in step with it, either removes the matching
					// order from fromOrders or appends it.
					checkStatus[position] = !checkStatus[position];
					clickHolder.module_check.setChecked(checkStatus[position]);
					ForceLinkUserItemBean.Orders order = Orders.get(position);
					int size = fromOrders.size();

					// Remove the order from the selection if present, otherwise add it
					if (size > 0) {
						int customNum = 0;
						Iterator<ForceLinkUserItemBean.Orders> it = fromOrders.iterator();
						while (it.hasNext()) {
							customNum++;
							ForceLinkUserItemBean.Orders to = it.next();
							if (to.FormID == order.FormID && to.OrderType == order.OrderType) {
								customNum--;
								it.remove();
								break;
							}
						}
						if (customNum == size) {
							fromOrders.add(order);
						}
					} else
						fromOrders.add(order);
				}
			});
			return convertView;
		}

		class Holder {
			ImageView module_img;
			TextView user_name;
			CheckBox module_check;
		}

	}

	/**
	 * A row is checked when an entry in fromOrders has the same OrderType and FormID. Entries in
	 * fromOrders with no matching row are kept but not shown.
	 */
	private void initChouseStatus() {
		if (Orders != null && !Orders.isEmpty()) {
			checkStatus = new boolean[Orders.size()];
			for (int i = 0; i < Orders.size(); i++) {
				checkStatus[i] = false;
			}
			if (fromOrders != null && !fromOrders.isEmpty()) {
				for (int i = 0; i < fromOrders.size(); i++) {
					ForceLinkUserItemBean.Orders fromOrder = fromOrders.get(i);
					for (int j = 0; j < Orders.size(); j++) {
						ForceLinkUserItemBean.Orders allOrder = Orders.get(j);
						if (allOrder.OrderType == fromOrder.OrderType && allOrder.FormID == fromOrder.FormID) {
							checkStatus[j] = true;
							break;
						}
					}
				}
			}

		}
	}

	public void determin(View v) {
		// With fromFlag 1, the selection goes back to the caller as a new bean holding only the
		// Orders list.
		if (fromFlag == 1) {
			Intent i = new Intent();
			ForceLinkUserItemBean bean = new ForceLinkUserItemBean();
			bean.Orders = fromOrders;
			i.putExtra("userItem", bean);
			setResult(RESULT_OK, i);
			finish();
		} else if (fromFlag == 2) {
			JSONArray ts = new JSONArray();
			// Each selected order becomes one object tagged with selfUserign as TargetUser. An
			// empty selection shows a toast instead of sending anything.
			for (ForceLinkUserItemBean.Orders order : fromOrders) {
				JSONObject t = new JSONObject();
				try {
					t.put("TargetUser", selfUserign);
					t.put("FormID", order.FormID);
					t.put("OrderType", order.OrderType);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ts.put(t);
			}
			if (ts.length() == 0) {
				UtilTool.toastShow(context, getString(R.string.please_select_association));
			} else {
				// Gson serializes the JSON array's string form as a JSON string literal, so the
				// payload is a quoted, escaped string rather than a raw array. The reply arrives
				// as what 1 on handler.
				HttpClient.HttpType(handler, 1, ReqParam.masterDataAddForceLinkUser, String.valueOf(parentUserign), UtilTool.getGsonInstance().toJson(ts.toString()));
			}

		}
	}

	public void back(View v) {
		finish();
	}

}
