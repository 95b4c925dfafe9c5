package com.dralabex.supermap.framework;

/**
 * Asks the map screen to close.
 */
public class CloseMapEvent {
}
