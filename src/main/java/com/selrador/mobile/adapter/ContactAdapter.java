/*
 * Feeds an expandable contact list in which each group is a string key and its children are the
 * contacts stored under that key in childMap. setDataList replaces both collections, expands every
 * group and redraws. Each child row tags its phone icon and its whole row with the group and child
 * positions, and routes both clicks to onClick, which looks the contact up again. A click on the
 * row opens the contact's detail screen; a click on the icon starts the call flow. That flow keeps
 * the chosen number in phoneNum, asks for the call permission when it is missing, and otherwise
 * places the call at once.
 */
package com.selrador.mobile.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.contact.CRMContactActivity;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullableStickyExpandableListView;

public class ContactAdapter extends BaseExpandableListAdapter implements View.OnClickListener{

    private List<String> groupList; //顶层人员列表
    private Map<String, List<MasterDataContactsItems>> childMap; //下级人员列表

    private PullableStickyExpandableListView listView;

    private Context context;
    /**
     * Holds the number chosen by the last call attempt; callPhone dials whatever is stored here.
     */
    private String phoneNum;
    /**
     * Request code sent with the call-permission request, so the hosting activity can tell that
     * result apart from others.
     */
    public static int Call_Phone_RequestCode = 100;

    public ContactAdapter(Context context, PullableStickyExpandableListView listView){
        this.context = context;
        this.listView = listView;
    }

    /**
     * 数据更新,全部展开
     */
    public void  setDataList(List<String> groupList, Map<String, List<MasterDataContactsItems>> childMap){
        this.groupList = groupList;
        this.childMap = childMap;
        // Expansion goes by index, so groupList order decides which group is index i; a null list
        // expands nothing.
        int group_count = groupList==null ? 0 : groupList.size();
        for(int i=0;i<group_count;i++){
            listView.expandGroup(i);//展开所有顶层节点
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupList==null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children are found by the group's key, so an empty key, or a key missing from the map,
        // gives a group with no children.
        if(groupList==null || childMap==null) return 0;
        String key = groupList.get(groupPosition);
        if(TextUtils.isEmpty(key)) return 0;
        List<MasterDataContactsItems> childList = childMap.get(key);
        return childList==null ? 0 : childList.size();
    }

    @Override
    public String getGroup(int groupPosition) {
        if(groupList==null || groupPosition>=groupList.size()) return null;
        return groupList.get(groupPosition);
    }

    @Override
    public MasterDataContactsItems getChild(int groupPosition, int childPosition) {
        // Returns null instead of throwing when the collections are unset, the group index is past
        // the end, the key is empty, the key has no list, or the stored item is null. getChildView
        // and onClick both skip a null result.
        if(childMap==null || groupList==null || groupPosition>=groupList.size()) return null;
        String key = groupList.get(groupPosition);
        if(TextUtils.isEmpty(key) || childMap.get(key)==null || childMap.get(key).get(childPosition)==null)
            return null;
        return childMap.get(key).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child index is used, so children of different groups share IDs; hasStableIds
        // reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.colleague_expandlist_group,null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(GroupHolder)convertView.getTag();
        }
        // Skips the text when groupList has no entry at this position; the recycled view then
        // keeps its old text.
        if(groupList!=null && groupList.size()>groupPosition)
            holder.groupName.setText(groupList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.view_item_contact,null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ChildHolder)convertView.getTag();
        }
        MasterDataContactsItems data = getChild(groupPosition,childPosition);
        if(data!=null){
            holder.name.setText(data.getName());
            holder.position.setText(data.getPosition());
            holder.compand_name.setText(data.getCardName());
            // Positions travel on the views as tags because one listener, this adapter, serves
            // every row, and recycled views change position.
            holder.img_phone.setTag(R.id.group_position,groupPosition);
            holder.img_phone.setTag(R.id.child_position,childPosition);
            holder.img_phone.setOnClickListener(this);
            holder.rl.setTag(R.id.group_position,groupPosition);
            holder.rl.setTag(R.id.child_position,childPosition);
            holder.rl.setOnClickListener(this);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Unboxing assumes getChildView set both tags on this view. The contact is fetched again
        // from the current data instead of being held by the view.
        int group_position = (Integer)v.getTag(R.id.group_position);
        int child_position = (Integer)v.getTag(R.id.child_position);
        MasterDataContactsItems data = getChild(group_position, child_position);
        if(data!=null){
            if(v.getId()==R.id.img_phone){
                callPhoneClick(data);
            }else if(v.getId() == R.id.rl){
                //打开联系人信息
                UtilTool.openCommonInformation(context,2,-1,data,null);
            }
        }
    }

    /**
     * 拨打电话
     */
    private void callPhoneClick(MasterDataContactsItems m){
        // Both numbers are offered; with two the user picks one.
        final List<String> items = new ArrayList<>();
        // Null numbers are left out. An empty string is not null, so it is still offered.
        if(m.getTel1()!=null){
            items.add(m.getTel1());
        }
        if(m.getTel2()!=null){
            items.add(m.getTel2());
        }
        if(!items.isEmpty()){
            if(items.size()>=2){
                MyDialog.showMenu(context, "请选择要拨打的电话号码", items, new MyDialog.MenuItemClickListener() {

                    @Override
                    public void confirm(int itemPosition) {
                        // Menu results of -1 and -2 are not item positions, so they end the flow
                        // without a call.
                        if (itemPosition == -1 || itemPosition == -2) {

                        } else {
                            ContactAdapter.this.phoneNum = items.get(itemPosition);
                            // 打电话
                            int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
                            if (permissionCheck != PackageManager.PERMISSION_GRANTED){
                                // The context is cast to CRMContactActivity, so this adapter must
                                // be built with that activity whenever a permission request can
                                // happen. After the request nothing is dialled here.
                                ActivityCompat.requestPermissions((CRMContactActivity)context, new String[]{Manifest.permission.CALL_PHONE}, Call_Phone_RequestCode);
                            }else {
                                callPhone();
                            }
                        }
                    }
                });

            }else{
                // With a single number it is used at once, without a menu.
                phoneNum = items.get(0);
                int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions((CRMContactActivity)context, new String[]{Manifest.permission.CALL_PHONE}, Call_Phone_RequestCode);
                }else {
                    callPhone();
                }
            }
        }else {
            UtilTool.toastShow(context, context.getResources().getString(R.string.nophone));
        }
    }

    private void callPhone(){
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        // The call starts only when UtilTool.isExterProgramResponse reports true for this intent;
        // otherwise nothing happens.
        if (UtilTool.isExterProgramResponse(intent, context))
        {
            context.startActivity(intent);
        }
    }

    static class GroupHolder{
        SpdTextView groupName;

        public GroupHolder(View view){
            groupName = (SpdTextView)view.findViewById(R.id.groupName);
        }
    }

    static class ChildHolder{
        SpdTextView name;
        SpdTextView position;//职位
        SpdTextView compand_name;//公司名称
        ImageView   img_phone;
        RelativeLayout rl;//全布局
        public ChildHolder(View view) {
            name = (SpdTextView)view.findViewById(R.id.name);
            position = (SpdTextView)view.findViewById(R.id.position);
            compand_name = (SpdTextView)view.findViewById(R.id.compand_name);
            img_phone = (ImageView)view.findViewById(R.id.img_phone);
            rl = (RelativeLayout)view.findViewById(R.id.rl);
        }
    }
}
