package com.zentafen.util.promise;

/**
 *
 * @param <T> incoming data
 * @param <R> return data
 */
public interface Task<T, R> {
    /**
     * The result goes to next rather than being returned, so an implementation can deliver it
     * asynchronously.
     */
    void onTask(T data, final Return<R> next);
}
