/*
 * Displays one inquiry record in a fixed layout. The constructors inflate the layout and bind the
 * views. loadData copies the bean's fields into those views and hides rows whose text is empty. It
 * also hides the company name and stock link when the record belongs to the signed-in user. The
 * stock link opens another screen and passes it the company id and record details in a bundle.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.programutils.StartUtils;

/**
 * Description: 自定义询价控件
 */

public class ICQueryView extends RelativeLayout {

    @Bind(R.id.view_ic_company_name)
    TextView txtCompanyName; //用户公司
    @Bind(R.id.view_ic_remark)
    TextView txtRemark; //备注
    @Bind(R.id.view_ic_model)
    TextView txtModel; //型号
    @Bind(R.id.view_ic_year)
    TextView txtYear;
    @Bind(R.id.view_ic_need_qty)
    TextView txtNeedQty; //数量
    @Bind(R.id.view_ic_brand)
    TextView txtBrand; //品牌
    @Bind(R.id.view_ic_package)
    TextView txtPackage; //封装
    @Bind(R.id.view_ic_exp_price)
    TextView txtExpPrice; //预期价格
    @Bind(R.id.view_ic_deliveryday)
    TextView txtRequire; //交期要求
    @Bind(R.id.view_ic_check_repertory)
    TextView txtRepertory; //查看库存
    @Bind(R.id.view_ic_is_rate)
    TextView txtIsRate; //是否含税
    @Bind(R.id.view_ic_userful_life)
    TextView txtUserfulLife; //询价有效天数
    @Bind(R.id.view_ic_state)
    TextView txtState; //状态
    @Bind(R.id.view_ic_state_layout)
    LinearLayout layoutState; //状态布局

    public ICQueryView(Context context) {
        this(context, null);
    }

    public ICQueryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ICQueryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * A null listener leaves the current one in place. loadData installs its own listener on the
     * same view, so whichever is set last is the one that runs.
     */
    public void setListener(OnClickListener onClickListener) {
        if (onClickListener != null)
            txtRepertory.setOnClickListener(onClickListener);
    }

    /**
     * Stores itemID on the stock view under the given key for a click handler to read back; as
     * View.setTag(int, Object) requires, key must be a resource id.
     */
    public void setRepertoryTag(int key, int itemID) {
        txtRepertory.setTag(key, itemID);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_ic_query, this);
        ButterKnife.bind(this);
    }

    public void loadData(final int companyID, final BaseOABean bean) {
        // A null bean leaves every view exactly as it was.
        if (bean != null) {
            if (TextUtils.isEmpty(bean.Remark)) {
                txtRemark.setVisibility(GONE);
            } else {
                txtRemark.setVisibility(VISIBLE);
                ReplyCommonUtils.spannableEmoticonFilter(txtRemark, bean.At, bean.Remark, true);
            }

            txtModel.setText(bean.Model);
            txtYear.setText(bean.NeedYear);
            // Appending an empty string turns the quantity into text before it reaches setText.
            txtNeedQty.setText(bean.NeedQty + "");

            txtBrand.setText(bean.Brand);
            txtBrand.setVisibility(TextUtils.isEmpty(bean.Brand) ? GONE : VISIBLE);
            txtPackage.setText(bean.NeedPackage);
            txtPackage.setVisibility(TextUtils.isEmpty(bean.NeedPackage) ? GONE : VISIBLE);
            // Price and currency are joined with no separator, so 12.5 and USD show as 12.5USD.
            txtExpPrice.setText(bean.ExpPrice + bean.Currency);
            txtRequire.setText(bean.DeliveryDay);
            // Only an IsIncludeTax of 1 reads as tax included; any other value shows as not
            // included.
            txtIsRate.setText(bean.IsIncludeTax == 1 ? "含税" : "不含税");
            // For example, a DurationDay of 7 shows as 7天有效.
            txtUserfulLife.setText(bean.DurationDay + "天有效");

            txtState.setText(bean.ViewStatusQPName);
            layoutState.setVisibility(TextUtils.isEmpty(bean.ViewStatusQPName) ? View.GONE : View.VISIBLE);
            // Comparing the bean's UserSign with the signed-in user's hides the company name here,
            // and the stock link below, for the user's own records.
            txtCompanyName.setVisibility(bean.UserSign == UserConfig.getInstance().getUserSign() ? View.GONE : View.VISIBLE);
            txtCompanyName.setText(bean.CompanyName);

            txtRepertory.setVisibility(bean.UserSign == UserConfig.getInstance().getUserSign() ? View.GONE : View.VISIBLE);
            // Each loadData call sets a new listener that captures that call's companyID and bean.
            // The bundle carries the company id, the model, the doc entry and view type 1, and
            // StartUtils.Go receives 168 as its target.
            txtRepertory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("bundle_company_id", companyID);
                    bundle.putString("bundle_content", bean.Model);
                    bundle.putLong("bundle_doc_entry", bean.DocEntry);
                    bundle.putInt("bundle_view_type", 1);
                    StartUtils.Go(getContext(), bundle, 168);
                }
            });
        }
    }
}
