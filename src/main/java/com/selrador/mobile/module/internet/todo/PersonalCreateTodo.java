/*
 * Holds the empty request and the reply for creating a personal to-do, whose only added field is
 * an integer result.
 */
package com.selrador.mobile.module.internet.todo;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class PersonalCreateTodo {

    public static class Request {

    }

    /**
     * {
     "Code": 0,
     "Message": "成功",
     "Result": 0
     }
     */
    public static class Response extends BaseBeanResponse {
        private int Result;
    }

}
