/*
 * Shows a list of CompanyFlag.MarkItem entries as MarkTextView tags laid out in a FlowLayout.
 * addTags stores the list by reference and rebuilds the whole view. Tapping a tag reports it to
 * the click listener. Tapping its delete control removes the entry from that same list, rebuilds,
 * then reports the removed index.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quadatra.widget.layoutview.FlowLayout;
import com.quadatra.widget.textview.MarkTextView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.fulllistview.NestFullViewHolder;
import com.selrador.mobile.module.internet.company.CompanyFlag;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TagsView extends LinearLayout {
    List<CompanyFlag.MarkItem> listData;
    OnItemTagClickListener clickListener;
    Context context;
    boolean deleteAble;
    private List<NestFullViewHolder> mVHCahces;
    OnItemTagDeleteListener listener;

    public interface OnItemTagClickListener
    {
        void onItemClick(View view, CompanyFlag.MarkItem mark,int index);
    }
    public interface OnItemTagDeleteListener
    {
        void onItemDelete(int index);
    }

    public TagsView(Context context) {
        this(context, null);
    }

    public TagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mVHCahces = new ArrayList<>();
    }

    /**
     * listData must be non-null here; later deletions edit the caller's list directly.
     */
    public void addTags(List<CompanyFlag.MarkItem> listData, boolean deleteAble) {
        this.deleteAble = deleteAble;
        this.listData = listData;
        updateUI2();
    }


    private void updateUI() {
        if(listData==null || listData.size()==0)
        {
            removeAllViews();
            return;
        }
        if(listData.size()<getChildCount())
        {
            removeViews(listData.size(),getChildCount()- listData.size());
        }
        for (int i = 0; i < listData.size(); i++) {
            NestFullViewHolder holder;
            if(mVHCahces.size()-1>=i)
            {
                holder=mVHCahces.get(i);
            }else{
                holder= new NestFullViewHolder(getContext(),createTagView(listData.get(i).TagName,i,deleteAble,listData.get(i).TagType==0?0:8));
                mVHCahces.add(holder);
            }
            holder.setText(R.id.lib_mark_text_view_layout_tv_name,listData.get(i).TagName);
            holder.setVisible(R.id.lib_mark_text_view_layout_img_mark,listData.get(i).TagType==0?true:false);
            if(holder.getConvertView().getParent()==null)
            {
                addView(holder.getConvertView(),getChildCount());
            }
        }
    }
    private void updateUI2()
    {
        // Each call builds a fresh FlowLayout with 17 dp spacing and padding and replaces every
        // current child with it, so tag indices always match list positions.
        FlowLayout flowLayout =  new FlowLayout(context);
        flowLayout.setSpace(ScreenUtils.dp2px(context,17), ScreenUtils.dp2px(context,17));
        flowLayout.setPadding(ScreenUtils.dp2px(context,17), ScreenUtils.dp2px(context,17), ScreenUtils.dp2px(context,17), ScreenUtils.dp2px(context,17));
        flowLayout.setBackgroundResource(R.color.common_style_white);
        for(int i=0;i<listData.size();i++)
            flowLayout.addView(createTagView(listData.get(i).TagName,i,deleteAble,listData.get(i).TagType==0?0:8));
        removeAllViews();
        addView(flowLayout);
    }

    private MarkTextView createTagView(String name,final int index,boolean deleteAble,int isCompany)
    {
        MarkTextView markTextView = new MarkTextView(context,name,deleteAble);
        // The delete control carries the index so clickDelete can find the entry to remove.
        markTextView.getDelete().setTag(index);
        markTextView.setMarkVisible(isCompany);
        markTextView.setMarkClickListener(new MarkTextView.OnMarkClickListener() {
            @Override
            public void clickItem(View view) {
                if(clickListener!=null)
                    clickListener.onItemClick(view,listData.get(index),index);
            }

            @Override
            public void clickDelete(View view) {
                int index= (int) view.getTag();
                // For tags A, B, C, deleting B removes index 1, rebuilds A and C as indices 0 and
                // 1, then reports 1 to the listener.
                listData.remove(index);
                updateUI2();
                if(listener!=null)
                    listener.onItemDelete(index);
            }
        });
        return markTextView;
    }

    public void setTagDeleteListener(OnItemTagDeleteListener listener)
    {
        this.listener=listener;
    }


    public void setTagClickListener(OnItemTagClickListener listener)
    {
        this.clickListener=listener;
    }
}
