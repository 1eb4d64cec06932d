/*
 * Base for list adapters over a List<T>, with optional context, type, company id, search key and
 * delete-listener fields that subclasses read while drawing rows. Each update method, addAndUpdate
 * and deleteItem change the list, call the updateResult hook and then notifyDataSetChanged. That
 * order lets a subclass rebuild derived data before the list view asks for rows again. getView
 * hands off to setItemView, and the section-index methods report no sections.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.selrador.mobile.frame.fragment.work.crm.adapter.ClickDeleteListener;

import java.util.List;

public abstract class CommonBaseAdapter<T> extends BaseAdapter implements SectionIndexer {
    // region 变量定义
    protected Context context;
    protected List<T> dataList;
    protected int type;
    protected int companyId;
    //作为查询字段的匹配
    protected String key;
    protected ClickDeleteListener deleteListener;
    // endregion

    // region 构造函数
    public CommonBaseAdapter(Context context) {
        this.context = context;
    }

    public CommonBaseAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public CommonBaseAdapter(Context context, int type, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
    }

    public CommonBaseAdapter(Context context, int companyId) {
        this.context = context;
        this.companyId = companyId;
    }

    public CommonBaseAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    public CommonBaseAdapter(List<T> dataList, String key) {
        this.dataList = dataList;
        this.key = key;
    }
    // endregion

    // region 添加数据
    public void update(List<T> dataList) {
        this.dataList = dataList;
        updateResult();
        notifyDataSetChanged();
    }

    /**
     * Appends into the list held now, so a mutable, non-null list must already be set; the passed
     * list's elements are added, and the passed list itself is not kept.
     */
    public void addAndUpdate(List<T> dataList){
        this.dataList.addAll(dataList);
        updateResult();
        notifyDataSetChanged();
    }

    public void update(List<T> dataList, String key) {
        this.dataList = null;
        this.dataList = dataList;
        this.key = key;
        updateResult();
        notifyDataSetChanged();
    }

    public void update(List<T> dataList, int type) {
        this.dataList = dataList;
        this.type = type;
        updateResult();
        notifyDataSetChanged();
    }
    // endregion

    public void deleteItem(int poisition) {
        // Removes by index from the held list. That is the same list object the caller passed to a
        // constructor or update.
        dataList.remove(poisition);
        updateResult();
        notifyDataSetChanged();
    }

    // region 基本方法
    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter built without data draws no rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        // Gives null when there is no list or when the position is at or past the end.
        return dataList == null || dataList.size() <= position ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setItemView(position, convertView, parent);
    }

    protected abstract View setItemView(int position, View convertView, ViewGroup parent);

    /**
     * Hook run before every notifyDataSetChanged from the update, add and delete methods; it does
     * nothing here.
     */
    protected void updateResult() {

    }
    //endregion

    // region 分组查询
    @Override
    public Object[] getSections() {
        // Reports no sections: null here and -1 from both position mappings.
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return -1;
    }
    // endregion

    public void setDeleteListener(ClickDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
