/*
 * A Gson target for the JSON stored in a location element's description, holding the place name
 * and address that LocationMessage reads through the getters; it is Serializable.
 */
package com.selrador.mobile.zoo.im.sapmodel.message;

import java.io.Serializable;

public class LocMessage implements Serializable {
    public String AoiName;  //  位置点的名称
    public String DesAddress;   //  位置点的地址

    public String getDesAddress() {
        return DesAddress;
    }

    public void setDesAddress(String desAddress) {
        DesAddress = desAddress;
    }

    public String getAoiName() {
        return AoiName;
    }

    public void setAoiName(String aoiName) {
        AoiName = aoiName;
    }
}
