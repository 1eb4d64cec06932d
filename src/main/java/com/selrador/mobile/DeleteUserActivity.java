/*
 * Lets the user pick members to remove from a discussion group and sends the removal to the
 * server. onCreate reads the member list and group id from the launching intent, drops the
 * NewDiscussionGroupActivity.empt entry, and keeps a copy in allUserList. The same deleteUserList
 * instance goes to DeleteUserAdapter and is later read by doConfirm as the selection. doConfirm
 * posts the picked user signs as a JSON array. On success the handler subtracts them from
 * allUserList, deletes the group's T_OMSG row if nobody is left, and returns the remaining
 * members.
 */
package com.selrador.mobile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.selrador.mobile.adapter.DeleteUserAdapter;
import com.selrador.mobile.bean.others.Result;
import com.selrador.mobile.custom.SelectSendScopeActivity03Data;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.Progress_Bar;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除讨论组成员
 * @ClassName: DeleteUserActivity
 */
public class DeleteUserActivity extends HeadActivity {

    protected static final String TAG = "DeleteUserActivity";

    private PullToRefreshListView deleteUserPulltorefreshlistview;
    /**
     * Assigned at the start of onCreate; the handler and doConfirm use it for toasts and the
     * progress bar.
     */
    private DeleteUserActivity mContext = null;
    /**
     * Shared with the adapter, so it holds the current selection when doConfirm runs; on success
     * its members are also subtracted from allUserList.
     */
    private List<SelectSendScopeActivity03Data> deleteUserList = new ArrayList<SelectSendScopeActivity03Data>();
    /**
     * Declared as ArrayList because putParcelableArrayListExtra in the handler needs that type.
     */
    private ArrayList<SelectSendScopeActivity03Data> allUserList = new ArrayList<SelectSendScopeActivity03Data>();
    /**
     * Kept as the extra's string: it is sent as-is in the request and parsed to int only for the
     * T_OMSG row.
     */
    private String docEntry;/*讨论组ID*/
    private DeleteUserAdapter adapter;
    private ListView listView;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            try {
                switch (msg.what) {

                    // Matches the what value 0 that doConfirm passes to HttpClient.HttpType.
                    case 0:
                        Progress_Bar.close();
                        Result result = (Result) msg.obj;
                        // A negative error code only closes the progress bar; the screen stays
                        // open with the selection intact.
                        if (result.getErrorCode() >= 0) {//成功
                            UtilTool.toastShow(mContext, "删除成员成功!");
                            // removeAll matches by the data class's equals, so the members
                            // returned to the caller are exactly those not deleted.
                            allUserList.removeAll(deleteUserList);//这里是方便删除T_OMSG表里的讨论组时使用
                            // Example: a group of 3 with all 3 picked leaves an empty list, so the
                            // T_OMSG row built from 5 and the group id is deleted.
                            if (allUserList == null || (allUserList != null && allUserList.isEmpty())) {//这里判断是不是全部人都被删除了，删除T_OMSG表里的讨论组
                                CommonQuery.deleteT_OMSG(new T_OMSG(5, Integer.parseInt(docEntry)));
                            }
                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra("activity03DatasDiscussionGroup", allUserList);//返回讨论组所有成员
                            // Result code 1 carries the full remaining member list back to the
                            // caller.
                            setResult(1, intent);
                            finish();
                        }

                        break;
                    default:
                        break;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Runs even when the cast or parsing above threw, because the catch only prints the
            // trace.
            super.handleMessage(msg);
        }
    };

    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mContext = this;
            View childView = doHeadView(mContext, R.layout.delete_user_activity);
            setContentView(childView);
            init(childView);
            textViewTitle.setText("选择删除成员");
            Bundle bundle = getIntent().getExtras();
            List<SelectSendScopeActivity03Data> list = bundle.getParcelableArrayList("discussionGroupData");
            docEntry = bundle.getString("docEntry");
            // remove drops only the first occurrence, before the list is copied and handed to the
            // adapter.
            if (list.contains(NewDiscussionGroupActivity.empt)) {
                list.remove(NewDiscussionGroupActivity.empt);
            }
            if (!list.isEmpty()) {
                allUserList.addAll(list);
            }
            // The adapter gets the original list, not allUserList, so later subtractions from
            // allUserList do not change the rows shown.
            adapter = new DeleteUserAdapter(mContext, list, deleteUserList);
            listView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init(View childView) {
        textViewTitle=super.textViewTitle;
        deleteUserPulltorefreshlistview = (PullToRefreshListView) childView.findViewById(R.id.delete_User);
        listView = deleteUserPulltorefreshlistview.getRefreshableView();
    }



    /**
     * Example: picked members with user signs "12" and "40" become the JSON "[12,40]". A
     * non-numeric sign throws inside the try, so no request is sent. With nothing picked, the
     * screen just goes back.
     */
    public void doConfirm(View v) {
        try {
            if (deleteUserList != null && !deleteUserList.isEmpty()) {
                List<Integer> userid = new ArrayList<Integer>();
                for (SelectSendScopeActivity03Data data : deleteUserList) {
                    userid.add(Integer.valueOf(data.getUserSign()));
                }
                Gson gson = UtilTool.getGsonInstance();
                String jsonData = gson.toJson(userid);
                Log.i(TAG, "删除用户  jsonData " + jsonData);
                // Closed only in the handler's case 0, when the reply arrives.
                Progress_Bar.show(mContext);
                HttpClient.HttpType(mHandler, 0, ReqParam.discussion_delete_user, String.valueOf(docEntry),jsonData);
            } else {
                onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
