/*
 * Shows today's agenda items of order type 16 in a plain list and opens the detail screen when a
 * row is tapped. onCreateView only inflates the layout. onActivityCreated wires the adapter, sends
 * one request for the span from today's midnight to the next midnight, and sets the click
 * listener. The handler replaces mMasterData with the reply, which the adapter and the click
 * listener both read.
 */
package com.selrador.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.selrador.mobile.adapter.AgendaListAdapter;
import com.selrador.mobile.bean.others.OAMasterData;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.ReadPostForm;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AgendaTodayFragment extends Fragment {

    FragmentActivity mAct;
    View thisView;
    ListView mListView;
    OAMasterData mMasterData;
    AgendaListAdapter mListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the fragment manager adds the view to the container
        // itself.
        thisView = inflater.inflate(R.layout.fragment_today_agenda, container, false);
        return thisView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        LogUtils.I("Solterel", "AgendaTodayFragment - onActivityCreated()");
        super.onActivityCreated(savedInstanceState);
        mAct = getActivity();
        mListView = (ListView) thisView.findViewById(R.id.agenda_today_listview);
        mListAdapter = new AgendaListAdapter(mAct);
        mListView.setAdapter(mListAdapter);
        Calendar mCalendar = Calendar.getInstance();
        // Gives the click listener an object to read before the reply arrives.
        mMasterData = new OAMasterData();
        // post data
        ReadPostForm data = new ReadPostForm();
        // The floor reference date, so the date range alone limits the result.
        data.RefDate = "0001-01-01T00:00:00+08:00";
        data.OrderType = 16;
        // StartDate is today at 00:00:00 and EndDate is tomorrow at 00:00:00, because the calendar
        // moves one day between the two format calls.
        data.StartDate = new SimpleDateFormat("yyyy.MM.dd 00:00:00").format(mCalendar.getTime());
        mCalendar.add(Calendar.DATE, 1);
        data.EndDate = new SimpleDateFormat("yyyy.MM.dd 00:00:00").format(mCalendar.getTime());
        Gson gson = new Gson();
        String params = gson.toJson(data);
        // The reply comes back to the handler as what 0.
        HttpClient.HttpType(handler, 0, ReqParam.oaGetAPI, params);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used as the data index directly, because this plain ListView has
                // no row in front of the data.
                OAMasterEntity entity = mMasterData.getItems().get(position);
                Intent intent = new Intent(mAct, WorkItemDetail.class);
                intent.putExtra("docEntry", entity.DocEntry);
                intent.putExtra("orderType", entity.OrderType);
                startActivityForResult(intent, 1);
            }
        });

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Only status 200 is handled. Any other status leaves the list as it is and
                    // shows nothing.
                    if (msg.arg1 == 200) { // success response
                        // Replaces the held object rather than merging, so the click listener
                        // reads the same data the adapter was given.
                        mMasterData = (OAMasterData) msg.obj;
                        if (mMasterData != null) {
                            mListAdapter.setData(mMasterData);
                            mListAdapter.notifyDataSetChanged();
                        } else {
                            UtilTool.toastShow(mAct, mAct.getString(R.string.no_data));
                        }
                    }
                    break;
            }
        }
    };
}
