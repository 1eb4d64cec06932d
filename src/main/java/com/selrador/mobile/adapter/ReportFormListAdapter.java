/*
 * Feeds a sticky-header list of a yearly visit report: one row per user, grouped under a header
 * showing that user's year. setItems flattens every YearItem's users into userItems and records
 * each row's year in mSectionIndices, so one position indexes both. Each row holds four order-type
 * lines of twelve monthly counts plus a total line, filtered by showItem, and finished rows are
 * cached by position until notifyDataSetChanged. Every row and header scroll view reports to the
 * shared handler, which scrolls all of them to one x offset so the month columns stay aligned.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.DataItem;
import com.selrador.mobile.bean.others.UserItem;
import com.selrador.mobile.http.HttpParse.VisitYearReportResult.YearItem;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.widget.MyHorizontalScrollView;
import com.selrador.mobile.widget.spdwidget.NoLineClickSpan;
import com.selrador.mobile.widget.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 拜访年报的adapter
 * 
 * */
public class ReportFormListAdapter extends SpdBaseAdapter implements
		StickyListHeadersAdapter, SectionIndexer {
	class ViewHolder {
		TextView text;
	}

	class HeaderViewHolder {
		TextView text;
	}

	private final Context mContext;

	private LayoutInflater mInflater;
	private List<YearItem> items;
	private List<UserItem> userItems;
	/**
	 * Year of each row by position, one entry per user; it also serves as header ids and as the
	 * section array.
	 */
	private Integer[] mSectionIndices;
	private HashMap<Integer, HashMap<Integer, View>> horizontalMaps; // 保存图表滚动view；
	/**
	 * Per row position, line index mapped to that line's scroll view; the handler walks all of
	 * these.
	 */
	private HashMap<Integer, HashMap<Integer, MyHorizontalScrollView>> horizonViews; // 保存图表滚动view；
	/**
	 * Grows by one each time a new header view is inflated.
	 */
	List<MyHorizontalScrollView> headerHorizons; // 保存头部的滚动view
	/**
	 * Read by line index 0 to 4 in getView, so the array needs at least five entries.
	 */
	public String[] titles;
	/**
	 * Indexes 0 to 3 match the four type lines; while null, getView applies no visibility, and
	 * thisLineShow then replaces it with four trues.
	 */
	private boolean[] showItem; // 记录设置的那几个需要显示
	private Resources res;
	/**
	 * Finished row views keyed by position; getView returns these instead of using convertView.
	 */
	private HashMap<Integer, View> cacheView;
	private String cardCode;

	public boolean[] getShowItem() {
		return showItem;
	}

	/**
	 * The row cache is cleared through notifyDataSetChanged, so every row is rebuilt with the new
	 * visibility.
	 */
	public void setShowItem(boolean[] showItem) {
		this.showItem = showItem;
		notifyDataSetChanged();
	}

	/**
	 * Messages carry an x offset as an Integer in msg.obj; the callback applies it to every
	 * registered row line and header. The Handler uses the looper of the thread that builds the
	 * adapter.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			LogUtils.E("klog", msg.obj + "movex");
			for (int key : horizonViews.keySet()) {
				HashMap<Integer, MyHorizontalScrollView> keyhash = horizonViews
						.get(key);
				for (int key1 : keyhash.keySet()) {
					MyHorizontalScrollView now = keyhash.get(key1);
					now.setScrollX((Integer) msg.obj);
				}
			}

			for (MyHorizontalScrollView myHorizontalScrollView : headerHorizons) {
				myHorizontalScrollView.setScrollX((Integer) msg.obj);
			}
			// Returning false lets the Handler's own handleMessage run as well.
			return false;
		}
	});

	public List<YearItem> getItems() {
		return items;
	}

	/**
	 * Rebuilds the row arrays at once but does not notify the list; cached rows stay until
	 * notifyDataSetChanged runs.
	 */
	public void setItems(List<YearItem> items) {
		this.items = items;
		mSectionIndices = getSectionIndices();
	}

	public ReportFormListAdapter(Context context, String cardCode) {
		super();
		this.mContext = context;
		res = mContext.getResources();
		this.titles = res.getStringArray(R.array.report_names_array);
		this.mInflater = LayoutInflater.from(context);
		this.horizontalMaps = new HashMap<Integer, HashMap<Integer, View>>();
		this.horizonViews = new HashMap<Integer, HashMap<Integer, MyHorizontalScrollView>>();
		this.headerHorizons = new ArrayList<MyHorizontalScrollView>();
		this.cacheView = new HashMap<Integer, View>();
		this.cardCode = cardCode;
	}

	/**
	 * For a year with three users, the year is added three times and the three users appended, so
	 * sections[k] is the year of userItems.get(k). Also replaces userItems; items must be set
	 * first.
	 */
	private Integer[] getSectionIndices() {
		ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
		userItems = new ArrayList<UserItem>();
		for (int i = 0; i < items.size(); i++) {
			YearItem item = items.get(i);
			for (int j = 0; j < item.getUserItems().size(); j++) {
				sectionIndices.add(Integer.valueOf(item.getYear()));
			}
			userItems.addAll(item.getUserItems());
		}
		Integer[] sections = new Integer[sectionIndices.size()];
		for (int i = 0; i < sectionIndices.size(); i++) {
			sections[i] = sectionIndices.get(i);
		}
		return sections;
	}

	@Override
	public int getCount() {
		return mSectionIndices == null ? 0 : mSectionIndices.length;
	}

	@Override
	public Object getItem(int position) {
		return userItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds a row once per position and then returns the cached view. Each line's scroll view is
	 * stored in horizonViews under this position so the handler can scroll it.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View cacahe = cacheView.get(position);
		if (cacahe == null) {
			UserItem userItem = userItems.get(position);
			ViewHolder holder = new ViewHolder();
			cacahe = mInflater.inflate(R.layout.report_form_list_item_layout,
					null);
			LinearLayout contentLinear = (LinearLayout) cacahe;
			holder.text = (TextView) cacahe.findViewById(R.id.text);
			holder.text.setText(userItem.getUserName());
			cacahe.setTag(holder);
			HashMap<Integer, View> viewMaps = new HashMap<Integer, View>(); // 保存当前需要显示的几个view
			HashMap<Integer, MyHorizontalScrollView> horizotions = new HashMap<Integer, MyHorizontalScrollView>(); // 保存当前所有的组件中的滚动控件
			int showCount = 0; // 记录需要显示的行数
			for (int i = 0; i < 5; i++) {
				View itemView = mInflater.inflate(
						R.layout.report_form_list_item_line, null);
				for (int j = 0; j < userItem.getDataItems().size(); j++) {
					DataItem dataItem = userItem.getDataItems().get(j);
					int orderType = dataItem.getOrderType();
					// Only the first matching DataItem fills a line; a line with no match keeps
					// the layout's default month text.
					if (isTypeTrue(i, orderType)) {
						fillViewData(itemView, dataItem,
								mSectionIndices[position],
								userItem.getUserSign());
						break;
					}
				}

				// With showItem null or shorter than the line index, visibility stays as inflated
				// and the line is not counted.
				if (showItem != null && i < showItem.length) {
					if (showItem[i]) {
						showCount++;
						itemView.setVisibility(View.VISIBLE);
					} else {
						itemView.setVisibility(View.GONE);
					}
				}

				TextView title = (TextView) itemView.findViewById(R.id.title);
				if (i == 4) {
					fillCollectData(itemView, userItem);

					title.setTextColor(Color.BLACK);

					if (showCount == 1) {
						itemView.setVisibility(View.GONE);
					}
				}

				MyHorizontalScrollView scrollView = (MyHorizontalScrollView) itemView
						.findViewById(R.id.scrollView);
				horizotions.put(i, scrollView);
				scrollView.setHandler(handler);
				title.setText(titles[i]);
				viewMaps.put(i, itemView);
				contentLinear.addView(itemView);
			}
			// Replaces earlier entries for this position when a row is rebuilt after the cache was
			// cleared.
			this.horizontalMaps.put(position, viewMaps);
			this.horizonViews.put(position, horizotions);
			cacheView.put(position, cacahe);
		}
		return cacahe;
	}

	/**
	 * 填充总数
	 * 
	 * */
	private void fillCollectData(View itemView, UserItem userItem) {
		TextView month1 = (TextView) itemView.findViewById(R.id.month1);
		TextView month2 = (TextView) itemView.findViewById(R.id.month2);
		TextView month3 = (TextView) itemView.findViewById(R.id.month3);
		TextView month4 = (TextView) itemView.findViewById(R.id.month4);
		TextView month5 = (TextView) itemView.findViewById(R.id.month5);
		TextView month6 = (TextView) itemView.findViewById(R.id.month6);
		TextView month7 = (TextView) itemView.findViewById(R.id.month7);
		TextView month8 = (TextView) itemView.findViewById(R.id.month8);
		TextView month9 = (TextView) itemView.findViewById(R.id.month9);
		TextView month10 = (TextView) itemView.findViewById(R.id.month10);
		TextView month11 = (TextView) itemView.findViewById(R.id.month11);
		TextView month12 = (TextView) itemView.findViewById(R.id.month12);
		ArrayList<TextView> tvs = new ArrayList<TextView>();
		tvs.add(month1);
		tvs.add(month2);
		tvs.add(month3);
		tvs.add(month4);
		tvs.add(month5);
		tvs.add(month6);
		tvs.add(month7);
		tvs.add(month8);
		tvs.add(month9);
		tvs.add(month10);
		tvs.add(month11);
		tvs.add(month12);
		// Sums the monthly counts of every DataItem whose type is shown: January counts 2 and 3
		// give 5. Each summed item needs at least twelve counts.
		int[] monthCount = new int[12];
		for (int i = 0; i < userItem.getDataItems().size(); i++) {
			DataItem dataItem = userItem.getDataItems().get(i);
			if (thisLineShow(dataItem.getOrderType())) {
				for (int j = 0; j < 12; j++) {
					monthCount[j] = monthCount[j]
							+ dataItem.getMonthCount().get(j);
				}
			}
		}
		for (int i = 0; i < monthCount.length; i++) {
			tvs.get(i).setText(String.valueOf(monthCount[i]));
			tvs.get(i).setTextColor(Color.BLACK);
		}
	}

	/**
	 * 返回当前的行是不是显示的
	 * 
	 * */
	private boolean thisLineShow(int orderType) {
		if (showItem == null) {
			showItem = new boolean[] { true, true, true, true };
		}
		// Same type-to-index mapping as isTypeTrue; any other order type never counts toward the
		// total.
		if ((orderType == 28005 && showItem[0])
				|| (orderType == 12 && showItem[1])
				|| (orderType == 15 && showItem[2])
				|| (orderType == 6 && showItem[3])) {
			return true;
		}
		return false;
	}

	/**
	 * Writes one DataItem's counts into the month cells in order; each cell above zero opens the
	 * visit report for that month, the row's year, the user, the order type and cardCode. More
	 * than twelve counts run past the cell list.
	 */
	private void fillViewData(View itemView, DataItem dataItem,
			final Integer year, final int userSign) {
		TextView month1 = (TextView) itemView.findViewById(R.id.month1);
		TextView month2 = (TextView) itemView.findViewById(R.id.month2);
		TextView month3 = (TextView) itemView.findViewById(R.id.month3);
		TextView month4 = (TextView) itemView.findViewById(R.id.month4);
		TextView month5 = (TextView) itemView.findViewById(R.id.month5);
		TextView month6 = (TextView) itemView.findViewById(R.id.month6);
		TextView month7 = (TextView) itemView.findViewById(R.id.month7);
		TextView month8 = (TextView) itemView.findViewById(R.id.month8);
		TextView month9 = (TextView) itemView.findViewById(R.id.month9);
		TextView month10 = (TextView) itemView.findViewById(R.id.month10);
		TextView month11 = (TextView) itemView.findViewById(R.id.month11);
		TextView month12 = (TextView) itemView.findViewById(R.id.month12);
		ArrayList<TextView> tvs = new ArrayList<TextView>();
		tvs.add(month1);
		tvs.add(month2);
		tvs.add(month3);
		tvs.add(month4);
		tvs.add(month5);
		tvs.add(month6);
		tvs.add(month7);
		tvs.add(month8);
		tvs.add(month9);
		tvs.add(month10);
		tvs.add(month11);
		tvs.add(month12);
		for (int i = 0; i < dataItem.getMonthCount().size(); i++) {
			final int count = dataItem.getMonthCount().get(i);
			tvs.get(i).setText(String.valueOf(count));
			// Copied into a final local so the listener captures this pass's zero-based month.
			final int month = i;
			if (count > 0) {
				tvs.get(i).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String startDate=DateFormatUtil.getFirstDayOfMonth(year,month); 
						String endDate=DateFormatUtil.getLastDayOfMonth(year,month); 
						NoLineClickSpan.jumpVisitReportForm(startDate,endDate,userSign,mContext,String.valueOf(dataItem.getOrderType()),cardCode);
					}
				});
			}
		}
	}

	private boolean isTypeTrue(int i, int orderType) {
		boolean isTrue = false;
		if ((i == 0 && orderType == 28005) || (i == 1 && orderType == 12)
				|| (i == 2 && orderType == 15) || (i == 3 && orderType == 6)) {
			isTrue = true;
		}
		return isTrue;
	}

	/**
	 * Each newly inflated header registers its scroll view with the shared handler and joins
	 * headerHorizons, so it follows scrolls too; the text is the row's year.
	 */
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mInflater.inflate(R.layout.report_form_list_header,
					parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.title);
			MyHorizontalScrollView hori = (MyHorizontalScrollView) convertView
					.findViewById(R.id.headerHro);
			hori.setHandler(handler);
			headerHorizons.add((MyHorizontalScrollView) convertView
					.findViewById(R.id.headerHro));
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		if (mSectionIndices != null) {
			holder.text.setText(String.valueOf(mSectionIndices[position]));
		}
		return convertView;
	}

	/**
	 * The year itself is the id, so neighbouring rows of one year share a header.
	 */
	@Override
	public long getHeaderId(int position) {
		return mSectionIndices[position];
	}

	/**
	 * Sections map one to one onto rows, so the clamped section is the position: for five rows,
	 * section 7 gives 4 and -2 gives 0.
	 */
	@Override
	public int getPositionForSection(int section) {
		int position = 0;
		if (mSectionIndices.length == 0) {
			return 0;
		}
		if (section >= mSectionIndices.length) {
			section = mSectionIndices.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		position = section;
		return position;
	}

	/**
	 * For three rows, position 1 gives 1 and position 5 gives 2; with no rows the result is -1.
	 */
	@Override
	public int getSectionForPosition(int position) {
		// Returns one less than the first index that is larger than position, or the last index
		// when none is larger; this gives -1 when position is negative.
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < i) {
				return i - 1;
			}
		}
		return mSectionIndices.length - 1;
	}

	/**
	 * One year per row, so equal years repeat; null before setItems.
	 */
	@Override
	public Object[] getSections() {
		return mSectionIndices;
	}

	/**
	 * Leaves items and userItems untouched, so restore can bring the rows back.
	 */
	public void clear() {
		mSectionIndices = new Integer[0];
		notifyDataSetChanged();
	}

	public void restore() {
		mSectionIndices = getSectionIndices();
		notifyDataSetChanged();
	}

	/**
	 * Clearing the cache first makes getView rebuild each row, which is how showItem and data
	 * changes reach the screen.
	 */
	@Override
	public void notifyDataSetChanged() {
		cacheView.clear();
		super.notifyDataSetChanged();
	}
}
