/*
 * Lists company users in sections keyed by the first character of each user's sortLetter. A header
 * shows on the first row of a section, and top and bottom lines change at section edges. Each row
 * also shows the avatar, the name, manager and super-user marks, a status label and a combined
 * role and department line, and the search key from setKey is applied to the name and that line.
 * getView gets its section data from getSectionForPosition and getPositionForSection, which scan
 * the list in place. Rows that share a first character must sit next to each other, or only the
 * first of them gets a header.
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

public class CompanyStructUserAdapter extends BaseAdapter implements SectionIndexer {
	private Context context;
	/**
	 * Replaced as a whole by setData. getView reads it by index, so every position it is asked for
	 * must exist in this list.
	 */
	private List<UserT> userList = new ArrayList<UserT>();
	private String key;

	public CompanyStructUserAdapter(Context context) {
		this.context = context;
	}

	public void setKey(String key) {this.key = key;}
	/**
	 * Keeps the caller's list reference without copying it, so getUserList hands back that same
	 * object. Passing null leaves getCount at 0.
	 */
	public void setData(List<UserT> l) {
		userList = l;
		notifyDataSetChanged();
	}

	public List<UserT> getUserList(){
		return userList;
	}

	public int getCount() {
		return userList == null ? 0 : userList.size();
	}

	@Override
	public UserT getItem(int position) {
		// Returns null for a position at or past the end. A negative position reaches List.get.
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
			_view = View.inflate(context, R.layout.item_company_struct_user, null);
			holder = new ViewHolder(_view);
			_view.setTag(holder);
		} else {
			holder = (ViewHolder) _view.getTag();
		}

		// u is dereferenced below without a check, so the position must be inside the list.
		final UserT u = getItem(position);

		// The section number is the char code of the row's first sortLetter character, for example
		// 'B' gives 66.
		int section = getSectionForPosition(position);

		// getPositionForSection returns the first index that has this character, so only that row
		// shows the group header. For letters A, A, B, rows 0 and 2 get headers.
		if (position == getPositionForSection(section)) {
			holder.tvGroup.setVisibility(View.VISIBLE);
			holder.tvGroup.setText(u.sortLetter);
		} else {
			holder.tvGroup.setVisibility(View.GONE);
		}

		// The last row always gets bottom type 1. Every other row gets 2 here, and the check below
		// can change that.
		if(position == userList.size()-1){
			holder.commonItemView.setBottomLineType(1);
		} else {
			holder.commonItemView.setBottomLineType(2);
		}

		// Sets bottom type 2 when the next row is in the same section and 1 when the section
		// changes. For letters A, A, B this gives row 0 type 2, row 1 type 1, and row 2 type 1 as
		// the last row.
		if(position < userList.size()-1 && getSectionForPosition(position) == getSectionForPosition(position + 1)) {
			holder.commonItemView.setBottomLineType(2);
		} else if(position < userList.size()-1 && getSectionForPosition(position) != getSectionForPosition(position + 1)) {
			holder.commonItemView.setBottomLineType(1);
		}

		// The first row of a section gets top type 1, and every other row gets 0.
		if (position == getPositionForSection(section)) {
			holder.commonItemView.setTopLineType(1);
		} else {
			holder.commonItemView.setTopLineType(0);
		}

		holder.commonItemView.setCircularIconUrl(u.IconUrl,R.mipmap.user_default_icon);
		holder.commonItemView.setLeftTextString(u.UserName);
		release:{
			// Rows are recycled, so each mark is turned off explicitly when its flag is not 1.
			// Without that, a previous user's mark would stay visible.
			if(u.Manager == 1){
				holder.commonItemView.setLeftTextMarkVisible(true);
				holder.commonItemView.setLeftTextMarkBg(R.drawable.shape_rect_orange_and_corners);
				holder.commonItemView.setleftTextMarkString(context.getString(R.string.principal));
			}else{
				holder.commonItemView.setLeftTextMarkVisible(false);
			}

			if(u.SuperUser == 1){
				holder.commonItemView.setLeftTextMarkVisible2(true);
				holder.commonItemView.setLeftTextMarkBg2(R.drawable.shape_rect_blue_and_corners);
				holder.commonItemView.setleftTextMarkString2(context.getString(R.string.administrator));
			}else{
				holder.commonItemView.setLeftTextMarkVisible2(false);
			}


			//设置按钮文本
			switch (u.Status){
				// Status 0 and status 2 get fixed labels. Any other value clears the button text
				// so a recycled row shows no old label.
				case 0:
					holder.commonItemView.setRightTextBtnString("未激活");
					break;
				case 2:
					holder.commonItemView.setRightTextBtnString("已锁定");
					break;
				default:
					holder.commonItemView.setRightTextBtnString("");
					break;
			}
			//设置角色和部门
			String leftSecondText = "";
			String spaceStr;
			// Joins role and department with a space only when the role is present. "Sales" and
			// "East" give "Sales East", and a missing role with "East" gives "East".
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

			// Both calls pass the current key, so they must run after the texts above are set.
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
		// Does a linear scan on every call, and getView calls it twice per row. The result is -1
		// when no row starts with that character.
		for (int i = 0; i < getCount(); i++) {
			if (userList.get(i).sortLetter.charAt(0) == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns 0 for a null or empty list and does not check the range of position.
		return userList == null ||  userList.isEmpty() ? 0 : userList.get(position).sortLetter.charAt(0);
	}

	public class ViewHolder {
		@Bind(R.id.item_company_struct_user_tv_group) TextView tvGroup;
		@Bind(R.id.item_company_struct_user_common_item_view) CommonItemView commonItemView;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}



	}
}
