// Stand-in for the Flutter embedding (Flutter 2.x, embedding v2): no Dart runs, nothing is drawn.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

/** Makes engines that share one Dart VM; here each is a FlutterEngine of its own. */
public class FlutterEngineGroup {
  public FlutterEngineGroup(Context context) {
  }

  public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint dartEntrypoint) {
    return createAndRunEngine(context, dartEntrypoint, null);
  }

  /** The initial route goes to the navigator before the entry point runs. */
  public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint dartEntrypoint, String initialRoute) {
    FlutterEngine engine = new FlutterEngine(context);
    if (initialRoute != null) {
      engine.getNavigationChannel().setInitialRoute(initialRoute);
    }
    engine.getDartExecutor().executeDartEntrypoint(dartEntrypoint);
    return engine;
  }
}
