/*
 * Shows a pageable, locally searchable list of master-data contacts that the user picks from,
 * either toggling many or choosing one and returning it to the calling activity. The full
 * constructor shows a progress dialog and requests page one. Replies arrive on mHandler: code 1
 * appends a page to masterAllList and builds or refreshes the adapter through
 * showMasterDataContacts, and code 2 swaps in server search results. Typing runs a delayed
 * in-memory filter on a pool thread that posts its matches back through SerachHandler as message
 * 999. The caller's handler is sent empty message 100 after each page load and each multi-choice
 * toggle, and the caller's save_list is changed in place as the selection.
 */
package com.selrador.mobile.widget.spdwidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.MasterDataContactsAdapter;
import com.selrador.mobile.bean.others.MasterDataContacts;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.utils.ThreadPoolUtil;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.ProgressDialog;
import com.selrador.mobile.widget.RippleButton;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * 客户联系人list view
 */
public class MasterContactsListView extends LinearLayout implements GeneralInterface{
    private Context context;
    private PullToRefreshLayout refreshLayout;
    private PullableListView colleagueListView;
    /**
     * Loaded pages accumulate here; the clear icons and a filter with no hits fall back to this
     * list to show everything fetched so far.
     */
    private List<MasterDataContactsItems> masterAllList = new ArrayList<>();
    /**
     * Result of the last server search (message 2); it is replaced, not merged, on each search.
     */
    private List<MasterDataContactsItems> searchList;
    private MasterDataContactsAdapter adapter;
    private Handler delayedHandler; // 用于延迟本地搜索
    private EditText searchEditText;
    private int totalPage;
    private String dataType = String.valueOf(4);
    /**
     * Page number sent with each request; onLoadMore increments it and a page-1 style reply
     * overwrites it with the page the server reports.
     */
    private int currentPage = 1;
    private RelativeLayout layoutContainer;
    /**
     * Passed as the card type argument on every getShowData call in this class.
     */
    private String cardType = "C";
    /**
     * Set only by the full constructor; showMasterDataContacts and the multi-choice branch send it
     * empty message 100 without a null check.
     */
    private Handler handler;
    private ArrayList<MasterDataContactsItems> masterSavedReturnList;
    /**
     * The caller's own list object, changed in place as contacts are chosen; single selection
     * hands it back as a parcelable extra.
     */
    private ArrayList<MasterDataContactsItems> masterSavedList;
    private ImageView ivClearText;
    private ImageView ivClearTextApi;
    private RippleButton mBtnRipple;
    /**
     * Receives the local filter results from the pool thread so the adapter is updated on the
     * thread that created this handler.
     */
    private Handler serachHandler;
    /**
     * Either "multi_choice" or "single_selection"; it chooses what an item click does.
     */
    String option;
    /**
     * Passed to Activity.setResult when a single selection finishes the activity.
     */
    int resultCode;


    /**
     * Constructor used for layout inflation; it leaves context, handler, option and the saved list
     * unset and starts no initial request.
     */
    public MasterContactsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delayedHandler = new Handler();
        serachHandler = new SerachHandler();
        initView(context);
    }

    /**
     * Full constructor: stores the caller's handler, selection list, option and result code, then
     * requests page 1 through PartnersListView.getShowData, or through HttpClient.HttpType when
     * fromCompanyPartner is true; both are given mHandler with code 1, which mHandler treats as a
     * page load.
     */
    public MasterContactsListView(final Context context, Handler handler, ArrayList<MasterDataContactsItems> save_list, String option, int resultCode, boolean fromCompanyPartner) {
        super(context);
        delayedHandler = new Handler();
        this.context = context;
        this.handler = handler;
        masterSavedList = save_list;
        this.option = option;
        this.resultCode = resultCode;
        serachHandler = new SerachHandler();
        initView(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        // Only the code 1 branch of mHandler closes this dialog.
        if (context != null) {
            ProgressDialog.show(context);
        }
        if (!fromCompanyPartner) {
            PartnersListView.getShowData(mHandler, 1, dataType, "", 0, currentPage, 0, cardType, ReqParam.master_data_contacts);
        } else {
            //请求接口数据
            requestApi();
        }
    }

    /**
     * Must run before any reply reaches mHandler, because showMasterDataContacts uses
     * refreshLayout and colleagueListView found here.
     */
    private void initView(final Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.activity_general_contact_select_listview,this);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        ivClearText = (ImageView) findViewById(R.id.ivClearText);
        ivClearTextApi = (ImageView) findViewById(R.id.ivClearTextApi);
        RippleButton mBtnRipple = (RippleButton) findViewById(R.id.btnSearch2Api);
        layoutContainer = (RelativeLayout) findViewById(R.id.layoutContainer);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        colleagueListView = (PullableListView) findViewById(R.id.content_view);
        //允许上拉加载，禁止下拉刷新
        colleagueListView.setIsCanLoad(true);
        colleagueListView.setIsCanRefresh(false);
        mBtnRipple.setVisibility(View.VISIBLE);
        layoutContainer.setVisibility(VISIBLE);
        ivClearText.setVisibility(GONE);
        ivClearText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ivClearText.setVisibility(GONE);
                searchEditText.setText("");
                //重新显示数据，内存已经存储
                if (adapter != null) {
                    adapter.setList(masterAllList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        ivClearTextApi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ivClearTextApi.setVisibility(GONE);
                searchEditText.setText("");
                //重新显示数据，内存已经存储
                if (adapter != null) {
                    adapter.setList(masterAllList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mBtnRipple.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String condition = searchEditText.getText().toString();
                if (TextUtils.isEmpty(condition)) {
                    UtilTool.hideSoftInput(searchEditText, context);
                    UtilTool.toastShow(context, context.getString(R.string.please_insert_search_text));
                }
                // Sends the text as the search condition with the current page number; mHandler
                // handles the reply as code 2, which replaces the adapter's list.
                PartnersListView.getShowData(mHandler, 2, dataType, condition, 0, currentPage, 0, cardType, ReqParam.master_data_contacts);
                UtilTool.hideSoftInput(searchEditText, context);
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
            public void afterTextChanged(final Editable s) {
                // Captured now, so each delayed task filters by the text as it was at its own
                // keystroke.
                final String content = searchEditText.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    ivClearTextApi.setVisibility(View.VISIBLE);
                } else {
                    ivClearTextApi.setVisibility(View.GONE);
                }
                // Only non-empty text schedules a filter; earlier posted tasks are not removed, so
                // typing three letters quickly runs three filters, one per prefix, each a second
                // after its keystroke.
                if (delayedHandler != null && s.length() > 0) {
                    delayedHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Nothing is filtered until at least one page has loaded.
                            if (masterAllList != null && !masterAllList.isEmpty()) {
                                // Matching runs off the main thread and hands its result to
                                // serachHandler instead of touching the adapter directly.
                                ThreadPoolUtil.getInstance().execute(new Runnable() {
                                    @SuppressLint("DefaultLocale")
                                    @Override
                                    public void run() {
                                        List<MasterDataContactsItems> temp = new ArrayList<>();
                                        for (MasterDataContactsItems s : masterAllList) {
                                            String name = s.getName();
                                            String position = s.getPosition();
                                            String cardName = s.getCardName();
                                            // A null name, position or card name throws inside
                                            // this try, and the catch skips only that contact, not
                                            // the whole filter.
                                            try {
                                                name = name.toLowerCase();
                                                position = position.toLowerCase();
                                                cardName = cardName.toLowerCase();
                                                String s1;
                                                if (content == null) {
                                                    s1 = content;
                                                } else {
                                                    s1 = content.toLowerCase();
                                                }
                                                // Both sides are lower-cased, so the match ignores
                                                // case: typing "SAL" matches a position of "Sales
                                                // Manager".
                                                if (name.contains(s1) || position.contains(s1) || cardName.contains(s1)) {
                                                    temp.add(s);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (serachHandler != null) {
                                            Message msg = serachHandler.obtainMessage();
                                            msg.what = 999;
                                            // No match falls back to the full list rather than an
                                            // empty one, so a query with no hits shows every
                                            // loaded contact again.
                                            if (temp.size() == 0) {
                                                msg.obj = masterAllList;
                                            } else {
                                                msg.obj = temp;
                                            }
                                            serachHandler.sendMessage(msg);
                                        }
                                    }
                                });
                            }
                        }
                    }, 1 * 1000);
                }
            }
        });
    }

    /**
     * 调用接口请求数据
     */
    private void requestApi() {
        HttpClient.HttpType(mHandler, 1, ReqParam.master_data_contacts_2, String.valueOf(currentPage));
    }


    /**
     * Handles both page loads (code 1) and server search results (code 2) on the thread that
     * created this view.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://初始化查询数据//刷新
                    ProgressDialog.close();
                    MasterDataContacts masterDataContacts = (MasterDataContacts) msg.obj;
                    if (masterDataContacts != null) {
                        totalPage = masterDataContacts.getTotalPage();
                        // The server's page number replaces the local counter, so after load-more
                        // increments to 3 the next increment starts from whatever page the reply
                        // reports.
                        currentPage = masterDataContacts.getCurrentPage();
                        List<MasterDataContactsItems> listTemp = masterDataContacts.getItems();
                        // A page is skipped only when every item is already present by equals; a
                        // partly overlapping page is appended whole, duplicates included.
                        if (!masterAllList.containsAll(listTemp)) {
                            masterAllList.addAll(listTemp);
                        }
                        //显示联系人
                        showMasterDataContacts();
                    } else {
                        UtilTool.toastShow(context, "数据为空");
                    }
                    break;
                case 2://搜索
                    MasterDataContacts masterDataContactsSearch = (MasterDataContacts) msg.obj;
                    if (masterDataContactsSearch != null) {
                        if (searchList != null) {
                            searchList.clear();
                        }
                        searchList = masterDataContactsSearch.getItems();
                        // Search results are shown only once the first page has built the adapter;
                        // before that they are kept in searchList but not displayed.
                        if (adapter != null) {
                            adapter.setList(searchList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        UtilTool.toastShow(context, "数据为空");
                    }
                    break;
            }
        }
    };

    /**
     * Applies local filter results; a null or empty list is ignored so the list on screen stays as
     * it is.
     */
    @SuppressLint("HandlerLeak")
    private final class SerachHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 999:
                        List<MasterDataContactsItems> dataTemp = (List<MasterDataContactsItems>) msg.obj;
                        if (dataTemp != null && !dataTemp.isEmpty()) {
                            if (adapter != null) {
                                adapter.setList(dataTemp);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Called after each page load: ends the load-more indicator, merges masterSavedReturnList into
     * the caller's saved list, then refreshes the existing adapter or builds it and attaches the
     * listeners.
     */
    private void showMasterDataContacts() {
        ViewTool.loadMoreEnd(refreshLayout, 200);
        if (masterSavedReturnList != null && !masterSavedReturnList.isEmpty()) {
            if (masterSavedList != null && !masterSavedList.containsAll(masterSavedReturnList)) {
                masterSavedList.addAll(masterSavedReturnList);
            }
        }
        // The adapter is built on the first page load only, pointing at the same masterAllList and
        // masterSavedList objects; later pages refresh it in place.
        if (adapter != null) {
            adapter.setList(masterAllList);
            adapter.notifyDataSetChanged();
            handler.sendEmptyMessage(100);
            return;
        }
        adapter = new MasterDataContactsAdapter(context, masterAllList, masterSavedList, colleagueListView);
        handler.sendEmptyMessage(100);
        colleagueListView.setAdapter(adapter);
        // Listeners are attached only on the first load, because later loads return above.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Advances before requesting, and uses code 1 so the reply is appended to
                // masterAllList rather than replacing it.
                currentPage++;
                PartnersListView.getShowData(mHandler, 1, dataType, "", 0, currentPage, 0, cardType, ReqParam.master_data_contacts);
            }
        });
        colleagueListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MasterDataContactsItems t = (MasterDataContactsItems) colleagueListView.getItemAtPosition(position);
                if (t != null) {
                    // option must be non-null here, since a switch on a null String throws
                    // NullPointerException; any other value makes the click do nothing.
                    switch (option) {
                        case "multi_choice":
                            // findViewWithTag returns null when no attached row carries this
                            // position as its tag, and the click is then ignored.
                            View convertView = colleagueListView.findViewWithTag(position);
                            if (convertView != null) {
                                CheckBox cb_select = (CheckBox) convertView.findViewById(R.id.cb_select_05);
                                cb_select.toggle();
                                // The adapter's shared selection map is keyed by position and kept
                                // in step with the saved list from the toggled box's new state.
                                MasterDataContactsAdapter.getIsSelected().put(position, cb_select.isChecked());
                                if (cb_select.isChecked()) {
                                    if (!masterSavedList.contains(t)) {
                                        masterSavedList.add(t);
                                    }
                                } else {
                                    if (masterSavedList.contains(t)) {
                                        masterSavedList.remove(t);
                                    }
                                }
                                handler.sendEmptyMessage(100);
                            }
                            break;
                        case "single_selection":
                            // The clicked contact is appended to the saved list, so earlier
                            // selections are returned with it; context must be an Activity or the
                            // casts below throw ClassCastException.
                            Intent data = new Intent();
                            if (!masterSavedList.contains(t)) {
                                masterSavedList.add(t);
                            }
                            data.putParcelableArrayListExtra("master_data_contacts_save_list", masterSavedList);
                            ((Activity) context).setResult(resultCode, data);
                            ((Activity) context).finish();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Redraws the rows from the adapter's current data; does nothing before the first page has
     * built the adapter.
     */
    @Override
    public void notifyByViews() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


}
