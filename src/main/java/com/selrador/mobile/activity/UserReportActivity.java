/*
 * Fetches the user's report catalogue from the server and shows it as a two-level list of
 * categories and report entries, with every category expanded. The activity's handler receives the
 * catalogue and builds UserReportInfoAdapter. Tapping an entry hands control to
 * ListOnItemClickListener, which sends the follow-up request and, being a Handler itself, also
 * receives the answer. It then opens a query screen, a parameter screen, an HTML report view or a
 * custom form. The three message codes at the end tell the responses apart.
 */
package com.selrador.mobile.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.CategoryList;
import com.selrador.mobile.bean.others.CategorysList;
import com.selrador.mobile.bean.others.ItemsList;
import com.selrador.mobile.bean.others.QueryResult;
import com.selrador.mobile.bean.others.QueryResultItems;
import com.selrador.mobile.bean.others.ReportHtmlResult;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class UserReportActivity extends HeadActivity {

    private static final String TAG = "UserReportActivity";
    private UserReportInfoAdapter adapter;
    private Context context;
    private ExpandableListView expandableListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        View view = doHeadView(context, R.layout.user_report_activity);
        setContentView(view);

        // The confirm button from the shared header is hidden on this screen, and the title shows
        // the report heading string.
        UtilTool.hideView(buttonConfirm);
        textViewTitle.setText(UtilTool.getStringValue(context,
                R.string.statement));

        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);

        // showDataByExpandableListView closes this dialog once the catalogue arrives.
        ProgressDialog.show(context);
        // The response is delivered to handler with the code user_report_activity_what.
        HttpClient.HttpType(handler, user_report_activity_what, ReqParam.report_user_report);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                CategoryList categoryList = new CategoryList();

                @SuppressWarnings("unchecked")
                List<CategorysList> Categorys = (List<CategorysList>) msg.obj;
                categoryList.setCategorys(Categorys);

                switch (msg.what) {
                    case user_report_activity_what:
                        if (categoryList != null) {
                            // The list is shown only for a non-negative error code.
                            if (categoryList.getErrorCode() >= 0) {
                                showDataByExpandableListView(categoryList);
                            }
                        }
                        break;
                }
            }
        }
    };

    private void showDataByExpandableListView(CategoryList categoryList) {
        ProgressDialog.close();
        if (categoryList != null && expandableListView != null) {

            adapter = new UserReportInfoAdapter(categoryList);
            expandableListView.setAdapter(adapter);

            expandableListView.setChildDivider(getResources().getDrawable(
                    R.drawable.transverse_line));

            // A zero cache colour hint and no group indicator give plain group rows with no expand
            // arrow.
            expandableListView.setCacheColorHint(0);

            expandableListView.setGroupIndicator(null);

            // Every group is expanded once the adapter is set, so all report entries are visible
            // without tapping a category.
            int groupCount = adapter.getGroupCount();

            for (int i = 0; i < groupCount; i++) {

                expandableListView.expandGroup(i);
            }

            // The listener keeps the same CategoryList so it can map a clicked position to its
            // entry.
            expandableListView.setOnChildClickListener(new ListOnItemClickListener(
                    categoryList));
        } else {
            UtilTool.toastShow(context,
                    UtilTool.getStringValue(context, R.string.no_report_data));
        }
    }

    /**
     * Also acts as the Handler for the requests it sends, so each response reaches handleMessage
     * on the same object.
     */
    @SuppressLint("HandlerLeak")
    public class ListOnItemClickListener extends Handler implements
            ExpandableListView.OnChildClickListener {

        private CategoryList categoryList_child;
        /**
         * queryID, reportID and name describe the most recently tapped entry. handleMessage reads
         * them when the response arrives, so a second tap before the answer overwrites them.
         */
        private int queryID = 0;
        private int reportID = 0;
        private String name = null;

        @SuppressLint("HandlerLeak")
        public ListOnItemClickListener(CategoryList categoryList) {
            this.categoryList_child = categoryList;
        }

        @Override
        public boolean onChildClick(ExpandableListView parent, View v,
                                    int groupPosition, int childPosition, long id) {

            ItemsList subListItems = categoryList_child.getCategorys()
                    .get(groupPosition).getItems().get(childPosition);

            if (subListItems != null) {
                int paramNum = subListItems.getParamNum();// 是否是带有条件的查询
                queryID = subListItems.getQueryID(); // 查询ID
                reportID = subListItems.getReportID();
                name = subListItems.getName();
                // An entry with parameters fetches its parameter list first. An entry with no
                // report id opens the query screen directly, without a request. Any other entry
                // fetches the first page of its report data.
                if (paramNum > 0) {
                    ProgressDialog.show(context);
                    HttpClient.HttpType(this, query_result_what,
                            ReqParam.report_param, String.valueOf(queryID));

                } else if (reportID == 0) {
                    UtilTool.startQueryActivity(context,
                            String.valueOf(queryID), 0, null);
                } else {
                    ProgressDialog.show(context);
                    HttpClient.HttpType(this, html_what,
                            ReqParam.report_data, String.valueOf(queryID),
                            String.valueOf(reportID), String.valueOf(1), UtilTool
                                    .getGsonInstance().toJson("@"));
                }
            }
            // Returning true marks the click as handled.
            return true;
        }

        @Override
        public void handleMessage(Message msg) {
            // Closes the progress dialog shown by onChildClick for either kind of request.
            ProgressDialog.close();
            if (msg != null) {

                Bundle bundle = new Bundle();
                bundle.putString("reportItemName", name);
                bundle.putString("queryID", String.valueOf(queryID));
                bundle.putInt("reportID", reportID);
                // A stored custom interface for this query takes precedence over the message code.
                // If one exists, the form screen opens and the response data is not used.
                T_OMFL1 t_omfl1 = UtilTool.getDynamicUIEntityByType(
                        String.valueOf(queryID),
                        4, 2);
                if (t_omfl1 != null && t_omfl1.EntityData != null) { // 自定义界面
                    Intent intent = new Intent();
                    intent.putExtra("dynamic_data", t_omfl1.EntityData);

                    String formId;
                    // The form id is the text "10061" followed by queryID, with a leading minus
                    // when queryID is not positive; queryID 25 gives "1006125" and 0 gives
                    // "-100610".
                    if (queryID > 0) {
                        formId = "10061" + queryID;
                    } else {
                        formId = "-10061" + queryID;
                    }

                    intent.putExtra("form_id", formId);
                    intent.putExtra("obj_type",
                            2); // 对象
                    intent.putExtra("queryId", queryID);
                    intent.putExtra("reportID", reportID);
                    intent.setClass(context,
                            OADesignCreateOrDetailActivity.class);
                    startActivity(intent);

                } else {

                    switch (msg.what) {
                        case query_result_what:
                            @SuppressWarnings("unchecked")
                            ArrayList<QueryResultItems> Items = (ArrayList<QueryResultItems>) msg.obj;
                            QueryResult queryResult = new QueryResult();
                            queryResult.setItems(Items);
                            bundle.putSerializable("queryResult", queryResult);
                            UtilTool.startActivity(context,
                                    QueryActivity02.class, bundle);
                            break;
                        case html_what:
                            // Only a response status of 200 opens the HTML view; any other status
                            // ends here, with the dialog already closed.
                            if (msg.arg1 == 200) {

                                ReportHtmlResult HtmlResult = (ReportHtmlResult) msg.obj;
                                String content = HtmlResult.getItems();

                                bundle.putString("reportNameAsyncContent", content);
                                bundle.putBoolean("isReportName", true);
                                bundle.putInt("queryID", queryID);
                                bundle.putSerializable("reportNameCommandResult",
                                        HtmlResult);
                                UtilTool.startActivity(context,
                                        ExcelHtmlWebActivity.class, bundle);
                                ProgressDialog.close();
                            }
                            break;

                    }
                }
            }
        }

    }

    /**
     * Reads categories and entries directly from the CategoryList it was built with.
     */
    class UserReportInfoAdapter extends BaseExpandableListAdapter {

        private CategoryList categoryList;

        public UserReportInfoAdapter(CategoryList approveCategoryList) {

            this.categoryList = approveCategoryList;
        }

        public void setApproveCategoryList(CategoryList approveCategoryList) {

            this.categoryList = approveCategoryList;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {

            return categoryList.getCategorys().get(groupPosition).getItems()
                    .get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {

            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            // Each level, from the category list down to a group's entry list, may be null, and
            // any null level counts as zero children.
            return categoryList == null ? 0
                    : ((categoryList.getCategorys() == null) ? 0 :
                    (categoryList.getCategorys().get(groupPosition) == null ? 0
                            : (categoryList.getCategorys().get(groupPosition)
                            .getItems() == null ? 0
                            : categoryList.getCategorys().get(groupPosition)
                            .getItems().size())));
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            // A fresh row is inflated for every child; convertView is not reused.
            View view = View.inflate(context,
                    R.layout.activity_report_single_item, null);

            TextView category_name = (TextView) view
                    .findViewById(R.id.category_name);
            ItemsList subListItems = categoryList.getCategorys()
                    .get(groupPosition).getItems().get(childPosition);
            if (subListItems != null) {
                category_name.setText(subListItems.getName());
            }
            return view;
        }

        @Override
        public Object getGroup(int groupPosition) {

            return categoryList.getCategorys().get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {

            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            return categoryList != null && categoryList.getCategorys() != null ? categoryList
                    .getCategorys().size() : 0;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {

            String string = categoryList.getCategorys().get(groupPosition)
                    .getName();
            View groupView = null;
            // A category with no name is shown with an empty title.
            if (string == null) {
                string = "";
            }
            if (string != null) {
                groupView = UtilTool.getGenericView(string,
                        UserReportActivity.this);
                groupView.setOnClickListener(null);
            }
            return groupView;
        }

        @Override
        public boolean hasStableIds() {

            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {

            return true;
        }
    }

    /**
     * Message codes. As final fields with constant initialisers they are compile-time constants,
     * so both handlers can use them as switch case labels.
     */
    private final int user_report_activity_what = 0;
    private final int query_result_what = 1;
    private final int html_what = 2;

}
