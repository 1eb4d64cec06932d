/*
 * Shows a configurable list of rows whose content arrives as JSON strings, in one of two modes
 * chosen by listTableHold.isExecQuery. Browse mode has pull-to-refresh, paging and navigation on
 * click; pick mode gives rows checkboxes and posts the chosen indices over EventBus. initListView
 * wraps listTableHold.jsonDataSourceList into QueryBean rows for the inner adapter, then adds a
 * search header, a refresh listener and a sidebar as the listTableEntity flags ask. Document-query
 * and alert-list requests run on OkHttp background threads, store the parsed result in
 * listTableHold and hand off to handler, which rebuilds the rows or reports the error.
 * listTableHold is the shared state: page number, query parameters, search clone lists and
 * selections are read and written there by the adapter, the search code and the request code.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.module.entity.MobileDesignTransParamsBean;
import com.selrador.mobile.oadesign.interfaces.OADesignDocumentInterface;
import com.selrador.mobile.oadesign.module.event.ListTableViewExecQueryResultEvent;
import com.selrador.mobile.oadesign.module.holder.ListTableHold;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryBean;
import com.selrador.mobile.oadesign.module.viewentity.ListTableEntity;
import com.selrador.mobile.oadesign.single.OADesignSingleBean;
import com.selrador.mobile.oadesign.utils.OADesignHttpUtils;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;
import com.selrador.mobile.oadesign.utils.ParseUtils;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.solterel.refreshlibrary.enums.RefreshEnum;
import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Both constructors inflate and bind the layout. Rows only appear once a ListTableEntity is
 * present, either from the second constructor or from a createView call.
 */
public class ListTableView extends OADesignBaseView implements OADesignDocumentInterface {

    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView mListView;
    @Bind(R.id.oadesign_view_list_view_layout_sidebar)
    SideBar mSideBar;
    @Bind(R.id.oadesign_view_list_view_layout_tv_letter)
    TextView tvLetter;
    //自定义listview的search查询


    private com.quadatra.widget.searchview.SearchView searchView;

    /**
     * Rebuilt on every initListView call and later refreshed with update(...) for new data or
     * search results.
     */
    private OADesignListTableAdapter mAdapter;

    /**
     * Full, unfiltered rows; position i wraps jsonDataSourceList.get(i) with searchIndex i.
     */
    private List<QueryBean> dataList;

    private int oriInitStatus = 0;

    /**
     * Shared per-list state read by the adapter, item views and request callbacks; it must be
     * non-null before initListView runs.
     */
    public ListTableHold listTableHold;

    private ListTableEntity listTableEntity;

    /**
     * Layout-inflation constructor: listTableEntity is still null here, so init only inflates and
     * binds, and createView must supply the entity later.
     */
    public ListTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListTableView(Context context, ListTableEntity listTableEntity, ListTableHold listTableHold) {
        super(context, listTableHold);
        this.listTableEntity = listTableEntity;
        this.listTableHold = listTableHold;
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared static flag that initListView checks, so a later initListView does not
        // request data until something sets the flag to true again.
        OADesignViewUtils.isNeedReWebQuest = false;
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with this view as its parent before binding, because
        // ButterKnife.bind looks up the required ids inside it.
        inflater.inflate(R.layout.oadesign_view_list_view_layout, this);
        ButterKnife.bind(this);
        if (listTableEntity != null) {
            initListView();
        }
    }

    /**
     * For views built from XML: stores the entity and holder and builds the list only when an
     * entity is given.
     */
    public void createView(ListTableEntity listTableEntity, ListTableHold listTableHold) {
        this.listTableEntity = listTableEntity;
        this.listTableHold = listTableHold;
        if (listTableEntity != null) {
            initListView();
        }
    }

    /**
     * Sets up pick mode: creates a holder if there is none, records the query parameters and the
     * eventTag that later results are posted with, and forces navigationType 1 so rows get click
     * listeners. listTableEntity must be non-null, since initListView is called unconditionally.
     */
    public void createView(ListTableEntity listTableEntity, boolean isExecQuery, boolean isSingleSelect, long eventTag, List<OADocumentExecQueryBean.Request> execQueryParamRequestList) {
        if (listTableHold == null) {
            listTableHold = new ListTableHold();
        }
        listTableHold.isExecQuery = isExecQuery;
        listTableHold.eventTag = eventTag;
        listTableHold.isSingleSelect = isSingleSelect;
        listTableHold.execQueryParamRequestList = execQueryParamRequestList;
        listTableHold.navigationType = 1;
        this.listTableEntity = listTableEntity;
        initListView();
    }

    /**
     * Replaces dataList with a fresh list. For example, ["a","b"] becomes (0,"a"),(1,"b"), so
     * every row keeps its source index through later filtering.
     */
    private void setDataList(List<String> jsonDataSourceList) {
        dataList = new ArrayList<>();
        for (int i = 0; i < jsonDataSourceList.size(); i++) {
            dataList.add(new QueryBean(i, jsonDataSourceList.get(i)));
        }
    }

    private void initListView() {
        // itemViewList is reset so that only this list's item views are collected by the adapter.
        this.itemViewList = new ArrayList<>();
        if (listTableHold.jsonDataSourceList == null) {
            listTableHold.jsonDataSourceList = new ArrayList<>();
        }
        if (listTableHold.isExecQuery) {
            // Pick mode starts each build with an empty selection.
            listTableHold.selectPositionList = new ArrayList<>();
        }
        setDataList(listTableHold.jsonDataSourceList);
        mAdapter = new OADesignListTableAdapter(context, dataList);
        // The search header is added before setAdapter on the next lines; on older Android
        // versions ListView rejects header views added after an adapter is set.
        if (listTableEntity.ShowSearch == 1) {
            initSearchView();
        }
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
        // Pick mode shows a fixed result set, so paging gestures are disabled and no refresh
        // listener is installed.
        if (listTableHold.isExecQuery) {
            mListView.setIsCanRefresh(false);
            mListView.setIsCanLoad(false);
        } else {
            //初始化下拉刷新和上拉加载更多
            mListView.setIsCanRefresh(true);
            mListView.setIsCanLoad(true);
            initRefreshLayout();
        }
        // Only browse mode routes row clicks to navigation; in pick mode the adapter treats clicks
        // as selection changes.
        if (!listTableHold.isExecQuery) {
            mAdapter.setListTableItemClickListener(new ItemClickListener() {
                @Override
                public void click(ListTableItemView itemView, int position) {
                    clickListItem(position);
                }
            });
        }
        if (listTableEntity.PinyinIndex == 1) {
            initSideBar();
        }
        // Automatic loading on build depends on the shared static flag cleared in
        // onDetachedFromWindow.
        if (OADesignViewUtils.isNeedReWebQuest) {
            requestDocumentData();
        }
    }

    private void initRefreshLayout() {

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!listTableHold.isAlertQueryList) {
                            listTableHold.currentPage = 1;
                            // A document refresh restarts from page 1; the alert branch leaves
                            // currentPage as it is, and the alert response later overwrites it
                            // with the server's page.
                            requestGetDocumentListData(listTableEntity.QueryID);
                        } else {
                            requestGetAlertListData();
                        }
                    }
                }, 300);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载更多操作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page advances before the request; a failed load-more undoes it in
                        // case 1.
                        listTableHold.currentPage++;
                        if (!listTableHold.isAlertQueryList) {
                            requestGetDocumentListData(listTableEntity.QueryID);
                        } else {
                            requestGetAlertListData();
                        }
                    }
                }, 300);
            }
        });

    }

    private void initSideBar() {
        // tvLetter is handed to the sidebar so it can show the letter being touched; letter-to-row
        // jumps are wired only in browse mode.
        mSideBar.setTextView(tvLetter);
        if (!listTableHold.isExecQuery) {
            mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String letter) {
                    // 该字母首次出现的位置
                    int position = mAdapter.getPositionForSection(letter.charAt(0));
                    if (position != -1) {
                        // The header count is added so the jump lands on the data row and not on
                        // the search header.
                        mListView.setSelection(mListView.getHeaderViewsCount() + position);
                    }
                }
            });
        }
    }

    private void initSearchView() {
        View convertView = View.inflate(context, R.layout.view_scan_task_search_title, null);
        // The header is built from its own layout and added to the list; the search view and scan
        // button are then found inside it.
        mListView.addHeaderView(convertView);
        searchView = (com.quadatra.widget.searchview.SearchView) findViewById(R.id.view_scan_task_search_title_search_view);
        searchView.setSearchListener(new com.quadatra.widget.searchview.SearchView.onSearchInputListener() {

            @Override
            public void editTextChanged() {

            }

            @Override
            public void onTouchSearchLayout() {
            }

            @Override
            public void onClickSearch() {
                // SearchInServer 0 filters the already loaded rows; any other value sends a server
                // query, which alert lists skip entirely.
                if (listTableEntity.SearchInServer == 0) {
                    shouldLocalSearchData();
                } else {
                    if (!listTableHold.isAlertQueryList) {
                        shouldRequestSearchData();
                    }
                }
            }

            @Override
            public void onClickCancel() {
                // Cancel drops both filtered lists and shows the full dataList again with an empty
                // highlight string.
                listTableHold.searchCloneList = null;
                if (listTableHold.execQueryResult != null) {
                    listTableHold.execQueryResult.cloneResult = null;
                }
                mAdapter.update(dataList, "");
            }
        });
    }

    public ImageButton getScanButton() {
        // The scan button exists only inside the search header, so null is returned when no header
        // was added.
        if (listTableEntity.ShowSearch != 1) {
            return null;
        }
        return (ImageButton) findViewById(R.id.view_scan_task_search_title_btn_scan);
    }

    /**
     * Fills the search box and runs the same search as a search click. It needs ShowSearch to be
     * 1, because searchView is otherwise never assigned.
     */
    public void setSearchTextView(String searchText) {
        searchView.editText.setText(searchText);
        if (listTableEntity.SearchInServer == 0) {
            shouldLocalSearchData();
        } else {
            if (!listTableHold.isAlertQueryList) {
                shouldRequestSearchData();
            }
        }
    }

    private void shouldLocalSearchData() {
        String searchContent = searchView.getInputText();
        listTableHold.searchCloneList = getLocalSearchDataList(searchContent);
        // A null or empty result is passed to the adapter as null, so the list shows no rows
        // rather than the full data.
        if (listTableHold.searchCloneList != null && listTableHold.searchCloneList.size() > 0) {
            mAdapter.update(listTableHold.searchCloneList, searchContent);
        } else {
            mAdapter.update(null, "");
        }
    }

    private List<QueryBean> getLocalSearchDataList(String searchContent) {


        List<QueryBean> searchList = null;
        // Returns null, treated as no match, until a query result and a data list exist.
        // cloneResult is reused and cleared so that it only ever holds this search's result rows.
        if (listTableHold.execQueryResult != null && listTableHold.jsonDataSourceList != null) {
            if (listTableHold.execQueryResult.cloneResult == null) {
                listTableHold.execQueryResult.cloneResult = new ArrayList<>();
            } else {
                listTableHold.execQueryResult.cloneResult.clear();
            }

            searchList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                QueryBean bean = dataList.get(i);
                // A row matches if its lowercased text contains the lowercased input, or if its
                // uppercased text with spaces removed contains the uppercased input. For example,
                // data "Ab C" with input "bc" fails the first test ("ab c") but passes the second
                // ("ABC" contains "BC").
                if (bean.data.toLowerCase(Locale.CHINESE).contains(searchContent.toLowerCase(Locale.CHINESE)) || bean.data.toUpperCase().replaceAll(" ", "").contains(searchContent.toUpperCase())) {
                    if (!searchList.contains(bean)) {
                        searchList.add(bean);
                        // Result rows are copied only when Result has exactly one entry per data
                        // row, so index i in dataList names the same record in Result.
                        if (listTableHold.execQueryResult.Result != null && listTableHold.execQueryResult.Result.size() == listTableHold.jsonDataSourceList.size()) {
                            listTableHold.execQueryResult.cloneResult.add(listTableHold.execQueryResult.Result.get(i));
                        }
                    }
                }
            }
        }
        return searchList;
    }

    private void shouldRequestSearchData() {
        // Empty input sends nothing. Otherwise the parameter list is replaced by a single
        // @SearchText entry and sent with SearchQueryID; that list stays in listTableHold, so
        // later refresh and load-more requests send it too.
        if (!TextUtils.isEmpty(searchView.getInputText())) {
            listTableHold.execQueryParamRequestList = new ArrayList<>();
            OADocumentExecQueryBean.Request requestSearch = new OADocumentExecQueryBean.Request();
            requestSearch.Name = "@SearchText";

            requestSearch.Value = searchView.getInputText();
            listTableHold.execQueryParamRequestList.add(requestSearch);
            requestGetDocumentListData(listTableEntity.SearchQueryID);
        }
    }

    public void setJsonDataSource(List<String> jsonDataSourceList) {
        // The holder's list is refilled in place rather than replaced, then dataList and the
        // adapter are rebuilt from it.
        listTableHold.jsonDataSourceList.clear();
        listTableHold.jsonDataSourceList.addAll(jsonDataSourceList);
        setDataList(listTableHold.jsonDataSourceList);
        mAdapter.update(dataList);
    }

    public void shouldSendExecQuerySelectResult() {
        // Posts the full Result together with the selected source indices, tagged with eventTag.
        // It requires execQueryResult to be non-null; eventTag is zeroed afterwards.
        EventBus.getDefault().post(new ListTableViewExecQueryResultEvent(listTableHold.eventTag,
                listTableHold.execQueryResult.Result, listTableHold.selectPositionList));
        listTableHold.eventTag = 0;
    }

    private void clickListItem(int position) {
        //导航视图1跳到订单页面
        MobileDesignTransParamsBean.getInstace().isFromListSel = true;
        if (listTableEntity.NavigationView != null) {
            // Only NavType 1, 2, 3 and 5 open anything; any other type only leaves the flag above
            // set.
            switch (listTableEntity.NavigationView.NavType) {
                case 1:
                    OADesignViewUtils.ListTableView_ClickListItem_OpenOrder(listTableEntity, listTableHold, position);
                    break;
                case 2:
                    OADesignViewUtils.ListTableView_ClickListItem_OpenSearch(context, listTableEntity, listTableHold, position);
                    break;
                case 3:
                    OADesignViewUtils.ListTableView_ClickListItem_OpenURL(context, listTableEntity, listTableHold, position);
                    break;
                case 5:
                    OADesignViewUtils.ListTableView_ClickListItem_OpenApprove(getContext(), listTableEntity, listTableHold, position);
                    break;
            }
        }

    }

    /**
     * Stored as the row view's tag so a recycled view gives back its ListTableItemView without
     * another cast or lookup.
     */
    class HolderView {
        ListTableItemView item;

        public HolderView(View rowView) {
            item = (ListTableItemView) rowView;
        }
    }

    @Override
    public void requestDocumentData() {
        // Alert lists and document queries use different endpoints, but both finish through
        // handler.
        if (!listTableHold.isAlertQueryList) {
            requestGetDocumentListData(listTableEntity.QueryID);
        } else {
            requestGetAlertListData();
        }
    }

    /**
     * Created when the view is constructed, so it runs on that thread's looper. OkHttp calls
     * onResponse on a background thread, so results reach the views only through these messages.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    RefreshLayoutUtils.refreshRecover(refreshLayout, 0);
                    // On success the parsed result becomes the new row strings, replacing the
                    // shown rows with the response's rows.
                    setJsonDataSource(ParseUtils.parseHashMapJsonSourceChangeStringList(listTableHold.execQueryResult));
                    break;
                case 1:
                    if (msg.obj != null) {
                        // A message is attached only for server errors; an empty response body
                        // shows no toast.
                        ToastUtils.showToast(context, (String) msg.obj);
                    }
                    if (refreshLayout.refreshStatus == RefreshEnum.LOADMORE) {
                        // Undoes the page step onLoadMore made before the request.
                        listTableHold.currentPage--;
                    }
                    RefreshLayoutUtils.refreshRecover(refreshLayout, -1);
                    break;
            }
            return false;
        }
    });

    private void requestGetDocumentListData(String queryID) {

        //先要关闭进窗的对话框
        DialogUtils.get().closeLoadDialog();
        if (listTableHold.execQueryParamRequestList == null) {
            listTableHold.execQueryParamRequestList = new ArrayList<>();
        }
        OADesignHttpUtils.POST_EXECQUERY(OADesignSingleBean.getInstance().getCompanyId(),
                queryID, listTableHold.currentPage, listTableHold.showCaption, listTableHold.execQueryParamRequestList, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        DialogUtils.get().closeLoadDialog();
                        LogUtils.E("SAP", "错误：" + e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        DialogUtils.get().closeLoadDialog();
                        // The body can be read only once, so it is kept in jsonResult for both
                        // logging and parsing.
                        String jsonResult = response.body().string();

                        LogUtils.I("SAP", "响应码：" + response.code());
                        LogUtils.I("SAP", "执行查询API返回数据:\n" + jsonResult);
                        if (!TextUtils.isEmpty(jsonResult)) {
                            OADocumentExecQueryBean.Response execResponse = ParseUtils.parseJsonByColumnFormatQuery(jsonResult, false);
                            // Code 0 marks success. Any other code sends the server's Msg to
                            // handler as message 1.
                            if (execResponse.Code == 0) {
                                listTableHold.execQueryResult = execResponse.Result;
                                handler.sendEmptyMessage(0);
                            } else {
                                Message msg = new Message();
                                msg.obj = execResponse.Msg;
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }

                        } else {
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    }
                });

    }

    /**
     * 获取预警列表
     */
    private void requestGetAlertListData() {
        // Each alert request stamps a new eventTag from the system time.
        listTableHold.eventTag = DateFormatUtils.getSysTimeStamp();
        OADesignHttpUtils.GET_ALERT_DATA(OADesignSingleBean.getInstance().getCompanyId(),
                listTableHold.alertQueryListCode, listTableEntity.QueryID, listTableHold.currentPage, listTableHold.pageSize, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        DialogUtils.get().closeLoadDialog();
                        LogUtils.E("SAP", "错误：" + e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        DialogUtils.get().closeLoadDialog();
                        String jsonResult = response.body().string();

                        LogUtils.I("SAP", "响应码：" + response.code());
                        LogUtils.I("SAP", "执行查询API返回数据:\n" + jsonResult);
                        if (!TextUtils.isEmpty(jsonResult)) {
                            OADocumentExecQueryBean.Response execResponse = ParseUtils.parseJsonByColumnFormatQuery(jsonResult, true);
                            if (execResponse.Code == 0) {
                                listTableHold.execQueryResult = execResponse.Result;
                                // The server's CurrentPage replaces the local page count, so the
                                // next load-more increments from the server's value.
                                listTableHold.currentPage = execResponse.Result.CurrentPage;
                                handler.sendEmptyMessage(0);
                            } else {
                                Message msg = new Message();
                                msg.obj = execResponse.Msg;
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }

                        } else {
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    }
                });

    }

    /**
     * Adapter over QueryBean rows that renders each row as a ListTableItemView and, in pick mode,
     * records selections by source index.
     */
    public class OADesignListTableAdapter extends CommonBaseAdapter<QueryBean> implements SectionIndexer {

        private ItemClickListener mClickListener;

        public OADesignListTableAdapter(Context context, List<QueryBean> dataList) {
            super(context, dataList);
        }

        @Override
        protected View setItemView(final int position, View convertView, ViewGroup parent) {
            HolderView holderView = null;
            if (convertView == null) {
                // A new item view is created only when there is no recycled view; it receives the
                // shared entity and holder.
                convertView = new ListTableItemView(context, listTableEntity, listTableHold);
                holderView = new HolderView(convertView);
                convertView.setTag(holderView);

            } else {
                holderView = (HolderView) convertView.getTag();
            }
            // Appends the row view whenever the position lies beyond the views collected so far,
            // so itemViewList grows as the list is scrolled further down.
            if (position >= itemViewList.size()) {
                itemViewList.add((ListTableItemView) convertView);
            }
            setItemViewData(holderView.item, getItem(position).data, position);
            setItemClickListener(holderView.item, position);


            return convertView;
        }

        private void setItemClickListener(final ListTableItemView itemView, final int position) {
            // Rows get a click listener only for navigationType 1 or 2; for other values no click
            // listener is set here.
            if (listTableHold.navigationType == 1 || listTableHold.navigationType == 2) {
                itemView.setClickListTableItemListener(new ListTableItemView.ClickListTableItemListener() {
                    @Override
                    public void onclick(boolean isSelect) {
                        if (listTableHold.isExecQuery) {
                            // The row's searchIndex is passed rather than its adapter position.
                            // For example, while a search shows source row 4 at position 0,
                            // ticking it records 4, so selections still index the unfiltered
                            // Result.
                            setExecQueryViewItemClickListener(isSelect, mAdapter.getItem(position).searchIndex);
                        } else {
                            if (mClickListener != null) {
                                mClickListener.click(itemView, position);
                            }
                        }

                    }
                });
            }
        }

        /**
         * Keeps selectPositionList free of duplicates when adding and removes every matching entry
         * when unticking. In single-select mode each change posts the result at once.
         */
        private void setExecQueryViewItemClickListener(boolean isSelect, int position) {
            if (isSelect) {
                if (!listTableHold.selectPositionList.contains(position)) {
                    listTableHold.selectPositionList.add(position);
                }
            } else {
                if (listTableHold.selectPositionList.contains(position)) {
                    for (int i = 0; i < listTableHold.selectPositionList.size(); i++) {
                        if (listTableHold.selectPositionList.get(i) == position) {
                            listTableHold.selectPositionList.remove(i);
                            // remove(i) shifts later entries down, so i is stepped back to check
                            // the entry that moved into slot i.
                            i--;
                        }
                    }
                }
            }
            if (listTableHold.isSingleSelect) {
                shouldSendExecQuerySelectResult();
            }
        }

        /**
         * 设置行视图的数据
         * @param tableItemView
         * @param jsonDataSource
         */
        private void setItemViewData(ListTableItemView tableItemView, String jsonDataSource, int position) {
            // Pick-mode rows are read-only with checkboxes; browse-mode rows follow
            // navigationType.
            if (listTableHold.isExecQuery) {
                setExecQueryViewData(tableItemView, jsonDataSource, position);
            } else {
                setFormListTableViewData(tableItemView, jsonDataSource, position);
            }
        }

        private void setExecQueryViewData(ListTableItemView tableItemView, String jsonDataSource, int position) {
            // Only the last row shows a bottom margin.
            if (position == getCount() - 1) {
                tableItemView.setBottomMarginVisible(true);
            } else {
                tableItemView.setBottomMarginVisible(false);
            }
            tableItemView.setGroupText(null);
            tableItemView.setColumnViewEnableFalse();
            tableItemView.setCheckBoxVisible(true);
            tableItemView.setData(jsonDataSource);
        }

        private void setFormListTableViewData(ListTableItemView tableItemView, String jsonDataSource, int position) {
            if (position == getCount() - 1) {
                tableItemView.setBottomMarginVisible(true);
            } else {
                tableItemView.setBottomMarginVisible(false);
            }
            tableItemView.setGroupText(null);
            // Column views are disabled only when the row itself handles clicks, for
            // navigationType 1 or 2.
            if (listTableHold.navigationType == 1 || listTableHold.navigationType == 2) {
                tableItemView.setColumnViewEnableFalse();
            }
            tableItemView.setData(jsonDataSource);
        }


        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            return -1;
        }

        public void setListTableItemClickListener(ItemClickListener clickListener) {
            mClickListener = clickListener;
        }
    }

    /**
     * Lets the view receive browse-mode row clicks from the adapter and route them to
     * clickListItem.
     */
    public static interface ItemClickListener {
        void click(ListTableItemView itemView, int position);
    }

    /**
     * One row: data is the row's JSON string and searchIndex its position in jsonDataSourceList.
     * That position is kept when rows are filtered, so it can index the full Result.
     */
    public static class QueryBean {

        public int searchIndex;

        public String data;

        public QueryBean(int searchIndex, String data) {
            this.searchIndex = searchIndex;
            this.data = data;
        }

        /**
         * Two beans are equal only when both the index and the text match, so rows with the same
         * text at different positions stay distinct.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            QueryBean queryBean = (QueryBean) o;

            if (searchIndex != queryBean.searchIndex) return false;
            return data != null ? data.equals(queryBean.data) : queryBean.data == null;

        }

        @Override
        public int hashCode() {
            int result = searchIndex;
            // Combines both fields with the usual multiplier 31. For example, searchIndex 2 with
            // null data gives 62.
            result = 31 * result + (data != null ? data.hashCode() : 0);
            return result;
        }
    }
}
