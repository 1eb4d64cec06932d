/*
 * Lists expense items fetched from the server so the user can pick one or several, with a search
 * box that filters by name. The main constructor shows a progress dialog and requests the data
 * with mHandler as the reply target. mHandler merges new items into expenseDataItems by code, and
 * showExpenseData binds them together with the caller's selection list save_list_ExpenseData to
 * the adapter. Typing filters a copy of the list on a pool thread and posts the matches back
 * through serachHandler, which drops stale results by sequence number. In multi_choice mode taps
 * toggle items in the caller's list and send message 102 to the caller's handler; in
 * single_selection mode a tap returns the item to the calling activity and finishes it.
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
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.common.CommonInputDialogActivity;
import com.selrador.mobile.activity.common.GeneralActivity;
import com.selrador.mobile.adapter.ExpenseDataAdapter;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.bean.others.ExpenseDataItems;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.utils.ThreadPoolUtil;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * 通用 -- 费用
 */
@SuppressLint("HandlerLeak")
public class ExpenseListView extends LinearLayout implements GeneralInterface {

    /**
     * Also registered with GeneralActivity; it stays null when the view is built from XML.
     */
    private ExpenseDataAdapter adapter;
    private RelativeLayout layoutContainer;
    /**
     * Its contents are appended to the caller's selection each time showExpenseData runs.
     */
    private ArrayList<ExpenseDataItems> save_list_ExpenseData_return = new ArrayList<>();
    private Context context;
    /**
     * The caller's handler, which receives message 102 after every bind and every multi-choice
     * toggle.
     */
    private Handler handler;
    /**
     * Matched against "multi_choice" and "single_selection"; any other value makes taps do
     * nothing.
     */
    private String option;
    /**
     * Passed to setResult when a single item is chosen.
     */
    private int resultCode;
    /**
     * The caller's selection list, changed in place here and shared with the adapter.
     */
    private ArrayList<ExpenseDataItems> save_list_ExpenseData;
    private boolean isNew;
    private PullableListView colleagueListView;
    /**
     * Grows across refreshes and is never cleared here.
     */
    private List<ExpenseDataItems> expenseDataItems = new ArrayList<>();
    private PullToRefreshLayout refreshLayout;
    private EditText searchEditText;
    private ImageView ivClearText;
    /**
     * Code and name pairs of the current choice; single_selection returns it to the calling
     * activity.
     */
    private ArrayList<ChooseValueList> chooseValueLists = new ArrayList<>();
    /**
     * Incremented on the main thread for each text change; serachHandler applies only the result
     * whose arg1 equals the current value.
     */
    private int searchSeq;

    public ExpenseListView(Context context, Handler handler, String option, int resultCode, ArrayList<ExpenseDataItems> save_list_ExpenseData, boolean isNew) {
        super(context);
        this.context = context;
        this.handler = handler;
        this.option = option;
        this.resultCode = resultCode;
        this.save_list_ExpenseData = save_list_ExpenseData;
        this.isNew = isNew;
        // Must run after the fields are set, because initView reads isNew for the footer.
        initView(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter = new ExpenseDataAdapter(context);
        ((GeneralActivity) context).setExpenseAdapter(adapter);
        if (context != null) {
            ProgressDialog.show(context);
        }
        // Request code 1 is the case mHandler handles.
        HttpClient.HttpType(mHandler, 1, ReqParam.master_data_expense_data);
    }


    /**
     * Inflation-only constructor: no handler, adapter or request, and isNew is false, so no footer
     * is added.
     */
    public ExpenseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.activity_general_contact_select_listview, this);

        searchEditText = (EditText) findViewById(R.id.searchEditText);
        ivClearText = (ImageView) findViewById(R.id.ivClearText);
        layoutContainer = (RelativeLayout) findViewById(R.id.layoutContainer);

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                HttpClient.HttpType(mHandler, 1, ReqParam.master_data_expense_data);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        colleagueListView = (PullableListView) findViewById(R.id.content_view);

        layoutContainer.setVisibility(View.VISIBLE);

        // The add button footer appears only for new records and is hidden unless superUser equals
        // 1.
        if (isNew) {
            View add_expenseView = inflate(context, R.layout.add_expense, null);
            SpdTextView spdTextView = (SpdTextView) add_expenseView.findViewById(R.id.tv_add_expense);
            spdTextView.setText("添加费用数据");
            RelativeLayout rl_add_expense_range = (RelativeLayout) add_expenseView.findViewById(R.id.rl_add_expense_range);
            //如果不是管理员则不可以添加费用
            if (Company.getInstance().superUser != 1) {
                rl_add_expense_range.setVisibility(View.GONE);
            }
            rl_add_expense_range.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1000);
                    bundle.putBoolean("isNewExpense", isNew);
                    bundle.putString("title", UtilTool.getStringValue(context, R.string.add_cost_item));
                    bundle.putString("defaultValue", UtilTool.getStringValue(context, R.string.please_enter_the_item_cost));
                    // The result of the input dialog goes to the activity's onActivityResult with
                    // request code 0, not to this view.
                    UtilTool.startActivityForResult((Activity) context, CommonInputDialogActivity.class, bundle, 0);

                }
            });
            colleagueListView.addFooterView(add_expenseView);
        }

        // Clearing the box shows the full list again straight away, without waiting for the filter
        // thread.
        ivClearText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ivClearText.setVisibility(View.GONE);
                searchEditText.setText("");
                if (adapter != null) {
                    adapter.setList(expenseDataItems, save_list_ExpenseData);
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
                // Before the first reply there is nothing to filter, so only the clear icon
                // changes.
                if (expenseDataItems == null || expenseDataItems.isEmpty()) {
                    return;
                }
                // Filtering runs on a pool thread over a copy; the result is posted to
                // serachHandler so the adapter changes on the main thread. Only the result for
                // the latest text is applied.
                final List<ExpenseDataItems> snapshot = new ArrayList<>(expenseDataItems);
                final int seq = ++searchSeq;
                ThreadPoolUtil.getInstance().execute(new Runnable() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void run() {

                        List<ExpenseDataItems> temp = new ArrayList<>();
                        for (ExpenseDataItems s : snapshot) {
                            String name = s.getName();
                            try {
                                name = name.toLowerCase();
                                // Case-insensitive substring test; a null name throws inside the
                                // try, and that item is skipped.
                                if (name.contains(content == null ? content : content.toLowerCase())) {
                                    temp.add(s);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (serachHandler != null) {
                            Message msg = serachHandler.obtainMessage();
                            msg.what = 999;
                            msg.arg1 = seq;
                            // When nothing matches, the whole list is posted, so the list never
                            // goes blank; e.g. "xyz" against "Taxi" and "Hotel" shows both.
                            if (temp.size() == 0) {
                                msg.obj = expenseDataItems;
                            } else {
                                msg.obj = temp;
                            }
                            serachHandler.sendMessage(msg);
                        }
                    }
                });
            }
        });
    }

    private final class SerachHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 999:
                        List<ExpenseDataItems> dataTempExpense = (List<ExpenseDataItems>) msg.obj;
                        // Results from older keystrokes and empty results are ignored.
                        if (msg.arg1 == searchSeq && dataTempExpense != null && !dataTempExpense.isEmpty()) {
                            if (adapter != null) {
                                adapter.setList(dataTempExpense, save_list_ExpenseData);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Created during field initialisation, so it runs on the thread that constructs the view.
     */
    private Handler serachHandler = new SerachHandler();

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Every reply closes the dialog and ends any refresh, with arg1 as the status.
                    ProgressDialog.close();
                    ViewTool.refreshEnd(refreshLayout, msg.arg1);
                    List<ExpenseDataItems> listTempExpenseData = (List<ExpenseDataItems>) msg.obj;
                    // An empty reply only shows a toast; showExpenseData still runs and rebinds
                    // the current list.
                    if(listTempExpenseData == null || listTempExpenseData.isEmpty()){
                        UtilTool.toastShow(context,"数据为空");
                    }else {
                        // Adds only the items of the batch whose code is not already listed;
                        // the items have no equals, so they are matched by code.
                        for (ExpenseDataItems item : listTempExpenseData) {
                            boolean listed = false;
                            for (ExpenseDataItems old : expenseDataItems) {
                                // Codes are ints compared by value; e.g. with codes 1 and 2
                                // listed, a batch of 2 and 3 adds only 3.
                                if (old.getCode() == item.getCode()) {
                                    listed = true;
                                    break;
                                }
                            }
                            if (!listed) {
                                expenseDataItems.add(item);
                            }
                        }
                    }
                    showExpenseData();
                    break;
            }
        }
    };

    /**
     * Runs after every reply, so it sets the adapter and the tap listener again each time.
     */
    private void showExpenseData() {
        if (save_list_ExpenseData_return != null && !save_list_ExpenseData_return.isEmpty()) {
            save_list_ExpenseData.addAll(save_list_ExpenseData_return);
        }
        if (adapter != null)
            adapter.setList(expenseDataItems, save_list_ExpenseData);
        // Tells the caller the list is bound, for example so it can refresh its selection display.
        handler.sendEmptyMessage(102);
        if (adapter != null)
            colleagueListView.setAdapter(adapter);
        //列表点击事件
        colleagueListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer was added without data, so tapping it yields null and does nothing.
                ExpenseDataItems t = (ExpenseDataItems) colleagueListView.getItemAtPosition(position);
                if (t != null) {
                    String name = t.getName();
                    int code = t.getCode();
                    ChooseValueList c = new ChooseValueList(String.valueOf(code), name);
                    switch (option) {
                        case "multi_choice":
                            // The row's tag is the adapter's holder; the checkbox is toggled
                            // directly and its state stored by position in the adapter's shared
                            // map.
                            ExpenseDataAdapter.ViewHolderExpenseDataAdapter holder = (ExpenseDataAdapter.ViewHolderExpenseDataAdapter) view.getTag();
                            holder.cb_select_expense_data.toggle();
                            //将CheckBox的选中状况记录下来
                            ExpenseDataAdapter.getIsSelected().put(position, holder.cb_select_expense_data.isChecked());
                            //调整选定条目
                            if (holder.cb_select_expense_data.isChecked()) {
                                // Both lists skip duplicates on add and are only removed from when
                                // present.
                                if (!save_list_ExpenseData.contains(t))
                                    save_list_ExpenseData.add(t);
                                if (!chooseValueLists.contains(c)) {
                                    chooseValueLists.add(c);
                                }
                            } else {
                                if (save_list_ExpenseData.contains(t))
                                    save_list_ExpenseData.remove(t);
                                if (chooseValueLists.contains(c)) {
                                    chooseValueLists.remove(c);
                                }
                            }
                            handler.sendEmptyMessage(102);
                            break;
                        case "single_selection":
                            Intent data = new Intent();
                            // Adds the chosen item, returns the list under the key
                            // chooseValueLists with resultCode, and closes the activity.
                            chooseValueLists.add(c);
                            data.putParcelableArrayListExtra("chooseValueLists", chooseValueLists);
                            ((Activity) context).setResult(resultCode, data);
                            ((Activity) context).finish();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }


    @Override
    public void notifyByViews() {
        // Depends on the adapter created by the main constructor.
        adapter.notifyDataSetChanged();
    }

}
