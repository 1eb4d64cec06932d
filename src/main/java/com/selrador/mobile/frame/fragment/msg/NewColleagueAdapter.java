/*
 * Shows a list of colleague join requests. Each row has an avatar, the applicant's name, optional
 * extra info and an action button whose label and background follow the request's Status and
 * Joined values. setData swaps in a new list and refreshes the views. getView recycles rows
 * through a ViewHolder kept in the row's tag and rewrites every field, so a recycled row never
 * shows stale content. Tapping the button reports the row position to the registered
 * OnClickAddListener, and only while the request is unprocessed and not yet joined.
 */
package com.selrador.mobile.frame.fragment.msg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.internet.company.CompanyRequestList;
import com.selrador.mobile.utiltools.programutils.GlideUtils;

import java.util.List;

public class NewColleagueAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied. It stays null until setData is called, and getCount reports
     * zero rows while it is null.
     */
    private List<CompanyRequestList.ResultBean> newColleagueList;

    private Context context;
    private OnClickAddListener onClickAddListener;

    public NewColleagueAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference and triggers a redraw of attached list views; passing null
     * empties the list.
     */
    public void setData(List<CompanyRequestList.ResultBean> newColleagueList) {
        this.newColleagueList = newColleagueList;
        notifyDataSetChanged();
    }

    public List<CompanyRequestList.ResultBean> getData() {
        return newColleagueList;
    }

    @Override
    public int getCount() {
        return newColleagueList == null ? 0 : newColleagueList.size();
    }

    @Override
    public CompanyRequestList.ResultBean getItem(int position) {
        // Returns null for a null or empty list. On a non-empty list, an out-of-range position
        // still throws from List.get.
        return newColleagueList != null && !newColleagueList.isEmpty() ? newColleagueList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs change whenever rows shift after setData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated without a parent and tagged with its holder; a recycled row gets
        // its holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_new_colleague, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CompanyRequestList.ResultBean item = getItem(position);
        // Only the last row shows the full-width divider and every other row the inset one. Both
        // visibilities are set on every bind because rows are recycled. For example, with 3 items
        // position 2 gets lineFill and positions 0–1 get lineMargin.
        if (position == newColleagueList.size() - 1) {
            holder.lineMargin.setVisibility(View.GONE);
            holder.lineFill.setVisibility(View.VISIBLE);
        } else {
            holder.lineMargin.setVisibility(View.VISIBLE);
            holder.lineFill.setVisibility(View.GONE);
        }
        GlideUtils.getInstance().loadUserCircularIcon(context, item.IconUrl, holder.ivHeaderPic);
        // An empty name or description clears the recycled row's previous text.
        if (!TextUtils.isEmpty(item.UserName)) {
            holder.tvProposer.setText(item.UserName);
        } else {
            holder.tvProposer.setText("");
        }
        if (!TextUtils.isEmpty(item.Desc)) {
            // For example, a Desc of "hi" is shown as 附加信息 hi.
            holder.tvOverheadInfo.setText(String.format("附加信息 %s", item.Desc));
        } else {
            holder.tvOverheadInfo.setText("");
        }
        // Status = 0 未处理 其他 已处理
        if (item.Status == 0) {
            // Joined = 0 未加入 已加入
            if (item.Joined == 0) {
                // Only this case gets the blue selector and the agree label, and it is the one
                // case in which the click listener below reports a tap.
                holder.tvAddStatus.setBackgroundResource(R.drawable.selector_account_login_blue_btn_bg);
                holder.tvAddStatus.setText(context.getString(R.string.agree));
            } else {
                holder.tvAddStatus.setBackgroundResource(R.drawable.shape_rect_gray_dark_and_corners);
                holder.tvAddStatus.setText(context.getString(R.string.joined));
            }
        } else {
            // Any nonzero Status shows the agreed label, whatever Joined holds.
            holder.tvAddStatus.setBackgroundResource(R.drawable.shape_rect_gray_dark_and_corners);
            holder.tvAddStatus.setText(context.getString(R.string.agreed));
        }


        // A new listener is attached on every bind so it captures this row's item and position.
        // Its Status/Joined check mirrors the label logic, so taps on grey buttons do nothing.
        holder.tvAddStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.Status == 0 &&
                        item.Joined == 0){
                    if (onClickAddListener != null) onClickAddListener.onClickAdd(position);
                }

            }
        });
        return convertView;
    }

    /**
     * The field is read at click time, so the listener may be set before or after rows are shown;
     * while it is null, taps are ignored.
     */
    public void setOnClickAddListener(OnClickAddListener onClickAddListener) {
        this.onClickAddListener = onClickAddListener;
    }

    public interface OnClickAddListener {
        void onClickAdd(int position);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder {
        // 头像
        @Bind(R.id.item_new_colleague_iv_header_pic)
        ImageView ivHeaderPic;
        // 申请人
        @Bind(R.id.item_new_colleague_tv_proposer)
        TextView tvProposer;
        // 附加信息
        @Bind(R.id.item_new_colleague_tv_overhead_info)
        TextView tvOverheadInfo;
        // 添加状态 同意/已同意
        @Bind(R.id.item_new_colleague_tv_add_status)
        TextView tvAddStatus;
        // 分割线（1）（内容处于中间时线的长度不同）
        @Bind(R.id.item_new_colleague_margin_line)
        View lineMargin;
        // 分割线（2）（内容处于底部时线的长度不同）
        @Bind(R.id.item_new_colleague_fill_line)
        View lineFill;

        /**
         * Fills the annotated fields from the row view; getView uses them only after this call.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
