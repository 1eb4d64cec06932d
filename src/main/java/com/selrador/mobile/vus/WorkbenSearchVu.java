/*
 * Holds the views of the search page: init inflates the layout, finds the title, its arrow and the
 * container, and routes clicks on the title and the arrow to one callback. The page reads the
 * container's id to place its list fragment there, and it sets the title text.
 */
package com.selrador.mobile.vus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;

/**
 * Views of the search page: the title (a click on it or its arrow goes to the callback), the
 * search view and the container the list fragment goes in.
 */
public class WorkbenSearchVu implements Vu {

    View view;
    TextView mTvTitle;
    View mArrows;
    View mContainer;
    VuCallBack<View> mVuCallBack;

    @Override
    public void init(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_workbensearch, container, false);
        mTvTitle = (TextView) view.findViewById(R.id.tv_workbensearch_title);
        mArrows = view.findViewById(R.id.iv_workbensearch_arrows);
        mContainer = view.findViewById(R.id.fl_workbensearch_container);
        // One listener serves both views. The callback gets the clicked view, so the page can
        // compare it with getArrowsView to tell the two apart.
        View.OnClickListener titleClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVuCallBack != null) {
                    mVuCallBack.execute(v);
                }
            }
        };
        mTvTitle.setOnClickListener(titleClick);
        mArrows.setOnClickListener(titleClick);
    }

    @Override
    public View getView() {
        return view;
    }

    public void setVuCallBack(VuCallBack<View> vuCallBack) {
        this.mVuCallBack = vuCallBack;
    }

    public int getContainerId() {
        return mContainer.getId();
    }

    public View getArrowsView() {
        return mArrows;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }
}
