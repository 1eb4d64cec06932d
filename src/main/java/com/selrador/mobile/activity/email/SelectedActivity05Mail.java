/*
 * Shows the mail recipients already chosen for receive, copy and blind copy as an expandable list
 * of groups, and lets the user remove a person by tapping the row. onCreate reads nine recipient
 * lists and a tree-shaped SelectSendScope from the launching extras, then
 * showDataByExpandableListView draws the tree and installs a click handler. That handler is the
 * only code that edits the tree and the lists together. doConfirm hands all of this state back to
 * the caller, while the system back key just closes the screen.
 */
package com.selrador.mobile.activity.email;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.HeadActivity;
import com.selrador.mobile.adapter.CommonAdapter;
import com.selrador.mobile.bean.others.SelectSendScope;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03DataStub;
import com.selrador.mobile.bean.others.SelectSendScopeList;
import com.selrador.mobile.bean.others.SelectSendScopeListChild;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮件选择人员中的已选择人员页面
 */
@Deprecated
public class SelectedActivity05Mail extends HeadActivity {

    /**
     * top_id and mailType are read from the launching extras and returned unchanged in doConfirm;
     * Bundle.getInt gives 0, not the initial 1, when a key is missing.
     */
    private int top_id=1;
    private int mailType=1;
    private Context mContext;
    private static final String TAG="SelectedActivity05Mail";

    protected TextView textViewTitle;
    private ExpandableListView expandableListView;
    /**
     * Created only when the tree has at least one group, so it stays null for an empty selection.
     */
    private CommonAdapter adapter;
    private SelectSendScope selectSendScope;//已选择人员的实体类

    /**
     * 收信
     */
    private ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_receiving=new ArrayList<>();//同事容器的数据
    /**
     * Each recipient kind keeps three lists, one per contact source; the tapped row does not
     * record its source, so the click handler removes the person from all three lists of that
     * kind.
     */
    private ArrayList<SelectSendScopeActivity03DataStub> save_business_receiving=new ArrayList<>();//商务联系人容器的数据
    private ArrayList<SelectSendScopeActivity03DataStub> save_other_receiving=new ArrayList<>();//其他联系人容器的数据

    /**
     * 抄送
     */
    private ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_copy_to=new ArrayList<>();//同事容器的数据
    private ArrayList<SelectSendScopeActivity03DataStub> save_business_copy_to=new ArrayList<>();//商务联系人容器的数据
    private ArrayList<SelectSendScopeActivity03DataStub> save_other_copy_to=new ArrayList<>();//其他联系人容器的数据
    /**
     * 暗送
     */
    private ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_bcc=new ArrayList<>();//同事容器的数据
    private ArrayList<SelectSendScopeActivity03DataStub> save_business_bcc=new ArrayList<>();//商务联系人容器的数据
    private ArrayList<SelectSendScopeActivity03DataStub> save_other_bcc=new ArrayList<>();//其他联系人容器的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup, including a call on a missing extras bundle, is only
        // printed, and the screen stays up without an adapter.
        try {
            mContext = this;
            View view = doHeadView(mContext, R.layout.user_report_activity);
            textViewTitle=(TextView)view.findViewById(R.id.head_title);
            // Must run before findViewById below, because Activity.findViewById searches the
            // content view that is set here.
            setContentView(view);
            textViewTitle.setText("已选择");
            //获取上传过来的值
            Bundle bundle= getIntent().getExtras();
            expandableListView=(ExpandableListView)findViewById(R.id.expandableListView);
            top_id = bundle.getInt("top_id");
            mailType=bundle.getInt("mailType");
            save_colleagueList_receiving=bundle.getParcelableArrayList("save_colleagueList_receiving");
            save_business_receiving=bundle.getParcelableArrayList("save_business_receiving");
            save_other_receiving=bundle.getParcelableArrayList("save_other_receiving");
            save_colleagueList_copy_to=bundle.getParcelableArrayList("save_colleagueList_copy_to");
            save_business_copy_to=bundle.getParcelableArrayList("save_business_copy_to");
            save_other_copy_to=bundle.getParcelableArrayList("save_other_copy_to");
            save_colleagueList_bcc=bundle.getParcelableArrayList("save_colleagueList_bcc");
            save_business_bcc=bundle.getParcelableArrayList("save_business_bcc");
            save_other_bcc=bundle.getParcelableArrayList("save_other_bcc");
            selectSendScope=(SelectSendScope)bundle.getSerializable("selectSendScope");
            // A missing tree becomes an empty SelectSendScope, so no groups are shown and
            // doConfirm still returns a non-null tree.
            if (selectSendScope == null){
                selectSendScope = new SelectSendScope();
            }
            showDataByExpandableListView(selectSendScope);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void showDataByExpandableListView(final SelectSendScope selectSendScope) {
        if (selectSendScope!=null){
            List<SelectSendScopeList> list=selectSendScope.getSelectSendScopeLists();
            if (list!=null&&!list.isEmpty()){
                // The adapter gets the same SelectSendScope object that the click handler later
                // edits and hands back to it.
                adapter = new CommonAdapter(mContext, selectSendScope, false, null, expandableListView);
                expandableListView.setAdapter(adapter);
                expandableListView.setChildDivider(getResources().getDrawable(R.drawable.transverse_line));//解决listview子项分隔线透明无法显示的问题
                expandableListView.setCacheColorHint(0);//解决拖动ListView时黑色背景
                expandableListView.setGroupIndicator(null);//去掉箭头
                // Groups are expanded only after setAdapter, because expandGroup works on the
                // adapter's groups; every group starts open.
                int groupCount = adapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    expandableListView.expandGroup(i);
                }
                /**
                 * ExpandableListView 的子条目的监听事件
                 */
                expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,int childPosition, long id) {
                        boolean flag = false;
                        // The click positions index straight into the tree, so they are valid only
                        // while the adapter shows these lists in this order.
                        SelectSendScopeListChild ssslc = selectSendScope.getSelectSendScopeLists().get(groupPosition).getSendScopeListChilds().get(childPosition);
                        if (ssslc != null) {
                            List<SelectSendScopeList> sssl = selectSendScope.getSelectSendScopeLists();
                            String gName = selectSendScope.getSelectSendScopeLists().get(groupPosition).getGroupName();
                            Log.i(TAG, "gName ===>>> " + gName);
                            String cName=ssslc.getChildName();
                            Log.i(TAG, "cName ===>>> " + cName);
                            // ArrayList.remove(Object) drops the first element whose equals
                            // matches this stub, so SelectSendScopeActivity03DataStub.equals
                            // decides what counts as the same person; each list loses at most one
                            // entry per tap.
                            SelectSendScopeActivity03DataStub selectSendScopeActivity03DataStub = new SelectSendScopeActivity03DataStub(cName,ssslc.getEmail(),null,ssslc.getUserSign());
                            // The group header picks the recipient kind; a name that matches none
                            // of the three cases leaves all nine lists untouched, and only the
                            // tree row is removed.
                            switch (gName) {
                                case "收信":
                                    save_colleagueList_receiving.remove(selectSendScopeActivity03DataStub);
                                    save_business_receiving.remove(selectSendScopeActivity03DataStub);
                                    save_other_receiving.remove(selectSendScopeActivity03DataStub);
                                    break;
                                case "抄送":
                                    save_colleagueList_copy_to.remove(selectSendScopeActivity03DataStub);
                                    save_business_copy_to.remove(selectSendScopeActivity03DataStub);
                                    save_other_copy_to.remove(selectSendScopeActivity03DataStub);
                                    break;
                                case "暗送":
                                    save_colleagueList_bcc.remove(selectSendScopeActivity03DataStub);
                                    save_business_bcc.remove(selectSendScopeActivity03DataStub);
                                    save_other_bcc.remove(selectSendScopeActivity03DataStub);
                                    break;
                            }
                            List<SelectSendScopeListChild> selectSendScopeListChild = sssl.get(groupPosition).getSendScopeListChilds();
                            if (selectSendScopeListChild != null && !selectSendScopeListChild.isEmpty()) {
                                selectSendScopeListChild.remove(ssslc);
                            }
                            // For example, if the group "抄送" has two people, the first tap removes
                            // one row; the second tap empties the child list, so the whole group
                            // is removed and each later group's position shifts down by one.
                            if (selectSendScopeListChild.size() == 0) {

                                sssl.remove(groupPosition);
                            }
                            // The edited scope is handed to the adapter before
                            // notifyDataSetChanged, so the redraw reads the new group and child
                            // counts.
                            selectSendScope.setSelectSendScopeLists(sssl);
                            adapter.setApproveCategoryList(selectSendScope);
                            adapter.notifyDataSetChanged();
                            flag = true;
                        }
                        // Returning true marks the click as handled.
                        return flag;

                    }
                });
            }
        }
    }
    @Override
    public void doConfirm(View v) {
        try {
            // The result carries the whole edited state, the lists and the tree, so the caller can
            // replace its own copies.
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("top_id",top_id);
            bundle.putInt("mailType",mailType);
            bundle.putParcelableArrayList("save_colleagueList_receiving",save_colleagueList_receiving);
            bundle.putParcelableArrayList("save_business_receiving",save_business_receiving);
            bundle.putParcelableArrayList("save_other_receiving",save_other_receiving);
            bundle.putParcelableArrayList("save_colleagueList_copy_to",save_colleagueList_copy_to);
            bundle.putParcelableArrayList("save_business_copy_to",save_business_copy_to);
            bundle.putParcelableArrayList("save_other_copy_to",save_other_copy_to);
            bundle.putParcelableArrayList("save_colleagueList_bcc",save_colleagueList_bcc);
            bundle.putParcelableArrayList("save_business_bcc",save_business_bcc);
            bundle.putParcelableArrayList("save_other_bcc",save_other_bcc);
            bundle.putSerializable("selectSendScope",selectSendScope);
            data.putExtras(bundle);
            // Every key below mirrors a key read in onCreate, so the caller can read back the
            // edited lists under the same names.
            setResult(RESULT_OK, data);
            // finish runs after setResult so that the result reaches the caller.
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onReturn(View view) {
        // The header back button saves the edits just like confirm does, unlike the system back
        // key.
        doConfirm(view);
    }

    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the caller gets RESULT_CANCELED with no data, and any
        // removals made on this screen are not returned.
        finish();
    }
}
