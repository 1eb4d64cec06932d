/*
 * One shared cached thread pool, created lazily by the synchronized getInstance; each task runs on
 * an idle pooled thread or on a newly created one.
 */
package com.selrador.mobile.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务的线程池(单例)
 */
public class ThreadPoolUtil {
    private static ThreadPoolUtil instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized ThreadPoolUtil getInstance() {
        if (instance == null) {
            instance = new ThreadPoolUtil();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
