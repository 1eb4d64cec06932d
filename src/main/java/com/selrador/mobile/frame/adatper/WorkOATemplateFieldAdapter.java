/*
 * Lists editable custom fields, followed by one extra create row. getView builds each row from
 * scratch and compares its position with the backing list's size to choose which layout section,
 * divider and listeners the row gets. In field rows, the caption editor writes every edit back
 * into the bean in the shared data list. Clicking the type label copies the caption once more and
 * then passes the view to the OnFieldClick listener. Both listeners must be set before rows are
 * drawn, because rows only pick them up in getView.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.WorkHomeUIBean;

import java.util.List;

public class WorkOATemplateFieldAdapter extends ArrayAdapter<WorkHomeUIBean.CustmoFieldsBean> {


    /**
     * Used only for type-label clicks, and called after the caption has been stored.
     */
    private OnFieldClick fieldClick;
    /**
     * Shared by each field row's delete icon and by the create row; while it is null, neither gets
     * a click handler.
     */
    private View.OnClickListener clickListener;
    private List<WorkHomeUIBean.CustmoFieldsBean> data;
    private Context context;

    private final static int editMaxLength = 8;

    public WorkOATemplateFieldAdapter(Context context, List<WorkHomeUIBean.CustmoFieldsBean> data) {
        super(context, 0, data);
        this.context = context;
        this.data = data;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFieldClickListener(OnFieldClick clickListener) {
        this.fieldClick = clickListener;
    }

    @Override
    public int getCount() {
        // The extra position is the create row: with three fields the count is 4, and position 3
        // is that row.
        return super.getCount() + 1;
    }

    @Nullable
    @Override
    public WorkHomeUIBean.CustmoFieldsBean getItem(int position) {
        // Returns null for the create row, so getView skips field binding for it.
        return position < getCount() - 1 ? super.getItem(position) : null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view and holder are made on every call, so each listener and watcher added below
        // belongs to a fresh view.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_work_oa_template_field, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        final boolean isLastItem = position == super.getCount();
        // Caption input is capped at 8 characters.
        holder.edtName.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
        holder.fieldLayout.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
        holder.createLayout.setVisibility(isLastItem ? View.VISIBLE : View.GONE);
        holder.viewLineAll.setVisibility(isLastItem ? View.VISIBLE : View.GONE);
        holder.viewLine.setVisibility(isLastItem ? View.GONE : View.VISIBLE);

        final WorkHomeUIBean.CustmoFieldsBean bean = getItem(position);
        if(clickListener != null) {
            // The position is stored in the tag under R.id.position so the shared listener can
            // read which row the icon belongs to.
            holder.imgDelete.setTag(R.id.position, position);
            holder.imgDelete.setOnClickListener(clickListener);
            holder.createLayout.setOnClickListener(clickListener);
        }
        if(bean != null) {
            holder.txtMore.setText(getFieldString(bean.FieldType));
            holder.txtMore.setTag(R.id.position, position);
            holder.txtMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(fieldClick != null) {
                        // Stores the current text before the callback, so the caption is already
                        // in data when the listener acts.
                        data.get(position).FieldCaption = holder.edtName.getText().toString();
                        fieldClick.fieldClick(v);
                    }
                }
            });
            // The text is set before the watcher is attached, so filling in the stored caption
            // does not fire it.
            holder.edtName.setText(data.get(position).FieldCaption);
            holder.edtName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps data in step with each edit, so captions survive even though row views
                    // are rebuilt on every getView.
                    data.get(position).FieldCaption = holder.edtName.getText().toString();
                }
            });
        }

        return itemView;
    }

    public interface OnFieldClick {
        public void fieldClick(View view);
    }

    /**
     * Maps a field type code to its display label; codes without a case, such as 6 or 7, give an
     * empty string.
     */
    private String getFieldString(int type) {
        String string = "";
        switch (type) {
            case 1: string = "日期";
                break;
            case 2: string = "数量";
                break;
            case 3: string = "单价";
                break;
            case 4: string = "时间";
                break;
            case 5: string = "金额";
                break;
            case 8: string = "字符";
                break;
            case 10: string = "数值";
                break;
            case 13: string = "日期时间";
                break;
        }
        return string;
    }

    static class ViewHolder {
        @Bind(R.id.item_work_oa_temp_field_layout)
        LinearLayout fieldLayout;
        @Bind(R.id.item_work_oa_temp_field_create_layout)
        LinearLayout createLayout;
        @Bind(R.id.item_work_oa_temp_field_line)
        View viewLine;
        @Bind(R.id.item_work_oa_temp_field_line_all)
        View viewLineAll;
        @Bind(R.id.item_work_oa_temp_field_more)
        TextView txtMore;
        @Bind(R.id.item_work_oa_temp_field_del)
        ImageView imgDelete;
        @Bind(R.id.item_work_oa_temp_field_name)
        EditText edtName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
