// Stand-in for the native map engine: its map downloader, whose downloads and updates progress and complete.
package engine;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/**
 * One map downloads at a time, in STEPS steps of STEP_MS on the main looper; the others wait in
 * the queue. Maps stay downloaded for the life of the process. A downloaded map whose version is
 * older than the newest the app has told of is an update: it is queued, paused and downloaded as
 * a download is (its statuses are the update ones), and cancelling it leaves the old map on disk.
 * Status codes are those that the app reads from CountryItem.status and StorageCallbackData.newStatus.
 */
final class Downloader {

  static final int DOWNLOADING = 1;
  static final int ENQUEUED = 2;
  static final int DONE = 5;
  static final int NOT_DOWNLOADED = 6;
  static final int NEED_UPDATE = 7;
  static final int PAUSED = 8;
  static final int UPDATING = 9;
  static final int UPDATE_ENQUEUED = 10;
  static final int UPDATE_PAUSED = 15;
  static final int STEPS = 5;
  static final long STEP_MS = 200;

  private static final class Task {
    int status = NOT_DOWNLOADED;
    int progress;
    /** Which start of the download the scheduled steps belong to. */
    int run;
    /** The version of the map on disk (0: none) and the newest one the app has told of. */
    int version;
    int newest = 1;
  }

  /** Maps with a state other than not downloaded, in the order they were first asked for. */
  private final Map<String, Task> tasks = new LinkedHashMap<>();
  private final List<String> done = new ArrayList<>();
  private final Map<Integer, Object> subscribers = new LinkedHashMap<>();
  private int runs;
  private int slots;
  /** The DownloaderCallback, told of each finished map. */
  Object callback;

  int status(String id) {
    Task task = tasks.get(id);
    if (task == null) {
      return Regions.byId(id) != null ? NOT_DOWNLOADED : 0;
    }
    if (!isUpdate(id)) {
      return task.status;
    }
    return task.status == DOWNLOADING ? UPDATING : task.status == ENQUEUED ? UPDATE_ENQUEUED
        : task.status == PAUSED ? UPDATE_PAUSED : NEED_UPDATE;
  }

  boolean isDownloaded(String id) {
    return done.contains(id);
  }

  /** A downloaded map older than the newest version told of. */
  boolean isUpdate(String id) {
    return isDownloaded(id) && tasks.get(id).version < tasks.get(id).newest;
  }

  /** The downloaded maps that are (or are not) updates. */
  List<String> downloaded(boolean updates) {
    List<String> maps = new ArrayList<>();
    for (String id : done) {
      if (isUpdate(id) == updates) {
        maps.add(id);
      }
    }
    return maps;
  }

  /** The app was told of a newer version of the map: a downloaded one on its latest version becomes an update and is queued. */
  void newerVersion(String id) {
    if (!isDownloaded(id)) {
      return;
    }
    Task task = tasks.get(id);
    if (task.version == task.newest) {
      task.newest++;
    }
    if (task.status == DONE) {
      task.progress = 0;
      toggle(id);
    }
  }

  List<String> downloaded() {
    return new ArrayList<>(done);
  }

  String downloading() {
    for (Map.Entry<String, Task> entry : tasks.entrySet()) {
      if (entry.getValue().status == DOWNLOADING) {
        return entry.getKey();
      }
    }
    return null;
  }

  /** Downloading, waiting, paused: the maps in the queue. */
  List<String> queue() {
    List<String> queue = new ArrayList<>();
    for (Map.Entry<String, Task> entry : tasks.entrySet()) {
      int status = entry.getValue().status;
      if (status == DOWNLOADING) {
        queue.add(0, entry.getKey());
      } else if (status == ENQUEUED || status == PAUSED) {
        queue.add(entry.getKey());
      }
    }
    return queue;
  }

  /** Starts or resumes the map, or pauses it while it is in the queue. */
  void toggle(String id) {
    if (Regions.byId(id) == null || isDownloaded(id) && !isUpdate(id)) {
      return;
    }
    Task task = tasks.computeIfAbsent(id, k -> new Task());
    if (task.status == DOWNLOADING || task.status == ENQUEUED) {
      boolean wasDownloading = task.status == DOWNLOADING;
      changed(id, task, PAUSED);
      if (wasDownloading) {
        startNext();
      }
    } else if (downloading() != null) {
      changed(id, task, ENQUEUED);
    } else {
      start(id, task);
    }
  }

  void cancel(String id) {
    Task task = tasks.get(id);
    if (task != null && task.status != DONE && task.status != NOT_DOWNLOADED) {
      boolean wasDownloading = task.status == DOWNLOADING;
      task.progress = 0;
      changed(id, task, isDownloaded(id) ? DONE : NOT_DOWNLOADED);
      if (wasDownloading) {
        startNext();
      }
    }
  }

  void delete(String id) {
    if (done.remove(id)) {
      Task task = tasks.get(id);
      task.progress = 0;
      task.version = 0;
      changed(id, task, NOT_DOWNLOADED);
    }
  }

  void suspendAll() {
    for (Map.Entry<String, Task> entry : tasks.entrySet()) {
      if (entry.getValue().status == DOWNLOADING || entry.getValue().status == ENQUEUED) {
        changed(entry.getKey(), entry.getValue(), PAUSED);
      }
    }
  }

  private void startNext() {
    for (Map.Entry<String, Task> entry : tasks.entrySet()) {
      if (entry.getValue().status == ENQUEUED) {
        start(entry.getKey(), entry.getValue());
        return;
      }
    }
  }

  private void start(String id, Task task) {
    changed(id, task, DOWNLOADING);
    step(id, task, ++runs);
  }

  private void step(String id, Task task, int run) {
    task.run = run;
    Engine.later(() -> {
      if (task.run != run || task.status != DOWNLOADING) {
        return;
      }
      task.progress = Math.min(100, task.progress + 100 / STEPS);
      long size = Regions.byId(id).size;
      for (Object subscriber : new ArrayList<>(subscribers.values())) {
        Engine.call(subscriber, "onProgress", id, size * task.progress / 100, size);
      }
      if (task.progress < 100) {
        step(id, task, run);
      } else {
        finish(id, task);
      }
    }, STEP_MS);
  }

  private void finish(String id, Task task) {
    if (!done.contains(id)) {
      done.add(id);
    }
    task.version = task.newest;
    unzipPois(id);
    if (callback != null) {
      Engine.call(callback, "onUnzipMwmFile", id, true);
      Engine.call(callback, "onUnzipPoiFile", id);
    }
    changed(id, task, DONE);
    if (callback != null) {
      Engine.call(callback, "onComplete", id, md5(id, task.version));
    }
    startNext();
  }

  /**
   * The map's POI file, unzipped beside the maps as the app looks for it: pois_ and the map's mwm
   * id; the POI tables (of the bundled empty database) holding the region's places, names plain.
   */
  private static void unzipPois(String id) {
    File file;
    Object mwmId;
    try (InputStream pois = RuntimeEnvironment.getApplication().getAssets().open("en/dralabex_pois.db")) {
      mwmId = Engine.type("com.zentafen.DatabaseUtils.MapsmeDBUtil").getMethod("getMwmIDByCountryID", String.class).invoke(null, id);
      File dir = new File((String) Engine.type("com.lorbezo.util.Constants").getField("MAP_DIR").get(null));
      dir.mkdirs();
      file = new File(dir, "pois_" + mwmId + ".db");
      Files.copy(pois, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    } catch (ReflectiveOperationException | IOException e) {
      throw new IllegalStateException(e);
    }
    try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
      for (int i = 0; i < Regions.PLACES.size(); i++) {
        Regions.Place place = Regions.PLACES.get(i);
        if (place.region() == Regions.byId(id)) {
          Object[] row = {i + 1, place.en, place.cn, place.lat, place.lon, mwmId, 0};
          db.execSQL("INSERT INTO pois_tbl_base (id, en_name, cn_name, lat, lng, mwm_id, poi_type) VALUES (?, ?, ?, ?, ?, ?, ?)", row);
          db.execSQL("INSERT INTO pois_tbl_fts (id, en_name, cn_name, lat, lng, mwm_id, poi_type) VALUES (?, ?, ?, ?, ?, ?, ?)", row);
        }
      }
    }
  }

  private void changed(String id, Task task, int status) {
    task.status = status;
    Object data = Engine.make("com.lorbezo.maps.downloader.MapManager$StorageCallbackData", id, status(id), 0);
    List<Object> list = new ArrayList<>();
    list.add(data);
    for (Object subscriber : new ArrayList<>(subscribers.values())) {
      Engine.later(() -> Engine.call(subscriber, "onStatusChanged", list), 0);
    }
  }

  int subscribe(Object callback) {
    subscribers.put(++slots, callback);
    return slots;
  }

  void unsubscribe(int slot) {
    subscribers.remove(slot);
  }

  /** Fills a CountryItem's fields for its id, as the native side does. */
  void fill(Object item) {
    Regions.Region region = Regions.byId((String) Engine.get(item, "id"));
    if (region == null) {
      return;
    }
    Task task = tasks.get(region.id);
    Engine.set(item, "name", region.name());
    Engine.set(item, "totalSize", region.size);
    Engine.set(item, "status", status(region.id));
    Engine.set(item, "progress", task != null ? task.progress : 0);
    Engine.set(item, "totalChildCount", 0);
  }

  void addItems(List<String> ids, List<Object> items) {
    for (String id : ids) {
      Object item = Engine.make("com.lorbezo.maps.downloader.CountryItem", id);
      fill(item);
      items.add(item);
    }
  }

  private static String md5(String id, int version) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest((id + ":" + Regions.byId(id).size + ":" + version).getBytes(StandardCharsets.UTF_8));
      return String.format("%032x", new BigInteger(1, digest));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
