/*
 * Feeds score-entry records into a list view, one row per record. setData supplies the list, and
 * addList, clear and a successful delete change that same list and call notifyDataSetChanged.
 * getView reuses rows through a tagged ViewHolder and fills each one from its record: score
 * colours and icon, dates, category and rule, remark, chosen users and a delete button. Row and
 * user clicks open other screens through StartUtils.Go with a Bundle. A delete runs a confirm
 * dialog, then deleteScoreList, which stores the record and registers on EventBus before sending
 * the request, then receiveDeleteScoreResult, which unregisters and drops the stored record when
 * Code is 0.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetScoreControl;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.UserIconGridView;
import com.selrador.mobile.module.entity.CommonShowOrAddUserBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.score.ScoreDelete;
import com.selrador.mobile.module.internet.score.ScoreInputList;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 我的 添加
 *
 *
 */

public class ScoreAddAdapter extends BaseAdapter {

    private Context context;
    private List<ScoreInputList.Result> list;
    /**
     * Record of the latest delete request, separate from the local of the same name in getView;
     * receiveDeleteScoreResult removes whatever record is stored here when the response arrives.
     */
    private ScoreInputList.Result item;
    /** 界面类型 */
    private int type;

    public ScoreAddAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so addList, clear and deletes
     * change the caller's list too.
     */
    public void setData(List<ScoreInputList.Result> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /** 界面类型 */
    public void setType(int type) {
        // No refresh is triggered, so the new type shows only when rows are next drawn. A value of
        // 1 hides the delete button and sends row clicks to screen 535; any other value sends them
        // to screen 253.
        this.type = type;
    }

    public List<ScoreInputList.Result> getList() {
        return list;
    }

    /**
     * Needs a non-null list from setData first, because list.addAll is called without a check; a
     * null argument is ignored and causes no refresh.
     */
    public void addList(List<ScoreInputList.Result> l) {
        if(l != null) {
            list.addAll(l);
            notifyDataSetChanged();
        }

    }

    public void clear() {
        if(list != null) {
            list.clear();
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return list == null? 0 : list.size();
    }

    @Override
    public ScoreInputList.Result getItem(int position) {
        // Returns null only for a null or empty list; a position past the end still throws from
        // list.get.
        if(list == null || list.isEmpty()) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        // A null convertView means a fresh row: inflate it, bind its views once and keep the
        // holder in the tag so recycled rows skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_score_my_add, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ScoreInputList.Result item = getItem(position);

        final int scoreType = item.IntegralType;
        final int cashScore = item.IntegralQty1;
        final int honorScore = item.IntegralQty2;

        //设置分数颜色
        if (cashScore >= 0) {
            // Zero counts as non-negative, so a score of 0 gets the same colour as a gain, and
            // negative scores get the second colour.
            viewHolder.tvCashScore.setTextColor(Color.parseColor("#ff4242"));
        } else {
            viewHolder.tvCashScore.setTextColor(Color.parseColor("#2cd528"));
        }
        if (honorScore >= 0) {
            viewHolder.tvHonorScore.setTextColor(Color.parseColor("#ff4242"));
        } else {
            viewHolder.tvHonorScore.setTextColor(Color.parseColor("#2cd528"));
        }

        //设置积分
        if(scoreType == 1) {
            //两种积分都有
            viewHolder.llCash.setVisibility(View.VISIBLE);
            // Reached only when IntegralType is 1; every other value, 0 included, goes to the else
            // branch, which hides the cash row.
            viewHolder.tvCashScore.setText(String.valueOf(cashScore));

            //设置图标
            if(cashScore > 0) {
                // The icon uses a strict test, unlike the colour above: a cashScore of 0 shows red
                // text but the minus icon.
                viewHolder.ivScoreType.setBackgroundResource(R.mipmap.score_add_points);
            } else {
                viewHolder.ivScoreType.setBackgroundResource(R.mipmap.score_minus_points);
            }

            // In this branch the honour row appears only for a nonzero value; in the else branch
            // it shows even for 0.
            if (honorScore != 0) {
                viewHolder.llHonor.setVisibility(View.VISIBLE);
                viewHolder.tvHonorScore.setText(String.valueOf(honorScore));
            } else {
                viewHolder.llHonor.setVisibility(View.GONE);
            }
        } else {
            //只有荣誉积分
            viewHolder.llCash.setVisibility(View.GONE);
            viewHolder.llHonor.setVisibility(View.VISIBLE);

            if(honorScore > 0) {
                // Same rule applied to honorScore: 5 gets the add icon, while 0 or -3 gets the
                // minus icon.
                viewHolder.ivScoreType.setBackgroundResource(R.mipmap.score_add_points);
            } else {
                viewHolder.ivScoreType.setBackgroundResource(R.mipmap.score_minus_points);
            }
            viewHolder.tvHonorScore.setText(String.valueOf(honorScore));
        }

        //time
        String bechanceDate = item.BechanceDate;
        // The converted date must have at least three elements, read as year, month and day in
        // that order; a null or shorter result hides the date line instead of failing.
        int[] arrDate = DateFormatUtils.translateUTCToDate(bechanceDate);
        if(arrDate != null && arrDate.length >= 3) {
            viewHolder.tvDate.setVisibility(View.VISIBLE);
            viewHolder.tvDate.setText(String.format("%d年%d月%d日", arrDate[0], arrDate[1], arrDate[2]));
        } else {
            viewHolder.tvDate.setVisibility(View.GONE);
        }

        //createTime
        String createDate = item.CreateDate;
        // The date passes through a Calendar and is formatted as yyyy.MM.dd; the string
        // concatenation turns the returned CharSequence into a String for String.format.
        String createDateDesc = "" + DateFormat.format("yyyy.MM.dd", DateFormatUtils.translateUTCToCalendar(createDate));
        viewHolder.tvCreateDesc.setText(String.format("此积分由 %s 于%s录入", item.UserName, createDateDesc));

        //类型规则
        final int manualInput = item.ManualInput;//是否手动录入；0：否，1：是
        //手动录入的不显示
        if(manualInput == 1) {
            // A ManualInput of 1 hides both the category and rule rows; any other value shows
            // them, filled with CategoryName and RuleName.
            viewHolder.llType.setVisibility(View.GONE);
            viewHolder.llProject.setVisibility(View.GONE);
        } else {
            viewHolder.llType.setVisibility(View.VISIBLE);
            viewHolder.llProject.setVisibility(View.VISIBLE);
            viewHolder.tvTypeContent.setText(item.CategoryName);
            viewHolder.tvProjectContent.setText(item.RuleName);
        }

        //备注
        final String remark = item.Remark;
        // TextUtils.isEmpty treats null and an empty remark alike, so either one hides the whole
        // remark block.
        if(TextUtils.isEmpty(remark)) {
            viewHolder.llRemarkContentContainer.setVisibility(View.GONE);
        } else {
            viewHolder.llRemarkContentContainer.setVisibility(View.VISIBLE);
            viewHolder.tvRemarkContent.setText(remark);
        }

        //删除按钮；type为1时隐藏
        if (type == 1) {
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift between the two types.
            viewHolder.flClose.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.flClose.setVisibility(View.VISIBLE);
        }
        // The listener is set on every call so that a recycled row confirms and deletes its
        // current record, which the final local item captures.
        viewHolder.flClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.get().showTipsDialog(context, context.getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
                    @Override
                    public void positiveClick() {
                        deleteScoreList(item);
                    }
                });
            }
        });

        //是否选人布局
        final List<UserT> userList;
        List<Long> chooseUserList = item.Users;
        if(chooseUserList != null && !chooseUserList.isEmpty()) {
            viewHolder.userIconGridView.setVisibility(View.VISIBLE);
            viewHolder.civAlreadyChouseUser.setVisibility(View.VISIBLE);
            // User ids are resolved to UserT rows from the local database, limited to the current
            // company's CompanyID.
            userList = DbUtils.query_User_By_CompanyID_UserSignList(UserConfig.getInstance().getCompanyConfig().CompanyID, chooseUserList);
            if (userList != null) {
                viewHolder.userIconGridView.setData(userList, 1, false);

                if (userList.size() > 0) {
                    viewHolder.civAlreadyChouseUser.setRightTextValueString(userList.size() + "人");
                } else {
                    viewHolder.civAlreadyChouseUser.setRightTextValueString( "0" + "人");
                }

                //设置点击跳转，显示所有员工
                viewHolder.civAlreadyChouseUser.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
                    @Override
                    public void clickItem(int ViewId) {
                        showUser(userList);
                    }
                });

                //设置点击头像，显示所有员工
                viewHolder.userIconGridView.setOnIconClickListener(new UserIconGridView.OnIconClickListener() {
                    @Override
                    public void click(boolean isAddIcon, String userName, long userSign) {
                        showUser(userList);
                    }
                });
            }
        } else {
            viewHolder.userIconGridView.setVisibility(View.GONE);
            viewHolder.civAlreadyChouseUser.setVisibility(View.GONE);
        }

        //点击跳转
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (type == 1) {
                    // Type 1 passes the company id, order type 2 and the record's DocEntry to
                    // screen 535.
                    bundle.putInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().getCompanyID());
                    bundle.putInt("key_ordertype", 2);
                    bundle.putLong("key_docentry", item.DocEntry);
                    StartUtils.Go(context, bundle, 535);

                } else {
                    // Other types pass function 1, the record id and an add style copied from
                    // ManualInput (1 for manual entries, 0 otherwise) to screen 253.
                    bundle.putInt("bundle_score_function", 1);
                    bundle.putLong("bundle_score_list_id", item.DocEntry);
                    if(manualInput == 1) {
                        bundle.putInt("score_add_fragment_add_style", 1);
                    } else {
                        bundle.putInt("score_add_fragment_add_style", 0);
                    }

                    StartUtils.Go(context, bundle, 253);
                }
            }
        });


        return convertView;
    }

    private void showUser(List<UserT> userList) {
        CommonShowOrAddUserBean bean = new CommonShowOrAddUserBean();
        bean.userList = userList;
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_common_show_or_add_user", bean);
        StartUtils.Go(context, bundle, 233);
    }

    public class ViewHolder {
        @Bind(R.id.item_score_my_add_iv_score_type)
        public ImageView ivScoreType;
        @Bind(R.id.item_score_my_add_tv_date)
        public TextView tvDate;
        @Bind(R.id.item_score_my_add_fl_close)
        public FrameLayout flClose;

        @Bind(R.id.item_score_my_add_ll_type)
        public LinearLayout llType;
        @Bind(R.id.item_score_my_add_tv_type_content)
        public TextView tvTypeContent;
        @Bind(R.id.item_score_my_add_ll_project)
        public LinearLayout llProject;
        @Bind(R.id.item_score_my_add_tv_project_content)
        public TextView tvProjectContent;

        @Bind(R.id.item_score_my_add_ll_cash)
        public LinearLayout llCash;
        @Bind(R.id.item_score_my_add_tv_cash_score)
        public TextView tvCashScore;
        @Bind(R.id.item_score_my_add_ll_honor)
        public LinearLayout llHonor;
        @Bind(R.id.item_score_my_add_tv_honor_score)
        public TextView tvHonorScore;
        @Bind(R.id.item_score_my_add_tv_remark_content)
        public TextView tvRemarkContent;
        @Bind(R.id.item_score_my_add_ll_remark_content_container)
        public LinearLayout llRemarkContentContainer;

        @Bind(R.id.item_score_my_add_civ_already_chouse_user)
        public CommonItemView civAlreadyChouseUser;
        @Bind(R.id.item_score_my_add_userIconGridView)
        public UserIconGridView userIconGridView;
        @Bind(R.id.item_score_my_add_tv_create_desc)
        public TextView tvCreateDesc;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /*以下是网络请求*/
    private void deleteScoreList(ScoreInputList.Result item) {
        //开启一个dialog
        this.item = item;
        // Subscribes only while a delete is pending, so the result reaches receiveDeleteScoreResult.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        DialogUtils.get().showLoadDialog(context, context.getString(R.string.dialog_waitting));
        // The path is passed as a template with placeholders, and the company id and the record's
        // DocEntry are supplied alongside it.
        NetScoreControl.DELETE_SCORE_LIST("api/Integral/v1/DeleteInput/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}"
                , UserConfig.getInstance().getCompanyConfig().CompanyID, item.DocEntry);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDeleteScoreResult(ScoreDelete.Response result) {
        // Unregisters before checking the result, so each registration serves one response; a
        // later delete registers again.
        EventBus.getDefault().unregister(this);
        DialogUtils.get().closeLoadDialog();
        // Only Code 0 removes the record; a null response or any other code just closes the dialog
        // and leaves the list as it was.
        if(result != null && result.Code == 0) {
            list.remove(item);
            notifyDataSetChanged();
        }
    }

}
