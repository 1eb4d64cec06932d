/*
 * A picker that shows the contacts list for choosing where to forward a chat message. The contacts
 * fragment reports a picked contact or group through clickForwardUser, which asks for confirmation
 * and returns result 500 with imID and groupID extras to the chat screen's onActivityResult, then
 * closes.
 */
package com.selrador.mobile.ywim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.selrador.mobile.R;
import com.selrador.mobile.fragment.ContactsFragment;
import com.selrador.mobile.interfaces.OnSelectForwardClickListener;
import com.selrador.mobile.widget.MyDialog;

/**
 * 功能描述：commickkit 转发消息
 */
public class ForwardMessageSelectActivity extends FragmentActivity implements OnSelectForwardClickListener {

    private ContactsFragment mContactsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forword);
        openContactsFragment();
    }

    //展示通讯录
    private void openContactsFragment() {
        // The activity passes itself, and it implements OnSelectForwardClickListener, which is how
        // picks reach clickForwardUser.
        mContactsFragment = ContactsFragment.getInstance(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, mContactsFragment);
        transaction.commitAllowingStateLoss();
    }

    //通讯录的选中之后的回掉，然后只需进行页面跳转即可
    @Override
    public void clickForwardUser(final String imID, final String groupID) {
        // The result is set and the screen closed only when the dialog returns 1; any other value
        // leaves the picker open.
        if (MyDialog.showDialog(this, "提示", "确认是否转发", 1) == 1) {
            Intent intent = new Intent();
            intent.putExtra("imID", imID);
            intent.putExtra("groupID", groupID);
            // Matches the result code that BaseChattingActivity.onActivityResult checks for before
            // forwarding.
            ForwardMessageSelectActivity.this.setResult(500, intent);
            ForwardMessageSelectActivity.this.finish();
        }
    }

    /**
     * Left empty: this activity is itself the listener.
     */
    @Override
    public void setListener(OnSelectForwardClickListener listener) {
    }
}
