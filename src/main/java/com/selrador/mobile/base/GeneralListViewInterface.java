/*
 * An empty marker interface with no methods to implement.
 */
package com.selrador.mobile.base;

public interface GeneralListViewInterface
{
}
