/*
 * Keeps Retrofit calls in two static stacks reached through a lazily created singleton: one
 * gathers calls from addCall until removeCall drops one or cancelAllCall cancels and clears them
 * all, the other holds only the latest call given to addOACreateCall.
 */
package com.selrador.mobile.utiltools.programutils;

import java.util.Stack;

import retrofit2.Call;

/**
 * 保存和管理Activity Call
 */
public class ActivityCallUtils {
    private static Stack<Call> CallStack;
    private static Stack<Call> OACallStack;
    private static ActivityCallUtils instance;

    private ActivityCallUtils() {
        OACallStack = new Stack<>();
    }

    public static ActivityCallUtils getCallManager() {
        if (instance == null)
            instance = new ActivityCallUtils();
        return instance;
    }

    public void addCall(Call mCall) {
        if (CallStack == null)
            CallStack = new Stack<>();
        CallStack.add(mCall);
    }

    public void addOACreateCall(Call mCall) {
        if(mCall!=null) {
            if(OACallStack.size()>0){
                // The held call is cancelled before removal so a superseded request stops; as
                // every add goes through this step, the stack never holds more than one call.
                OACallStack.get(0).cancel();
                OACallStack.remove(0);
            }
            OACallStack.add(mCall);
        }
    }

    public void removeCall(Call mCall) {
        if(mCall!=null && CallStack != null) {
            if (CallStack.contains(mCall))
                CallStack.remove(mCall);
        }
    }

    public void cancelAllCall() {
        if (CallStack != null) {
            int size = CallStack.size();
            for (int i = 0; i < size; i++) {
                if (CallStack.get(i) != null) {
                    CallStack.get(i).cancel();
                }
            }
            CallStack.clear();
        }
    }
}
