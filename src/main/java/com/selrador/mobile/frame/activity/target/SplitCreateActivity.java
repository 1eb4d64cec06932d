/*
 * Shows one creation form chosen by the intent extras. Index 0 loads the project fragment, 1 the
 * target fragment and 2 the task fragment, and each gets the view type and the whole extras
 * bundle. If there are no extras, or the index is missing or has another value, nothing is loaded
 * and the layout's container stays empty.
 */
package com.selrador.mobile.frame.activity.target;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.target.CreateProjectFragment;
import com.selrador.mobile.frame.fragment.target.CreateTargetFragment;
import com.selrador.mobile.frame.fragment.target.CreateTaskFragment;

public class SplitCreateActivity extends BaseActivity {
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_common;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int fragmentIndex = bundle.getInt("bundle_target_create_fragment_index", -1);
            // When the extra is missing, the view type defaults to 1, the double-column view.
            int viewType = bundle.getInt("bundle_target_create_view_tpye", 1);  //view的类型 1.双栏    0.单栏

            switch (fragmentIndex) {
                case 0:  //创建项目
                    replaceFrameLayout(CreateProjectFragment.getInstance(getActivity(), viewType, bundle));
                    break;
                case 1: //创建目标
                    replaceFrameLayout(CreateTargetFragment.getInstance(getActivity(), viewType, bundle));
                    break;
                case 2: //创建任务
                    replaceFrameLayout(CreateTaskFragment.getInstance(getActivity(), viewType, bundle));
                    break;
            }
        }

    }

    /**
     * 加载fragment到布局上
     *
     * @param fragment
     */
    private void replaceFrameLayout(Fragment fragment) {
        // A null fragment is skipped, so the container keeps its current contents.
        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.activity_common_fr_rootview, fragment);
            // Committing with allowed state loss avoids an exception when this runs after state
            // has been saved, but the change may be lost if the activity is later restored.
            ft.commitAllowingStateLoss();
        }
    }
}
