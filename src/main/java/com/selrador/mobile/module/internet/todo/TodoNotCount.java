/*
 * Reply listing pending to-do counts per company, one ResultBean for each company; the request
 * carries no fields.
 */
package com.selrador.mobile.module.internet.todo;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class TodoNotCount {

    public static class Request {

    }

    /**
     * {
     * "Code": 0,
     * "Message": "成功",
     * "Result": [
     * {
     * "CompanyID": 2003710,
     * "Count": 1
     * }
     * ]
     * }
     */
    public static class Response extends BaseBeanResponse {
        public List<ResultBean> Result;    // [{"CompanyID":2003710,"Count":1}]

        public static class ResultBean {

            public int CompanyID;    // 2003710
            public int Count;    // 1

            /**
             * Creates an empty bean whose fields are filled in afterwards, as JSON mapping does.
             */
            public ResultBean() {

            }

            /**
             * Used by PersonalTodoNotCount to build a single entry from a company ID and a count.
             */
            public ResultBean(int CompanyID, int Count) {
                this.CompanyID = CompanyID;
                this.Count = Count;
            }
        }
    }
}
