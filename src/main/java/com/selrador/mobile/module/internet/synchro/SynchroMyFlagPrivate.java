/*
 * Uses the same request and reply layout as SynMyFlag, carrying the HasWork and HasTodo integer
 * flags. The request fields are private and fixed by the constructor, which takes HasWork first.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

public class SynchroMyFlagPrivate {
    public static class ResultBean {

        public int HasTodo;
        public int HasWork;
    }

    public static class Response extends BaseBeanResponse {

        public ResultBean Result;
    }

    public static class Request implements Serializable {
        private int HasWork;
        private int HasTodo;

        public Request(int HasWork, int HasTodo) {
            this.HasWork = HasWork;
            this.HasTodo = HasTodo;
        }

    }
}
