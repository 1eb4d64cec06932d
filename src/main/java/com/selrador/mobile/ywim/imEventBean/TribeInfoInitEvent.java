/*
 * Bundles a message string, a list of T_OUSI rows, a DiscussionBuilder and a boolean flag into one
 * value object. All four are set in the constructor and exposed through getters and setters.
 */
package com.selrador.mobile.ywim.imEventBean;

import com.selrador.mobile.bean.others.DiscussionBuilder;
import com.selrador.mobile.db.table.T_OUSI;

import java.util.ArrayList;

public class TribeInfoInitEvent {
	private String mMsg;
	private ArrayList<T_OUSI> gridviewData;
	private DiscussionBuilder groupBuilder;
	private boolean isCreateFromMe;



	/**
	 * The list and builder are stored by reference, not copied, so later changes made by the
	 * sender show through the getters.
	 */
	public TribeInfoInitEvent(String pMsg, ArrayList<T_OUSI> gridviewData, DiscussionBuilder groupBuilder, boolean isCreateFromMe) {
		mMsg = pMsg;
		this.gridviewData = gridviewData;
		this.groupBuilder = groupBuilder;
		this.isCreateFromMe=isCreateFromMe;
	}

	public String getMsg() {
		return mMsg;
	}

	public void setMsg(String pMsg) {
		this.mMsg = pMsg;
	}

	public ArrayList<T_OUSI> getGridviewData() {
		return gridviewData;
	}

	public void setGridviewData(ArrayList<T_OUSI> gridviewData) {
		this.gridviewData = gridviewData;
	}

	public DiscussionBuilder getGroupBuilder() {
		return groupBuilder;
	}

	public void setGroupBuilder(DiscussionBuilder groupBuilder) {
		this.groupBuilder = groupBuilder;
	}

	public boolean isCreateFromMe() {
		return isCreateFromMe;
	}

	public void setCreateFromMe(boolean createFromMe) {
		isCreateFromMe = createFromMe;
	}
}
