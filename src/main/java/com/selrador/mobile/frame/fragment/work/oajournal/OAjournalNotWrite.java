/*
 * Lists the users passed in through the fragment bundle, one row each with name, role and
 * department, and avatar. initUI takes the list from the bundle key bundle_user_sign and attaches
 * MyAdapter only when the list has entries, so a missing or empty list leaves the ListView without
 * an adapter. initTitle puts the given title into the title view.
 */
package com.selrador.mobile.frame.fragment.work.oajournal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.table.UserT;

import java.util.ArrayList;
import java.util.List;

public class OAjournalNotWrite extends BaseFragment {

    @Bind(R.id.frag_work_oa_journal_not_write_title)
    protected CommonTitleView titleView;

    @Bind(R.id.frag_work_oa_journal_not_write_list)
    protected ListView listView;

    List<UserT> localData;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_work_oa_journal_not_write;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // The stored value must be an ArrayList of UserT, or this cast throws ClassCastException;
        // a missing key gives null.
        localData = (ArrayList<UserT>) getBundle().getSerializable("bundle_user_sign");
        if (localData != null && localData.size() > 0) {
            MyAdapter adapter = new MyAdapter();
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        titleView.setTitleStr(title);

    }

    @Override
    protected void reset(){
        super.reset();
    }

    public class ViewHolder {
        CommonItemView item;
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return (localData != null && localData.size() > 0) ? localData.size() : 0;
        }

        @Override
        public UserT getItem(int position) {
            return (localData != null && localData.size() > 0) ? localData.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated once and set up for the two-text layout; recycled rows reuse
            // the holder stored in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(SpdApplication.mContext, R.layout.fragment_contact_mygroup_item, null);
                holder.item = (CommonItemView) convertView;
                holder.item.initView(2);
                holder.item.setLeftSecondTextVisible(true);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The line type is set on every call because a recycled row may have been the last row
            // before.
            if (position == localData.size() - 1) {
                holder.item.setBottomLineType(1);
            } else {
                //设置下分割线的样式
                holder.item.setBottomLineType(2);
            }

            UserT user = getItem(position);
            holder.item.setLeftTextString(user.UserName);
            // A missing role or department becomes an empty string, so a role "Manager" with no
            // department shows "Manager " with a trailing space.
            holder.item.setLeftSecondTextString((!TextUtils.isEmpty(user.RoleName) ? user.RoleName : "") + " " + (!TextUtils.isEmpty(user.DeptName) ? user.DeptName : ""));
            holder.item.setCircularIconUrl(user.IconUrl, R.mipmap.user_default_icon);

            return convertView;
        }
    }
}
