// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;

/** Dart's text input requests, handed to the input handler of a view; no Dart sends any here. */
public class TextInputChannel {
  private TextInputMethodHandler textInputMethodHandler;

  public TextInputChannel(BinaryMessenger messenger) {
  }

  public void setTextInputMethodHandler(TextInputMethodHandler textInputMethodHandler) {
    this.textInputMethodHandler = textInputMethodHandler;
  }

  public interface TextInputMethodHandler {
  }
}
