/*
 * Declares an empty CRM utility class with no fields or methods.
 */
package com.selrador.mobile.frame.fragment.work.crm;

public class CRMUtils {
}
