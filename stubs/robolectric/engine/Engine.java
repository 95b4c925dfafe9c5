// Stand-in for the native map engine: the state and helpers shared by the shadows in this package.
package engine;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;

/**
 * The engine's own classes (callbacks, result objects) are reached by name, so that the shadows
 * compile while those classes are not yet in the build. Work that the engine does on its own
 * threads is posted to the main looper, where a test runs it by idling the looper. Robolectric
 * calls no resetter of these shadows, so the state belongs to the running application.
 */
final class Engine {

  static final double EARTH_RADIUS = 6371000;

  private static Engine current;
  private static Application owner;

  // state set by earlier calls
  int mapboxServerDpi;
  String mapboxServerLanguage;
  boolean turnNotificationsEnabled;
  String turnNotificationsLocale = "";
  Route route;
  /** Distance travelled along the route, in metres. */
  double routeProgress;
  int lastTurn = -1;
  int spokenTurn = -1;
  long simulateTime;
  boolean simulating;
  double[] calibrated = new double[6];
  Object locationChangedCallback;
  Object navigationFinishedCallback;
  Object turnArrowCallback;
  Object rebuildFinishedCallback;
  Object searchRoutingCallback;
  Object routeVariantsListener;
  /** Searches posted before the last cancel are dropped. */
  int searchGeneration;
  final Downloader downloader = new Downloader();

  private Engine() {
  }

  /** The engine of the running application: a new application (a new test) starts a new one. */
  static Engine get() {
    Application app = RuntimeEnvironment.getApplication();
    if (current == null || owner != app) {
      current = new Engine();
      owner = app;
    }
    return current;
  }

  static boolean zh() {
    return Locale.getDefault().getLanguage().equals("zh");
  }

  static void later(Runnable task, long delayMs) {
    new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
  }

  // geometry

  static double distance(double lat1, double lon1, double lat2, double lon2) {
    double dLat = Math.toRadians(lat2 - lat1);
    double dLon = Math.toRadians(lon2 - lon1);
    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
    return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
  }

  /** Degrees clockwise from north, 0 to 360. */
  static double bearing(double lat1, double lon1, double lat2, double lon2) {
    double f1 = Math.toRadians(lat1);
    double f2 = Math.toRadians(lat2);
    double dLon = Math.toRadians(lon2 - lon1);
    double y = Math.sin(dLon) * Math.cos(f2);
    double x = Math.cos(f1) * Math.sin(f2) - Math.sin(f1) * Math.cos(f2) * Math.cos(dLon);
    return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
  }

  /** "120 m" below a kilometre, "1.2 km" above. */
  static String distanceText(double metres) {
    return metres < 1000 ? Math.round(metres) + " m" : String.format(Locale.US, "%.1f km", metres / 1000);
  }

  // the engine's Java classes, by name

  static Class<?> type(String className) {
    try {
      return Class.forName(className, true, Engine.class.getClassLoader());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** A new object through the constructor of className with as many parameters as args. */
  static Object make(String className, Object... args) {
    for (Constructor<?> constructor : type(className).getConstructors()) {
      if (constructor.getParameterCount() == args.length) {
        try {
          return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    throw new IllegalStateException("no constructor of " + className + " with " + args.length + " parameters");
  }

  /** Calls the method of target (its own or inherited, any access) named name, taking args. */
  static Object call(Object target, String name, Object... args) {
    for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
      for (Method method : c.getDeclaredMethods()) {
        if (method.getName().equals(name) && method.getParameterCount() == args.length) {
          try {
            method.setAccessible(true);
            return method.invoke(target, args);
          } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
          }
        }
      }
    }
    throw new IllegalStateException("no method " + name + " in " + target.getClass());
  }

  /** Sets a field as JNI would; a String given for an enum field names its constant. */
  static void set(Object target, String name, Object value) {
    try {
      Field field = target.getClass().getField(name);
      field.setAccessible(true);
      if (field.getType().isEnum() && value instanceof String) {
        value = constant(field.getType(), (String) value);
      }
      field.set(target, value);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  static Object get(Object target, String name) {
    try {
      return target.getClass().getField(name).get(target);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The constant of enumType named name, else its NO_TURN, else null. */
  static Object constant(Class<?> enumType, String name) {
    Object fallback = null;
    for (Object constant : enumType.getEnumConstants()) {
      String constantName = ((Enum<?>) constant).name();
      if (constantName.equals(name)) {
        return constant;
      }
      if (constantName.equals("NO_TURN")) {
        fallback = constant;
      }
    }
    return fallback;
  }
}
