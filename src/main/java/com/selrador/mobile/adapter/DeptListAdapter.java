/*
 * Shows a list of strings, one per row, in dept_role_list_item, reusing recycled rows through a
 * Holder tag.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.List;

public class DeptListAdapter extends SpdBaseAdapter {

	private Context context;
	private List<String> list_t_ocdp;

	public DeptListAdapter(Context mContext) {
		this.context = mContext;
	}

	@Override
	public int getCount() {
		// The count stays 0 until setDeptPath supplies a list.
		return list_t_ocdp == null ? 0 : list_t_ocdp.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.dept_role_list_item, null);
			holder.contact_group_text = (SpdTextView) convertView.findViewById(R.id.contact_group_text);
			holder.contact_group_member_count = (SpdTextView) convertView
					.findViewById(R.id.contact_group_member_count);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		String ocdp = list_t_ocdp.get(position);
		holder.contact_group_text.setText(ocdp);
		return convertView;
	}

	class Holder {
		SpdTextView contact_group_text, contact_group_member_count;
	}

	public void setDeptPath(List<String> list_t_ocdp) {
		// Stores the list by reference without notifying, so the caller must call
		// notifyDataSetChanged for the rows to change.
		this.list_t_ocdp = list_t_ocdp;
	}
}
