// Stand-in for the Mapbox native renderer: style values and the expressions that it evaluates.
package mapbox;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Values are kept as Java gives them to the natives: String, Number, Boolean, arrays (an
 * expression is an Object[] led by its operator) and Maps. The operators that pick and compare
 * feature properties, and zoom steps and curves, are evaluated; any other operator gives null.
 */
final class Expressions {

  private static final Pattern TOKEN = Pattern.compile("\\{([^}]+)\\}");

  private Expressions() {
  }

  static Object fromJson(JsonElement e) {
    if (e == null || e.isJsonNull()) {
      return null;
    }
    if (e.isJsonArray()) {
      JsonArray a = e.getAsJsonArray();
      Object[] out = new Object[a.size()];
      for (int i = 0; i < out.length; i++) {
        out[i] = fromJson(a.get(i));
      }
      return out;
    }
    if (e.isJsonObject()) {
      Map<String, Object> out = new LinkedHashMap<>();
      for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
        out.put(entry.getKey(), fromJson(entry.getValue()));
      }
      return out;
    }
    JsonPrimitive p = e.getAsJsonPrimitive();
    return p.isBoolean() ? (Object) p.getAsBoolean() : p.isNumber() ? (Object) p.getAsDouble() : p.getAsString();
  }

  static JsonElement toJson(Object value) {
    return value == null ? null : new Gson().toJsonTree(value);
  }

  /** Whether the feature passes the filter; a filter that can't be evaluated lets it pass. */
  static boolean passes(Object filter, Feature feature, double zoom) {
    return filter == null || !Boolean.FALSE.equals(eval(filter, feature, zoom));
  }

  /** A text with "{name}" tokens, filled in from the feature's properties. */
  static String tokens(String text, Feature feature) {
    Matcher m = TOKEN.matcher(text);
    StringBuffer sb = new StringBuffer();
    while (m.find()) {
      Object v = property(feature, m.group(1));
      m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? "" : string(v)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static Object eval(Object value, Feature f, double zoom) {
    if (!(value instanceof Object[])) {
      return value;
    }
    Object[] a = (Object[]) value;
    if (a.length == 0 || !(a[0] instanceof String)) {
      return value;
    }
    String op = (String) a[0];
    boolean legacy = a.length > 1 && a[1] instanceof String;
    switch (op) {
      case "literal":
        return a[1];
      case "get":
        return property(f, string(eval(a[1], f, zoom)));
      case "has":
        return property(f, string(eval(a[1], f, zoom))) != null;
      case "!has":
        return property(f, (String) a[1]) == null;
      case "id":
        return f.id();
      case "geometry-type":
        return type(f);
      case "zoom":
        return zoom;
      case "string":
      case "to-string": {
        Object v = eval(a[1], f, zoom);
        return v == null ? "" : string(v);
      }
      case "number":
      case "to-number": {
        Object v = eval(a[1], f, zoom);
        return v instanceof Number ? v : v instanceof String ? Double.valueOf((String) v) : null;
      }
      case "boolean":
      case "to-boolean":
        return truthy(eval(a[1], f, zoom));
      case "coalesce":
        for (int i = 1; i < a.length; i++) {
          Object v = eval(a[i], f, zoom);
          if (v != null) {
            return v;
          }
        }
        return null;
      case "!":
        return !truthy(eval(a[1], f, zoom));
      case "all":
        for (int i = 1; i < a.length; i++) {
          if (!truthy(eval(a[i], f, zoom))) {
            return false;
          }
        }
        return true;
      case "any":
        for (int i = 1; i < a.length; i++) {
          if (truthy(eval(a[i], f, zoom))) {
            return true;
          }
        }
        return false;
      case "none":
        for (int i = 1; i < a.length; i++) {
          if (truthy(eval(a[i], f, zoom))) {
            return false;
          }
        }
        return true;
      case "==":
      case "!=":
      case "<":
      case ">":
      case "<=":
      case ">=": {
        Object left = legacy ? legacyProperty(f, (String) a[1]) : eval(a[1], f, zoom);
        Object right = legacy ? a[2] : eval(a[2], f, zoom);
        int c = compare(left, right);
        switch (op) {
          case "==":
            return c == 0;
          case "!=":
            return c != 0;
          case "<":
            return c != Integer.MIN_VALUE && c < 0;
          case ">":
            return c != Integer.MIN_VALUE && c > 0;
          case "<=":
            return c != Integer.MIN_VALUE && c <= 0;
          default:
            return c != Integer.MIN_VALUE && c >= 0;
        }
      }
      case "in":
      case "!in": {
        Object v = legacyProperty(f, (String) a[1]);
        boolean found = false;
        for (int i = 2; i < a.length; i++) {
          found |= compare(v, a[i]) == 0;
        }
        return found == op.equals("in");
      }
      case "match": {
        Object input = eval(a[1], f, zoom);
        for (int i = 2; i + 1 < a.length; i += 2) {
          Object[] labels = a[i] instanceof Object[] ? (Object[]) a[i] : new Object[] {a[i]};
          for (Object label : labels) {
            if (compare(input, label) == 0) {
              return eval(a[i + 1], f, zoom);
            }
          }
        }
        return eval(a[a.length - 1], f, zoom);
      }
      case "case":
        for (int i = 1; i + 1 < a.length; i += 2) {
          if (truthy(eval(a[i], f, zoom))) {
            return eval(a[i + 1], f, zoom);
          }
        }
        return eval(a[a.length - 1], f, zoom);
      case "step": {
        double input = number(eval(a[1], f, zoom));
        Object out = a[2];
        for (int i = 3; i + 1 < a.length; i += 2) {
          if (input >= number(a[i])) {
            out = a[i + 1];
          }
        }
        return eval(out, f, zoom);
      }
      case "interpolate": {
        double input = number(eval(a[2], f, zoom));
        double lastStop = number(a[3]);
        Object lastValue = eval(a[4], f, zoom);
        if (input <= lastStop) {
          return lastValue;
        }
        for (int i = 5; i + 1 < a.length; i += 2) {
          double stop = number(a[i]);
          Object v = eval(a[i + 1], f, zoom);
          if (input <= stop && lastValue instanceof Number && v instanceof Number) {
            double t = (input - lastStop) / (stop - lastStop);
            return number(lastValue) + (number(v) - number(lastValue)) * t;
          }
          lastStop = stop;
          lastValue = v;
        }
        return lastValue;
      }
      default:
        return null;
    }
  }

  static Object property(Feature f, String key) {
    JsonObject properties = f.properties();
    return properties == null || key == null ? null : fromJson(properties.get(key));
  }

  private static Object legacyProperty(Feature f, String key) {
    return "$type".equals(key) ? type(f) : "$id".equals(key) ? f.id() : property(f, key);
  }

  private static String type(Feature f) {
    String type = f.geometry() == null ? "Unknown" : f.geometry().type();
    return type.startsWith("Multi") ? type.substring(5) : type;
  }

  static boolean truthy(Object v) {
    return v != null && !Boolean.FALSE.equals(v) && !"".equals(v)
        && !(v instanceof Number && ((Number) v).doubleValue() == 0);
  }

  static double number(Object v) {
    return v instanceof Number ? ((Number) v).doubleValue() : Double.NaN;
  }

  static String string(Object v) {
    if (v instanceof Number && ((Number) v).doubleValue() == Math.rint(((Number) v).doubleValue())) {
      return Long.toString(((Number) v).longValue());
    }
    return String.valueOf(v);
  }

  /** 0 when equal; Integer.MIN_VALUE when the two can't be ordered. */
  private static int compare(Object a, Object b) {
    if (a instanceof Number && b instanceof Number) {
      return Double.compare(number(a), number(b));
    }
    if (a instanceof String && b instanceof String) {
      return ((String) a).compareTo((String) b);
    }
    return a == null ? (b == null ? 0 : Integer.MIN_VALUE) : a.equals(b) ? 0 : Integer.MIN_VALUE;
  }
}
