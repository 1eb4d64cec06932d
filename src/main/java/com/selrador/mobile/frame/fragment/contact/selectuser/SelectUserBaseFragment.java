/*
 * Base for the user-picker fragments. initUI finds the shared bottom bar, which has a selection
 * summary and a confirm button, and hides it in single-select mode. Each onStart schedules the
 * subclass's loadData 100 ms later and then sets isInitData. Subclasses call initUI from their own
 * initUI, refresh the summary with refreshLeftTv, and rely on reset to cancel a load that has not
 * run yet.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.SelectUserControl;
import com.selrador.mobile.frame.fragment.BaseFragment;

/**
 * 选人界面Fragment基类,主要是抽象底部3个控件的引用,并统一控件值的更新方法
 *
 */
public class SelectUserBaseFragment extends BaseFragment {

    LinearLayout bottomLayout;
    TextView bottomLeftTv;
    TextView bottomSureTv;
    /**
     * False until the first delayed loadData has finished; subclasses read it.
     */
    boolean isInitData;

    @Override
    protected Fragment getFragment() {
        return null;
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        bottomLayout = (LinearLayout) view.findViewById(R.id.view_select_user_result_bottom_layout);
        bottomLeftTv = (TextView) view.findViewById(R.id.view_select_user_result_bottom_left_tv);
        bottomSureTv = (TextView) view.findViewById(R.id.view_select_user_result_bottom_tv);
        if (SelectUserControl.getInstance().isSingle()) {//如果是单选的状态隐去选人结果界面
            bottomLayout.setVisibility(View.GONE);
        }
        // Without dataControl, every picker activity is finished and the summary and confirm
        // button stay unwired.
        if (SelectUserControl.getInstance().dataControl == null) {
            SelectUserControl.getInstance().finishAllActivity();
        } else {
            bottomLeftTv.setText(SelectUserControl.getInstance().dataControl.getSelectDescription());
            bottomSureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm hands the current selection back through processBackData.
                    SelectUserControl.getInstance().processBackData();
                }
            });
        }
    }

    /**
     * 刷新左部选择描述
     */
    protected void refreshLeftTv() {
        // Assumes dataControl is non-null.
        bottomLeftTv.setText(SelectUserControl.getInstance().dataControl.getSelectDescription());
    }

    private Handler mHandler;
    private Runnable delayRunnable;

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart replaces the handler and runnable. A no-argument Handler posts to the
        // calling thread's looper.
        mHandler = new Handler();
        delayRunnable = new Runnable() {
            @Override
            public void run() {
                loadData();
                isInitData = true;
            }
        };
        mHandler.postDelayed(delayRunnable, 100);
    }

    protected void loadData() {

    }

    @Override
    protected void reset() {
        super.reset();
        // Removes only the runnable from the latest onStart, so a load that has not run yet never
        // runs after reset.
        if (mHandler!=null&&delayRunnable!=null)
            mHandler.removeCallbacks(delayRunnable);
     }
}
