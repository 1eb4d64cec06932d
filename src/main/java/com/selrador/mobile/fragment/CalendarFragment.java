/*
 * Shows one month as a 42-cell grid, marking days that have agenda entries and today, and below it
 * a list of entries for one chosen day fetched from the server. mCalendar is the shared cursor:
 * the month arrows move it, refreshCalendar redraws from it, and getAgendaInDay sets its day
 * before posting the request. Marked days per year are fetched by a call that returns its result
 * directly and are cached in mArrayYear, while a day's entries arrive later through handler
 * message 0. The fragment also binds OaUploadService, whose success callback posts message 4 to
 * redraw the calendar.
 */
package com.selrador.mobile.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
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
import com.selrador.mobile.R;
import com.selrador.mobile.activity.oa.OAListItemDetailActivity;
import com.selrador.mobile.adapter.OADataListAdapter;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.others.OAMasterData;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.others.ReadPostForm;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.service.OaUploadService;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class CalendarFragment extends Fragment implements View.OnClickListener {

    /**
     * Cache of fetched years; only years whose request returned a non-null list are added.
     */
    private ArrayList<HttpParse.YearAgenda> mArrayYear;
    /**
     * Day number shown in each of the 42 cells, six rows of seven.
     */
    private int[] mList;
    /**
     * Drawable resource per cell; 0 means the cell has no mark.
     */
    private int[] mListResId;

    /**
     * Cell index of the shown month's first day; mEndPos is one past its last day, and cells
     * outside that range belong to the adjacent months.
     */
    private int mStartPos;
    private int mEndPos;

    /**
     * The day last requested; getAgendaInDay stores the month 1-based, and getChooseDate subtracts
     * 1 to undo that.
     */
    private int mCurYear;
    private int mCurMonth;
    private int mCurDay;
    /**
     * Day cell text view that currently carries the selection background.
     */
    private View mSeleItem;

    private TextView text;

    private Calendar mCalendar;
    /**
     * Day cells get id position + BASE_ID, so onClick can turn the id back into a cell index.
     */
    private final int BASE_ID = 10;

    private OAMasterData mMasterData;
    private ListView mListView;
    private View thisView;
    /**
     * Set as soon as bindService is called, not when the connection arrives.
     */
    private boolean binded;
    private FragmentActivity mAct;
    private OADataListAdapter adapter;
    private OaUploadService.DownloadBinder binder;
    /**
     * On connection it keeps the binder and registers a listener that posts message 4 after 100
     * ms, so the redraw runs through the handler.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (OaUploadService.DownloadBinder) service;
            OaUploadService s = binder.getService();
            s.setOAUploadSuccessedListener(new OaUploadService.OAUploadSuccessedListener() {
                @Override
                public void uploadSuccessed() {
                    handler.sendEmptyMessageDelayed(4, 100);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages are dropped once the fragment is detached, because getString and the views
            // need it attached.
            if (isAdded() == false)
                return;

            switch (msg.what) {
                case 0:
                    // Only status 200 is handled; other arg1 values leave the list unchanged.
                    switch (msg.arg1) {
                        case 200:
                            // mMasterData is replaced together with the adapter items, so list
                            // positions in the click listener index the same data that is shown.
                            mMasterData = (OAMasterData) msg.obj;
                            if (mMasterData != null) {
                                adapter.setItems(mMasterData.getItems());
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.setItems(null);
                                adapter.notifyDataSetChanged();
                                UtilTool.toastShow(mAct, getString(R.string.no_data));
                            }
                            break;
                    }
                    break;

                case 4:
                    refreshCalendar();
                    break;
            }
        }

    };

    /**
     * Always 42 cells; getItem returns null because cells are drawn straight from mList and
     * mListResId.
     */
    BaseAdapter mGridAdapter = new SpdBaseAdapter() {
        @Override
        public int getCount() {
            return 42;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mAct).inflate(R.layout.calendar_day, null);
                holder.image = (ImageView) convertView.findViewById(R.id.cale_item_bkg);
                holder.text = (TextView) convertView.findViewById(R.id.cale_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText(String.valueOf(mList[position]));
            // Cells of the shown month are clickable and black; the others are gray and their
            // listener is cleared, since a recycled view may still carry one.
            if (position >= mStartPos && position < mEndPos) {
                holder.text.setOnClickListener(CalendarFragment.this);
                holder.text.setTextColor(Color.BLACK);
            } else {
                holder.text.setOnClickListener(null);
                holder.text.setTextColor(Color.GRAY);
            }
            holder.image.setImageResource(mListResId[position]);

            holder.text.setId(position + BASE_ID);
            return convertView;
        }
    };

    public CalendarFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and kept, so grid, list and listeners survive later onCreateView calls.
        if (thisView == null)
            thisView = inflater.inflate(R.layout.activity_calendar, container, false);
        ViewTool.isRemoveFragmentView(thisView);
        return thisView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.mAct = getActivity();
        Intent bindIntent = new Intent(mAct, OaUploadService.class);
        // Bound here and unbound in onDestroy; the binder becomes usable only after
        // onServiceConnected.
        mAct.bindService(bindIntent, conn, Context.BIND_AUTO_CREATE);
        binded = true;
        thisView.findViewById(R.id.agenda_prevmonth).setOnClickListener(this);
        thisView.findViewById(R.id.agenda_nextmonth).setOnClickListener(this);

        mArrayYear = new ArrayList<>();
        mList = new int[42];
        mCalendar = Calendar.getInstance();

        mCurYear = mCalendar.get(Calendar.YEAR);
        mCurMonth = mCalendar.get(Calendar.MONTH);
        mCurDay = mCalendar.get(Calendar.DATE);
        LogUtils.I("dragon", "mCurYear = " + mCurYear);
        LogUtils.I("dragon", "mCurMonth = " + mCurMonth);
        LogUtils.I("dragon", "mCurDate = " + mCurDay);

        mMasterData = new OAMasterData();
        GridView grid = (GridView) thisView.findViewById(R.id.agenda_grid);
        grid.setAdapter(mGridAdapter);
        text = (TextView) thisView.findViewById(R.id.agenda_curmonth);

        mListView = (ListView) thisView.findViewById(R.id.agenda_listview);

        adapter = new OADataListAdapter(mAct, null, this);
        adapter.setDeleteOAFromRefreshListener(new OADataListAdapter.DeleteOAFromRefreshListener() {
            @Override
            public void deletedRefresh() {
                // Deleting an entry redraws the calendar, which also reloads today's list when the
                // current month is shown.
                refreshCalendar();
            }
        });

        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OAMasterEntity data = mMasterData.getItems().get(position);
                Intent intent = new Intent(mAct, OAListItemDetailActivity.class);
                intent.putExtra("docEntry", data.DocEntry);
                intent.putExtra("orderType", data.OrderType);
                startActivityForResult(intent, 1);
            }
        });
        refreshCalendar();
    }

    private void refreshCalendar() {
        // Calendar.MONTH is 0-based, so month index 2 prints as "-03".
        text.setText(String.format("%d-%02d", mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH) + 1));

        setAgendaView();
        mGridAdapter.notifyDataSetChanged();
    }

    private void setAgendaView() {
        // DAY_OF_WEEK runs from Sunday = 1, so mStartPos is 0..6 with Sunday in the first column.
        // Example: a 30-day month starting on Wednesday (4) gives mStartPos 3 and mEndPos 33.
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mStartPos = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        mEndPos = mStartPos + mCalendar.getActualMaximum(Calendar.DATE);

        // The shown month's first day is saved so the one-month step back below can be undone
        // exactly.
        Date cur = mCalendar.getTime();

        // Leading cells show the tail of the previous month
        mCalendar.add(Calendar.MONTH, -1);
        // First leading day: with a 31-day previous month and mStartPos 3 the cells read 29, 30,
        // 31, then 1 at index 3. With mStartPos 0 the start value is overwritten by the reset at
        // index 0.
        int day = mCalendar.getActualMaximum(Calendar.DATE)
                - mStartPos + 1;
        for (int i = 0; i < 42; ++i) {
            // Counting restarts at 1 where the shown month begins and again where the next month
            // begins.
            if (i == mStartPos || i == mEndPos)
                day = 1;
            mList[i] = day++;
        }

        mCalendar.setTime(cur);

        // A fresh array on every refresh clears marks left from the previously shown month.
        mListResId = new int[42];

        List<Integer> lstArray = getMonthAgenda();
        if (lstArray != null) {
            // Agenda days are 1-based, so day d lands in cell mStartPos + d - 1.
            for (int i = 0; i < lstArray.size(); ++i)
                mListResId[mStartPos + lstArray.get(i) - 1] = R.drawable.calendar_has_agenda;
        }

        Calendar cal = Calendar.getInstance();
        int curyear = cal.get(Calendar.YEAR);
        int curmonth = cal.get(Calendar.MONTH);
        int curday = cal.get(Calendar.DATE);

        // Only while the current month is shown: today's cell gets the today mark, or the combined
        // mark if it already has agenda, and today's entries are requested.
        if (mCalendar.get(Calendar.YEAR) == curyear
                && mCalendar.get(Calendar.MONTH) == curmonth) {
            int idx = mStartPos + curday - 1;
            if (mListResId[idx] == 0)
                mListResId[idx] = R.drawable.calendar_today;
            else
                mListResId[idx] = R.drawable.calendar_today_has_agenda;

            getAgendaInDay(idx);
        }

        // Cell positions now stand for different days, so the old selection highlight is removed.
        if (mSeleItem != null) {
            mSeleItem.setBackgroundResource(0);
            mSeleItem = null;
        }
    }

    /**
     * Clears the list, turns the cell index back into a day of the shown month, and posts a
     * request for the window from that day to the next; the answer arrives in the handler as
     * message 0.
     */
    private void getAgendaInDay(int idx) {

        adapter.setItems(null);
        adapter.notifyDataSetChanged();
        ReadPostForm postForm = new ReadPostForm();
        postForm.RefDate = "0001-01-01T00:00:00+08:00";
        postForm.OrderType = 16;
        int day = idx - mStartPos + 1;

        // mCalendar is left on this day, and the mCur fields record it for getChooseDate and
        // getCurDateWithWeek.
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
        mCurYear = mCalendar.get(Calendar.YEAR);
        mCurMonth = mCalendar.get(Calendar.MONTH) + 1;
        mCurDay = mCalendar.get(Calendar.DATE);
        postForm.StartDate = new SimpleDateFormat("yyyy.MM.dd 00:00:00").format(mCalendar.getTime());
        // The window end rolls over month and year, so the last day of a month gives the 1st of
        // the next; stepping back afterwards keeps mCalendar on the chosen day.
        mCalendar.add(Calendar.DATE, 1);
        postForm.EndDate = new SimpleDateFormat("yyyy.MM.dd 00:00:00").format(mCalendar.getTime());
        mCalendar.add(Calendar.DATE, -1);
        Gson gson = new Gson();
        String params = gson.toJson(postForm);
        HttpClient.HttpType(handler, 0, ReqParam.oaGetAPI, params);
    }

    /**
     * Returns the cached entry for mCalendar's year; on a miss it asks the server with the year as
     * text and waits for the result. On failure it returns an empty YearAgenda with null Items,
     * not null.
     */
    private HttpParse.YearAgenda getYearAgenda() {

        int year = mCalendar.get(Calendar.YEAR);

        HttpParse.YearAgenda agenda = null;

        for (Iterator<HttpParse.YearAgenda> it = mArrayYear.iterator(); it.hasNext(); ) {
            agenda = it.next();
            if (agenda.year == year)
                return agenda;
        }

        agenda = new HttpParse.YearAgenda();
        List<HttpParse.MonthAgendaItem> res = (List<HttpParse.MonthAgendaItem>) HttpClient.HttpType(ReqParam.yearCalendarSchedule, year + "");
        if (res != null) {
            agenda.Items = res;
            agenda.year = year;
            // Only a year that came back is cached; a failed one is asked for again.
            mArrayYear.add(agenda);
        }
        return agenda;
    }

    /**
     * Returns the 1-based day numbers with agenda for mCalendar's month, or null when the year has
     * no items or no entry matches the month.
     */
    private List<Integer> getMonthAgenda() {
        HttpParse.YearAgenda year = getYearAgenda();

        if (year != null) {
            int month = mCalendar.get(Calendar.MONTH) + 1;
            if (year.Items != null && year.Items.size() > 0) {
                for (Iterator<HttpParse.MonthAgendaItem> it = year.Items.iterator(); it.hasNext(); ) {
                    HttpParse.MonthAgendaItem item = it.next();

                    if (item.Month == month) {
                        return item.Days;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Calendar.getInstance keeps the current time of day, so the result pairs the chosen date with
     * the current hours and minutes.
     */
    public String getChooseDate() {
        Calendar c = Calendar.getInstance();
        c.set(mCurYear, mCurMonth - 1, mCurDay);
        if (c != null) {
            return new SimpleDateFormat("yyyy.MM.dd HH:mm").format(c.getTime());
        } else
            return "";
    }

    /**
     * Same date as getChooseDate, with the full weekday name in the default locale.
     */
    public String getCurDateWithWeek() {
        Calendar c = Calendar.getInstance();
        c.set(mCurYear, mCurMonth - 1, mCurDay);
        if (c != null) {
            return new SimpleDateFormat("yyyy.MM.dd (EEEE) HH:mm").format(c.getTime());
        } else
            return "";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.agenda_prevmonth) {
            // Calendar.add carries into the year, so stepping back from January shows December of
            // the previous year.
            mCalendar.add(Calendar.MONTH, -1);
            refreshCalendar();
        } else if (id == R.id.agenda_nextmonth) {
            mCalendar.add(Calendar.MONTH, 1);
            refreshCalendar();
        } else if (id >= BASE_ID) {
            if (mSeleItem != null) {
                // Tapping the selected cell again does nothing, which avoids a repeat request.
                if (mSeleItem.getId() == id)
                    return;

                mSeleItem.setBackgroundResource(0);
            }

            v.setBackgroundResource(R.drawable.calendar_sele);
            mSeleItem = v;

            getAgendaInDay(mSeleItem.getId() - BASE_ID);
        }
    }

    @Override
    public void onDestroy() {
        // Unbinds only if a bind was requested; the adapter also releases its receiver.
        if (binded && mAct != null) {
            mAct.unbindService(conn);
        }
        if (adapter != null) {
            adapter.unRegisterReceiver();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result code 2 starts the upload through the connected service, or binds first if not
        // connected yet.
        switch (resultCode) {
            case 2:
                // Returns early, skipping the request-code handling and super.onActivityResult for
                // this result.
                if (binded && binder != null) {
                    binder.start();
                    return;
                } else {
                    Intent bindIntent = new Intent(mAct, OaUploadService.class);
                    mAct.bindService(bindIntent, conn, Context.BIND_AUTO_CREATE);
                    binded = true;
                }
                break;
        }
        switch (requestCode) {
            case 105:
                if (data != null) {
                    // Request 105 returns a CommonSelectedResult whose user names are passed to
                    // the list adapter.
                    CommonSelectedResult result = (CommonSelectedResult) data.getSerializableExtra("callback_result");
                    if (adapter != null)
                        adapter.setActUserList(result.getResultUserNameList());
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Caches the two views of a day cell so getView avoids repeated findViewById calls.
     */
    class ViewHolder {
        ImageView image;
        TextView text;
    }

    @Override
    public void onPause() {
        // UtilTool.pauseRecorderPlay is called each time the fragment pauses.
        UtilTool.pauseRecorderPlay();
        super.onPause();
    }
}
