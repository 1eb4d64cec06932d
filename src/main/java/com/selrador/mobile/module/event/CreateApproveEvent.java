/*
 * Field-less event; an instance carries no data beyond its type.
 */
package com.selrador.mobile.module.event;

public class CreateApproveEvent {
public CreateApproveEvent() {
}
}
