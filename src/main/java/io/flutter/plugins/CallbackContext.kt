package io.flutter.plugins

/**
 * Where the later results of one bridge call go: Dart's "onCallback" with the call's id.
 */
class CallbackContext(val id: String, private val manager: PluginManager) {

    fun callback(json: String) {
        manager.methodChannel.invokeMethod("onCallback", mapOf("callbackId" to id, "data" to json))
    }
}
