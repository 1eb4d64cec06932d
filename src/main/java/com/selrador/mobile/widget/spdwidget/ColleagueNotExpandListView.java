/*
 * Shows the whole colleague directory as one flat list with a letter side bar, a search box,
 * pull-to-refresh and, for super users, a swipe-to-delete item. Colleague data comes from the
 * shared SystemSynch.list_colleagueList cache, loaded on demand, and is copied by toAdapterData
 * into list_colleagueList, the full list that search filters and cancel restores. A header pull
 * waits one second, then starts a UserDataSync with the handler; code 1 on that handler reloads
 * the cache and refreshes the adapter and the footer count. A swipe delete sends a deleteUser
 * request, removes the item from the shown lists at once, and code 3 on the handler then drops the
 * matching row from the local t_ousi table. onInterceptTouchEvent keeps the surrounding
 * SlidingPaneLayout from taking touches while a gesture is in progress.
 */
package com.selrador.mobile.widget.spdwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SlidingPaneLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.ChatActivity2;
import com.selrador.mobile.fragment.ContactsFragment;
import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.adapter.ContactListAdapterNoExpand;
import com.selrador.mobile.custom.SelectSendScopeActivity03Data;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.synchronize.SystemSynch;
import com.selrador.mobile.synchronize.UserDataSync;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.PullToRefreshView;
import com.quadatra.widget.sidebar.SideBar;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuItem;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 同事通讯录-不分组列表
 * 
 */
public class ColleagueNotExpandListView extends LinearLayout implements
        OAListViewInterface {

    SpdTextView footTv;

    private ContactListAdapterNoExpand colleagueAdapter = null;
    private ListView colleagueListView = null;

    Context context;

    FrameLayout contact_list_frame;// 整个联系人布局
    // 侧边栏快速索引
    private SideBar sideBar;
    private TextView dialog;
    // listview
    private SwipeMenuListView lv_data_view;
    private PullToRefreshView pull_to_refresh;
    // 搜索蒙版和编辑搜索框
    private LinearLayout search_layout;
    private LinearLayout input_layout;
    ContactsFragment fragment;
    // 按钮
    private EditText edt_search;
    private Button btn_cancel;
    private EditText searchEditText;

    SlidingPaneLayout mSlide;
    private List<SelectSendScopeActivity03Data> list_colleagueList;
    // 同事列表list,用于分组
    HashMap<Integer, List<T_OUSI>> expandUsers;

    /**
     * Every message first ends the header refresh animation, whatever its code; returning true
     * marks the message as handled.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            pull_to_refresh.onHeaderRefreshComplete();
            switch (msg.what) {
                case 1:
                    // The cache is rebuilt from UtilTool only when it already exists: the old list
                    // is cleared, then replaced by a new one.
                    if (SystemSynch.list_colleagueList != null) {
                        SystemSynch.list_colleagueList.clear();
                        SystemSynch.list_colleagueList = UtilTool
                                .getColleagueData(false);
                    }
                    // The view keeps a copy of SystemSynch's list in the adapter's type; a removal
                    // here is also made in the shared cache.
                    list_colleagueList = toAdapterData(SystemSynch.list_colleagueList);
                    colleagueAdapter.setList(list_colleagueList);
                    footTv.setText("共" + list_colleagueList.size() + "位同事");
                    colleagueAdapter.notifyDataSetChanged();
                    break;

                case 2:
                    // Code 2 is posted one second after a header pull and starts a new sync
                    // through firstGetData.
                    firstGetData();
                    break;
                case 3:
                    // deleteUser is the item last chosen in the swipe menu; code 3 is the message
                    // code given to its delete request, and the row whose usersign equals its user
                    // sign is then removed from the local table.
                    if (deleteUser != null) {
                        String sql = "delete from t_ousi where usersign = "
                                + deleteUser.getUserSign();
                        DbfEngine.getInstance().execSQL(sql);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    public ColleagueNotExpandListView(Context context, SlidingPaneLayout mSlide) {
        super(context);
        this.context = context;
        this.mSlide = mSlide;
        // 加载布局
        LayoutInflater.from(context).inflate(
                R.layout.colleague_notexpand_listview, this);

        // 通讯录整个布局
        contact_list_frame = (FrameLayout) findViewById(R.id.contact_list_frame);

        // 侧边栏快速索引
        sideBar = (SideBar) findViewById(R.id.sideBar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        // listview
        lv_data_view = (SwipeMenuListView) findViewById(R.id.lv_data_view);
        pull_to_refresh = (PullToRefreshView) findViewById(R.id.pull_to_refresh);
        // Only the header pull is used; loading more at the footer is switched off.
        pull_to_refresh.setEnablePullLoadMoreDataStatus(false);
        // 搜索蒙版和搜索编辑框
        search_layout = (LinearLayout) findViewById(R.id.search_layout);
        input_layout = (LinearLayout) findViewById(R.id.input_layout);
        edt_search = (EditText) findViewById(R.id.et_search);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        searchEditText = (EditText) findViewById(R.id.et_input);

        pull_to_refresh
                .setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
                    @Override
                    public void onHeaderRefresh(PullToRefreshView view) {
                        handler.sendEmptyMessageDelayed(2, 1000);
                    }
                });
        colleagueListView = lv_data_view;
        // The delete menu and its click handling exist only when superUser is 1; other users get a
        // plain list without swipe actions.
        if (Company.getInstance().superUser == 1) {
            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {
                    // create "delete" item
                    SwipeMenuItem openItem = new SwipeMenuItem(context);
                    // set item background
                    openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                            0x3F, 0x25)));
                    // set item width
                    openItem.setWidth(UtilTool.dip2px(context, 90));
                    // set item title
                    openItem.setTitle("删除");
                    // set item title fontsize
                    openItem.setTitleSize(18);
                    // set item title font color
                    openItem.setTitleColor(Color.WHITE);
                    // add to menu
                    menu.addMenuItem(openItem);
                }
            };
            lv_data_view.setMenuCreator(creator);
            lv_data_view
                    .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(int position,
                                SwipeMenu menu, int index) {
                            switch (index) {
                                case 0:
                                    // 删除
                                    deleteUser = colleagueAdapter
                                            .getList().get(position);
                                    // The server delete runs with code 3, so the local table row
                                    // is removed later in the handler, while the item leaves the
                                    // on-screen lists right away.
                                    HttpClient.HttpType(handler, 3,
                                            ReqParam.deleteUser,
                                            String.valueOf(deleteUser
                                                    .getUserSign()));
                                    // the shown list may be a search result, so remove by item
                                    list_colleagueList.remove(deleteUser);
                                    // The shared cache holds bean.others entries, so a new one is
                                    // built from the name alone; whether it removes anything
                                    // depends on that class's equals.
                                    SystemSynch.list_colleagueList.remove(new com.selrador.mobile.bean.others.SelectSendScopeActivity03Data(deleteUser.getName()));
                                    colleagueAdapter.getList().remove(deleteUser);
                                    colleagueAdapter.notifyDataSetChanged();
                                    break;
                            }
                            return false;
                        }
                    });
        }

        // The shared cache is filled here only when it is still null; later views reuse the same
        // list.
        if (SystemSynch.list_colleagueList == null) {
            SystemSynch.list_colleagueList = UtilTool.getColleagueData(false);
        }
        list_colleagueList = toAdapterData(SystemSynch.list_colleagueList);
        colleagueAdapter = new ContactListAdapterNoExpand(context,
                list_colleagueList, null, colleagueListView);
        colleagueListView.setAdapter(colleagueAdapter);
        colleagueAdapter = new ContactListAdapterNoExpand(context,
                list_colleagueList, null, colleagueListView);
        colleagueListView.setAdapter(colleagueAdapter);
        // footTv is created here, before any handler message, search or cancel can reach
        // setListData or the code 1 branch, which all write to it.
        createFootView();

        expandUsers = new HashMap<Integer, List<T_OUSI>>();
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used; -1 means no colleague
                // falls under that letter, so the list does not move.
                int position = colleagueAdapter.getPositionForSection(s
                        .charAt(0));
                if (position != -1) {
                    colleagueListView.setSelection(position);
                }
            }
        });

        lv_data_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The footer row's position equals the list size, so this check ignores taps on
                // the footer; tapping one's own entry opens no chat.
                if (colleagueAdapter.getList().size() > position) {
                    SelectSendScopeActivity03Data t_OUSI = colleagueAdapter
                            .getList().get(position);
                    if (t_OUSI
                            .getUserSign() != (Company.getInstance().userSign)) {
                        Intent intent = new Intent(context,
                                ChatActivity2.class);
                        intent.putExtra("USER_SIGN", t_OUSI.getUserSign());
                        context.startActivity(intent);
                    }
                }
            }
        });

        // 使搜索框失去焦点
        edt_search.setKeyListener(null);
        // edt_search cannot be typed into; touching it only swaps the search mask for the input
        // row and moves focus to searchEditText. Returning false lets the touch carry on to the
        // view.
        edt_search.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                search_layout.setVisibility(View.GONE);
                input_layout.setVisibility(View.VISIBLE);
                edt_search.setFocusable(false);
                searchEditText.setClickable(true);
                searchEditText.setFocusable(true);
                searchEditText.setFocusableInTouchMode(true);
                searchEditText.requestFocus();
                return false;
            }
        });

        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with empty content, which already restores
                // the full list; the setListData call below sets it again.
                searchEditText.setText("");
                search_layout.setVisibility(View.VISIBLE);
                input_layout.setVisibility(View.GONE);
                setListData(list_colleagueList);
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            }
        });

        searchEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Waits 500 ms on a Timer thread before touching the keyboard; toggleSoftInput
                    // flips its state, so it opens the keyboard when it is hidden.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager) searchEditText
                                    .getContext().getSystemService(
                                            Context.INPUT_METHOD_SERVICE);
                            inputManager.toggleSoftInput(0,
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }, 500);
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Matching is a case-insensitive substring test on name and path joined with no
                // separator, always over the full list_colleagueList. Example: name "Li Wei" and
                // path "Sales" give "li weisales", so both "wei" and "isa" match, the latter
                // across the join.
                String content = searchEditText.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    List<SelectSendScopeActivity03Data> searchList = new ArrayList<>();
                    for (SelectSendScopeActivity03Data item : list_colleagueList) {
                        String itemStr = item.getName() + item.getPath();
                        if (itemStr.toLowerCase().contains(
                                content.toLowerCase())) {
                            searchList.add(item);
                        }
                    }
                    setListData(searchList);
                } else {
                    setListData(list_colleagueList);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Swaps the adapter's list and updates the footer count; the parameter shadows the field, so
     * list_colleagueList itself is not changed here.
     */
    public void setListData(List<SelectSendScopeActivity03Data> list_colleagueList) {
        colleagueAdapter.setList(list_colleagueList);
        colleagueAdapter.notifyDataSetChanged();
        footTv.setText("共" + list_colleagueList.size() + "位同事");
    }

    /**
     * Holds the last swiped item until the code 3 message arrives; a second delete before then
     * replaces it, and the handler reads whatever it holds at that moment.
     */
    SelectSendScopeActivity03Data deleteUser;

    // listview的底视图
    @SuppressWarnings("deprecation")
    private void createFootView() {

        // The footer shows the count of list_colleagueList at creation, e.g. "共12位同事" for twelve
        // colleagues; setListData and the code 1 branch keep it current.
        footTv = new SpdTextView(context);
        footTv.setLayoutParams(new AbsListView.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footTv.setText("共" + list_colleagueList.size() + "位同事");
        footTv.setGravity(Gravity.CENTER);
        footTv.setTextColor(Color.BLACK);
        footTv.setTextSize(18);
        footTv.setPadding(0, 0, 0, UtilTool.dip2px(context, 5));
        colleagueListView.addFooterView(footTv);
    }

    private void getShowData(int sileDown) {
    }

    @Override
    public void setSelcetionTop() {

    }

    @Override
    public void getshowDataNow() {
        // Each call constructs a new UserDataSync with this view's handler; firstGetData and the
        // delayed code 2 message both end here.
        new UserDataSync(handler);
    }

    @Override
    public void firstGetData() {
        getshowDataNow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On a press the sliding pane is told not to intercept, so drags reach the list and its
        // swipe menu; on release interception is allowed again. This view itself never intercepts,
        // since it always returns false.
        int act = ev.getAction();
        if (act == MotionEvent.ACTION_DOWN) {
            if (mSlide != null) {
                mSlide.requestDisallowInterceptTouchEvent(true);
            }
        } else if (act == MotionEvent.ACTION_UP) {
            if (mSlide != null) {
                mSlide.requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * SystemSynch keeps the colleagues as bean.others entries, while this view's adapter shows the
     * custom copy: each entry is copied over (null stays null).
     */
    private static List<SelectSendScopeActivity03Data> toAdapterData(List<com.selrador.mobile.bean.others.SelectSendScopeActivity03Data> list) {
        // A null cache gives null, not an empty list, so callers get no entries to show.
        if (list == null) {
            return null;
        }
        List<SelectSendScopeActivity03Data> shown = new ArrayList<>();
        for (com.selrador.mobile.bean.others.SelectSendScopeActivity03Data d : list) {
            SelectSendScopeActivity03Data t = new SelectSendScopeActivity03Data(d.getName(), d.getUserSign(), d.getPath(),
                    d.getPosition(), d.getPinYinName(), d.getEmail());
            // The constructor takes no checked flag, so the selection state is copied over
            // separately.
            t.setChecked(d.isChecked());
            shown.add(t);
        }
        return shown;
    }
}
