/*
 * Lists expense contacts by name with an optional checkbox and caches one built view per row
 * position. Check marks sit in a static position-to-boolean map; before the rows change,
 * keepChecked records which rows of shownList are checked, and initDate then rebuilds the map by
 * name against the new list. setList and notifyDataSetChanged both run keepChecked before
 * initDate, since initDate overwrites the entries keepChecked reads. notifyDataSetChanged also
 * empties the view cache so rows are built again.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.ExpenseDataItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 费用联系人 Adapter
 *
 */
public class ExpenseActivityAdapter extends SpdBaseAdapter {
    private Context mContext = null;
    /**
     * Read only when a row view is built, so a change reaches cached rows only after
     * notifyDataSetChanged clears the cache.
     */
    private boolean isChoise;

    public boolean isChoise() {
        return isChoise;
    }

    public void setChoise(boolean choise) {
        isChoise = choise;
    }

    private List<ExpenseDataItems> list;
    private List<ExpenseDataItems> save_list_t_ocdp;
    /**
     * getView returns a cached view unchanged, so the name and check state shown in it stay fixed
     * until the cache is cleared.
     */
    private HashMap<Integer, View> cacheView;
    private static HashMap<Integer, Boolean> isSelected;
    /**
     * The rows that the positions in isSelected stand for, as they were when initDate last ran.
     */
    private List<ExpenseDataItems> shownList;

    @SuppressLint("UseSparseArrays")
    public ExpenseActivityAdapter(Context mContext, List<ExpenseDataItems> list) {
        this.mContext = mContext;
        this.list = list;
        cacheView = new HashMap<>();
        isSelected = new HashMap<>();
        initDate();
    }

    /**
     * Rows named in save_list_t_ocdp, the rows checked before (see keepChecked), start checked;
     * every other row starts unchecked.
     */
    private void initDate() {
        // Example: shownList [A, B, C] with B checked, then setList([B, C]): keepChecked saves
        // [B], so this writes {0:true, 1:false}, and the old entry for position 2 stays because
        // the map is never cleared.
        if (list != null && save_list_t_ocdp != null && !save_list_t_ocdp.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                boolean isFind = false;
                String dName = list.get(i).getName();
                for (ExpenseDataItems t : save_list_t_ocdp) {
                    if (t.getName().equals(dName)) {
                        isFind = true;
                        break;
                    }
                }
                if (!isFind) {
                    getIsSelected().put(i, false);
                } else {
                    getIsSelected().put(i, true);
                }
            }
        } else if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                getIsSelected().put(i, false);
            }
        }
        // The copy keeps shownList as it was even if the caller edits the passed list, so
        // keepChecked reads each position against the row it was built for.
        shownList = list == null ? null : new ArrayList<>(list);
    }

    /**
     * Keeps the rows checked so far in save_list_t_ocdp, so that initDate checks them again after
     * the list is refreshed or a row is removed from it.
     */
    private void keepChecked() {
        save_list_t_ocdp = new ArrayList<>();
        // A missing entry counts as unchecked; only TRUE entries are kept.
        for (int i = 0; shownList != null && i < shownList.size(); i++) {
            if (Boolean.TRUE.equals(isSelected.get(i))) {
                save_list_t_ocdp.add(shownList.get(i));
            }
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Checks again the rows whose names were checked, but keeps cached views. Call
     * notifyDataSetChanged so old rows are not shown.
     */
    public void setList(List<ExpenseDataItems> list) {
        keepChecked();
        this.list = list;
        initDate();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The passed convertView is replaced, so each position gets its own view, built once and
        // then served from the cache.
        convertView = cacheView.get(position);
        if (convertView == null) {
            ExpenseDataItems activity03Data = list.get(position);
            ViewHolderExpenseDataAdapter viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.view_expense_listview_item, null);
                viewHolder = new ViewHolderExpenseDataAdapter();
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.mCheckBox = (CheckBox) convertView.findViewById(R.id.cb_select_ocdp);
                convertView.setTag(viewHolder);
            }
            /** 全部申请显示没有CheckBox，屏蔽掉即可 **/
            if (!isChoise) {
                viewHolder.mCheckBox.setVisibility(View.GONE);
            }

            // A position without a map entry is shown unchecked.
            if (!isSelected.isEmpty()) {
                boolean b = Boolean.TRUE.equals(isSelected.get(position));
                // 这里是绑定数据的地方啊，，，，这里需要把数据局的某个Boolean值得到，
                viewHolder.mCheckBox.setChecked(b);
            }

            if (activity03Data != null) {
                String name = activity03Data.getName();

                viewHolder.tv_name.setText(name);
            }

            cacheView.put(position, convertView);
        }
        return convertView;
    }

    public class ViewHolderExpenseDataAdapter {
        public TextView tv_name; // 选中同事名称
        public CheckBox mCheckBox;
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing the cache first makes getView build every row again with the new marks.
        cacheView.clear();
        keepChecked();
        initDate();
        super.notifyDataSetChanged();
    }
}
