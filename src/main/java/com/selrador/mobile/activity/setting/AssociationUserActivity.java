/*
 * Shows the current user's force-linked users in a swipe list, loaded from the server through
 * HttpClient into the shared Handler. Each reply with code 1 replaces Items and refreshes the
 * adapter, which reads Items for every row and looks up names and avatars in the local user table.
 * Choosing the first swipe-menu item sends a delete request with code 2 and drops the row at once;
 * the handler answers that code by reloading the whole list. onResume also reloads, so links added
 * on the add screen appear on return.
 */
package com.selrador.mobile.activity.setting;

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

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.infor.PersonalInformationDetailsActivity;
import com.selrador.mobile.activity.selectuser.AddAssociaUserActivity;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.others.ForceLinkUserBean;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

/**
 * 
 * 所有关联人员列表
 */
public class AssociationUserActivity extends BaseActivity {

	private SwipeMenuListView mSwipeMenuListView;
	/**
	 * Rows shown by the adapter. It is null until the first list reply arrives, and each reply
	 * replaces it as a whole rather than updating it in place.
	 */
	List<ForceLinkUserBean> Items;
	AssUserAdapter adapter;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_association_user);
		context = this;
		init();

	}

	private void init() {
		mSwipeMenuListView = (SwipeMenuListView) findViewById(R.id.lv_data_view);
	
		// The creator comes from ViewTool; the menu listener below treats the item at index 0 as
		// delete.
		SwipeMenuCreator creator = ViewTool.getCreatorDelete(this);
		mSwipeMenuListView.setMenuCreator(creator);

		adapter = new AssUserAdapter();
		mSwipeMenuListView.setAdapter(adapter);
		mSwipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens the detail screen for the tapped row, passing its UserSign under the
				// "usersign" extra.
				ForceLinkUserBean item = Items.get(position);
				Intent intent = new Intent(context, ForceLinkUserItemActivity.class);
				intent.putExtra("usersign", item.UserSign);
				startActivity(intent);
			}
		});
		mSwipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
				case 0:
					ForceLinkUserBean item = Items.get(position);
					HttpClient.HttpType(handler, 2, ReqParam.masterDataDeleteForceLinkUser, String.valueOf(item.UserSign),
							String.valueOf(0));
					// The row is removed locally before the server replies. The code-2 reply then
					// reloads the list from the server, which replaces this local edit.
					Items.remove(position);
					adapter.notifyDataSetChanged();
					break;
				}
				return false;
			}
			
		});
	}

	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Unchecked cast: the list reply is expected in msg.obj for request code 1. A null
				// list leaves the current rows untouched.
				List<ForceLinkUserBean> items = (List<ForceLinkUserBean>) msg.obj;
				if (items != null) {
					Items = items;
					adapter.notifyDataSetChanged();
				}

				break;
			case 2:
				getShowData();
				break;

			default:
				break;
			}
			return true;
		}
	});

	@Override
	protected void onResume() {
		// Reloading on every resume keeps the list current after returning from
		// AddAssociaUserActivity or the item screen.
		getShowData();
		super.onResume();
	}

	private void getShowData() {
		HttpClient.HttpType(handler, 1, ReqParam.asterDataForceLinkUser);
	}

	public void back(View v) {
		this.finish();
	}

	public void addAssociaUser(View v) {
		// Collects the UserSign of every shown row so the add screen can leave out users who are
		// already linked; rows with signs 5 and 9 give [5, 9]. With no rows, the extra is left out
		// rather than sent empty.
		ArrayList<Integer> filterUsers = new ArrayList<>();
		if (Items != null && Items.size() > 0) {
			for (int i = 0; i < Items.size(); i++) {
				filterUsers.add(Items.get(i).UserSign);
			}
		}
		Intent intent = new Intent(this, AddAssociaUserActivity.class);
		if (filterUsers.size() > 0) {
			intent.putExtra("filter_users", filterUsers);
		}
		startActivity(intent);
	}

	private class AssUserAdapter extends SpdBaseAdapter {
		@Override
		public int getCount() {
			// Items is null before the first reply, so the list shows zero rows instead of
			// failing.
			return Items == null ? 0 : Items.size();
		}

		@Override
		public Object getItem(int position) {
			return Items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as ids, so an id points to a different user after a reload or a
			// delete.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(context).inflate(R.layout.assuser_list_item, null);
				holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
				holder.name = (SpdTextView) convertView.findViewById(R.id.name);
				holder.dept = (SpdTextView) convertView.findViewById(R.id.dept);
				holder.date = (SpdTextView) convertView.findViewById(R.id.date);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			// Falls back to the default avatar when the user is not in the local table; then the
			// name and avatar click listener are cleared.
			ForceLinkUserBean item = Items.get(position);
			T_OUSI user = DbUserUtils.getUserByUserSign(item.UserSign);
			// Setting the default image first keeps a recycled row from showing the previous
			// user's avatar while UserImage loads or when the user is unknown.
			holder.avatar.setImageResource(R.drawable.default_avatar);
			if (null != user) {
				holder.name.setText(user.UserName);
				UserImage.setUserImage(holder.avatar, user.UserSign);
				// The listener captures this row's user, so it is set again on every bind, not
				// only when the view is first created.
				holder.avatar.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putInt("userSign", user.UserSign);
						UtilTool.startActivity(context, PersonalInformationDetailsActivity.class, bundle);
					}
				});
			} else {
				holder.name.setText("");
				holder.avatar.setOnClickListener(null);
			}

			// For Count 3 this shows 3 followed directly by the common_relation_count text, with
			// no space added.
			holder.date.setText(item.Count + getResources().getString(R.string.common_relation_count));
			String text = null;
			// With both parts set, the text is the department and the position joined by two
			// spaces. With only one set, that one is shown. With neither, text stays null.
			if (!TextUtils.isEmpty(item.DeptName) && !TextUtils.isEmpty(item.Position)) {
				text = item.DeptName + "  " + item.Position;
			} else {
				if (!TextUtils.isEmpty(item.DeptName)){
					text = item.DeptName;
				}
				
				if (!TextUtils.isEmpty(item.Position)){
					text = item.Position;
				}
			}
			if (!TextUtils.isEmpty(text)) {
				holder.dept.setText(text);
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

}
