/*
 * Sign-in list screen with two tabs, sent and received; it gives the base list fragment relation
 * codes 3 and 4 for those tabs and status code -1 for both.
 */
package com.selrador.mobile.frame.fragment.work.oasignin;

import com.selrador.mobile.frame.fragment.work.base.OABaseHandFragment;

public class SignInListFragment extends OABaseHandFragment {
    private String[] tabTexts = {"我发出的", "我收到的"};
    private static final int STYEL_SEND = 3;
    private static final int STYEL_RECEVIE = 4;

    private int[] meRelat = { STYEL_SEND, STYEL_RECEVIE };
    private int[] statusRelat = { -1, -1 };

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
