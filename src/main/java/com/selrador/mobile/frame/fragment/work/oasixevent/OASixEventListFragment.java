package com.selrador.mobile.frame.fragment.work.oasixevent;

import android.app.Activity;
import android.content.Intent;

import com.selrador.mobile.frame.fragment.work.base.OABaseHandFragment;

/**
 * Tab order matches meRelat: index 0 is sent items (3), index 1 received (4).
 */
public class OASixEventListFragment extends OABaseHandFragment {
    // 我收到的/我发出的
    private String[] tabTexts = {"我发出的", "我收到的"};
    private static final int STYEL_MESEND = 3;
    private static final int STYEL_RECEIVED = 4;

    private int[] meRelat = {STYEL_MESEND, STYEL_RECEIVED};
    private int[] statusRelat = {-1, -1};


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 300 is the request code for returning from create; on success the list goes to
                // the first tab and scrolls to the top, and the base handler reloads it.
                case 300:
                    // 创建返回以后自动刷新list
                    baseHeadView.notifyUI(0, true);
                    if (adapter.getCount() > 0)
                        listView.setSelection(0);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String[] getTabStrings() {
        return tabTexts;
    }

    @Override
    protected int[] getItemMeRelat() {
        return meRelat;
    }

    @Override
    protected int[] getItemStatusRelat() {
        return statusRelat;
    }

}
