/*
 * Renders the rows of a scan task's detail list and passes taps on them to an ItemClickListener.
 * Callers pass the task header and its lines together through update. setItemView then reads
 * header flags from result: button type and text, delete and modify permissions, whether a second
 * quantity exists, and the quantity labels. It reads the per-line values from each item. Row state
 * set from outside is read only while a row is bound, so it shows the next time rows are drawn:
 * the highlighted position, the delete mode flag and the position whose delete button is fully
 * opaque. Each clickable view carries its row position as a tag, and the shared click listeners
 * read that tag back to report the position.
 */
package com.selrador.mobile.frame.fragment.work.scantask.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.scantask.ScanTaskDetailList;
import com.selrador.mobile.module.table.CompanyT;

import java.text.DecimalFormat;
import java.util.List;

public class ScanTaskDetailAdapter extends CommonBaseAdapter<ScanTaskDetailList.ScanTaskDetailItem> {

    /**
     * Task header used for every row. setItemView and click read it without a null check, so
     * update must supply it before rows are drawn.
     */
    public ScanTaskDetailList.ScanTaskDetail result;
    private ItemClickListener listener;
    /**
     * Row position whose overlay layout is shown; -1 matches no row, since positions start at 0.
     */
    private int changeColorPosition = -1;
    /**
     * When true, every row shows its delete button and the row itself becomes clickable through
     * contentClick.
     */
    public boolean showDeleteScanBtn = false;
    /**
     * Row whose delete button is drawn at full opacity while delete mode is on. The others use
     * alpha 0.1, and -1 dims them all.
     */
    private int deleteScanBtnPosition = -1;

    public ScanTaskDetailAdapter (Context context, int type, List<ScanTaskDetailList.ScanTaskDetailItem> dataList) {
        super(context, type, dataList);
    }

    /**
     * Stores the header before handing the lines to the base adapter, so the header is in place
     * before the base class takes the new list.
     */
    public void update (ScanTaskDetailList.ScanTaskDetail result, List<ScanTaskDetailList.ScanTaskDetailItem> dataList) {
        this.result = result;
        super.update(dataList);
    }

    public void setDeleteScanBtnPosition(int deleteScanBtnPosition) {
        this.deleteScanBtnPosition = deleteScanBtnPosition;
    }

    public void setChangeColorPosition(int changeColorPosition) {
        this.changeColorPosition = changeColorPosition;
    }

    @Override
    protected View setItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // item views are always inflated anew, never recycled
        if (true) {
            convertView = View.inflate(context, R.layout.item_scan_task_detail_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ScanTaskDetailList.ScanTaskDetailItem item = getItem(position);
        // type comes from the constructor. Type 0 shows the remark and the count block, type 1
        // hides them, and any other value leaves them as the layout inflates them.
        if (type == 0) {
            holder.tvRemark.setVisibility(View.VISIBLE);
            holder.llCountParent.setVisibility(View.VISIBLE);
        } else if (type == 1){
            holder.tvRemark.setVisibility(View.GONE);
            holder.llCountParent.setVisibility(View.GONE);
        }

        // BtnType 1 labels the button as scan and BtnType 2 as count submit, each falling back to
        // a string resource when BtnText is empty. Any other value hides the button, which is why
        // click handles only 1 and 2.
        if (result.BtnType == 1) {
            holder.tvScan.setVisibility(View.VISIBLE);
            holder.tvScan.setText(TextUtils.isEmpty(result.BtnText) ? context.getString(R.string.scan) : result.BtnText);
        } else if (result.BtnType == 2) {
            holder.tvScan.setVisibility(View.VISIBLE);
            holder.tvScan.setText(TextUtils.isEmpty(result.BtnText) ? context.getString(R.string.scan_task_scan_counts_submit) : result.BtnText);
        } else {
            holder.tvScan.setVisibility(View.GONE);
        }
        // The arrow becomes invisible, still keeping its space in the row, when the task allows
        // neither deleting lines nor changing quantities.
        if (result.AllowDeleteItem == 0 && result.AllowModifyQty == 0) {
            holder.btnArrow.setVisibility(View.INVISIBLE);
        } else {
            holder.btnArrow.setVisibility(View.VISIBLE);
        }
        boolean shouShowDeleteBtn;
        shouShowDeleteBtn = showDeleteScanBtn;
        if (shouShowDeleteBtn) {
            holder.deleteScanBtn.setVisibility(View.VISIBLE);
            // For example, with deleteScanBtnPosition 2, rows 0, 1 and 3 show a faint button at
            // alpha 0.1 and row 2 shows a solid one.
            if (deleteScanBtnPosition != position) {
                holder.deleteScanBtn.setAlpha (0.1f);
            } else {
                holder.deleteScanBtn.setAlpha (1f);
            }
        } else {
            holder.deleteScanBtn.setVisibility(View.GONE);
        }
        holder.tv1.setText(item.ItemCode);
        holder.tv2.setText(item.Dscription);
        holder.tv3.setText(item.ItemSpec);
        holder.tvRemark.setText(item.LineRemark);
        // Shows the scanned quantity over the required one; for example, ScanQty1 3 and Qty1 10
        // with QtyDec 2 give "3.00/10.00".
        holder.tvCountValue.setText(toCompanyStr(item.ScanQty1) + "/" + toCompanyStr(item.Qty1));
        holder.tvCount.setText(result.Qty1Name);
        holder.tvWeightValue.setText(toCompanyStr(item.ScanQty2) + "/" + toCompanyStr(item.Qty2));
        holder.tvWeight.setText(result.Qty2Name);
        // IsMultiQty 1 shows the second quantity block and both dividers. Otherwise the block is
        // removed and the dividers are hidden but keep their space.
        holder.llWeight.setVisibility(result.IsMultiQty == 1 ? View.VISIBLE : View.GONE);
        holder.line1.setVisibility(result.IsMultiQty == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.line2.setVisibility(result.IsMultiQty == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.tvRemark.setText(item.LineRemark);
        // The overlay layout is made visible only on the highlighted row and is hidden on every
        // other row.
        if (changeColorPosition == position) {
            holder.layout.setBackgroundResource(R.color.scan_detail_cover);
            holder.layout.setVisibility(View.VISIBLE);
        } else {
            holder.layout.setVisibility(View.GONE);
        }

        // A tap on the row itself does something only in delete mode. Each row is inflated fresh,
        // so rows bound outside delete mode carry no row listener.
        if (shouShowDeleteBtn) {
            convertView.setOnClickListener(contentClick);
        }
        setOnclick(holder, position);
        return convertView;
    }

    /**
     * Handles a tap on a whole row in delete mode. The row's tag is its holder, and the position
     * comes from the delete button's tag written by setOnclick. It calls clickScan without
     * checking listener, so setListener must run before delete mode is turned on.
     */
    View.OnClickListener contentClick = new View.OnClickListener () {
        @Override
        public void onClick(View v) {
            ViewHolder holder = (ViewHolder) v.getTag();
            int position = (int) holder.deleteScanBtn.getTag();
            listener.clickScan(position);
        }
    };

    /**
     * Formats a quantity with QtyDec fraction digits from the company config. QtyDec 3 builds the
     * pattern "0.000", so 2.5f becomes "2.500"; QtyDec 0 or less builds an empty pattern, giving a
     * whole number. Without a company config the float's own text is returned, e.g. "2.5".
     */
    private String toCompanyStr(float value) {
        String str = String.valueOf(value);
        // The company config is read on every call, so a change in QtyDec applies to the next row
        // that is bound.
        CompanyT companyT = UserConfig.getInstance().getCompanyConfig();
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
     * Tags every clickable view in the row with its position and points them all at the same click
     * listener, which tells them apart by view id.
     */
    private void setOnclick(ViewHolder holder, int position) {
        holder.llCount.setTag(position);
        holder.llCount.setOnClickListener(click);
        holder.llWeight.setTag(position);
        holder.llWeight.setOnClickListener(click);
        holder.tvScan.setTag(position);
        holder.tvScan.setOnClickListener(click);
        holder.btnArrow.setTag(position);
        holder.btnArrow.setOnClickListener(click);
        holder.deleteScanBtn.setTag(position);
        holder.deleteScanBtn.setOnClickListener(click);
    }

    /**
     * Shared handler for the tagged views; each branch does nothing when no listener is set.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The count and weight branch matches the llCount and llWeight containers that carry
            // the listener, as well as the value ids inside them.
            int position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.item_scan_task_detail_list_ll_weight:
                case R.id.item_scan_task_detail_list_ll_count:
                case R.id.item_scan_task_detail_list_tv_weight_value:
                case R.id.item_scan_task_detail_list_tv_count_value:
                    if (listener != null) {
                        listener.clickCount(position);
                    }
                    break;
                case R.id.item_scan_task_detail_list_tv_scan:
                    if (listener != null) {
                        // Chooses the callback by the same BtnType that chose the button's label,
                        // so a scan button reports clickScan and a submit button reports
                        // clickSubmit.
                        if (result.BtnType == 1)
                            listener.clickScan(position);
                        else if (result.BtnType == 2) {
                            listener.clickSubmit(position);
                        }
                    }
                    break;
                case R.id.item_scan_task_detail_list_btn_arrow:
                    if (listener != null) {
                        listener.clickArrow(position);
                    }
                    break;
                case R.id.item_scan_task_detail_list_btn_delete:
                    if (listener != null) {
                        listener.clickScanDelete(position);
                    }
                    break;
            }
        }
    };

    /**
     * Callbacks the host implements; each receives the adapter position of the tapped row.
     */
    public interface ItemClickListener {
        void clickCount(int position);
        void clickScan(int position);
        void clickArrow (int position);
        void clickSubmit (int position);
        void clickScanDelete(int position);
    }

    public void setListener (ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holder for one inflated row. The constructor has ButterKnife fill the annotated fields from
     * the row by id, so every id must exist in the row layout.
     */
    class ViewHolder {

        @Bind(R.id.item_scan_task_detail_list_layout)
        LinearLayout layout;
        @Bind(R.id.item_scan_task_detail_list_tv_1)
        TextView tv1;
        @Bind(R.id.item_scan_task_detail_list_tv_2)
        TextView tv2;
        @Bind(R.id.item_scan_task_detail_list_tv_3)
        TextView tv3;
        @Bind(R.id.item_scan_task_detail_list_tv_remark)
        TextView tvRemark;

        @Bind(R.id.item_scan_task_detail_list_ll_count)
        LinearLayout llCount;
        @Bind(R.id.item_scan_task_detail_list_tv_count)
        TextView tvCount;
        @Bind(R.id.item_scan_task_detail_list_tv_count_value)
        TextView tvCountValue;

        @Bind(R.id.item_scan_task_detail_list_ll_count_parent)
        LinearLayout llCountParent;

        @Bind(R.id.item_scan_task_detail_list_ll_weight)
        LinearLayout llWeight;
        @Bind(R.id.item_scan_task_detail_list_tv_weight)
        TextView tvWeight;
        @Bind(R.id.item_scan_task_detail_list_tv_weight_value)
        TextView tvWeightValue;

        @Bind(R.id.item_scan_task_detail_line1)
        View line1;
        @Bind(R.id.item_scan_task_detail_line2)
        View line2;
        @Bind(R.id.item_scan_task_detail_list_tv_scan)
        TextView tvScan;

        @Bind(R.id.item_scan_task_detail_list_btn_arrow)
        ImageButton btnArrow;

        @Bind(R.id.item_scan_task_detail_list_btn_delete)
        ImageButton deleteScanBtn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
