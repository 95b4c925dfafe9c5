// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;

/** Tells Dart the app's lifecycle state on "flutter/lifecycle". */
public class LifecycleChannel {
  private static final String CHANNEL = "flutter/lifecycle";
  private final BinaryMessenger messenger;

  public LifecycleChannel(BinaryMessenger messenger) {
    this.messenger = messenger;
  }

  public void appIsInactive() {
    messenger.send(CHANNEL, "AppLifecycleState.inactive", null);
  }

  public void appIsResumed() {
    messenger.send(CHANNEL, "AppLifecycleState.resumed", null);
  }

  public void appIsPaused() {
    messenger.send(CHANNEL, "AppLifecycleState.paused", null);
  }
}
