/*
 * Lists users in sections keyed by the first character of each sortLetter. A header shows on the
 * first row of each section, and line styles change at section edges. Each row also shows the
 * avatar, the name and a role and department line, and the search key is applied to the name and
 * that line. getView gets section data from getSectionForPosition and getPositionForSection, which
 * scan the list each time. Rows sharing a first character must be adjacent, and addUserList can
 * append more rows later.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyUserAdapter extends BaseAdapter implements SectionIndexer {
	private Context context;
	/**
	 * Only setData replaces this reference, and addUserList appends into whatever list it
	 * currently holds.
	 */
	private List<UserT> userList = new ArrayList<>();
	private String key;

	public CompanyUserAdapter(Context context) {
		this.context = context;
	}

	public void setKey(String key) {this.key = key;}
	/**
	 * Stores the caller's list object itself, so later appends from addUserList also change the
	 * caller's list.
	 */
	public void setData(List<UserT> l) {
		userList = l;
		notifyDataSetChanged();
	}

	/**
	 * A null argument is ignored, with no refresh. Otherwise the rows are appended after the
	 * existing ones and the view is redrawn.
	 */
	public void addUserList(List<UserT> l) {
		if (l != null) {
			userList.addAll(l);
			notifyDataSetChanged();
		}
	}

	public List<UserT> getUserList(){
		return userList;
	}

	public int getCount() {
		return userList == null ? 0 : userList.size();
	}

	@Override
	public UserT getItem(int position) {
		return userList != null && userList.size() > position ? userList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View _view, ViewGroup parent) {
		ViewHolder holder;
		if (_view == null) {
			_view = View.inflate(context, R.layout.item_struct_user, null);
			holder = new ViewHolder(_view);
			_view.setTag(holder);
		} else {
			holder = (ViewHolder) _view.getTag();
		}

		// Used below without a null check, so the position must be in range.
		final UserT u = getItem(position);

		// The section is the char code of the first sortLetter character, for example 'C' gives
		// 67.
		int section = getSectionForPosition(position);

		// Shows the header only on the first row whose sortLetter starts with this character.
		if (position == getPositionForSection(section)) {
			holder.tvGroup.setVisibility(View.VISIBLE);
			holder.tvGroup.setText(u.sortLetter);
		} else {
			holder.tvGroup.setVisibility(View.GONE);
		}

		// The last row gets bottom type 1. The next block picks 1 or 2 for the others by comparing
		// with the following row.
		if(position == userList.size()-1){
			holder.commonItemView.setBottomLineType(1);
		} else {
			holder.commonItemView.setBottomLineType(2);
		}

		// A following row in the same section gives 2 and a different section gives 1. For letters
		// A, B this gives row 0 type 1, and row 1 is the last row.
		if(position < userList.size()-1 && getSectionForPosition(position) == getSectionForPosition(position + 1)) {
			holder.commonItemView.setBottomLineType(2);
		} else if(position < userList.size()-1 && getSectionForPosition(position) != getSectionForPosition(position + 1)) {
			holder.commonItemView.setBottomLineType(1);
		}

		// The section's first row gets top type 1, and every other row gets 0.
		if (position == getPositionForSection(section)) {
			holder.commonItemView.setTopLineType(1);
		} else {
			holder.commonItemView.setTopLineType(0);
		}

		holder.commonItemView.setCircularIconUrl(u.IconUrl,R.mipmap.user_default_icon);
		holder.commonItemView.setLeftTextString(u.UserName);
		//设置角色和部门
		release:{
			String leftSecondText;
			String spaceStr;
			// A missing role or department counts as empty, and the space is added only after a
			// role. When both are missing the second line is hidden.
			String roleStr = (u.RoleName == null ? "" : u.RoleName);
			spaceStr = (TextUtils.isEmpty(roleStr)) ? "" : " ";
			String departStr = (u.DeptName == null ? "" : u.DeptName);
			leftSecondText = roleStr + spaceStr + departStr;

			if(!TextUtils.isEmpty(leftSecondText)) {
				holder.commonItemView.setLeftSecondTextVisible(true);
				holder.commonItemView.setLeftSecondTextString(leftSecondText);
			}else {
				holder.commonItemView.setLeftSecondTextVisible(false);
			}

			SearchViewUtils.changeNameStrColor(holder.commonItemView.tvLeftName, u.UserName, key);
			SearchViewUtils.changeNameStrColor(holder.commonItemView.tvLeftSecondName, leftSecondText, key);
		}

		return _view;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Returns the first matching index, or -1. It walks the whole list on each call.
		for (int i = 0; i < getCount(); i++) {
			if (userList.get(i).sortLetter.charAt(0) == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Gives 0 for a null or empty list, and otherwise reads the position without a range
		// check.
		return userList == null ||  userList.isEmpty() ? 0 : userList.get(position).sortLetter.charAt(0);
	}

	public class ViewHolder {
		@Bind(R.id.item_struct_user_tv_group) TextView tvGroup;
		@Bind(R.id.item_struct_user_common_item_view) CommonItemView commonItemView;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
