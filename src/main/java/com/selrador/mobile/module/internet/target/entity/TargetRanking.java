/*
 * Serializable ranking result for one Date, holding the caller's own row in MyRanked, the other
 * rows in Details, and the ReadOver and ShowTarget flags.
 */
package com.selrador.mobile.module.internet.target.entity;

import java.io.Serializable;
import java.util.List;

// TargetRanking 排名实体类
public class TargetRanking implements Serializable {

    /**
     * 排名
     */
    public class RankDetail implements Serializable {
        public int Ranked;//本月排名

        public int ObjType;

        public int UpDownRange;

        public String QuantityStr;

        public String CloseQtyStr;

        public String ClosePercentStr;

        public String ObjValue;

        public String ObjName;

        public String Quantity;

        public String CloseQty;

        public String ClosePercent;
    }

    public String Date;
    /**
     * RankDetail is a non-static inner class, so each instance keeps a reference to an enclosing
     * TargetRanking and can only be created through one.
     */
    public RankDetail MyRanked;
    public List<RankDetail> Details;
    public int ReadOver;
    public int ShowTarget;
}
