// Stand-in for the Mapbox native renderer: how it fetches a style or GeoJSON by URL.
package mapbox;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.http.HttpRequest;
import com.mapbox.mapboxsdk.http.HttpResponder;
import com.mapbox.mapboxsdk.storage.FileSource;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.Consumer;

import org.robolectric.shadow.api.Shadow;

/**
 * asset:// and file:// URLs are read from the app's assets and files; any other goes through the
 * HTTP request of Mapbox's module provider (the app's OkHttp client, with its interceptors), as
 * the native file source does. The answer comes on the main thread.
 */
final class Fetch {

  private Fetch() {
  }

  static void load(int kind, String url, Consumer<byte[]> done, Consumer<String> failed) {
    Context context = Mapbox.getApplicationContext();
    ShadowFileSource fileSource = Shadow.extract(FileSource.getInstance(context));
    String target = fileSource.transform(kind, url);
    Handler main = new Handler(Looper.getMainLooper());
    if (target.startsWith("asset://") || target.startsWith("file://")) {
      main.post(() -> {
        try (InputStream in = target.startsWith("asset://")
            ? context.getAssets().open(target.substring("asset://".length()))
            : new FileInputStream(target.substring("file://".length()))) {
          ByteArrayOutputStream out = new ByteArrayOutputStream();
          byte[] buffer = new byte[8192];
          for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
          }
          done.accept(out.toByteArray());
        } catch (IOException e) {
          failed.accept("Failed to read " + target + ": " + e.getMessage());
        }
      });
      return;
    }
    HttpResponder responder = new HttpResponder() {
      @Override
      public void onResponse(int code, String etag, String modified, String cacheControl, String expires,
                             String retryAfter, String xRateLimitReset, byte[] body) {
        main.post(() -> {
          if (code >= 200 && code < 300) {
            done.accept(body);
          } else {
            failed.accept("HTTP status code " + code + " for " + target);
          }
        });
      }

      @Override
      public void handleFailure(int type, String message) {
        main.post(() -> failed.accept(message));
      }
    };
    try {
      HttpRequest request = Mapbox.getModuleProvider().createHttpRequest();
      request.executeRequest(responder, 0, target, "", "", false);
    } catch (RuntimeException e) {
      responder.handleFailure(HttpRequest.PERMANENT_ERROR, e.toString());
    }
  }
}
