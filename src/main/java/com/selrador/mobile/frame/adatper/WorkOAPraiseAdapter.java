/*
 * Drives a RecyclerView of praise entries, with one avatar image per entry. WorkOAAvatarHelp loads
 * each row's image from two values: the company id held by the adapter and the entry's UserSign
 * value. The company id starts from the current user's company configuration and can be replaced
 * through setCompanyID.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.module.entity.OAPraiseBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;

import java.util.List;

public class WorkOAPraiseAdapter extends RecyclerView.Adapter<WorkOAPraiseAdapter.HolderView> {
    private Context context;
    private List<OAPraiseBean> dataList;

    /**
     * Used for every row. A new value set through setCompanyID affects only rows bound afterwards,
     * because nothing here requests a rebind.
     */
    private int companyID;


    public WorkOAPraiseAdapter(Context context, List<OAPraiseBean> dataList) {
        this.context = context;
        this.dataList = dataList;


        companyID = UserConfig.getInstance().getCompanyConfig().CompanyID;

    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_work_oa_praise, parent, false);
        return new HolderView(view);
    }

    @Override
    public void onBindViewHolder(HolderView holder, int position) {

        OAPraiseBean oaPraiseBean = dataList.get(position);
        // A null entry still gets an avatar call, with 0L in place of the UserSign value.
        WorkOAAvatarHelp.getHelp().showAvatar(context, holder.paiseIcon, companyID, oaPraiseBean == null ? 0L : oaPraiseBean.UserSign);

    }

    class HolderView extends RecyclerView.ViewHolder {

        @Bind(R.id.item_work_oa_praise_icon)
        ImageView paiseIcon;

        public HolderView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
