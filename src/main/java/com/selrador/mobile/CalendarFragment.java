/*
 * Shows one month as a 42-cell grid with agenda markers, and lists the agenda entries of one
 * chosen day below it. mCalendar holds the month on screen. refreshCalendar rebuilds the cell
 * layout through setList, which fetches the agenda days (cached per year) and, for the current
 * month, loads today's entries. Clicking a marked cell runs a one-day query through getAgendaInDay
 * and fills the list, and clicking a list row opens WorkItemDetail for that entry. The previous
 * and next buttons move mCalendar by one month and redraw.
 */
package com.selrador.mobile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrador.mobile.adapter.AgendaListAdapter;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.others.OAMasterData;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.ReadPostForm;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarFragment extends Fragment implements View.OnClickListener{
    FragmentActivity mAct;
	Calendar mCalendar;
	int mCurYear, MCurMonth, mCurDay;
	/**
	 * Day number shown in each of the 42 cells, including the greyed days of the previous and next
	 * months.
	 */
	int []mList;
	/**
	 * Background drawable per cell: 0 for none, or an agenda or today marker. getAgendaInDay only
	 * queries cells holding one of the two agenda markers.
	 */
	int []mListResId;
	/**
	 * mStartPos is the cell index of day 1 (0 when the month starts on a Sunday); mEndPos is one
	 * past the cell of the last day.
	 */
	int mStartPos, mEndPos;
	AgendaListAdapter mListAdapter;
	/**
	 * Day cell TextViews get the id position plus this offset, so onClick can tell them apart and
	 * map an id back to its cell.
	 */
	final int BASE_ID = 10;
	/**
	 * Per-year cache of agenda days, filled by getYearAgenda.
	 */
	ArrayList<HttpParse.YearAgenda> mArrayYear;
	/**
	 * Result of the last day query. The list click handler indexes its items by row position.
	 */
	OAMasterData mMasterData;
	ListView mListView;
	View thisView;
	/**
	 * Day cell currently highlighted, or null.
	 */
	View mSeleItem;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		thisView = inflater.inflate(R.layout.activity_calendar,container,false);
		return thisView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mAct = getActivity();

		thisView.findViewById(R.id.agenda_prevmonth).setOnClickListener(this);
		thisView.findViewById(R.id.agenda_nextmonth).setOnClickListener(this);

		mArrayYear = new ArrayList<HttpParse.YearAgenda>();
		mList = new int[42];
		mCalendar = Calendar.getInstance();
		mCurYear = mCalendar.get(Calendar.YEAR);
		MCurMonth = mCalendar.get(Calendar.MONTH);
		mCurDay = mCalendar.get(Calendar.DATE);
		mMasterData = new OAMasterData();

		GridView grid = (GridView)thisView.findViewById(R.id.agenda_grid);
		grid.setAdapter(mGridAdapter);

		mListView = (ListView)thisView.findViewById(R.id.agenda_listview);
		mListAdapter = new AgendaListAdapter(mAct);
		mListView.setAdapter(mListAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				OAMasterEntity master = mMasterData.getItems().get(position);
				Intent intent = new Intent(mAct,WorkItemDetail.class);
				intent.putExtra("docEntry", master.DocEntry);
				intent.putExtra("orderType", master.OrderType);
				startActivityForResult(intent,1);
			}
		});
		refreshCalendar();
	}

	/**
	 * Cells without an agenda marker send no request; a click on one empties the list, while the
	 * call from setList leaves the list as it is. This moves mCalendar to the chosen day, and
	 * setList later sets it back to day 1.
	 */
	void getAgendaInDay(int absPos, boolean isClick)
	{
		if(mListResId[absPos] != R.drawable.calendar_has_agenda && mListResId[absPos] != R.drawable.calendar_today_has_agenda)
		{
			if(isClick) {
				mListAdapter.setData(null);
				mListAdapter.notifyDataSetChanged();
			}
			return;
		}

		ReadPostForm m = new ReadPostForm();
		m.RefDate = "0001-01-01T00:00:00+08:00";
		m.OrderType = 16;
		// Turns a cell index into a day of month: mStartPos 3 and absPos 9 give day 7.
		int dayIndex = absPos-mStartPos+1;
		mCalendar.set(Calendar.DATE, dayIndex);
		SimpleDateFormat sdb = new SimpleDateFormat("yyyy.MM.dd 00:00:00");
		m.StartDate = sdb.format(mCalendar.getTime());

		// The end date is the next day, so the query covers one whole day. mCalendar is then
		// moved back to the chosen day.
		mCalendar.add(Calendar.DATE, 1);
		m.EndDate = sdb.format(mCalendar.getTime());
		mCalendar.add(Calendar.DATE, -1);

		Gson gson = new Gson();
		String params = gson.toJson(m);
		mMasterData = (OAMasterData) HttpClient.HttpType(ReqParam.oaGetAPI, params);
		// A null result or a nonzero ErrorCode empties the list and shows a no-data toast.
		if (mMasterData == null || mMasterData.ErrorCode != 0) {
			UtilTool.toastShow(mAct, getString(R.string.no_data));
			mListAdapter.setData(null);
			mListAdapter.notifyDataSetChanged();
		} else {
			mListAdapter.setData(mMasterData);
			mListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.agenda_prevmonth)
		{
			mCalendar.add(Calendar.MONTH, -1);
			refreshCalendar();
		}else if(id == R.id.agenda_nextmonth)
		{
			mCalendar.add(Calendar.MONTH, 1);
			refreshCalendar();
		}else if(id >= BASE_ID)
		{
			// Any other id at or above BASE_ID belongs to a day cell. Clicking the highlighted
			// cell again does nothing; otherwise the old highlight is removed before the new one
			// is drawn.
			if(mSeleItem != null) {
				if(mSeleItem.getId() == id)
					return;
				mSeleItem.setBackgroundResource(0);
			}
			v.setBackgroundResource(R.drawable.calendar_sele);
			mSeleItem = v;
			getAgendaInDay(mSeleItem.getId()-BASE_ID, true);
		}
	}

	/**
	 * The month is shown 1-based and zero-padded, so MONTH 2 appears as 03 after the year.
	 */
	void refreshCalendar()
	{
		TextView tv = (TextView)thisView.findViewById(R.id.agenda_curmonth);
		tv.setText(String.format("%d-%02d", mCalendar.get(Calendar.YEAR),mCalendar.get(Calendar.MONTH)+1));

		setList();
		mGridAdapter.notifyDataSetChanged();
	}

	/**
	 * Returns the cached entry for mCalendar's year, or fetches it with the year sent as a string.
	 * Only a non-null response is cached; on failure an entry with null Items comes back, so the
	 * next call fetches again.
	 */
	HttpParse.YearAgenda getYearAgenda()
	{
		int equalCount = mCalendar.get(Calendar.YEAR);
		for(HttpParse.YearAgenda agenda : mArrayYear)
		{
			if(agenda.year == equalCount)
			{
				return agenda;
			}
		}

		HttpParse.YearAgenda ya = new HttpParse.YearAgenda();
		List<HttpParse.MonthAgendaItem> arrayDays = (List<HttpParse.MonthAgendaItem>) HttpClient.HttpType(ReqParam.yearCalendarSchedule,
				""+equalCount);
		if(arrayDays != null)
		{
			ya.Items = arrayDays;
			ya.year = equalCount;
			mArrayYear.add(ya);
		}
		return ya;
	}
	
	/**
	 * Finds the item whose 1-based Month matches mCalendar and returns its day numbers, or null
	 * when there are none.
	 */
	List<Integer> getMonthAgenda()
	{
		HttpParse.YearAgenda ya = getYearAgenda();
		if(ya != null && ya.Items != null)
		{
			int month = mCalendar.get(Calendar.MONTH)+1;
			for(HttpParse.MonthAgendaItem item : ya.Items)
			{
				if(item.Month == month)
				{
					return item.Days;
				}
			}
		}
		
		return null;
	}
	
	class ViewHolder
	{
		ImageView image;
		TextView  text;
	}

	/**
	 * Fills mList and mListResId for mCalendar's month and leaves mCalendar on day 1 of it.
	 */
	void setList()
	{
		int i = 0, j = 1;
		mCalendar.set(Calendar.DATE, 1);
		// DAY_OF_WEEK counts Sunday as 1, so subtracting one gives the cell of day 1 in a row that
		// starts on Sunday.
		mStartPos = mCalendar.get(Calendar.DAY_OF_WEEK);
		mStartPos--;
		mEndPos = mStartPos+mCalendar.getActualMaximum(Calendar.DATE);
		Date date = mCalendar.getTime();

		// j starts at the previous month's day that lands in cell 0: with mStartPos 3 and a 30-day
		// previous month, j is 28, so cells 0 to 2 hold 28, 29 and 30.
		mCalendar.add(Calendar.MONTH, -1);
		j = mCalendar.getActualMaximum(Calendar.DATE);
		j-=(mStartPos-1);

		// j restarts at 1 at mStartPos (day 1 of this month) and at mEndPos (day 1 of the next
		// month). When mStartPos is 0, the too-large starting j is replaced before it is stored.
		for (i = 0; i < 42; j++) {
			if(i == mStartPos || i == mEndPos)
				j = 1;
			mList[i++] = j;
		}
		
		// Goes back to day 1 of the shown month, saved before stepping back a month.
		mCalendar.setTime(date);
		mListResId = new int[42];
		List<Integer> days = getMonthAgenda();
		if(days != null)
		{
			// Each listed day d marks cell mStartPos + d - 1.
			for(i = 0; i < days.size(); i++)
				mListResId[mStartPos+days.get(i)-1] = R.drawable.calendar_has_agenda;
		}
		// In the current month, today's cell gets a today marker that keeps any agenda marker, and
		// today's entries load without a click.
		if(mCalendar.get(Calendar.YEAR) == mCurYear &&
				mCalendar.get(Calendar.MONTH) == MCurMonth)
		{
			int todayIdx = mStartPos+mCurDay-1;
			if(mListResId[todayIdx] == 0)
			{
				mListResId[todayIdx] = R.drawable.calendar_today;
			}
			else
			{
				mListResId[todayIdx] = R.drawable.calendar_today_has_agenda;
			}

			getAgendaInDay(todayIdx, false);
		}

		// The highlight is removed because the grid now shows a new month layout.
		if(mSeleItem != null)
		{
			mSeleItem.setBackgroundResource(0);
			mSeleItem = null;
		}
	}

	/**
	 * Each of the 42 cells shows its day from mList, in black inside [mStartPos, mEndPos) and grey
	 * outside, over its mListResId background. A zero resource clears the image of a recycled
	 * cell.
	 */
	BaseAdapter mGridAdapter = new SpdBaseAdapter() {
		@Override
		public int getCount() {
			return 42;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View convert, ViewGroup viewGroup) {
			ViewHolder holder;
			if(convert == null)
			{
				holder = new ViewHolder();
				convert = LayoutInflater.from(mAct).inflate(R.layout.calendar_day, null);
				holder.image = (ImageView)convert.findViewById(R.id.cale_item_bkg);
				holder.text  = (TextView)convert.findViewById(R.id.cale_item);
				// Cell clicks go to the fragment's onClick, which reads the position back from the
				// id set below.
				holder.text.setOnClickListener(CalendarFragment.this);
				convert.setTag(holder);
			}
			else
			{
				holder = (ViewHolder)convert.getTag();
			}
			holder.text.setText(String.valueOf(mList[i]));
			if(i >= mStartPos && i < mEndPos) {
				holder.text.setTextColor(Color.BLACK);
			}
			else {
				holder.text.setTextColor(Color.GRAY);
			}
			holder.image.setImageResource(mListResId[i]);
			holder.text.setId(i+BASE_ID);
			return convert;
		}
	};
}
