package com.elvator.library.thread;

import com.dralabex.module.common.thread.IOThread;

/**
 * Runs the footprint library's background work (database, uploads, file copies) on the shared
 * IOThread.
 */
public class BackgroundThread {

    public static void post(Runnable task) {
        IOThread.post(task);
    }
}
