// Stand-in for the native map engine behind the natives of LocationState (its my-position mode).
package engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The stand-in engine has no my-position mode listener: removing it leaves nothing to do. */
@Implements(className = "com.lorbezo.maps.LocationState")
public class ShadowLocationState {

  @Implementation
  protected static void removeMyPositionModeListener() {
  }
}
