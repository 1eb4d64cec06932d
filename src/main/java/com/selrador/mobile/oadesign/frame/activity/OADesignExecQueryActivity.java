/*
 * Shows the rows returned by a server query and passes the user's selection back to the screen
 * that opened it. Parameters arrive as intent extras and are copied into execQueryHold, which
 * every later step reads; a project lookup then picks one of two paths. If the project names a
 * list view whose form entity exists, an OADesignListTableFragment shows the rows and reports the
 * choice through a ListTableViewExecQueryResultEvent; otherwise the activity posts the query
 * itself, waits for the matching response on EventBus, and builds a searchable list with single or
 * multiple selection. Either path ends in sendSelectExecQueryListResult, which posts one of two
 * result events and finishes. The bus registration made in initUI is undone in reset.
 */
package com.selrador.mobile.oadesign.frame.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.oadesign.frame.fragment.OADesignListTableFragment;
import com.selrador.mobile.oadesign.module.event.ColumnViewExecQuerySelectResultEvent;
import com.selrador.mobile.oadesign.module.event.ColumnViewFormatExecQuerySelectResultEvent;
import com.selrador.mobile.oadesign.module.event.ListTableViewExecQueryResultEvent;
import com.selrador.mobile.oadesign.module.holder.ExecQueryActivityHold;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryBean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryResult;
import com.selrador.mobile.oadesign.module.tablebean.FormEntity;
import com.selrador.mobile.oadesign.module.tablebean.ProjectEntity;
import com.selrador.mobile.oadesign.single.OADesignSingleBean;
import com.selrador.mobile.oadesign.utils.OADesignHttpUtils;
import com.selrador.mobile.oadesign.utils.ParseUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OADesignExecQueryActivity extends BaseActivity {

    /**
     * Used as the context for the loading dialog and for inflating list rows.
     */
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Bind(R.id.oadesign_activity_common_fr_rootview)
    FrameLayout frameLayout;
    @Bind(R.id.oadesign_activity_common_defalut_list_layout)
    LinearLayout layout;
    @Bind(R.id.fragment_contact_principal_searchview)
    SearchView searchView;
    @Bind(R.id.fragment_contact_principal_title)
    CommonTitleView titleView;
    @Bind(R.id.refresh_listview)
    PullableListView listView;

    private Bundle bundle;
    /**
     * The full, unfiltered rows; search results are sublists of these same objects, and
     * onClickCancel puts this list back into the adapter.
     */
    private List<FormatQueryBean> queryList;
    /**
     * Null until createDefaultListView runs, which happens only on the plain list path; the search
     * listener and clickListItem rely on it being set.
     */
    private DefaultTypeExecQueryListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.oadesign_activity_common;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Registered before any request is sent, so the query response posted later on the bus
        // reaches resultExecQuery.
        EventBus.getDefault().register(this);
        initDefaultTitle();
        getBundleData();
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void initDefaultTitle() {
        titleView.initView(0);
    }

    /**
     * Without extras nothing is requested and the screen keeps the bare title set by
     * initDefaultTitle.
     */
    private void getBundleData() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // Created on the first call only; execQueryHold stays null when the intent carries no
            // extras.
            if (execQueryHold == null) {
                execQueryHold = new ExecQueryActivityHold();
            }
            execQueryHold.companyId = OADesignSingleBean.getInstance().getCompanyId();
            execQueryHold.title = bundle.getString("title");
            execQueryHold.queryId = bundle.getString("bundle_oa_design_query_id");
            execQueryHold.eventTag = bundle.getLong("bundle_oa_design_event_tag");
            execQueryHold.frgTag = bundle.getString("bundle_oa_design_frg_tag");
            execQueryHold.descFieldList = bundle.getStringArrayList("bundle_oa_design_exec_query_desc_field");
            // A missing index key gives -1, and both missing boolean keys give true, so the
            // default is a single-select, format-search query.
            execQueryHold.filedBeanInDataSourceIndex = bundle.getInt("bundle_oa_design_data_source_field_bean_index", -1);
            execQueryHold.isExecQuerySingleSelect = bundle.getBoolean("bundle_oa_design_exec_query_is_single_select", true);
            execQueryHold.isFormatExecQuery = bundle.getBoolean("bundle_oa_design_exec_query_is_format_open_execquery", true);
            // 执行查询Service需要的第一个参数 requestList集合
            execQueryHold.execQueryParamRequestList = (List) bundle.getSerializable("bundle_oa_design_exec_query_request_list");
            // 需要赋值筛选关键字的字段集合
            execQueryHold.matchFields = (List) bundle.getSerializable("bundle_oa_design_exec_query_match_file_list");
            // The same type value 2 is passed to ParseUtils.getProjectEntity in the callback, so
            // the lookup reads the project this request asked for.
            OADesignHttpUtils.GET_PROJECT_BY_TYPE(this, execQueryHold.companyId, String.valueOf(execQueryHold.queryId), 2, new OADesignHttpUtils.OADesignCallBack() {
                @Override
                public void onResponse() {
                    // Does nothing when isFinish is true, so a response that arrives after the
                    // activity has closed touches no views.
                    if (!isFinish) {
                        //1、获取projectEntity
                        ProjectEntity projectEntity = ParseUtils.getProjectEntity(execQueryHold.companyId, String.valueOf(execQueryHold.queryId), 2);
                        //2、判断该project是否有记录
                        if (projectEntity != null && !TextUtils.isEmpty(projectEntity.NavigationListViewName)) {
                            execQueryHold.formEntity = ParseUtils.getFormEntity(execQueryHold.companyId, projectEntity.NavigationListViewName); //并且FormEntity有记录才可以(必须同时满足)
                            if (execQueryHold.formEntity != null) {
                                execQueryHold.isFormWindowShowExecQuery = true;
                            }
                        }
                        LogUtils.Solterel("queryId = " + execQueryHold.queryId +
                                "\nonActivityResultCode = " + execQueryHold.eventTag +
                                "\ndescField = " + GsonUtils.getFillInstance().toJson(execQueryHold.descFieldList) +
                                "\n是否单选 = " + execQueryHold.isExecQuerySingleSelect +
                                "\n是否是格式化搜索开启的执行查询 = " + execQueryHold.isFormatExecQuery +
                                "\n是否使用移动设计器ListTableView 显示查询列表 = " + execQueryHold.isFormWindowShowExecQuery +
                                "\n查询参数requestList集合：\n" + (GsonUtils.getFillInstance().toJson(execQueryHold.execQueryParamRequestList)));
                        initExecQueryShowWindow();
                    }
                }

                // On failure no path is started: no query is posted and no list or fragment
                // appears.
                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * Must run after the adapter exists; the search box is hidden when there are no rows.
     */
    private void initSearchView() {
        if (adapter.getCount() != 0) {
            searchView.setVisibility(View.VISIBLE);
        } else {
            searchView.setVisibility(View.GONE);
        }
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {

            }

            @Override
            public void editTextChanged() {
                // Only non-blank text filters the list, so clearing the box leaves the last
                // filtered rows shown until onClickCancel restores queryList; the blank test trims
                // the text but the untrimmed text is what gets matched.
                if (!TextUtils.isEmpty(searchView.getInputText().trim())) {
                    adapter.update(getSearchResultList(searchView.getInputText()));
                }
            }

            @Override
            public void onClickCancel() {
                adapter.update(queryList);
            }

            @Override
            public void onClickSearch() {
                if (!TextUtils.isEmpty(searchView.getInputText().trim())) {
                    adapter.update(getSearchResultList(searchView.getInputText()));
                }
            }
        });
    }

    // 判断是否使用移动设计器显示查询列表，否则请求执行查询
    private void initExecQueryShowWindow() {
        if (execQueryHold.isFormWindowShowExecQuery) {// 使用移动设计器来显示界面
            shouldOpenFormWindow(execQueryHold.formEntity);
        } else {
            titleView.setTitleStr(execQueryHold.title);
            requestExecQuery();
        }
    }

    /**
     * Chooses the title buttons from the select mode; in multi-select mode the right button is the
     * only way to send the chosen rows.
     */
    private void initDefaultViewTitle() {
        if (execQueryHold.isExecQuerySingleSelect) {
            // 单选 没有右部按钮
            titleView.initView(0);
        } else {
            // 多选时右部显示提交按钮
            titleView.setRightTextStr(getString(R.string.submit));
            titleView.initView(2);
        }

        // 设置listener事件
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNofastClick) {// TitleView返回按钮监听事件
                finish();
            }

            @Override
            public void clickRight(boolean isNofastClick) {// TitleView右部按钮监听事件
                // Acts only when isNofastClick is true.
                if (isNofastClick) {
                    if (!execQueryHold.isExecQuerySingleSelect) {// 多选时使用右部提交按钮 使集合数据返回
                        // getSelectItemPositions walks the whole queryList, so rows selected
                        // before a search filter hid them are still sent.
                        sendSelectExecQueryListResult(getSelectItemPositions(), execQueryHold.eventTag);
                    }
                }
            }

            @Override
            public void clickTitle(boolean isNofastClick) {

            }
        });

    }

    /**
     * @param result 执行查询的返回结果 用常规的ListView展示
     */
    private void createDefaultListView(OADocumentExecQueryResult result) {
        LogUtils.Solterel("开启常规的ListView页面 显示选择列表");
        layout.setVisibility(View.VISIBLE);
        queryList = getExecQueryDataStringList(result);
        adapter = new DefaultTypeExecQueryListAdapter(context, queryList);
        initDefaultViewTitle();
        initSearchView();
        listView.setAdapter(adapter);
        listView.setIsCanLoad(false);
        listView.setIsCanRefresh(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickListItem(position);
            }
        });
    }

    /**
     * position indexes the adapter's current, possibly filtered list, while the id sent is the
     * row's index in the full result. For example, with a filter showing rows whose ids are 3 and
     * 7, tapping position 1 sends [7]. In single-select mode only a tap that turns selection on
     * sends; a tap that turns it off just redraws.
     */
    private void clickListItem(int position) {
        adapter.getItem(position).isSelect = !adapter.getItem(position).isSelect;
        adapter.notifyDataSetChanged();
        if (execQueryHold.isExecQuerySingleSelect) {// 单选
            if (adapter.getItem(position).isSelect) {
                List<Integer> positionList = new ArrayList<>();
                positionList.add(adapter.getItem(position).id);
                sendSelectExecQueryListResult(positionList, execQueryHold.eventTag);
            }
        }
    }

    /**
     * Matches with a case-sensitive substring test against every description value of each row; a
     * row is added once even when several values match, and rows keep their queryList order.
     * Returns null when queryList is null.
     */
    private List<FormatQueryBean> getSearchResultList(String str) {
        List<FormatQueryBean> tempList = null;
        if (queryList == null) {
            tempList = null;
        } else {
            tempList = new ArrayList<>();
            for (int i = 0; i < queryList.size(); i++) {
                FormatQueryBean queryBean = queryList.get(i);
                if (queryBean.value != null) {
                    for (String value : queryBean.value) {
                        if (!TextUtils.isEmpty(value) && (value.contains(str))) {
                            if (!tempList.contains(queryBean)) {
                                tempList.add(queryBean);
                            }
                        }
                    }
                }
            }
        }
        return tempList;
    }

    /**
     * Returns row ids, not adapter positions, in queryList order, each id once; null when
     * queryList is null, and an empty list when nothing is selected.
     */
    private List<Integer> getSelectItemPositions() {
        List<Integer> positons = null;
        if (queryList == null) {
            positons = null;
        } else {
            positons = new ArrayList<>();
            for (FormatQueryBean bean : queryList) {
                if (bean.isSelect) {
                    if (!positons.contains(bean.id)) {
                        positons.add(bean.id);
                    }
                }
            }
        }
        return positons;
    }

    /**
     * 使用移动设计器的ListTable界面显示选择列表
     */
    private void shouldOpenFormWindow(FormEntity formEntity) {
        LogUtils.Solterel("开启移动设计器的页面 显示选择列表");
        layout.setVisibility(View.GONE);
        OADesignSingleBean dataSingleBean = OADesignSingleBean.getInstance();
        dataSingleBean.setExecQueryFormEntity(formEntity);
        Bundle bundle = new Bundle();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        bundle.putBoolean("bundle_oa_design_is_exec_query", true);
        bundle.putBoolean("bundle_oa_design_exec_query_is_single_select", execQueryHold.isExecQuerySingleSelect);
        bundle.putLong("bundle_oa_design_event_tag", execQueryHold.eventTag);
        bundle.putSerializable("bundle_oa_design_exec_query_request_list", (Serializable) execQueryHold.execQueryParamRequestList);
        OADesignListTableFragment fragment = new OADesignListTableFragment();
        fragment.setArguments(bundle);
        // 启动界面
        trans.add(R.id.oadesign_activity_common_fr_rootview, fragment, dataSingleBean.getCurPageTag());
        trans.addToBackStack(null);
        trans.commitAllowingStateLoss();
    }

    /**
     * 按描述字段取出每条查询结果的内容
     *
     * @param result
     */
    private List<FormatQueryBean> getExecQueryDataStringList(OADocumentExecQueryResult result) {
        List<FormatQueryBean> beanList = new ArrayList<>();
        if (result.Result != null) {
            for (int i = 0; i < result.Result.size(); i++) {
                HashMap<String, String> tempBean = result.Result.get(i);
                FormatQueryBean tempQueryBean = new FormatQueryBean();
                List<String> valueList = new ArrayList<>();
                for (String key : execQueryHold.descFieldList) {
                    if (tempBean.containsKey(key)) {
                        valueList.add(tempBean.get(key));
                    }
                }
                tempQueryBean.value = valueList;
                tempQueryBean.id = i;
                beanList.add(tempQueryBean);
            }
        }
        return beanList;
    }

    /**
     * The response comes back as an event to resultExecQuery, which is the only place this loading
     * dialog is closed, and only for a response carrying this eventTag.
     */
    private void requestExecQuery() {
        // 加载dialog
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        OADesignHttpUtils.POST_EXECQUERY(execQueryHold.eventTag, execQueryHold.companyId,
                execQueryHold.queryId, execQueryHold.currentPage, execQueryHold.showCaption,
                execQueryHold.execQueryParamRequestList, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultExecQuery(OADocumentExecQueryBean.Response result) {
        if (!execQueryHold.isFormWindowShowExecQuery) {// 使用的是常规模式
            if (result.eventTag == execQueryHold.eventTag) {// Process
                DialogUtils.get().closeLoadDialog();// 关闭加载Dialog
                LogUtils.Solterel("返回数据:\n", result);
                if (result.Code == 0 && result.Result != null) {// Success
                    execQueryHold.responseList = result.Result.Result;
                    createDefaultListView(result.Result);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultExecQueryListSelectResult(ListTableViewExecQueryResultEvent result) {// 移动设计器的查询返回结果
        LogUtils.Solterel("返回数据:\n", result);
        execQueryHold.responseList = result.responseList;
        sendSelectExecQueryListResult(result.selectPositions, result.eventTag);
    }

    /**
     * Example in format mode: positions [2, 5] sends only responseList entry 2. Outside format
     * mode the whole responseList goes out with the positions, even an empty list, and the
     * activity closes either way.
     */
    private void sendSelectExecQueryListResult(List<Integer> positions, long eventTag) {
        // Format-search mode returns only the first selected row, so nothing is sent while positions
        // is empty, and responseList must already be set.
        if (execQueryHold.isFormatExecQuery) {// 格式化搜索开启的执行查询 返回选中的第一条数据
            if (positions.isEmpty()) {
                return;
            }
            EventBus.getDefault().post(new ColumnViewFormatExecQuerySelectResultEvent(
                    execQueryHold.eventTag, // 此处是OnActivityResult的Tag 用于确定界面
                    execQueryHold.frgTag,
                    execQueryHold.filedBeanInDataSourceIndex,
                    execQueryHold.matchFields,
                    execQueryHold.responseList.get(positions.get(0))));
        } else {
            EventBus.getDefault().post(new ColumnViewExecQuerySelectResultEvent(eventTag,
                    execQueryHold.frgTag, execQueryHold.responseList, positions));
        }
        finish();
    }

    /**
     * 重载返回键
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Holds FormatQueryBean rows; update swaps in either queryList or a filtered sublist of the
     * same objects.
     */
    private class DefaultTypeExecQueryListAdapter extends CommonBaseAdapter<FormatQueryBean> {

        public DefaultTypeExecQueryListAdapter(Context context, List<FormatQueryBean> datas) {
            super(context, datas);
        }

        /**
         * The number of description values in the row; value is never null for rows built by
         * getExecQueryDataStringList.
         */
        private int getItemValues(int position) {
            return getItem(position).value.size();
        }

        /**
         * The visible item views are set only when a row view is first inflated, from that row's
         * count; a recycled view keeps those visibilities and setView only rewrites its texts and
         * check box.
         */
        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holderView = null;
            if (convertView == null) {
                convertView = View.inflate(OADesignExecQueryActivity.this.getActivity(), R.layout.item_oadesign_format_query_defalut_list, null);
                holderView = new HolderView(convertView, getItemValues(position));
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            setView(holderView, getItem(position), position);
            return convertView;
        }

        private void setView(HolderView holderView, FormatQueryBean bean, int position) {
            // Falls through on purpose: a count of N fills views N down to 1. A count of 0 or more
            // than 10 takes default, which shows value 0, or a blank for an empty list.
            switch (getItemValues(position)) {
                case 10:
                    holderView.itemView10.setLeftTextString(bean.value.get(9));
                case 9:
                    holderView.itemView09.setLeftTextString(bean.value.get(8));
                case 8:
                    holderView.itemView08.setLeftTextString(bean.value.get(7));
                case 7:
                    holderView.itemView07.setLeftTextString(bean.value.get(6));
                case 6:
                    holderView.itemView06.setLeftTextString(bean.value.get(5));
                case 5:
                    holderView.itemView05.setLeftTextString(bean.value.get(4));
                case 4:
                    holderView.itemView04.setLeftTextString(bean.value.get(3));
                case 3:
                    holderView.itemView03.setLeftTextString(bean.value.get(2));
                case 2:
                    holderView.itemView02.setLeftTextString(bean.value.get(1));
                case 1:
                    holderView.itemView01.setLeftTextString(bean.value.get(0));
                    break;
                default:
                    holderView.itemView01.setLeftTextString(bean.value.isEmpty() ? "" : bean.value.get(0));
                    break;
            }
            // Because clickListItem calls notifyDataSetChanged, each tap redraws the check box
            // from the toggled flag.
            holderView.checkBox.setChecked(bean.isSelect);
        }
    }

    // 按内容条数显示对应数量的条目 最多10个
    class HolderView {
        @Bind(R.id.item_oadesign_format_query_defalut_list_itemview_01)
        CommonItemView itemView01;
        @Bind(R.id.item_oadesign_format_query_defalut_list_itemview_02)
        CommonItemView itemView02;
        @Bind(R.id.item_oadesign_format_query_defalut_list_itemview_03)
        CommonItemView itemView03;
        @Bind(R.id.item_oadesign_format_query_defalut_list_itemview_04)
        CommonItemView itemView04;
        @Bind(R.id.item_oadesign_format_query_defalut_list_itemview_05)
        CommonItemView itemView05;
        @Bind(R.id.item_oadesign_format_query_defalut_list_itemview_06)
        CommonItemView itemView06;
        @Bind(R.id.item_oadesign_format_query_defalut_list_itemview_07)
        CommonItemView itemView07;
        @Bind(R.id.item_oadesign_format_query_defalut_list_itemview_08)
        CommonItemView itemView08;
        @Bind(R.id.item_oadesign_format_query_defalut_list_itemview_09)
        CommonItemView itemView09;
        @Bind(R.id.item_oadesign_format_query_defalut_list_itemview_10)
        CommonItemView itemView10;

        @Bind(R.id.item_oadesign_format_query_defalut_list_check)
        CheckBox checkBox;
        @Bind(R.id.item_oadesign_format_query_defalut_list_ll)
        LinearLayout llItem;

        /**
         * Binding must come first, since the switch uses the bound views. It falls through so that
         * a count of N makes views N down to 1 visible; a count of 0 or more than 10 shows only
         * the first view, and views past the count keep the visibility the layout gives them.
         */
        public HolderView(View view, int count) {
            ButterKnife.bind(this, view);
            switch (count) {
                case 10:
                    itemView10.setVisibility(View.VISIBLE);
                case 9:
                    itemView09.setVisibility(View.VISIBLE);
                case 8:
                    itemView08.setVisibility(View.VISIBLE);
                case 7:
                    itemView07.setVisibility(View.VISIBLE);
                case 6:
                    itemView06.setVisibility(View.VISIBLE);
                case 5:
                    itemView05.setVisibility(View.VISIBLE);
                case 4:
                    itemView04.setVisibility(View.VISIBLE);
                case 3:
                    itemView03.setVisibility(View.VISIBLE);
                case 2:
                    itemView02.setVisibility(View.VISIBLE);
                case 1:
                    itemView01.setVisibility(View.VISIBLE);
                    break;
                default:
                    itemView01.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * value holds the row's description texts, id is the row's index in responseList, and isSelect
     * is toggled by taps. The same objects are shared by queryList and every filtered list, so a
     * selection survives filtering.
     */
    class FormatQueryBean {
        public List<String> value;
        public int id;
        public boolean isSelect;
    }

    /**
     * Built in getBundleData from the intent extras and the project lookup; the event handlers and
     * list code all read it and assume the extras were present.
     */
    private ExecQueryActivityHold execQueryHold;
}
