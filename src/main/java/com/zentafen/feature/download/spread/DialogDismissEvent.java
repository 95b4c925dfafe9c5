/*
 * Empty marker event that SpreadDialog posts on EventBus whenever its dialog is dismissed.
 */
package com.zentafen.feature.download.spread;

public class DialogDismissEvent {
}
