/*
 * Wraps a list of query-parameter items together with the ErrorCode and ErrorMessage fields
 * inherited from PacketBase, and can be Java-serialized as a whole.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;
import java.util.List;

public class QueryResult extends PacketBase implements Serializable{
	/**
	 * Serializing this object also serializes the list, so the list implementation and every
	 * element must be serializable; QueryResultItems is.
	 */
	private List<QueryResultItems> Items;
	private static final long serialVersionUID = 1L;
	public int getErrorCode() {
		return ErrorCode;
	}
	public void setErrorCode(int errorCode) {
		ErrorCode = errorCode;
	}
	public String getErrorMessage() {
		return ErrorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}
	public List<QueryResultItems> getItems() {
		return Items;
	}
	public void setItems(List<QueryResultItems> items) {
		Items = items;
	}
	public QueryResult() {
		super();
	}
	public QueryResult(int errorCode, String errorMessage,
			List<QueryResultItems> items) {
		super();
		ErrorCode = errorCode;
		ErrorMessage = errorMessage;
		Items = items;
	}
	@Override
	public String toString() {
		return "QueryResult [ErrorCode=" + ErrorCode + ", ErrorMessage="
				+ ErrorMessage + ", Items=" + Items + "]";
	}
	
}
