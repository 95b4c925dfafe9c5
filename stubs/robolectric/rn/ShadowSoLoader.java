// Stand-in for SoLoader, React Native's loader of its native libraries: there are none on this JVM, so loading one does nothing.
package rn;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The natives of the libraries' classes answer Java defaults or are shadowed (this package). */
@Implements(SoLoader.class)
public class ShadowSoLoader {

  @Implementation
  protected static void init(Context context, boolean nativeExopackage) {
  }

  @Implementation
  protected static boolean loadLibrary(String shortName, int loadFlags) {
    return true;
  }
}
