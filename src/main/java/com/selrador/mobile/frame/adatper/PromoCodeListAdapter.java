/*
 * Shows a searchable list of CompanyCoupon entries. setData swaps in a new list and search key and
 * refreshes the list. getView fills each recycled or newly inflated row with the coupon code, the
 * date it was added, its validity range and the owning agent, then highlights the key inside the
 * code. Missing text fields become empty text, except the agent, which falls back to the not_have
 * string.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.internet.company.CompanyCoupon;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
    优惠码列表
 */

public class PromoCodeListAdapter extends BaseAdapter {

    private Context context;
    private List<CompanyCoupon> promoCodeList = new ArrayList<>();
    // 搜索关键字
    private String key;

    public PromoCodeListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference, so later changes to it show after the next refresh;
     * every getView call that follows uses the new key.
     */
    public void setData(List<CompanyCoupon> promoCodeList, String key) {
        this.promoCodeList = promoCodeList;
        this.key = key;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return promoCodeList == null ? 0 : promoCodeList.size();
    }

    @Override
    public CompanyCoupon getItem(int position) {
        // Returns null for a null list, or for a position at or past the end, instead of throwing.
        return promoCodeList != null && promoCodeList.size() > position ? promoCodeList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_promo_code_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CompanyCoupon result = getItem(position);
        // 优惠码
        holder.tvPromoCode.setText(TextUtils.isEmpty(result.CouponCode) ? "" : result.CouponCode);
        // 添加日期
        holder.tvAddDate.setText(TextUtils.isEmpty(result.OptDate) ? "" : DateFormatUtils.translateUTCToDate(result.OptDate, "yyyy.MM.dd"));
        // 赠送代理
        holder.tvAgency.setText(TextUtils.isEmpty(result.OwnerUserName) ? context.getString(R.string.not_have) : result.OwnerUserName);
        // 有效日期
        if (!TextUtils.isEmpty(result.StartDate) && !TextUtils.isEmpty(result.ExpDate)) {
            holder.tvValid.setText(DateFormatUtils.translateUTCToDate(result.StartDate, "yyyy.MM.dd") + "-"
                    + DateFormatUtils.translateUTCToDate(result.ExpDate, "yyyy.MM.dd"));
        } else {
            holder.tvValid.setText("");
        }
        // 字段高亮
        SearchViewUtils.changeNameStrColor(holder.tvPromoCode, result.CouponCode, key);
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.item_promo_code_tv_promo_code)
        public TextView tvPromoCode;
        @Bind(R.id.item_promo_code_tv_add_date)
        public TextView tvAddDate;
        @Bind(R.id.item_promo_code_tv_valid)
        public TextView tvValid;
        @Bind(R.id.item_promo_code_tv_agency)
        public TextView tvAgency;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
