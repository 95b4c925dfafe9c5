package com.zentafen.common.background

/**
 * A top-level constant shared by the whole package, so a second top-level TAG there would clash.
 */
const val TAG = "FragmentSubscriber"
