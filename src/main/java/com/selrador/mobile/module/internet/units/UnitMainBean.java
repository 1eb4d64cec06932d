/*
 * Reply for the unit sync: it says whether the local copy should be updated, gives the server's
 * last modification time, and lists unit groups batched by category.
 */
package com.selrador.mobile.module.internet.units;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.UnitGroupT;

import java.util.List;

public class UnitMainBean {

    public static class Request {

    }

    /**
     * {
     * "Code": 0,
     * "Message": "成功",
     * "LocalDataOptType": 1,    // 操作类型(0-不更新,1-增量更新)
     * "LastModifyTime": 0    // 最后修改时间
     * "Result": []
     * }
     */
    public static class Response extends BaseBeanResponse {

        /**
         * UnitManager.saveUnitCache writes data only when this is 1.
         */
        public int LocalDataOptType;    // 操作类型(0-不更新,1-增量更新)
        /**
         * Copied onto each saved group, so the next initUnitData sends it back with its request.
         */
        public long LastModifyTime;    // 最后修改时间
        public List<UnitGroups> Result;    // []

    }

    public static class UnitGroups {

        public int Category;    // 组类型 1-数量 2-金额
        public List<UnitGroupT> Groups;    // []
    }
}
