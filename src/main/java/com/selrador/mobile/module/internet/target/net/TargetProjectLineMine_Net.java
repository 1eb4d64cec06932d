package com.selrador.mobile.module.internet.target.net;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

/*

ID              真正的Code
UserSign        专员Code
Category        指标：1，任务：2
Caption         名称
SplitSolution   解决方案分解记录：0：无，1：有
SplitTarget     指标(任务)分解记录：0：无，1：有
IsHide          是否隐藏该项目 0，不隐藏。1，隐藏
HasChild        是否有下级 0，无下级。1，有下级

 */

public class TargetProjectLineMine_Net {
    public static class Response extends BaseBeanResponse {
        public TargetProjectLineMine Result;
    }

    /**
     * Category1Items and Category2Items map to Category 1 (target) and Category 2 (task).
     */
    public static class TargetProjectLineMine {
        public List<TargetItem> Category1Items;
        public List<TargetItem> Category2Items;
    }

    /**
     * 指标或任务条目
     */
    public static class TargetItem implements Serializable {

        /**
         * ID holds the real code, per the field list above.
         */
        public long ID;

        public long UserSign;

        public String Caption;

        public int Category;//大分类：1：指标，2：任务

        public int SplitTarget;//拆分指标的状态，0，无拆分,1，有拆分

        public int SplitSolution;//解决方案分解状态 0，无方案，1，有解决方案

        public int IsHide;//是否隐藏该项目

        public int HasChild;//是否有下级
    }

}
