/*
 * Pairs a reference date string with a list of OARefreshItem entries.
 */
package com.selrador.mobile.bean;

import java.util.List;

public class OARefreshPostParams {
public String RefDate; //本地用户DataBase的LATEST_DATE
public List<OARefreshItem> Items;
}
