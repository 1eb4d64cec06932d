/*
 * The one-to-one chat screen, opened with a user or group id in the USER_ID extra. onCreate reads
 * that id and the IM app key, records the id as the current chatting id, then places the IM kit's
 * chatting fragment into R.id.fragment. Activity results and back presses are passed on to that
 * fragment so the kit's own flows keep working.
 */
package com.selrador.mobile.ywim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.selrador.mobile.R;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.ywim.utils.ImUtils.ImYWLoginUtils;

/**
 * 功能描述：message 和通讯录点item点击进入 commickkit 聊天界面
 */
public class ChattingActivity extends BaseChattingActivity {
    public static final String USER_ID = "userId";

    private String imUserId;
    private String imAppKey;
    private Fragment mChattingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting);
        initIntentData();
        openChattingActivity(imUserId, imAppKey);
    }

    private void initIntentData() {
        imUserId = getIntent().getStringExtra(USER_ID);//commickkit 聊天人或群ID
        // The key comes from the Company singleton; when it is empty a fixed default key is used
        // instead.
        imAppKey = Company.getInstance().IMAppKey;//commickkit 群配置唯一KEY
        if (TextUtils.isEmpty(imAppKey))//默认appKey
            imAppKey = "YOUR_IM_APP_KEY";

        //判断是否获取到了聊天人信息，若没获取到toast提示，否则设置并初始化布局
        if (TextUtils.isEmpty(imUserId)) {
            Toast.makeText(this, "开启聊天界面失败，请重试", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Stored in BaseChattingActivity's static id, so getChattingUserId returns it while
            // this chat is open.
            setChattingUserId(imUserId);
        }
    }

    //打开聊天界面
    private void openChattingActivity(String userId, String appkey) {
        mChattingFragment = ImYWLoginUtils.getInstance().getYWIMKit().getChattingFragment(userId, appkey);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, mChattingFragment);
        // Allowing state loss lets the commit go ahead even after the state has been saved, at the
        // cost of the transaction possibly not being restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent call handles the forward result first; the fragment then gets every result,
        // forward included.
        super.onActivityResult(requestCode, resultCode, data);
        if (mChattingFragment != null) {
            mChattingFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first when it is a visible ChattingFragment; if it
        // returns true the press is consumed, otherwise the default back handling runs.
        if (mChattingFragment != null && mChattingFragment.isVisible() && mChattingFragment instanceof ChattingFragment) {
            if (((ChattingFragment) mChattingFragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
