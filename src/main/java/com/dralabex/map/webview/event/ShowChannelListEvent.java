package com.dralabex.map.webview.event;

/**
 * Asks the host to show the list of chat channels.
 */
public class ShowChannelListEvent {
}
