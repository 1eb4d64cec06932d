// Stand-in for the Tencent IM SDK (not served by any registry): an application-defined part (bytes plus a description).
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];
    private String desc = "";

    public void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public byte[] getData() {
        return data;
    }

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
