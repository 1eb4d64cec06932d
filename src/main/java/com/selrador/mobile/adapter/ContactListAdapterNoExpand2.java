/*
 * Shows a flat contact list with one cached row per person and a sticky header for each run of
 * rows that share the first letter of the pinyin name. The constructor and setList derive two
 * arrays from the list, holding each row's first character as a code and as a character, and the
 * section and header methods read them by row index. Rows are inflated once and kept in cacheView
 * until notifyDataSetChanged clears it. A scroll listener pauses syncImageLoader during touch
 * scrolling and flinging, and when scrolling stops it limits the loader to the visible rows and
 * resumes it.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selrador.mobile.ChatActivity2;
import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.custom.SelectSendScopeActivity03Data;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.utils.SyncImageLoader;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ContactListAdapterNoExpand2 extends SpdBaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
	/**
	 * Every entry needs a non-empty pinyin name, because getSectionIndices, getSectionLetters and
	 * getHeaderView read its first character without a check.
	 */
	private List<SelectSendScopeActivity03Data> mDeptList;
	private LayoutInflater mInflater;
	private SyncImageLoader syncImageLoader;
	private ListView mListView;
	private Context mContext;
	/**
	 * Holds the character code of each row's first pinyin letter, index-aligned with mDeptList, so
	 * a row's header id and its section both come from this array.
	 */
	private Integer[] mSectionIndices;
	private Character[] mSectionLetters;
	// 缓存
	private HashMap<Integer, View> cacheView = null;

	@SuppressLint("UseSparseArrays")
	public ContactListAdapterNoExpand2(Context context, List<SelectSendScopeActivity03Data> list3,
			List<SelectSendScopeActivity03Data> list, ListView listView) {
		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.syncImageLoader = new SyncImageLoader();

		this.mDeptList = list3;
		mListView = listView;
		mListView.setOnScrollListener(onScrollListener);
		cacheView = new HashMap<Integer, View>();

		// mSectionLetters is sized from mSectionIndices.length, so the indices must be computed
		// first.
		mSectionIndices = getSectionIndices();
		mSectionLetters = getSectionLetters();
	}

	private Integer[] getSectionIndices() {
		ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
		for (int i = 0; i < mDeptList.size(); i++) {
			// charAt(0) throws StringIndexOutOfBoundsException for an empty pinyin name; for
			// "wang" the stored value is 119, the code of 'w'.
			sectionIndices.add((int) mDeptList.get(i).getPinYinName().charAt(0));
		}
		Integer[] sections = new Integer[sectionIndices.size()];
		for (int i = 0; i < sectionIndices.size(); i++) {
			sections[i] = sectionIndices.get(i);
		}
		return sections;
	}

	private Character[] getSectionLetters() {
		Character[] letters = new Character[mSectionIndices.length];
		for (int i = 0; i < mSectionIndices.length; i++) {
			letters[i] = mDeptList.get(i).getPinYinName().charAt(0);
		}
		return letters;
	}

	/**
	 * Swaps the list and rebuilds mSectionIndices and mSectionLetters from it, but does not clear
	 * the row cache.
	 */
	public void setList(List<SelectSendScopeActivity03Data> list2) {
		mDeptList = list2;
		mSectionIndices = getSectionIndices();
		mSectionLetters = getSectionLetters();
	}

	public void loadImage() {
		int start = mListView.getFirstVisiblePosition();
		int end = mListView.getLastVisiblePosition();
		// Clamps end to the last row so the loader's range stays inside mDeptList, e.g. a last
		// visible position of 20 with 18 rows gives 17.
		if (end >= getCount()) {
			end = getCount() - 1;
		}

		syncImageLoader.setLoadLimit(start, end);
		// The limit is set before unlocking, so loading resumes already restricted to the visible
		// rows.
		syncImageLoader.unlock();
	}

	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Touch scrolling and flinging lock the loader so no images load mid-scroll; only the
			// idle state calls loadImage to unlock it again.
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				loadImage();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				syncImageLoader.lock();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				syncImageLoader.lock();
				break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};

	SyncImageLoader.OnImageLoadListener imageLoadListener = new SyncImageLoader.OnImageLoadListener() {

		@Override
		public void onImageLoad(Integer t, Drawable drawable) {
			ImageView iv = null;
			try {
				// getView tags each row with its Integer position, so t is looked up as a row
				// position; a row that is off screen or not yet built gives null and is skipped.
				View view = mListView.findViewWithTag(t);
				if (view != null) {
					iv = (ImageView) view.findViewById(R.id.iv_img);
					if (drawable != null)
						iv.setBackgroundDrawable(drawable);
					else {
						iv.setBackgroundResource(R.drawable.default_avatar);
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
				// Falls back to the default avatar only if the ImageView had been found before the
				// failure.
				if (iv != null)
					iv.setBackgroundResource(R.drawable.default_avatar);
			}
		}

		@Override
		public void onError(Integer t) {
			ImageView iv = null;
			try {
				View view = mListView.findViewWithTag(t);
				if (view != null) {
					iv = (ImageView) view.findViewById(R.id.iv_img);
					iv.setBackgroundResource(R.drawable.default_avatar);
				}
			} catch (Throwable e) {
				e.printStackTrace();
				if (iv != null)
					iv.setBackgroundResource(R.drawable.default_avatar);
			}
		}
	};

	@Override
	public int getCount() {
		return mDeptList == null ? 0 : mDeptList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDeptList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored: each position gets its own inflated row, built once and returned
		// from cacheView on every later call until notifyDataSetChanged clears it.
		View view = cacheView.get(position);
		if (view == null) {
			view = mInflater.inflate(R.layout.contacts_list_adapter_no_expand, null);
			final SelectSendScopeActivity03Data t_OUSI = mDeptList.get(position);
			// This Integer position tag is what findViewWithTag in imageLoadListener matches.
			view.setTag(position);
			SpdTextView groupName = (SpdTextView) view.findViewById(R.id.groupName);
			ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
			SpdTextView tv_name = (SpdTextView) view.findViewById(R.id.tv_name);
			SpdTextView tv_path = (SpdTextView) view.findViewById(R.id.tv_path);

			// catalog is the first letter of the pinyin name, or empty when there is none.
			String catalog = "";
			if (!TextUtils.isEmpty(t_OUSI.getPinYinName())) {
				catalog = t_OUSI.getPinYinName().substring(0, 1);
			}
			if (position == 0) {// 同事组
				groupName.setVisibility(View.VISIBLE);
				groupName.setText(catalog);
			} else {
				String lastCatalog = "";
				if (!TextUtils.isEmpty(mDeptList.get(position - 1).getPinYinName())) {
					lastCatalog = mDeptList.get(position - 1).getPinYinName().substring(0, 1);
				}
				// Later rows compare their letter with the previous row's, but groupName stays
				// GONE whether or not the letters match, so only row 0 shows it.
				if (catalog.equals(lastCatalog)) {// 和上一个hash值相同就隐藏定位bar
					groupName.setVisibility(View.GONE);
				} else {// 不相同说明是新的组别，设置新的首字母
					groupName.setVisibility(View.GONE);
					groupName.setText(catalog);
				}
			}
			tv_name.setText(t_OUSI.getName());

			// 拼接组织结构与职位路径
			String showContent = "";
			String p = t_OUSI.getPosition();
			String deptName = t_OUSI.getPath();
			// With a position the text is "position,path", e.g. "Manager" and "Sales" give
			// "Manager,Sales"; without one it is just the path.
			if (!TextUtils.isEmpty(p)) {
				showContent = p + "," + deptName;
			} else {
				showContent = deptName;
			}
			UtilTool.showView(tv_path);
			tv_path.setText(showContent);

			iv_img.setBackgroundResource(R.drawable.default_avatar);
			UserImage.getUserImage(iv_img, t_OUSI.getUserSign());

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping opens ChatActivity2 with the row's user sign as USER_SIGN, except
					// when that sign is Company.getInstance().userSign.
					if (t_OUSI.getUserSign() != Company.getInstance().userSign) {
						Intent intent = new Intent(mContext, ChatActivity2.class);
						intent.putExtra("USER_SIGN", t_OUSI.getUserSign());
						mContext.startActivity(intent);
					}
				}
			});
			// The last row also gets a footer line with the total count, appended to the row's
			// root, which must therefore be a LinearLayout; with 12 rows it reads 共12位同事. Because
			// the row is cached, the footer is added once each time that row is built.
			if (position == mDeptList.size() - 1) {
				SpdTextView tv = new SpdTextView(mContext);
				tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				tv.setText("共" + mDeptList.size() + "位同事");
				tv.setGravity(Gravity.CENTER);
				tv.setTextColor(Color.BLACK);
				tv.setTextSize(18);
				tv.setPadding(0, 0, 0, UtilTool.dip2px(mContext, 5));
				((LinearLayout) view).addView(tv);
			}
			// 加入缓存
			cacheView.put(position, view);
		}
		return view;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public int getPositionForSection(int section) {
		int position;
		// An empty list has no sections, so the scroller goes to position 0.
		if (mSectionIndices.length == 0) {
			return 0;
		}
		// Each row is its own section, so the clamped section is also the position, e.g. section 9
		// with 5 rows gives 4 and section -2 gives 0.
		if (section >= mSectionIndices.length) {
			section = mSectionIndices.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		position = section;
		return position;
	}

	/**
	 * Each row is its own section, so a position maps to the section with the same index, and
	 * positions past the end map to the last section.
	 */
	@Override
	public int getSectionForPosition(int position) {
		// Returns i - 1 for the first index greater than position, so a negative position returns
		// -1, and an empty list also returns -1.
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < i) {
				return i - 1;
			}
		}
		return mSectionIndices.length - 1;
	}

	@Override
	public Object[] getSections() {
		return mSectionIndices;
	}

	// 清空缓存
	@Override
	public void notifyDataSetChanged() {
		// Clearing first makes the following getView calls inflate fresh rows from the current
		// mDeptList, e.g. after setList.
		cacheView.clear();
		super.notifyDataSetChanged();
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		// Unlike item rows, header rows reuse convertView and keep their TextView in a
		// HeaderViewHolder tag.
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mInflater.inflate(R.layout.header, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		CharSequence headerChar = mDeptList.get(position).getPinYinName().subSequence(0, 1);
		holder.text.setText(headerChar);

		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Consecutive rows with the same initial share one header id and so one sticky header,
		// e.g. "li" and "liu" both give 108, the code of 'l'.
		return mSectionIndices[position];
	}

	class HeaderViewHolder {
		TextView text;
	}

	public int getPositionForSectionFromLetter(char letter) {
		// Returns the first row whose initial's code equals letter, which is the first row under
		// that letter's header.
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (letter == mSectionIndices[i]) {
				return i;
			}
		}
		int section = Arrays.binarySearch(mSectionIndices, letter);
		// Not an exact match
		if (section == -1) {
			section = 0;
		}
		return section;
	}
}
