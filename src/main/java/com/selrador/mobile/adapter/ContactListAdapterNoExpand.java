/*
 * Backs a contact list sorted by pinyin, where each row shows a letter header when its first
 * letter differs from the row above, plus name, job-and-department line and avatar. The adapter
 * takes over the ListView's scroll listener so a SyncImageLoader is locked during scrolling and,
 * once scrolling stops, limited to the visible rows and unlocked. getPositionForSection lets a
 * letter index jump to the first row of that letter, and imageLoadListener sets a loaded or
 * default avatar on the row found by tag.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;

import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.custom.SelectSendScopeActivity03Data;
import com.selrador.mobile.utils.SyncImageLoader;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;

import java.util.HashMap;
import java.util.List;

public class ContactListAdapterNoExpand extends SpdBaseAdapter implements SectionIndexer {
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Gated by lock and unlock from the scroll listener and limited to a position range by
	 * loadImage.
	 */
	private SyncImageLoader syncImageLoader;
	private List<SelectSendScopeActivity03Data> list = null;
	private ListView mListView;
	SpdTextView footTv;
	/**
	 * Cleared on each notifyDataSetChanged.
	 */
	private HashMap<Integer, View> cacheView;

	@SuppressLint("UseSparseArrays") 
	public ContactListAdapterNoExpand(Context mContext, List<SelectSendScopeActivity03Data> list,List<SelectSendScopeActivity03Data> save_colleagueList,ListView mListView) {
		mInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		syncImageLoader = new SyncImageLoader();
		this.list = list;
		this.mListView = mListView;
		// Registering here replaces any scroll listener already on the ListView.
		mListView.setOnScrollListener(onScrollListener);
		cacheView = new HashMap<Integer, View>();
	}
	
	public void setList(List<SelectSendScopeActivity03Data> list) {
		this.list = list;
	}
	
	public List<SelectSendScopeActivity03Data> getList() {
		return list;
	}
	
	/**
	 * Called when scrolling goes idle; it passes the visible positions to the loader as its limit
	 * and then unlocks it.
	 */
	public void loadImage() {
		int start = mListView.getFirstVisiblePosition();
		int end = mListView.getLastVisiblePosition();
		// Clamps the range to real rows, e.g. with 10 rows and last visible position 12 the end
		// becomes 9.
		if (end >= this.getCount()) {
			end = this.getCount() - 1;
		}
		syncImageLoader.setLoadLimit(start, end);
		syncImageLoader.unlock();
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

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				holder = new Holder();
				convertView = mInflater.inflate(R.layout.contacts_list_adapter_no_expand, null);
				holder.groupName = (SpdTextView) convertView.findViewById(R.id.groupName);
				holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
				holder.tv_name = (SpdTextView) convertView.findViewById(R.id.tv_name);
				holder.tv_path = (SpdTextView) convertView.findViewById(R.id.tv_path);
				holder.relative_person = (RelativeLayout) convertView.findViewById(R.id.relative_person);
				convertView.setTag(holder);
			} else {
				holder = (Holder)convertView.getTag();
			}
			
			// The data row is read after the holder is ready; both branches above fill the holder.
			SelectSendScopeActivity03Data t_OUSI = list.get(position);
			
			// 根据position获取分类的首字母
			String catalog = "";
			if (!TextUtils.isEmpty(t_OUSI.getPinYinName())) {
				catalog = t_OUSI.getPinYinName().substring(0, 1);
			}
			
			// The first row always shows its letter; later rows show it only when it differs from
			// the previous row, e.g. Li, Liu, Ma show L, nothing, M.
			if (position == 0) {
				holder.groupName.setVisibility(View.VISIBLE);
				holder.groupName.setText(catalog);
			} else {
				String lastCatalog = "";
				if (!TextUtils.isEmpty(list.get(position - 1).getPinYinName())) {
					lastCatalog = list.get(position - 1).getPinYinName().substring(0, 1);
				}
				// Rows with no pinyin compare as empty text, so two such rows in a row share one
				// hidden header.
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
			
			// Job position and path are joined with a comma, e.g. Lead and IT give Lead,IT;
			// otherwise only the path shows.
			if (!TextUtils.isEmpty(p)) {
				showContent = p + "," + deptName;
			}else {
				showContent = deptName;
			}
			UtilTool.showView(holder.tv_path);
			holder.tv_path.setText(showContent);
			
			// The default avatar is set as background first so a recycled row does not show the
			// previous person while the image loads.
			holder.iv_img.setBackgroundResource(R.drawable.default_avatar);
			UserImage.getUserImage(holder.iv_img, t_OUSI.getUserSign());
		return convertView;
	}
	
	class Holder{
		SpdTextView groupName;
		ImageView iv_img;
		SpdTextView tv_name;
		SpdTextView tv_path;
		RelativeLayout relative_person;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public int getPositionForSection(int section) {
		// Section is matched against the first pinyin char, for example 'B' (66). Rows with no
		// pinyin are skipped.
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
		// -1 means no row starts with that section char.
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
	
	/**
	 * Touch and fling scrolling lock the loader; idle runs loadImage, so images load only for rows
	 * left on screen.
	 */
	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				syncImageLoader.lock();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				loadImage();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				syncImageLoader.lock();
				break;
			default:
				break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};
	
	/**
	 * Callbacks carry a key t; the row view is looked up in the ListView by that tag.
	 */
	SyncImageLoader.OnImageLoadListener imageLoadListener = new SyncImageLoader.OnImageLoadListener() {

		@Override
		public void onImageLoad(Integer t, Drawable drawable) {
			ImageView iv = null;
			try {
				// A null result means no row currently carries that tag, and nothing is changed.
				View view = mListView.findViewWithTag(t);
				if (view != null) {
					iv = (ImageView) view.findViewById(R.id.iv_img);
					if (drawable != null) {
						iv.setBackgroundDrawable(drawable);
					} else {
						iv.setBackgroundResource(R.drawable.default_avatar);
					}
				}
			} catch (Throwable e) {
				// If the lookup or drawing fails after the image view is found, the default avatar
				// is set instead.
				e.printStackTrace();
				if(iv != null){
					iv.setBackgroundResource(R.drawable.default_avatar);
				}
			}
		}

		@Override
		public void onError(Integer t) {
			// A failed load always falls back to the default avatar on the matching row.
			ImageView iv = null;
			try {
				View view = mListView.findViewWithTag(t);
				if(view != null){
					iv = (ImageView) view.findViewById(R.id.iv_img);
					iv.setBackgroundResource(R.drawable.default_avatar);
				}
			} catch (Throwable e) {
				e.printStackTrace();
				if(iv != null){
					iv.setBackgroundResource(R.drawable.default_avatar);
				}
			}
		}
		
	};
	
	@Override
	public void notifyDataSetChanged() {
		// Clears the cache before the base class tells observers to redraw.
		cacheView.clear();
		super.notifyDataSetChanged();
	}
}
