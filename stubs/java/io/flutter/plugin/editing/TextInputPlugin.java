// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.plugin.editing;

import android.view.View;

import io.flutter.embedding.engine.systemchannels.TextInputChannel;

/** Takes Dart's text input requests for one FlutterView while it is attached to an engine. */
public class TextInputPlugin {
  private final TextInputChannel textInputChannel;

  public TextInputPlugin(View view, TextInputChannel textInputChannel) {
    this.textInputChannel = textInputChannel;
    textInputChannel.setTextInputMethodHandler(new TextInputChannel.TextInputMethodHandler() { });
  }

  public void destroy() {
    textInputChannel.setTextInputMethodHandler(null);
  }
}
