/*
 * Marker event with no fields; its type alone is the message.
 */
package com.selrador.mobile.module.event;

public class AddContactGroupEvent {

}
