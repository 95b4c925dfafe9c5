// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;

/** Dart's requests to the platform (system chrome, navigator); no Dart sends any here. */
public class PlatformChannel {
  public PlatformChannel(BinaryMessenger messenger) {
  }
}
