/*
 * Shows one row per quote (BaseOABean) for a query document and lets the user accept a pending
 * quote. getView recycles rows through ViewHolder and fills them from the bean. It enables the
 * accept button only when the quote is pending and acceptable, and stores the row position in the
 * button's tag. A click reads that position back and asks for confirmation. It then sends the
 * accept request through NetIcqueryControl with the quote's DocEntry plus the values from
 * setDocEntry. On success the bean is marked accepted in place and the list is redrawn, so
 * setDocEntry must be called before any accept is confirmed.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.internet.icquery.GetQuotePriceDeal;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.EditTextUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ICQueryItemAdapter extends ArrayAdapter<BaseOABean> implements View.OnClickListener {
    private Context context;
    /**
     * This is the list given to the ArrayAdapter super constructor. showDialog reads it directly
     * by position, so it must stay the list the adapter shows.
     */
    private List<BaseOABean> beans;

    /**
     * Company and document entry of the enclosing query, sent with every accept request. Both stay
     * 0 until setDocEntry is called.
     */
    private int companyID;
    private long docEntry;

    private boolean isAdmin;

    public ICQueryItemAdapter(Context context, List<BaseOABean> beans) {
        super(context, 0, beans);
        this.context = context;
        this.beans = beans;
    }

    public void setDocEntry(int companyID,long docEntry) {
        this.companyID = companyID;
        this.docEntry = docEntry;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 加载布局
        if (convertView != null) {
            // A recycled row carries its holder in its tag, so the views are not looked up again.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ic_query, parent, false);
            holder = new ViewHolder(convertView);
            // The adapter itself is the listener, attached once per inflated row. The row position
            // travels in the button's tag rather than in the listener.
            holder.txtOK.setOnClickListener(this);
            convertView.setTag(holder);
        }
        // 设置内容
        BaseOABean bean = getItem(position);
        if (bean != null) {

            WorkOAAvatarHelp.getHelp().showAvatar(context, holder.imgHead, bean.CompanyID, bean.UserSign);
            holder.txtName.setText(bean.UserName);
            holder.txtCompanyName.setText(bean.CompanyName);
            holder.txtOK.setText(bean.ViewStatusName);
            // Only a pending quote (Status 0) that the viewer may accept (ViewIsAllowAccept 1)
            // gets an enabled blue button and a position tag. For example, a bean with Status 1
            // after acceptance falls into the gray, disabled branch.
            if (bean.Status == 0 && bean.ViewIsAllowAccept == 1) {  // 待处理
                holder.txtOK.setTag(R.id.position, position);
                holder.txtOK.setEnabled(true);
                holder.txtOK.setBackgroundResource(R.drawable.selector_rect_white_and_stroke_blue);
                holder.txtOK.setTextColor(Color.parseColor("#41a0ff"));

            } else {
                // A recycled button may still hold an earlier position tag. Disabling it keeps
                // that tag from ever being clicked.
                holder.txtOK.setEnabled(false);
                holder.txtOK.setBackgroundResource(R.drawable.shape_rect_stroke_gray_and_corners);
                holder.txtOK.setTextColor(Color.parseColor("#666666"));
            }
            // An empty or null remark hides the description line instead of showing blank space.
            // Setting VISIBLE in the other branch undoes a hide left over from a recycled row.
            if (TextUtils.isEmpty(bean.Remark)) {
                holder.txtDesc.setVisibility(View.GONE);
            } else {
                holder.txtDesc.setVisibility(View.VISIBLE);
                holder.txtDesc.setText(bean.Remark);
            }
            // Concatenating with an empty string turns ReplyQty into text before it is shown.
            holder.txtNumber.setText("" + bean.ReplyQty);
            holder.txtYear.setText(bean.Year);
            // Price and currency are joined with no separator; for example, 12.5 and USD show as
            // 12.5USD.
            holder.txtPrice.setText(bean.UnitPrice + bean.Currency);
            holder.txtRate.setText(EditTextUtils.getClearDot0(bean.TaxRate) + "%");
            holder.txtNeedYear.setText(bean.DeliveryDay);
            holder.txtNeedAddress.setText(bean.DeliveryAddr);
            holder.txtTips.setText(String.format("%s 来自%s", DateFormatUtils.getTimeSinceNow(bean.CreateDate), bean.DeviceName));
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Only the accept button is handled. A view without a position tag is ignored, so nothing
        // is sent for it.
        switch (view.getId()) {
            case R.id.item_ic_query_ok:
                Object object = view.getTag(R.id.position);
                if (object != null) {
                    final int position = (int) object;
                    showDialog(position);
                }
                break;
        }
    }

    /**
     * Nothing is sent until the user confirms. The loading dialog opened at that point is closed
     * in both the response callback and the failure callback.
     */
    private void showDialog(final int position) {
        DialogUtils.get().showTipsDialog(context, "您确定接受此报价吗？", new DialogUtils.TipsCallBack() {
            @Override
            public void positiveClick() {
                DialogUtils.get().showLoadDialog(context, "提交中", false);
                // The bean is looked up at confirmation time using the position stored at bind
                // time. It is held final so the callback updates that same object.
                final BaseOABean baseOABean = beans.get(position);
                NetIcqueryControl.GET_QUOTE_PRICEDEAL(companyID, baseOABean.DocEntry, docEntry, new Callback<GetQuotePriceDeal.Response>() {
                    @Override
                    public void onResponse(Call<GetQuotePriceDeal.Response> call, Response<GetQuotePriceDeal.Response> response) {
                        DialogUtils.get().closeLoadDialog();
                        // A non-success HTTP response only closes the loading dialog; no message
                        // is shown.
                        if (response.isSuccess()) {
                            GetQuotePriceDeal.Response result = response.body();
                            // Code 0 means the quote was accepted. The bean is changed in place
                            // and notifyDataSetChanged rebinds the rows, so this row's button
                            // moves to the disabled branch of getView.
                            if (result.Code == 0) {
                                baseOABean.Status = 1;
                                baseOABean.ViewStatusName = "已接受";
                                notifyDataSetChanged();
                            } else {
                                // Any other code shows the server's Msg text as a toast.
                                ToastUtils.showToast(context, result.Msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetQuotePriceDeal.Response> call, Throwable t) {
                        ToastUtils.showToast(context, "网络出错");
                        DialogUtils.get().closeLoadDialog();
                    }
                });
            }
        });
    }

    /**
     * ButterKnife fills all twelve view fields from the row in the constructor. It fails if any
     * bound id is missing from the layout.
     */
    static class ViewHolder {
        @Bind(R.id.item_ic_query_head)
        ImageView imgHead;
        @Bind(R.id.item_ic_query_name)
        TextView txtName;
        @Bind(R.id.item_ic_query_time)
        TextView txtCompanyName;
        @Bind(R.id.item_ic_query_ok)
        TextView txtOK;
        @Bind(R.id.item_ic_query_desc)
        TextView txtDesc;
        @Bind(R.id.item_ic_query_number)
        TextView txtNumber;
        @Bind(R.id.item_ic_query_year)
        TextView txtYear;
        @Bind(R.id.item_ic_query_price)
        TextView txtPrice;
        @Bind(R.id.item_ic_query_rate)
        TextView txtRate;
        @Bind(R.id.item_ic_query_need_year)
        TextView txtNeedYear;
        @Bind(R.id.item_ic_query_need_address)
        TextView txtNeedAddress;
        @Bind(R.id.item_ic_query_tips)
        TextView txtTips;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
