/*
 * Utility class with no fields or methods.
 */
package com.selrador.mobile.utils;

public class GeneralUtils {
}
