/*
 * Shows a list of selected companies passed in through the fragment bundle and lets the user
 * remove entries one at a time. onCreate reads the list, or starts an empty one. initUI hands that
 * same list to an adapter on a list view with refresh and load-more turned off. Each row's delete
 * text unchecks its company, posts a SelectCompanyEvent on the default EventBus, removes the
 * company from the shared list and sets the host activity's result to OK.
 */
package com.selrador.mobile.frame.fragment.work.oabroadcast;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.module.event.SelectCompanyEvent;
import com.selrador.mobile.module.internet.company.CompanyChild;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;

/**
 * 广播选择分支机构
 */

public class OACompanyShowFragment extends BaseFragment {


    /**
     * Bundle key under which the caller puts a Serializable list of CompanyChild.CompanyChildBean;
     * onCreate casts it back to that list type.
     */
    public static final String KEY_COMPANY_SHOW = "key_company_show";

    private List<CompanyChild.CompanyChildBean> companys;
    private CompanyAdapter adapter;

    @Bind(R.id.refresh_listview)
    PullableListView listView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing bundle or key leaves companys null, and the next check replaces it with an
        // empty list so the adapter still gets a list.
        Bundle bundle = getBundle();
        if(bundle != null){
            companys =  (List<CompanyChild.CompanyChildBean>) bundle.getSerializable(KEY_COMPANY_SHOW);
        }
        if (companys == null) {
            companys = new ArrayList<>();
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_oa_company_show;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        // The adapter gets the same list object held in companys, so rows removed inside the
        // adapter also leave this field.
        adapter = new CompanyAdapter(getActivity(), companys);
        listView.setAdapter(adapter);
        // The list only shows the passed selection, so both pull gestures are turned off.
        listView.setIsCanLoad(false);
        listView.setIsCanRefresh(false);
    }

    public class CompanyAdapter extends ArrayAdapter<CompanyChild.CompanyChildBean> {
        private Context context;
        private List<CompanyChild.CompanyChildBean> companys;


        public CompanyAdapter(Context context, List<CompanyChild.CompanyChildBean> companys) {
            // Resource id 0 is passed because getView inflates its own row layout and does not use
            // the ArrayAdapter default.
            super(context, 0, companys);
            this.context = context;
            this.companys = companys;
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows carry their ViewHolder in the tag set below, so id lookups run once
            // per inflated row.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_oa_company_show, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            final CompanyChild.CompanyChildBean item = getItem(position);
            WorkOAAvatarHelp.getHelp().showCompanyAvatar(context, holder.imgLogo, item.IconUrl, R.mipmap.contact_home_company_default_icon);
            holder.txtName.setText(item.ShortName);
            holder.txtDesc.setText(item.Name);
            // A new listener is set on each getView call so that it captures this call's position,
            // replacing the one from the row's earlier use.
            holder.txtDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound check ignores the click if the list has shrunk to this position or
                    // below. Example: with three companies, deleting index 2 unchecks and posts
                    // it, removes it leaving two, redraws the list and sets RESULT_OK on the host
                    // activity.
                    if(position<companys.size()){
                        CompanyChild.CompanyChildBean childBean = companys.get(position);
                        childBean.isCheck=false;
                        EventBus.getDefault().post(new SelectCompanyEvent(childBean));
                        companys.remove(position);
                        notifyDataSetChanged();
                        getActivity().setResult(Activity.RESULT_OK);
                    }
                }
            });

            return convertView;
        }


    }

    /**
     * Holds one row's views, filled by the generated ViewBinder when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolder {

        @Bind(R.id.item_company_show_logo)
        ImageView imgLogo;
        @Bind(R.id.item_company_show_name)
        TextView txtName;
        @Bind(R.id.item_company_show_desc)
        TextView txtDesc;
        @Bind(R.id.item_company_show_del)
        TextView txtDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
