package com.elnomex.plugin;

/**
 * A message to a service of the background Flutter engine: which service, what to do, and its data.
 */
public class BackgroundServiceIntent {
    public final String serviceId;
    public final String action;
    public final Object data;

    public BackgroundServiceIntent(String serviceId, String action) {
        this(serviceId, action, null);
    }

    public BackgroundServiceIntent(String serviceId, String action, Object data) {
        this.serviceId = serviceId;
        this.action = action;
        this.data = data;
    }
}
