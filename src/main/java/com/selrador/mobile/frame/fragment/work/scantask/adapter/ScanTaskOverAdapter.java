/*
 * Renders each scanned detail item of a scan task as one list row showing its barcode, a quantity
 * line and a line saying who scanned it and when. setItemView inflates the row layout, binds a
 * ViewHolder through ButterKnife and fills the three texts. Quantities are formatted with
 * toCompanyStr, which uses the decimal places of the current company config. The labels and
 * whether a second quantity appears come from setQtyName, which must be called before rows are
 * drawn for its values to show.
 */
package com.selrador.mobile.frame.fragment.work.scantask.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.scantask.ScanTaskDetailList;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.text.DecimalFormat;
import java.util.List;

public class ScanTaskOverAdapter extends CommonBaseAdapter<ScanTaskDetailList.ScanTaskDetailItem> {

    /**
     * The constructor replaces this initial label, so a row drawn before setQtyName is called uses
     * the constructor's label.
     */
    private String qty1Name = "数量";
    private String qty2Name;
    private int isMultiQty;

    public ScanTaskOverAdapter(Context context, List<ScanTaskDetailList.ScanTaskDetailItem> list) {
        super(context, list);
        qty1Name = "重量";
    }

    /**
     * isMultiQty 0 hides the second quantity in every row; any other value shows qty2Name followed
     * by Qty2.
     */
    public void setQtyName(int isMultiQty, String qty1Name, String qty2Name) {

        this.isMultiQty = isMultiQty;
        this.qty1Name = qty1Name;
        this.qty2Name = qty2Name;

    }

    @Override
    protected View setItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (true) {
            convertView = View.inflate(context, R.layout.item_scan_task_over_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ScanTaskDetailList.ScanTaskDetailItem item = getItem(position);
        if (item != null) {
            holder.tvCode.setText(item.BarCode);
            // With isMultiQty 0 the second argument is empty, leaving a trailing space. For
            // example, with label L1, Qty1 3.5 and QtyDec 2, the text becomes L1 + "3.50 ".
            String desc = String.format("%s %s", qty1Name + toCompanyStr(item.Qty1),
                    isMultiQty == 0 ? "" : qty2Name + toCompanyStr(item.Qty2));

            holder.tvCount.setText(desc);

            // The date text is set only when at least six fields (year through second) come back.
            // Otherwise tvScan keeps whatever text the layout gave it.
            int[] time = DateFormatUtils.translateUTCToDate2(item.ScanDate);
            if (time != null && time.length > 5) {
                holder.tvScan.setText(String.format("%s于%d年%s月%s日 %s:%s:%s扫描", item.ScanUserName,
                        time[0], getZoneForTen(time[1]), getZoneForTen(time[2]),
                        getZoneForTen(time[3]), getZoneForTen(time[4]), getZoneForTen(time[5])));
            }
        }

        return convertView;
    }

    /**
     * Without a company config the float's default string is returned; otherwise it is rounded to
     * QtyDec decimals, e.g. QtyDec 2 gives pattern "0.00" and 3.5 becomes "3.50".
     */
    private String toCompanyStr(float value) {
        String str = String.valueOf(value);
        CompanyT companyT = UserConfig.getInstance().getCompanyConfig();
        if (companyT != null) {
            String d_str = "";
            // For QtyDec 0 the loop never runs and the pattern stays empty. For QtyDec 3, the
            // first pass writes "0." and the passes add zeros, giving "0.000".
            for (int i = 0; i < companyT.QtyDec; i++) {
                if (i == 0) {
                    d_str = "0.";
                }
                d_str += "0";
            }
            DecimalFormat decimalFormat = new DecimalFormat(d_str);//构造方法的字符格式这里如果小数不足1位,会以0补足.
            str = decimalFormat.format(value);//format 返回的是字符串

        }

        return str;
    }

    /**
     * Pads date parts to two digits for the scan time text, for example 7 becomes "07" and 12
     * stays "12".
     */
    private String getZoneForTen(int n) {
        return n < 10 ? "0" + n : "" + n;
    }


    /**
     * The holder is stored as the row view's tag, and its fields are set by the generated
     * ViewBinder when ButterKnife.bind runs.
     */
    class ViewHolder {
        @Bind(R.id.item_scan_task_over_list_tv_code)
        TextView tvCode;
        @Bind(R.id.item_scan_task_over_list_tv_count)
        TextView tvCount;
        @Bind(R.id.item_scan_task_over_list_tv_scan)
        TextView tvScan;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
