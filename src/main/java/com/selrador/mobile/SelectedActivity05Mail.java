/*
 * Lists the mail recipients chosen so far under the groups 收信, 抄送 and 暗送, and removes one when the
 * user taps it. onCreate reads nine recipient lists (colleague, business and other for each group)
 * plus the SelectSendScope that is displayed. The child-click handler removes a matching record
 * from all three lists of the tapped group, deletes the row, and drops a group once it is empty.
 * doConfirm, also reached from the return button, returns the nine lists, the pruned scope, top_id
 * and mailType with RESULT_OK. The back key finishes with no result extras.
 */
package com.selrador.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selrador.mobile.adapter.CommonAdapter;
import com.selrador.mobile.bean.others.SelectSendScope;
import com.selrador.mobile.custom.SelectSendScopeActivity03DataStub;
import com.selrador.mobile.bean.others.SelectSendScopeList;
import com.selrador.mobile.bean.others.SelectSendScopeListChild;

import java.util.ArrayList;
import java.util.List;

/***********************************************
 *@类描述	已选择
 *  分组为“收信”“抄送”“暗送”，点击条目即移除
 ***********************************************/

public class SelectedActivity05Mail extends HeadActivity {
    private static final String TAG = "SelectedActivity05Mail";

    protected TextView textViewTitle;   // head
    private Context mContext;   // 上下文

    private ExpandableListView expandableListView;
    private CommonAdapter adapter;  // 适配器
    /**
     * Both are read from the extras and returned unchanged. A missing key yields 0 rather than the
     * initial 1, since Bundle.getInt defaults to 0.
     */
    private int top_id = 1;
    private int mailType = 1;

    //  收信人适配器要用到的
    private ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_receiving = new ArrayList<>();       // 同事
    private ArrayList<SelectSendScopeActivity03DataStub> save_business_receiving = new ArrayList<>();
    private ArrayList<SelectSendScopeActivity03DataStub> save_other_receiving = new ArrayList<>();

    //  抄送等适配器要用到的
    private ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_copy_to = new ArrayList<>();       // 同事
    private ArrayList<SelectSendScopeActivity03DataStub> save_business_copy_to = new ArrayList<>();
    private ArrayList<SelectSendScopeActivity03DataStub> save_other_copy_to = new ArrayList<>();

    //  暗送等适配器要用到的
    private ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_bcc = new ArrayList<>();       // 同事
    private ArrayList<SelectSendScopeActivity03DataStub> save_business_bcc = new ArrayList<>();
    private ArrayList<SelectSendScopeActivity03DataStub> save_other_bcc = new ArrayList<>();


    /**
     * Holds the displayed groups. The click handler prunes its group list in place, and doConfirm
     * returns it, so the caller also receives the reduced grouping.
     */
    private SelectSendScope selectSendScope;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole setup sits in one try, so missing extras or a wrongly typed extra are printed
        // and leave the screen with whatever was built before the failure.
        try {
            mContext = this;
            View view = doHeadView(mContext, R.layout.user_report_activity);

            textViewTitle = (TextView) view.findViewById(R.id.head_title);
            setContentView(view);
            textViewTitle.setText("已选择");

            Bundle bundle = getIntent().getExtras();

            expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);

            top_id = bundle.getInt("top_id");
            mailType = bundle.getInt("mailType");
            //  收信人
            save_colleagueList_receiving = bundle.getParcelableArrayList("save_colleagueList_receiving");
            save_business_receiving = bundle.getParcelableArrayList("save_business_receiving");
            save_other_receiving = bundle.getParcelableArrayList("save_other_receiving");

            //  抄送等
            save_colleagueList_copy_to = bundle.getParcelableArrayList("save_colleagueList_copy_to");
            save_business_copy_to = bundle.getParcelableArrayList("save_business_copy_to");
            save_other_copy_to = bundle.getParcelableArrayList("save_other_copy_to");

            //  暗送
            save_colleagueList_bcc = bundle.getParcelableArrayList("save_colleagueList_bcc");
            save_business_bcc = bundle.getParcelableArrayList("save_business_bcc");
            save_other_bcc = bundle.getParcelableArrayList("save_other_bcc");

            selectSendScope = (SelectSendScope) bundle.getSerializable("selectSendScope");
            // A missing scope is replaced by a fresh one, so once onCreate gets this far doConfirm
            // has a non-null object to return.
            if (null == selectSendScope) {
                selectSendScope = new SelectSendScope();
            }

            showDataByExpandableListView(selectSendScope);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * 展示数据
     */
    private void showDataByExpandableListView(final SelectSendScope selectSendScope) {
        // Binds nothing when the scope has no groups, so there are no rows to tap and doConfirm
        // returns the lists unchanged.
        if (null != selectSendScope) {
            List<SelectSendScopeList> sendScopeLists = selectSendScope.getSelectSendScopeLists();
            if (!(null == sendScopeLists || sendScopeLists.isEmpty())) {
                adapter = new CommonAdapter(mContext, selectSendScope, false, null, expandableListView);
                expandableListView.setAdapter(adapter);
                expandableListView.setChildDivider(getResources().getDrawable(
                        R.drawable.transverse_line));
                expandableListView.setCacheColorHint(0);
                expandableListView.setGroupIndicator(null);

                // 展开所有group
                for (int i = 0, count = adapter.getGroupCount(); i < count; i++) {
                    expandableListView.expandGroup(i);
                }


                expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v,
                                                int groupPosition, int childPosition, long id) {
                        SelectSendScopeListChild ssslc = selectSendScope.getSelectSendScopeLists()
                                .get(groupPosition).getSendScopeListChilds().get(childPosition);

                        if (null != ssslc) {
                            List<SelectSendScopeList> scopeLists = selectSendScope.getSelectSendScopeLists();

                            String gName = selectSendScope.getSelectSendScopeLists().get(groupPosition).getGroupName();
                            Log.i(TAG, "gName ===>>> " + gName);
                            String cName = ssslc.getChildName();
                            Log.i(TAG, "cName ===>>> " + cName);

                            //  带 email 的已选数据，用于从各列表中移除
                            SelectSendScopeActivity03DataStub ssdStub = new SelectSendScopeActivity03DataStub(cName, ssslc.getEmail(), null, ssslc.getUserSign());

                            // Each group removes the stub from all three of its lists, because the
                            // row does not record which list it came from; ArrayList.remove is a
                            // no-op where the record is absent. An unknown group name changes no
                            // list.
                            switch (gName) {
                                case "收信":
                                    // 删除
                                    save_colleagueList_receiving.remove(ssdStub);
                                    save_business_receiving.remove(ssdStub);
                                    save_other_receiving.remove(ssdStub);

                                    break;
                                case "抄送":
                                    save_colleagueList_copy_to.remove(ssdStub);
                                    save_business_copy_to.remove(ssdStub);
                                    save_other_copy_to.remove(ssdStub);

                                    break;
                                case "暗送":
                                    //  移除
                                    save_colleagueList_bcc.remove(ssdStub);
                                    save_business_bcc.remove(ssdStub);
                                    save_other_bcc.remove(ssdStub);

                                    break;
                            }

                            // 移除
                            List<SelectSendScopeListChild> listChilds = scopeLists.get(groupPosition).getSendScopeListChilds();

                            if (!(null == listChilds || listChilds.isEmpty())) {
                                listChilds.remove(ssslc);
                            }
                            if (listChilds.size() == 0) {
                                scopeLists.remove(groupPosition);
                            }

                            selectSendScope.setSelectSendScopeLists(scopeLists);
                            adapter.setApproveCategoryList(selectSendScope);
                            adapter.notifyDataSetChanged();

                            return true;
                        }
                        return false;
                    }
                });
            }
        }
    }

    /*
     * 确定
     */
    @Override
    public void doConfirm(View view) {
        // Every list is put back under the key it was read from, so the caller can read the result
        // with the same keys it used to start this screen.
        try {
            Intent intent = new Intent();
            Bundle extras = new Bundle();
            extras.putInt("top_id", top_id);
            extras.putInt("mailType", mailType);

            //  收信人
            extras.putParcelableArrayList("save_colleagueList_receiving", save_colleagueList_receiving);
            extras.putParcelableArrayList("save_business_receiving", save_business_receiving);
            extras.putParcelableArrayList("save_other_receiving", save_other_receiving);

            //  抄送等
            extras.putParcelableArrayList("save_colleagueList_copy_to", save_colleagueList_copy_to);
            extras.putParcelableArrayList("save_business_copy_to", save_business_copy_to);
            extras.putParcelableArrayList("save_other_copy_to", save_other_copy_to);

            //  暗送
            extras.putParcelableArrayList("save_colleagueList_bcc", save_colleagueList_bcc);
            extras.putParcelableArrayList("save_business_bcc", save_business_bcc);
            extras.putParcelableArrayList("save_other_bcc", save_other_bcc);

            extras.putSerializable("selectSendScope", selectSendScope);

            intent.putExtras(extras);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 返回
     */
    @Override
    public void onReturn(View view) {
        // The return button confirms the removals, unlike the system back key below.
        doConfirm(view);
    }

    /*
     * 按系统返回键
     */
    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the caller receives a cancelled result with no data and
        // keeps its earlier selections.
        finish();
    }
}
