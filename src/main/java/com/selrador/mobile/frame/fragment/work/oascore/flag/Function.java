/*
 * Integer flag constants: a top-level mode of ADD, EDIT or LOOK, plus nested sets for add style
 * and add/apply modes, each numbered from 0.
 */
package com.selrador.mobile.frame.fragment.work.oascore.flag;

public class Function {
    public static final int ADD = 0;
    public static final int EDIT = 1;
    public static final int LOOK = 2;
    public static class AddStyle {
        public static final int ACCORDING_RULE = 0;
        public static final int HAND_ADD = 1;
    }


    public static class AddApplyFlag {
        public static final int ADD = 0;
        public static final int APPLY = 1;
        public static final int APPLY_EDIT = 2;
    }
}
