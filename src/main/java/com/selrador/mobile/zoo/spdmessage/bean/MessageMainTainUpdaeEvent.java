/*
 * Event object carrying a single package-private integer, States.
 */
package com.selrador.mobile.zoo.spdmessage.bean;

public class MessageMainTainUpdaeEvent {
    int States;
}
