package com.selrador.mobile.module.internet.units;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class GroupUnitList {

    /**
     * "GroupCode": 1,
     * "Category": 1,
     * "GroupName": "金额",
     * "Remark": "金额"
     */
    public static class GroupUnit {

        /**
         * Category uses 1 for quantity groups and 2 for amount groups.
         */
        public int GroupCode;    // 组 id
        public int Category;    // 组类型 1-数量组 2-金额组
        public String GroupName;    // 组名字
        public String Remark;    // 组说明
    }

    public static class Response extends BaseBeanResponse {

        public List<GroupUnit> Result;
    }

}
