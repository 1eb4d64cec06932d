/*
 * Declares a response listing saved remark texts, each with a line number and description.
 * DescInfo has both an empty constructor and a two-argument one for building entries in code.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 询报价获取备注
 */
public class InquiryCommonDesc {

    public static class Response extends BaseBeanResponse implements Serializable {
        public List<DescInfo> Result;
    }

    public static class DescInfo {
        /**
         * LineNum : 1
         * Description : af
         */
        public int LineNum;
        public String Description;

        /**
         * Leaves LineNum 0 and Description null, for code that fills fields after construction.
         */
        public DescInfo() {}

        /**
         * Sets both fields at once, for example new DescInfo(1, "af") to match the sample.
         */
        public DescInfo(int lineNum, String description) {
            LineNum = lineNum;
            Description = description;
        }
    }
}
