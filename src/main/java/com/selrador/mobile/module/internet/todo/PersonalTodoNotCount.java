package com.selrador.mobile.module.internet.todo;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.ArrayList;

public class PersonalTodoNotCount {

    public static class Request {

    }

    /**
     * {
     "Code": 0,
     "Message": "成功",
     "Result": 5
     }
     */
    public static class Response extends BaseBeanResponse {
        public int Result;    // 5

        /**
         * Wraps the count in a one-element list under CompanyID 0, so a reply with Result 5
         * becomes [{CompanyID 0, Count 5}].
         */
        public TodoNotCount.Response getTodoBean() {
            TodoNotCount.Response tr = new TodoNotCount.Response();
            tr.Result = new ArrayList<>();
            tr.Result.add(new TodoNotCount.Response.ResultBean(0, Result));
            return tr;
        }
    }
}
