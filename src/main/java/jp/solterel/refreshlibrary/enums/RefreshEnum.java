/*
 * Declares exactly two constants, REFRESH and LOADMORE, with no fields or methods.
 */
package jp.solterel.refreshlibrary.enums;

public enum RefreshEnum {

    REFRESH, LOADMORE;

}
