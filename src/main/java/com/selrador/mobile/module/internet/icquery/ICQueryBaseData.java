/*
 * Declares a response listing basic reference values, each with a DataType int, a value string, a
 * description and a local isSelect flag.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 报价基础数据
 */
public class ICQueryBaseData {


    public static class Response extends BaseBeanResponse implements Serializable {
        public List<BaseInfo> Result;
    }

    public static class BaseInfo {
        /**
         * DataType : 1
         * DataValue : IC Package
         * DataDesc : AAA
         */

        public int DataType;
        public String DataValue;
        public String DataDesc;
        /**
         * isSelect is not in the sample, so every decoded entry starts unselected.
         */
        public boolean isSelect;
    }
}
