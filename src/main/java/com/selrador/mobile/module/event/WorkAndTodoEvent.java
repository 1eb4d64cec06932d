/*
 * Holds two flags, HasWork and HasTodo, both false after the no-argument constructor.
 */
package com.selrador.mobile.module.event;

public class WorkAndTodoEvent {
    public WorkAndTodoEvent() {
    }

    public boolean HasWork, HasTodo;

    public WorkAndTodoEvent(boolean HasWork, boolean HasTodo) {
        this.HasTodo = HasTodo;
        this.HasWork = HasWork;
    }
}
