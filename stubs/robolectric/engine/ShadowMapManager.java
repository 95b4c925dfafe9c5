// Stand-in for the native map engine behind the natives of MapManager (the map downloader).
package engine;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.lorbezo.maps.downloader.MapManager")
public class ShadowMapManager {

  private static final String STORAGE_CALLBACK = "com.lorbezo.maps.downloader.MapManager$StorageCallback";

  private static Downloader downloader() {
    return Engine.get().downloader;
  }

  @Implementation
  protected static void nativeDownload(String countryId) {
    downloader().toggle(countryId);
  }

  @Implementation
  protected static void nativeCancel(String countryId) {
    downloader().cancel(countryId);
  }

  /** An update is cancelled as a download is; the old map stays on disk. */
  @Implementation
  protected static void nativeCancelUpdate(String countryId) {
    downloader().cancel(countryId);
  }

  @Implementation
  protected static void nativeDelete(String countryId) {
    downloader().delete(countryId);
  }

  @Implementation
  protected static void nativeSuspendedAllQueueCountry() {
    downloader().suspendAll();
  }

  @Implementation
  protected static void nativeGetAttributes(@ClassName("com.lorbezo.maps.downloader.CountryItem") Object item) {
    downloader().fill(item);
  }

  @Implementation
  protected static String nativeFindCountry(double lat, double lon) {
    Regions.Region region = Regions.at(lat, lon);
    return region == null ? "" : region.id;
  }

  @Implementation
  protected static void nativeListItems(String parent, double lat, double lon, boolean hasLocation, boolean myMapsMode,
                                        List<Object> items) {
    List<String> ids = new ArrayList<>();
    for (Regions.Region region : Regions.REGIONS) {
      if (!myMapsMode || downloader().isDownloaded(region.id)) {
        ids.add(region.id);
      }
    }
    if (hasLocation) {
      ids.sort((a, b) -> Double.compare(distanceTo(a, lat, lon), distanceTo(b, lat, lon)));
    }
    downloader().addItems(ids, items);
  }

  private static double distanceTo(String id, double lat, double lon) {
    double[] b = Regions.byId(id).bounds();
    return Engine.distance(lat, lon, (b[0] + b[2]) / 2, (b[1] + b[3]) / 2);
  }

  @Implementation
  protected static void nativeGetDownloaderCountryList(List<Object> items) {
    downloader().addItems(downloader().downloaded(), items);
  }

  /** The downloaded maps that have no update. */
  @Implementation
  protected static void nativeGetCompleteDownloaderCountryList(List<Object> items) {
    downloader().addItems(downloader().downloaded(false), items);
  }

  /** The downloaded maps that have an update, waiting, downloading or not. */
  @Implementation
  protected static void nativeGetNeedUpdateCountryList(List<Object> items) {
    downloader().addItems(downloader().downloaded(true), items);
  }

  @Implementation
  protected static void nativeGetDownloadTimeOrderCountryList(List<Object> items) {
    downloader().addItems(downloader().downloaded(), items);
  }

  /** The downloads in the queue (the updates are in the update list). */
  @Implementation
  protected static void nativeGetDownloaddingAndSuspendQueue(List<Object> items) {
    List<String> queue = downloader().queue();
    queue.removeIf(downloader()::isUpdate);
    downloader().addItems(queue, items);
  }

  @Implementation
  protected static int nativeGetDownloadedCount() {
    return downloader().downloaded().size();
  }

  @Implementation
  protected static boolean nativeHaveDownloadedCountries() {
    return !downloader().downloaded().isEmpty();
  }

  @Implementation
  protected static boolean nativeIsDownloading() {
    return downloader().downloading() != null;
  }

  @Implementation
  protected static boolean nativeHaveDownloadingCountrys() {
    return !downloader().queue().isEmpty();
  }

  @Implementation
  protected static String nativeGetDownloadingCountry() {
    String id = downloader().downloading();
    return id == null ? "" : id;
  }

  @Implementation
  protected static int nativeSubscribe(@ClassName(STORAGE_CALLBACK) Object callback) {
    return downloader().subscribe(callback);
  }

  @Implementation
  protected static void nativeUnsubscribe(int slot) {
    downloader().unsubscribe(slot);
  }
}
