// Stand-in for fbjni's HybridData (the Java handle of a C++ object): no libfbjni is loaded for it.
package rn;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.facebook.jni.HybridData")
public class ShadowHybridData {

  @Implementation
  protected static void __staticInitializer__() {
  }
}
