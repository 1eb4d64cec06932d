package com.selrador.mobile.base;

import java.util.List;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrador.mobile.vus.Vu;

/**
 * List adapter whose rows are Vus: a new row makes a Vu of getVuClass(), a reused row takes its
 * Vu back from the tag; onBindListItemVu fills vu for the position.
 */
public abstract class BasePresenterAdapter<V extends Vu> extends BaseAdapter {

    protected V vu;

    protected abstract Class<V> getVuClass();

    protected abstract void onBindListItemVu(int position);

    /**
     * Hands the adapter its rows; adapters that show a list override it.
     */
    public void setList(List list) {
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            try {
                vu = getVuClass().newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            vu.init(LayoutInflater.from(parent.getContext()), parent);
            convertView = vu.getView();
            convertView.setTag(vu);
        } else {
            vu = (V) convertView.getTag();
        }
        onBindListItemVu(position);
        return convertView;
    }
}
