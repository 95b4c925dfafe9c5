/*
 * Empty marker event: it holds no data, so its type alone is the signal.
 */
package com.zentafen.common.EventBus;

public class ShowShareDialogEvent {
}
