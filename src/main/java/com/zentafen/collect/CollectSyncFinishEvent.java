/*
 * Posted on EventBus when a sync ends: true after a status-200 reply was handled, false after a
 * network failure or an exception.
 */
package com.zentafen.collect;

public class CollectSyncFinishEvent {

    private boolean syncSuccess;

    public CollectSyncFinishEvent(boolean mSyncSuccess) {
        syncSuccess = mSyncSuccess;
    }

    public boolean isSyncSuccess() {
        return syncSuccess;
    }

    public void setSyncSuccess(boolean mSyncSuccess) {
        syncSuccess = mSyncSuccess;
    }

}
