/*
 * Singleton that compresses a list of images in parallel and, once every image is done, posts a
 * caller-supplied callback to the Android main thread. Each batch creates a CountDownLatch sized
 * to the list and submits one position-indexed task per image to a pool sized from the CPU core
 * count. It then waits on the latch inside a runnable handed to ThreadManager.postDelayed. The
 * pool reference and the set of waiting latches are shared by batches and cancel under the
 * instance's monitor. This lets cancel shut the pool down, release every waiting batch and swap in
 * a fresh pool. Tasks check isShutdown before doing any work.
 */
package com.zentafen.Executors;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dralabex.map.photo.bean.ImageInfo;
import com.dralabex.module.common.utils.SystemUtil;
import com.zentafen.util.ThreadManager;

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

    /**
     * Not final: cancel replaces it, so batch code reads it once under the lock and keeps that
     * reference for its whole submission loop.
     */
    private ExecutorService mThreadPoolExecutor;

    // Latches of jobs still waiting, guarded by this.
    private final Set<CountDownLatch> mPendingLatches = new HashSet<CountDownLatch>();

    /**
     * 默认线程创建工厂
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        // Shared by every thread this factory creates, so names number upward in creation order.
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "ThreadPoolCompressExecutor #" + mCount.getAndIncrement());
        }
    };

    public static ThreadPoolCompressExecutor getInstance() {
        return ThreadPoolExecutorHolder.INSTANCE;
    }

    private static class ThreadPoolExecutorHolder {
        /**
         * Built on the first call to getInstance, once, so the core count is read a single time.
         */
        private static final ThreadPoolCompressExecutor INSTANCE = new ThreadPoolCompressExecutor();
    }

    private ThreadPoolCompressExecutor() {
      
        // Example: 8 cores gives 6 threads, 4 or 5 give 4, 2 or 3 give 3, and fewer than 2 a
        // single thread.
        int cpuCoreCount =SystemUtil.getCpuCoreCount();
        Log.d("RunImageCompress","getCpuCoreCount==="+cpuCoreCount);
        //根据CPU核数决定线程数
        if(cpuCoreCount >= 6){
            mThreadPoolExecutor =Executors.newFixedThreadPool(6,sThreadFactory);
        }else if(cpuCoreCount >= 4){
            mThreadPoolExecutor =Executors.newFixedThreadPool(4,sThreadFactory);
        }else if(cpuCoreCount >= 2){
            mThreadPoolExecutor =Executors.newFixedThreadPool(3,sThreadFactory);
        }else{
            mThreadPoolExecutor = Executors.newSingleThreadExecutor(sThreadFactory);
        }
        
    }

    @Override
    public void execute(final Runnable r) {
        // Passes straight to the current pool without any latch, so cancel does not release
        // anything for these tasks; after cancel it submits to the replacement pool.
        mThreadPoolExecutor.execute(r);
    }

    /**
     * Created on the first callback by createMainThread and reused for every later one.
     */
    static Handler mMainThreadHandler;

    /**
     * Returns at once for a null or empty list, and r then never runs. Otherwise r is posted to
     * the main thread after the batch, even if images failed, were rejected, or the batch was
     * cancelled.
     */
    public void executeImageCompress(final Context ctx, final Runnable r , final ArrayList<ImageInfo> pubList) {

        if (pubList == null || pubList.size() == 0) {
            return;
        }

        // The whole batch, including the blocking await, runs inside the runnable handed to
        // ThreadManager.postDelayed.
        ThreadManager.postDelayed(3, new Runnable() {
            @Override
            public void run() {

                // The latch count equals the number of submitted tasks, and each task counts down
                // once in its finally, so await returns once all of them finish or cancel releases it.
                final CountDownLatch begin = new CountDownLatch(pubList.size());
                final ExecutorService pool;
                // The pool is read and the latch registered under the same lock that cancel holds.
                // So cancel either sees this latch and releases it, or has already swapped the
                // pool and this batch submits to the new one.
                synchronized (ThreadPoolCompressExecutor.this) {
                    pool = mThreadPoolExecutor;
                    mPendingLatches.add(begin);
                }
                Log.d("RunImageCompress","pubList.size()==="+pubList.size());
                long start = System.currentTimeMillis();
                // Pool threads read the list by index and rewrite its items' paths, so the caller
                // must leave the list unchanged until r runs.
                for (int i = 0; i < pubList.size(); i++) {
                    Runnable runnable = new RunImageCompressWithCountD(ctx, begin, pubList, i);
                    try {
                        pool.execute(runnable);
                    } catch (RejectedExecutionException e) {
                        // A rejected task never runs its own countDown, so it is counted here;
                        // otherwise await would never return for this batch.
                        begin.countDown();
                    }
                }

                try {
                    // Returns when the count reaches zero: one countDown per image from a task's
                    // finally or a rejection, or all of them at once from cancel.
                    begin.await();
                } catch (InterruptedException e) {
                    // On interrupt the wait ends early, and finally still posts r while some
                    // images may be in progress.
                    e.printStackTrace();
                }finally {
                    synchronized (ThreadPoolCompressExecutor.this) {
                        // Removed on every exit path, so cancel only walks latches of batches that
                        // are still waiting.
                        mPendingLatches.remove(begin);
                    }
                    long end = System.currentTimeMillis();
                    Log.d("RunImageCompress","RunImageCompress spend time: "+ (end - start));
                    if (r != null) {
                        // Creation goes through the synchronized createMainThread, which checks
                        // null again, so racing batches end up with one Handler.
                        if (mMainThreadHandler == null) {
                            createMainThread();
                        }
                        if (mMainThreadHandler != null) {
                            try {
                                if(r != null) {
                                    // 当线程池中的某一线程出现闪退后，无法往主线程抛出异常，
                                    // 故需要在mMainThreadHandler中再次抛出
                                    mMainThreadHandler.post(r);
                                }
                            } catch (final Throwable e) {
                                // A Throwable from post is wrapped and thrown on the main thread,
                                // not left on this worker thread.
                                mMainThreadHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        throw new RuntimeException(e);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }, 200);

    }

    /**
     * Same flow as executeImageCompress, except that each image is handled by
     * RunImageCompressWithCountDForIm and the elapsed time goes to standard output instead of the
     * log.
     */
    public void executeImageCompressForIm(final Context ctx, final Runnable r , final ArrayList<ImageInfo> pubList) {

        if (pubList == null || pubList.size() == 0) {
            return;
        }

        ThreadManager.postDelayed(3, new Runnable() {
            @Override
            public void run() {

                // The latch is sized to the list before any submission, so an early-finishing task
                // cannot bring the count to zero while later images are still unsubmitted.
                final CountDownLatch begin = new CountDownLatch(pubList.size());
                final ExecutorService pool;
                synchronized (ThreadPoolCompressExecutor.this) {
                    pool = mThreadPoolExecutor;
                    mPendingLatches.add(begin);
                }
                Log.d("RunImageCompress","pubList.size()==="+pubList.size());
                long start = System.currentTimeMillis();
                for (int i = 0; i < pubList.size(); i++) {
                    Runnable runnable = new RunImageCompressWithCountDForIm(ctx, begin, pubList, i);
                    try {
                        pool.execute(runnable);
                    } catch (RejectedExecutionException e) {
                        begin.countDown();
                    }
                }

                try {
                    begin.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }finally {
                    synchronized (ThreadPoolCompressExecutor.this) {
                        mPendingLatches.remove(begin);
                    }
                    long end = System.currentTimeMillis();
                    System.out.println("spend time: "+ (end - start));
                    if (r != null) {
                        if (mMainThreadHandler == null) {
                            createMainThread();
                        }
                        if (mMainThreadHandler != null) {
                            try {
                                if(r != null) {
                                    // 当线程池中的某一线程出现闪退后，无法往主线程抛出异常，
                                    // 故需要在mMainThreadHandler中再次抛出
                                    mMainThreadHandler.post(r);
                                }
                            } catch (final Throwable e) {
                                mMainThreadHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        throw new RuntimeException(e);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }, 200);

    }

    /**
     * Static and synchronized on the class, so batches finishing at the same moment create only
     * one main-looper Handler.
     */
    private synchronized static void createMainThread() {
        if (mMainThreadHandler == null) {
            mMainThreadHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * 取消当前的所有线程，并重新创建一个新的线程池
     */
    public synchronized void cancel() {

        Log.e("MyThreadPoolExecutor", "MyThreadPoolExecutor cancel");
        // shutdownNow interrupts running tasks and discards queued ones, whose finally blocks then
        // never run. Forcing each pending latch to zero lets every waiting batch continue and post
        // its callback.
        mThreadPoolExecutor.shutdownNow();
        for (CountDownLatch latch : mPendingLatches) {
            // Example: a latch at 3 takes three calls. A running task that still finishes later
            // counts down a latch already at zero, which has no effect.
            while (latch.getCount() > 0) {
                latch.countDown();
            }
        }
        mThreadPoolExecutor = null;
        // The replacement is a single-thread pool built without sThreadFactory, whatever the core
        // count; later batches pick it up through the field read under the lock.
        mThreadPoolExecutor = Executors.newSingleThreadExecutor();
    }

    public boolean isShutdown() {
        // Reads the current field, so once cancel has swapped in the new pool this returns false
        // again.
        return mThreadPoolExecutor.isShutdown();
    }
}
