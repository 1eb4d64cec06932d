/*
 * Holds one response for a command: its type, the result text, an invoke GUID, an encryption flag,
 * an error code and message, and paging state given by IsPage, CurrentPage and TotalPage. It keeps
 * its own error fields instead of extending PacketBase, and every field is private behind a getter
 * and setter. Nothing ties the paging fields together, so the class accepts a CurrentPage above
 * TotalPage, or paging values while IsPage is false.
 */
package com.selrador.mobile.custom;

public class InstructionTextData {

	private int CommandType;
	private int CurrentPage;
	private boolean Encryption;
	private int ErrorCode;
	private String ErrorMessage;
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
	 * Named isIsPage because the boolean field is itself called IsPage and the is prefix is added
	 * on top.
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

	public InstructionTextData() {
		super();
	}

	/**
	 * Argument order matches the field order rather than grouping related values: commandType,
	 * currentPage, encryption, errorCode, errorMessage, invokeGUID, isPage, result, totalPage.
	 */
	public InstructionTextData(int commandType, int currentPage,
			boolean encryption, int errorCode, String errorMessage,
			String invokeGUID, boolean isPage, String result, int totalPage) {
		super();
		CommandType = commandType;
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
		return "InstructionTtextData [CommandType=" + CommandType
				+ ", CurrentPage=" + CurrentPage + ", Encryption="
				+ Encryption + ", ErrorCode=" + ErrorCode + ", ErrorMessage="
				+ ErrorMessage + ", InvokeGUID=" + InvokeGUID + ", IsPage="
				+ IsPage + ", Result=" + Result + ", TotalPage=" + TotalPage
				+ "]";
	}

}
