/*
 * Holds the reply to one command: command type, paging state (current page, page size, total
 * pages, paging flag), compression and encryption flags, an invocation GUID and the result text.
 * It also carries the error code and message that come from PacketBase. Values arrive either
 * through the setters one at a time or all at once through the full constructor. toString prints
 * every field, PageSize included, on a single line.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;

/**
 * 简单返回结果
 *
 */
public class CommandResult extends PacketBase implements Serializable {
    /**
     * A fixed serialVersionUID lets a serialized reply be read back after recompilation, as long
     * as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private int PageSize;

    public int getPageSize() {
        return PageSize;
    }
    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    //Fields
    private int CommandType;
    private boolean Compression;
    private int CurrentPage;
    private boolean Encryption;
    private String InvokeGUID;
    private boolean IsPage;
    private String Result;
    private int TotalPage;

    public int getCommandType() {
        return CommandType;
    }
    public void setCommandType(int commandType) {
        CommandType = commandType;
    }
    public boolean isCompression() {
        return Compression;
    }
    public void setCompression(boolean compression) {
        Compression = compression;
    }
    public int getCurrentPage() {
        return CurrentPage;
    }
    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }
    public boolean isEncryption() {
        return Encryption;
    }
    public void setEncryption(boolean encryption) {
        Encryption = encryption;
    }
    /**
     * ErrorCode and ErrorMessage are not declared in this class; these accessors read and write
     * the fields inherited from PacketBase.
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
    public String getInvokeGUID() {
        return InvokeGUID;
    }
    public void setInvokeGUID(String invokeGUID) {
        InvokeGUID = invokeGUID;
    }
    public boolean isIsPage() {
        return IsPage;
    }
    public void setIsPage(boolean isPage) {
        IsPage = isPage;
    }
    public String getResult() {
        return Result;
    }
    public void setResult(String result) {
        Result = result;
    }
    public int getTotalPage() {
        return TotalPage;
    }
    public void setTotalPage(int totalPage) {
        TotalPage = totalPage;
    }
    // Constructors
	
	/** default constructor */
    public CommandResult() {
    }

	/** full constructor */
    public CommandResult(int commandType, boolean compression,
			int currentPage, boolean encryption, int errorCode,
			String errorMessage, String invokeGUID, boolean isPage,
			String result, int totalPage) {
		// Fills every field except PageSize, which keeps its default of 0 until setPageSize is
		// called.
		this.CommandType = commandType;
		this.Compression = compression;
		this.CurrentPage = currentPage;
		this.Encryption = encryption;
		this.ErrorCode = errorCode;
		this.ErrorMessage = errorMessage;
		this.InvokeGUID = invokeGUID;
		this.IsPage = isPage;
		this.Result = result;
		this.TotalPage = totalPage;
	}
	
	@Override
	public String toString() {
		return "CommandResult [CommandType=" + CommandType + ", Compression="
				+ Compression + ", CurrentPage=" + CurrentPage
				+ ", Encryption=" + Encryption + ", ErrorCode=" + ErrorCode
				+ ", ErrorMessage=" + ErrorMessage + ", InvokeGUID="
				+ InvokeGUID + ", IsPage=" + IsPage + ", Result=" + Result
				+ ", TotalPage=" + TotalPage + ", PageSize=" + PageSize + "]";
	}
    
}
