/*
 * Callback through which a task hands its result to the next step.
 */
package com.zentafen.util.promise;

public interface Return<R> {
    void next(R result);
}
