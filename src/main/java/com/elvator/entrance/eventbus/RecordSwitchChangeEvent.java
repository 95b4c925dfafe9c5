/*
 * Event carrying whether recording was switched on, held in a public field.
 */
package com.elvator.entrance.eventbus;

public class RecordSwitchChangeEvent {
    public boolean recordTurnon;

    public RecordSwitchChangeEvent(boolean recordTurnon) {
        this.recordTurnon = recordTurnon;
    }
}
