/*
 * Signals the activity with an integer type and optionally a query id, docEntry and request list.
 * Each constructor fills a different subset of these, leaving the rest at their defaults.
 */
package com.selrador.mobile.oadesign.module.event;

import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryBean;

import java.util.List;

public class OADesignActivityFrgEvent {

	/**
	 * FINISH_ALL is negative so it stays distinct from the non-negative codes above it.
	 */
	public static final int FINISH = 0;
	public static final int NEW = 1;
	public static final int REFRESH = 2;
	public static final int FINISH_ALL = -1;
	public int type;
	public List<OADocumentExecQueryBean.Request> queryList;
	public int queryID;
	public String docEntry;

	/**
	 * type defaults to 0 here, which equals FINISH, so an event built this way reads as FINISH
	 * unless type is set.
	 */
	public OADesignActivityFrgEvent() {
	}

	public OADesignActivityFrgEvent(int type) {
		this.type = type;
	}

	/**
	 * queryList stays null in this form; the four-argument constructor sets all three.
	 */
	public OADesignActivityFrgEvent(int type, int queryID, String docEntry) {
		this.type = type;
		this.queryID = queryID;
		this.docEntry = docEntry;
	}

	public OADesignActivityFrgEvent(int type, List<OADocumentExecQueryBean.Request> queryList) {
		this.type = type;
		this.queryList = queryList;
	}

	public OADesignActivityFrgEvent(int type, int queryID, String docEntry, List<OADocumentExecQueryBean.Request> queryList) {
		this.type = type;
		this.queryID = queryID;
		this.docEntry = docEntry;
		this.queryList = queryList;
	}
}
