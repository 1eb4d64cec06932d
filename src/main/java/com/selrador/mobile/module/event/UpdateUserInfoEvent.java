/*
 * Field-less event; receiving it is the whole signal, with no data attached.
 */
package com.selrador.mobile.module.event;

/**
 * 修改用户资料，标识更改
 */
public class UpdateUserInfoEvent {

    public UpdateUserInfoEvent() {

    }
}
