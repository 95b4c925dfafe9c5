package com.dralabex.map.webview.event;

/**
 * Asks the host to open the group chat page.
 */
public class OpenChatWebVIewEvent {
}
