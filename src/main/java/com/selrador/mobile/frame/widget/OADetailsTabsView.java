/*
 * Shows a tab strip of up to seven tabs, each a label inside a container with an underline view
 * below it. The constructors inflate the layout into this view and bind the children. initStyle
 * then picks which tabs are shown for one of five styles and selects the comment tab. Clicking a
 * label, or calling a tab method directly, runs setSelect, which leaves exactly one label selected
 * and one underline visible and reports that label to the registered TabClick. refreshTabTxt fills
 * in the label texts and counts from a BaseOABean, using a comment prefix that initStyle may have
 * changed.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.BaseOABean;

public class OADetailsTabsView extends RelativeLayout {
    /**
     * These are the style codes initStyle acts on; any other value leaves only the comment tab
     * shown.
     */
    public final static int STYLE_NARMOL = 1;
    public final static int STYLE_READ = 2;
    public final static int STYLE_APPROVE = 3;
    public final static int STYLE_IC_ME = 4;
    public final static int STYLE_IC_OTHER = 5;
    @Bind(R.id.work_oa_circle_comment_layout)
    public RelativeLayout layoutTabComment;
    @Bind(R.id.work_oa_circle_partner_layout)
    public RelativeLayout layoutTabPartner;
    @Bind(R.id.work_oa_circle_quoteprice_layout)
    public RelativeLayout layoutTabQrotePrice;
    @Bind(R.id.work_oa_circle_history_layout)
    public RelativeLayout layoutTabHistory;
    @Bind(R.id.work_oa_circle_approve_layout)
    public RelativeLayout layoutTabApprove;
    @Bind(R.id.work_oa_circle_readed_layout)
    public RelativeLayout layoutTabReaded;
    @Bind(R.id.work_oa_circle_priase_layout)
    public RelativeLayout layoutTabPraise;
    @Bind(R.id.work_oa_circle_comment)
    public TextView txtTabComment;
    @Bind(R.id.work_oa_circle_partner)
    public TextView txtTabPartner;
    @Bind(R.id.work_oa_circle_quoteprice)
    public TextView txtTabQrotePrice;
    @Bind(R.id.work_oa_history_comment)
    public TextView txtTabHistory;
    @Bind(R.id.work_oa_circle_approve)
    public TextView txtTabApprove;
    @Bind(R.id.work_oa_circle_readed)
    public TextView txtTabReaded;
    @Bind(R.id.work_oa_circle_priase)
    public TextView txtTabPraise;
    @Bind(R.id.work_oa_circle_comment_line)
    public View view_comment_line;
    @Bind(R.id.work_oa_circle_partner_line)
    public View view_partner_line;
    @Bind(R.id.work_oa_circle_quoteprice_line)
    public View view_quoteprice_line;
    @Bind(R.id.work_oa_history_line)
    public View view_history_line;
    @Bind(R.id.work_oa_circle_readed_line)
    public View view_readed_line;
    @Bind(R.id.work_oa_circle_approve_line)
    public View view_approve_line;
    @Bind(R.id.work_oa_circle_priase_line)
    public View view_priase_line;
    /**
     * The listener is optional; setSelect calls it only when it is non-null, so tabs can be
     * selected before one is set.
     */
    private TabClick click;
    /**
     * Only refreshTabTxt reads this comment-tab prefix. The two IC styles replace it, and no other
     * style sets it back.
     */
    private String txtCommentStr = "\u8bc4\u8bba";

    public OADetailsTabsView(Context context) {
        this(context, null);
    }

    public OADetailsTabsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public OADetailsTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with this as the root attaches the tab layout as children of this view. Binding
     * must come after inflation, because it finds the children by id and throws if any is missing.
     */
    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_oa_details_tabs, this);
        ButterKnife.bind(this);

    }

    public void setClickListener(TabClick click) {
        this.click = click;
    }

    /**
     * Six optional containers are hidden first, so a second call starts from the same state; the
     * comment container is never hidden here. Example: STYLE_APPROVE (3) leaves comment, approve
     * and praise, and STYLE_IC_OTHER (5) leaves comment, quote price and history.
     */
    public void initStyle(int style) {
        layoutTabPartner.setVisibility(View.GONE);
        layoutTabQrotePrice.setVisibility(View.GONE);
        layoutTabHistory.setVisibility(View.GONE);
        layoutTabApprove.setVisibility(View.GONE);
        layoutTabReaded.setVisibility(View.GONE);
        layoutTabPraise.setVisibility(View.GONE);
        switch (style) {
            case STYLE_NARMOL://普通
                layoutTabPraise.setVisibility(View.VISIBLE);
                break;
            case STYLE_READ://已读
                layoutTabReaded.setVisibility(View.VISIBLE);
                layoutTabPraise.setVisibility(View.VISIBLE);
                break;
            case STYLE_APPROVE://审批
                layoutTabApprove.setVisibility(View.VISIBLE);
                layoutTabPraise.setVisibility(View.VISIBLE);
                break;
            case STYLE_IC_ME://详情客户负责人看到的
                txtCommentStr = "\u56de\u590d";
                layoutTabPartner.setVisibility(View.VISIBLE);
                layoutTabQrotePrice.setVisibility(View.VISIBLE);
                layoutTabHistory.setVisibility(View.VISIBLE);
                break;
            case STYLE_IC_OTHER://详情客户协同人员看到的
                txtCommentStr = "\u56de\u590d";
                layoutTabQrotePrice.setVisibility(View.VISIBLE);
                layoutTabHistory.setVisibility(View.VISIBLE);
                break;
        }
        // Selecting the comment tab here also calls the listener, so a listener set before
        // initStyle receives the comment label as if it had been clicked.
        tabComment();
    }

    @OnClick(R.id.work_oa_circle_comment)
    public void tabComment() {
        setSelect(txtTabComment, view_comment_line);
    }

    @OnClick(R.id.work_oa_circle_partner)
    public void tabPartner() {
        setSelect(txtTabPartner, view_partner_line);
    }

    @OnClick(R.id.work_oa_circle_quoteprice)
    public void tabQrotePrice() {
        setSelect(txtTabQrotePrice, view_quoteprice_line);
    }

    @OnClick(R.id.work_oa_history_comment)
    public void tabHistory() {
        setSelect(txtTabHistory, view_history_line);
    }

    @OnClick(R.id.work_oa_circle_readed)
    public void tabReaded() {
        setSelect(txtTabReaded, view_readed_line);
    }

    @OnClick(R.id.work_oa_circle_priase)
    public void tabPraise() {
        setSelect(txtTabPraise, view_priase_line);
    }

    @OnClick(R.id.work_oa_circle_approve)
    public void tabApprove() {
        setSelect(txtTabApprove, view_approve_line);
    }

    /**
     * The parameter shadows the field, so "this." is needed to reach the field's label while
     * clearing. All seven labels are deselected and all seven underlines hidden before the given
     * pair is turned on; in the other order the chosen tab would be cleared again. The listener
     * receives the label view itself and can compare it with the public fields to tell which tab
     * it is.
     */
    private void setSelect(TextView txtTabComment, View view) {
        this.txtTabComment.setSelected(false);
        txtTabPartner.setSelected(false);
        txtTabQrotePrice.setSelected(false);
        txtTabHistory.setSelected(false);
        txtTabReaded.setSelected(false);
        txtTabApprove.setSelected(false);
        txtTabPraise.setSelected(false);
        view_comment_line.setVisibility(View.GONE);
        view_partner_line.setVisibility(View.GONE);
        view_quoteprice_line.setVisibility(View.GONE);
        view_history_line.setVisibility(View.GONE);
        view_readed_line.setVisibility(View.GONE);
        view_priase_line.setVisibility(View.GONE);
        view_approve_line.setVisibility(View.GONE);
        txtTabComment.setSelected(true);
        view.setVisibility(View.VISIBLE);
        if (null != click) {
            click.tabClick(txtTabComment);
        }
    }


    /**
     * Only the praise label's visibility changes; its container keeps the visibility initStyle
     * gave it.
     */
    public void setPraiseLayoutVisiable(boolean isVisiable) {

        txtTabPraise.setVisibility(isVisiable ? VISIBLE : GONE);
    }

    /**
     * 刷新所有界面上面的字
     * @param baseOABean
     */
    public void refreshTabTxt(BaseOABean baseOABean){
        // Comments and Praises must be non-null, since their size is read. The counts go into %d,
        // which needs integer values.
        txtTabComment.setText(String.format("%s(%d)", txtCommentStr, baseOABean.Comments.size()));
        // Example: ReadCount 3 and UserCount 10 give the label text followed by (3/10).
        txtTabReaded.setText(String.format("\u5df2\u8bfb(%d/%d)", baseOABean.ReadCount, baseOABean.UserCount));
        txtTabPraise.setText(String.format("\u8d5e(%d)", baseOABean.Praises.size()));
        // This overrides initStyle for the partner tab. A ViewIsShowStock of 1 shows it even under
        // STYLE_IC_OTHER, and any other value hides it even under STYLE_IC_ME.
        layoutTabPartner.setVisibility(baseOABean.ViewIsShowStock == 1 ? View.VISIBLE : GONE);
        txtTabPartner.setText(String.format("\u5408\u4f5c\u4f19\u4f34(%d)", baseOABean.ViewStockCount));
        txtTabQrotePrice.setText(String.format("\u62a5\u4ef7\u6e05\u5355(%d)", baseOABean.ViewQuotePriceCount));
        txtTabHistory.setText(String.format("\u5386\u53f2\u62a5\u4ef7(%d)", baseOABean.ViewQuotePriceHistory));
    }

    /**
     * setSelect calls this with the label that has just been selected.
     */
    public interface TabClick {
        void tabClick(TextView tabView);
    }
}
