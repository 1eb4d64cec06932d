/*
 * Hosts the account-management fragments in one bare frame and lets them swap each other in
 * through replaceFrameLayout, starting with the account list.
 */
package com.selrador.mobile.activity.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.fragment.accountmanager.AccountListFragment;

/**
 * 账号管理: 一个页面框, 先显示账号列表(AccountListFragment), 列表与编辑页(AccountEditFragment)经
 * replaceFrameLayout 互换
 */
public class AccountManagerActivity extends BaseActivity {

    private FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameLayout = new FrameLayout(this);
        // A fragment transaction needs a container with an id, so the frame borrows a platform id.
        frameLayout.setId(android.R.id.custom);
        setContentView(frameLayout);
        replaceFrameLayout(AccountListFragment.getInstance(this, this));
    }

    public void replaceFrameLayout(Fragment fragment) {
        // Allowing state loss lets a swap go through even after the activity has saved its state;
        // such a swap may not come back after a restore.
        getSupportFragmentManager().beginTransaction().replace(frameLayout.getId(), fragment).commitAllowingStateLoss();
    }
}
