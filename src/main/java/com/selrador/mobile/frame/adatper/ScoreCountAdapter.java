/*
 * Feeds a list with ranked score rows, one row per ScoreCountResponse.Result. Callers set
 * countType, scoreType, the date range and categoryCode through the setters, then pass rows with
 * setData or addScoreCountList. getView reads those fields to draw each row, and the tap listener
 * reads them again at tap time. Each row shows a medal image for ranks 1 to 3 or the rank number
 * otherwise, an optional avatar, the name and the quantity. A tap builds a Bundle whose keys
 * depend on countType and hands it to StartUtils.Go with one of three codes.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.score.ScoreCountResponse;
import com.selrador.mobile.module.internet.score.ScoreRecord;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.List;

/***
 * 积分
 */

public class ScoreCountAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load avatars and start the next screen.
     */
    private Context context;
    /**
     * Null until setData is called, which getCount treats as zero rows; the adapter keeps the
     * caller's list itself, so addScoreCountList and clear change that same list.
     */
    private List<ScoreCountResponse.Result> scoreCountList;

    /**
     * Sent on in every tap, as score_type or as IntegralType in the default branch.
     */
    private int scoreType;
    /**
     * Both dates are passed to the next screen unchanged, under score_start_data/score_end_data,
     * bundle_key_start_date/bundle_key_end_date, or the request's StartDate/EndDate depending on
     * countType.
     */
    private String startDate; // 开始日期
    private String endDate; // 结束日期

    /**
     * Only the countType 11 tap reads it, sending it as category_code.
     */
    private int categoryCode; // 子业务排行需要

    /**
     * Decides both whether the avatar shows (hidden for 5, 7 and 8) and which screen a tap opens;
     * left unset it is 0, which takes the default branch in both places.
     */
    private int countType;

    public void setCountType(int countType) {
        this.countType = countType;
    }

    public void setCategoryCode(int categoryCode) {
        this.categoryCode = categoryCode;
    }

    public ScoreCountAdapter(Context context) {
        this.context = context;
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Replaces the list reference and redraws; passing null empties the view because getCount then
     * returns 0.
     */
    public void setData(List<ScoreCountResponse.Result> scoreList) {
        this.scoreCountList = scoreList;
        notifyDataSetChanged();
    }

    public List<ScoreCountResponse.Result> getScoreCountList() {
        return scoreCountList;
    }

    /**
     * Appends a further page to the current list and redraws; a null page is ignored, and setData
     * must already have supplied a list that accepts addAll.
     */
    public void addScoreCountList(List<ScoreCountResponse.Result> scoreList) {
        if (scoreList != null) {
            this.scoreCountList.addAll(scoreList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return scoreCountList == null ? 0 : scoreCountList.size();
    }

    @Override
    public ScoreCountResponse.Result getItem(int position) {
        // A null or empty list yields null, which getView checks before drawing.
        return scoreCountList != null && !scoreCountList.isEmpty() ? scoreCountList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever rows are replaced or appended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are inflated once and their holder stored as the tag; recycled rows reuse that
        // holder, so the ButterKnife lookup only runs for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_score_rank, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ScoreCountResponse.Result item = getItem(position);
        if (item != null) {
            // Every rank branch sets both ivRank and tvRank visibility because a recycled row
            // keeps its last state. For example, a row first drawn for rank 2 (image shown) and
            // reused for rank 7 hides the image and shows "7".
            viewHolder.llRankRootview.setVisibility(View.VISIBLE);
            switch (item.Ranked) {
                case 1:
                    viewHolder.ivRank.setVisibility(View.VISIBLE);
                    viewHolder.ivRank.setBackgroundResource(R.mipmap.score_rank_one);
                    viewHolder.tvRank.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.ivRank.setVisibility(View.VISIBLE);
                    viewHolder.ivRank.setBackgroundResource(R.mipmap.score_rank_two);
                    viewHolder.tvRank.setVisibility(View.GONE);
                    break;
                case 3:
                    viewHolder.ivRank.setVisibility(View.VISIBLE);
                    viewHolder.ivRank.setBackgroundResource(R.mipmap.score_rank_three);
                    viewHolder.tvRank.setVisibility(View.GONE);
                    break;
                default:
                    viewHolder.ivRank.setVisibility(View.GONE);
                    viewHolder.tvRank.setVisibility(View.VISIBLE);
                    viewHolder.tvRank.setText(String.valueOf(item.Ranked));
                    break;
            }

            // Avatar visibility is likewise set in every branch for recycled rows. In the default
            // branch UserSign is a string, parsed with Integer.valueOf before the icon URL is
            // looked up by company and user.
            switch (countType) {
                case 5:
                    // 业务帖子排行无用户头像
                    viewHolder.ivUserIcon.setVisibility(View.GONE);
                    break;
                case 7:
                case 8:
                    viewHolder.ivUserIcon.setVisibility(View.GONE);
                    break;
                default:
                    viewHolder.ivUserIcon.setVisibility(View.VISIBLE);
                    String iconUrl = DbUtils.query_User_IconUrl_By_CompanyID_UserSign(UserConfig.getInstance().getCompanyConfig().CompanyID, Integer.valueOf(item.UserSign));
                    GlideUtils.getInstance().loadUserCircularIcon(context, iconUrl, viewHolder.ivUserIcon);
                    break;
            }

            viewHolder.tvUserName.setText(item.UserName);
            viewHolder.tvScore.setText(String.valueOf(item.Quantity));
        }

        // The listener is replaced on every bind. A recycled row therefore opens the screen for
        // the item it was last bound to, using the countType, scoreType and dates in force when
        // tapped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Cases 5, 7 and 8 send the same keys to code 251 and differ only in
                // score_count_type (11, 9 and 10). Cases 11 and 6 go to 252, and only 11 adds
                // category_code.
                switch (countType) {
                    case 5:     // 积分帖子排行
                        bundle.putInt("score_count_type", 11);
                        bundle.putInt("score_type", scoreType);
                        bundle.putString("score_start_data", startDate);
                        bundle.putString("score_end_data", endDate);
                        bundle.putString("score_sign", item.UserSign);
                        StartUtils.Go(context, bundle, 251);
                        break;
                    case 11:     // 业务帖子排行中点击条目--查看此业务下人帖子的排行
                        bundle.putInt("score_type", scoreType);
                        bundle.putString("user_sign", item.UserSign);
                        bundle.putInt("category_code", categoryCode);
                        bundle.putString("bundle_key_start_date", startDate);
                        bundle.putString("bundle_key_end_date", endDate);
                        StartUtils.Go(context, bundle, 252);
                        break;
                    case 6:  // 设备银行排行中点击人员---查看此人关于设备银行的积分排行
                        bundle.putInt("score_type", scoreType);
                        bundle.putString("user_sign", item.UserSign);
                        bundle.putString("bundle_key_start_date", startDate);
                        bundle.putString("bundle_key_end_date", endDate);
                        StartUtils.Go(context, bundle, 252);
                        break;
                    case 7:
                        // 积分人力币银行排行
                        bundle.putInt("score_count_type", 9);
                        bundle.putInt("score_type", scoreType);
                        bundle.putString("score_start_data", startDate);
                        bundle.putString("score_end_data", endDate);
                        bundle.putString("score_sign", item.UserSign);
                        StartUtils.Go(context, bundle, 251);
                        break;
                    case 8:
                        // 积分审批排行
                        bundle.putInt("score_count_type", 10);
                        bundle.putInt("score_type", scoreType);
                        bundle.putString("score_start_data", startDate);
                        bundle.putString("score_end_data", endDate);
                        bundle.putString("score_sign", item.UserSign);
                        StartUtils.Go(context, bundle, 251);
                        break;
                    // Any other countType, including an unset 0, opens code 236. It sends a
                    // ScoreRecord.Request with a fixed FilterDate, the type, range, countType and
                    // user, carried as one Serializable under bundle_score_record.
                    default:    // 点击目标人跳转积分记录
                        ScoreRecord.Request totalRequest = new ScoreRecord.Request();
                        totalRequest.FilterDate = "0001-01-01T00:00:00+08:00";
                        totalRequest.IntegralType = scoreType;
                        totalRequest.StartDate = startDate;
                        totalRequest.EndDate = endDate;
                        totalRequest.CountType = countType;
                        totalRequest.UserSign = item.UserSign;
                        bundle.putSerializable("bundle_score_record", totalRequest);
                        StartUtils.Go(context, bundle, 236);
                        break;

                }
            }
        });

        return convertView;
    }

    /**
     * 清空集合
     */
    public void clear() {
        // Empties the shared list in place and only redraws when something was removed; a null
        // list stays null.
        if (scoreCountList != null && !scoreCountList.isEmpty()) {
            this.scoreCountList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the seven row views; ButterKnife.bind in the constructor fills them from the row
     * layout through the matching binder.
     */
    public class ViewHolder {
        @Bind(R.id.item_score_rank_iv_rank)
        public ImageView ivRank;
        @Bind(R.id.item_score_rank_tv_rank)
        public TextView tvRank;
        @Bind(R.id.item_score_rank_iv_user_icon)
        public ImageView ivUserIcon;
        @Bind(R.id.item_score_rank_tv_user_name)
        public TextView tvUserName;
        @Bind(R.id.item_score_rank_tv_score)
        public TextView tvScore;
        @Bind(R.id.item_score_rank_ll_rank_rootview)
        public LinearLayout llRankRootview;
        @Bind(R.id.item_score_rank_ll_user_icon_rootview)
        public LinearLayout llUserIconRootview;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
