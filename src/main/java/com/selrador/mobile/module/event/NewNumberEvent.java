/*
 * Pairs a list position with a new number value for that position.
 */
package com.selrador.mobile.module.event;

public class NewNumberEvent {
    public int position;
    public int number;

    public NewNumberEvent(int position, int number) {
        this.position = position;
        this.number = number;
    }
}
