/*
 * Holds the single list view of one sliding tab: init inflates it and turns item clicks into calls
 * to the callback with the row position, and the page supplies rows through setFragmentAdapter.
 */
package com.selrador.mobile.vus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.selrador.mobile.R;

/**
 * Views of one sliding tab: a list whose item clicks go to the callback with the position.
 */
public class FragSlidingTabVu implements Vu {

    View view;
    ListView mListView;
    VuCallBack<Integer> mVuCallBack;

    @Override
    public void init(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.frag_slidingtab, container, false);
        mListView = (ListView) view.findViewById(R.id.lv_slidingtab);
        // The callback is read at click time, so setVuCallBack may come before or after init;
        // clicks are ignored while it is null.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (mVuCallBack != null) {
                    mVuCallBack.execute(position);
                }
            }
        });
    }

    @Override
    public View getView() {
        return view;
    }

    public void setFragmentAdapter(BaseAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public void setVuCallBack(VuCallBack<Integer> vuCallBack) {
        this.mVuCallBack = vuCallBack;
    }
}
