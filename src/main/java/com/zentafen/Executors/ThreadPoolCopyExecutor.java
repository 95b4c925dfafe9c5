/*
 * Singleton pool of three named threads for copy jobs, with a counter of submitted jobs that
 * callers lower through reduceCopySize. execute, the counter methods, cancel and isBusy all
 * synchronize on the instance, so the counter and the pool reference change consistently. cancel
 * interrupts and drops the current jobs and builds a fresh pool with the same settings.
 */
package com.zentafen.Executors;

import com.dralabex.module.common.log.LogUtils;
import com.zentafen.Listeners.CallBackCopy;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池
 */
public class ThreadPoolCopyExecutor implements Executor {
    public static final String TAG = "ThreadPoolCopyExecutor";
    private static final int CORE_POOL_SIZE = 3;
    private static final int MAXIMUM_POOL_SIZE = 3;
    private static final int KEEP_ALIVE = 1;
    /**
     * With this threshold, isBusy reports busy as soon as one job is running.
     */
    private static final int MY_BUSY_SIZE = 1;

    /**
     * Starts at 0. Incremented on execute and decremented through reduceCopySize.
     */
    private int copyRunnableSize;

    /**
     * 最后一次请求的时间戳
     */
    public static long mLastQueryTimestamp = 0;

    /**
     * 默认线程创建工厂
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // One counter across all pools this factory serves, so thread numbers keep rising
            // after cancel replaces the pool.
            return new Thread(r, "ThreadPoolCopyExecutor #" + mCount.getAndIncrement());
        }
    };


    /**
     * 线程池执行工具
     */
    private ThreadPoolExecutor mThreadPoolExecutor;


    /**
     * 单例持有者
     */
    private static class ThreadPoolExecutorHolder {
        private static final ThreadPoolCopyExecutor INSTANCE = new ThreadPoolCopyExecutor();
    }

    /**
     * 获取单例
     */
    public static ThreadPoolCopyExecutor getInstance() {
        return ThreadPoolExecutorHolder.INSTANCE;
    }

    private ThreadPoolCopyExecutor() {
        this(CORE_POOL_SIZE);
    }

    private ThreadPoolCopyExecutor(int poolSize) {
        // Each job counted by execute needs one matching reduceCopySize call, or the count drifts;
        // cancel does not reset it.
        copyRunnableSize = 0;
        mThreadPoolExecutor
                = new ThreadPoolExecutor(poolSize,
                MAXIMUM_POOL_SIZE, KEEP_ALIVE,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                sThreadFactory);
    }

    @Override
    public synchronized void execute(final Runnable runnable) {
        mThreadPoolExecutor.execute(runnable);
        // Incremented only after execute returns, so a submission that throws, such as a
        // rejection, is not counted.
        copyRunnableSize++;
    }

    public synchronized int getCopyRunnableSize(){
        return copyRunnableSize;
    }

    public synchronized void reduceCopySize(){
        copyRunnableSize--;
    }

    /**
     * 取消当前的所有线程，并重新创建一个新的线程池
     */
    public synchronized void cancel(CallBackCopy mCallBack) {
        LogUtils.e("MyCopyExecutor", "ThreadPoolCopyExecutor cancel");
        // shutdownNow interrupts running copies and discards queued ones. The new pool below uses
        // the same core, maximum, keep-alive and queue settings as the constructor.
        mThreadPoolExecutor.shutdownNow();
        mThreadPoolExecutor = null;
        mThreadPoolExecutor
                = new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE, KEEP_ALIVE,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                sThreadFactory);
    }

    /**
     * 线程池是否繁忙
     */
    public synchronized boolean isBusy() {
        // Example: with one copy running, 1 >= 1 gives true; with none running it is false,
        // however many jobs are queued.
        return (mThreadPoolExecutor.getActiveCount() >= MY_BUSY_SIZE);
    }
}
