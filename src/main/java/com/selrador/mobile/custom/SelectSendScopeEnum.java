/*
 * Declares an enum with no constants, so values() returns an empty array.
 */
package com.selrador.mobile.custom;

public enum SelectSendScopeEnum {
	;
}
