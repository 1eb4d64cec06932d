package com.selrador.mobile.bean.sync;

/**
 * Intent action strings. The sender and the receiver must use exactly these values, or broadcasts
 * will not be delivered.
 */
public class SyncAllDataConstants {

	/**Broadcast receive the sync data Action filter*/
	public static final String SYNC_BROAD_FILTER_INTENT = "com.selrador.mobile.syncdata.broad";
	/**Broadcast send data to service Action filter*/
	public static final String SYNC_SERVICE_FILTER_INTENT = "com.selrador.mobile.syncdata.service";
	/**Broadcast receive the sync version update*/
	public static final String SYNC_UPDATE_VERSION_FILTER_INTENT = "com.selrador.mobile.update.version";
}
