/*
 * Wraps one page of a contact query reply, on top of what PacketBase holds. It carries the page
 * number, page size, page count, the contact items on that page, and a flag for whether contacts
 * can be deleted. It is a plain holder and does no paging math.
 */
package com.selrador.mobile.bean.others;

import java.util.List;

/**
 * 主数据-联系人 查询 返回结果处理
 */
public class MasterDataContacts extends PacketBase{
	/** 当前页数 */
	private int CurrentPage;
	/** 联系人列表 */
	private List<MasterDataContactsItems> Items;
	/** 每页多少记录 */
	private int PageSize;
	/** 一共多少页 */
	private int TotalPage;
	//是否可以删除
	public int CanDelCntct;

	public int getCurrentPage() {
		return CurrentPage;
	}

	public void setCurrentPage(int currentPage) {
		CurrentPage = currentPage;
	}

	/**
	 * Returns the list as stored, without copying; it is null until set, for example after the
	 * no-argument constructor.
	 */
	public List<MasterDataContactsItems> getItems() {
		return Items;
	}

	public void setItems(List<MasterDataContactsItems> items) {
		Items = items;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public int getTotalPage() {
		return TotalPage;
	}

	public void setTotalPage(int totalPage) {
		TotalPage = totalPage;
	}

	public MasterDataContacts() {
		super();
	}

	public MasterDataContacts(int currentPage,
			List<MasterDataContactsItems> items, int pageSize, int totalPage) {
		super();
		CurrentPage = currentPage;
		Items = items;
		PageSize = pageSize;
		TotalPage = totalPage;
	}

	@Override
	public String toString() {
		// CanDelCntct is left out of this text.
		return "MasterDataContacts [CurrentPage=" + CurrentPage + ", Items="
				+ Items + ", PageSize=" + PageSize + ", TotalPage=" + TotalPage
				+ "]";
	}

	

}
