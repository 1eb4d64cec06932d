/*
 * Shows a list of rows for the user to pick from and returns the chosen values to the caller. The
 * rows come either from a paged server query or from a fixed item list passed in the intent.
 * onCreate reads the intent extras into postData and, when a stored layout exists for queryId,
 * posts it to the handler. The handler runs on the main thread and feeds query results and layouts
 * into the shared adapter. The search box filters the held rows, and determin joins the checked
 * rows into one JSON result with code 6.
 */
package com.selrador.mobile.activity.selectthings;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.FormQueryListAdapter;
import com.selrador.mobile.bean.others.PageModel;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.DropField;
import com.selrador.mobile.oadesign.bean.DropItem;
import com.selrador.mobile.oadesign.bean.FormQueryPostData;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.bean.MatchField;
import com.selrador.mobile.oadesign.bean.QueryPostParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormQueryDataChoiseActivity extends BaseActivity {

    /**
     * Shared by the handler, the search watcher and determin. init creates it before findViewById
     * attaches it to listView, so those two calls must stay in that order.
     */
    FormQueryListAdapter adapter;
    private FormQueryDataChoiseActivity context;
    Button btn_determin;
    ArrayList<QueryPostParam> params;
    private PageModel pageModel;
    FormQueryPostData postData = null;
    /**
     * True means the next page replaces the held rows and false means it is appended. The refresh
     * listener sets it before each request.
     */
    private boolean isRefresh = true;
    private EditText searchEditText;
    /**
     * The full set of rows held. Search results go into searchList and leave this list unchanged.
     */
    public List<JSONObject> jsonObjects;
    public boolean isMultiChoise;
    public DropItem dropItem;
    public ArrayList<DropField> Items;
    public FormView formView;
    private String dynamicUIStr;
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    public ArrayList<MatchField> MatchFields;
    public boolean isCmdLinked;
    public List<JSONObject>  searchList;
    String queryId;

    /**
     * Runs on the main thread. what=1 is a server page, 2 shows the rows already held in
     * jsonObjects, and 3 applies a ListBand layout. 5, sent when no more pages remain, ends the
     * load-more animation. Any other code falls through and does nothing.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    if (refreshLayout != null) {
                        if (isRefresh) {
                            ViewTool.refreshEnd(refreshLayout, msg.arg1);
                        } else {
                            ViewTool.loadMoreEnd(refreshLayout, msg.arg1);
                        }
                    }

                    String commandResult = (String) msg.obj;
                    if (commandResult != null) {
                        try {
                            JSONObject resultObjecct = new JSONObject(commandResult);
                            // The onLoadMore check compares against this value to decide whether
                            // another page exists.
                            pageModel.totalPage = resultObjecct.getInt("TotalPage");
                            JSONObject result = resultObjecct.getJSONObject("Items");
                            List<JSONObject> newList = null;
                            if (result != null) {
                                newList = UtilTool.getJSONObjectList(result.toString(), "Data");
                            }
                            // The first page to arrive seeds the list, even when it comes from a
                            // load-more.
                            if (jsonObjects == null) {
                                jsonObjects = newList;
                            }

                            // A refresh replaces the rows and resets the page counter. If the
                            // reply had no Items data, the old rows stay.
                            if (isRefresh) {
                                if (newList != null) {
                                    jsonObjects = newList;
                                    pageModel.currentPage = 1;
                                }
                                adapter.setJsonObjects(jsonObjects);
                                adapter.notifyDataSetChanged();
                            } else {
                                if (newList != null && newList.size() > 0) {
                                    // The selection is set before appending, so it lands on the
                                    // first new row. For example, with 20 rows held, index 20 is
                                    // the first row of the new page.
                                    listView.setSelection(jsonObjects.size());
                                    jsonObjects.addAll(newList);
                                }
                            }

                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    adapter.setJsonObjects(jsonObjects);
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    // Only the layout is passed to the adapter here; the rows arrive separately by
                    // message 1 or 2.
                    ListBand viewData = (ListBand) msg.obj;
                    adapter.setViewData(viewData);
                    break;
                case 5:
                    if (refreshLayout != null) {
                        ViewTool.loadMoreEnd(refreshLayout, 200);
                    }
                    break;
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_query_data_choise);
        Intent intent = getIntent();
        // Read before init, because init hands this flag to the adapter.
        isCmdLinked = intent.getBooleanExtra("isCmdLinked", false);
        init();
        findViewById();
        postData = new FormQueryPostData();
        params = (ArrayList<QueryPostParam>) intent.getSerializableExtra("query_params");
        MatchFields = (ArrayList<MatchField>) intent.getSerializableExtra("MACHFIELDS");
        postData.setParams(params);
        postData.FormID = intent.getStringExtra("form_id");
        postData.TableName = intent.getStringExtra("table_name");
        postData.FieldName = intent.getStringExtra("field_name");
        queryId = intent.getStringExtra("queryId");
        dropItem = (DropItem) intent.getSerializableExtra("DROP_ITEM");
        isMultiChoise = intent.getBooleanExtra("multipul_choise", false);
        // The confirm button, whose handler is determin, is shown only in multi-choice mode.
        if (isMultiChoise) {
            btn_determin.setVisibility(View.VISIBLE);
        } else {
            btn_determin.setVisibility(View.GONE);
        }
        if (dropItem != null) {
            Items = dropItem.getItems();
        }
        postData.CurrentPage = 1;
        postData.IsPage = 1;
        if (!TextUtils.isEmpty(queryId)) {
            T_OMFL1 entity = UtilTool.getDynamicUIEntityByType(queryId, 1, 2);
            if (entity != null) {
                dynamicUIStr = entity.EntityData;
                formView = ViewTool.parseFormViewByJson(dynamicUIStr);
                if (formView != null) {
                    // Only the first container is used, and it is treated as a ListBand when its
                    // BandType is 0. Posting it through the handler applies it on the main thread
                    // after onCreate returns.
                    Container viewContiner = formView.getItems().get(0);
                    if (viewContiner.BandType == 0) {
                        ListBand viewData = (ListBand) viewContiner;
                        Message msg = handler.obtainMessage();
                        msg.obj = viewData;
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }
                }
            }
        }
        // With no fixed items, the screen pages through the server query. Otherwise, the fixed
        // items are shown and pull-to-load is turned off.
        if (Items == null || Items.size() == 0) {
            getData();
            listView.setIsCanLoad(true);
            refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    isRefresh = true;
                    postData.CurrentPage = 1;
                    getData();
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    isRefresh = false;
                    // For example, with totalPage 3 and CurrentPage 3, no request is sent and
                    // message 5 only ends the loading animation.
                    if (postData.CurrentPage < pageModel.totalPage) {
                        postData.CurrentPage++;
                        getData();
                    } else {
                        handler.sendEmptyMessage(5);
                    }
                }

            });
        } else {
            listView.setIsCanLoad(false);
            listView.setIsCanLoad(false);
            try {
                // The items go through Gson to JSON text and back into JSONObjects, so the adapter
                // receives the same row type as it does for server rows.
                String json = UtilTool.getGsonInstance().toJson(Items);
                JSONArray array = new JSONArray(json);
                List<JSONObject> objects = new ArrayList<JSONObject>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    objects.add(object);
                }
                jsonObjects = objects;
                handler.sendEmptyMessage(2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks the adapter's current rows, which may be a search result, and reads each row's check
     * flag by its position. Checked rows are joined with commas, so checked values 3 and 7 with
     * descriptions A and B give "3,7" and "A,B". JSONObject.get throws on a missing key; the catch
     * then skips that row before anything is appended.
     */
    public void determin(View view) {
        SparseBooleanArray checkStatus = adapter.getCheckStatus();
        List<JSONObject> objects = adapter.getJsonObjects();
        StringBuffer descStr = new StringBuffer();
        StringBuffer valueStr = new StringBuffer();
        if (objects != null) {
            for (int i = 0; i < objects.size(); i++) {
                JSONObject object = objects.get(i);
                boolean get = checkStatus.get(i);
                try {
                    if (get && dropItem != null) {
                        Object FieldValue, FieldDesc;
                        // When IsQuery is 0, the rows use the fixed keys FieldValue and FieldDesc.
                        // Otherwise, the key names come from dropItem.
                        if (dropItem.getIsQuery() == 0) {// 默认配置。不是从其他表单取值的。
                            FieldValue = object.get("FieldValue");
                            FieldDesc = object.get("FieldDesc");
                        } else {// 其他表单内容
                            FieldValue = object.get(dropItem.getValueField());
                            FieldDesc = object.get(dropItem.getDescField());
                        }
                        if(FieldValue == null || FieldDesc == null){
                            continue;
                        }
                        if (valueStr.length() == 0) {
                            valueStr.append(FieldValue);
                        } else {
                            valueStr.append("," + FieldValue);
                        }
                        if (descStr.length() == 0) {
                            descStr.append(FieldDesc);
                        } else {
                            descStr.append("," + FieldDesc);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // When dropItem is null, nothing is put, and the caller receives an empty JSON object.
        JSONObject returnObject = new JSONObject();
        try {
            if (dropItem != null){
                if (dropItem.getIsQuery() == 0) {
                    returnObject.put("FieldValue", valueStr.toString());
                    returnObject.put("FieldDesc", descStr.toString());
                } else {
                    returnObject.put(dropItem.getValueField(), valueStr.toString());
                    returnObject.put(dropItem.getDescField(), descStr.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("QUERY_DATA_BACK", returnObject.toString());// 返回给点击的数据。
        // The caller receives result code 6 with the JSON text under QUERY_DATA_BACK.
        setResult(6, intent);
        finish();
    }

    private void findViewById() {
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.content_view);
        listView.setAdapter(adapter);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // searchList is reused and cleared on every change. Each row matches when its
                // whole JSON text contains the typed text, keys included, so typing "Field"
                // matches every row that has a FieldValue key. An empty box restores the full
                // list.
                searchList.clear();
                if (!TextUtils.isEmpty(s)) {
                    for (int i = 0; jsonObjects != null && i < jsonObjects.size(); i++) {
                        JSONObject object = jsonObjects.get(i);
                        if (object != null && object.toString().contains(s)) {
                            searchList.add(object);
                        }
                    }
                    adapter.setJsonObjects(searchList);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setJsonObjects(jsonObjects);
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
        btn_determin = (Button) findViewById(R.id.btn_determin);
    }

    /**
     * The params are serialized twice. The first pass gives JSON array text, and the second turns
     * that text into a quoted, escaped JSON string. The handler and the code 1 passed here match
     * the handler's case 1, which parses the page.
     */
    protected void getData() {
        Gson gson = UtilTool.getGsonInstance();
        String postParams = gson.toJson(params);
        postParams = gson.toJson(postParams);
        // The page sent is postData.CurrentPage, which refresh resets to 1 and load-more
        // increments.
        HttpClient.HttpType(handler, 1, ReqParam.doQuery, queryId, String.valueOf(postData.CurrentPage), postParams);
    }

    /**
     * Runs before findViewById, which needs the adapter this method creates, and before any text
     * change, which needs searchList.
     */
    private void init() {
        pageModel = new PageModel();
        context = this;
        adapter = new FormQueryListAdapter(context);
        adapter.setIsCmdLinked(isCmdLinked);
        searchList = new ArrayList<>();
    }

    public void back(View view) {
        this.finish();
    }
}
