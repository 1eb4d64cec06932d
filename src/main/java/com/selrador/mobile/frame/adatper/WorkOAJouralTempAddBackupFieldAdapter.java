/*
 * Shows a list of drop-down items as rows with an editable name and a delete icon, then adds one
 * extra row that only shows a create control. getCount and getItem account for that extra row, and
 * getView picks which half of the shared row layout to show. Typing in a field writes straight
 * back into the matching item's Name. Taps on the create row and on the delete icons go to the one
 * listener given through setOnClickListener, which can read the row index from the R.id.position
 * tag.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.WorkHomeUIBean;

import java.util.List;

public class WorkOAJouralTempAddBackupFieldAdapter extends ArrayAdapter<WorkHomeUIBean.DropDownItemBean> {

    private Context context;
    private List<WorkHomeUIBean.DropDownItemBean> data;
    private View.OnClickListener onClickListener;

    public WorkOAJouralTempAddBackupFieldAdapter(Context context, List<WorkHomeUIBean.DropDownItemBean> data) {
        super(context, 0, data);
        this.context = context;
        this.data = data;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 重写 getCount 目的是 在末尾添加一个新建item布局
     */
    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    /**
     * 重写 getItem 因为重写了getCount 末尾的新建item没有对应数据 返回null
     */
    @Override
    @Nullable
    public WorkHomeUIBean.DropDownItemBean getItem(int position) {
        // With three items getCount is 4, so positions 0 to 2 return items and position 3, the
        // create row, returns null; getView must therefore check for null.
        return position < getCount() - 1 ? super.getItem(position) : null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call inflates a new row and holder, and every
        // EditText starts with no watcher from an earlier binding.
        View view = LayoutInflater.from(context).inflate(R.layout.item_work_oa_joural_temp_add_backup_field, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // super.getCount() is the real item count, which is also the index of the extra create
        // row.
        boolean isCreateLayout = position == super.getCount();
        holder.narmolLayout.setVisibility(isCreateLayout ? View.GONE : View.VISIBLE);
        holder.createLayout.setVisibility(isCreateLayout ? View.VISIBLE : View.GONE);

        // Both views carry their row position so the shared listener can tell which row was
        // tapped; with no listener set, neither view reacts to taps.
        if (onClickListener != null) {
            holder.createLayout.setTag(R.id.position, position);
            holder.createLayout.setOnClickListener(onClickListener);

            holder.viewDelete.setTag(R.id.position, position);
            holder.viewDelete.setOnClickListener(onClickListener);
        }

        WorkHomeUIBean.DropDownItemBean item = getItem(position);
        if (item != null) {

            if (!TextUtils.isEmpty(item.Name)) {
                holder.edtField.setText(item.Name);
            }

            // The watcher is added after setText, so filling in the stored name does not write
            // back to the item.
            holder.edtField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    getItem(position).Name = s.toString();
                }
            });
        }

        return view;
    }


    static class ViewHolder {
        @Bind(R.id.item_oa_joural_add_backup_field_layout)
        RelativeLayout narmolLayout;

        @Bind(R.id.item_oa_joural_add_backup_field_create_layout)
        RelativeLayout createLayout;

        @Bind(R.id.item_oa_joural_add_backup_field_del)
        ImageView viewDelete;

        @Bind(R.id.item_oa_joural_add_backup_field_edt)
        EditText edtField;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
