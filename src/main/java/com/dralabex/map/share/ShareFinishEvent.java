package com.dralabex.map.share;

/**
 * Posted when a share target has been chosen or a share has ended.
 */
public class ShareFinishEvent {
}
