/*
 * Holds one subStatus flag, false by default and set by assigning the field directly.
 */
package com.selrador.mobile.module.event;

public class FmSubEvent {
    public boolean subStatus;
}
