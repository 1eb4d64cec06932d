/*
 * Lets the user pick departments of the current company and user from the local database,
 * restoring and saving the choice as a JSON list of DeptCode strings under the preference key
 * key_logistics_dept. initUI loads the list and marks stored codes, then builds the select-all row
 * and the list, in that order because both read deptList and isSelectAll. The select-all row and
 * individual taps both edit the checked flags on the DeptT objects and keep isSelectAll in step.
 * submit writes the checked codes back and returns RESULT_OK; cancel leaves the stored choice
 * untouched.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class LogisticsSelectDeptActivity extends BaseActivity {
    @Bind(R.id.activity_logistics_select_dept_listView)
    protected ListView listView;
    @Bind(R.id.activity_logistics_select_dept_selectAll)
    protected CommonItemView itemViewSelectAll;
    @Bind(R.id.activity_logistics_select_dept_tv_empty)
    protected TextView tvEmpty;

    private List<DeptT> deptList;
    private SelectDeptAdapter adapter;
    private boolean isSelectAll;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_logistics_select_dept;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        getData();
        initSelectAll();
        initListView();
    }

    private void getData() {
        deptList = DbUtils.query_DeptAll_By_CompanyID_UserSign(UserConfig.getInstance().getCompanyConfig().getCompanyID(), UserConfig.getInstance().getUserSign());
        // With no departments, only the empty text shows and isSelectAll stays false.
        if (deptList == null || deptList.isEmpty()) {
            itemViewSelectAll.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            // A missing key yields "[]", so nothing is checked. Each stored code marks the first
            // department with that DeptCode, and codes with no match are skipped; for example,
            // stored [A, B] with departments A, B and C checks A and B.
            String jsonDept = (String) PreferencesUtils.get("key_logistics_dept", "[]");
            List<String> selectDept = null;
            try {
                selectDept = GsonUtils.getStringList(jsonDept);
                if (selectDept != null) {
                    for (int i = 0; i < selectDept.size(); i++) {
                        for (int j = 0; j < deptList.size(); j++) {
                            if (selectDept.get(i).equals(deptList.get(j).DeptCode)) {
                                deptList.get(j).checked = true;
                                break;
                            }
                        }
                    }

                    // Judged by count alone: a non-empty stored list as long as the department
                    // list. In the example above, 2 against 3 gives false.
                    if (selectDept.size()>0 && selectDept.size() == deptList.size()) {
                        isSelectAll = true;
                    } else {
                        isSelectAll = false;
                    }
                }
            } catch (Exception e) {
                // A parse failure is only logged; marks already applied stay, and isSelectAll
                // keeps its current value.
                e.printStackTrace();
            }
        }
    }

    private void initSelectAll() {
        // The box itself neither takes clicks nor is enabled, so the row listener below is the
        // only toggle and the box cannot drift from isSelectAll.
        itemViewSelectAll.checkLeft.setEnabled(false);
        itemViewSelectAll.checkLeft.setClickable(false);
        itemViewSelectAll.checkLeft.setChecked(isSelectAll);
        itemViewSelectAll.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                // Sets every department to the new state and redraws. adapter is assigned in
                // initListView, which runs before any click can arrive.
                isSelectAll = !isSelectAll;
                itemViewSelectAll.setLeftCheckStatus(isSelectAll);

                if (deptList != null) {
                    for (int i = 0; i < deptList.size(); i++) {
                        deptList.get(i).checked = isSelectAll;
                    }
                }
                adapter.update(deptList);
            }
        });
    }

    private void initListView() {
        adapter = new SelectDeptAdapter(this, deptList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles one department, then rescans, and a single unchecked entry clears
                // isSelectAll. For example, with three departments and two checked, tapping the
                // third checks all and ticks the box; the box is rewritten only when its state
                // differs.
                deptList.get(position).checked = !deptList.get(position).checked;
                isSelectAll = true;
                for (int i = 0; i < deptList.size(); i++) {
                    if (deptList.get(i).checked == false) {
                        isSelectAll = false;
                        break;
                    }
                }
                if (isSelectAll && !itemViewSelectAll.getLeftCheckBoxStatus()) {
                    itemViewSelectAll.setLeftCheckStatus(true);
                } else if (!isSelectAll && itemViewSelectAll.getLeftCheckBoxStatus()) {
                    itemViewSelectAll.setLeftCheckStatus(false);
                }

                adapter.update(deptList);
            }
        });

    }

    /**
     * Leaves without writing preferences or setting a result.
     */
    public void cancel(View view) {
        deptList = null;
        adapter = null;
        finish();
    }

    /**
     * Saves the checked codes in list order, or "[]" when none are checked or the list is null,
     * then finishes with RESULT_OK.
     */
    public void submit(View view) {
        List<String> list = new ArrayList<>();
        if (deptList != null) {
            for (int i = 0; i < deptList.size(); i++) {
                if (deptList.get(i).checked) {
                    list.add(deptList.get(i).DeptCode);
                }
            }
        }
        PreferencesUtils.put("key_logistics_dept", GsonUtils.toJson(list));

        setResult(RESULT_OK);
        finish();
    }

    class SelectDeptAdapter extends CommonBaseAdapter<DeptT> {
        public SelectDeptAdapter(Context context, List<DeptT> data) {
            super(context, data);
        }

        /**
         * Each row shows DeptName and reflects the DeptT checked flag.
         */
        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (holder == null) {
                convertView = LayoutInflater.from(LogisticsSelectDeptActivity.this).inflate(R.layout.item_logistics_select_dept, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.itemView.setLeftTextString(getItem(position).DeptName);
            holder.itemView.setLeftCheckStatus(getItem(position).checked);
            return convertView;
        }
    }

    class ViewHolder {
        @Bind(R.id.item_logistics_select_dept_item)
        CommonItemView itemView;

        /**
         * The widget's own click handling is turned off and the check box made non-clickable and
         * non-focusable, so taps reach the ListView's item listener, which does the toggling.
         */
        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
            itemView.setOnItemClickEnable(false);
            itemView.checkLeft.setClickable(false);
            itemView.checkLeft.setFocusable(false);
            itemView.checkLeft.setEnabled(false);
        }
    }
}
