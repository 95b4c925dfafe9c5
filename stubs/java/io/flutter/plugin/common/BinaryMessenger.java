// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.plugin.common;

/**
 * One end of the channel between Java and Dart. Messages are plain Java objects, not encoded
 * bytes: what a channel sends on one end is handed to the handler of the same channel name on the
 * other end, whose reply comes back to the sender's callback.
 */
public interface BinaryMessenger {
  void send(String channel, Object message, BinaryReply callback);

  void setMessageHandler(String channel, BinaryMessageHandler handler);

  interface BinaryMessageHandler {
    void onMessage(Object message, BinaryReply reply);
  }

  interface BinaryReply {
    void reply(Object reply);
  }
}
