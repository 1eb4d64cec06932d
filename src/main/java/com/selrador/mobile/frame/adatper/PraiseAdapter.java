/*
 * Fills rows for a list of OAPraiseBean users by inflating item_work_oa_praise_more and reusing
 * recycled rows through a ViewHolder in the row's tag. Each row shows an avatar loaded through
 * WorkOAAvatarHelp using the adapter's company id, plus the user's name. Below the name comes
 * either an unread label or a relative time with the device name. The company id starts as the
 * current user's company from UserConfig and can be replaced with setCompanyID.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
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
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.module.entity.OAPraiseBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.util.List;

/**
 * 工作--公告点赞用户列表
 */
public class PraiseAdapter extends ArrayAdapter<OAPraiseBean> {

    private Context context;
    private int companyID;


    public PraiseAdapter(Context context, List<OAPraiseBean> oaPraiseBeans) {
        super(context, 0, oaPraiseBeans);
        this.context = context;
        // Read once here; rows drawn later use this value until setCompanyID replaces it.
        companyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_work_oa_praise_more, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The last row shows separator line1 and hides line2, and every other row does the
        // reverse; with 3 items, position 2 gets line1. Both are set each time because rows are
        // recycled.
        if(position == getCount() -1){
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.GONE);
        }else {
            holder.line1.setVisibility(View.GONE);
            holder.line2.setVisibility(View.VISIBLE);
        }

        OAPraiseBean bean = getItem(position);
        if(bean != null){
            WorkOAAvatarHelp.getHelp().showAvatar(context, holder.imgHead, companyID, bean.UserSign);
            holder.txtName.setText(bean.UserName);
            // A CreateDate equal to this fixed timestamp together with an empty DeviceName shows
            // 未读. Otherwise the text is the time since CreateDate, then 来自 and the device name.
            if(TextUtils.equals(bean.CreateDate,"0001-01-01T00:00:00+08:00") && TextUtils.isEmpty(bean.DeviceName)){
                holder.txtDesc.setText("未读");
            }else {
                holder.txtDesc.setText(String.format("%s 来自%s", DateFormatUtils.getTimeSinceNow(bean.CreateDate),bean.DeviceName));
            }
        }

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.item_work_oa_praise_more_head)
        ImageView imgHead;

        @Bind(R.id.item_work_oa_praise_more_name)
        TextView txtName;

        @Bind(R.id.item_work_oa_praise_more_desc)
        TextView txtDesc;

        @Bind(R.id.item_work_oa_praise_more_v1)
        View line1;
        @Bind(R.id.item_work_oa_praise_more_v2)
        View line2;


        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);

        }
    }
}
