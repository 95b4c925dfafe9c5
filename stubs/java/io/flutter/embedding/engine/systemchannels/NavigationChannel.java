// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/** Route commands to Dart's navigator on "flutter/navigation". */
public class NavigationChannel {
  public final MethodChannel channel;

  public NavigationChannel(BinaryMessenger messenger) {
    channel = new MethodChannel(messenger, "flutter/navigation");
  }

  public void setInitialRoute(String initialRoute) {
    channel.invokeMethod("setInitialRoute", initialRoute);
  }

  public void popRoute() {
    channel.invokeMethod("popRoute", null);
  }
}
