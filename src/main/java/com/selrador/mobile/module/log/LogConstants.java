/*
 * Fixed author strings that LogAction.setAuthor picks by the codes 0 to 4.
 */
package com.selrador.mobile.module.log;

public class LogConstants {
    public static final String SOLTEREL = "Avery";
    public static final String DRAGON = "Blake";
    public static final String ROY = "Casey";
    public static final String LEO = "Drew";
    public static final String RYAN = "Ellis";
}
