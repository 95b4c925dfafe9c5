// Stand-in for the Mapbox native renderer: the native file source behind FileSource.
package mapbox;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.storage.FileSource;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Keeps the token, the API base URL and the URL transform; nothing is cached on disk. */
@Implements(FileSource.class)
public class ShadowFileSource {

  private String accessToken;
  private String apiBaseUrl;
  private int activations;
  private FileSource.ResourceTransformCallback transform;

  @Implementation
  protected void initialize(String accessToken, String cachePath) {
    this.accessToken = accessToken;
  }

  @Implementation
  protected boolean isActivated() {
    return activations > 0;
  }

  @Implementation
  protected void activate() {
    activations++;
  }

  @Implementation
  protected void deactivate() {
    activations = Math.max(0, activations - 1);
  }

  @Implementation
  protected void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  @Implementation
  protected String getAccessToken() {
    return accessToken;
  }

  @Implementation
  protected void setApiBaseUrl(String apiBaseUrl) {
    this.apiBaseUrl = apiBaseUrl;
  }

  @Implementation
  protected void setResourceTransform(FileSource.ResourceTransformCallback transform) {
    this.transform = transform;
  }

  /** The cache moves at once: the callback hears of the new path on the main thread. */
  @Implementation
  protected void setResourceCachePath(String path, FileSource.ResourcesCachePathChangeCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(path));
  }

  /** The URL that a request of this kind goes to, after the transform that the app set. */
  String transform(int kind, String url) {
    return transform == null ? url : transform.onURL(kind, url);
  }
}
