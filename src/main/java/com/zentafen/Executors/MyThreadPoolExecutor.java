/*
 * Singleton executor that runs submitted Runnables on a ThreadPoolExecutor with named threads, and
 * keeps a live list of the Runnables that were submitted and have not yet ended. The constructor
 * reads the CPU core count to pick a maximum pool size of 3, 4 or 6. It then builds the pool with
 * a core size of 3 and an unbounded queue. execute wraps each Runnable so it leaves the list
 * however it ends. setPoolSize and isBusy change the core size or compare the active count against
 * it.
 */
package com.zentafen.Executors;

import android.content.Context;

import com.dralabex.module.common.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池
 */
public class MyThreadPoolExecutor implements Executor {
    public static final String TAG = "result";
    public static final int mStop = 0;
    private static final int CORE_POOL_SIZE = 3;
    private static final int KEEP_ALIVE = 1;
    /**
     * Not final: the constructor overwrites it from the CPU core count before building the pool,
     * so the initializer value lasts only until the singleton is created.
     */
    private static int MAXIMUM_POOL_SIZE = 3;
    private static int TIMEOUT_DOWN_LATCH = 10;

    /**
     * 最后一次请求的时间戳
     */
    public static long mLastQueryTimestamp = 0;
    /**
     * 默认线程创建工厂
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        // One counter is shared by every thread this factory makes, so names run #1, #2, #3 in
        // creation order for the life of the process.
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "MyThreadPoolExecutor #" + mCount.getAndIncrement());
        }
    };

    private String mCmd;

    /**
     * 存放当前线程池执行的所有Runnable
     */
    private List<Runnable> mRunnableList;

    /**
     * 线程池执行工具
     */
    private ThreadPoolExecutor mThreadPoolExecutor;

    private static List<Thread> mThreadList;

    private static List<Thread> getmThreadList(){
        return mThreadList;
    }

    /**
     * 单例持有者
     */
    private static class ThreadPoolExecutorHolder {
        /**
         * Built on the first access to this holder class, which happens inside getInstance, so the
         * CPU probe and pool creation run once and only when first requested.
         */
        private static final MyThreadPoolExecutor INSTANCE = new MyThreadPoolExecutor();
    }

    private Context mContext;

    /**
     * 获取单例
     */
    public static MyThreadPoolExecutor getInstance() {
        return ThreadPoolExecutorHolder.INSTANCE;
    }

    private MyThreadPoolExecutor() {
        this(CORE_POOL_SIZE);
    }

    private MyThreadPoolExecutor(int poolSize) {
        //根据CPU核数决定最大线程数
        int cpuCoreCount =SystemUtil.getCpuCoreCount();
        // Example: 8 cores gives 6, 4 or 5 cores give 4, and 1 to 3 cores give 3.
        if(cpuCoreCount >= 6){
            MAXIMUM_POOL_SIZE =6;
        }else if(cpuCoreCount >= 4){
            MAXIMUM_POOL_SIZE =4;
        }else {
            MAXIMUM_POOL_SIZE =3;
        }

        // The queue is unbounded, so ThreadPoolExecutor never starts threads beyond the core size.
        mThreadPoolExecutor
                = new ThreadPoolExecutor(poolSize,
                MAXIMUM_POOL_SIZE, KEEP_ALIVE,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                sThreadFactory);

        // Copy-on-write lets pool threads remove entries while other threads add them, without
        // extra locking.
        mRunnableList = new CopyOnWriteArrayList<Runnable>();

        mThreadList = new CopyOnWriteArrayList<Thread>();

    }

    /**
     * 得到当前线程池中的size
     */
    public int getPoolSize() {
        // Returns the configured core size, not the number of threads alive right now.
        return mThreadPoolExecutor.getCorePoolSize();
    }

    /**
     * 设置当前线程池中的size
     */
    public void setPoolSize(int poolSize) {
        // Zero and negative sizes are ignored rather than passed on;
        // ThreadPoolExecutor.setCorePoolSize throws IllegalArgumentException for a negative value.
        if (poolSize <= 0)
            return;
        mThreadPoolExecutor.setCorePoolSize(poolSize);
    }

    /**
     * 线程池是否繁忙
     */
    public boolean isBusy() {
        // Example: with core size 3 and 3 tasks running, this is true, even though further
        // submissions are still accepted and queued.
        return mThreadPoolExecutor.getActiveCount() >= mThreadPoolExecutor.getCorePoolSize();
    }

    private void onStarSearch() {
    }

    @Override
    public void execute(final Runnable runnable) {
        onStarSearch();
        // The runnable is recorded before submission and dropped when it finishes or is rejected.
        mRunnableList.add(runnable);
        try {
            // The pool runs a wrapper, not the caller's Runnable, so the removal in finally
            // happens on the pool thread after the task returns or throws. An exception from the
            // task still propagates to the pool.
            mThreadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } finally {
                        mRunnableList.remove(runnable);
                    }
                }
            });
        } catch (RuntimeException e) {
            // When submission throws, the wrapper never runs, so its finally cannot remove the
            // entry; the exception is rethrown unchanged to the caller.
            mRunnableList.remove(runnable);
            throw e;
        }

    }

}
