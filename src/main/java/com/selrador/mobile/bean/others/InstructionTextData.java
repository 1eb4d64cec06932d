/*
 * Receives the reply to a text instruction: command type, paging state, an encryption flag, an
 * error code and message, the caller's GUID, and the result set as a JSON string. It is a plain
 * bean, and its private fields are reached only through getters and setters or the all-field
 * constructor.
 */
package com.selrador.mobile.bean.others;

/**
 * 执行文本指令 接收实体
 */
public class InstructionTextData {
	/** 命令类型(枚举) */
	private int CommandType;
	/** 当前页数 */
	private int CurrentPage;
	/** 是否加密 */
	private boolean Encryption;
	/** 错误码(枚举) */
	private int ErrorCode;
	/** 错误信息 */
	private String ErrorMessage;
	/** 调用者的UUID */
	private String InvokeGUID;
	/** 是否分页 */
	private boolean IsPage;
	/** JSON格式的结果集 */
	private String Result;
	/** 页数 */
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
	 * JavaBeans naming derives a property called isPage from this getter, while the field itself
	 * is named IsPage.
	 */
	public boolean isIsPage() {
		return IsPage;
	}

	public void setIsPage(boolean isPage) {
		IsPage = isPage;
	}

	/**
	 * Result stays a raw string, so callers must parse the JSON themselves; it is null when
	 * nothing was set.
	 */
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
	 * Leaves numbers at 0, flags false and strings null, ready for filling field by field through
	 * the setters.
	 */
	public InstructionTextData() {
		super();
	}

	/**
	 * Assigns all nine fields straight from the arguments with no checks, so null strings are kept
	 * exactly as given.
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
				+ ", CurrentPage=" + CurrentPage + ", Encryption=" + Encryption
				+ ", ErrorCode=" + ErrorCode + ", ErrorMessage=" + ErrorMessage
				+ ", InvokeGUID=" + InvokeGUID + ", IsPage=" + IsPage
				+ ", Result=" + Result + ", TotalPage=" + TotalPage + "]";
	}

}
