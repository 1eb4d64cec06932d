/*
 * Carries one page of a full form synchronisation response: form rows as T_OMFL1, project rows as
 * T_OMFL, the page number, page size, total page count and the latest data time as a string.
 * ErrorCode and ErrorMessage are not declared here; the accessors and the full constructor reach
 * fields inherited from PacketBase.
 */
package com.selrador.mobile.bean.others;

import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;

import java.util.List;

/**
 * 同步全部表单实体类
 */
public class SynchronizationDataAsyncTaskResult extends PacketBase {
	
	/**
	 * 当前页，从0开始。
	 */
	private int CurrentPage;
	
	/**
	 * 表单数据
	 */
	private List<T_OMFL1> Forms;
	
	/**
	 * 最新数据时间，有则返回。如：2015-01-01 12:55:30
	 */
 	private String LastUpdateTime;
 	
 	/**
 	 * 分页行数
 	 */
	private int PageSize;
	
	/**
	 * 项目数据
	 */
	private List<T_OMFL> Projects;
	
	/**
	 * 总页数
	 */
	private int TotalPage;
	
	/**
	 * Reads the ErrorCode field inherited from PacketBase, so this class exposes it through a
	 * getter.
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


	public SynchronizationDataAsyncTaskResult() {
        super();
    }

    /**
     * Sets the inherited error fields along with this class's own fields, in the order the
     * parameters are listed; the no-argument constructor leaves every int at 0 and every reference
     * null.
     */
    public SynchronizationDataAsyncTaskResult(int errorCode,
            String errorMessage, int currentPage, List<T_OMFL1> forms,
            String lastUpdateTime, int pageSize, List<T_OMFL> projects,
            int totalPage) {
        super();
        ErrorCode = errorCode;
        ErrorMessage = errorMessage;
        CurrentPage = currentPage;
        Forms = forms;
        LastUpdateTime = lastUpdateTime;
        PageSize = pageSize;
        Projects = projects;
        TotalPage = totalPage;
    }

    @Override
	public String toString() {
		// Prints both lists in full through their elements' toString, so a large page produces a
		// long string.
		return "SynchronizationDataAsyncTaskResult [ErrorCode=" + ErrorCode
				+ ", ErrorMessage=" + ErrorMessage + ", CurrentPage="
				+ CurrentPage + ", Forms=" + Forms + ", LastUpdateTime="
				+ LastUpdateTime + ", PageSize=" + PageSize + ", Projects="
				+ Projects + ", TotalPage=" + TotalPage + "]";
	}
	
}
