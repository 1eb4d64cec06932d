/*
 * Configures the shared list screen for one task style. onCreate maps templateType (1 to 5) to
 * per-tab arrays of relation codes and status codes. The wait-me style gets one tab with status 0
 * and no tab texts. The other styles get three tabs (执行中, 已过期, 已完成) with statuses 4, 5 and 6 and
 * one relation code repeated for each tab. filtration sets the importance filter and reloads.
 */
package com.selrador.mobile.frame.fragment.work.oatask;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.selrador.mobile.frame.fragment.work.base.OABaseHandFragment;

/**
 * 任务列表
 */
public class OATaskListFragment extends OABaseHandFragment {

    /**
     * Public style values match against templateType.
     */
    public static final int STYLE_WAIT_ME = 1;//待我操作
    public static final int STYLE_FOLLOW = 2;//我关注的
    public static final int STYLE_DOING = 3;//执行中
    public static final int STYLE_SEND = 4;//我发起的
    public static final int STYLE_RECEVIE = 5;//我收到的

    /**
     * Relation codes returned per tab; for example, STYLE_SEND (4) maps to 3 and STYLE_FOLLOW (2)
     * to 13.
     */
    private static final int STYEL_WEITEME = 5;
    private static final int STYEL_FOLLOW = 13;
    private static final int STYEL_DOING = 14;
    private static final int STYEL_MESEND = 3;
    private static final int STYEL_RECEIVED = 9;

    private int[] meRelat;

    private int[] statusRelat;

    private String[] tabTexts;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // templateType is read right after super.onCreate; any value outside 1 to 5 leaves meRelat
        // null while tabTexts and statusRelat are still set.
        if (templateType == STYLE_WAIT_ME) {
            meRelat = new int[]{STYEL_WEITEME};
            statusRelat = new int[]{0};
        } else {
            tabTexts = new String[]{"执行中", "已过期", "已完成"};
            statusRelat = new int[]{4, 5, 6};
            switch (templateType) {
                case STYLE_FOLLOW:
                    meRelat = new int[]{STYEL_FOLLOW, STYEL_FOLLOW, STYEL_FOLLOW};
                    break;
                case STYLE_DOING:
                    meRelat = new int[]{STYEL_DOING, STYEL_DOING, STYEL_DOING};
                    break;
                case STYLE_SEND:
                    meRelat = new int[]{STYEL_MESEND, STYEL_MESEND, STYEL_MESEND};
                    break;
                case STYLE_RECEVIE:
                    meRelat = new int[]{STYEL_RECEIVED, STYEL_RECEIVED, STYEL_RECEIVED};
                    break;

            }
        }
        // -1 stands for no importance filter, matching filtration's position 0.
        importance = -1;
    }


    private int importance;

    /**
     * Maps position 0 to -1, 1 to 2, 2 to 1 and 3 to 3 (taken from the position itself). Any other
     * position keeps the previous importance but still reloads.
     */
    public void filtration(int positon) {
        switch (positon) {
            case 0:
                //不限
                importance = -1;
                break;
            case 1:
                //低
                importance = 2;
                break;
            case 2:
                //中
                importance = 1;
                break;
            case 3:
                //高
                importance = positon;
                break;
        }
        loadData();
    }

    @Override
    protected int getImportance() {
        return importance;
    }

    /**
     * @return 获取tab选项
     */
    @Override
    public String[] getTabStrings() {
        // Returns null for the wait-me style, which sets no tab texts.
        return tabTexts;
    }

    /**
     * @return 各tab对应的自己相对关系值
     */
    @Override
    protected int[] getItemMeRelat() {
        return meRelat;
    }

    /**
     * @return 各tab对应的状态相对关系值
     */
    @Override
    protected int[] getItemStatusRelat() {
        return statusRelat;
    }
}
