/*
 * Shows one fragment chosen by the "jumpType" extra in R.id.fragment: 1 is WorkAffairFragment with
 * the extras plus isMsgJumpIn set true, 2 is AboutMeFragment, 3 is ContactsFragment. It also
 * passes the "orderType" message group to updateMessageGroup with 0. Back returns to the tab bar
 * when opened from a notification, and a request-1 result with an edited follow status refreshes
 * AboutMeFragment.
 */
package com.selrador.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.fragment.AboutMeFragment;
import com.selrador.mobile.fragment.ContactsFragment;
import com.selrador.mobile.fragment.WorkAffairFragment;
import com.selrador.mobile.utils.UtilTool;

public class JumpFragmentActivity extends BaseActivity {

    private Context context;
    private FragmentManager fragmentManager;

    private boolean isNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        int type = getIntent().getIntExtra("jumpType", 0);
        isNotification = getIntent().getBooleanExtra("isNotification", false);
        Fragment fragment = null;
        // A jumpType of 0 or below adds no fragment and leaves fragmentManager null, which makes
        // onActivityResult skip the refresh.
        if (type > 0) {
            switch (type) {
                case 1:
                    Bundle bundle = getIntent().getExtras();
                    bundle.putBoolean("isMsgJumpIn", true);
                    fragment = WorkAffairFragment.getInstance(bundle);
                    break;
                case 2:
                    fragment = AboutMeFragment.getInstance(getIntent().getExtras());
                    break;
                case 3:
                    fragment = new ContactsFragment();
                    break;
                default:
                    break;
            }
            fragmentManager = getSupportFragmentManager();

            // commitAllowingStateLoss lets the transaction commit even after the activity state
            // was saved.
            fragmentManager.beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "orderType" reads as 0.
            int msgType = bundle.getInt("orderType");
            UtilTool.updateMessageGroup(msgType, 0);
        }
    }


    public void back(View v) {
        // Opened from a notification there is no screen beneath, so back opens the tab bar
        // activity instead of just finishing.
        if (isNotification) {
            UtilTool.openTabBarActivity(this, isNotification);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                //修改状态
                if (data != null && data.getBooleanExtra("isEditFollowStatus", false)) {

                    // Only the first fragment in the manager is checked, which is the one that
                    // replace added.
                    if (fragmentManager != null && fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0 && fragmentManager.getFragments().get(0) != null) {
                        if (fragmentManager.getFragments().get(0) instanceof AboutMeFragment) {
                            ((AboutMeFragment) fragmentManager.getFragments().get(0)).refreshView();
                        }
                    }
                }
                break;
        }
    }
}
