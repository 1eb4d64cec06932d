/*
 * Paged response packet of contact items, with current page, page size and total pages beside the
 * error fields inherited from PacketBase.
 */
package com.selrador.mobile.custom;

import com.selrador.mobile.bean.PacketBase;

import java.util.List;

public class MasterDataContacts extends PacketBase {

	/**
	 * Public int with no accessor: the constructors leave it 0, and toString omits it.
	 */
	public int CanDelCntct;

	private int CurrentPage;
	private List<MasterDataContactsItems> Items;
	private int PageSize;
	private int TotalPage;

	public int getCurrentPage() {
		return CurrentPage;
	}

	public void setCurrentPage(int currentPage) {
		CurrentPage = currentPage;
	}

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

	/**
	 * Sets only the paging fields and the items, and checks no relation between currentPage and
	 * totalPage.
	 */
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
		return "MasterDataContacts [CurrentPage=" + CurrentPage + ", Items="
				+ Items + ", PageSize=" + PageSize + ", TotalPage="
				+ TotalPage + "]";
	}

}
