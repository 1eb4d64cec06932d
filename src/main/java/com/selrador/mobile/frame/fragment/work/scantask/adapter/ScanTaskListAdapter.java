/*
 * Renders one row per scan task in a task list. Each row shows the task's base name, creation
 * date, document number, bar code and remark, plus its scanned and required quantities.
 * setItemView inflates a fresh row, resets visibilities, then fills the texts from the ScanTask at
 * that position. Quantities go through toCompanyStr, which takes its decimal places from companyT,
 * a public field the caller sets; while companyT is null, the raw float text is shown.
 */
package com.selrador.mobile.frame.fragment.work.scantask.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.module.internet.scantask.ScanTaskList;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.text.DecimalFormat;
import java.util.List;

public class ScanTaskListAdapter extends CommonBaseAdapter<ScanTaskList.ScanTask> {

    /**
     * Company settings, used only for QtyDec when formatting quantities. While this is null,
     * values show as String.valueOf gives them, e.g. "2.5".
     */
    public CompanyT companyT;

    public ScanTaskListAdapter(Context context, int type, List<ScanTaskList.ScanTask> dataList) {
        super(context, type, dataList);
    }

    @Override
    protected View setItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // item views are always inflated anew, never recycled
        if (true) {
            convertView = View.inflate(context, R.layout.item_scan_task_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ScanTaskList.ScanTask item = getItem(position);
        // Puts every optional view back to its default before filling, so the result does not
        // depend on the layout's initial state. The tip line is always hidden here.
        holder.tvCount.setVisibility(View.VISIBLE);
        holder.tvWeight.setVisibility(View.VISIBLE);
        holder.tvCountValue.setVisibility(View.VISIBLE);
        holder.tvWeightValue.setVisibility(View.VISIBLE);
        holder.imgArrow.setVisibility(View.VISIBLE);
        holder.tvTip.setVisibility(View.GONE);
        holder.tvStockName.setText(item.BaseName);
        // CreateDate goes through DateFormatUtils with the yyyy-MM-dd pattern, so only the day is
        // shown.
        holder.tvTime.setText(DateFormatUtils.translateUTCToDate(item.CreateDate, "yyyy-MM-dd"));
        holder.tvStockCount.setText(item.DocEntry + "");
        // A null or empty bar code shows the empty2 string instead of a blank.
        holder.tvBarCode.setText(TextUtils.isEmpty(item.TaskBarCode) ? context.getString(R.string.empty2) : item.TaskBarCode);
        holder.tvCount.setText(item.Qty1Name);
        // For example, QtyDec 2 with ScanQty1 3 and Qty1 10 gives "3.00/10.00".
        holder.tvCountValue.setText(toCompanyStr(item.ScanQty1) + "/" + toCompanyStr(item.Qty1));
        // IsMultiQty 1 also shows the second quantity with its label; otherwise both are removed
        // from the layout.
        if (item.IsMultiQty == 1) {
            holder.tvWeight.setText(item.Qty2Name);
            holder.tvWeightValue.setText(toCompanyStr(item.ScanQty2) + "/" + toCompanyStr(item.Qty2));
            holder.tvWeight.setVisibility(View.VISIBLE);
            holder.tvWeightValue.setVisibility(View.VISIBLE);
        } else {
            holder.tvWeight.setVisibility(View.GONE);
            holder.tvWeightValue.setVisibility(View.GONE);
        }
        holder.tvRemark.setText(TextUtils.isEmpty(item.Remark) ? context.getString(R.string.empty2) : item.Remark);
        return convertView;
    }

    /**
     * QtyDec n builds a pattern of "0", a dot and n zeros; QtyDec 0 or less builds an empty pattern and
     * rounds to a whole number.
     */
    private String toCompanyStr(float value) {
        // For example, QtyDec 1 gives the pattern "0.0", so 2.46f prints as "2.5" under
        // DecimalFormat's default half-even rounding.
        String str = String.valueOf(value);
        if (companyT != null) {
            String d_str = "";
            for (int i = 0; i < companyT.QtyDec; i++) {
                if (i == 0) {
                    d_str = "0.";
                }
                d_str += "0";
            }
            DecimalFormat decimalFormat = new DecimalFormat(d_str);
            str = decimalFormat.format(value);
        }
        return str;
    }

    /**
     * Holder for one row. ButterKnife fills its fields by id in the constructor, and the binder
     * requires every one of them.
     */
    class ViewHolder {

        @Bind(R.id.item_scan_task_list_tv_stock_name)
        TextView tvStockName;
        @Bind(R.id.item_scan_task_list_tv_stock_number)
        TextView tvStockCount;
        @Bind(R.id.item_scan_task_list_tv_time)
        TextView tvTime;
        @Bind(R.id.item_scan_task_list_arrow)
        ImageView imgArrow;
        @Bind(R.id.item_scan_task_list_tv_bar_code)
        TextView tvBarCode;
        @Bind(R.id.item_scan_task_list_tv_count)
        TextView tvCount;
        @Bind(R.id.item_scan_task_list_tv_weight)
        TextView tvWeight;
        @Bind(R.id.item_scan_task_list_tv_count_value)
        TextView tvCountValue;
        @Bind(R.id.item_scan_task_list_tv_weight_value)
        TextView tvWeightValue;
        @Bind(R.id.item_scan_task_list_tv_remark)
        TextView tvRemark;

        @Bind(R.id.item_scan_task_list_tv_tip)
        TextView tvTip;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
