/*
 * A relative layout showing one bottom action, an icon plus a label, for an OA document, with its
 * clickable layout tagged by the status that action stands for. Construction inflates the layout
 * and binds the three views. setListener attaches the caller's click listener and resets the
 * status tag to STATUS_COMMENT. setData then relabels the action and may raise the tag to approve,
 * report or review, depending on order type, document status and the current user. setTagPosition
 * stores a row position under R.id.position.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.ApproveUsersBean;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;

/**
 * @des : 底部评论状态控件显示
 */
public class OABaseBottomLeftView extends RelativeLayout {

    @Bind(R.id.item_work_oa_icon_comment)
    ImageView iconComment;
    @Bind(R.id.item_work_oa_txt_comment)
    TextView txtComment;
    @Bind(R.id.item_work_oa_comment_layout)
    LinearLayout layoutComment;

    /**
     * Values stored under R.id.status on layoutComment. OABaseBottomLeftHelp shows a menu for the
     * last three and goes straight to commenting for STATUS_COMMENT.
     */
    public static final int STATUS_COMMENT = 0X01;
    public static final int STATUS_REPORT = 0X02;
    public static final int STATUS_REVIEW = 0X03;
    public static final int STATUS_APPROVE = 0X04;//审批

    private OnClickListener onClickListener;

    private BaseOABean bean;
    private Context context;

    public OABaseBottomLeftView(Context context) {
        this(context, null);
    }

    public OABaseBottomLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OABaseBottomLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * setData never writes STATUS_COMMENT itself, so a tag left from an earlier document stays
     * unless this runs first. Call setListener, then setData.
     */
    public void setListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        layoutComment.setOnClickListener(onClickListener);
        layoutComment.setTag(R.id.status, STATUS_COMMENT);
    }

    public void setTagPosition(int position) {
        layoutComment.setTag(R.id.position, position);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_oa_base_bottom_left, this);
        ButterKnife.bind(this);
    }

    /**
     * Starts from the plain comment label and icon, then overrides them by OrderType.
     */
    public void setData(BaseOABean bean) {
        this.bean = bean;
        txtComment.setText("评论");
        iconComment.setImageResource(R.mipmap.icon_comment);
        switch (bean.OrderType) {
            case 2:
                // For approvals (type 2), the first ApproveUsers entry matching the current user
                // turns the action into approve, or countersign when Countersign is non-zero,
                // tagged STATUS_APPROVE. ApproveUsers must be non-null here.
                if (bean.ApproveUsers.size() > 0)
                    for (ApproveUsersBean approveUserBean : bean.ApproveUsers) {
                        if (approveUserBean.UserSign == UserConfig.getInstance().getUserSign()) {
                            if (approveUserBean.Countersign == 0) {
                                txtComment.setText("审批");
                            } else {
                                txtComment.setText("会签");//会签
                            }

                            iconComment.setImageResource(R.mipmap.icon_approve);
                            layoutComment.setTag(R.id.status, STATUS_APPROVE);
                            break;
                        }
                    }
                break;
            case 6:
                // For type 6, status 0 or 1 gives the executor a report action and status 3 gives
                // the creator a review action. Other statuses and users keep the comment action.
                switch (bean.Status) {
                    case 0:
                    case 1:
                        if (bean.ExecUser == UserConfig.getInstance().getUserSign()) {
                            txtComment.setText("汇报");
                            iconComment.setImageResource(R.mipmap.icon_report);
                            layoutComment.setTag(R.id.status, STATUS_REPORT);
                        }
                        break;
                    case 3:
                        if (bean.UserSign == UserConfig.getInstance().getUserSign()) {
                            txtComment.setText("点评");
                            iconComment.setImageResource(R.mipmap.icon_review);
                            layoutComment.setTag(R.id.status, STATUS_REVIEW);
                        }
                        break;
                }
                break;
            case 12:
            case 23:
            case 25:
                // Types 12, 23 and 25 give a review action only to the executor, and only while
                // Status is 0.
                if (bean.Status == 0 && bean.ExecUser == UserConfig.getInstance().getUserSign()) {
                    txtComment.setText("点评");
                    iconComment.setImageResource(R.mipmap.icon_review);
                    layoutComment.setTag(R.id.status, STATUS_REVIEW);
                }
                break;
            default:
                // Other types only relabel form 90002 as reply, keeping the comment icon and
                // status.
                if (bean.FormID.equals(String.valueOf(90002))) {
                    txtComment.setText("回复");
                }
                break;
        }
        // A positive reply count replaces whatever label was chosen above with the number, so 3
        // shows "3". The icon and status tag are kept.
        if (bean.ReplyCount > 0) {
            txtComment.setText(String.format("%d", bean.ReplyCount));
        }
    }

}
