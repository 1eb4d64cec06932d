/*
 * Backs a colleague picker list sorted by pinyin: each row shows a letter header when its first
 * pinyin letter differs from the row above, a name, a job-and-department line, an avatar and a
 * checkbox that can be hidden. Checkbox state lives in a static map from row position to Boolean,
 * which initDate rebuilds from save_colleagueList when the list is set and on every
 * notifyDataSetChanged, matching rows to saved entries by name. getView only reads that map, and
 * getPositionForSection lets a letter index jump to the first row starting with that letter.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.TabBarActivity;
import com.selrador.mobile.custom.SelectSendScopeActivity03Data;
import com.selrador.mobile.utils.UtilTool;

import java.util.HashMap;
import java.util.List;

public class ColleagueAdapter05 extends SpdBaseAdapter implements SectionIndexer {
	private LayoutInflater mInflater;
	private Context mContext;
	private List<SelectSendScopeActivity03Data> list = null;
	/**
	 * Static, so every instance shares one map, and each constructor call replaces it; keys are
	 * row positions into list.
	 */
	private static HashMap<Integer, Boolean> isSelected;
	
	/**
	 * Entries already chosen; a row counts as selected when its name equals a name in this list.
	 */
	private List<SelectSendScopeActivity03Data> save_colleagueList;
	public int start_index;
	public int end_index;
	
	public boolean isInit = false;
	
	DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new UtilTool.AnimateFirstDisplayListener();
	
	/**
	 * True shows the checkbox on every row, false hides it.
	 */
	private boolean b;
	
	@SuppressLint("UseSparseArrays") 
	public ColleagueAdapter05(Context mContext, List<SelectSendScopeActivity03Data> list,List<SelectSendScopeActivity03Data> save_colleagueList,boolean b) {
		mInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		this.list = list;
		this.save_colleagueList = save_colleagueList;
		this.b = b;
		//初始化checkbox状态
		ColleagueAdapter05.isSelected = new HashMap<Integer, Boolean>();
		options = UtilTool.getImageloaderOptions();
		if (options == null) {
			UtilTool.initImageLoaderForHeader();
		}
		initDate();
	}
	
	
	/**
	 * Resets the selection map for the new rows but does not refresh the view; call
	 * notifyDataSetChanged for that.
	 */
	public void setList(List<SelectSendScopeActivity03Data> list) {
		this.list = list;
		initDate();
	}

	/**
	 * 根据save_colleagueList来判断哪些人被选中.并放入isSelected
	 */
	private void initDate(){
		// With saved entries, every row gets true or false by a name match, for example rows Ann
		// and Bo with Bo saved give {0: false, 1: true}. With no saved entries every row is set
		// false, and if both lists are empty the map is left as it was.
		if(save_colleagueList != null && ! save_colleagueList.isEmpty()){
			for (int i = 0; i < list.size(); i++) {
				boolean isFind = false;
				String userName = list.get(i).getName();
				for (SelectSendScopeActivity03Data t : save_colleagueList) {
					if (t.getName().equals(userName)) {
						isFind = true;
						break;
					}
				}
				if(isFind == false){
					getIsSelected().put(i, false);
				}
				else {
					getIsSelected().put(i, true);
				}
			}
		}
		else if(list != null && ! list.isEmpty()){
			for (int i = 0; i < list.size(); i++) {
					getIsSelected().put(i, false);
			}
		}
	}
	
	/**
	 * Gives callers direct, shared access to the selection map.
	 */
	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void notifyDataSetChanged() {
		// Rebuilds the map before redrawing, so any selection written to the map from outside is
		// overwritten from save_colleagueList on each refresh.
		initDate();
		super.notifyDataSetChanged();
	}
	
	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ColleagueAdapter05Holder holder = null;
		SelectSendScopeActivity03Data t_OUSI = list.get(position);
		
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.colleague_adapter05, null);
			holder = new ColleagueAdapter05Holder();
			holder.groupName = (TextView) convertView.findViewById(R.id.groupName);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_path = (TextView) convertView.findViewById(R.id.tv_path);
			holder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select_05);
			holder.rlCheckBox = (RelativeLayout) convertView.findViewById(R.id.rlCheckBox);
			convertView.setTag(holder);
		} else {
			holder = (ColleagueAdapter05Holder)convertView.getTag();
		}
		
		// The field b decides visibility here; the local b declared below is only the checked
		// state.
		if (b) {
			holder.cb_select.setVisibility(View.VISIBLE);
		}else {
			holder.cb_select.setVisibility(View.GONE);
		}
		
		//根据isSelected来设置checkbox的选中状况
		if (!isSelected.isEmpty()) {
			// A position with no entry reads as unchecked, since only Boolean.TRUE counts.
			boolean b = Boolean.TRUE.equals(isSelected.get(position));
			holder.cb_select.setChecked(b);
		}
		
		
		// 根据position获取分类的首字母
		String catalog = "";
		if (!TextUtils.isEmpty(t_OUSI.getPinYinName())) {
			catalog = t_OUSI.getPinYinName().substring(0, 1);
		}
		
		// The first row always shows its letter; later rows show it only when it changes, e.g.
		// Bai, Bo, Chen show B, nothing, C.
		if (position == 0) {
			holder.groupName.setVisibility(View.VISIBLE);
			holder.groupName.setText(catalog);
		} else {
			String lastCatalog = "";
			if (!TextUtils.isEmpty(list.get(position - 1).getPinYinName())) {
				lastCatalog = list.get(position - 1).getPinYinName().substring(0, 1);
			}
			if (catalog.equals(lastCatalog)) {
				holder.groupName.setVisibility(View.GONE);
			} else {
				holder.groupName.setVisibility(View.VISIBLE);
				holder.groupName.setText(catalog);
			}
		}
		
		holder.tv_name.setText(t_OUSI.getName());
		
		String p = t_OUSI.getPosition();
		String deptName = t_OUSI.getPath();
		String showContent = "";
		
		// Joins job position and department path, e.g. Manager and Sales give Manager,Sales; with
		// no position only the path is shown.
		if (!TextUtils.isEmpty(p)) {
			showContent = p + "," + deptName;
		}else {
			showContent = deptName;
		}
		UtilTool.showView(holder.tv_path);
		holder.tv_path.setText(showContent);
		
		// Loads the avatar from the URL built from the user sign with the adapter's display
		// options.
		TabBarActivity.mImageLoader.displayImage(UtilTool.getImageUrl(t_OUSI.getUserSign()), holder.iv_img, options, animateFirstListener);
		return convertView;
	}
	
	public class ColleagueAdapter05Holder {
		public TextView groupName;
		public ImageView iv_img;
		public TextView tv_name;
		public TextView tv_path;
		public CheckBox cb_select;
		RelativeLayout rlCheckBox;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public int getPositionForSection(int section) {
		// Compares the first pinyin char with the section code, so the match is case-sensitive;
		// rows with no pinyin are skipped.
		for (int i = 0; i < list.size(); i++) {
			String l = "";
			if (!TextUtils.isEmpty(list.get(i).getPinYinName())) {
				l = list.get(i).getPinYinName().substring(0, 1);
			}
			if (TextUtils.isEmpty(l)) {
				continue;
			}
			char firstChar = l.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		// -1 means no row starts with that letter.
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
