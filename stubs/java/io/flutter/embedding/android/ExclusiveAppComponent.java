// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.embedding.android;

/** An app component (an Activity) that holds an engine alone until another one takes it. */
public interface ExclusiveAppComponent<T> {
  /** Called when another component is attached to the engine that this one held. */
  void detachFromFlutterEngine();

  T getAppComponent();
}
