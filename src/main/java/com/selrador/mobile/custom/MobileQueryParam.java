/*
 * Pairs a parameter name with a value of any type. The value is kept as Object, so readers must
 * cast it, and toString shows it through the value's own toString.
 */
package com.selrador.mobile.custom;

public class MobileQueryParam {
    private String ParamName;
    /**
     * May hold any object, including null. It is neither type-checked nor copied.
     */
    private Object Value;
    public String getParamName() {
        return ParamName;
    }
    public void setParamName(String paramName) {
        ParamName = paramName;
    }
    public Object getValue() {
        return Value;
    }
    public void setValue(Object value) {
        Value = value;
    }
    public MobileQueryParam() {

    }
    public MobileQueryParam(String paramName, Object value) {
        ParamName = paramName;
        Value = value;
    }

    @Override
    public String toString() {
        return "MobileQueryParam [ParamName=" + ParamName + ", Value=" + Value
                + "]";
    }

}
