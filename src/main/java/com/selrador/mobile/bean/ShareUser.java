/*
 * A packet that carries a list of share entries along with a UserSign field.
 */
package com.selrador.mobile.bean;

import java.util.List;

public class ShareUser extends PacketBase{

	/**
	 * 分享列表数据
	 */
    private List<ShareUserItems> Items;
    public int UserSign;
    public List<ShareUserItems> getItems() {
		return Items;
	}
	public void setItems(List<ShareUserItems> items) {
		Items = items;
	}
	public ShareUser(){
    	
    }
    public ShareUser(List<ShareUserItems> items) {
		super();
		Items = items;
	}
	@Override
	public String toString() {
		// The toString output lists only Items, not UserSign.
		return "ShareUser [Items=" + Items + "]";
	}
}
