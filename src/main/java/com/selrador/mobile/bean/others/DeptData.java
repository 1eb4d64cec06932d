/*
 * Carries department rows of type T_OCDP with a last-update time and a DeleteAll flag, plus the
 * inherited error code and message.
 */
package com.selrador.mobile.bean.others;

import com.selrador.mobile.db.table.T_OCDP;

import java.util.List;

public class DeptData extends PacketBase {
    private String LastUpdateTime;
    private List<T_OCDP> Items;
    /**
     * Public, and left out of both the full constructor and toString, so it stays 0 unless set
     * directly and never appears in printed output.
     */
    public int DeleteAll;


    public List<T_OCDP> getItems() {
        return Items;
    }
    public void setItems(List<T_OCDP> items) {
        Items = items;
    }
    public String getLastUpdateTime() {
        return LastUpdateTime;
    }
    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    /**
     * These accessors work on ErrorCode and ErrorMessage, which are inherited from PacketBase
     * rather than declared here.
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

    // Constructors

	/* default constructor */
    public DeptData() {
    }

	/* full constructor */
    public DeptData(String lastUpdateTime, int errorCode, String errorMessage,
                    List<T_OCDP> items) {
        this.LastUpdateTime = lastUpdateTime;
        this.ErrorCode = errorCode;
        this.ErrorMessage = errorMessage;
        this.Items = items;
    }

    @Override
    public String toString() {
        return "DeptData [LastUpdateTime=" + LastUpdateTime + ", ErrorCode="
                + ErrorCode + ", ErrorMessage=" + ErrorMessage + ", Items="
                + Items + "]";
    }
}
