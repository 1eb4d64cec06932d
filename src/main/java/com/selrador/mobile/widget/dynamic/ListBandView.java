/*
 * Shows the rows of a list query in a pull-to-refresh list, with a search box and an optional
 * letter side bar. The constructor reads the bundle, binds views and listeners, then requests the
 * first page. Query replies reach the Handler, which merges pages into jsonObjects, or into
 * searchList during a server search, then gives the chosen list to the adapter and rebuilds the
 * side bar letters. Tapping a row follows the band's navigation setting to a document screen, a
 * work item screen or a linked report query. pageModel holds the current and total page, which
 * refresh, search and the Handler all share.
 */
package com.selrador.mobile.widget.dynamic;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.PullToRefreshWebViewActivity02;
import com.selrador.mobile.R;
import com.selrador.mobile.WorkItemDetail;
import com.selrador.mobile.adapter.ListBandDataAdapter;
import com.selrador.mobile.bean.PageModel;
import com.selrador.mobile.bean.others.ReportHtmlResult;
import com.selrador.mobile.bean.dynamic.DynamicConstant;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.bean.NavigationSetting;
import com.selrador.mobile.oadesign.bean.QueryParam;
import com.selrador.mobile.oadesign.bean.QueryPostParam;
import com.selrador.mobile.custom.CommandResult;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.dynamic.CustomerDetailAndNew;
import com.selrador.mobile.dynamic.TablePageActivity;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.Progress_Bar;
import com.quadatra.widget.sidebar.SideBar;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list band view built in code from a Bundle; all of its setup runs inside the constructor.
 */
public class ListBandView extends LinearLayout {
    private PullToRefreshListView mExpandableListView = null;
    private Context context;
    // 动态界面数据
    public ListBand dynamicUI;
    /**
     * Every row loaded so far, across pages. Pull-from-start replaces it and pull-from-end appends
     * to it; the delete button and an emptied search box restore the adapter to it.
     */
    public List<JSONObject> jsonObjects;
    /**
     * Rows matching the current search. It is cleared on each text change and each server search;
     * during a server search, incoming pages are appended to it.
     */
    public List<JSONObject> searchList;
    /**
     * Tells the Handler whether an incoming page belongs to a server search (searchList) or to
     * normal browsing (jsonObjects). A pull refresh or clearing the search resets it.
     */
    protected boolean isSearch;
    private Bundle bundle;
    ListBandDataAdapter adapter;
    private String formId;
    private int docEntry;
    private String post_params;
    /**
     * Shared paging state: currentPage is sent with each query and totalPage comes from each
     * reply's TotalPage.
     */
    private PageModel pageModel;
    CommandResult commandResult;
    Resources res;
    ImageView delete;
    RelativeLayout searchLinear;
    Button search_btn;

    SideBar sideBar;
    private TextView dialog;
    private EditText searchEditText;
    /**
     * Report query id remembered at tap time so that the Handler's report case can put it into the
     * bundle.
     */
    private int queryId;
    private final int query_result_what = 2;
    /**
     * JSON bytes of the last navigation parameters, passed on to the report screen together with
     * the report content.
     */
    private byte[] queryBuffer = null;
    private int lastfirstVisibleItem = -1;
    /**
     * True when the bundle asks for alert mode. Data then comes from the alert query keyed by
     * alert_Code, and the server search button is hidden.
     */
    boolean isAlert;
    private String alert_Code;

    /**
     * Binds the inflated views and attaches the side bar, delete, row click and refresh listeners.
     * It needs adapter and dynamicUI, so it must run after init().
     */
    private void findViewById() {

        sideBar = (SideBar) this.findViewById(R.id.sideBar);
        dialog = (TextView) this.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        // With PinyinIndex 0 the letter side bar is hidden; other values keep it on screen.
        if ( dynamicUI.PinyinIndex == 0 ){
            sideBar.setVisibility(View.GONE);
        }
        delete = (ImageView) this.findViewById(R.id.delete);


        searchLinear = (RelativeLayout) this.findViewById(R.id.searchLinear);
        search_btn = (Button) this.findViewById(R.id.search_btn);
        mExpandableListView = (PullToRefreshListView) this.findViewById(R.id.lv_dynimic_view);
        final ListView listView = mExpandableListView.getRefreshableView();
        // The adapter is given the inner ListView before being attached, through the
        // pull-to-refresh wrapper.
        adapter.setListView(listView);
        mExpandableListView.setAdapter(adapter);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the touched letter to the first adapter row for that section. A result of
                // -1 means no row starts with that letter, so the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
        searchEditText = (EditText) this.findViewById(R.id.searchEditText);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clearing the search switches the adapter back to the full list and rebuilds the
                // side bar letters for it.
                isSearch = false;
                searchEditText.setText("");
                delete.setVisibility(View.GONE);
                adapter.setJsonObjects(jsonObjects);
                setPinYinArray();
                adapter.notifyDataSetChanged();
            }
        });
        mExpandableListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        try {
                            // Without a navigation setting, the tap falls through to
                            // UtilTool.judgeDynamicJump with the band's formId.
                            NavigationSetting navigationView = dynamicUI.NavigationView;
                            if (navigationView != null) {
                                int navitype = navigationView.NavType;
                                Intent intent = new Intent();
                                String linkeyField = navigationView.LinkKeyField;
                                String LinkFormField = navigationView.LinkFormField;
                                String docFieldName = null;
                                // The key field is written as a bracketed name, and only the text
                                // between the last "[" and the last "]" is used. For example,
                                // "T0.[CardCode]" yields "CardCode". An empty key field falls back
                                // to DocEntry.
                                if (TextUtils.isEmpty(linkeyField)) { //默认DocEntry
                                    docFieldName = "DocEntry";
                                } else {
                                    docFieldName = linkeyField.substring(linkeyField.lastIndexOf("[") + 1, linkeyField.lastIndexOf("]"));
                                }
                                switch (navitype) {
                                    case 0:
                                    case 1: //单据
                                        String formIdName = null;
                                        // An optional link form field names a row column whose
                                        // integer value replaces formId as the form_id extra;
                                        // otherwise the band's own formId is sent.
                                        if (!TextUtils.isEmpty(LinkFormField)) {
                                            formIdName = LinkFormField.substring(LinkFormField.lastIndexOf("[") + 1, LinkFormField.lastIndexOf("]"));
                                        }
                                        intent.setClass(context, CustomerDetailAndNew.class);
                                        intent.putExtra(DynamicConstant.doc_status, 1);
                                        // position - 1 turns the list position into an adapter
                                        // index, skipping one leading row in the pull-to-refresh
                                        // list. A tap at position 1 reads the first JSON object.
                                        // The key column is read with getInt, so a non-numeric
                                        // value throws and is caught below.
                                        intent.putExtra("docEntry", String.valueOf(adapter.getJsonObjects().get(position - 1).getInt(docFieldName)));
                                        if (!TextUtils.isEmpty(navigationView.NavigationViewName)) {
                                            intent.putExtra("NavigationViewName", navigationView.NavigationViewName);
                                        }
                                        intent.putExtra("form_id", formId);
                                        if (formIdName != null) {
                                            intent.putExtra("form_id", adapter.getJsonObjects().get(position - 1).getInt(formIdName));
                                        }
                                        context.startActivity(intent);
                                        break;
                                    case 5:
                                        if (!TextUtils.isEmpty(LinkFormField)) {
                                            LinkFormField.substring(LinkFormField.lastIndexOf("[") + 1, LinkFormField.lastIndexOf("]"));
                                        }
                                        // Work item navigation reads the same key column and opens
                                        // the detail screen with orderType 2.
                                        long drep_entry = adapter.getJsonObjects().get(position - 1).getInt(docFieldName);
                                        intent.setClass(context, com.selrador.mobile.WorkItemDetail.class);
                                        intent.putExtra("docEntry", drep_entry);
                                        intent.putExtra("orderType", 2);
                                        context.startActivity(intent);
                                        break;
                                    case 2: {
                                        List<QueryPostParam> params = new ArrayList<>();
                                        // Builds the report parameters. Constant parameters copy
                                        // ValueData as is. Other parameters take the bracketed
                                        // column name from ValueData and read that column from the
                                        // tapped row. If the read fails, the parameter is still
                                        // added, with its Value left unset.
                                        for (int i = 0; i < navigationView.getParams().size(); i++) {
                                            QueryPostParam param = new QueryPostParam();
                                            QueryParam queryParam = navigationView.getParams().get(i);
                                            if (queryParam.IsConst == 1) {
                                                param.ParamName = queryParam.ParamName;
                                                param.Value = queryParam.ValueData;
                                                params.add(param);
                                            } else {
                                                param.ParamName = queryParam.ParamName;
                                                JSONObject object = adapter.getJsonObjects().get(position - 1);
                                                String valueName = queryParam.ValueData.substring(queryParam.ValueData.lastIndexOf("[") + 1, queryParam.ValueData.lastIndexOf("]"));
                                                try{
                                                    param.Value = object.get(valueName).toString();
                                                }catch(Exception e)
                                                {
                                                    e.printStackTrace();
                                                }
                                                params.add(param);
                                            }
                                        }
                                        String queryParams = UtilTool.getGsonInstance().toJson(params);
                                        // Kept for the Handler's report case, which passes these
                                        // bytes to the report screen.
                                        queryBuffer = queryParams.getBytes();
                                        // If a stored form record with entity data exists for this
                                        // query id, the table page screen opens directly with the
                                        // parameters. Otherwise the report is fetched over the
                                        // network.
                                        T_OMFL data = CommonQuery.queryT_OMFLByFormId(String.valueOf(navigationView.QueryID), 2);

                                        if ((data != null) && (data.EntityData != null)) {
                                            Intent intent2 = new Intent(context, TablePageActivity.class);
                                            intent2.putExtra("query_params", queryParams);
                                            intent2.putExtra("form_id", formId);
                                            intent2.putExtra("table_name", dynamicUI.TableName);
                                            intent2.putExtra("field_name", navigationView.LinkKeyField);
                                            intent2.putExtra("queryId", String.valueOf(navigationView.QueryID));
                                            context.startActivity(intent2);

                                        } else {
                                            // 去网络查询报表数据
                                            Progress_Bar.show(context);
                                            // queryId is stored before the request so that the
                                            // reply's bundle carries the id the tap used. The
                                            // parameter string, which is already JSON, is
                                            // serialized once more before sending.
                                            queryId = navigationView.QueryID;
                                            HttpClient.HttpType(handler, 2, ReqParam.report_data, String.valueOf(navigationView.QueryID),
                                                    String.valueOf(0), String.valueOf(1), UtilTool.getGsonInstance().toJson(queryParams));
                                        }
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            } else {
                                UtilTool.judgeDynamicJump(formId, context, 1, 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        mExpandableListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Pulling from the top reloads page 1. Pulling from the bottom asks for
                        // the next page, and any pull leaves search mode so the reply goes into
                        // jsonObjects.
                        PullToRefreshBase.Mode mCurrentMode = refreshView.getCurrentMode();
                        Message msg = new Message();
                        isSearch = false;
                        switch (mCurrentMode) {
                            case PULL_FROM_START:
                                pageModel.currentPage = 1;
                                getData();
                                break;
                            case PULL_FROM_END:
                                // At the last page, no request is sent and what-code 5 ends the
                                // refresh with a toast. For example, with currentPage 3 and
                                // totalPage 3, nothing is fetched.
                                if (pageModel.currentPage >= pageModel.totalPage) {
                                    handler.sendEmptyMessage(5);
                                    return;
                                }
                                // The page is advanced before getData(), because the request reads
                                // pageModel.currentPage when it is built.
                                pageModel.currentPage += 1;
                                getData();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Applies the band's search settings and wires the search box and the server search button. It
     * needs the views bound by findViewById().
     */
    private void initView() {
        if (dynamicUI != null) {
            if (dynamicUI.ShowSearch == 0) {
                searchLinear.setVisibility(View.GONE);
            }
            // The server search button is hidden, but still takes space, when the band searches
            // locally or runs in alert mode.
            if (dynamicUI.SearchInServer == 0 || isAlert) {
                search_btn.setVisibility(View.INVISIBLE);

            }
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each edit clears the previous matches. With server search on, typing only
                    // shows the delete button; new matches arrive after the button is pressed.
                    searchList.clear();
                    if (!TextUtils.isEmpty(s)) {
                        delete.setVisibility(View.VISIBLE);
                        if (dynamicUI.SearchInServer == 0) {//本地查询
                            // 本地搜索
                            for (int i = 0; jsonObjects != null && i < jsonObjects.size(); i++) {
                                JSONObject object = jsonObjects.get(i);
                                if (object != null) {
                                    // Local matching tests the whole JSON text of a row, keys
                                    // included. For example, typing "Doc" matches every row that
                                    // has a DocEntry key, while "abc" matches rows with that text
                                    // in any value.
                                    if (object.toString().contains(s)) {
                                        searchList.add(object);
                                    }
                                }
                            }
                            adapter.setJsonObjects(searchList);
                            setPinYinArray();
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An emptied box ends the search and shows the full list again.
                        isSearch = false;
                        delete.setVisibility(View.GONE);
                        adapter.setJsonObjects(jsonObjects);
                        setPinYinArray();
                        adapter.notifyDataSetChanged();

                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int arg3) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            search_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    String condition = searchEditText.getText().toString();
                    if (TextUtils.isEmpty(condition)) {
                        UtilTool.hideSoftInput(searchEditText,context);
                        UtilTool.toastShow(context, context.getString(R.string.please_insert_search_text));
                    } else {
                        // The adapter is first pointed at the emptied searchList, so the list goes
                        // blank, and isSearch routes the incoming pages into it.
                        searchList.clear();
                        adapter.setJsonObjects(searchList);
                        setPinYinArray();
                        adapter.notifyDataSetChanged();
                        isSearch = true;
                        List<QueryPostParam> postParams =  new ArrayList<>();
                        QueryPostParam query = new QueryPostParam();
                        // The server search query receives the typed text as its single
                        // @searchText parameter.
                        query.ParamName ="@searchText";
                        query.Value = condition;
                        postParams.add(query);
                        String params = UtilTool.getGsonInstance().toJson(postParams);
                        // Server search always starts from page 1; the browsing page is kept.
                        int currentPage = pageModel.currentPage;
                        pageModel.currentPage = 1;
                        sendPost(dynamicUI.SearchQueryID, params);
                        // Restoring right after sendPost is enough, because the page number is
                        // read while the request is built inside sendPost.
                        pageModel.currentPage = currentPage;
                        UtilTool.hideSoftInput(searchEditText,context);
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the side bar letters from the adapter's current rows. It is called after every list
     * swap, so the letters match what is shown. A null array leaves the previous letters in place.
     */
    public   void setPinYinArray() {
        String []  pinyinArray  =  adapter.getPinYinArray();
        if (pinyinArray!=null)
        {
            sideBar.setLetterList(pinyinArray);
        }
    }

    /**
     * Runs on the main thread. What-code 1 carries a query reply, 5 reports that there is no
     * further page, and 2 carries a report reply with its status in arg1.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 刷新数据
                    // The refresh indicator is stopped first, so it also ends when the reply is
                    // null or fails to parse.
                    mExpandableListView.onRefreshComplete();
                    String dataResult = (String) msg.obj;
                    if (dataResult != null) {
                        try {
                            JSONObject resultObjecct = new JSONObject(dataResult);
                            // A reply is a JSON object holding TotalPage and an Items object,
                            // which UtilTool turns into the row list.
                            pageModel.totalPage = resultObjecct.getInt("TotalPage");
                            JSONObject result = resultObjecct.getJSONObject("Items");
                            List<JSONObject> newList = UtilTool.getDynamicQueryDataByJson(result.toString());
                            if (!isSearch) {
                                // On the first load the current mode may be neither pull
                                // direction, so jsonObjects is seeded from the reply here before
                                // the mode is checked.
                                if (jsonObjects == null) jsonObjects = newList;
                                PullToRefreshBase.Mode mCurrentMode = mExpandableListView.getCurrentMode();
                                switch (mCurrentMode) {
                                    case PULL_FROM_START:
                                        if (newList != null) {
                                            // A top pull replaces all rows; a null list keeps the
                                            // old rows.
                                            jsonObjects = newList;
                                            pageModel.currentPage = 1;
                                        }
                                        break;
                                    case PULL_FROM_END:
                                        if (newList != null && newList.size() > 0) {
                                            ListView listView = mExpandableListView.getRefreshableView();
                                            // The selection is set to the old row count before
                                            // appending, so after loading more the list sits where
                                            // the new rows begin. For example, with 20 rows
                                            // loaded, it moves to index 20.
                                            listView.setSelection(jsonObjects.size());
                                            jsonObjects.addAll(newList);
                                        }
                                        break;
                                }
                                // Only browsing data is sorted; search results keep server order.
                                sortJsonArraylist(jsonObjects);
                                adapter.setJsonObjects(jsonObjects);
                                setPinYinArray();
                                adapter.notifyDataSetChanged();
                            } else {
                                if (newList != null && newList.size() > 0) {
                                    searchList.addAll(newList);
                                }
                                adapter.setJsonObjects(searchList);
                                setPinYinArray();
                                adapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 5:
                    mExpandableListView.onRefreshComplete();
                    UtilTool.toastShow(context, res.getString(R.string.no_next));
                    break;
                case 2:// 查询报表
                    // The progress bar is closed for any status; only status 200 opens the report.
                    if (msg.arg1 == 200) {
                        ReportHtmlResult HtmlResult = (ReportHtmlResult) msg.obj;
                        String content = HtmlResult.getItems();
                        // The report content, query id, parameter bytes and whole result are added
                        // to the view's bundle before the web report screen opens.
                        bundle.putString("reportNameAsyncContent", content);
                        bundle.putBoolean("isReportName", true);
                        bundle.putInt("queryID", queryId);
                        bundle.putByteArray("querybufferData", queryBuffer);
                        bundle.putSerializable("reportNameCommandResult", HtmlResult);
                        UtilTool.startActivity(context,
                                PullToRefreshWebViewActivity02.class, bundle);
                    }
                    // The progress bar is closed after any status.
                    Progress_Bar.close();
                    break;
            }
            return true;
        }
    });

    @SuppressWarnings("unchecked")
    private void getData() {
        if(dynamicUI.QueryID == 0)
        {
            UtilTool.toastShow(context, res.getString(R.string.invail_query_id));
        }else
        {
            // Parameter choice: "@" when there is nothing to send; a single unnamed parameter
            // holding docEntry when docEntry is positive; and the bundle's query_params when
            // present, which overrides both.
            String params = "@";
            if (docEntry > 0) {
                List<QueryPostParam> postParams =  new ArrayList<>();
                QueryPostParam query = new QueryPostParam();
                query.Value = String.valueOf(docEntry);
                postParams.add(query);
                params = UtilTool.getGsonInstance().toJson(postParams);
            }
            if (post_params != null) {
                params = post_params;
            }
            try {
                params = new String(params.getBytes(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Alert mode ignores the built parameters and asks for the alert query by alert_Code
            // and page.
            if(!isAlert) {
                sendPost(dynamicUI.QueryID, params);
            }else
            {
                HttpClient.HttpType(handler, 1, ReqParam.doAlertQuery, String.valueOf(alert_Code), String.valueOf(pageModel.currentPage));
            }
        }
    }

    /**
     * Sends a query for the current page, with what-code 1, which the Handler treats as query
     * rows. The parameter string is JSON-serialized again before sending.
     */
    public void sendPost(int queryId, String params) {
        HttpClient.HttpType(handler, 1, ReqParam.doQuery, String.valueOf(queryId), String.valueOf(pageModel.currentPage), UtilTool.getGsonInstance().toJson(params));
    }

    /**
     * Reads the bundle keys formId, dynamicUI, docEntry, query_params, ALERT and ALERT_Code, then
     * creates the adapter with the band settings. It must run before findViewById(), which uses
     * both.
     */
    private void init() {
        pageModel = new PageModel();
        res = getResources();
        searchList = new ArrayList<JSONObject>();
        if (bundle != null) {
            formId = bundle.getString("formId");
            dynamicUI = (ListBand) bundle.getSerializable("dynamicUI");
            docEntry = bundle.getInt("docEntry");
            post_params = bundle.getString("query_params");
            isAlert = bundle.getBoolean("ALERT");
            alert_Code = bundle.getString("ALERT_Code");
        }
        adapter = new ListBandDataAdapter(context);
        adapter.setViewData(dynamicUI);

    }

    /**
     * Sorts rows in place by the first character of PinyinField with a bubble sort, but only when
     * PinyinIndex is 1 and a field name is set.
     */
    protected void sortJsonArraylist(List<JSONObject> jsonObjects) {
        if (dynamicUI.PinyinIndex != 1 || TextUtils.isEmpty(dynamicUI.PinyinField) || jsonObjects ==null)  return;
        //冒泡排序
        for (int i = 0; i < jsonObjects.size() - 1; i++)
        {
            for ( int j = 0 ; j < jsonObjects.size() -i-1 ; j ++)
            {
                JSONObject temp;
                JSONObject json1 = jsonObjects.get(j);
                JSONObject json2 = jsonObjects.get(j+1);
                 // A pair where either row lacks the field is never swapped, so such rows only
                 // move when a neighbour that has the field is swapped past them.
                 if (json1.has(dynamicUI.PinyinField) && json2.has(dynamicUI.PinyinField))
                 {
                     try {
                         String key1 = json1.getString(dynamicUI.PinyinField);
                         String key2 = json2.getString(dynamicUI.PinyinField);
                         // Only the first character's code is compared, and an empty key counts as
                         // 0, so it sorts first. For example, "b" (98) after "a" (97) stays in
                         // place, while "b" before "a" is swapped. Keys that share a first letter
                         // keep their order.
                         int k1 = TextUtils.isEmpty(key1) ? 0  :key1.charAt(0);
                         int k2 = TextUtils.isEmpty(key2) ? 0  :key2.charAt(0);
                         if (k1 > k2 )
                         {
                             // The row moved down is a copy rebuilt from its JSON text rather than
                             // the original object.
                             temp = new JSONObject(json1.toString());
                             jsonObjects.set(j,json2);
                             jsonObjects.set(j+1,temp);
                         }
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                 }
            }
        }

    }

    /**
     * The order matters: inflate the layout, keep context and bundle, read the bundle, bind views,
     * wire search, then load the first page.
     */
    public ListBandView(Context context, Bundle bundle) {
        super(context);
        LogUtils.I("Solterel", "ListBandView");
        LayoutInflater.from(context).inflate(R.layout.fragment_listband, this);
        this.context = context;
        this.bundle = bundle;
        this.init();
        findViewById();
        initView();
        // 加载数据
        getData();
    }
}
