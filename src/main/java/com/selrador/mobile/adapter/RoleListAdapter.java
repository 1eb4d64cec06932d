/*
 * Lists roles, showing each role's name and the number of T_OPRU rows whose RoleID matches,
 * counted through DbfEngine each time a row is bound. setRoleList only swaps the list, so the
 * caller triggers the refresh.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.table.T_OPRU;

import java.util.List;

public class RoleListAdapter extends SpdBaseAdapter{

	private List<T_OPRE> role_list;
	private Context context;
	
	public RoleListAdapter(Context ctx){
		
		context = ctx;
	}
	
	@Override
	public int getCount() {
		return role_list == null ? 0 : role_list.size();
	}

	/**
	 * No item and id 0 are reported, so callers that need a role read it from the list they passed
	 * in.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView == null){
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.role_list_item, null);
			holder.role_name = (SpdTextView)convertView.findViewById(R.id.role_name);
			holder.role_count = (SpdTextView)convertView.findViewById(R.id.role_count);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		T_OPRE role = role_list.get(position);
		if(role.RoleName != null){
			holder.role_name.setText(role.RoleName);
		}
		// The count query runs on every bind, with RoleID passed as a bound parameter rather than
		// joined into the SQL text.
		int count = DbfEngine.getInstance().queryCount(T_OPRU.class, "select * from T_OPRU where RoleID = ? ", new String[]{String.valueOf(role.RoleID)});
		holder.role_count.setText(String.valueOf(count));
		return convertView;
	}
	
	
	/**
	 * Stores the list by reference without notifying; a null list makes getCount return 0.
	 */
	public void setRoleList(List<T_OPRE> list){
		role_list = list;
	}
	
	class Holder{
		SpdTextView role_name;
		SpdTextView role_count;
	}

}
