/*
 * Reports a config row's key and its newly entered text.
 */
package com.zentafen.feature.config.search;

interface ChangeListener {
    void onChange(String key, String value);
}
