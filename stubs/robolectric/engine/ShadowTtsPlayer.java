// Stand-in for the native map engine behind the natives of TtsPlayer (its turn prompts).
package engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The switch and the language of the prompts that Framework.nativeGenerateTurnNotifications gives. */
@Implements(className = "com.lorbezo.maps.sound.TtsPlayer")
public class ShadowTtsPlayer {

  @Implementation
  protected static void nativeEnableTurnNotifications(boolean enable) {
    Engine.get().turnNotificationsEnabled = enable;
  }

  @Implementation
  protected static void nativeSetTurnNotificationsLocale(String locale) {
    Engine.get().turnNotificationsLocale = locale;
  }
}
