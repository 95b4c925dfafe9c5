// Stand-in for React Native's FrescoModule: Fresco's image pipeline (native memory and decoders) can't start on this JVM, so the module sets none up.
package rn;

import com.facebook.react.modules.fresco.FrescoModule;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** MainReactPackage starts this module with every bridge; nothing the RN jobs run draws an image. */
@Implements(FrescoModule.class)
public class ShadowFrescoModule {

  @Implementation
  protected void initialize() {
  }
}
