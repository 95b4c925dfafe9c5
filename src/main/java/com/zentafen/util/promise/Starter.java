/*
 * Turns a Task that takes no input into a first step: onTask drops its Void argument and calls
 * onStart.
 */
package com.zentafen.util.promise;

public abstract class Starter<R> implements Task<Void, R> {

    @Override
    public void onTask(Void unused, Return<R> next) {
        onStart(next);
    }

    public abstract void onStart(Return<R> next);
}
