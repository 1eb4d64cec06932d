/*
 * Shows the seven weekdays as a grid of toggleable circles and keeps at least one of them
 * selected. The WeekBean list supplies each cell's label and checked flag. The position list
 * records the chosen weekdays as numbers. Both lists are the Week object's own, so each click
 * changes the Week directly. After every click the whole Week is passed to the registered
 * listener, and the adapter redraws from the beans.
 */
package com.selrador.mobile.frame.widget.dialog.repeat.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.repeatbean.RepeatBean;
import com.selrador.mobile.module.entity.repeatbean.WeekBean;

import java.util.List;

public class WeekView extends LinearLayout {
    private Context context;
    private GridView gridView;
    private List<WeekBean>weekBeanList;
    /**
     * The same list object as week.weekPositionList. Entries are weekday numbers from
     * getWeekPosition, with no duplicates added by this view.
     */
    private List<Integer>weekPositionList;
    private GridViewAdapter gridViewAdapter;
    private RepeatBean.Week week;

    public WeekView(Context context, RepeatBean.Week week) {
        super(context);
        this.context=context;
        this.week=week;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_week, this);
        gridView= (GridView) view.findViewById(R.id.view_week_grid_view);
        // The week must be non-null and its bean list must hold at least 7 entries, because the
        // adapter and isOtherChecked both index positions 0 to 6.
        weekBeanList=week.weekBeanList;
        weekPositionList=week.weekPositionList;
        gridViewAdapter=new GridViewAdapter();
        gridView.setAdapter(gridViewAdapter);
        setClickListener();
    }

    private void setClickListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WeekBean weekBean=weekBeanList.get(position);
                if (weekBean.isChecked){
                    // A checked day is only cleared when another day is still checked. Clicking
                    // the only selected day leaves it selected.
                    if (isOtherChecked(position)){
                        weekBean.isChecked=false;
                    }
                }else {
                    weekBean.isChecked=true;
                }
                gridViewAdapter.notifyDataSetChanged();
                // A label not listed in getWeekPosition maps to 0, the same number as Sunday.
                Integer weekPosition=getWeekPosition(weekBean.tipText);//1-6表示周一到周六，0表示周日
                if (weekBean.isChecked){
                    if (!weekPositionList.contains(weekPosition)){
                        weekPositionList.add(weekPosition);
                    }
                }else {
                    if (weekPositionList.contains(weekPosition)){
                        // weekPosition is an Integer, so remove(Object) is called and the weekday
                        // value itself is removed. An int here would call remove(int) and drop the
                        // element at that index instead.
                        weekPositionList.remove(weekPosition);
                    }
                }

                // The listener is called after every click, including one on the sole selected day
                // that changed nothing.
                if (listener!=null){
                    listener.checkWeek(week);
                }
            }
        });
    }

    /**----------------------
     * -------内部Ada---------
     * -----------------------*/
    private class ViewHolder{
        LinearLayout llBg;
        TextView tvTipText;
    }

    private class GridViewAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The grid is fixed at seven cells whatever the list's size.
            return 7;
        }

        @Override
        public WeekBean getItem(int position) {
            return weekBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New cells are inflated once and their child views cached in a ViewHolder tag.
            // Recycled cells reuse the cache and are fully restyled below, so no stale state
            // remains.
            if (convertView==null){
                holder=new ViewHolder();
                convertView= LayoutInflater.from(context).inflate(R.layout.item_view_week,null);
                holder.tvTipText=(TextView) convertView.findViewById(R.id.item_view_week_tv_tip);
                holder.llBg=(LinearLayout) convertView.findViewById(R.id.item_view_week_ll_bg);
                convertView.setTag(holder);
            }else {
                holder= (ViewHolder) convertView.getTag();
            }

            WeekBean weekBean=getItem(position);
            holder.tvTipText.setText(weekBean.tipText);
            // Checked beans get the blue circle and white text, and unchecked ones the gray circle
            // and gray text. notifyDataSetChanged reruns this after each click.
            if (weekBean.isChecked){
                holder.llBg.setBackgroundResource(R.drawable.shape_circle_blue);
                holder.tvTipText.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                holder.llBg.setBackgroundResource(R.drawable.shape_circle_gray);
                holder.tvTipText.setTextColor(Color.parseColor("#666666"));
            }

            return convertView;
        }
    }

    private int getWeekPosition(String weekText){
        // Starts at 0, so an unmatched label falls through the switch and returns 0.
        int weekPosition=0;
        switch (weekText){
            case "周一":
                weekPosition=1;
                break;
            case "周二":
                weekPosition=2;
                break;
            case "周三":
                weekPosition=3;
                break;
            case "周四":
                weekPosition=4;
                break;
            case "周五":
                weekPosition=5;
                break;
            case "周六":
                weekPosition=6;
                break;
            case "周日":
                weekPosition=0;
                break;
        }
        return weekPosition;
    }
    //判断其他周是否有被选中，如果有其他周被选中则返回true，可以继续，如果其他周都没被选中返回false，说明当前周不能取消
    private boolean isOtherChecked(int currentPosition){
        boolean flag=false;
        for (int i=0;i<7;i++){
            if (i!=currentPosition){
                WeekBean weekBean=weekBeanList.get(i);
                if (weekBean.isChecked){
                    flag=true;
                    break;
                }
            }
        }
        return flag;
    }
    /**------------------------
     *---------视图变化接口--------
     *---------------------------*/
    public interface OnCheckListener{
        void checkWeek(RepeatBean.Week week);
    }
    /**
     * This listener may be null. Clicks still update the beans and position list when no listener
     * is set.
     */
    private  OnCheckListener listener;
    public void setOnCheckListener(OnCheckListener listener){
        this.listener=listener;
    }
}
