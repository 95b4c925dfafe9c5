// Stand-in for Yoga's native layout engine (React Native's view layout): nodes are handles with nothing behind them; no layout is computed.
package rn;

import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A root view registers its node; the views that JavaScript would create and lay out don't come
 * here, as no bundle runs. The other natives answer Java defaults.
 */
@Implements(className = "com.facebook.yoga.YogaNative")
public class ShadowYogaNative {
  private static final AtomicLong handles = new AtomicLong();

  @Implementation
  protected static long jni_YGConfigNewJNI() {
    return handles.incrementAndGet();
  }

  @Implementation
  protected static long jni_YGNodeNewJNI() {
    return handles.incrementAndGet();
  }

  @Implementation
  protected static long jni_YGNodeNewWithConfigJNI(long config) {
    return handles.incrementAndGet();
  }
}
