/*
 * Shows the items the user has already picked, removes any item the user taps, and hands the
 * trimmed selections back to the calling screen as an activity result. onCreate reads the "id"
 * extra to choose a layout. Ids 9 to 12 fill the flat ListView from one parcelable list each
 * (contacts, partners, expense, project). Any other id fills the ExpandableListView from a
 * SelectSendScope plus the four scope lists. Tap handlers change the list fields in place and
 * refresh their adapter. The confirm button, the return button and the back key all end in
 * returnOperate, which packs the fields into the result according to "what", which is also the
 * result code.
 */
package com.selrador.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.adapter.CommonAdapter;
import com.selrador.mobile.adapter.ExpenseDataSelectedAdapter;
import com.selrador.mobile.adapter.MasterDataSelectedAdapter;
import com.selrador.mobile.adapter.PartnersSelectedAdapter;
import com.selrador.mobile.adapter.ProjectDataSelectedAdapter;
import com.selrador.mobile.bean.others.ExpenseDataItems;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.bean.others.SelectSendScope;
import com.selrador.mobile.custom.SelectSendScopeActivity03Data;
import com.selrador.mobile.bean.others.SelectSendScopeList;
import com.selrador.mobile.bean.others.SelectSendScopeListChild;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

/***********************************************
 * 类描述 ：已选择页面
 ***********************************************/
public class SelectedActivity05 extends HeadActivity {
    private static final String TAG = "SelectedActivity05";

    protected TextView textViewTitle;   // head
    private Context mContext;   // 上下文

    /**
     * id chooses which layout onCreate builds. index is only read from the extras and, when what
     * is 0, passed back. what is both the switch key in returnOperate and the result code. Because
     * Bundle.getInt returns 0 for a missing key, a caller that sends no "what" gets the scope
     * lists back.
     */
    private int id, index, what = 0;
    private CommonAdapter adapter;  // 适配器
    /**
     * Read from the extras and returned unchanged; nothing in this class inspects it.
     */
    private String option;

    /**
     * Each flat-list adapter is built over the list field that onCreate just filled, and its click
     * handler removes from that same field before calling notifyDataSetChanged.
     */
    private MasterDataSelectedAdapter masterDataSelectedAdapter;
    //工商关系适配器
    private PartnersSelectedAdapter partnersSelectedAdapter;
    //费用数据适配器
    private ExpenseDataSelectedAdapter expenseDataSelectedAdapter;
    //项目数据适配器
    private ProjectDataSelectedAdapter projectDataSelectedAdapter;

    /**
     * Only one of these two views is visible at a time: mListView for ids 9 to 12,
     * expandableListView for every other id.
     */
    private ExpandableListView expandableListView;
    private ListView mListView;

    /**
     * Checked by the 部门 click handler to decide whether removing a department should also drop the
     * 我所在部门 entry from commonUseSavedList; this list is never returned to the caller.
     */
    private ArrayList<SelectSendScopeActivity03Data> myDeptList = new ArrayList<>();

    /**
     * The four scope lists start empty. In the scope branch of onCreate they are replaced by the
     * incoming extras, which are null for any key the caller did not send. returnOperate sends
     * them back when what is 0.
     */
    private ArrayList<SelectSendScopeActivity03Data> commonUseSavedList = new ArrayList<>();      // 常用
    private ArrayList<SelectSendScopeActivity03Data> colleagueSavedList = new ArrayList<>();      // 同事
    private ArrayList<SelectSendScopeActivity03Data> deptSavedList = new ArrayList<>();      // 部门
    private ArrayList<SelectSendScopeActivity03Data> roleSavedList = new ArrayList<>();      // 角色

    //主数据联系人
    private ArrayList<MasterDataContactsItems> masterContactsSavedList = new ArrayList<>();
    //工商基础
    private ArrayList<MasterDataPartnersItems> partnersSavedList = new ArrayList<>();
    //费用数据
    private ArrayList<ExpenseDataItems> expenseSavedList = new ArrayList<>();
    //项目数据
    private ArrayList<ProjectDataItems> projectSavedList = new ArrayList<>();

    //当前用户名
    private String currentUserName;

    /**
     * Callers must start this screen with extras, because bundle is dereferenced outside any try
     * block. After building the header it branches on id; each flat branch hides the expandable
     * list, shows the list view and reads its own key.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ActivityManager", "SelectedActivity05");

        mContext = this;
        View view = doHeadView(mContext, R.layout.user_report_activity);

        textViewTitle = (TextView) view.findViewById(R.id.head_title);
        setContentView(view);
        textViewTitle.setText("已选择");

        Bundle bundle = getIntent().getExtras();
        id = bundle.getInt("id");
        option = bundle.getString("option");
        what = bundle.getInt("what");

        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        mListView = (ListView) findViewById(R.id.lv_master_data_contacts);

        if (9 == id) {
            UtilTool.hideView(expandableListView);
            UtilTool.showView(mListView);
            // For id 9 the key is plain "save_list", while ids 10 to 12 use suffixed keys;
            // returnOperate writes each list back under the same key it was read from.
            masterContactsSavedList = bundle.getParcelableArrayList("save_list");
            showDataByListView(masterContactsSavedList);
        } else if (10 == id) {
            UtilTool.hideView(expandableListView);
            UtilTool.showView(mListView);
            partnersSavedList = bundle.getParcelableArrayList("save_list_Partners");
            showPartnersByListView(partnersSavedList);
        } else if (11 == id) {
            UtilTool.hideView(expandableListView);
            UtilTool.showView(mListView);
            expenseSavedList = bundle.getParcelableArrayList("save_list_ExpenseData");
            showExpenseDataByListView(expenseSavedList);
        } else if (12 == id) {
            UtilTool.hideView(expandableListView);
            UtilTool.showView(mListView);
            projectSavedList = bundle.getParcelableArrayList("save_list_ProjectData");
            showProjectDataByListView(projectSavedList);
        } else {
            // The scope branch runs inside a try, so a wrongly typed "selectSendScope" extra is
            // only printed and the screen stays empty. currentUserName is read first because the
            // 同事 handler compares tapped names against it.
            try {
                currentUserName = Company.getInstance().userName;

                // The scope object is not kept in a field: only the click handler holds it, and
                // the regrouped rows are never returned, only the saved lists.
                SelectSendScope selectSendScope = (SelectSendScope) getIntent().getExtras().getSerializable("selectSendScope");
                index = bundle.getInt("index");
                commonUseSavedList = bundle.getParcelableArrayList("commonUseSavedList");
                myDeptList = bundle.getParcelableArrayList("myDeptList");
                colleagueSavedList = bundle.getParcelableArrayList("colleagueSavedList");
                deptSavedList = bundle.getParcelableArrayList("deptSavedList");
                roleSavedList = bundle.getParcelableArrayList("roleSavedList");

                // Must run after the lists above are assigned, since the click handler it installs
                // reads and mutates them.
                showDataByExpandableListView(selectSendScope);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /*************************************
     * 显示工商关系
     *******************************/
    private void showPartnersByListView(final List<MasterDataPartnersItems> partnersSavedList) {
        // The row object from getItemAtPosition is removed from partnersSavedList with
        // remove(Object), so the match depends on MasterDataPartnersItems equality. Exceptions
        // while binding or removing are printed and the list is left as it was.
        try {
            partnersSelectedAdapter = new PartnersSelectedAdapter(mContext, partnersSavedList);
            mListView.setAdapter(partnersSelectedAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    try {
                        MasterDataPartnersItems m = (MasterDataPartnersItems) mListView.getItemAtPosition(position);
                        // Qualified with SelectedActivity05.this because the parameter shadows the
                        // field; onCreate passes the field itself, so both names refer to the same
                        // list.
                        SelectedActivity05.this.partnersSavedList.remove(m);
                        partnersSelectedAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************************************
     * 展示费用数据
     ********************************/
    private void showExpenseDataByListView(final List<ExpenseDataItems> expenseDataItemses) {

        // Same tap-to-remove pattern as the partner list, here over expenseSavedList, which
        // onCreate passes in as expenseDataItemses.
        try {
            expenseDataSelectedAdapter = new ExpenseDataSelectedAdapter(mContext, expenseDataItemses);
            mListView.setAdapter(expenseDataSelectedAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    try {
                        ExpenseDataItems m = (ExpenseDataItems) mListView.getItemAtPosition(position);
                        expenseSavedList.remove(m);
                        expenseDataSelectedAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /***************************************
     * 展示项目数据
     *************************************/
    private void showProjectDataByListView(final List<ProjectDataItems> projectDataItemses) {
        // Same tap-to-remove pattern over projectSavedList, which onCreate passes in as
        // projectDataItemses.
        try {
            projectDataSelectedAdapter = new ProjectDataSelectedAdapter(mContext, projectDataItemses);
            mListView.setAdapter(projectDataSelectedAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    try {
                        ProjectDataItems m = (ProjectDataItems) mListView.getItemAtPosition(position);
                        projectSavedList.remove(m);
                        projectDataSelectedAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***************************************
     * 展示主数据联系人
     *************************************/
    private void showDataByListView(final List<MasterDataContactsItems> masterContactsItemses) {

        // Contacts are bound like the partner list, with tapping a row removing that object from
        // masterContactsSavedList, but binding here is not wrapped in a try.
        masterDataSelectedAdapter = new MasterDataSelectedAdapter(mContext, masterContactsItemses);
        mListView.setAdapter(masterDataSelectedAdapter);
        // 移除已选择
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                try {
                    MasterDataContactsItems m = (MasterDataContactsItems) mListView.getItemAtPosition(position);
                    masterContactsSavedList.remove(m);
                    masterDataSelectedAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /*
     * 展示数据
     */
    private void showDataByExpandableListView(final SelectSendScope selectSendScope) {
        // When the scope or its group list is null or empty, no adapter is set, so the screen
        // shows nothing and taps are impossible.
        if (null != selectSendScope) {
            List<SelectSendScopeList> sendScopeLists = selectSendScope.getSelectSendScopeLists();
            if (!(null == sendScopeLists || sendScopeLists.isEmpty())) {
                adapter = new CommonAdapter(mContext, selectSendScope, false, null, expandableListView);
                expandableListView.setAdapter(adapter);
                expandableListView.setChildDivider(getResources().getDrawable(
                        R.drawable.transverse_line));
                // A cache color hint of 0 and a null group indicator leave the list with no
                // scroll-cache background and no expand arrow on group headers.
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
                        // Positions index into the same group list that is pruned below and handed
                        // back to the adapter, which keeps displayed positions and data in step
                        // after each removal.
                        SelectSendScopeListChild child = selectSendScope.getSelectSendScopeLists().get(groupPosition).getSendScopeListChilds().get(childPosition);

                        if (null != child) {
                            List<SelectSendScopeList> selectSendScopeListsTemp = selectSendScope.getSelectSendScopeLists();

                            String gName = selectSendScope.getSelectSendScopeLists().get(groupPosition).getGroupName();
                            String cName = child.getChildName();

                            // Colleague records are built from name and user sign, other groups
                            // from the name alone; the contains and remove calls below find
                            // entries through equality on these records.
                            SelectSendScopeActivity03Data ssData;
                            if (gName.equals("同事")) {
                                ssData = new SelectSendScopeActivity03Data(cName, child.getUserSign());
                            } else {
                                ssData = new SelectSendScopeActivity03Data(cName);
                            }

                            // Each known group removes the record from its own saved list. A group
                            // name outside the three changes no saved list, but the row is still
                            // removed from the display below.
                            switch (gName) {
                                case "同事":
                                    // 如果是自己
                                    if (currentUserName.equals(cName)) {
                                        SelectSendScopeActivity03Data zwData = new SelectSendScopeActivity03Data("我自己");
                                        commonUseSavedList.remove(zwData);
                                        if (colleagueSavedList.contains(ssData)) {
                                            colleagueSavedList.remove(ssData);
                                        }
                                    } else if (colleagueSavedList.contains(ssData)) {
                                        colleagueSavedList.remove(ssData);
                                    }
                                    break;

                                case "部门":
                                    SelectSendScopeActivity03Data bmData = new SelectSendScopeActivity03Data("我所在部门");
                                    // 我所在部门 is dropped only when myDeptList is non-empty, contains
                                    // the tapped department, and the entry is currently selected.
                                    // In every case the department record is removed from
                                    // deptSavedList if present.
                                    if (!(null == myDeptList || myDeptList.isEmpty()) && myDeptList.contains(ssData) && commonUseSavedList.contains(bmData)) {
                                        commonUseSavedList.remove(bmData);
                                        // 判断是否存在
                                        if (deptSavedList.contains(ssData)) {
                                            deptSavedList.remove(ssData);
                                        }

                                    } else if (deptSavedList.contains(ssData)) {
                                        deptSavedList.remove(ssData);
                                    }
                                    break;

                                case "角色":
                                    if (roleSavedList.contains(ssData)) {
                                        roleSavedList.remove(ssData);
                                    }
                                    break;
                            }

                            // 移除
                            List<SelectSendScopeListChild> listChilds = selectSendScopeListsTemp.get(groupPosition).getSendScopeListChilds();

                            if (!(null == listChilds || listChilds.isEmpty())) {
                                listChilds.remove(child);
                            }
                            if (listChilds.size() == 0) {
                                selectSendScopeListsTemp.remove(groupPosition);
                            }
                            // The new SelectSendScope wraps the same mutated list. Returning true
                            // marks the click as handled.
                            SelectSendScope data = new SelectSendScope(selectSendScopeListsTemp);
                            adapter.setApproveCategoryList(data);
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
        returnOperate();
    }

    /*
     * 返回
     */
    @Override
    public void onReturn(View view) {
        onBackPressed();
    }

    /*
     * 按系统返回键
     */
    @Override
    public void onBackPressed() {
        // The back key returns the edited lists instead of discarding them; returnOperate finishes
        // the screen, so super.onBackPressed is not needed.
        returnOperate();
    }

    /*
     * 返回操作
     */
    private void returnOperate() {
        // Always echoes id, option and what, then adds lists chosen by what: 0 adds index and the
        // four scope lists, 100 contacts, 101 partners, 102 expense, 103 project. Any other value
        // returns only the three echoed values.
        try {
            Intent intent = new Intent();
            Bundle extras = new Bundle();
            extras.putInt("id", id);
            extras.putString("option", option);
            extras.putInt("what", what);


            switch (what) {
                case 0: {
                    extras.putInt("index", index);
                    extras.putParcelableArrayList("commonUseSavedList", commonUseSavedList);
                    extras.putParcelableArrayList("colleagueSavedList", colleagueSavedList);
                    extras.putParcelableArrayList("deptSavedList", deptSavedList);
                    extras.putParcelableArrayList("roleSavedList", roleSavedList);
                }
                break;
                case 100:
                    extras.putParcelableArrayList("save_list", masterContactsSavedList);
                    break;
                case 101:
                    extras.putParcelableArrayList("save_list_Partners", partnersSavedList);
                    break;
                case 102:
                    extras.putParcelableArrayList("save_list_ExpenseData", expenseSavedList);
                    break;
                case 103:
                    extras.putParcelableArrayList("save_list_ProjectData", projectSavedList);
                    break;

            }

            intent.putExtras(extras);
            // The result code is what itself. For example, what 101 reaches the caller's
            // onActivityResult as resultCode 101, and what 0 equals Activity.RESULT_CANCELED.
            setResult(what, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
