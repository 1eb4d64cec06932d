/*
 * Signals a user-selection action by its int type, optionally with a department or a String
 * request code.
 */
package com.selrador.mobile.module.event;

import com.selrador.mobile.module.table.DeptT;

public class SelectUserEvent {

    public static class Type {

        /**
         * Codes 1001 to 1007 are non-final statics, so they are not compile-time constants and
         * cannot serve as switch case labels.
         */
        public static int CancelAllCheck = 1001;
        public static int AllCheck = 1002;
        public static int GoneAllCheck = 1003;
        public static int VisibleAllCheck = 1004;
        public static int UpdateText = 1005;
        public static int DeptClick = 1006;
        public static int refresh = 1007;

    }

    public int type;
    public DeptT dept;
    public String rquestcode;//requestCode

    public SelectUserEvent(int type) {
        this.type = type;
    }

    public SelectUserEvent(int type, DeptT dept) {
        this.type = type;
        this.dept = dept;
    }

    /**
     * As with the DeptT overload, a bare null second argument matches both and needs a cast.
     */
    public SelectUserEvent(int type, String requestCode) {
        this.type = type;
        this.rquestcode = requestCode;
    }
}
