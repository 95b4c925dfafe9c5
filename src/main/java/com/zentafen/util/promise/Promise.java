package com.zentafen.util.promise;

import com.dralabex.module.common.log.LogUtils;

/**
 * A chain of steps: {@link #start} gives the first, each {@link #then} adds one that receives the
 * result its predecessor passes to {@link Return#next}, and {@link #execute} runs the chain from
 * its first step. A step that never calls next stops the chain there. Each step runs on the thread
 * that called next (the first on the caller's).
 *
 * @param <R> the result of this step
 */
public class Promise<R> {

    private static final String TAG = "Promise";

    private final String name;
    private final Task<Object, R> task;
    private final Promise<?> previous;
    private Promise<?> following;

    @SuppressWarnings("unchecked")
    private Promise(String name, Task<?, R> task, Promise<?> previous) {
        this.name = name;
        this.task = (Task<Object, R>) task;
        this.previous = previous;
    }

    public static <R> Promise<R> start(String name, Starter<R> starter) {
        return new Promise<>(name, starter, null);
    }

    public <N> Promise<N> then(String name, Task<R, N> task) {
        Promise<N> next = new Promise<>(name, task, this);
        following = next;
        return next;
    }

    public <N> Promise<N> then(Task<R, N> task) {
        return then(null, task);
    }

    public void execute() {
        Promise<?> first = this;
        while (first.previous != null) {
            first = first.previous;
        }
        first.run(null);
    }

    private void run(Object input) {
        if (name != null) {
            LogUtils.d(TAG, "step: " + name);
        }
        task.onTask(input, new Return<R>() {
            @Override
            public void next(R result) {
                if (following != null) {
                    following.run(result);
                }
            }
        });
    }
}
