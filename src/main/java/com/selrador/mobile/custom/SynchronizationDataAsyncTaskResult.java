/*
 * Response packet for one page of a data synchronization, carrying a list of T_OMFL projects and a
 * list of T_OMFL1 forms along with paging counters and a last-update time string. It extends
 * PacketBase and adds accessors for the inherited ErrorCode and ErrorMessage fields, which the
 * full constructor also fills. No paging arithmetic happens here; CurrentPage, PageSize and
 * TotalPage are stored exactly as given.
 */
package com.selrador.mobile.custom;

import com.selrador.mobile.bean.PacketBase;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;

import java.util.List;

public class SynchronizationDataAsyncTaskResult extends PacketBase {
	
	private int CurrentPage;

	private List<T_OMFL1> Forms;

	/**
	 * Kept as the raw string; no parsing or format check is done on it here.
	 */
	private String LastUpdateTime;

	private int PageSize;

	private List<T_OMFL> Projects;

	private int TotalPage;
	
	/**
	 * ErrorCode and ErrorMessage are declared in PacketBase; these accessors read and write those
	 * inherited fields directly.
	 */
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

	public int getCurrentPage() {
		return CurrentPage;
	}

	public void setCurrentPage(int currentPage) {
		CurrentPage = currentPage;
	}

	public List<T_OMFL1> getForms() {
		return Forms;
	}

	public void setForms(List<T_OMFL1> forms) {
		Forms = forms;
	}

	public String getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public List<T_OMFL> getProjects() {
		return Projects;
	}

	public void setProjects(List<T_OMFL> projects) {
		Projects = projects;
	}

	public int getTotalPage() {
		return TotalPage;
	}

	public void setTotalPage(int totalPage) {
		TotalPage = totalPage;
	}

	public SynchronizationDataAsyncTaskResult(){}

	public SynchronizationDataAsyncTaskResult(int ErrorCode,String ErrorMessage,int currentPage, List<T_OMFL1> forms, String lastUpdateTime,
			int pageSize, List<T_OMFL> projects, int totalPage) {
		// The two error fields need this. because the parameters share their exact names; the
		// other fields are assigned bare since their parameter names differ in case.
		this.ErrorCode = ErrorCode;
		this.ErrorMessage = ErrorMessage;
		CurrentPage = currentPage;
		Forms = forms;
		LastUpdateTime = lastUpdateTime;
		PageSize = pageSize;
		Projects = projects;
		TotalPage = totalPage;
	}

	@Override
	public String toString() {
		return "SynchronizationDataAsyncTaskResult [ErrorCode=" + ErrorCode + ", ErrorMessage=" + ErrorMessage
				+ ", CurrentPage=" + CurrentPage + ", Forms=" + Forms
				+ ", LastUpdateTime=" + LastUpdateTime + ", PageSize="
				+ PageSize + ", Projects=" + Projects + ", TotalPage="
				+ TotalPage + "]";
	}
	

}
