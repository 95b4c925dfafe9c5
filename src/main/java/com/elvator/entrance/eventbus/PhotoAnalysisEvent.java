/*
 * Fieldless event whose posting makes the content fragment call its block-data reload.
 */
package com.elvator.entrance.eventbus;

public class PhotoAnalysisEvent {
}
