/*
 * Creates one shared fixed-size pool lazily on the first getPoolProxy call; synchronized, so
 * concurrent first calls get the same instance. Tasks wait in the queue when every thread is busy.
 */
package com.selrador.mobile.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务的线程池
 */
public class ThreadPoolManager {
    private static PoolProxy poolProxy;

    public static synchronized PoolProxy getPoolProxy() {
        if (poolProxy == null) {
            // Two threads per processor plus one, e.g. 4 processors give 9 threads.
            poolProxy = new PoolProxy(Runtime.getRuntime().availableProcessors() * 2 + 1);
        }
        return poolProxy;
    }

    public static class PoolProxy {
        private final ExecutorService executor;

        private PoolProxy(int size) {
            executor = Executors.newFixedThreadPool(size);
        }

        /** 在线程池中执行 */
        public void exexute(Runnable task) {
            executor.execute(task);
        }
    }
}
