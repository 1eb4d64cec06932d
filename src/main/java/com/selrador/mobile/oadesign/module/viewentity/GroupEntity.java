/*
 * A captioned container whose Items nest further controls, possibly empty.
 */
package com.selrador.mobile.oadesign.module.viewentity;

import java.util.List;

public class GroupEntity extends BaseControlEntity {

    public String Caption;//	String
    public List<BaseControlEntity> Items; //	长度为0则无

}
