/*
 * Hands out lazily created executors from one process-wide instance: a cached pool, fixed pools of
 * 3 and 6 threads, a single worker and a 5-thread scheduler. Each exuteTask method first calls the
 * matching getter so its field is non-null, then submits the task. Creating the singleton uses
 * double-checked locking; the pool getters do no locking of their own.
 */
package com.selrador.mobile.utiltools.threadutils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {

    ExecutorService cachedThreadPool = null;// 可缓存线程池

    ExecutorService fixedThreadPool = null;// 固定数目线程池

    ExecutorService fixedThreadPool2 = null;// 固定数目线程池

    ExecutorService singleThreadExecutor = null;// 单线程线程池


    /**
     * applies to regular execution tasks
     */
    ScheduledExecutorService scheduledThreadPool = null;// 周期性执行任务线程池

    /**
     * Volatile, so the double-checked read in getSingleton sees a fully constructed instance.
     */
    private volatile static ThreadPoolUtils mThreadPoolUtils;

    private ThreadPoolUtils() {
    }

    public static ThreadPoolUtils getSingleton() {
        if (mThreadPoolUtils == null) {
            synchronized (ThreadPoolUtils.class) {
                if (mThreadPoolUtils == null) {
                    mThreadPoolUtils = new ThreadPoolUtils();
                }
            }
        }
        return mThreadPoolUtils;
    }

    /**
     * 获取单例的缓存线程池
     *
     * @return
     */
    public ExecutorService getCachedThreadPoolSingleton() {
        if (cachedThreadPool == null) {
            // 创建一个可缓存的线程池。调用execute 将重用以前构造的线程（如果线程可用）。
            // 如果现有线程没有可用的，则创建一个新线程并添加到池中。终止并从缓存中移除那些已有 60
            // 秒钟未被使用的线程。因此，长时间保持空闲的线程池不会使用任何资源。注意，可以使用 ThreadPoolExecutor
            // 构造方法创建具有类似属性但细节不同（例如超时参数）的线程池。
            cachedThreadPool = Executors.newCachedThreadPool();
        }
        return cachedThreadPool;
    }

    /**
     * 获取单例的固定线程池
     *
     * @return
     */
    public ExecutorService getFixedThreadPoolSingleton() {
        // Three worker threads; tasks beyond three wait in the pool's queue.
        if (fixedThreadPool == null) {
            // 创建一个可重用固定线程数的线程池，以共享的无界队列方式来运行这些线程。在任意点，在大多数 nThreads 线程会处于处理任务的活动状态。
            // 如果在所有线程处于活动状态时提交附加任务，则在有可用线程之前，附加任务将在队列中等待。如果在所有线程达到关闭之前的执行期间由于失败而导致任何线程终止，那么一个新线程将代替它执行后续的任务（如果需要）。在某个线程被显式地关闭之前，池中的线程将一直存在。
            fixedThreadPool = Executors.newFixedThreadPool(3);
        }
        return fixedThreadPool;
    }

    /**
     * 获取单例的事件线程池
     *
     * @return
     */
    public ExecutorService getScheduledThreadPoolSingleton() {
        // Five core threads that serve both one-shot delayed tasks and repeating tasks.
        if (scheduledThreadPool == null) {
            scheduledThreadPool = Executors.newScheduledThreadPool(5);
        }
        return scheduledThreadPool;
    }

    /**
     * 获取单例的简单线程池
     *
     * @return
     */
    public ExecutorService getSingleThreadExecutor() {
        if (singleThreadExecutor == null) {
            // 创建使用单个 worker 线程的 Executor，以无界 LinkedBlockingQueue 方式来运行该线程。（注意，如果因为在关闭前的执行期间出现失败而导致此线程终止，则如果需要，一个新线程将代替它执行后续的任务）。可保证顺序地执行各个任务，并且在任意给定的时间不会有多个线程是活动的。与其他等效的
            // newFixedThreadPool(1) 不同，可保证无需重新配置此方法所返回的执行程序即可使用其他的线程。
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        return singleThreadExecutor;
    }

    /**
     * 获取固定的线程池
     *
     * @return
     */
    public ExecutorService getFixedExecutor() {
        // A separate six-thread pool with its own queue, independent of the three-thread one.
        if (fixedThreadPool2 == null) {
            // 创建一个可重用固定线程数的线程池，以共享的无界队列方式来运行这些线程。在任意点，在大多数 nThreads 线程会处于处理任务的活动状态。
            // 如果在所有线程处于活动状态时提交附加任务，则在有可用线程之前，附加任务将在队列中等待。如果在所有线程达到关闭之前的执行期间由于失败而导致任何线程终止，那么一个新线程将代替它执行后续的任务（如果需要）。在某个线程被显式地关闭之前，池中的线程将一直存在。
            fixedThreadPool2 = Executors.newFixedThreadPool(6);
        }
        return fixedThreadPool2;
    }

    public void exuteTaskCache(Runnable runnable) {
        // Called only to make sure the pool exists before the field is used.
        getCachedThreadPoolSingleton();
        cachedThreadPool.execute(runnable);
    }

    public void exuteTaskFix(Runnable runnable) {
        getFixedThreadPoolSingleton();
        fixedThreadPool.execute(runnable);
    }

    /**
     * 间隔时间后开始执行
     *
     * @param runnable
     */
    public void exuteTaskScheduled(Runnable runnable, int delayTime) {
        // Delay is in seconds; delayTime 5 runs the task once, five seconds from now.
        getScheduledThreadPoolSingleton();
        scheduledThreadPool.schedule(runnable, delayTime, TimeUnit.SECONDS);
    }

    /**
     * 间隔时间后开始执行
     *
     * @param runnable
     */
    public void exuteTaskScheduled2(Runnable runnable, int delayTime, int repeatTime) {
        // The first run comes after delayTime seconds and later runs start every repeatTime
        // seconds, start to start: delay 2 and repeat 10 run at 2, 12, 22 s. A run that takes
        // longer than the period makes the next one start late; runs never overlap.
        getScheduledThreadPoolSingleton();
        // 每多少时间开始执行一次
        scheduledThreadPool.scheduleAtFixedRate(runnable, delayTime,
                repeatTime, TimeUnit.SECONDS);
    }

    /**
     * Tasks run one at a time, in the order they were submitted.
     */
    public void exuteTaskSingle(Runnable runnable) {
        getSingleThreadExecutor();
        singleThreadExecutor.execute(runnable);
    }

}
