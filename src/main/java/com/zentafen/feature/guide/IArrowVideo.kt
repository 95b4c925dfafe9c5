/*
 * Contract for a guide video view: show a thumbnail, load a clip, then control and release
 * playback.
 */
package com.zentafen.feature.guide

interface IArrowVideo {
    fun thumbnail(path: String)
    fun prepare(path: String)
    fun prepare(resId: Int)
    fun play(loop: Boolean = true, onRendering: (() -> Unit)? = null, onCompletedListener: (() -> Unit)? = null)
    fun pause()
    fun resume()
    fun stop()
    fun recycle()
}
