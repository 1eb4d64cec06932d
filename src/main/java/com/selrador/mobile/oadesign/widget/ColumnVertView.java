/*
 * Lays out one form column on top of ColumnBaseView, with the caption above and the value below.
 * The getter overrides give the base class this layout's id and the bound click row, caption,
 * value editor, arrow and toggle views. setCaptionTextParams and setValueEditParams apply the
 * ColumnEntity's padding, width and alignment to those views. Each padding is an entity value in
 * dp; when that value is zero or negative, an integer resource is used instead. A ColumnHold flag
 * swaps in smaller caption spacing, and setDivideVisible shows or hides the three border lines
 * independently.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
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

/**
 * 竖版列：标签在上，值在下
 * <p/>
 * 参数功能: 左右边距、上下边距、标签宽度、标签间距、标签对齐方式
 */
public class ColumnVertView extends ColumnBaseView {

    @Bind(R.id.oadesign_view_column_vert_layout_ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.oadesign_view_column_vert_layout_tv_top)
    TextView tvTop;
    @Bind(R.id.oadesign_view_column_vert_layout_edt_bottom)
    OADesignEditText edtBottom;

    @Bind(R.id.oadesign_view_column_vert_layout_img_arrow)
    ImageView imgArrow;
    @Bind(R.id.oadesign_view_column_vert_layout_toggle_btn)
    ToggleButton toggleButton;
    @Bind(R.id.oadesign_view_column_vert_layout_child)
    LinearLayout llChild;
    @Bind(R.id.oadesign_view_column_vert_layout_img_top_line)
    ImageView imgTopLine;
    @Bind(R.id.oadesign_view_column_vert_layout_img_center_line)
    ImageView imgCenterLine;
    @Bind(R.id.oadesign_view_column_vert_layout_img_bottom_line)
    ImageView imgBottomLine;

    public ColumnVertView(Context context, ColumnEntity columnEntity, ColumnHold columnHold) {
        super(context, columnEntity, columnHold);
    }

    @Override
    protected int getContentView() {
        return R.layout.oadesign_view_column_vert_layout;
    }

    /**
     * The whole bottom row holding the value is returned as the click target, not the caption.
     */
    @Override
    protected LinearLayout getClickItemLayout() {
        return llBottom;
    }

    @Override
    protected TextView getCaptionTextView() {
        return tvTop;
    }

    @Override
    protected OADesignEditText getValueTextView() {
        return edtBottom;
    }

    @Override
    protected ImageView getArrowImgView() {
        return imgArrow;
    }

    @Override
    protected ToggleButton getToggleBtnView() {
        return toggleButton;
    }

    /**
     * 竖版，标签参数；不显示标签时隐藏
     */
    @Override
    protected void setCaptionTextParams(boolean isShowCaption) {
        // Padding is applied before the visibility check, so a hidden caption still gets it. Width
        // and alignment are only set when the caption is shown.
        setCaptionTextPadding();
        if (isShowCaption) {
            setCaptionTextWidth();
            setCaptionTextGravity();
        } else {
            tvTop.setVisibility(GONE);
        }
    }

    /**
     * 竖版，编辑框参数
     */
    @Override
    protected void setValueEditParams() {
        setValueEditPadding();
    }

    @Override
    protected void imgArrowVisibleListener(boolean isShow) {

    }

    /**
     * 竖版左边距、上边距、标签间距
     */
    private void setCaptionTextPadding() {
        // Example: Left = 12 gives dp2px(12). Left = 0 falls back to the common_margin_48px
        // integer, which is also passed through dp2px as a dp value. Top and Distance follow the
        // same rule.
        int left = ScreenUtils.dp2px(context, columnEntity.Left > 0 ? (float) columnEntity.Left : (float) context.getResources().getInteger(R.integer.common_margin_48px));
        int top = ScreenUtils.dp2px(context, columnEntity.Top > 0 ? (float) columnEntity.Top : (float) context.getResources().getInteger(R.integer.common_margin_48px));
        int distance = ScreenUtils.dp2px(context, columnEntity.Distance > 0 ? (float) columnEntity.Distance : (float) context.getResources().getInteger(R.integer.common_margin_48px));
        // For holders created with isOtherCreate, top and distance ignore the entity and use the
        // xxxdpi_18px integer; left keeps the entity rule.
        if (columnHold.isOtherCreate) {
            //上下边距:18
            top = ScreenUtils.dp2px(context, (float) context.getResources().getInteger(R.integer.xxxdpi_18px));
            distance = ScreenUtils.dp2px(context, (float) context.getResources().getInteger(R.integer.xxxdpi_18px));
        }
        // Distance becomes the caption's bottom padding, which is the gap between the caption and
        // the value row below it.
        tvTop.setPadding(left, top, 0, distance);
    }

    /**
     * 竖版:标签宽度
     */
    private void setCaptionTextWidth() {
        // The layout width is only replaced when LableWidth is positive; otherwise the width from
        // the layout is kept.
        if (columnEntity.LableWidth > 0) {
            ViewGroup.LayoutParams params = tvTop.getLayoutParams();
            params.width = ScreenUtils.dp2px(context, columnEntity.LableWidth);
            tvTop.setLayoutParams(params);
        }
    }

    /**
     * 竖版:标签水平布局样式
     */
    private void setCaptionTextGravity() {
        // Font must be non-null, since its Alignment is read directly.
        setTextGravity(tvTop, columnEntity.Font.Alignment);
    }

    /**
     * 竖版左边距、下边距
     */
    private void setValueEditPadding() {
        // The bottom padding reuses the Top rule, so with no isOtherCreate override the gap below
        // the value equals the gap above the caption.
        int left = ScreenUtils.dp2px(context, columnEntity.Left > 0 ? (float) columnEntity.Left : (float) context.getResources().getInteger(R.integer.common_margin_48px));
        int bottom = ScreenUtils.dp2px(context, columnEntity.Top > 0 ? (float) columnEntity.Top : (float) context.getResources().getInteger(R.integer.common_margin_48px));
        llBottom.setPadding(left, 0, 0, bottom);
    }

    /**
     * 显示或隐藏格子边框
     */
    public void setDivideVisible(boolean isShowTop, boolean isShowCenter, boolean isShowBottom) {
        // Each flag controls only its own line, so any combination of the three borders can be
        // shown.
        setViewVisible(imgTopLine, isShowTop);
        setViewVisible(imgCenterLine, isShowCenter);
        setViewVisible(imgBottomLine, isShowBottom);
    }
}
