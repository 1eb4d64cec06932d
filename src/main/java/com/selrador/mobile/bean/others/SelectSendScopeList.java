/*
 * Names one group in a grouped selection list and holds its child entries. Equality and hashing
 * look only at the group name, so a set or map keeps one group per name whatever its children are.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;
import java.util.List;

public class SelectSendScopeList implements Serializable {

	private static final long serialVersionUID = 1L;

	/*
	 * 分组内元素名字
	 */
	private String groupName;
	
	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/*
	 * 子元素集合
	 */
	private List<SelectSendScopeListChild> sendScopeListChilds;
	
	
	
	public List<SelectSendScopeListChild> getSendScopeListChilds() {
		return sendScopeListChilds;
	}

	public void setSendScopeListChilds(
			List<SelectSendScopeListChild> sendScopeListChilds) {
		this.sendScopeListChilds = sendScopeListChilds;
	}

	public SelectSendScopeList() {
        super();
    }

    /**
     * Keeps the given child list as it is; a null list stays null, and toString then prints null
     * for it.
     */
    public SelectSendScopeList(String groupName,
            List<SelectSendScopeListChild> sendScopeListChilds) {
        super();
        this.groupName = groupName;
        this.sendScopeListChilds = sendScopeListChilds;
    }

    @Override
	public String toString() {
		// Prints every child through SelectSendScopeListChild.toString, so a large group gives a
		// long string.
		return "SelectSendScopeList [groupName=" + groupName
				+ ", sendScopeListChilds=" + sendScopeListChilds + "]";
	}
    
    /**
     * Equality depends only on groupName, so two groups with the same name but different children
     * are equal. A null groupName on this side throws NullPointerException. hashCode follows
     * groupName too.
     */
    @Override
    public boolean equals(Object o) {
		if (o != null && this.getClass() == o.getClass()) {
			SelectSendScopeList t = (SelectSendScopeList) o;
			if (this.groupName.equals(t.groupName)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return groupName == null ? 0 : groupName.hashCode();
	}

}
