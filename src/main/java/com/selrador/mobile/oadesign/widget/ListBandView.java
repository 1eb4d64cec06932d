/*
 * Shows a server-driven list as a pull-to-refresh view with a search bar and a letter index
 * sidebar, set up from a ListBand and other extras in the Bundle given to the constructor. The
 * constructor calls init, findViewById and initView in that order, because the view setup reads
 * the dynamicUI and adapter that init creates. It then either replays a fixed dataSource string or
 * calls getData. Each list response, whether from HttpClient or replayed, reaches the handler as
 * message 1. The handler merges it into jsonObjects, or into searchList while a server search is
 * active, then sorts the rows and pushes them to the adapter and sidebar. Item clicks open a
 * detail form, a list item or a report, depending on the navigation type.
 */
package com.selrador.mobile.oadesign.widget;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.ExcelHtmlWebActivity;
import com.selrador.mobile.activity.oa.OAListItemDetailActivity;
import com.selrador.mobile.bean.others.PageModel;
import com.selrador.mobile.bean.others.ReportHtmlResult;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.oadesign.activity.OADesignTablePageActivity;
import com.selrador.mobile.oadesign.adapter.ListBandDataAdapter;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.bean.NavigationSetting;
import com.selrador.mobile.oadesign.bean.QueryParam;
import com.selrador.mobile.oadesign.bean.QueryPostParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.ProgressDialog;
import com.quadatra.widget.sidebar.SideBar;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表界面
 */
public class ListBandView extends LinearLayout
{
    private SideBar sideBar;
    private TextView dialog;
    /**
     * Layout and query settings from the Bundle; findViewById, getData and the sort dereference it
     * without a null check.
     */
    private ListBand dynamicUI;
    private ListBandDataAdapter adapter;
    private PullableListView listView;
    private EditText searchEditText;
    private ImageView delete;
    private Button search_btn;
    /**
     * Paging state: currentPage is the page that getData or sendPost requests next, and totalPage
     * is taken from each response's TotalPage and limits load-more.
     */
    private PageModel pageModel;
    private String formId;
    private int docEntry;
    /**
     * Parameter JSON passed in already serialized; when present it replaces the docEntry parameter
     * in getData.
     */
    private String post_params;
    private String alert_Code;
    /**
     * Fixed response text; when non-empty it is parsed instead of server data on creation and on
     * refresh, and load-more never fetches.
     */
    private String dataSource;
    private boolean isAlert;
    /**
     * Rows from server searches; the handler appends to it while isSearch is true, and local
     * filtering refills it from jsonObjects.
     */
    private List<JSONObject> searchList;
    /**
     * Set by the search button and cleared by emptying the text, refresh or load-more; while true,
     * responses go into searchList instead of jsonObjects.
     */
    private boolean isSearch;
    private Resources res;
    private RelativeLayout searchLinear;
    // 判断当前是加载还是刷新
    private boolean isRefresh = true;
    private PullToRefreshLayout refreshLayout;
    /**
     * What-code for report responses; it must stay distinct from codes 1 and 5, which the same
     * handler uses.
     */
    private final int query_result_what = 2;                 // 报表分析
    /**
     * Query id from the Bundle's "queryId" string, preferred over dynamicUI.QueryID in getData
     * when non-zero; a type-2 item click also sets it before requesting a report.
     */
    private int queryId;
    // 点击联动的实体数据
    private byte[] queryBuffer = null;

    /**
     * The full list as last loaded, kept apart from what the adapter shows so that clearing a
     * search can restore it.
     */
    private List<JSONObject> jsonObjects;
    private Context context;
    /**
     * The Bundle given to the constructor; the report handler writes its keys into this same
     * object before starting the report page.
     */
    private Bundle bundle;
    /**
     * Bound to the looper of the thread that constructs the view: message 1 carries response text
     * in obj and a status in arg1, 5 ends a load-more when nothing is left, and query_result_what
     * carries a ReportHtmlResult.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The refresh or load-more animation ends first, even when obj is null or
                    // unparseable; arg1 is the status from HttpClient, or 0 for a replayed
                    // dataSource message built with obtainMessage.
                    if (isRefresh) {
                        ViewTool.refreshEnd(refreshLayout, msg.arg1);
                    } else {
                        ViewTool.loadMoreEnd(refreshLayout, msg.arg1);
                    }
                    String dataResult = (String) msg.obj;

                    if (dataResult != null) {
                        try {
                            JSONObject resultObjecct = new JSONObject(dataResult);

                            // Without TotalPage the previous page count stays, and load-more keeps
                            // comparing against it.
                            if(resultObjecct.has("TotalPage")){
                                pageModel.totalPage = resultObjecct.getInt("TotalPage");
                            }

                            List<JSONObject> newList ;

                            // Two response shapes are accepted: an "Items" object decoded by
                            // getDynamicQueryDataByJson, otherwise rows under "Table" in the
                            // top-level text.
                            if(resultObjecct.has("Items")){
                                JSONObject result = resultObjecct.getJSONObject("Items");
                                newList = UtilTool.getDynamicQueryDataByJson(result.toString());
                            }else{
                                newList = UtilTool.getJSONObjectList(dataResult, "Table");
                            }

                            if(!isSearch){
                                if (jsonObjects == null) {
                                    jsonObjects = newList;
                                }
                                // A refresh replaces the list and resets paging to page 1; a null
                                // newList keeps the old rows.
                                if (isRefresh) {
                                    if (newList != null) {
                                        jsonObjects = newList;
                                        pageModel.currentPage = 1;
                                    }
                                } else {
                                    // Selection is set to the old row count, which after the
                                    // append is the index of the first new row, e.g. 20 loaded
                                    // rows plus a new page puts row 20 at the top.
                                    if (newList != null
                                            && newList.size() > 0) {
                                        listView.setSelection(jsonObjects
                                                .size());
                                        jsonObjects.addAll(newList);
                                    }
                                }

                                // The whole list is re-sorted after every merge, so when pinyin
                                // sorting is on, appended pages interleave with earlier ones.
                                sortJsonArraylist(jsonObjects);
                                adapter.setJsonObjects(jsonObjects);
                                setPinYinArray();
                                adapter.notifyDataSetChanged();
                                break;
                            }else{
                                // Search results only accumulate and are not sorted; the search
                                // button empties searchList before sending the request.
                                if (newList != null && newList.size() > 0)
                                {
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
                    // Ends the load-more with a fixed 200 status, since no request was made.
                    ViewTool.loadMoreEnd(refreshLayout, 200);
                    UtilTool.toastShow(context,
                            res.getString(R.string.load_all_finish));
                    break;

                case query_result_what:
                    // The report page opens only on status 200; the progress dialog shown by the
                    // item click is closed either way.
                    if (msg.arg1 == 200)
                    {
                        ReportHtmlResult HtmlResult = (ReportHtmlResult) msg.obj;
                        String content = HtmlResult.getItems();
                        bundle.putString("reportNameAsyncContent", content);
                        bundle.putBoolean("isReportName", true);
                        bundle.putInt("queryID", queryId);
                        // queryBuffer holds the parameter JSON bytes built by the item click that
                        // started this request.
                        bundle.putByteArray("querybufferData", queryBuffer);
                        bundle.putSerializable("reportNameCommandResult", HtmlResult);
                        UtilTool.startActivity(context, ExcelHtmlWebActivity.class,bundle);
                    }
                    ProgressDialog.close();
                    break;

                default:
                    break;
            }

            return true;
        }
    });

    /**
     * Expects a Bundle carrying a ListBand under "dynamicUI", since findViewById dereferences it
     * right after init.
     */
    public ListBandView(Context context, Bundle bundle) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.fragment_listband, this);

        this.context = context;
        this.bundle = bundle;
        init();
        findViewById();
        initView();

        // A replayed dataSource goes through the same handler path as a server response, so
        // parsing, sorting and adapter updates happen in one place.
        if(!TextUtils.isEmpty(dataSource)){
            Message msg = handler.obtainMessage();
            msg.obj = dataSource;
            msg.what = 1;
            handler.sendMessage(msg);
        }else{
            getData();
        }
    }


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
            dataSource = bundle.getString("dataSource");

            // A non-numeric "queryId" is ignored and leaves queryId at 0, so getData falls back to
            // dynamicUI.QueryID; e.g. "15" gives 15.
            String currentQueryId = bundle.getString("queryId");
            if(currentQueryId != null){
                try{
                    queryId = Integer.valueOf(currentQueryId);
                }catch (Exception e){

                }
            }
        }
        // Created here because findViewById attaches it to the list view.
        adapter = new ListBandDataAdapter(context);
        adapter.setViewData(dynamicUI);
    }

    private void findViewById() {

        sideBar = (SideBar) findViewById(R.id.sideBar); // a-z 列表左侧索引栏
        dialog = (TextView) findViewById(R.id.dialog); // 中间首字母提示框
        sideBar.setTextView(dialog);
        // PinyinIndex 0 hides the letter index; the sort runs only when the value is 1.
        if(dynamicUI.PinyinIndex == 0){
            sideBar.setVisibility(View.GONE);
        }

        delete = (ImageView) findViewById(R.id.delete);
        searchLinear = (RelativeLayout) findViewById(R.id.searchLinear);
        search_btn = (Button) findViewById(R.id.search_btn);

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.content_view);
        adapter.setListView(listView);
        listView.setAdapter(adapter);

        // 中间显示字母变化的地方
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no row starts with that letter, so the list does not move.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }

        });

        searchEditText = (EditText) findViewById(R.id.searchEditText);

        // 删除图片点击事件
        delete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Restores the full loaded list; setText("") also fires the text watcher, which
                // does the same restore.
                isSearch = false;
                searchEditText.setText("");
                delete.setVisibility(View.GONE);
                adapter.setJsonObjects(jsonObjects);
                setPinYinArray();
                adapter.notifyDataSetChanged();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Any exception in the click is caught at the end and the navigation stops there,
                // such as a missing column, or a field text without brackets that makes substring
                // throw.
                NavigationSetting navigationView = null;
                try{
                    navigationView= dynamicUI.NavigationView;
                    if (navigationView != null)
                    {
                        // 跳转动态化表单处理
                        int navitype = navigationView.NavType;
                        Intent intent = new Intent();

                        String linkeyField = navigationView.LinkKeyField;
                        String LinkFormField = navigationView.LinkFormField;


                        String docFieldName;
                        // Link fields hold bracketed names; the column is the text between the
                        // last "[" and the last "]", e.g. "[T0].[DocEntry]" gives "DocEntry".
                        if(TextUtils.isEmpty(linkeyField)){
                            docFieldName = "DocEntry";
                        }else{
                            docFieldName = linkeyField.substring(linkeyField.lastIndexOf("[") + 1, linkeyField.lastIndexOf("]"));
                        }



                        switch (navitype) {
                            case 0:/* 跳转static */
                            case 1:/* 跳转Dynamic */
                            {
                                String formIdName = null;
                                if(!TextUtils.isEmpty(LinkFormField)){
                                    formIdName = LinkFormField.substring(LinkFormField.lastIndexOf("[") + 1, LinkFormField.lastIndexOf("]"));
                                }

                                intent.setClass(context, OADesignCreateOrDetailActivity.class);
                                intent.putExtra("doc_status", 1); // 详情标志
                                // The column is read with getInt, so a non-integer value throws
                                // and the navigation is abandoned.
                                intent.putExtra("docEntry", String.valueOf(adapter.getJsonObjects().get(position).getInt(docFieldName)));
                                if (!TextUtils.isEmpty(navigationView.NavigationViewName))
                                {
                                    intent.putExtra("NavigationViewName", navigationView.NavigationViewName);

                                }
                                // form_id defaults to this list's formId and is replaced by the
                                // row's LinkFormField column when one is configured.
                                intent.putExtra("form_id", formId);
                                if(formIdName != null){
                                    intent.putExtra("form_id", String.valueOf((adapter.getJsonObjects().get(position).getInt(formIdName))));
                                }
                                context.startActivity(intent);
                                break;
                            }
                            case 2:/* jump重复利用表单query表单 */
                            {
                                List<QueryPostParam> params = new ArrayList<>();
                                for (int i = 0; i < navigationView.getParams().size(); i++) {

                                    QueryPostParam param = new QueryPostParam();
                                    QueryParam queryParam = navigationView.getParams().get(i);
                                    // IsConst 1 sends ValueData as written; otherwise ValueData
                                    // names a row column whose value is sent, and if that column
                                    // is missing the parameter is still added without a value.
                                    if(queryParam.IsConst == 1){ // 常量
                                        param.ParamName = queryParam.ParamName;
                                        param.Value = queryParam.ValueData;
                                        params.add(param);
                                    }else{ // 变量
                                        param.ParamName = queryParam.ParamName;
                                        JSONObject object = adapter.getJsonObjects().get(position);
                                        String valueName = queryParam.ValueData.substring(queryParam.ValueData.lastIndexOf("[") + 1, queryParam.ValueData.lastIndexOf("]"));
                                        try {
                                            param.Value = object.get(valueName).toString();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        params.add(param);
                                    }
                                }

                                String queryParams = UtilTool.getGsonInstance().toJson(params);

                                // Kept for the report handler, which passes these bytes on to the
                                // report page.
                                queryBuffer = queryParams.getBytes();
                                // A locally stored T_OMFL entry with EntityData for this QueryID
                                // opens the table page directly, without any request.
                                T_OMFL data = DbUtils.queryT_OMFL_GetCode(
                                        String.valueOf(navigationView.QueryID), 2);
                                if (data != null && data.EntityData != null)
                                {
                                    // 本地存在表单数据,直接跳转表格页面
                                    Intent intent2 = new Intent(context, OADesignTablePageActivity.class);
                                    intent2.putExtra("query_params", queryParams);
                                    intent2.putExtra("form_id", formId);
                                    intent2.putExtra("table_name", dynamicUI.TableName);
                                    intent2.putExtra("field_name", navigationView.LinkKeyField);
                                    intent2.putExtra("queryId", String.valueOf(navigationView.QueryID));
                                    context.startActivity(intent2);
                                }else {
                                    ProgressDialog.show(context);
                                    // Set before the request so that the report handler can put it
                                    // into the Bundle.
                                    queryId = navigationView.QueryID;
                                    // The parameter JSON is already a string, so passing it
                                    // through Gson again sends it as a quoted JSON string literal;
                                    // the reply arrives as query_result_what.
                                    HttpClient.HttpType(handler, query_result_what, ReqParam.report_data, String.valueOf(navigationView.QueryID), String.valueOf(0), String.valueOf(1), UtilTool.getGsonInstance().toJson(queryParams));
                                }
                                break;
                            }
                            case 5:/* jump清单项 */
                            {
                                String formIdName = null;
                                if(!TextUtils.isEmpty(LinkFormField)){
                                    formIdName = LinkFormField.substring(LinkFormField.lastIndexOf("[") + 1, LinkFormField.lastIndexOf("]"));
                                }

                                intent.setClass(context, OAListItemDetailActivity.class);
                                // OAListItemDetailActivity gets docEntry as a long widened from
                                // the row's int column, with orderType 2.
                                intent.putExtra("docEntry", (long)adapter.getJsonObjects().get(position).getInt(docFieldName));
                                intent.putExtra("orderType", 2);
                                context.startActivity(intent);
                                break;
                            }
                        }
                    }
                    else
                    {
                        // 动态化表单跳转
                        UtilTool.judgeDynamicJump(formId, context, 1, 0);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        // Turns on the pull-up gesture that onLoadMore handles.
        listView.setIsCanLoad(true);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                isRefresh = true;
                Message msg = new Message();
                isSearch = false;

                // With a fixed dataSource, refresh replays that same string instead of paging
                // from the server, and load-more reports that everything is loaded.
                if(!TextUtils.isEmpty(dataSource)){
                    msg.obj = dataSource;
                    msg.what = 1;
                    handler.sendMessage(msg);
                }else{
                    // Paging restarts at 1 before the request; the handler also sets page 1 when
                    // rows arrive.
                    pageModel.currentPage = 1;
                    getData();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isRefresh = false;
                Message msg = new Message();
                isSearch = false;

                if(!TextUtils.isEmpty(dataSource)){
                    handler.sendEmptyMessage(5);
                }else {
                    // Another page is fetched only while currentPage is below totalPage, e.g. with
                    // totalPage 3 a pull at page 3 shows the all-loaded toast through message 5.
                    if (pageModel.currentPage < pageModel.totalPage) {
                        pageModel.currentPage++;
                        getData();
                    } else {
                        handler.sendEmptyMessage(5);
                    }
                }

            }
        });
    }

    private void initView() {
        if (dynamicUI != null)
        {
            // 是否隐藏搜索栏
            if (dynamicUI.ShowSearch == 0)
            {
                searchLinear.setVisibility(View.GONE);
            }
            // 是否服务端查询
            if (dynamicUI.SearchInServer == 0 || isAlert)
            {
                // INVISIBLE keeps the button's space in the layout; alert lists never offer a
                // server search.
                search_btn.setVisibility(View.INVISIBLE);
            }
            // 搜索监听
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // searchList is emptied on every keystroke, in server mode too, where only the
                    // search button refills it.
                    searchList.clear();
                    if (!TextUtils.isEmpty(s)) {
                        delete.setVisibility(View.VISIBLE);
                        // 搜索
                        if (dynamicUI.SearchInServer == 0) {
                            // 本地查询
                            for (int i = 0; jsonObjects != null && i < jsonObjects.size(); i++) {
                                JSONObject object = jsonObjects.get(i);
                                if (object != null) {
                                    String str = object.toString();
                                    // Matching runs against the row's whole JSON text, so field
                                    // names and quotes count, e.g. typing a field name selects
                                    // every row that has that field.
                                    if (str.contains(s)) {
                                        searchList.add(object);
                                    }
                                }
                            }
                            adapter.setJsonObjects(searchList);
                            setPinYinArray();
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Clearing the text also ends a server search and shows the full loaded
                        // list again.
                        isSearch = false;
                        delete.setVisibility(View.GONE);
                        adapter.setJsonObjects(jsonObjects);
                        setPinYinArray();
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            search_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String condition = searchEditText.getText().toString();
                    if (TextUtils.isEmpty(condition))
                    {
                        UtilTool.hideSoftInput(searchEditText, context);
                        UtilTool.toastShow(context, context.getString(R.string.please_insert_search_text));
                    }
                    else
                    {
                        searchList.clear();
                        adapter.setJsonObjects(searchList);
                        setPinYinArray();
                        adapter.notifyDataSetChanged();
                        // 搜索
                        isSearch = true;
                        List<QueryPostParam> postParams = new ArrayList<>();
                        QueryPostParam query = new QueryPostParam();
                        query.ParamName = "@searchText";
                        query.Value = condition;
                        postParams.add(query);
                        String params = UtilTool.getGsonInstance().toJson(postParams);
                        // The search sends a single "@searchText" parameter to SearchQueryID,
                        // always at the first page.
                        int currentPage = pageModel.currentPage;
                        pageModel.currentPage = 1;
                        // The reply comes back as message 1, and because isSearch is set it is
                        // appended to searchList.
                        sendPost(dynamicUI.SearchQueryID, params);
                        // sendPost has already read page 1, so restoring the saved page lets
                        // load-more on the main list continue where it was.
                        pageModel.currentPage = currentPage;
                        UtilTool.hideSoftInput(searchEditText, context);
                    }
                }

            });

        }
    }

    /**
     * 加载列表数据
     */
    private void getData()
    {
        // This checks dynamicUI.QueryID even when a non-zero Bundle queryId would be sent instead.
        if (dynamicUI.QueryID == 0)
        {
            UtilTool.toastShow(context, res.getString(R.string.invail_query_id));
            return;
        }

        // "@" is the parameter text when neither docEntry nor query_params is given.
        String params = "@";
        if (docEntry > 0){
            List<QueryPostParam> postParams = new ArrayList<>();
            QueryPostParam query = new QueryPostParam();
            // The docEntry parameter carries only a Value; no ParamName is set.
            query.Value = String.valueOf(docEntry);
            postParams.add(query);
            params = UtilTool.getGsonInstance().toJson(postParams);
        }
        if (post_params != null)
        {
            params = post_params;
        }

        try
        {
            // Encodes with the platform default charset and decodes as UTF-8, which leaves the
            // text unchanged when the default is UTF-8.
            params = new String(params.getBytes(), "utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        if (!isAlert)
        {
            // 非提醒
            if(queryId != 0){
                sendPost(queryId, params);
            }else {
                sendPost(dynamicUI.QueryID, params);
            }

        }else{ // 提醒
            // Alert lists page by alert code and current page; their results also arrive as
            // message 1.
            HttpClient.HttpType(handler, 1, ReqParam.doAlertQuery, String.valueOf(alert_Code), String.valueOf(pageModel.currentPage));
        }
    }

    /**
     * 设置侧栏激活字母
     */
    public void setPinYinArray(){
        String[] pinyinArray = adapter.getPinYinArray();
        // A null letter array leaves the sidebar's previous letters in place.
        if(pinyinArray != null)
            sideBar.setLetterList(pinyinArray);
    }

    public void sendPost(int queryId, String params)
    {
        // Sends pageModel.currentPage as it is at call time, so callers set it first; params is
        // encoded by Gson again as a JSON string literal, and the reply arrives as message 1.
        HttpClient.HttpType(handler, 1, ReqParam.doQuery, String.valueOf(queryId), String.valueOf(pageModel.currentPage),
                UtilTool.getGsonInstance().toJson(params));
    }

    // 根据拼音排序
    protected void sortJsonArraylist(List<JSONObject> jsonObjects) {
        // Sorts in place only when PinyinIndex is 1 and a PinyinField is set; otherwise rows keep
        // the order received.
        if(dynamicUI.PinyinIndex == 1 && !TextUtils.isEmpty(dynamicUI.PinyinField) && null != jsonObjects){
            // Bubble sort on the first character code of PinyinField, O(n²) per merge; e.g. "b"
            // (98) before "a" (97) are swapped, while "ab" before "aa" stay, since only first
            // characters are compared.
            for(int i = 0;i<jsonObjects.size()-1;i++ ){
                for(int j = 0;j<jsonObjects.size()-i-1;j++){

                    JSONObject j1 = jsonObjects.get(j);
                    JSONObject j2 = jsonObjects.get(j+1);

                    // A pair where either row lacks the field is never swapped, and an empty value
                    // counts as 0, so it sorts before any letter.
                    if(j1.has(dynamicUI.PinyinField) && j2.has(dynamicUI.PinyinField)){
                        try{
                            String j1String = j1.getString(dynamicUI.PinyinField);
                            String j2String = j2.getString(dynamicUI.PinyinField);
                            int j1Char = (TextUtils.isEmpty(j1String)) ? 0 : j1String.charAt(0);
                            int j2Char = (TextUtils.isEmpty(j2String)) ? 0 : j2String.charAt(0);

                            if(j1Char > j2Char){
                                // The moved row is a copy parsed from j1's text, so a new object
                                // takes its place in the list.
                                JSONObject temp = new JSONObject(j1.toString());
                                jsonObjects.set(j, j2);
                                jsonObjects.set(j + 1, temp);
                            }

                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
