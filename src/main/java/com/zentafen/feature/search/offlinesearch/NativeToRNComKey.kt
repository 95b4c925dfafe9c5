/*
 * String constants for an event key, callback name and search value.
 */
package com.zentafen.feature.search.offlinesearch

const val KEY_REACT_NATIVE_EVENT = "EVENT_NAME"
const val EVENT_NAME_MAPSME_CALLBACK = "MAPSME_CALLBACK"
const val VALUE_SEARCH_EVENT = "SEARCH"
