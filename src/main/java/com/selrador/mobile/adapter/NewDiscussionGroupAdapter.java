/*
 * Shows the members of a discussion group as avatar-and-name cells, plus two control cells. The
 * first, named ADD with UserSign -1, shows the invite icon; the second, named DELETE with UserSign
 * -2, toggles delete mode. Views are built once per position and kept in cacheView, and
 * notifyDataSetChanged empties that cache so the next layout rebuilds every cell with the current
 * delete mode. In delete mode, each member except the current user shows a delete button that
 * sends a removal request with docEntry and removes the member from the list locally.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.custom.SelectSendScopeActivity03Data;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UserImage;

import java.util.ArrayList;
import java.util.HashMap;

public class NewDiscussionGroupAdapter extends SpdBaseAdapter {

    private Context ctx;
    private LayoutInflater inflater;
    private ArrayList<SelectSendScopeActivity03Data> list;
    /**
     * Built views by position. convertView is ignored, so a position's view is reused until the
     * cache is cleared.
     */
    private HashMap<Integer, View> cacheView;
    /**
     * Delete mode, toggled by tapping the DELETE cell and read by isDeleteing.
     */
    private boolean isShowDelete;
    /**
     * Sent as an argument of each removal request, so it must be set before delete mode is used.
     */
    private int docEntry;

    public int getDocEntry() {
        return docEntry;
    }
    public void setDocEntry(int docEntry) {
        this.docEntry = docEntry;
    }
    public void setCreateFromMe(boolean isCreateFromMe) {
        this.isCreateFromMe = isCreateFromMe;
    }

    private boolean isCreateFromMe;

    public NewDiscussionGroupAdapter(Context context,
                                     ArrayList<SelectSendScopeActivity03Data> list2) {
        super();
        ctx = context;
        inflater = LayoutInflater.from(context);
        // The caller's list is kept, not copied, so removals made by the delete button also change
        // it.
        list = list2;
        cacheView = new HashMap<Integer, View>();
    }

    public void setList(ArrayList<SelectSendScopeActivity03Data> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            return true;
        }
    });

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = cacheView.get(position);
        if (view == null) {
            ViewHolder holder = null;
            if (view == null) {
                view = inflater.inflate(R.layout.new_discussion_group_adapter,
                        null);
                holder = new ViewHolder();
                holder.img = (ImageView) view.findViewById(R.id.iv_icon);
                holder.name = (TextView) view.findViewById(R.id.tv_name);
                holder.delete_user = (ImageView) view.findViewById(R.id.delete_user);
                view.setTag(holder);
            }
            // Delete-button visibility is decided in order: shown only in delete mode, then hidden
            // for the current user, then hidden for both control cells.
            holder.delete_user.setVisibility(View.GONE);
            if(isShowDelete) holder.delete_user.setVisibility(View.VISIBLE);
            final SelectSendScopeActivity03Data db = list.get(position);
            String name = db.getName();
            holder.delete_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the removal with request type 2, docEntry and the member's UserSign,
                    // then drops the member locally without waiting for a reply. The refresh
                    // clears the cache, so every position rebuilds against the shortened list.
                    HttpClient.HttpType(mHandler,2, ReqParam.discussionUserExit,String.valueOf(docEntry),String.valueOf(db.getUserSign()));
                    list.remove(db);
                    notifyDataSetChanged();
                }
            });
            if( db.getUserSign() == Company.getInstance().userSign){//有删除权限时 自己不能删除自己
                holder.delete_user.setVisibility(View.GONE);
            }
            // Control cells are recognised by both name and sentinel UserSign, so a real member
            // named ADD or DELETE still shows normally.
            if ("ADD".equals(name)
                    && -1 == db.getUserSign()) {
                holder.name.setText(null);
                holder.img.setImageDrawable(ctx.getResources().getDrawable(
                        R.drawable.invite));
                holder.delete_user.setVisibility(View.GONE);
            } else if ("DELETE".equals(name)
                    && -2 == db.getUserSign()) {
                holder.delete_user.setVisibility(View.GONE);
                holder.name.setText(null);
                holder.img.setImageDrawable(ctx.getResources().getDrawable(
                        R.drawable.delete_user));
                holder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggling and refreshing rebuilds all cells, showing or hiding every
                        // delete button at once.
                        isShowDelete = !isShowDelete;
                        notifyDataSetChanged();
                    }
                });
            } else {
                holder.name.setText(name);
                UserImage.getUserImage(holder.img, db.getUserSign());
            }
            cacheView.put(position, view);
        }

        return view;
    }

    private class ViewHolder {
        ImageView img ;
        ImageView delete_user ;
        TextView name;
    }

    @Override
    public void notifyDataSetChanged() {
        // Dropping the cached views is what makes delete-mode and list changes visible; without
        // it, getView would keep returning the old cells.
        cacheView.clear();
        super.notifyDataSetChanged();
    }

    public boolean isDeleteing(){
        return isShowDelete;
    }

}
