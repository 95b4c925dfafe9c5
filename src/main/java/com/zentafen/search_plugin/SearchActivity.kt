/*
 * An open Flutter activity with no behavior of its own, nesting a data class of width, height, two
 * strings, mutable user coordinates and a test flag.
 */
package com.zentafen.search_plugin

import io.flutter.embedding.android.FlutterActivity

open class SearchActivity : FlutterActivity() {

    data class SearchArguments(val width: Int,
                          val height: Int,
                          val muid: String,
                          val userId: String,
                          var userLat: Double,
                          var userLng: Double,
                          var isTest: Boolean)


}
