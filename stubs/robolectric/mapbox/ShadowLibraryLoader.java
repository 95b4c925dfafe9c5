// Stand-in for the Mapbox native renderer: there is no libmapbox-gl to load on this JVM.
package mapbox;

import com.mapbox.mapboxsdk.LibraryLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The shadows of this package are the native side, so loading it does nothing. */
@Implements(LibraryLoader.class)
public class ShadowLibraryLoader {

  @Implementation
  protected static void load() {
  }
}
