/*
 * Response packet whose Result holds a ControlDetail; getResult creates and keeps an empty
 * ControlDetail when none was set, so it never returns null.
 */
package com.selrador.mobile.oadesign.bean;

import com.selrador.mobile.bean.others.PacketBase;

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
