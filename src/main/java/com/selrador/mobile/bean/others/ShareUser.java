/*
 * A PacketBase response carrying a list of collaborating users as ShareUserItems, plus a public
 * UserSign field.
 */
package com.selrador.mobile.bean.others;

import java.util.List;

/**
 * 协作用户实体类
 */
public class ShareUser extends PacketBase {
	
	public int UserSign;
	
	private List<ShareUserItems> Items;
	
	public List<ShareUserItems> getItems() {
		return Items;
	}

	public void setItems(List<ShareUserItems> items) {
		Items = items;
	}

	public ShareUser() {
        super();
    }

    public ShareUser(List<ShareUserItems> items) {
		super();
		Items = items;
	}

	@Override
	public String toString() {
		// Prints only the items; UserSign is left out.
		return "ShareUser [Items=" + Items + "]";
	}
	
}
