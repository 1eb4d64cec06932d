/*
 * Shows a searchable list of departments and records the user's picks for a caller that passes in
 * its own selection lists and a handler. The constructor loads every department, wraps it in an
 * adapter together with the saved list, and wires item clicks. In multi-choice mode a click
 * toggles the row, adds or removes either the department itself or its members in both caller
 * lists, and then sends message 0 to the caller's handler. In single-selection mode a click sets
 * the department as the hosting Activity's result and finishes it. Typing in the search box
 * filters on a pool thread after a one-second delay and hands results back through a second
 * handler on the view's thread, while clearing the box restores the full list.
 */
package com.selrador.mobile.widget.spdwidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.ContactAdapter03T_OCDP;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.utils.ThreadPoolUtil;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class DeptListView extends LinearLayout implements GeneralInterface {
    private ContactAdapter03T_OCDP adapter;
    private EditText searchEditText;
    private ImageView ivClearText;
    private PullableListView mListView;
    /**
     * Set on the view's thread by the text watcher; the search handler reads it so that a result
     * arriving after the box was cleared does not replace the full list.
     */
    private boolean etSearchIsEmpty;
    /**
     * Every department loaded in the constructor; search scans it and both clear paths put it back
     * into the adapter.
     */
    private List<SelectSendScopeActivity03Data> deptAllList;//所有的列表显示
    /**
     * Caller-owned list that is also given to the adapter; multi-choice clicks edit it in place,
     * so the caller's instance sees the changes.
     */
    private ArrayList<SelectSendScopeActivity03Data> deptSavedList;

    private boolean isFilterUsers;//是否有需要过滤的用户
    /**
     * Second caller-owned list kept in step with deptSavedList: every add or remove in
     * multi-choice mode is applied to both, and each is guarded by contains so neither list gets
     * duplicates.
     */
    private List<SelectSendScopeActivity03Data> selected_range_t_ocdp;
    private Handler handler;
    private String option;
    private int resultCode;

    /**
     * Collects single-selection picks for the result intent.
     */
    private ArrayList<SelectSendScopeActivity03Data> chooseValueListByDept = new ArrayList<>();

    /**
     * option selects click behaviour ("multi_choice" or "single_selection"; any other value makes
     * clicks do nothing) and resultCode is passed to setResult. isShowUsers decides whether a
     * click selects the department or its members, and bundle may carry a "filter_users" list of
     * user signs to leave out. The context is cast to Activity for single selection.
     */
    public DeptListView(Context context, Handler handler, ArrayList<SelectSendScopeActivity03Data> deptSavedList, List<SelectSendScopeActivity03Data> selected_range_t_ocdp, String option, int resultCode, boolean isShowUsers, Bundle bundle) {
        super(context);
        this.handler = handler;
        this.deptSavedList = deptSavedList;
        this.selected_range_t_ocdp = selected_range_t_ocdp;
        this.option = option;
        this.resultCode = resultCode;
        // initView runs before the adapter exists, which is why its listeners check adapter for
        // null.
        initView(context);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        deptAllList = new ArrayList<>();
        // The empty list made on the line above is replaced at once by the database result.
        deptAllList = DbUserUtils.getOCDPData();

        //filter_users表示不被选中的用户
        ArrayList<Integer> needFilterUserSignList = bundle.getIntegerArrayList("filter_users");
        // An absent or empty list turns filtering off, so the inner sign loop is skipped.
        isFilterUsers = (needFilterUserSignList != null && needFilterUserSignList.size() != 0);
        adapter = new ContactAdapter03T_OCDP(context, deptAllList, deptSavedList);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectSendScopeActivity03Data t = (SelectSendScopeActivity03Data) mListView.getItemAtPosition(position);
                if (null != t)
                    switch (option) {
                        case "multi_choice":
                            // Members are looked up by the department's name as its path; the
                            // query runs on every multi-choice click, even when isShowUsers is
                            // false and the result goes unused.
                            List<T_OUSI> users = DbUtils.queryT_OUSI_GetUserByDeptPath(t.getName());

                            ContactAdapter03T_OCDP.ViewHolderContactAdapter03T_OCDP holder = (ContactAdapter03T_OCDP.ViewHolderContactAdapter03T_OCDP) view.getTag();
                            holder.cb_select_viewholdercontactadapter03t_ocdp.toggle();
                            // The new check state is recorded by list position in the map returned
                            // by the adapter's static getIsSelected, so it is keyed by position
                            // rather than by department.
                            ContactAdapter03T_OCDP.getIsSelected().put(position, holder.cb_select_viewholdercontactadapter03t_ocdp.isChecked());

                            //操作deptSavedList和selected_range_t_ocdp
                            if (holder.cb_select_viewholdercontactadapter03t_ocdp.isChecked()) {
                                if (isShowUsers) {
                                    for (T_OUSI t_ousi : users) {
                                        SelectSendScopeActivity03Data newData = new SelectSendScopeActivity03Data(t_ousi.UserName, t_ousi.UserSign, t_ousi.DeptPath, t_ousi.Position, t_ousi.PinYinName, t_ousi.EMail);
                                        boolean isContinue = false;
                                        if (isFilterUsers) {
                                            int userSign = newData.getUserSign();
                                            // Linear scan of the excluded signs, where a match
                                            // marks this member to be skipped. Example: with
                                            // filter_users [7, 12], a member with sign 12 is left
                                            // out of both lists, while one with sign 9 is added.
                                            for (int j = 0; j < needFilterUserSignList.size(); j++) {
                                                if (userSign == needFilterUserSignList.get(j)) {
                                                    isContinue = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (!isContinue) {
                                            // A new object is built for each member, so duplicate
                                            // detection and later removal depend on how
                                            // SelectSendScopeActivity03Data defines equals.
                                            if (!deptSavedList.contains(newData)) {
                                                deptSavedList.add(newData);
                                            }
                                            if (!selected_range_t_ocdp.contains(newData)) {
                                                selected_range_t_ocdp.add(newData);
                                            }
                                        }
                                    }
                                } else {
                                    if (!deptSavedList.contains(t)) {
                                        deptSavedList.add(t);
                                    }
                                    if (!selected_range_t_ocdp.contains(t)) {
                                        selected_range_t_ocdp.add(t);
                                    }
                                }
                            } else {
                                // Unchecking removes every member of the department from both
                                // lists, without consulting the filter.
                                if (isShowUsers) {
                                    for (T_OUSI t_ousi : users) {
                                        SelectSendScopeActivity03Data newData = new SelectSendScopeActivity03Data(t_ousi.UserName, t_ousi.UserSign, t_ousi.DeptPath, t_ousi.Position, t_ousi.PinYinName, t_ousi.EMail);
                                        if (deptSavedList.contains(newData)) {
                                            deptSavedList.remove(newData);
                                        }
                                        if (selected_range_t_ocdp.contains(newData)) {
                                            selected_range_t_ocdp.remove(newData);
                                        }
                                    }
                                } else {
                                    if (deptSavedList.contains(t)) {
                                        deptSavedList.remove(t);
                                    }
                                    if (selected_range_t_ocdp.contains(t)) {
                                        selected_range_t_ocdp.remove(t);
                                    }
                                }
                            }
                            // Sent after every multi-choice click, whichever way the box went, to
                            // tell the caller's handler that the selection lists changed.
                            handler.sendEmptyMessage(0);
                            break;
                        case "single_selection":
                            Intent data = new Intent();
                            // The pick is appended to a field list, and that whole list goes into
                            // the result under "chooseValueLists" before the Activity finishes.
                            chooseValueListByDept.add(t);
                            data.putParcelableArrayListExtra("chooseValueLists", chooseValueListByDept);
                            ((Activity) context).setResult(resultCode, data);
                            ((Activity) context).finish();
                            break;
                    }
            }
        });
    }

    /**
     * Layout-inflation constructor: it only builds the views, so the adapter, the lists and click
     * handling are never set up.
     */
    public DeptListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both handlers are created by field initializers, which run before any constructor body. They
     * therefore bind to the looper of the thread that builds the view and exist before initView
     * attaches the text watcher.
     */
    private Handler delayedHandler = new Handler();
    private Handler serachHandler = new SerachHandler();

    private final class SerachHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 999:
                        @SuppressWarnings("unchecked")
                        List<SelectSendScopeActivity03Data> data = (List<SelectSendScopeActivity03Data>) msg.obj;
                        // Results are dropped if the box was emptied in the meantime or if the
                        // list is empty; the search itself never sends an empty list, since it
                        // falls back to the full list.
                        if (!etSearchIsEmpty && data != null && !data.isEmpty()) {
                            adapter.setList(data);
                            adapter.notifyDataSetChanged();
                        }

                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            super.handleMessage(msg);
        }
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.activity_general_contact_select_listview, this);
        findViewById(R.id.layoutContainer).setVisibility(View.VISIBLE);

        searchEditText = (EditText) findViewById(R.id.searchEditText);
        ivClearText = (ImageView) findViewById(R.id.ivClearText);
        mListView = (PullableListView) findViewById(R.id.content_view);
        // Pull-to-refresh is disabled; this list changes only through search.
        mListView.setIsCanRefresh(false);

        ivClearText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ivClearText.setVisibility(View.GONE);
                // Clearing the text also fires afterTextChanged, which already restores the full
                // list; the reset below repeats it.
                searchEditText.setText("");
                if (adapter != null) {
                    adapter.setList(deptAllList);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String content = searchEditText.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    ivClearText.setVisibility(View.VISIBLE);
                } else {
                    ivClearText.setVisibility(View.GONE);
                }

                // The flag is reset on each edit and set again only when the box is empty.
                etSearchIsEmpty = false;
                if (android.text.TextUtils.isEmpty(content)) {
                    etSearchIsEmpty = true;
                    if (adapter != null) {
                        adapter.setList(deptAllList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Each non-empty edit schedules its own search one second later. Earlier posts
                    // are not removed, and each search uses the text captured in content at its
                    // own edit.
                    if (delayedHandler != null && s.length() > 0) {
                        delayedHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (deptAllList != null && deptAllList.size() > 0) {
                                    // The scan runs on the shared pool, off the view's thread, and
                                    // reports back only through serachHandler.
                                    ThreadPoolUtil.getInstance().execute(new Runnable() {
                                        @Override
                                        @SuppressLint("DefaultLocale")
                                        public void run() {
                                            List<SelectSendScopeActivity03Data> temp = new ArrayList<>();
                                            for (SelectSendScopeActivity03Data s : deptAllList) {
                                                String name = s.getName();
                                                String position = s.getPosition();
                                                // Position is the second match field. When it is
                                                // missing the pinyin name stands in, and when both
                                                // are missing only the name is tested.
                                                if (position == null) {
                                                    position = s.getPinYinName();
                                                }
                                                try {
                                                    // Matching is case-insensitive and by substring.
                                                    // Example: typing "Sa" searches for "sa", so "Sales"
                                                    // matches through "sales". An item whose name is
                                                    // null throws here and is skipped by the catch.
                                                    name = name.toLowerCase();
                                                    if (position != null) {
                                                        position = position.toLowerCase();
                                                        String search_temp = content;
                                                        if (content == null) {
                                                            search_temp = content;
                                                        } else {
                                                            search_temp = content.toLowerCase();
                                                        }
                                                        if (name.contains(search_temp) || position.contains(search_temp)) {
                                                            temp.add(s);
                                                        }
                                                    } else {
                                                        if (name.contains(content == null ? content : content.toLowerCase())) {
                                                            temp.add(s);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (serachHandler != null) {
                                                Message msg = serachHandler.obtainMessage();
                                                msg.what = 999;
                                                // When nothing matches, the full list is sent back
                                                // instead of an empty one, so the adapter keeps
                                                // showing every department.
                                                if (temp.size() == 0) {
                                                    msg.obj = deptAllList;
                                                } else {
                                                    msg.obj = temp;
                                                }

                                                serachHandler.sendMessage(msg);
                                            }
                                        }
                                    });
                                }
                            }
                        }, 1000L);
                    }
                }
            }
        });
    }

    @Override
    public void notifyByViews() {
        // Redraws the rows from the adapter's current data.
        adapter.notifyDataSetChanged();
    }
}
