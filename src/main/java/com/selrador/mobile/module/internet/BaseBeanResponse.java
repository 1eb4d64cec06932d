/*
 * Base of the reply classes here; Code starts at -1008611, so a Code that was never filled in
 * cannot be mistaken for 0.
 */
package com.selrador.mobile.module.internet;

import java.io.Serializable;

public class BaseBeanResponse implements Serializable {

    public int Code = -1008611;
    public String Msg;
    public long eventTag;

}
