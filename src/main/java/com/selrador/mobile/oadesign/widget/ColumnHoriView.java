/*
 * A form column laid out in one row, with the caption in llLeft/tvLeft on the left and the
 * editable value in llRight/edtRight on the right. It also has an optional arrow, toggle, scan
 * icon and top and bottom divider lines. The getter overrides give ColumnBaseView this layout id
 * and these concrete views, and the other overrides are hooks that the base class invokes. Padding
 * comes from the dp values in columnEntity, converted with ScreenUtils.dp2px, and falls back to
 * integer resources when a value is 0 or less. columnHold decides whether the vertical padding is
 * dropped and which right padding applies, based on the column's place in its row.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quadatra.widget.button.ToggleButton;
import com.selrador.mobile.R;
import com.selrador.mobile.oadesign.module.holder.ColumnHold;
import com.selrador.mobile.oadesign.module.viewentity.ColumnEntity;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

public class ColumnHoriView extends ColumnBaseView {
    @Bind(R.id.oadesign_view_column_hori_layout_parent)
    LinearLayout llParent;
    @Bind(R.id.oadesign_view_column_hori_layout_ll_left)
    LinearLayout llLeft;
    @Bind(R.id.oadesign_view_column_hori_layout_ll_right)
    LinearLayout llRight;
    @Bind(R.id.oadesign_view_column_hori_layout_tv_left)
    TextView tvLeft;
    @Bind(R.id.oadesign_view_column_hori_layout_edt_right)
    OADesignEditText edtRight;
    @Bind(R.id.oadesign_view_column_hori_layout_img_arrow)
    ImageView imgRight;
    @Bind(R.id.oadesign_view_column_hori_layout_img_top_line)
    ImageView imgTopLine;
    @Bind(R.id.oadesign_view_column_hori_layout_img_bottom_line)
    ImageView imgBottomLine;
    @Bind(R.id.oadesign_view_column_hori_layout_toggle_btn)
    ToggleButton toggleButton;
    @Bind(R.id.oadesign_view_column_hori_layout_img_scan)
    ImageView scanImageView;

    public ColumnHoriView(Context context, ColumnEntity columnEntity, ColumnHold columnHold) {
        super(context, columnEntity, columnHold);
    }

    @Override
    protected int getContentView() {
        return R.layout.oadesign_view_column_hori_layout;
    }

    /**
     * Returns the view itself, so the whole row is the click target, not just the value half.
     */
    @Override
    protected LinearLayout getClickItemLayout() {
        return this;
    }

    @Override
    protected TextView getCaptionTextView() {
        return tvLeft;
    }

    @Override
    protected OADesignEditText getValueTextView() {
        return edtRight;
    }

    @Override
    protected ImageView getArrowImgView() {
        return imgRight;
    }

    @Override
    protected ToggleButton getToggleBtnView() {
        return toggleButton;
    }

    /**
     * Padding is applied to llLeft in both cases. When the flag is false the whole caption column
     * is hidden, so its width and gravity are left alone.
     */
    @Override
    protected void setCaptionTextParams(boolean dissEdittingToTextViewImg) {
        setLayoutPadding();
        if (dissEdittingToTextViewImg) {
            setCaptionTextLayoutWidth();
            setCaptionTextGravity();
        } else {
            llLeft.setVisibility(GONE);
        }
    }

    /**
     * The scan icon is shown, and its listener attached, only when all of these hold: a
     * controlBean exists, ScanInput is nonzero, the icon is not yet visible, and the edit field is
     * visible and enabled. Because of the visibility check, repeated calls attach no second
     * listener. Nothing in this method hides the icon again.
     */
    @Override
    protected void configScanBtn() {
        if (controlBean != null) {
            if (controlBean.ScanInput != 0) {
                if (scanImageView.getVisibility() != VISIBLE) {
                    if (edtRight.getVisibility() == VISIBLE) {
                        if (edtRight.isEnabled()) {
                            scanImageView.setVisibility(VISIBLE);
                            scanImageView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openScanAction();
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void setValueEditParams() {
        setValueEditMargin();
    }

    /**
     * A shown arrow passes the raw common_margin_17px resource value, with no dp conversion, as
     * the fixed right padding. A hidden arrow passes 0, which makes setPadding fall back to
     * Distance. Either value only matters for the last column in a row.
     */
    @Override
    protected void imgArrowVisibleListener(boolean isShow) {
        if (isShow) {
            setPadding(context.getResources().getInteger(R.integer.common_margin_17px));
        } else {
            setPadding(0);
        }
    }

    /**
     * Sets the caption padding: left is Left dp or the 48px resource, top and bottom share Top dp
     * or the xxxdpi_18px resource, and right is 0. For example, Left = 0 falls back to the
     * resource value before dp2px.
     */
    private void setLayoutPadding() {
        int padLeft = ScreenUtils.dp2px(context, columnEntity.Left > 0 ?
                columnEntity.Left : context.getResources().getInteger(R.integer.common_margin_48px));
        int padTop = ScreenUtils.dp2px(context, columnEntity.Top > 0 ?
                columnEntity.Top : context.getResources().getInteger(R.integer.xxxdpi_18px));
        if (columnHold.isOtherCreate) {
            padTop = 0;
        }
        llLeft.setPadding(padLeft, padTop, 0, padTop);
    }

    /**
     * The caption width gets half of Distance as extra space, using integer division. For example,
     * Distance 15 gives dp2px(7), and Distance 0 adds nothing. When LableWidth is 0 or less, the
     * layout's own width is kept.
     */
    private void setCaptionTextLayoutWidth() {
        int padRight = ScreenUtils.dp2px(context, columnEntity.Distance > 0 ?
                columnEntity.Distance / 2 : 0);
        if (columnEntity.LableWidth > 0) {
            ViewGroup.LayoutParams layoutParams = llLeft.getLayoutParams();
            // padRight is already in pixels here, so it is added after the dp width is converted.
            layoutParams.width = ScreenUtils.dp2px(context, columnEntity.LableWidth) + padRight;
            llLeft.setLayoutParams(layoutParams);
        }
    }

    private void setCaptionTextGravity() {
        // The caption's alignment comes from the entity's font settings and is applied by the base
        // helper.
        setLayoutGravity(llLeft, columnEntity.Font.Alignment);
    }

    private void setValueEditMargin() {
        setPadding(0);
    }

    /**
     * Sets the padding of the value half. Left is half of Distance, and top and bottom share Top
     * dp. The top fallback here is the 48px resource, not the 18px one the caption uses, so the
     * two halves can differ in height when Top is unset.
     */
    private void setPadding(int onlyFixPadRight) {
        int padTop = ScreenUtils.dp2px(context, columnEntity.Top > 0 ?
                columnEntity.Top : context.getResources().getInteger(R.integer.common_margin_48px));
        int padLeft = ScreenUtils.dp2px(context, columnEntity.Distance > 0 ?
                columnEntity.Distance / 2 : 0);
        int padRight;
        // Every column except the last in its row gets the fixed 17px resource as right padding.
        // For example, with rowChildCounts 3, positions 0 and 1 take this branch and position 2
        // does not.
        if (columnHold.rowChildPosition != columnHold.rowChildCounts - 1) {
            padRight = context.getResources().getInteger(R.integer.common_margin_17px);
        } else {
            // For the last column, 0 means "no fixed value", so any nonzero argument is used as
            // is. Otherwise the full Distance is used, or the 48px resource when Distance is 0 or
            // less.
            if (onlyFixPadRight != 0) {
                padRight = onlyFixPadRight;
            } else {
                padRight = ScreenUtils.dp2px(context, columnEntity.Distance > 0 ? columnEntity.Distance
                        : context.getResources().getInteger(R.integer.common_margin_48px));
            }

        }
        // As with the caption, a column that columnHold marks isOtherCreate gets no top or bottom
        // padding.
        if (columnHold.isOtherCreate) {
            padTop = 0;
        }
        llRight.setPadding(padLeft, padTop, padRight, padTop);
    }

    public void setDivideVisible(boolean isShowTopLine, boolean isShowBottomLine) {
        // Each divider line is shown or hidden on its own through the base helper.
        setViewVisible(imgTopLine, isShowTopLine);
        setViewVisible(imgBottomLine, isShowBottomLine);
    }

    /**
     * The caption and value halves take separate background colors, so calling one setter leaves
     * the other half as it was.
     */
    public void setCaptionBgColor(int color) {
        llLeft.setBackgroundColor(color);
    }

    public void setEditValueBgColor(int color) {
        llRight.setBackgroundColor(color);
    }
}
