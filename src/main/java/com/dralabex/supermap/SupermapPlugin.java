package com.dralabex.supermap;

/**
 * Switches of the super map module.
 */
public class SupermapPlugin {
    /** Whether the map screens use their English-style layouts. */
    public static boolean enableENStyleJson = false;

    private SupermapPlugin() {
    }
}
