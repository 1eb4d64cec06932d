/*
 * Lists expense data items by name with a checkbox per row and keeps check marks in a static
 * position-to-boolean map. setList stores the rows and, when given a non-empty one, the saved
 * items; initDate then checks each position whose name matches a saved item. notifyDataSetChanged
 * reruns initDate before redrawing, so marks set through getIsSelected are overwritten for every
 * current row. getView reads the map when it binds a row.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.ExpenseDataItems;
import com.selrador.mobile.utils.UtilTool;

import java.util.HashMap;
import java.util.List;

/**
 * 费用数据适配器
 */
public class ExpenseDataAdapter extends SpdBaseAdapter {
    private Context mContext = null;
    private List<ExpenseDataItems> list;
    /**
     * Static, so all instances share one map and each constructor call replaces it with an empty
     * one.
     */
    private static HashMap<Integer, Boolean> isSelected;
    private List<ExpenseDataItems> save_list_t_ocdp;

    @SuppressLint("UseSparseArrays")
    public ExpenseDataAdapter(Context mContext) {
        this.mContext = mContext;
        isSelected = new HashMap<>();
        // list is still null here, so nothing is written and the map stays empty until setList.
        initDate();
    }

    @Override
    public void notifyDataSetChanged() {
        initDate();
        super.notifyDataSetChanged();
    }

    private void initDate() {
        // Example: saved [Rent] against rows [Rent, Fuel] gives {0:true, 1:false}, and rows with
        // the same name are all checked. The map is never cleared, so entries past the end of a
        // shorter list remain.
        if (save_list_t_ocdp != null && !save_list_t_ocdp.isEmpty()) {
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
    }

    public void setList(List<ExpenseDataItems> list, List<ExpenseDataItems> save_list_t_ocdp) {
        this.list = list;
        // A null or empty argument leaves the earlier saved list in place, so an earlier selection
        // is not dropped by this method.
        if (save_list_t_ocdp != null && save_list_t_ocdp.size() > 0) {
            this.save_list_t_ocdp = save_list_t_ocdp;
        }
        initDate();
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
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
        ExpenseDataItems activity03Data = list.get(position);
        ViewHolderExpenseDataAdapter viewHolder;
        // A recycled row carries its holder in the view tag, so the lookups below run only on
        // inflate.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_send_scope_activity03_item_ocdp, null);
            viewHolder = new ViewHolderExpenseDataAdapter();
            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            // Hidden once at inflate; recycled rows keep it hidden because nothing shows it again.
            UtilTool.hideView(viewHolder.iv_img);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.cb_select_expense_data = (CheckBox) convertView.findViewById(R.id.cb_select_ocdp);
            viewHolder.rl_add_expense_range = (RelativeLayout) convertView.findViewById(R.id.rl_add_expense_range);
            viewHolder.layout_line = convertView.findViewById(R.id.layout_line);
            viewHolder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderExpenseDataAdapter) convertView.getTag();
        }

        // Once the map is filled, a position without an entry is shown unchecked.
        if (!isSelected.isEmpty()) {
            Boolean b = isSelected.get(position);
            // 这里是绑定数据的地方啊，，，，这里需要把数据局的某个Boolean值得到，
            viewHolder.cb_select_expense_data.setChecked(b != null && b);

        }

        // A null item leaves the name the recycled row showed before.
        if (activity03Data != null) {
            String name = activity03Data.getName();

            viewHolder.tv_name.setText(name);
        }

        return convertView;
    }


    public class ViewHolderExpenseDataAdapter {

        private ImageView iv_img; // 图片
        public TextView tv_name; // 选中同事名称
        public TextView tv_path; // 部门路径
        public CheckBox cb_select_expense_data; // 选择
        private RelativeLayout rl_add_expense_range;
        public View layout_line;
        private RelativeLayout rl_item;

    }

}
