/*
 * Lists the custom fields of one table and lets the user add, edit or swipe-delete them. onCreate
 * reads the table ID and title that SettingFieldActivity put in the intent. initData then requests
 * the existing fields with what 0, and the handler flattens the Fields of each returned item into
 * beanList for DetailAdapter. The swipe delete stores the row in deletingBean and sends a request
 * with what 1; the handler removes that bean on a 200 status. Create and edit both open
 * SettingFieldCreateActivity for a result, and every result reloads the list.
 */
package com.selrador.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selrador.mobile.bean.settingfield.ExistFieldBean;
import com.selrador.mobile.bean.settingfield.UserExistFieldItem;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuItem;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 自定义字段详情界面
 * </pre>
 * 
 */
public class SettingFieldDetailActivity extends Activity implements View.OnClickListener {

	private Context context;
	private SwipeMenuListView listView;
	private List<ExistFieldBean> beanList;
	private List<UserExistFieldItem> fieldItems;
	private DetailAdapter adapter;
	private ImageButton create_dept;
	private String fieldTitle;
	private String tableId;
	private TextView tv_title;
	private ExistFieldBean deletingBean;
	/**
	 * Extra keys read by SettingFieldCreateActivity; under CREATEA_FIELD, 0 means create and 1
	 * means edit.
	 */
	public static final String ITEM_POSITION = "item_position";
	public static final String DETAIL_NAME_FIELD = "detail_name_field";
	public static final String CREATEA_FIELD = "create_field";
	public static final String FIELD_ID = "field_id";
	public static final String CAPTION = "caption";
	public static final String FIELDTYPE = "field_type";
	public static final String NOTNULL = "not_null";
	public static final String MULTILINE = "multi_line";
	public static final String DFTVALUE = "dft_value";
	public static final String DROPITEM = "drop_item";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_field_detail_activity);
		context = this;
		tableId = getIntent().getStringExtra(SettingFieldActivity.FIELD_TABLE_ID);
		fieldTitle = getIntent().getStringExtra(SettingFieldActivity.FIELD_TITLE_NAME);

		// initData runs before initView, so the adapter that a list reply refreshes is created
		// after the request has been sent.
		initData();
		initTitle();
		initView();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The reload runs for every request code and result code, so it also runs after a
		// cancelled create or edit.
		initData();
		super.onActivityResult(requestCode, resultCode, data);
	}

	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// A reply whose arg1 is not 200 leaves the current rows unchanged.
				if (msg.arg1 == 200) {
					fieldItems = (List<UserExistFieldItem>) msg.obj;
					// A null or empty reply also keeps the previous rows, because beanList is only
					// rebuilt inside this check.
					if (fieldItems != null && fieldItems.size() >= 1) {
						beanList = new ArrayList<ExistFieldBean>();
						// The fields of every returned item are joined into one flat list; list
						// positions index this flat list, not the items. When every item has no
						// fields, the empty list is still notified, so the old rows are cleared.
						for (int j = 0; j < fieldItems.size(); j++)
							for (int i = 0; i < fieldItems.get(j).Fields.size(); i++)
								beanList.add(fieldItems.get(j).Fields.get(i));

						if (beanList != null) {
							LogUtils.I("Solterel", "读取" + fieldTitle + "自定义字段列表:" + beanList.toString());
							adapter.notifyDataSetChanged();
						}
					}
				}

				break;

			case 1:
				// Only a 200 status removes the deleted row; any other status keeps it shown.
				if (msg.arg1 == 200 && beanList != null && beanList.remove(deletingBean)) {
					adapter.notifyDataSetChanged();
				}
				break;

			default:
				break;
			}
			return true;
		}
	});

	private void initData() {
		List<Integer> list = new ArrayList<Integer>();
		// tableId must be a decimal integer string, because null or other text makes
		// Integer.valueOf throw. For example, "12" becomes the JSON body [12].
		list.add(Integer.valueOf(tableId));
		HttpClient.HttpType(handler, 0, ReqParam.existField, UtilTool.getGsonInstance().toJson(list));
	}

	private void initTitle() {
		// title
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(fieldTitle);
		create_dept = (ImageButton) findViewById(R.id.create_dept);
		create_dept.setOnClickListener(this);
	}

	private void initView() {
		listView = (SwipeMenuListView) findViewById(R.id.listView);
		adapter = new DetailAdapter();
		listView.setAdapter(adapter);

		// step 1. create a MenuCreator

		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem openItem = new SwipeMenuItem(context);
				// set item background
				openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
				// set item width
				openItem.setWidth(UtilTool.dip2px(context, 90));
				// set item title
				openItem.setTitle(getResources().getString(R.string.common_delete));
				// set item title fontsize
				openItem.setTitleSize(18);
				// set item title font color
				openItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(openItem);
			}
		};

		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The menu built above has a single item, so index 0 is the delete button.
				switch (index) {
				case 0:
					// delete操作
					ExistFieldBean existBean = new ExistFieldBean();
					existBean = beanList.get(position);
					// The request uses message 1; the handler removes the row only once the
					// server confirms the delete.
					deletingBean = existBean;
					// The request sends the table ID and the field's numeric ID, both as strings.
					HttpClient.HttpType(handler, 1, ReqParam.fieldsItemDelete, tableId, String.valueOf(existBean.ID));
					break;
				}
				// false : close the menu; true : not close the menu
				return false;
			}

		});
		listView.setMenuCreator(creator);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ExistFieldBean bean = beanList.get(position);
				LogUtils.I("Solterel", " Items列表的数据有:" + bean.toString());
				Intent intent = new Intent(context, SettingFieldCreateActivity.class);
				// This position indexes the flattened beanList, not the item list returned by the
				// server.
				intent.putExtra(ITEM_POSITION, position);
				intent.putExtra(CREATEA_FIELD, 1);// 标记入的是编辑
				intent.putExtra(SettingFieldActivity.FIELD_TABLE_ID, tableId);
				intent.putExtra(FIELD_ID, bean.ID);// 取得Items列表的字段ID
				intent.putExtra(CAPTION, bean.Caption);
				intent.putExtra(FIELDTYPE, bean.FieldType);
				intent.putExtra(NOTNULL, bean.NotNull);
				intent.putExtra(MULTILINE, bean.MultiLine);
				intent.putExtra(DFTVALUE, bean.DftValue);
				intent.putExtra(DROPITEM, bean.DropDownItem);
				// Request code 1 marks an edit and 0 a create, but onActivityResult reloads the
				// list the same way for both.
				SettingFieldDetailActivity.this.startActivityForResult(intent, 1);

			}
		});
	}

	public void back(View view) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.create_dept:

			Intent intent = new Intent(context, SettingFieldCreateActivity.class);
			intent.putExtra(CREATEA_FIELD, 0);// 入的是创建 0 ，编辑 返回1
			// An empty name is passed for a create; the edit path above sends the field's values
			// under their own keys.
			intent.putExtra(DETAIL_NAME_FIELD, "");// 取得字段头名称 进行判断创建或编辑
			intent.putExtra(SettingFieldActivity.FIELD_TABLE_ID, tableId);
			SettingFieldDetailActivity.this.startActivityForResult(intent, 0);
			break;

		default:
			break;
		}
	}

	protected class DetailAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return beanList != null ? beanList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return beanList != null ? beanList.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				// Uses the shared department and role row layout, and fills only its name view,
				// with the field caption.
				convertView = LayoutInflater.from(context).inflate(R.layout.setting_dept_or_role_list_item, null);
				holder.name = (TextView) convertView.findViewById(R.id.tv_roll_name);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			ExistFieldBean bean = beanList.get(position);
			holder.name.setText(bean.Caption);
			return convertView;
		}

	}

	class HolderView {
		private TextView name;
	}
}
