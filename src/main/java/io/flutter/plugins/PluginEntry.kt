package io.flutter.plugins

/**
 * A plugin of res/xml/flutter.xml: its feature name and its BasePlugin class.
 */
class PluginEntry(val name: String, val cls: String)
