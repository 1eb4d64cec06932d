package com.selrador.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Map;

/**
 * What a user's pause gives the app on a phone, for the start harness and the server tests: the
 * work in flight ends in real time. The main looper runs what is posted to it, and the app's other
 * threads (HTTP calls waiting for their answers, EventBus's and the sync's background threads, the
 * database's) run until none of them is at work, for a few seconds at most.
 */
public final class AppWork {

    private AppWork() {
    }

    /** Runs the app until its work in flight is done (quiet for three looks in a row), five seconds at most. */
    public static void settle() {
        long end = System.currentTimeMillis() + 5000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy() == null ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * A thread of the app's at work (running, or waiting for a lock), not parked idle: the threads
     * started in the caller's thread group (the app's sandbox) but the caller itself.
     */
    private static Thread busy() {
        ThreadGroup app = Thread.currentThread().getThreadGroup();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            Thread t = thread.getKey();
            if (t == Thread.currentThread() || t.getThreadGroup() == null || !app.parentOf(t.getThreadGroup())) continue;
            StackTraceElement[] stack = thread.getValue();
            // a selector waiting for any of its channels (the server replacement's dispatcher) is idle
            if (stack.length > 0 && stack[0].getClassName().equals("sun.nio.ch.EPoll") && stack[0].getMethodName().equals("wait")) continue;
            if (t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED) return t;
        }
        return null;
    }
}
