/*
 * Shows the contacts already chosen in the selection flow as an expandable list that is always
 * fully open. onStart posts a load 100 ms later. That load has SelectUserControl's data control
 * fill the group and child lists, refreshes certain children's names and icons from the
 * concern-user table, then attaches the adapter and expands every group. reset cancels a pending
 * load and finishes the activity registered in initUI.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.SelectUserControl;
import com.selrador.mobile.frame.adatper.ContactSelectedUserAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CheckedChildModel;
import com.selrador.mobile.module.entity.CheckedGroupModel;
import com.selrador.mobile.module.table.ConcernUserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckedFragment extends BaseFragment {
    @Bind(R.id.fragment_contact_select_user_check_title)
    public CommonTitleView titleView;

    @Bind(R.id.fragment_contact_select_user_check_lv)
    public ExpandableListView listView;

    List<CheckedGroupModel> groups;
    List<List<CheckedChildModel>> childs;
    ContactSelectedUserAdapter adapter;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_select_user_checked;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        SelectUserControl.getInstance().addActivity(getActivity());
        // Returning true consumes group clicks, so tapping a header never collapses it.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                return true;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new handler and runnable are made on each start; reset cancels the pending one through
        // these fields.
        mmHandler = new Handler();
        mmdelayRunnable = new Runnable() {
            @Override
            public void run() {
                loadData();

            }
        };
        mmHandler.postDelayed(mmdelayRunnable, 100);
    }

    Handler mmHandler;
    Runnable mmdelayRunnable;

    private void loadData() {
        // Each load starts with new lists, so reloading does not add the entries twice.
        groups = new ArrayList<>();
        childs = new ArrayList<>();
        // 加载已选择人员的数据
        SelectUserControl.getInstance().dataControl.processCheckedData(groups, childs);

        // Runs before the adapter is built so the refreshed names and icons are the ones shown.
        checkConcernData();

        adapter = new ContactSelectedUserAdapter(getActivity(), groups, childs);
        listView.setAdapter(adapter);
        if (groups.size() > 0) {
            // Expands every group once the adapter is attached.
            for (int i = 0; i < groups.size(); i++) {
                listView.expandGroup(i);
            }
        }
    }


    private void checkConcernData() {
        ConcernUserT person_DataBeen;

        for (List<CheckedChildModel> childModels : childs) {
            if (childModels != null) {
                for (CheckedChildModel childModel : childModels) {
                    // Only children with CompanyID -1001 are looked up by UserSign. When no record
                    // is found, the child keeps its current name and icon.
                    if (childModel.CompanyID == -1001) {
                        person_DataBeen = DbUtils.query_ConcernUserT_UserSign(childModel.UserSign);
                        if (person_DataBeen != null) {
                            childModel.Name = person_DataBeen.UserName;
                            childModel.IconUrl = person_DataBeen.IconUrl;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Stops the first load if the fragment is reset before the delay ends.
        if (mmHandler != null && mmdelayRunnable != null) {
            mmHandler.removeCallbacks(mmdelayRunnable);
        }
        SelectUserControl.getInstance().finishActivity(getActivity());
    }

}
