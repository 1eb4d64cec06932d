/*
 * Serializable bean for one group in a send-scope list: a group name plus the list of child
 * entries shown under it. Equality and hash code both depend only on the group name, so two groups
 * with the same name but different children count as equal in sets and maps.
 */
package com.selrador.mobile.custom;

import java.io.Serializable;
import java.util.List;

/**
 * 选择发送范围主列表数据bean对象
 */
public class SelectSendScopeList implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String groupName;//分组名称
	
	private List<SelectSendScopeListChild> sendScopeListChilds;//子列表对象集合

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public List<SelectSendScopeListChild> getSendScopeListChilds() {
		return sendScopeListChilds;
	}

	public void setSendScopeListChilds(
			List<SelectSendScopeListChild> sendScopeListChilds) {
		this.sendScopeListChilds = sendScopeListChilds;
	}
	
	public SelectSendScopeList(){
		super();
	}
	
	public SelectSendScopeList(String groupName,List<SelectSendScopeListChild> sendScopeListChilds) {
		this.groupName = groupName;
		this.sendScopeListChilds = sendScopeListChilds;
	}
	
	@Override
	public String toString() {
		return "SelectSendScopeList [groupName=" + groupName
				+ ", sendScopeListChilds=" + sendScopeListChilds + "]";
	}
	
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if(obj != null && this.getClass() == obj.getClass()){
            SelectSendScopeList sendScopeList = (SelectSendScopeList) obj;
            // This calls equals on this group's own name, so a null groupName here throws
            // NullPointerException; a null name on the other object just gives false.
            result = this.groupName.equals(sendScopeList.groupName);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, which keeps hashCode in step with equals comparing the name
        // alone.
        return groupName == null ? 0 : groupName.hashCode();
    }
	
}
