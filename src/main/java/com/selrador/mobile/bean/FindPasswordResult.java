/*
 * Holds the list of RegisterAccess.Access entries in the field access.
 */
package com.selrador.mobile.bean;

import java.util.List;

public class FindPasswordResult {
	public List<RegisterAccess.Access> access;
}
