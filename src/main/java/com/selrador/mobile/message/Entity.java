/*
 * Wraps a single T_OP2P in a public field with a plain setter and getter.
 */
package com.selrador.mobile.message;

import com.selrador.mobile.data.T_OP2P;

public class Entity {

	public T_OP2P oi;

	public void setT_OP2P(T_OP2P msg) {
		this.oi = msg;
	}

	public T_OP2P getT_OP2P() {
		if (oi != null) {
			return oi;
		}
		return null;
	}

}
