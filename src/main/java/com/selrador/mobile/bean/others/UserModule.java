/*
 * A PacketBase response whose only payload is the Result string for the user's module loading;
 * toString prints only that string.
 */
package com.selrador.mobile.bean.others;

public class UserModule extends PacketBase {
	
	/**
	 * 用户加载模块
	 */
	private String Result;

	public String getResult() {
		return Result;
	}

	public void setResult(String result) {
		Result = result;
	}
	
	public UserModule() {
        super();
    }

    public UserModule(String result) {
        super();
        Result = result;
    }

    @Override
	public String toString() {
		return "UserModule [Result=" + Result + "]";
	}
}
