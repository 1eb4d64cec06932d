/*
 * PacketBase subclass carrying one ControlDetail; getResult creates and stores an empty
 * ControlDetail when none is set, so it never returns null.
 */
package com.selrador.mobile.bean.dynamic;

import com.selrador.mobile.bean.PacketBase;

import java.io.Serializable;

public class ControlCommand extends PacketBase implements Serializable {

    private static final long serialVersionUID = 1L;

    private ControlDetail Result;

    public ControlDetail getResult() {
        if (Result == null) {
            Result = new ControlDetail();
        }
        return Result;
    }

    public void setResult(ControlDetail result) {
        Result = result;
    }

}
