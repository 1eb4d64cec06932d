/*
 * The group chat screen, opened with a tribe id in the TRIBE_ID extra. onCreate gets a handler
 * from ImAllHandler, reads the id, records it as the current chatting id and places the IM kit's
 * tribe chatting fragment into R.id.fragment. Each onResume asks the presenter for the group's
 * details, with REQUEST_CODE, and the results return through that handler. Activity results and
 * back presses go to the fragment, as in the one-to-one chat screen.
 */
package com.selrador.mobile.ywim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.selrador.mobile.R;
import com.selrador.mobile.ywim.imListener.ImAllHandler;
import com.selrador.mobile.ywim.imPresenter.ImTribeChattingPrestenter;
import com.selrador.mobile.ywim.utils.ImUtils.ImYWLoginUtils;

/**
 * 功能描述：相所群会话界面
 */
public class TribeChattingActivity extends BaseChattingActivity {
    private static final String TAG = "paddy";
    public static final String TRIBE_ID = "TribeId";
    private static final int SET_TITLE_CODE = 1004;
    public static final int QUIT_COED = 10;//当前用户退群状态码
    public static final int REQUEST_CODE = 100;

    private long mTribeId;
    private Fragment mTribeChattingFragment;
    private ImYWLoginUtils mImLoginYWHelperUtils;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting);
        // Created before onResume, which hands this handler to the tribe-info request.
        mHandler = ImAllHandler.setTribeInfoHandler(this);
        initIntentData();
        openTribeChattingActivity(mTribeId);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the group details are fetched again whenever the screen
        // returns.
        ImTribeChattingPrestenter.getTribeInfo(mHandler, REQUEST_CODE, mTribeId);//请求当前群详细信息方法
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("roy", "onNewIntent");
        // The stored intent is replaced only when the new one carries "atMsg", so later getIntent
        // calls see it; mTribeId is not read again here.
        if (intent.getSerializableExtra("atMsg") != null) {
            setIntent(intent);
        }
    }

    //初始化传过来的数据,并设置一些数据
    private void initIntentData() {
        mImLoginYWHelperUtils = ImYWLoginUtils.getInstance();//获取 commickkit 工具类
        // 0 is the default when the extra is absent, and the check below treats it as a missing
        // id.
        mTribeId = this.getIntent().getLongExtra(TRIBE_ID, 0);////获取 commickkit 群ID

        //判断是否获取到了聊天人信息，若没获取到toast提示，否则设置并初始化布局
        if (mTribeId == 0 || mImLoginYWHelperUtils == null) {
            Toast.makeText(this, "开启聊天界面失败，请重试", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // The numeric id becomes the shared chatting id as text, for example 12345 becomes
            // "12345".
            setChattingUserId(String.valueOf(mTribeId));
        }
    }

    //打开群聊天界面
    private void openTribeChattingActivity(long tribeId) {
        mTribeChattingFragment = mImLoginYWHelperUtils.getYWIMKit().getTribeChattingFragment(tribeId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, mTribeChattingFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the fragment, after the parent's forward handling.
        if (mTribeChattingFragment != null)
            mTribeChattingFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // As in the one-to-one screen, the tribe fragment may consume the back press before the
        // default handling.
        if (mTribeChattingFragment != null && mTribeChattingFragment.isVisible() && mTribeChattingFragment instanceof ChattingFragment) {
            if (((ChattingFragment) mTribeChattingFragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
