// Stand-in for Room's cross-process invalidation client: the app runs in one process under Robolectric, which binds no service, so there is no other process to tell.
package room;

import android.content.Context;
import android.content.Intent;

import androidx.room.InvalidationTracker;
import androidx.room.MultiInstanceInvalidationClient;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A database opened with enableMultiInstanceInvalidation (the location database) stays local. */
@Implements(MultiInstanceInvalidationClient.class)
public class ShadowMultiInstanceInvalidationClient {

  @Implementation
  protected void __constructor__(Context context, String name, Intent serviceIntent,
      InvalidationTracker invalidationTracker, Executor executor) {
  }

  @Implementation
  protected void stop() {
  }
}
