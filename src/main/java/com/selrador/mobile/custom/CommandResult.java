/*
 * Response packet for a command call: command type, paging values (current page, total pages, page
 * size and an IsPage flag), compression and encryption flags, an invoke id and the result as one
 * String. The error code and message are the fields inherited from PacketBase, reached through
 * accessors defined here.
 */
package com.selrador.mobile.custom;

import com.selrador.mobile.bean.PacketBase;

import java.io.Serializable;

public class CommandResult extends PacketBase implements Serializable{

	private static final long serialVersionUID = 1L;
	private int CommandType;
	private boolean Compression;
	private int CurrentPage;
	private boolean Encryption;
	private String InvokeGUID;
	private boolean IsPage;
	private String Result;
	private int TotalPage;
	private int PageSize;

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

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

	/**
	 * isIsPage is the getter for the IsPage flag, formed from the is prefix plus the field name.
	 */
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

	/**
	 * Leaves every field at its default: ints 0, booleans false, strings null.
	 */
	public CommandResult() {
		super();
	}

	/**
	 * Sets ten of the eleven values, with the error code and message going into the PacketBase
	 * fields; PageSize is not a parameter and stays 0 until setPageSize is called.
	 */
	public CommandResult(int commandType, boolean compression,
			int currentPage, boolean encryption, int errorCode,
			String errorMessage, String invokeGUID, boolean isPage,
			String result, int totalPage) {
		super();
		CommandType = commandType;
		Compression = compression;
		CurrentPage = currentPage;
		Encryption = encryption;
		ErrorCode = errorCode;
		ErrorMessage = errorMessage;
		InvokeGUID = invokeGUID;
		IsPage = isPage;
		Result = result;
		TotalPage = totalPage;
	}

	@Override
	public String toString() {
		// Lists all eleven values, PageSize last, including the whole Result string.
		return "CommandResult [CommandType=" + CommandType + ", Compression="
				+ Compression + ", CurrentPage=" + CurrentPage
				+ ", Encryption=" + Encryption + ", ErrorCode=" + ErrorCode
				+ ", ErrorMessage=" + ErrorMessage + ", InvokeGUID="
				+ InvokeGUID + ", IsPage=" + IsPage + ", Result=" + Result
				+ ", TotalPage=" + TotalPage + ", PageSize=" + PageSize + "]";
	}


}
