package com.lorbezo.maps.navbar.chat;

/**
 * Answer of the nearby unread-message count.
 */
public class UnreadCount {
}
