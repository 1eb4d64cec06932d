/*
 * Configures a shared approval list for one of four modes. onCreate turns templateType into tab
 * labels and two parallel arrays, meRelat and statusRelat, with one entry per tab, which are
 * exposed through the getters. A filter result under REQUEST_CODE replaces the union-relation
 * list. Every list request sent through postDataToListNet carries that list.
 */
package com.selrador.mobile.frame.fragment.work.oaapprove;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.selrador.mobile.frame.fragment.work.base.OABaseHandFragment;
import com.selrador.mobile.module.entity.UnionRelatsBean;
import com.selrador.mobile.module.internet.oa.OAApproveOrderList;
import com.selrador.mobile.module.internet.oa.OAList;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : OA审批列表界面
 */
public class OAApproveListFragment extends OABaseHandFragment {

    public static final int STYLE_WAIT_ME = 1;
    public static final int STYLE_PASS = 2;
    public static final int STYLE_SNED = 3;
    public static final int STYLE_RECEVIE = 4;
    /**
     * These are relation codes sent per tab. STYEL_MESEND shares the value 3 with STYLE_SNED, but
     * it fills the meRelat array rather than naming a mode.
     */
    private static final int STYEL_MESEND = 3;
    private static final int STYEL_WEITEME = 6;
    private static final int STYEL_MEAPPROVE = 7;
    private static final int STYEL_REFUSE = 8;
    private static final int STYEL_RECEIVED = 9;
    public static final int REQUEST_CODE = 401;
    private String[] tabTexts;
    public List<UnionRelatsBean> datas;
    private int[] meRelat;
    private  int[] statusRelat;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // datas is cleared even when no intent comes back, so an OK result without
                    // data drops any earlier filter before reloading.
                    datas.clear();
                    if (data != null) {
                        List<OAApproveOrderList.ResultBean> filterDatas = (ArrayList<OAApproveOrderList.ResultBean>) data.getSerializableExtra(OAFilterFragment.KEY_RESULT);
                        if (filterDatas != null && filterDatas.size() > 0) {
                            for (OAApproveOrderList.ResultBean bean : filterDatas) {
                                // Only the FormID and TemplateID of each selected order are kept,
                                // and an empty selection leaves datas empty.
                                datas.add(new UnionRelatsBean(bean.FormID, bean.TemplateID));
                            }
                        }
                    }
                    loadData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void postDataToListNet(OAList.Request request) {
        // Assigns the live list rather than a copy, so a later filter change also applies to the
        // next request.
        request.UnionRelats = datas;
        super.postDataToListNet(request);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        datas = new ArrayList<>();
        // Example: STYLE_SNED gives three tabs, and the second tab pairs relation 3 with status 2.
        // STYLE_WAIT_ME sets one relation with status -1 but no labels, so tabTexts stays null for
        // it. For any other mode, tabTexts and both arrays stay null.
        switch (templateType) {
            case STYLE_WAIT_ME:
                meRelat = new int[]{STYEL_WEITEME};
                statusRelat = new int[]{-1};
                break;
            case STYLE_PASS:
                tabTexts = new String[]{"已批准", "已拒绝"};
                meRelat = new int[]{STYEL_MEAPPROVE, STYEL_REFUSE};
                statusRelat = new int[]{-1, -1};
                break;
            case STYLE_SNED:
                tabTexts = new String[]{"未决定","已批准","已拒绝"};
                meRelat = new int[]{STYEL_MESEND,STYEL_MESEND,STYEL_MESEND};
                statusRelat = new int[]{1,2,3};
                break;
            case STYLE_RECEVIE:
                tabTexts = new String[]{"未决定","已批准","已拒绝"};
                meRelat = new int[]{STYEL_RECEIVED,STYEL_RECEIVED,STYEL_RECEIVED};
                statusRelat = new int[]{1,2,3};
                break;
            default:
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
    protected int[] getItemStatusRelat(){
        return statusRelat;
    }
}
