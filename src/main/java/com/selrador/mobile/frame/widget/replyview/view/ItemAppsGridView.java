/*
 * Shows a grid of app items inflated from a layout and passes item clicks on to a listener the
 * host sets. The view owns the list it gives the adapter, and setDataList refills that list. An
 * internal relay forwards clicks only while a host listener is set.
 */
package com.selrador.mobile.frame.widget.replyview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.replyview.listener.PlusGridViewItemListener;

import java.util.ArrayList;

public class ItemAppsGridView extends RelativeLayout {
    protected View view;

    ArrayList<ItemGridAppBean>  mAppBeanList;
    ItemGridAppsAdapter adapter;
    PlusGridViewItemListener  GridViewItemListener;

    public ItemAppsGridView(Context context) {
        this(context, null);
    }
    public ItemAppsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater   mInflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.reply_plus_gridview, this);
        init();
    }
    protected void init(){
        GridView gv_apps=(GridView) view.findViewById(R.id.gv_apps);
        mAppBeanList=new ArrayList<ItemGridAppBean>();
        adapter=new ItemGridAppsAdapter(getContext(),mAppBeanList);
        gv_apps.setAdapter(adapter);
        // mSimpleGridViewItemListener is already set here, because field initializers run before
        // the constructor body calls init. The adapter keeps this relay, so the host listener can
        // change later without touching the adapter.
        adapter.setdiyOnItemClickListener(mSimpleGridViewItemListener);
    }

    /**
     * Copies the given items into the owned list, so later changes to the caller's list are not
     * seen here; a null argument makes addAll throw.
     */
    public void setDataList(ArrayList<ItemGridAppBean> mAppBeanLists){
        mAppBeanList.clear();
        mAppBeanList.addAll(mAppBeanLists);
        adapter.setDataList(mAppBeanList);
    }
    public void setSimpleGridViewItemListener(PlusGridViewItemListener ls){
        this.GridViewItemListener=ls;
    }
    PlusGridViewItemListener mSimpleGridViewItemListener=new PlusGridViewItemListener(){
        @Override
        public void onItemOnClick(ArrayList<ItemGridAppBean> appsList, int postion) {
            if(GridViewItemListener!=null){
                GridViewItemListener.onItemOnClick(appsList,postion);
            }
        }
    };
}
