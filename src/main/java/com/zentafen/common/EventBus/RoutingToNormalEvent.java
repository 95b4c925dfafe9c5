/*
 * Empty marker event; its explicit constructor does nothing beyond the default.
 */
package com.zentafen.common.EventBus;

public class RoutingToNormalEvent {

    public RoutingToNormalEvent() {

    }
}
