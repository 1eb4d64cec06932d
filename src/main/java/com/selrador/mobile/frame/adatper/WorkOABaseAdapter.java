/*
 * Adapts a list of BaseOABean items to list rows, each holding one OABaseView. Callers set the
 * click listener, the modify-remind listener and the company ID on the adapter. getView inflates
 * or recycles a row and hands the item, the company ID and the row position to the OABaseView. It
 * also tags the row with its current position.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.base.OABaseView;
import com.selrador.mobile.frame.widget.OATogetherView;
import com.selrador.mobile.module.entity.BaseOABean;

import java.util.List;

public class WorkOABaseAdapter extends ArrayAdapter<BaseOABean> {

    private Context context;
    private View.OnClickListener onClickListener;
    private int companyID;
    private OATogetherView.OAModifyRemindListener modifyRemindListener;

    public WorkOABaseAdapter(Context context, List<BaseOABean> data) {
        super(context, android.R.layout.simple_list_item_1, data);
        this.context = context;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public void setOAModifyRemindListener(OATogetherView.OAModifyRemindListener modifyRemindListener) {
        this.modifyRemindListener = modifyRemindListener;
    }

    /**
     * Listeners are attached only when a row is first inflated. They must be set before the list
     * creates its rows, because recycled rows keep the listeners they were created with.
     */
    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder holder = null;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_work_oa_base, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
            holder.oaBaseView.setListener(onClickListener);
            holder.oaBaseView.setOAModifyRemindListener(modifyRemindListener);
            view.setOnClickListener(onClickListener);
        }
        holder.oaBaseView.setmStyle(1);
        holder.oaBaseView.setBaseOABean(companyID, getItem(position), position);


        // The id and the position tag are rewritten on every bind, because a recycled row may now
        // show a different position.
        view.setId(R.id.convertView);
        view.setTag(R.id.position, position);

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.item_work_oa_base_view)
        OABaseView oaBaseView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
