package com.dralabex.supermap.framework;

import java.util.Collections;
import java.util.Map;

/**
 * A map argument from Dart: nested maps come back as MapArg, other values as Dart sent them.
 */
public class MapArg {
    private final Map<String, Object> map;

    public MapArg(Object arguments) {
        this(arguments instanceof Map ? (Map<String, Object>) arguments : null);
    }

    public MapArg(Map<String, Object> map) {
        this.map = map == null ? Collections.emptyMap() : map;
    }

    public Object get(String key) {
        Object value = map.get(key);
        return value instanceof Map ? new MapArg((Map<String, Object>) value) : value;
    }

    /**
     * Every entry with its raw value.
     */
    public void forEachMapArg(EntryConsumer consumer) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            consumer.accept(entry.getKey(), entry.getValue());
        }
    }

    public interface EntryConsumer {
        void accept(String property, Object value);
    }
}
