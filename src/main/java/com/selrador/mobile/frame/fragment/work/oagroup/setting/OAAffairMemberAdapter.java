/*
 * Feeds the member grid from the fragment's member list. When the signed-in user created the
 * group, two action cells are added after the members: an add tile at index datas.size() and a
 * delete tile at datas.size()+1. getItem returns null for these cells, and getView uses that null
 * to draw a tile instead of a member. A single onClick dispatches on view id. A tap on a tile icon
 * either asks the listener to add members or toggles delete mode. A tap on a member's delete badge
 * reports that member's index through clickDelete.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.setting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.selrador.mobile.module.internet.oa.WorkGrpDetail;
import com.selrador.mobile.utiltools.programutils.GlideUtils;

import java.util.List;

public class OAAffairMemberAdapter extends ArrayAdapter<WorkGrpDetail.UsersBean> implements View.OnClickListener {

    /**
     * Being static, the flag is shared by every adapter instance; the constructor resets it, so a
     * new adapter starts with delete mode off.
     */
    private static boolean isDelete;
    private boolean isCreate ;
    private AffairMemberListener listener;
    private Context context;

    private List<WorkGrpDetail.UsersBean> datas;

    public OAAffairMemberAdapter(Context context, List<WorkGrpDetail.UsersBean> objects) {
        super(context, 0, objects);
        this.context = context;
        this.datas = objects;
        isDelete = false;
    }

    public void setCreateUserID(boolean isCreate) {
        this.isCreate = isCreate;
    }

    @Override
    public int getCount() {
        // Example: with 3 members and isCreate true, the count is 5, and positions 3 and 4 are the
        // add and delete tiles.
        int itemCount = super.getCount();
        if(isCreate)
            return itemCount + 2;
        else
            return itemCount;
    }

    @Nullable
    @Override
    public WorkGrpDetail.UsersBean getItem(int position) {
        // Positions past the member list are the action tiles and get null instead of an
        // out-of-range lookup.
        if(position < datas.size()){
            return super.getItem(position);
        }
        return null;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row reuses the holder stored in its tag; a new row is inflated and tagged
        // once.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_im_tribe_detail_adapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final WorkGrpDetail.UsersBean usersBean = getItem(position);
        if (usersBean != null){
            holder.name.setText(usersBean.UserName);
            WorkOAAvatarHelp.getHelp().showAvatar(context,holder.img,usersBean.UserSign);
            holder.imgDel.setVisibility(isDelete ? View.VISIBLE : View.GONE);
            // The position is stored on the badge so onClick can report which member to delete.
            holder.imgDel.setTag(R.id.position,position);

            holder.imgDel.setOnClickListener(this);
        }else {
            holder.imgDel.setVisibility(View.GONE);
            // an action tile shows its word under its icon, not a name left from a recycled member cell
            holder.name.setText("");

            int imgRes = R.mipmap.im_default_avatar;
            // Example: with 3 members, position 3 gives case 0 (add) and position 4 gives case 1
            // (delete). Any other offset keeps the default avatar.
            switch (position - datas.size()){
                case 0:
                    imgRes = R.mipmap.im_invite;
                    holder.name.setText("添加");
                    break;
                case 1:
                    imgRes = R.mipmap.im_delete_user;
                    holder.name.setText("删除");
                    break;
            }

            // The tile's position is stored so onClick can tell the add tile from the delete tile.
            holder.img.setTag(R.id.position,position);
            holder.img.setOnClickListener(this);

            GlideUtils.getInstance().loadIcon(context, imgRes, imgRes,holder.img);
        }


        return convertView;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag(R.id.position);
        switch (v.getId()){
            case R.id.iv_icon:
                // Only the add tile's position equals datas.size(); any other icon tap reaching
                // here flips delete mode and redraws, which shows or hides every badge.
                if (position == datas.size()) {
                    //添加用户
                    if(listener != null){
                        listener.clickAdd();
                    }
                }else {
                    // 切换删除模式
                    isDelete = !isDelete;
                    notifyDataSetChanged();
                }
                break;
            case R.id.delete_user:
                if(listener != null){
                    // The position is the member's index in datas, which the fragment uses to pick
                    // the member to delete.
                    listener.clickDelete(position);
                }

                break;
        }
    }

    static class ViewHolder{
        @Bind(R.id.iv_icon)
        ImageView img;
        @Bind(R.id.delete_user)
        ImageView imgDel;
        @Bind(R.id.tv_name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public void setAffairMemberListener(AffairMemberListener listener) {
        this.listener = listener;
    }

    public interface AffairMemberListener{
        void clickAdd();
        void clickDelete(int position);
    }
}
