/*
 * Runs image compression jobs on one shared pool whose size depends on the CPU core count. Both
 * submit methods wait 200 ms on IOThread, then submit one job per list index. Every job in a batch
 * shares a CountDownLatch sized to the list, and the IO thread waits on it before handing
 * uiRunnable to the main thread. Waiting latches are kept in a set guarded by this instance's
 * lock. This lets cancel shut the pool down, release every waiter and put a new single-thread
 * executor in its place.
 */
package com.dralabex.map.photo.executors;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dralabex.map.photo.bean.ImageInfo;
import com.dralabex.module.common.thread.IOThread;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolCompressExecutor implements Executor {

    private static class ThreadPoolExecutorHolder {
        private static final ThreadPoolCompressExecutor INSTANCE = new ThreadPoolCompressExecutor();
    }

    private ExecutorService mThreadPoolExecutor;
    // Latches of jobs still waiting, guarded by this.
    private final Set<CountDownLatch> mPendingLatches = new HashSet<CountDownLatch>();
    public static ThreadPoolCompressExecutor getInstance() {
        return ThreadPoolExecutorHolder.INSTANCE;
    }

    private ThreadPoolCompressExecutor() {
        // Example: 8 cores give 6 threads, 4 or 5 give 4, 2 or 3 give 3, and a single core gets a
        // single-thread executor.
        int cpu = SystemUtil.getCpuCoreCount();
        Log.d("RunImageCompress", "getCpuCoreCount===" + cpu);
        if (cpu >= 6) {
            mThreadPoolExecutor = Executors.newFixedThreadPool(6, sThreadFactory);
        } else if (cpu >= 4) {
            mThreadPoolExecutor = Executors.newFixedThreadPool(4, sThreadFactory);
        } else if (cpu >= 2) {
            mThreadPoolExecutor = Executors.newFixedThreadPool(3, sThreadFactory);
        } else {
            mThreadPoolExecutor = Executors.newSingleThreadExecutor(sThreadFactory);
        }
    }

    @Override
    public void execute(Runnable command) {
        mThreadPoolExecutor.execute(command);
    }


    public void executeImageCompress(Context context, Runnable uiRunnable,
                                     ArrayList<ImageInfo> pubList) {
        // An empty or null list returns at once, so uiRunnable is never run for it.
        if (pubList == null || pubList.size() == 0) {
            return;
        }
        IOThread.postDelay(() -> {
            // 延迟200ms执行
            final CountDownLatch countDownLatch = new CountDownLatch(pubList.size());
            final ExecutorService pool;
            // Reading the pool and registering the latch under the same lock cancel holds means
            // cancel either sees this latch and drains it, or has already installed the new pool
            // that is read here.
            synchronized (ThreadPoolCompressExecutor.this) {
                pool = mThreadPoolExecutor;
                mPendingLatches.add(countDownLatch);
            }

            Log.d("RunImageCompress", "pubList.size()===" + pubList.size());
            long startTimeMillis = System.currentTimeMillis();
            for (int i = 0; i < pubList.size(); i++) {
                try {
                    pool.execute(new RunImageCompressWithCountD(context, countDownLatch, pubList, i));
                } catch (RejectedExecutionException e) {
                    // A rejected job will never count down, so its share is counted here. Example:
                    // five images on a shut-down pool give five count-downs, and await returns at
                    // once.
                    countDownLatch.countDown();
                }
            }
            try {
                // This blocks the IO thread until the count reaches zero, through the jobs that
                // were given the latch, rejections above, or cancel.
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                synchronized (ThreadPoolCompressExecutor.this) {
                    mPendingLatches.remove(countDownLatch);
                }
                long endTimeMillis = System.currentTimeMillis();
                Log.d("RunImageCompress", "RunImageCompress spend time: " + (endTimeMillis - startTimeMillis));
                if (uiRunnable != null) {
                    // The main-thread handler is made lazily under the class lock and then shared
                    // by every batch.
                    if (mMainThreadHandler == null) {
                        createMainThread();
                    }
                    if (mMainThreadHandler != null && uiRunnable != null) {
                        try {
                            mMainThreadHandler.post(uiRunnable);
                        } catch (final Throwable t) {
                            mMainThreadHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    throw new RuntimeException(t);
                                }
                            });
                        }
                    }
                }
            }
        }, 200L);
    }

    /**
     * Same flow as executeImageCompress, but it submits RunImageCompressWithCountDForIm jobs and
     * hands uiRunnable to UiThread.run instead of the shared handler.
     */
    public void executeImageCompressForIm(Context context, Runnable uiRunnable,
                                          ArrayList<ImageInfo> pubList) {
        if (pubList == null || pubList.size() == 0) {
            return;
        }
        IOThread.postDelay(() -> {
            // 延迟200ms执行
            final CountDownLatch countDownLatch = new CountDownLatch(pubList.size());
            final ExecutorService pool;
            synchronized (ThreadPoolCompressExecutor.this) {
                pool = mThreadPoolExecutor;
                mPendingLatches.add(countDownLatch);
            }
            Log.d("RunImageCompress", "pubList.size()===" + pubList.size());
            long startTimeMillis = System.currentTimeMillis();
            for (int i = 0; i < pubList.size(); i++) {
                try {
                    pool.execute(new RunImageCompressWithCountDForIm(context, countDownLatch, pubList, i));
                } catch (RejectedExecutionException e) {
                    countDownLatch.countDown();
                }
            }
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                synchronized (ThreadPoolCompressExecutor.this) {
                    mPendingLatches.remove(countDownLatch);
                }
                long endTimeMillis = System.currentTimeMillis();
                System.out.println("spend time: " + (endTimeMillis - startTimeMillis));
                if (uiRunnable != null) {
                    UiThread.run(() -> uiRunnable.run());
                }
            }
        }, 200L);
    }


    /**
     * Names the pool threads with a counter that starts at 1 and is shared by every pool built
     * with this factory, so numbers keep rising across pools.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "ThreadPoolCompressExecutor #" + mCount.getAndIncrement());
        }
    };


    static Handler mMainThreadHandler;
    private static synchronized void createMainThread() {
        if (mMainThreadHandler == null) {
            mMainThreadHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * This holds the same lock the batches use to register and remove latches. Waiters woken here
     * cannot remove their latch until cancel returns, so the loop is not disturbed.
     */
    public  synchronized void cancel() {
        Log.e("MyThreadPoolExecutor", "MyThreadPoolExecutor cancel");
        mThreadPoolExecutor.shutdownNow();
        for (CountDownLatch latch : mPendingLatches) {
            // Counting each latch down to zero wakes its waiting IO thread, which then runs its
            // finally block and posts uiRunnable even though jobs were stopped.
            while (latch.getCount() > 0) {
                latch.countDown();
            }
        }
        mThreadPoolExecutor = null;
        // 理论上防止空指针
        mThreadPoolExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Reports on the pool held right now; cancel replaces the shut-down pool before it returns.
     */
    public boolean isShutdown() {
        return mThreadPoolExecutor.isShutdown();
    }
}
