// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine's messenger. As a BinaryMessenger it is the Java end: its handlers take what Dart
 * sends, and what it sends goes to Dart. No Dart runs; getDartSide() is the other end, where a
 * host acting as the Dart code (a test) makes its channels. Delivery is synchronous. A message to
 * a Java channel with no handler is answered null at once; one to a Dart channel with no handler
 * waits there, as dart:ui buffers it (the newest one per channel), until a handler is set.
 */
public class DartExecutor implements BinaryMessenger {
  private static final String TAG = "DartExecutor";
  private final End java = new End(false);
  private final End dart = new End(true);
  private boolean isApplicationRunning = false;

  public DartExecutor() {
    java.peer = dart;
    dart.peer = java;
  }

  public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
    if (isApplicationRunning) {
      Log.w(TAG, "Attempted to run a DartExecutor that is already running.");
      return;
    }
    Log.v(TAG, "Executing Dart entrypoint " + dartEntrypoint.dartEntrypointFunctionName);
    isApplicationRunning = true;
  }

  public boolean isExecutingDart() {
    return isApplicationRunning;
  }

  /** The Dart end of this messenger. */
  public BinaryMessenger getDartSide() {
    return dart;
  }

  @Override
  public void send(String channel, Object message, BinaryReply callback) {
    java.send(channel, message, callback);
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    java.setMessageHandler(channel, handler);
  }

  private static final class End implements BinaryMessenger {
    private final boolean buffers;
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final Map<String, Object[]> buffered = new HashMap<>();
    End peer;

    End(boolean buffers) {
      this.buffers = buffers;
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
      peer.receive(channel, message, callback != null ? callback : reply -> { });
    }

    private void receive(String channel, Object message, BinaryReply reply) {
      BinaryMessageHandler handler;
      Object[] dropped = null;
      synchronized (this) {
        handler = handlers.get(channel);
        if (handler == null && buffers) {
          dropped = buffered.put(channel, new Object[] {message, reply});
        }
      }
      if (handler != null) {
        handler.onMessage(message, reply);
      } else if (!buffers) {
        reply.reply(null);
      } else if (dropped != null) {
        ((BinaryReply) dropped[1]).reply(null);
      }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
      Object[] pending;
      synchronized (this) {
        if (handler == null) {
          handlers.remove(channel);
          return;
        }
        handlers.put(channel, handler);
        pending = buffered.remove(channel);
      }
      if (pending != null) {
        handler.onMessage(pending[0], (BinaryReply) pending[1]);
      }
    }
  }

  /** Which Dart function of which app bundle to run. */
  public static class DartEntrypoint {
    public final String pathToBundle;
    public final String dartEntrypointFunctionName;

    public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
      this.pathToBundle = pathToBundle;
      this.dartEntrypointFunctionName = dartEntrypointFunctionName;
    }
  }
}
