/*
 * Hosts a TargetGroupTypeListView in mode 2 for the project id taken from the intent extras, added
 * at runtime to the rootView layout. Each time the screen resumes, a message is posted with a 500
 * ms delay, and the handler then asks the list to reload with getShowData(1).
 */
package com.selrador.mobile.activity.target;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.widget.spdwidget.TargetGroupTypeListView;

public class TargetGroupActivity extends BaseActivity
{

    private Bundle mBundle;

    private Context mContext;

    /**
     * This stays 0 when the intent carries no extras.
     */
    private int projectId;

    private TargetGroupTypeListView listView;

    Handler handler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    if (listView != null)
                        listView.getShowData(1);
                    break;
            }
            // Returning false lets Handler.handleMessage run after this callback as well.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_set);
        mContext = this;
        // The bundle must be read before initView, because the list view is built with projectId.
        getBundleData();
        initTitle();
        initView();

    }

    private void initTitle()
    {
        SpdTextView tv_title = (SpdTextView) findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.slide_setting));
        tv_title.setVisibility(View.VISIBLE);
    }

    private void getBundleData()
    {
        mBundle = getIntent().getExtras();
        if (mBundle != null)
        {
            projectId = mBundle.getInt("project_id");
        }
    }

    private void initView()
    {
        listView = new TargetGroupTypeListView(mContext, 2, projectId);
        LinearLayout llayout = (LinearLayout) findViewById(R.id.rootView);
        llayout.addView(listView);
    }


    public void back(View view)
    {
        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        // The delay also covers the first resume, so the first load happens shortly after
        // onCreate. The null check in the handler guards against a view that was never created.
        handler.sendEmptyMessageDelayed(0, 500);
        super.onResume();
    }
}
