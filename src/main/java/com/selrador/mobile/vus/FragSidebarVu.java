/*
 * Holds the views of a list page with an A to Z index bar. init inflates the layout and wires list
 * item clicks, subtitle clicks and one click listener per letter, each forwarding to a callback
 * field. Those fields are read only at click time, so a callback may be set before or after init,
 * and a callback left null makes its clicks do nothing. The page supplies the list's adapter
 * through setFragmentAdapter, and setSidebarANDdialogGone can hide the index bar and its letter
 * display.
 */
package com.selrador.mobile.vus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.R;

/**
 * Views of the searchable list page: the sub title (a click on it goes to the bob callback), the
 * list (item clicks go to the item callback with the position) and the letter sidebar with its
 * letter dialog (a letter click goes to the sidebar callback).
 */
public class FragSidebarVu implements Vu {

    View view;
    TextView mTvSubName;
    ListView mListView;
    ViewGroup mSidebar;
    TextView mTvDialog;
    VuCallBack<Integer> mLvOnItemCallBack;
    VuCallBack<String> mSideBarCallBack;
    VuCallBack<View> mBobCallBack;

    @Override
    public void init(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.frag_sidebar, container, false);
        mTvSubName = (TextView) view.findViewById(R.id.tv_sidebar_subname);
        mListView = (ListView) view.findViewById(R.id.lv_sidebar);
        mSidebar = (ViewGroup) view.findViewById(R.id.ll_sidebar);
        mTvDialog = (TextView) view.findViewById(R.id.tv_sidebar_dialog);
        // Passes only the zero-based row position, not the row id.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (mLvOnItemCallBack != null) {
                    mLvOnItemCallBack.execute(position);
                }
            }
        });
        mTvSubName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBobCallBack != null) {
                    mBobCallBack.execute(v);
                }
            }
        });
        // Adds 26 letter views to the sidebar container each time init runs, 'A' through 'Z' in
        // order.
        for (char c = 'A'; c <= 'Z'; c++) {
            final TextView letter = new TextView(view.getContext());
            letter.setText(String.valueOf(c));
            letter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The letter display changes before the callback check, so it updates even
                    // when no callback is set.
                    mTvDialog.setText(letter.getText());
                    if (mSideBarCallBack != null) {
                        // The callback gets the letter as a one-character string, e.g. "C".
                        mSideBarCallBack.execute(letter.getText().toString());
                    }
                }
            });
            mSidebar.addView(letter);
        }
    }

    @Override
    public View getView() {
        return view;
    }

    public ListView getListView() {
        return mListView;
    }

    public void setFragmentAdapter(BaseAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public void setLvOnItemCallBack(VuCallBack<Integer> callBack) {
        this.mLvOnItemCallBack = callBack;
    }

    public void setSideBarCallBack(VuCallBack<String> callBack) {
        this.mSideBarCallBack = callBack;
    }

    public void setMyBobCallBack(VuCallBack<View> callBack) {
        this.mBobCallBack = callBack;
    }

    /**
     * Only the index bar and the letter display are hidden; the list and the subtitle stay
     * visible.
     */
    public void setSidebarANDdialogGone() {
        mSidebar.setVisibility(View.GONE);
        mTvDialog.setVisibility(View.GONE);
    }

    /**
     * resId is a string resource id, passed to TextView.setText(int).
     */
    public void setSubName(int resId) {
        mTvSubName.setText(resId);
    }
}
