/*
 * Sets up a two-tab journal list on top of OABaseHandFragment. In onCreate, templateType chooses
 * the tab titles and each tab's relation code, with status -1 for both tabs, and the base fragment
 * reads them through the three getters. After each load, the current tab's red badge shows
 * PendingCount.
 */
package com.selrador.mobile.frame.fragment.work.oajournal;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.selrador.mobile.frame.fragment.work.base.OABaseHandFragment;
import com.selrador.mobile.module.internet.oa.OAList;

/**
 * OA 我的日志
 */

public class OAJournalListFragment extends OABaseHandFragment {

    //风格 （1 待我点评/我已点评  2 我发出的/我收到的）
    public static final int STYLE_WAIT_ME = 1;
    /**
     * Style 2 gives the sent and received tabs; STYLE_WAIT_REPORT has no case in onCreate.
     */
    public static final int STYLE_WAIT_ALL = 2;
    public static final int STYLE_WAIT_REPORT = 3;

    //列表的我关系：我发出、我收到、待我点评、我已点评
    private static final int STYEL_MESEND = 3;
    /**
     * These codes fill meRelat: 5 and 19 for the review tabs, 3 and 4 for sent and received.
     */
    private static final int STYEL_RECEIVED = 4;
    private static final int STYEL_WEITEME = 5;
    private static final int STYEL_FINISH = 19;

    private String[] tabTexts;
    private int[] meRelat;
    private int[] statusRelat;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any templateType other than 1 or 2 leaves all three arrays null, and the getters then
        // return null.
        switch (templateType) {

            case STYLE_WAIT_ME://待我点评
                tabTexts = new String[]{"待我点评", "我已点评"};
                meRelat = new int[]{STYEL_WEITEME, STYEL_FINISH};
                // Index i of each array describes tab i, so all three arrays must keep the same
                // length.
                statusRelat = new int[]{-1, -1};
                break;
            case STYLE_WAIT_ALL:
                tabTexts = new String[]{"我发出的", "我收到的"};
                meRelat = new int[]{STYEL_MESEND, STYEL_RECEIVED};
                statusRelat = new int[]{-1, -1};
                break;
        }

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

    @Override
    protected void handlerMore(OAList.Response result) {
        super.handlerMore(result);
        // Only the badge of the tab at curPosition changes, and nothing happens on a null result
        // or before the header view exists.
        if ( result != null && null != baseHeadView) {
            baseHeadView.setRedNumber(curPosition, result.PendingCount);
        }
    }
}
