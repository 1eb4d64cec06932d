/*
 * Keeps one lazily created LogAdmin whose Manager gathers LogAction records in an in-memory list;
 * callers reach it through get().
 */
package com.selrador.mobile.module.log;

import com.selrador.mobile.frame.fragment.work.WorkOAData;

import java.util.ArrayList;
import java.util.List;

public class LogAdmin {
    private Manager manager = new Manager();

    public static Manager get() {
        return getInstance().manager;
    }

    private static LogAdmin instance;

    private static LogAdmin getInstance() {
        // Creation is locked on the WorkOAData class object, so concurrent first calls still
        // produce one instance.
        synchronized (WorkOAData.class) {
            if (instance == null) {
                instance = new LogAdmin();
            }
            return instance;
        }
    }

    public class Manager {
        private List<LogAction> commonList = new ArrayList<>();

        public void save() {

        }

        public void read() {

        }

        public void add(LogAction logSpd) {
            commonList.add(logSpd);
        }
    }
}
