package io.flutter.plugins

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine

/**
 * A Flutter engine that knows the Activity or Fragment hosting it.
 */
class ZZCFlutterEngine(context: Context, private val host: IFlutterHost?) : FlutterEngine(context) {

    fun getHost(): IFlutterHost? = host
}
