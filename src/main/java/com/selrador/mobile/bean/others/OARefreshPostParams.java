/*
 * Deprecated parameter object pairing a RefDate string with a list of OARefreshItem entries.
 */
package com.selrador.mobile.bean.others;

import java.util.List;

@Deprecated
public class OARefreshPostParams {
	public String RefDate;
	public List<OARefreshItem> Items;
}
