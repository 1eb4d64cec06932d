/*
 * Lays out department rows vertically without a list view by asking a ContactSelectDeptAdapter for
 * one view per department and adding each as a child. update replaces all children on every call;
 * row taps report their position through OnItemClick, and checkbox changes arrive through the
 * adapter callback and are passed on to OnCheckedClick. The class is marked deprecated.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.ContactSelectDeptAdapter;
import com.selrador.mobile.module.table.DeptT;

import java.util.List;

@Deprecated
public class DeptLinearLayout extends LinearLayout {

    ContactSelectDeptAdapter adapter;
    OnItemClick onItemClick;
    OnCheckedClick onCheckedClick;

    public DeptLinearLayout(Context context) {
        this(context, null);
    }

    public DeptLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeptLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        setOrientation(LinearLayout.VERTICAL);

        adapter = new ContactSelectDeptAdapter(context);

        // Registered once; onCheckedClick is read when the callback fires, so a listener added
        // later still receives events.
        adapter.addDeptCheckedCalllBack(new ContactSelectDeptAdapter.DeptCheckedCalllBack() {

            @Override
            public void calllBack(DeptT deptBean) {
                if (onCheckedClick != null)
                    onCheckedClick.checkedClick(deptBean);
            }
        });
    }

    public void update(List<DeptT> deptList) {

        removeAllViews();

        adapter.update(deptList);
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView gets no convertView and no parent, so every row is a fresh view and none is
            // recycled.
            View view = adapter.getView(i, null, null);
            // The index is kept in the tag under R.id.position so the click handler can recover
            // which row was tapped.
            view.setTag(R.id.position, i);
            addView(view);
            view.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) v.getTag(R.id.position);
                            if (onItemClick != null)
                                onItemClick.itemClick(position, v);
                        }
                    });
        }
    }

    /**
     * Passed straight to the adapter, which builds the rows in update.
     */
    public void setHideCheckBox(boolean hideCheckBox){
        adapter.setHideCheckBox(hideCheckBox);
    }

    public void addOnItemClick(OnItemClick onClick) {
        this.onItemClick = onClick;
    }

    public void addOnCheckedClick(OnCheckedClick onCheckedClick) {
        this.onCheckedClick = onCheckedClick;
    }


    public interface OnItemClick {
        void itemClick(int position, View view);
    }

    public interface OnCheckedClick {
        void checkedClick(DeptT deptBean);
    }

}
