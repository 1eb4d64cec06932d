/*
 * Shows the current user's direct subordinates in a list with a name filter. onCreate builds the
 * view through doHeadView and requests my_underling with data type "1"; the reply reaches mHandler
 * as a list in msg.obj, which showMyUnderling appends to myUnderlingItems and binds to a single
 * SubordinateAdapter. Typing in the search box schedules a case-insensitive name match one second
 * later on a pool thread, and SerachHandler puts the result into the adapter.
 */
package com.selrador.mobile.activity.contact;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.HeadActivity;
import com.selrador.mobile.adapter.SubordinateAdapter;
import com.selrador.mobile.bean.others.MyUnderling;
import com.selrador.mobile.bean.others.MyUnderlingItems;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.ThreadPoolUtil;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * @ClassName: SubordinateActivity
 * @Description: 我的下属
 */
public class SubordinateActivity extends HeadActivity {
    public SubordinateActivity mContext = null;
    private SubordinateAdapter adapter;
    /**
     * Master list of every subordinate received; searches always filter this list, not the one
     * currently shown.
     */
    private List<MyUnderlingItems> myUnderlingItems = new ArrayList<>();
    /**
     * Each keystroke posts its own delayed search and none is cancelled, so every search runs with
     * the text as it was when that key was typed.
     */
    private Handler delayedHandler = new Handler();
    private EditText et_search_view;
    private PullableListView listView;
    private PullToRefreshLayout refreshLayout;
    private Handler serachHandler = new SerachHandler();
    private TextView textViewTitle;
    private String title;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg != null) {
                try {
                    MyUnderling myUnderling = new MyUnderling();
                    @SuppressWarnings("unchecked")
                    List<MyUnderlingItems> Item = (List<MyUnderlingItems>) msg.obj;
                    myUnderling.setItems(Item);

                    showMyUnderling(myUnderling);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mContext = this;
            // init has to run before the title is set, because it fills both textViewTitle and
            // title.
            View view = doHeadView(mContext, R.layout.crm_contacts_activity);
            UtilTool.hideView(this.buttonConfirm);
            init(view);
            textViewTitle.setText(title);

            setContentView(view);
            // 显示下属列表===下属列表
            String dataType = String.valueOf(1);
            // what 1 tags the request, and the reply is handled by mHandler above.
            HttpClient.HttpType(mHandler, 1, ReqParam.my_underling, dataType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (et_search_view != null) {
            et_search_view.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    final String search = s.toString();
                    if (delayedHandler != null)
                        delayedHandler.postDelayed(new Runnable() {
                            public void run() {
                                searchByEditText(search);
                            }
                        }, 1000);
                }

            });
        }
    }

    private void searchByEditText(final String search) {

        // Before the first reply fills the master list, typing does nothing.
        if (myUnderlingItems != null && !myUnderlingItems.isEmpty()) {
            ThreadPoolUtil.getInstance().execute(
                    new Runnable() {
                        @SuppressLint("DefaultLocale")
                        @Override
                        public void run() {
                            List<MyUnderlingItems> temp = new ArrayList<>();
                            String name;
                            for (MyUnderlingItems s : myUnderlingItems) {
                                name = s.getUserName();
                                try {
                                    // A null user name throws here; the exception is caught and
                                    // that item is simply left out.
                                    name = name.toLowerCase();
                                    // An empty search matches every name, since every string
                                    // contains "".
                                    if (name.contains(search == null ? search : search.toLowerCase())) {
                                        temp.add(s);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (serachHandler != null) {
                                Message msg = serachHandler.obtainMessage();
                                msg.what = 1;//消息标识
                                // No match falls back to the full list, so with names Li and Wang
                                // a search for zh shows both.
                                if (temp.size() == 0) {
                                    msg.obj = myUnderlingItems;
                                } else {
                                    msg.obj = temp;
                                }
                                serachHandler.sendMessage(msg);
                            }

                        }
                    });

        }


    }

    @SuppressLint("HandlerLeak")
    private final class SerachHandler extends Handler {
        public void handleMessage(Message msg) {
            if (msg != null) {
                try {
                    switch (msg.what) {
                        case 1:
                            @SuppressWarnings("unchecked")
                            List<MyUnderlingItems> dataTemp = (List<MyUnderlingItems>) msg.obj;
                            // An empty result is ignored and the list on screen stays as it is.
                            if (dataTemp != null && !dataTemp.isEmpty()) {
                                adapter.setList(dataTemp);
                                adapter.notifyDataSetChanged();
                            }
                            break;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    }

    private void init(View v) {
        textViewTitle = super.textViewTitle;

        et_search_view = (EditText) v.findViewById(R.id.et_search_view);
        refreshLayout = (PullToRefreshLayout) v.findViewById(R.id.refresh_view);
        listView = (PullableListView) v.findViewById(R.id.content_view);
        // Pull-to-load and pull-to-refresh are both off, so the single request in onCreate is the
        // only data source.
        listView.setIsCanLoad(false);
        listView.setIsCanRefresh(false);
        title = UtilTool.getStringValue(mContext, R.string.immediate_subordinate);

    }

    private void showMyUnderling(MyUnderling myUnderling) {

        if (myUnderling != null) {
            List<MyUnderlingItems> list = myUnderling.getItems();
            // Items are appended, not replaced, so a second reply would list the same people
            // again.
            myUnderlingItems.addAll(list);
            if (adapter == null) {
                // The adapter is created once with the master list; later replies reuse it and
                // only notify it of the change.
                adapter = new SubordinateAdapter(mContext, myUnderlingItems);
                listView.setAdapter(adapter);
            } else {
                adapter.setList(myUnderlingItems);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
