/*
 * Holds an optional link URL and an optional click-callback string, both defaulting to null.
 */
package com.zentafen.feature.link

class LinkInfo(val url: String? = null, val clickCallback: String? = null)
