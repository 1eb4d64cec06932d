/*
 * Shows the items a caller has already picked and lets the user tap any of them to drop it, then
 * hands the remaining lists back as the activity result. onCreate reads id from the extras. Ids 9
 * to 12 each load one flat list into the ListView under a matching key. Any other id loads a
 * SelectSendScope into the ExpandableListView, along with the saved common-use, department, role
 * and colleague lists. Tap handlers remove entries from those list fields in place. Confirm, the
 * head's return action and the system back key all end in returnOperate, which picks what to send
 * back by what, not by id.
 */
package com.selrador.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.R;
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
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.bean.others.SelectSendScopeList;
import com.selrador.mobile.bean.others.SelectSendScopeListChild;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SelectedActivity05 extends HeadActivity {

    private static final String TAG = SelectedActivity05.class.getSimpleName();

    private Context mContext;

    protected TextView textViewTitle;

    private CommonAdapter adapter;
    /**
     * Departments the user belongs to, replaced in onCreate by the list from the extras. It is
     * only read, to decide whether dropping a department also drops the "我所在部门" common-use entry.
     */
    private ArrayList<SelectSendScopeActivity03Data> myDeptList = new ArrayList<SelectSendScopeActivity03Data>();

    /**
     * onCreate replaces these four lists with the extras' lists, and returnOperate sends them back
     * when what is 0. commonUseSavedList holds the shortcut entries "我所在部门" and "我自己", which the
     * child-click handler removes together with their real department or colleague.
     */
    private ArrayList<SelectSendScopeActivity03Data> commonUseSavedList = new ArrayList<SelectSendScopeActivity03Data>();
    private ArrayList<SelectSendScopeActivity03Data> colleagueSavedList = new ArrayList<SelectSendScopeActivity03Data>();
    private ArrayList<SelectSendScopeActivity03Data> deptSavedList = new ArrayList<SelectSendScopeActivity03Data>();
    private ArrayList<SelectSendScopeActivity03Data> roleSavedList = new ArrayList<SelectSendScopeActivity03Data>();

    private ExpandableListView expandableListView;
    private ListView mListView;


    /**
     * Read from the Company singleton only in the expandable branch, and compared with a tapped
     * colleague's child name.
     */
    private String currentUserName;

    /**
     * index, id, option and what are read from the extras and echoed back unchanged by
     * returnOperate; index is echoed only when what is 0.
     */
    private int index;
    private int id;
    private int what = 0;

    private String option;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ActivityManager", "SelectedActivity05");

        mContext = this;
        View view = doHeadView(mContext, R.layout.user_report_activity);
        textViewTitle = (TextView) view.findViewById(R.id.head_title);

        setContentView(view);

        textViewTitle.setText("已选择");
        Bundle bundle = this.getIntent().getExtras();

        // id picks which view and list are shown, while what, read separately, picks which list
        // returnOperate returns. A caller must pair them for removals to come back, for example id
        // 9 with what 100, both using the "save_list" key.
        id = bundle.getInt("id");
        option = bundle.getString("option");
        what = bundle.getInt("what");

        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        mListView = (ListView) findViewById(R.id.lv_master_data_contacts);

        // Branches 9 to 12 each hide the expandable view and show the flat ListView. They store
        // the extras' list in the field, so the tap handler and returnOperate work on the same
        // object that was handed to the adapter.
        if (9 == id) {
            UtilTool.hideView(expandableListView);
            UtilTool.showView(mListView);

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
            // Anything thrown while reading the scope or building the expandable view is printed
            // and swallowed, and the screen keeps whatever was set before the failure.
            try {
                currentUserName = Company.getInstance().userName;
                SelectSendScope selectSendScope = (SelectSendScope) this.getIntent().getExtras().getSerializable("selectSendScope");

                index = bundle.getInt("index");
                commonUseSavedList = bundle.getParcelableArrayList("commonUseSavedList");
                myDeptList = bundle.getParcelableArrayList("myDeptList");
                colleagueSavedList = bundle.getParcelableArrayList("colleagueSavedList");
                deptSavedList = bundle.getParcelableArrayList("deptSavedList");
                roleSavedList = bundle.getParcelableArrayList("roleSavedList");
                showDataByExpandableListView(selectSendScope);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adapter and saved list for each flat-list branch. The list is the one read from the extras
     * and the one returned; each adapter is built when its show method runs.
     */
    private ProjectDataSelectedAdapter projectDataSelectedAdapter;
    private ArrayList<ProjectDataItems> projectSavedList = new ArrayList<ProjectDataItems>();

    private ExpenseDataSelectedAdapter expenseDataSelectedAdapter;
    private ArrayList<ExpenseDataItems> expenseSavedList = new ArrayList<ExpenseDataItems>();

    private PartnersSelectedAdapter partnersSelectedAdapter;
    private ArrayList<MasterDataPartnersItems> partnersSavedList = new ArrayList<MasterDataPartnersItems>();

    private MasterDataSelectedAdapter masterDataSelectedAdapter;
    private ArrayList<MasterDataContactsItems> masterContactsSavedList = new ArrayList<MasterDataContactsItems>();

    /**
     * Binds the scope's groups to the expandable view with every group opened, and installs a
     * child-click handler that removes the tapped child both from its saved list and from the
     * displayed scope. When the scope is null or has no groups it returns without binding
     * anything, so no click handler is set either.
     */
    private void showDataByExpandableListView(final SelectSendScope selectSendScope) {

        if (selectSendScope != null) {
            final List<SelectSendScopeList> selectSendScopeLists = selectSendScope.getSelectSendScopeLists();
            if (selectSendScopeLists == null || selectSendScopeLists.isEmpty()) {
                return;
            }
        } else {
            return;
        }

        adapter = new CommonAdapter(this, selectSendScope, false, null, expandableListView);
        expandableListView.setAdapter(adapter);

        /************************ 修改样式 ****************************/
        expandableListView.setChildDivider(getResources().getDrawable(R.drawable.transverse_line));
        // A cache color hint of 0 makes the list draw without a solid cache color, and a null
        // group indicator removes the default expand arrow.
        expandableListView.setCacheColorHint(0);
        expandableListView.setGroupIndicator(null);
        /*************************************************************/


        int groupCount = adapter.getGroupCount();
        // Every group is opened once here; the loop uses the group count taken once before it
        // starts.
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }

        // 点击子项时将其从已选列表中移除
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions are resolved against the scope's own group list, the same list object
                // that the edits below shrink.
                SelectSendScopeListChild selectSendScopeListChild = selectSendScope.getSelectSendScopeLists().get(groupPosition).getSendScopeListChilds().get(childPosition);
                if (selectSendScopeListChild != null) {

                    List<SelectSendScopeList> selectSendScopeListsTemp = selectSendScope.getSelectSendScopeLists();

                    String gName = selectSendScope.getSelectSendScopeLists().get(groupPosition).getGroupName();
                    String cName = selectSendScopeListChild.getChildName();
                    SelectSendScopeActivity03Data activity03DataChildName = null;
                    // Colleague entries are keyed by name plus the child's user sign, all others
                    // by name alone. Removal from the saved lists therefore matches by whatever
                    // equality SelectSendScopeActivity03Data defines on those fields.
                    if (gName.equals("同事")) {
                        activity03DataChildName = new SelectSendScopeActivity03Data(cName, selectSendScopeListChild.getUserSign());
                    } else {
                        activity03DataChildName = new SelectSendScopeActivity03Data(cName);
                    }

                    switch (gName) {
                        case "部门":

                            // Dropping a department the user belongs to also drops the "我所在部门"
                            // entry from the common-use list when present. Every path through this
                            // case then removes the department itself from deptSavedList; the
                            // nested branches differ only in that extra step.
                            SelectSendScopeActivity03Data myDept = new SelectSendScopeActivity03Data("我所在部门");
                            if (myDeptList != null && !myDeptList.isEmpty()) {
                                if (myDeptList.contains(activity03DataChildName)) {
                                    if (commonUseSavedList.contains(myDept)) {
                                        commonUseSavedList.remove(myDept);

                                        if (deptSavedList.contains(activity03DataChildName)) {
                                            deptSavedList.remove(activity03DataChildName);
                                        }
                                    } else {

                                        if (deptSavedList.contains(activity03DataChildName)) {
                                            deptSavedList.remove(activity03DataChildName);
                                        }
                                    }
                                } else {
                                    if (deptSavedList.contains(activity03DataChildName)) {
                                        deptSavedList.remove(activity03DataChildName);
                                    }
                                }
                            } else {
                                if (deptSavedList.contains(activity03DataChildName)) {
                                    deptSavedList.remove(activity03DataChildName);
                                }
                            }
                            break;
                        case "角色":
                            if (roleSavedList.contains(activity03DataChildName)) {
                                roleSavedList.remove(activity03DataChildName);
                            }
                            break;
                        case "同事":

                            // If the tapped colleague is the current user, the "我自己" common-use
                            // entry is removed as well. List.remove on a missing element just
                            // returns false, so no contains check is needed for it.
                            if (currentUserName.equals(cName)) {
                                SelectSendScopeActivity03Data mySelf = new SelectSendScopeActivity03Data("我自己");

                                commonUseSavedList.remove(mySelf);

                                if (colleagueSavedList.contains(activity03DataChildName)) {
                                    colleagueSavedList.remove(activity03DataChildName);
                                }
                            } else {
                                if (colleagueSavedList.contains(activity03DataChildName)) {
                                    colleagueSavedList.remove(activity03DataChildName);
                                }

                            }
                            break;
                        default:
                            break;
                    }
                    // The child then leaves the displayed group; remove(Object) drops only the
                    // first equal child.
                    List<SelectSendScopeListChild> listChilds = selectSendScopeListsTemp.get(groupPosition).getSendScopeListChilds();
                    if (listChilds != null && !listChilds.isEmpty()) {
                        listChilds.remove(selectSendScopeListChild);
                    }
                    // An emptied group is removed outright, which shifts every later group down
                    // one index. Example: groups [部门(A), 角色(B)]; tapping A leaves [角色(B)], and B
                    // is group 0 on the next click.
                    if (listChilds.size() == 0) {
                        selectSendScopeListsTemp.remove(groupPosition);
                    }

                    // 将更改后的数据设置给适配器并刷新
                    SelectSendScope temp = new SelectSendScope(selectSendScopeListsTemp);
                    adapter.setApproveCategoryList(temp);
                    adapter.notifyDataSetChanged();
                    return true;
                }

                // A null child leaves everything as it is and reports the click as unhandled.
                return false;
            }
        });
    }


    /**
     * Shows the expense list and removes a tapped item from expenseSavedList before refreshing.
     * The project, partner and contact methods below follow the same pattern.
     */
    private void showExpenseDataByListView(List<ExpenseDataItems> list) {
        try {
            expenseDataSelectedAdapter = new ExpenseDataSelectedAdapter(mContext, list);
            mListView.setAdapter(expenseDataSelectedAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // The item is taken from the ListView by position and removed from the
                        // field by equality, so with duplicates only the first equal entry goes.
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


    /**
     * Same flow for projects: the tapped item leaves projectSavedList and the adapter refreshes.
     */
    private void showProjectDataByListView(List<ProjectDataItems> list) {
        try {
            projectDataSelectedAdapter = new ProjectDataSelectedAdapter(mContext, list);
            mListView.setAdapter(projectDataSelectedAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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

    /**
     * Same flow for partners: the tapped item leaves partnersSavedList and the adapter refreshes.
     */
    private void showPartnersByListView(List<MasterDataPartnersItems> list) {
        try {
            partnersSelectedAdapter = new PartnersSelectedAdapter(mContext, list);
            mListView.setAdapter(partnersSelectedAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        MasterDataPartnersItems m = (MasterDataPartnersItems) mListView.getItemAtPosition(position);
                        partnersSavedList.remove(m);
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


    /**
     * Unlike the other three flat-list setups, only the click body is guarded here, so a failure
     * while creating the adapter propagates out of onCreate.
     */
    private void showDataByListView(List<MasterDataContactsItems> list) {

        masterDataSelectedAdapter = new MasterDataSelectedAdapter(mContext, list);
        mListView.setAdapter(masterDataSelectedAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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

    /**
     * The head's confirm button returns the edited lists just as back does.
     */
    @Override
    public void doConfirm(View view) {
        returnOperate();
    }

    @Override
    public void onReturn(View view) {
        this.onBackPressed();
    }

    /**
     * Overriding back routes it through returnOperate, so leaving the screen either way posts a
     * result instead of finishing with none.
     */
    @Override
    public void onBackPressed() {
        returnOperate();
    }

    /**
     * Builds the result bundle: id, option and what are echoed, then what alone picks which list
     * is attached, under the same key it was read from. 0 sends index and the four send-scope
     * lists; 100 to 103 send contacts, partners, expenses or projects; any other value sends only
     * the echoed fields.
     */
    private void returnOperate() {
        try {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("id", this.id);
            bundle.putString("option", option);
            bundle.putInt("what", this.what);

            switch (what) {
                case 0:
                    bundle.putInt("index", this.index);
                    bundle.putParcelableArrayList("commonUseSavedList", commonUseSavedList);
                    bundle.putParcelableArrayList("colleagueSavedList", colleagueSavedList);
                    bundle.putParcelableArrayList("deptSavedList", deptSavedList);
                    bundle.putParcelableArrayList("roleSavedList", roleSavedList);
                    break;
                case 100:
                    bundle.putParcelableArrayList("save_list", masterContactsSavedList);
                    break;
                case 101:
                    bundle.putParcelableArrayList("save_list_Partners", partnersSavedList);

                    break;
                case 102:
                    bundle.putParcelableArrayList("save_list_ExpenseData", expenseSavedList);

                    break;
                case 103:
                    bundle.putParcelableArrayList("save_list_ProjectData", projectSavedList);
                    break;

                default:
                    break;
            }
            data.putExtras(bundle);
            // what doubles as the result code, so the caller can tell the list kinds apart from
            // the code alone. If anything above throws, the exception is printed and finish is not
            // reached, so the screen stays open.
            this.setResult(what, data);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
