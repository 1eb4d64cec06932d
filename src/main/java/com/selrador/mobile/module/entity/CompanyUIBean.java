/*
 * Mirrors a company's UI configuration in plain public fields whose names match the JSON keys
 * shown in the samples, such as CommonButtons entries with ButtonType, Text and ImageIndex.
 */
package com.selrador.mobile.module.entity;

import java.util.List;

/**
 * @Description 公司界面UI
 */

public class CompanyUIBean {

    public OASendRangeBean OASendRange;
    public int CompanyID;
    public int Version;
    public int HideTargetTab;
    public List<CompanyManageItemsBean> CompanyManageItems;
    public List<OALinkObjectBean> OALinkObject;

    /**
     * Groups the send-range settings: two label texts, three Hide ints and two button lists.
     */
    public static class OASendRangeBean {
        public String CommonlyUsedText;
        public int HideContacts;
        public int HideByDept;
        public int HideByRole;
        public String ColleagueText;
        public List<CommonButtonsBean> CommonButtons;
        public List<ColleagueButtonsBean> ColleagueButtons;
    }

    /**
     * CommonButtonsBean, ColleagueButtonsBean and OALinkObjectBean have the same three fields;
     * each sample shows ButtonType 1001 with a different Text.
     */
    public static class CommonButtonsBean {
        /**
         * "CommonButtons":[{"ButtonType":1001,"Text":"全公司","ImageIndex":1},
         */

        public int ButtonType;
        public String Text;
        public int ImageIndex;
    }

    public static class ColleagueButtonsBean {
        /**
         * "ColleagueButtons":[{"ButtonType":1001,"Text":"部门","ImageIndex":1},
         */

        public int ButtonType;
        public String Text;
        public int ImageIndex;
    }

    /**
     * Differs from the button beans by holding Hint in place of ImageIndex.
     */
    public static class CompanyManageItemsBean {
        /**
         * ButtonType : 1002 Text : 移除员工 Hint : 将员工移出当前公司
         */

        public int ButtonType;
        public String Text;
        public String Hint;
    }

    public static class OALinkObjectBean {
        /**
         * "OALinkObject":[{"ButtonType":1001,"Text":"目标管理","ImageIndex":1},
         */

        public int ButtonType;
        public String Text;
        public int ImageIndex;
    }
}
