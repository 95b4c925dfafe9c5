// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.plugin.common;

/** The v1 plugin registry: the registrar handed to a plugin's static registerWith. */
public interface PluginRegistry {
  interface Registrar {
    BinaryMessenger messenger();
  }
}
