/*
 * Shows a list of query rows and lets the user pick one, returning it to the calling screen as a
 * JSON string with result code 6. onCreate reads the query settings from the intent and looks up a
 * stored layout for the query id. It then either shows a fixed item list carried in the intent,
 * with paging off, or requests page 1 from the server. Server replies, local lists, layout and
 * refresh endings all reach the UI through the handler's message codes. The handler, the refresh
 * listener and getData share postData.CurrentPage, pageModel.totalPage and jsonObjects.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.selrador.mobile.adapter.FormQueryListAdapter;
import com.selrador.mobile.bean.PageModel;
import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.DropField;
import com.selrador.mobile.oadesign.bean.DropItem;
import com.selrador.mobile.oadesign.bean.FormQueryPostData;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.bean.MatchField;
import com.selrador.mobile.oadesign.bean.QueryPostParam;
import com.selrador.mobile.custom.CommandResult;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormQueryDataChoise extends BaseActivity {

    private EditText searchEditText;
    /**
     * Query parameters from the intent, copied into postData and also sent with every page request
     * by getData.
     */
    ArrayList<QueryPostParam> params;
    private FormQueryDataChoise context;
    FormQueryPostData postData = null;
    FormQueryListAdapter adapter;
    private PageModel pageModel;
    private PullToRefreshListView mExpandableListView = null;
    CommandResult commandResult;
    /**
     * Rows the adapter displays; filled either from the intent's items or from server pages, where
     * later pages are appended to this same list.
     */
    public List<JSONObject> jsonObjects;
    private String dynamicUIStr;
    public FormView formView;
    String queryId;
    public ArrayList<MatchField> MatchFields;
    public ArrayList<DropField> Items;
    public DropItem dropItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_query_data_choise);
        // init must run before findViewById, because findViewById hands the adapter created in
        // init to the list view; in the other order the list would get a null adapter.
        init();
        findViewById();

        postData = new FormQueryPostData();
        Intent intent = getIntent();

        // Raw cast of the serialized extra; params stays null if the caller did not supply
        // "query_params".
        params = (ArrayList) intent.getSerializableExtra("query_params");
        MatchFields = (ArrayList) intent.getSerializableExtra("MACHFIELDS");
        postData.setParams(params);
        postData.FormID = intent.getStringExtra("form_id");
        postData.TableName = intent.getStringExtra("table_name");
        postData.FieldName = intent.getStringExtra("field_name");
        queryId = intent.getStringExtra("queryId");
        dropItem = (DropItem) intent.getSerializableExtra("DROP_ITEM");
        if (dropItem != null) {
            Items = dropItem.getItems();
        }
        // Paging always starts at page 1; the refresh listener later resets or increments
        // CurrentPage.
        postData.CurrentPage = 1;
        postData.IsPage = 1;
        if (!TextUtils.isEmpty(queryId)) {
            T_OMFL1 entity = UtilTool.getDynamicUIEntityByType(queryId, 1, 2);
            if (entity != null) {
                dynamicUIStr = entity.EntityData;
                // The stored entity's EntityData holds the JSON layout definition that is parsed
                // into a FormView.
                formView = ViewTool.parseFormViewByJson(dynamicUIStr);// 获取列表视图
                if (formView != null) {
                    // Only the first container is used, and only when its BandType is 0 is it
                    // treated as a ListBand. It is posted as message 3, so the adapter receives it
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
        // Local branch: a non-empty item list from the DropItem extra replaces the server query.
        if (Items != null && Items.size() != 0) {
            try {
                // Items are serialized with Gson and parsed back as org.json objects, so the
                // adapter gets the same JSONObject type it receives from server replies.
                String json = UtilTool.getGsonInstance().toJson(Items);
                JSONArray array = new JSONArray(json);
                List<JSONObject> objects = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    objects.add(object);
                }
                jsonObjects = objects;
                // findViewById ran before Items was assigned, so it saw null and installed the
                // refresh listener; this line is what actually turns pulling off for local lists.
                mExpandableListView.setMode(PullToRefreshBase.Mode.DISABLED);
                handler.sendEmptyMessage(2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // No local items, so the first server page is requested; its reply arrives as handler
            // message 1.
            getData();
        }
    }


    private void findViewById() {
        mExpandableListView = (PullToRefreshListView) findViewById(R.id.lv_dynimic_view);
        mExpandableListView.setAdapter(adapter);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        mExpandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's click positions run one ahead of the adapter's rows, so position 1
                // maps to index 0 of the adapter's list.
                JSONObject object = adapter.getJsonObjects().get(position - 1);
                Intent intent = new Intent();
                intent.putExtra("QUERY_DATA_BACK", object.toString());
                // Result code 6 carries the chosen row as a JSON string under "QUERY_DATA_BACK".
                setResult(6, intent);
                finish();
            }
        });

        // When called from onCreate, Items has not yet been read from the intent, so the else
        // branch runs.
        if (Items != null && Items.size() != 0) {
            mExpandableListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            mExpandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    PullToRefreshBase.Mode mCurrentMode = refreshView.getCurrentMode();
                    switch (mCurrentMode) {
                        case PULL_FROM_START:
                            // A pull from the top restarts at page 1, and the reply replaces the
                            // list.
                            postData.CurrentPage = 1;
                            getData();
                            break;
                        case PULL_FROM_END:
                            // Loads the next page only while the current page is below the
                            // server's total; e.g. with TotalPage 3, pulls at pages 1 and 2 fetch
                            // more, and a pull at page 3 sends message 5, which only ends the
                            // refresh.
                            if (postData.CurrentPage < pageModel.totalPage) {
                                postData.CurrentPage++;
                                getData();
                            } else {
                                handler.sendEmptyMessage(5);
                            }
                            break;
                    }
                }
            });
        }
    }

    protected void getData() {
        Gson gson = UtilTool.getGsonInstance();
        // params is turned into JSON, and that JSON string is encoded again as a JSON string
        // literal; e.g. [{"a":1}] becomes "[{\"a\":1}]", which is what is posted.
        String postParams = gson.toJson(params);
        postParams = gson.toJson(postParams);
        // Sends queryId, the current page and the encoded parameters; the handler receives the
        // reply under code 1 with the response text in msg.obj.
        HttpClient.HttpType(handler, 1, ReqParam.doQuery, queryId, String.valueOf(postData.CurrentPage), postParams);
    }

    private void init() {
        // pageModel.totalPage is later set only from server replies and is read by the
        // pull-from-end branch.
        pageModel = new PageModel();
        context = this;
        adapter = new FormQueryListAdapter(context);

    }

    /**
     * Message codes used here: 1 is the server query result, 2 shows the local item list, 3 sets
     * the list layout, 5 ends a refresh when there are no more pages.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // Only codes 1, 2, 3 and 5 are handled; any other code is still reported as handled by
            // returning true.
            switch (msg.what) {
                case 1:
                    // The refresh indicator is stopped before parsing, so it also ends when
                    // parsing fails.
                    mExpandableListView.onRefreshComplete();
                    String commandResult = (String) msg.obj;
                    try {
                        if (null != commandResult) {
                            JSONObject resultObjecct;
                            resultObjecct = new JSONObject(commandResult);
                            // getInt throws JSONException when TotalPage is missing; that is
                            // caught below and the list stays unchanged.
                            pageModel.totalPage = resultObjecct.getInt("TotalPage");
                            JSONObject result = resultObjecct.getJSONObject("Items");
                            List<JSONObject> newList = null;
                            if (result != null) {
                                // Rows are taken from the "Data" entry inside the "Items" object
                                // of the reply.
                                newList = UtilTool.getJSONObjectList(result.toString(), "Data");
                            }
                            // The first reply seeds jsonObjects, so a later pull from the end has
                            // a list to append to.
                            if (jsonObjects == null) {
                                jsonObjects = newList;
                            }
                            PullToRefreshBase.Mode mCurrentMode = mExpandableListView.getCurrentMode();
                            switch (mCurrentMode) {
                                case PULL_FROM_START:
                                    if (newList != null) {
                                        jsonObjects = newList;
                                        pageModel.currentPage = 1;
                                    }
                                    break;
                                case PULL_FROM_END:
                                    if (newList != null && newList.size() > 0) {
                                        ListView listView = mExpandableListView.getRefreshableView();
                                        // The selection is set to the old row count before
                                        // appending, which is the index of the first new row.
                                        listView.setSelection(jsonObjects.size());
                                        jsonObjects.addAll(newList);
                                    }
                                    break;
                            }
                            // The adapter gets the same list reference that later appends extend,
                            // and is then told to redraw.
                            adapter.setJsonObjects(jsonObjects);
                            adapter.notifyDataSetChanged();

                        } else {
                            // A null reply shows the no-data toast and leaves the current rows in
                            // place.
                            UtilTool.toastShow(context, context.getResources().getString(R.string.no_data));
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    adapter.setJsonObjects(jsonObjects);
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    ListBand viewData = (ListBand) msg.obj;
                    // Sets the column layout the adapter uses to render each row.
                    adapter.setViewData(viewData);
                    break;
                case 5:
                    mExpandableListView.onRefreshComplete();
                    break;
            }
            return true;
        }
    });

    /**
     * Handler for the layout's back control; it finishes without calling setResult, so the caller
     * gets Android's default cancelled result.
     */
    public void back(View view) {
        finish();
    }

}
