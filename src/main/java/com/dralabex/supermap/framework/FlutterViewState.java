/*
 * Bridges Flutter method-channel calls to native code. Each call goes either to the host app's
 * listener, reached through the controller, or to the shared MapController, which moves the
 * camera, converts between screen and map coordinates, and adds or removes style sources, layers
 * and images. The constructor chooses an icon density folder and binds each channel method name to
 * one inner handler object. Handlers read their arguments from the MethodCall, often wrapped in
 * MapArg or ListArg, and answer through MethodCallResult. Action handlers answer success(null)
 * straight after delegating, while query handlers hand the result to the listener, which answers
 * later. The class also pushes login, foreground and visible-region events back to Dart and to
 * plugins.
 */
package com.dralabex.supermap.framework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxgl.MapboxUtil;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.Projection;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.TileSet;
import com.mapbox.mapboxsdk.style.sources.VectorSource;
import com.dralabex.map.location.service.db.LocationJobEntity;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.supermap.utils.RootCheckerUtils;
import com.dralabex.supermap.utils.XposedCheckManager;

import io.flutter.plugin.common.MethodCall;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view and controller shared by every inner handler. The handlers are non-static inner
 * classes, so each one reads fv, controller and the helper methods of the enclosing instance.
 */
public class FlutterViewState {
  /**
   * Used as the vertical offset when getBoundsOffsetCamera is given a single point, and when
   * OnMapAddPin moves the camera to a new pin.
   */
  protected static final float VERTICAL_OFFSET_DIP = 120;
  private final String TAG = FlutterViewState.class.getSimpleName();
  /**
   * Set once in the constructor to "3.0x", "2.0x" or an empty string. getAssetIconPath reads it to
   * pick the asset variant for the screen density.
   */
  public final String imageDensityFolder;
  public final SuperFlutterView fv;
  protected final FlutterViewController controller;
  /**
   * Added to the default bottom padding of 300 in getBoundsOffsetCamera. It is 0 unless a subclass
   * changes it, because nothing in this class writes it.
   */
  protected double mTopicBarBottomMargin = 0;

  FlutterViewState(SuperFlutterView fv, FlutterViewController controller) {
    this.fv = fv;
    this.controller = controller;

    //图片
    double density = this.fv.getResources().getDisplayMetrics().density;
    // The thresholds are checked from highest to lowest, so a density of 2.75 picks "2.0x", a
    // density of 3.5 picks "3.0x", and a density of 1.5 falls through to the base folder.
    if (density >= 3.0) {
      imageDensityFolder = "3.0x";
    } else if (density >= 2.0) {
      imageDensityFolder = "2.0x";
    } else {
      imageDensityFolder = "";
    }

    // Each name is the method string the Dart side invokes on the channel, and each handler
    // instance is created once per FlutterViewState.
    this.fv.setMethodHandle("statisticsRecord", new OnStatisticsRecord());
    this.fv.setMethodHandle("queryLoginStatus", new OnQueryLoginStatus());
    this.fv.setMethodHandle("login", new OnLogin());
    this.fv.setMethodHandle("openWebView", new OnOpenWebView());
    this.fv.setMethodHandle("subscribeLoginState", new OnSubscribeLoginState());
    this.fv.setMethodHandle("queryLoginCookies", new OnQueryLoginCookies());
    this.fv.setMethodHandle("queryLoginUserId", new OnQueryLoginUserId());
    this.fv.setMethodHandle("queryUserInfo", new OnQueryUserInfo());
    this.fv.setMethodHandle("openPageByScheme", new OnOpenPageByScheme());
    this.fv.setMethodHandle("launchMiniProgram", new OnLaunchMiniProgram());
    this.fv.setMethodHandle("bindWeChat", new OnBindWeChat());
    this.fv.setMethodHandle("isBindWeChat", new OnIsBindWeChat());
    this.fv.setMethodHandle("queryPoiFavoriteStatusFromNative", new IsPoiFavourite());
    this.fv.setMethodHandle("setFavorite", new OnSetFavorite());
    this.fv.setMethodHandle("AESDecrypt", new OnAESDecrypt());
    this.fv.setMethodHandle("makePhoneCall", new MakePhoneCall());
    this.fv.setMethodHandle("getUserAgent", new OnGetUserAgent());
    this.fv.setMethodHandle("sendPluginIntent", new OnSendPluginIntent());
    this.fv.setMethodHandle("saveImageToGallery", new OnSaveImageToGallery());
    this.fv.setMethodHandle("subscribeMapVisibleRegionChange", new OnSubscribeMapVisibleRegionChange());
    this.fv.setMethodHandle("updateLocationJob", new OnUpdateLocationJob());
    this.fv.setMethodHandle("updateLocationJobList", new OnUpdateLocationJobList());
    this.fv.setMethodHandle("stopLocationJob", new OnStopLocationJob());
    this.fv.setMethodHandle("queryLoginPlatformInfo", new OnQueryLoginPlatformInfo());
    this.fv.setMethodHandle("wxPreEntrust", new OnWXPreEntrust());
    this.fv.setMethodHandle("getPoiFavorites", new OnGetPoiFavorites());
    this.fv.setMethodHandle("openIntent", new OnOpenIntent());
    this.fv.setMethodHandle("checkAppInstalled", new OnCheckAppInstalled());
    this.fv.setMethodHandle("showNotification", new OnShowNotification());
    this.fv.setMethodHandle("isRoot", new OnIsRoot());             //是否root
    this.fv.setMethodHandle("isXposedExist", new OnIsXposedExist());        //是否virtualXposed
    this.fv.setMethodHandle("setZZCTabBarVisibility", new OnSetZZCTabBarVisibility());


    // The map_ handlers act on the shared MapController and its style rather than on the host
    // listener.
    this.fv.setMethodHandle("map_moveTo", new OnMapMoveTo());
    this.fv.setMethodHandle("map_zoomIn", new OnMapZoomIn());
    this.fv.setMethodHandle("map_zoomOut", new OnMapZoomOut());
    this.fv.setMethodHandle("map_setMaxZoom", new OnSetMapMaxZoom());
    this.fv.setMethodHandle("map_setMinZoom", new OnSetMapMinZoom());
    this.fv.setMethodHandle("map_zoomToBounds", new OnMapZoomToBounds());
    this.fv.setMethodHandle("map_latLonToScreenPos", new OnMapLatLonToScreenPos());
    this.fv.setMethodHandle("map_addPointSymbolLayer", new OnMapAddPointSymbolLayer());
    this.fv.setMethodHandle("map_addLineLayer", new OnMapAddLineLayer());
    this.fv.setMethodHandle("map_addPolygonLayer", new OnMapAddPolygonLayer());
    this.fv.setMethodHandle("map_addImage", new OnMapAddImage());
    this.fv.setMethodHandle("map_removeImage", new OnMapRemoveImage());
    this.fv.setMethodHandle("map_removeLayer", new OnMapRemoveLayer());
    this.fv.setMethodHandle("map_addSource", new OnMapAddSource());
    this.fv.setMethodHandle("map_removeSource", new OnMapRemoveSource());
    this.fv.setMethodHandle("map_addVectorSource", new OnMapAddVectorSource());
    this.fv.setMethodHandle("map_setLayerVisibility", new OnMapSetLayerVisibility());
    this.fv.setMethodHandle("map_addRasterSource", new OnMapAddRasterSource());
    this.fv.setMethodHandle("map_addRasterLayer", new OnMapAddRasterLayer());
    this.fv.setMethodHandle("map_addPin", new OnMapAddPin());
    this.fv.setMethodHandle("map_removePin", new OnMapRemovePin());
    this.fv.setMethodHandle("map_getUserLocation", new OnGetUserLocation());
    this.fv.setMethodHandle("map_screenPosToLatLon", new OnMapScreenPosToLatLon());
    this.fv.setMethodHandle("map_moveLatLonToLatLon", new OnMapMoveLatLonToLatLon());
    this.fv.setMethodHandle("map_zoomAndMoveLatLonToPoint", new OnMapZoomAndMoveLatLonToPoint());
    this.fv.setMethodHandle("map_closeMap", new OnCloseMap());
    this.fv.setMethodHandle("map_setLocationComponentEnable", new OnSetLocationComponentEnable());
    this.fv.setMethodHandle("map_addStyleLayer", new OnMapAddStyleLayer());
    this.fv.setMethodHandle("map_addGeoJsonSource", new OnMapAddGeoJsonSource());
  }

  /**
   * Folds the segments left to right, placing each one as a child of the path built so far, so the
   * platform separator is inserted between segments.
   */
  String joinPath(String... paths) {
    String path = "";
    for (String p: paths) {
      path = new File(path, p).getPath();
    }
    return path;
  }

  /**
   * Maps a Flutter package asset path to its AssetManager path under flutter_assets/packages. When
   * a density folder is set, it is placed between the icon's directory and its file name,
   * following Flutter's convention of keeping 2.0x and 3.0x variants beside the base image.
   * getParent returns null for a bare file name.
   */
  String getAssetIconPath(String iconPath) {
    if (this.imageDensityFolder.isEmpty()) {
      return joinPath("flutter_assets/packages", iconPath);
    }
    File f = new File(iconPath);
    return joinPath("flutter_assets/packages", StrUtil.absPath(f.getParent(), this.imageDensityFolder, f.getName()));
  }

  /**
   * Pushes the login state to Dart as a one-entry map under the key isLogin. This is the only way
   * login changes reach Dart, because OnSubscribeLoginState stores nothing.
   */
  void onLoginStateChange(boolean isLogin) {
    Map<String, Object> map = new HashMap<>();
    map.put("isLogin", isLogin);
    this.fv.channel.invokeMethod("onLoginStateChange", map);
  }

  /**
   * Tells Dart first and then resumes the view, so Dart receives onForeground before the view's
   * own resume work runs.
   */
  void onForeground() {
    this.fv.channel.invokeMethod("onForeground", null);
    this.fv.onResume();
  }

  /**
   * Applies the default padding of 200 on the left, top and right, and 300 plus the topic bar
   * margin at the bottom. The margin alone is cast to int, so a margin of 48.7 gives a bottom
   * padding of 348.
   */
  private CameraUpdate getBoundsOffsetCamera(List<LatLng> points) {
    return getBoundsOffsetCamera(points, 200, 200, 200, 300 + (int)mTopicBarBottomMargin);
  }

  /**
   * A single point is centred through getPointOffsetCamera with no horizontal offset and a
   * vertical offset of VERTICAL_OFFSET_DIP, so the padding arguments are ignored. Otherwise the
   * bounds of all points are fitted inside the given padding in screen pixels.
   */
  private CameraUpdate getBoundsOffsetCamera(List<LatLng> points, int left, int top, int right, int bottom) {
    if (points.size() == 1) {
      return MapController.get().getPointOffsetCamera(this.fv.getContext(), points.get(0), 0, VERTICAL_OFFSET_DIP);
    } else {
      LatLngBounds boundsBuilder = new LatLngBounds.Builder().includes(points).build();
      return CameraUpdateFactory.newLatLngBounds(boundsBuilder,
              left,
              top,
              right,
              bottom
      );
    }
  }

  /**
   * Builds a style filter from up to two conditions: the Folder feature property equal to folder,
   * and the key/value/operator condition from filterArg. Callers pass topicId as folder. No
   * condition gives null, which callers take as "set no filter". One condition is returned as it
   * is, and two are joined with all. For example, folder "t1" and {key:"kind", value:3,
   * operator:"=="} give all(eq(get("Folder"),"t1"), eq(get("kind"),3)).
   */
  private Expression getFilterExpression(String folder, MapArg filterArg) {
    List<Expression> filters = new LinkedList<>();
    if (!TextUtils.isEmpty(folder)) {
      filters.add(Expression.eq(Expression.get("Folder"), folder));
    }
    if (filterArg != null) {
      String key = (String) filterArg.get("key");
      Object value = filterArg.get("value");
      String op = (String) filterArg.get("operator");
      switch (op) {
        case "==":
          // A String value compares as a string. Any other value is cast to Number, so it matches
          // numeric feature properties.
          if (value instanceof String) {
            filters.add(Expression.eq(Expression.get(key), (String)value));
          } else {
            filters.add(Expression.eq(Expression.get(key), (Number)value));
          }
          break;
        case "!=":
          Log.i(TAG, "not implements");
          break;
      }
    }
    // Returning the single expression avoids wrapping a lone condition in an all expression.
    if (filters.size() == 1) {
      return filters.get(0);
    } else if (filters.size() > 1) {
      return Expression.all(filters.toArray(new Expression[]{}));
    } else {
      return null;
    }
  }

  /**
   * Reports the visible bounds, a wider bounds set around them, the current zoom, and two flags.
   * isGesture is sent under the key moving. The report goes to plugins as a PluginIntent, not
   * straight over the Flutter channel.
   */
  protected void onMapVisibleRegionChange(boolean isGesture, boolean byUser) {
    LatLngBounds bounds = MapController.get().mbx().getProjection().getVisibleRegion().latLngBounds;
    Map<String, Object> args = new HashMap<>();
    args.put("lonWest", bounds.getLonWest());
    args.put("latSouth", bounds.getLatSouth());
    args.put("lonEast", bounds.getLonEast());
    args.put("latNorth", bounds.getLatNorth());

    final float extPixel = 600;
    // The extended rectangle reaches 600 pixels beyond each edge of the view. The *Ext values are
    // the bounds of that rectangle, not of the visible region.
    RectF rect = new RectF(-extPixel, -extPixel, fv.getWidth() + extPixel, fv.getHeight() + extPixel);
    // The rectangle is in view pixels. For a 1080 by 1920 view it spans from (-600, -600) to
    // (1680, 2520), and getLatLngBounds turns it into geographic bounds.
    LatLngBounds extendedBounds = MapController.get().getLatLngBounds(rect);
    args.put("lonWestExt", extendedBounds.getLonWest());
    args.put("latSouthExt", extendedBounds.getLatSouth());
    args.put("lonEastExt", extendedBounds.getLonEast());
    args.put("latNorthExt", extendedBounds.getLatNorth());

    args.put("zoom", MapController.get().getZoom());
    args.put("moving", isGesture);
    args.put("byUser", byUser);

    // The intent is addressed by frameworkUri("map_onVisibleRegionChange"), and its other
    // constructor arguments are null.
    controller.sendPluginIntent(new PluginIntent(PluginIntent.frameworkUri("map_onVisibleRegionChange"), null, args, null));
  }

  /**
   * Forwards an analytics event to the host listener. The event name is primaryEvent, or
   * primaryEvent.secondEvent when secondEvent is present and non-empty; for example "map" and
   * "tap" give "map.tap".
   */
  class OnStatisticsRecord implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      String primaryEvent = call.argument("primaryEvent");
      String secondEvent = null;
      if (call.hasArgument("secondEvent")) {
        secondEvent = call.argument("secondEvent");
      }
      Map<String, Object> arguments = call.argument("arguments");
      JSONObject eventObj = new JSONObject();
      // Copies each argument into a JSONObject. A key that JSONObject rejects is printed and
      // skipped, and the loop goes on with the remaining keys.
      for (String key : arguments.keySet()) {
        try {
          eventObj.put(key, arguments.get(key));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      // When there is no listener the event is dropped, but the call still succeeds so the Dart
      // future completes.
      if (controller.eventListener() != null) {
        controller.eventListener().eventReport(!TextUtils.isEmpty(secondEvent) ? primaryEvent + "." + secondEvent : primaryEvent, eventObj);
      }
      result.success(null);
    }
  }

  /**
   * The result object is passed on, and the listener answers it whenever the login status is
   * known.
   */
  class OnQueryLoginStatus implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      controller.eventListener().isLogin(result);
    }
  }

  /**
   * sourceUrl is forwarded as it is. The call succeeds at once, without waiting for the login to
   * finish.
   */
  class OnLogin implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      String sourceUrl = call.argument("sourceUrl");
      controller.eventListener().onLogin(sourceUrl);
      result.success(null);
    }
  }

  /**
   * Reads the optional header and configuration maps, along with a required usingExternalBrowser
   * flag that is unboxed from the arguments.
   */
  class OnOpenWebView implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      String url = call.argument("url");
      Map<String, String> header = (Map<String, String>) call.argument("header");
      Map<String, Object> configurations = (Map<String, Object>) call.argument("configurations");
      boolean usingExternalBrowser = call.argument("usingExternalBrowser");
      controller.eventListener().openWebView(url, header, configurations, usingExternalBrowser);
      result.success(null);
    }
  }

  /**
   * Only acknowledges the call.
   */
  class OnSubscribeLoginState implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      result.success(null);
    }
  }

  /**
   * The three query handlers that follow pass the result object on, so the listener controls when
   * and with what value Dart is answered.
   */
  class OnQueryLoginCookies implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      controller.eventListener().queryLoginCookies(result);
    }
  }

  class OnQueryLoginUserId implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      controller.eventListener().queryLoginUserId(result);
    }
  }

  class OnQueryUserInfo implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      controller.eventListener().queryLoginUserInfo(result);
    }
  }

  class OnOpenPageByScheme implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      String schemeUrl = call.argument("schemeUrl");
      controller.eventListener().openPageByScheme(schemeUrl);
      result.success(null);
    }
  }

  /**
   * miniProgramType is unboxed to int, so the argument has to be present and be a Dart int.
   */
  class OnLaunchMiniProgram implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      String miniProgramId = call.argument("miniProgramId");
      String miniProgramPath = call.argument("miniProgramPath");
      int miniProgramType = call.argument("miniProgramType");
      controller.eventListener().launchMiniProgram(miniProgramId, miniProgramPath, miniProgramType);
      result.success(null);
    }
  }

  /**
   * The listener both performs the binding and answers the result, and the same holds for the
   * isBindWeChat query below.
   */
  class OnBindWeChat implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      controller.eventListener().bindWeChat(result);
    }
  }

  class OnIsBindWeChat implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      controller.eventListener().isBindWeChat(result);
    }
  }

  /**
   * lat and lng are unboxed before the try block. An exception thrown while building the LatLng or
   * inside the listener call is logged and answered with null, so Dart is never left waiting on a
   * thrown call.
   */
  class IsPoiFavourite implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      double lat = call.argument("lat");
      double lng = call.argument("lng");
      String name = call.argument("name");
      try {
        LatLng latLng = new LatLng(lat, lng);
        controller.eventListener().isPoiFavourite(name, latLng, result);
      } catch (Exception e) {
        Log.e(TAG, "IsPoiFavourite exception", e);
        result.success(null);
      }
    }
  }

  /**
   * poiId and poiType have to fit in 32 bits. Flutter's standard codec delivers larger Dart ints
   * as Long, and the int unboxing would then throw. The listener answers the result itself.
   */
  class OnSetFavorite implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      double lat = call.argument("lat");
      double lng = call.argument("lng");
      String name = call.argument("name");
      boolean isFavorite = call.argument("isFavorite");
      boolean showAlert = call.argument("showAlert");
      int poiId = call.argument("poiId");
      int poiType = call.argument("poiType");
      controller.eventListener().onSetFavorite(isFavorite, new LatLng(lat, lng), name, poiId, poiType, showAlert, result);
    }
  }

  /**
   * The whole argument is one string, and the decrypted value returned by AES becomes the call's
   * result.
   */
  class OnAESDecrypt implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      String arguments = (String)call.arguments;
      result.success(AES.getInstance().decrypt(arguments));
    }
  }

  /**
   * A null or empty number skips the listener, but Dart still gets success.
   */
  class MakePhoneCall implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      String arguments = (String)call.arguments;
      if (!TextUtils.isEmpty(arguments)) {
        controller.eventListener().call(arguments);
      }
      result.success(null);
    }
  }

  class OnGetUserAgent implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      controller.eventListener().getUserAgent(result);
    }
  }

  /**
   * The raw channel arguments are handed to the controller without being parsed here.
   */
  class OnSendPluginIntent implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      controller.dispatchPluginIntent(call.arguments);
      result.success(null);
    }
  }

  /**
   * The argument is the encoded image as a byte array, received as it is from Dart.
   */
  class OnSaveImageToGallery implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      byte[] value = (byte[])call.arguments;
      controller.eventListener().saveImageToGallery(value);
      result.success(null);
    }
  }

  /**
   * Sends the current region immediately, with both flags false, so a new subscriber starts with a
   * snapshot before any camera movement.
   */
  class OnSubscribeMapVisibleRegionChange extends MapChannelCall {
    @Override
    public void onCallMapCreated(MethodCall call, MethodCallResult result) {
      onMapVisibleRegionChange(false, false);
      result.success(null);
    }
  }

  /**
   * startTime and endTime are unboxed to int, so the Dart values have to fit in 32 bits.
   */
  class OnUpdateLocationJob implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      String id = call.argument("id");
      int startTime = call.argument("startTime");
      int endTime = call.argument("endTime");
      controller.eventListener().updateLocationJob(id, startTime, endTime);
      result.success(null);
    }
  }

  /**
   * The argument is a list of maps, each with id, startTime and endTime. All of them are converted
   * first and then passed to the listener in one call.
   */
  class OnUpdateLocationJobList implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      final List<Map<String, Object>> jobArgs = (List<Map<String, Object>>)call.arguments;
      final List<LocationJobEntity> entities = new ArrayList<>();
      for (Map<String, Object> it : jobArgs) {
        entities.add(new LocationJobEntity((String)it.get("id"), (int)it.get("startTime"), (int)it.get("endTime")));
      }
      controller.eventListener().updateLocationJobs(entities);
      result.success(null);
    }
  }

  class OnStopLocationJob implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      String id = (String)call.arguments;
      controller.eventListener().stopLocationJob(id);
      result.success(null);
    }
  }

  class OnQueryLoginPlatformInfo implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      controller.eventListener().queryLoginPlatformInfo(result);
    }
  }

  class OnWXPreEntrust implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      String arguments = (String)call.arguments;
      controller.eventListener().wxPreEntrust(arguments, result);
    }
  }

  class OnGetPoiFavorites implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      controller.eventListener().getPoiFavorites(result);
    }
  }

  /**
   * uri and pkg become null and flags becomes -1 when they are absent, so the listener can tell
   * which values were omitted.
   */
  class OnOpenIntent implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      String action = call.argument("action");
      String uri = call.hasArgument("uri") ? (String)call.argument("uri") : null;
      String pkg = call.hasArgument("pkg") ? (String)call.argument("pkg") : null;
      int flags = call.hasArgument("flags") ? (int)call.argument("flags") : -1;
      controller.eventListener().openIntent(action, uri, pkg, flags);
      result.success(null);
    }
  }

  class OnCheckAppInstalled implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      String pkg = call.argument("pkg");
      controller.eventListener().checkAppInstalled(result, pkg);
    }
  }

  /**
   * The call carries two identifiers: notifyId as a string and notificationId as an int, both
   * passed through.
   */
  class OnShowNotification implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      String notifyId = call.argument("notifyId");
      String title = call.argument("title");
      String desc = call.argument("desc");
      int notificationId = call.argument("notificationId");
      controller.eventListener().showNotification(notifyId, notificationId, title, desc);
      result.success(null);
    }
  }

  /**
   * Answers with the boolean from RootCheckerUtils, worked out from the view's context on each
   * call.
   */
  class OnIsRoot implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      result.success(RootCheckerUtils.isRoot(fv.getContext()));
    }
  }

  /**
   * A new XposedCheckManager is created on every call, and its boolean is the result.
   */
  class OnIsXposedExist implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      result.success(new XposedCheckManager().isXposedExist(fv.getContext()));
    }
  }

  class OnSetZZCTabBarVisibility implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      boolean visibility = call.argument("visibility");
      controller.eventListener().setZZCTabBarVisibility(visibility);
      result.success(null);
    }
  }

  /**
   * Implements ChannelCall directly rather than MapChannelCall. zoom, offsetX and offsetY are cast
   * to double, so Dart has to send them as doubles; 15 sent as an int arrives as an Integer and
   * the cast throws. The offsets are narrowed to float for moveTo.
   */
  class OnMapMoveTo implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      MapArg arg = new MapArg(call.arguments);
      MapArg latLonArg = (MapArg) arg.get("latLon");
      double lat = (double) latLonArg.get("lat");
      double lon = (double) latLonArg.get("lon");
      LatLng latLng = new LatLng(lat, lon);
      double zoom = (double) arg.get("zoom");
      boolean animate = (boolean) arg.get("animate");
      double offsetX = (double) arg.get("offsetX");
      double offsetY = (double) arg.get("offsetY");
      MapController.get().moveTo(fv.getContext(), zoom, animate, latLng, (float) offsetX, (float) offsetY);
      result.success(null);
    }
  }

  class OnMapZoomIn extends MapChannelCall {
    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      MapController.get().zoomIn();
      result.success(null);
    }
  }

  class OnMapZoomOut extends MapChannelCall {
    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      MapController.get().zoomOut();
      result.success(null);
    }
  }

  /**
   * zoom is a double, so Dart sends it with a fractional part, for example 18.0.
   */
  class OnSetMapMaxZoom extends MapChannelCall {
    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      MapArg arg = new MapArg(call.arguments);
      double zoom = (double) arg.get("zoom");
      MapController.get().setMaxZoom(zoom);
      result.success(null);
    }
  }

  class OnSetMapMinZoom extends MapChannelCall {
    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      MapArg arg = new MapArg(call.arguments);
      double zoom = (double) arg.get("zoom");
      MapController.get().setMinZoom(zoom);
      result.success(null);
    }
  }

  /**
   * Points arrive as {lat, lon} maps. margin is optional and given in Flutter logical pixels.
   * fromLogicPixel converts each side to device pixels before it is truncated to int. Without a
   * margin the default padding applies. minZoom is passed on to zoomToBounds.
   */
  class OnMapZoomToBounds extends MapChannelCall {
    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      MapArg arg = new MapArg(call.arguments);
      double minZoom = (double) arg.get("minZoom");
      ListArg<MapArg> pointArgs = new ListArg<>((List<Map<String, Object>>)arg.get("points"));
      List<LatLng> points = new LinkedList<>();
      for (MapArg it: pointArgs) {
        double lat = (double) it.get("lat");
        double lon = (double)it.get("lon");
        LatLng latLng = new LatLng(lat, lon);
        points.add(latLng);
      }
      boolean animate = (boolean)arg.get("animate");
      MapArg marginArg = (MapArg) arg.get("margin");
      if (marginArg != null) {
        double left = (double) marginArg.get("left");
        double top = (double) marginArg.get("top");
        double right = (double) marginArg.get("right");
        double bottom = (double) marginArg.get("bottom");
        MapController.get().zoomToBounds(minZoom, getBoundsOffsetCamera(points, (int)fv.fromLogicPixel(left), (int)fv.fromLogicPixel(top), (int)fv.fromLogicPixel(right), (int)fv.fromLogicPixel(bottom)), animate);
      } else {
        MapController.get().zoomToBounds(minZoom, getBoundsOffsetCamera(points), animate);
      }
      result.success(null);
    }
  }

  /**
   * Takes a flat list [lat0, lon0, lat1, lon1, ...] and returns a flat list [x0, y0, x1, y1, ...]
   * in logical pixels, so the output has the same length as the input. For example, [31.2, 121.5]
   * returns one x and one y.
   */
  class OnMapLatLonToScreenPos extends MapChannelCall {
    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      List<Double> latLngList = (List<Double>)call.arguments();
      Projection projection = MapController.get().mbx().getProjection();

      List<Double> res = new ArrayList<>(latLngList.size());
      for (int i = 0; i < latLngList.size(); i += 2) {
        PointF pointF = projection.toScreenLocation(new LatLng(latLngList.get(i), latLngList.get(i+1)));
        res.add(Double.valueOf(fv.toLogicPixel(pointF.x)));
        res.add(Double.valueOf(fv.toLogicPixel(pointF.y)));
      }
      result.success(res);
    }
  }

  /**
   * Registers the icon as a style image named after its asset path and adds a symbol layer that
   * draws it. iconAllowOverlap is always true, and ignorePlacement comes from the arguments.
   * offset must hold at least two numbers, used as x and y.
   */
  class OnMapAddPointSymbolLayer extends MapChannelCall {
    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      Style style = MapController.get().mbx().getStyle();

      MapArg arg = new MapArg(call.arguments);
      String layerId = (String) arg.get("layerId");
      String source = (String) arg.get("source");

      String sourceLayer = (String) arg.get("sourceLayer");
      String topicId = (String)arg.get("topicId");
      boolean ignorePlacement = (boolean)arg.get("ignorePlacement");
      int minZoom = (int)arg.get("minZoom");
      int maxZoom = (int)arg.get("maxZoom");
      MapArg filterArg = (MapArg) arg.get("filter");
      String icon = (String) arg.get("icon");
      List<Double> offset = (List<Double>)arg.get("offset");
      Float[] floats = new Float[]{offset.get(0).floatValue(), offset.get(1).floatValue()};

      // Removing an existing layer with the same id makes a repeated call replace the layer.
      // Because this happens before the icon is loaded, a failed icon load leaves no layer under
      // this id.
      if (style.getLayer(layerId) != null) {
        style.removeLayer(layerId);
      }

      Bitmap bitmap = null;
      // The asset is opened at its density-specific path, and try-with-resources closes the stream
      // whether or not decoding succeeds.
      try (InputStream iconStream = fv.getResources().getAssets().open(getAssetIconPath(icon))) {
        bitmap = BitmapFactory.decodeStream(iconStream);
      } catch (IOException e) {
        Log.e(TAG, "OnMapAddPointSymbolLayer decodeStream exception, iconPath:" + icon, e);
      }
      // If the icon could not be read or decoded, no image or layer is added, yet the call still
      // reports success.
      if (bitmap != null) {
        style.addImage(icon, bitmap);
        SymbolLayer layer = new SymbolLayer(layerId, source).withProperties(
                PropertyFactory.iconImage(icon),
                PropertyFactory.iconOffset(floats),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconIgnorePlacement(ignorePlacement));
        // An empty sourceLayer means the source needs none, as with GeoJSON sources; a non-empty
        // one selects a layer inside a vector source.
        if (!sourceLayer.isEmpty()) {
          layer.setSourceLayer(sourceLayer);
        }
        Expression expression = getFilterExpression(topicId, filterArg);
        if (expression != null) {
          layer.setFilter(expression);
        }
        layer.setMinZoom(minZoom);
        layer.setMaxZoom(maxZoom);
        style.addLayer(layer);
      }
      result.success(null);
    }
  }

  /**
   * Adds a line layer with round caps and joins, and with width and opacity that depend on zoom.
   * The color, the dash pattern, the extra raw properties and the insertion position all come from
   * the arguments.
   */
  class OnMapAddLineLayer extends MapChannelCall {
    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      Style style = MapController.get().mbx().getStyle();

      MapArg arg = new MapArg(call.arguments);
      String layerId = (String)arg.get("layerId");
      String source = (String)arg.get("source");

      String sourceLayer = (String)arg.get("sourceLayer");
      String topicId = (String)arg.get("topicId");
      int minZoom = (int)arg.get("minZoom");
      int maxZoom = (int)arg.get("maxZoom");
      String aboveLayerId = (String) arg.get("aboveLayerId");
      MapArg filterArg = (MapArg) arg.get("filter");
      List<Double> shape = (List<Double>)arg.get("shape");
      String color = (String) arg.get("color");
      String colorKey = (String) arg.get("colorKey");
      List<List<Double>> widthStops = (List<List<Double>>)arg.get("width");
      List<List<Double>> opacityStops = (List<List<Double>>)arg.get("opacity");

      // Each stop is a pair [zoom, value]. Exponential base 1 interpolates linearly, so width
      // stops [[10, 1], [16, 4]] give a width of 2.5 at zoom 13.
      Expression.Stop[] widthStopArray = new Expression.Stop[widthStops.size()];
      int idx = 0;
      for (List<Double> item: widthStops) {
        widthStopArray[idx] = Expression.stop(item.get(0), item.get(1));
        idx++;
      }
      Expression.Stop[] opacityStopArray = new Expression.Stop[opacityStops.size()];
      idx = 0;
      for (List<Double> item: opacityStops) {
        opacityStopArray[idx] = Expression.stop(item.get(0), item.get(1));
        idx++;
      }

      LineLayer lineLayer = new LineLayer(layerId, source)
              .withProperties(
                      PropertyFactory.lineCap("round"),
                      PropertyFactory.lineJoin("round"),
                      PropertyFactory.lineWidth(Expression.interpolate(Expression.exponential(1f), Expression.zoom(), widthStopArray)),
                      PropertyFactory.lineOpacity(Expression.interpolate(Expression.exponential(1f), Expression.zoom(), opacityStopArray))
              );

      // 读取 linePattern 属性
      Object linePattern = arg.get("linePattern");
      // A pattern is applied only when linePattern is a String. It names an image already in the
      // style.
      if (linePattern instanceof String) {
        lineLayer.withProperties(PropertyFactory.linePattern((String) linePattern));
      }

      // 读取 properties 属性
      MapArg propertiesMapArg = (MapArg) arg.get("properties");
      // Each entry becomes a raw PropertyValue keyed by its style property name. These are applied
      // before the color and dash array, so line-color and line-dasharray entries here are
      // overwritten when those later steps succeed.
      if (propertiesMapArg != null) {
        propertiesMapArg.forEachMapArg((property, value) -> lineLayer.withProperties(new PropertyValue<>(property, value)));
      }

      if (!sourceLayer.isEmpty()) {
        lineLayer.setSourceLayer(sourceLayer);
      }
      Expression expression = getFilterExpression(topicId, filterArg);
      if (expression != null) {
        lineLayer.setFilter(expression);
      }
      // color is first parsed as an Android color such as "#FF0000". With a non-empty colorKey,
      // each feature uses its own colorKey property when it has one, and the parsed color
      // otherwise.
      try {
        final int colorValue = Color.parseColor(color);
        if (colorKey.isEmpty()) {
          lineLayer.setProperties(PropertyFactory.lineColor(colorValue));
        } else {
          Expression colorExpression = Expression.switchCase(Expression.has(colorKey), Expression.get(colorKey), Expression.color(colorValue));
          lineLayer.setProperties(PropertyFactory.lineColor(colorExpression));
        }
      } catch (Exception ignored) {
        // If Color.parseColor rejects the string, it is converted as a style expression instead,
        // and colorKey is ignored. If that conversion also fails, the line keeps whatever color it
        // already had.
        try {
          lineLayer.setProperties(PropertyFactory.lineColor(Expression.Converter.convert(color)));
        } catch (Exception ex) {

        }
      }

      // An empty shape list leaves the line solid. Otherwise the values become the dash array, for
      // example [2, 1].
      if (!shape.isEmpty()) {
        Float[] floats = new Float[shape.size()];
        int i = 0;
        for (Double dash: shape) {
          floats[i] = dash.floatValue();
          i++;
        }
        lineLayer.setProperties(PropertyFactory.lineDasharray(floats));
      }

      lineLayer.setMinZoom(minZoom);
      lineLayer.setMaxZoom(maxZoom);

      // An empty or null aboveLayerId adds the layer on top of the style. A failure to add the
      // layer, for instance because the reference layer is unknown, is only logged, and Dart still
      // gets success.
      try {
        if (TextUtils.isEmpty(aboveLayerId)) {
          style.addLayer(lineLayer);
        } else {
          style.addLayerAbove(lineLayer, aboveLayerId);
        }
      } catch (Exception e) {
        LogUtils.e(TAG, "OnMapAddLineLayer", e);
      }

      result.success(null);
    }
  }

  /**
   * Adds a fill layer with zoom-interpolated opacity stops [zoom, value]. Both color and
   * outlineColor have to be strings Color.parseColor accepts, such as "#3388FF", because here
   * there is no expression fallback as in OnMapAddLineLayer.
   */
  class OnMapAddPolygonLayer extends MapChannelCall {
    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      Style style = MapController.get().mbx().getStyle();

      MapArg arg = new MapArg(call.arguments);
      String layerId = (String) arg.get("layerId");
      String source = (String) arg.get("source");

      String sourceLayer = (String) arg.get("sourceLayer");
      String topicId = (String)arg.get("topicId");
      int minZoom = (int)arg.get("minZoom");
      int maxZoom = (int)arg.get("maxZoom");
      String aboveLayerId = (String) arg.get("aboveLayerId");
      MapArg filterArg = (MapArg) arg.get("filter");
      String color = (String)arg.get("color");
      String outlineColor = (String)arg.get("outlineColor");
      List<List<Double>> opacityStops = (List<List<Double>>)arg.get("opacity");

      Expression.Stop[] opacityStopArray = new Expression.Stop[opacityStops.size()];
      int idx = 0;
      for (List<Double> item: opacityStops) {
        opacityStopArray[idx] = Expression.stop(item.get(0), item.get(1));
        idx++;
      }

      FillLayer fillLayer = new FillLayer(layerId, source)
              .withProperties(
                      PropertyFactory.fillColor(Color.parseColor(color)),
                      PropertyFactory.fillOutlineColor(Color.parseColor(outlineColor)),
                      PropertyFactory.fillOpacity(Expression.interpolate(Expression.exponential(1f), Expression.zoom(), opacityStopArray)));
      if (!sourceLayer.isEmpty()) {
        fillLayer.setSourceLayer(sourceLayer);
      }
      Expression expression = getFilterExpression(topicId, filterArg);
      if (expression != null) {
        fillLayer.setFilter(expression);
      }
      fillLayer.setMinZoom(minZoom);
      fillLayer.setMaxZoom(maxZoom);

      try {
        if (TextUtils.isEmpty(aboveLayerId)) {
          style.addLayer(fillLayer);
        } else {
          style.addLayerAbove(fillLayer, aboveLayerId);
        }
      } catch (Exception e) {
        LogUtils.e(TAG, "OnMapAddPolygonLayer", e);
      }

      result.success(null);
    }
  }

  /**
   * Decodes length bytes from the start of the byte array into a bitmap and registers it under
   * name. sdf marks the image as a signed distance field, which lets icon-color tint it. Without a
   * style nothing is added, but the call still succeeds.
   */
  class OnMapAddImage extends MapChannelCall {
    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      Style style = MapController.get().mbx().getStyle();
      if (style != null) {
        style.addImage(
                (String)call.argument("name"),
                BitmapFactory.decodeByteArray(
                        (byte[]) call.argument("bytes"),
                        0,
                        (int) call.argument("length")
                ),
                (boolean) call.argument("sdf")
        );
        LogUtils.d(TAG, "OnMapAddImage " + call.argument("name"));
      }
      result.success(null);
    }
  }

  class OnMapRemoveImage extends MapChannelCall {
    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      Style style = MapController.get().mbx().getStyle();
      style.removeImage((String)call.argument("name"));
      result.success(null);
    }
  }

  /**
   * The argument is a list of layer ids, removed one by one. Without a style nothing is removed,
   * and the call still succeeds.
   */
  class OnMapRemoveLayer extends MapChannelCall {
    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      Style style = MapController.get().mbx().getStyle();
      if (style != null) {
        for (String id: (List<String>)call.arguments()) {
          style.removeLayer(id);
        }
      }
      result.success(null);
    }
  }

  /**
   * Builds GeoJSON features from the points list. For "Point", each item is {latLon, properties}
   * and becomes its own feature. For "LineString" and "Polygon", each item is a bare {lat, lon},
   * all of them form one geometry, and a single top-level properties string applies.
   */
  class OnMapAddSource extends MapChannelCall {
    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      MapArg arg = new MapArg(call.arguments);
      String sourceId = (String)  arg.get("sourceId");
      final String geometryType = (String) arg.get("geometryType");
      ListArg<MapArg> points = new ListArg<>((List<Map<String, Object>>)(arg.get("points")));
      List<Feature> features = new LinkedList<>();
      switch (geometryType) {
        case "Point":
          for (MapArg it : points) {
            MapArg latLon = (MapArg)it.get("latLon");
            // Point.fromLngLat takes longitude first, so lon and lat are passed in that order.
            Point point = Point.fromLngLat(((Double) latLon.get("lon")).doubleValue(), ((Double) latLon.get("lat")).doubleValue());
            String properties = (String) it.get("properties");
            JsonObject jsonObject = null;
            // properties is a JSON object string parsed with Gson. A null or empty string gives a
            // feature without properties.
            if (!TextUtils.isEmpty(properties)) {
              jsonObject = JsonParser.parseString(properties).getAsJsonObject();
            }
            features.add(Feature.fromGeometry(point, jsonObject));
          }
          break;
        case "LineString":
        case "Polygon":
          List<Point> lines = new LinkedList<>();
          for (MapArg it : points) {
            Point point = Point.fromLngLat(((Double) it.get("lon")).doubleValue(), ((Double) it.get("lat")).doubleValue());
            lines.add(point);
          }
          String properties = (String) arg.get("properties");
          JsonObject jsonObject = null;
          if (!TextUtils.isEmpty(properties)) {
            jsonObject = JsonParser.parseString(properties).getAsJsonObject();
          }
          // A polygon is built from a single outer ring made of the given points, so this path
          // creates no holes.
          if (geometryType.equals("Polygon")) {
            List<List<Point>> outer = new LinkedList<>();
            outer.add(lines);
            features.add(Feature.fromGeometry(Polygon.fromLngLats(outer), jsonObject));
          } else {
            features.add(Feature.fromGeometry(LineString.fromLngLats(lines), jsonObject));
          }
          break;
      }

      // The features are built before the style is checked, so without a style they are discarded
      // and success is still returned.
      Style style = MapController.get().mbx().getStyle();
      if (style == null) {
        result.success(null);
        return;
      }
      // An existing source under this id has its data replaced, which keeps the layers that use
      // it. Otherwise a new GeoJsonSource is added. Any other geometryType arrives here as an
      // empty feature collection.
      GeoJsonSource source = (GeoJsonSource)style.getSourceAs(sourceId);
      if (source != null) {
        source.setGeoJson(FeatureCollection.fromFeatures(features));
      } else {
        style.addSource(
                new GeoJsonSource(sourceId, FeatureCollection.fromFeatures(features))
        );
      }
      result.success(null);
    }
  }

  class OnMapRemoveSource extends MapChannelCall {

    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      String sourceId = call.argument("sourceId");
      MapController.get().mbx().getStyle().removeSource(sourceId);
      result.success(null);
    }
  }

  /**
   * url is used as the tile URL, and the tiles are limited to the given zoom range. The source is
   * added directly, without first checking whether the id is already in use.
   */
  class OnMapAddVectorSource extends MapChannelCall {

    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      MapArg arg = new MapArg(call.arguments);
      String sourceId = (String) arg.get("sourceId");
      int minZoom = (int)arg.get("minZoom");
      int maxZoom = (int)arg.get("maxZoom");
      String url = (String) arg.get("url");

      TileSet tileSet = new TileSet("", url);
      tileSet.setMinZoom(minZoom);
      tileSet.setMaxZoom(maxZoom);

      VectorSource source = new VectorSource(sourceId, tileSet);

      MapController.get().mbx().getStyle().addSource(source);
      result.success(null);
    }
  }

  /**
   * The argument is a list of {layerId, visible} maps. visible maps to the style values "visible"
   * and "none", and ids with no matching layer are skipped.
   */
  class OnMapSetLayerVisibility extends MapChannelCall {
    @Override
    public void onCallMapCreated(MethodCall call, MethodCallResult result) {
      Style style = MapController.get().mbx().getStyle();

      ListArg<MapArg> arg = new ListArg<>((List<Map<String, Object>>)call.arguments());
      for (MapArg it: arg) {
        String layerId = (String) it.get("layerId");
        boolean visible = (boolean) it.get("visible");
        Layer layer = style.getLayer(layerId);
        if (layer != null) {
          layer.setProperties(PropertyFactory.visibility(visible ? "visible" : "none"));
        }
      }

      result.success(null);
    }
  }

  /**
   * Like the vector source, except that tileSize gives the pixel size of each raster tile.
   */
  class OnMapAddRasterSource extends MapChannelCall {
    @Override
    public void onCallMapCreated(MethodCall call, MethodCallResult result) {
      MapArg arg = new MapArg(call.arguments);

      String sourceId = (String)arg.get("sourceId");
      String url = (String)arg.get("url");
      int minZoom = (int)arg.get("minZoom");
      int maxZoom = (int)arg.get("maxZoom");
      int tileSize = (int)arg.get("tileSize");
      TileSet tileSet = new TileSet("", url);
      tileSet.setMinZoom(minZoom);
      tileSet.setMaxZoom(maxZoom);
      RasterSource rasterSource = new RasterSource(sourceId, tileSet, tileSize);
      MapController.get().mbx().getStyle().addSource(rasterSource);
      result.success(null);
    }
  }

  /**
   * belowLayerId takes precedence: when both ids are given, the layer is placed below belowLayerId
   * and aboveLayerId is ignored. With neither, the layer goes on top. Failures to add are logged
   * and still answered with success.
   */
  class OnMapAddRasterLayer extends MapChannelCall {
    @Override
    public void onCallMapCreated(MethodCall call, MethodCallResult result) {
      MapArg arg = new MapArg(call.arguments);
      String layerId = (String)arg.get("layerId");
      String sourceId = (String)arg.get("sourceId");
      int minZoom = (int)arg.get("minZoom");
      int maxZoom = (int)arg.get("maxZoom");
      String aboveLayerId = (String) arg.get("aboveLayerId");
      String belowLayerId = (String) arg.get("belowLayerId");
      Style style = MapController.get().mbx().getStyle();

      RasterLayer rasterLayer = new RasterLayer(layerId, sourceId);
      rasterLayer.setMinZoom(minZoom);
      rasterLayer.setMaxZoom(maxZoom);
      try {
        if (!TextUtils.isEmpty(belowLayerId)) {
          style.addLayerBelow(rasterLayer, belowLayerId);
        } else if (!TextUtils.isEmpty(aboveLayerId)) {
          style.addLayerAbove(rasterLayer, aboveLayerId);
        } else {
          style.addLayer(rasterLayer);
        }
      } catch (Exception e) {
        LogUtils.e(TAG, "OnMapAddRasterLayer", e);
      }
      result.success(null);
    }
  }

  /**
   * Adds a pin marker at lat and lng. When moveTo is true, the camera is then animated to the pin
   * with zoom 0.0, no horizontal offset, and a vertical offset of VERTICAL_OFFSET_DIP.
   */
  class OnMapAddPin extends MapChannelCall {
    @Override
    public void onCallMapCreated(MethodCall call, MethodCallResult result) {
      MapArg arg = new MapArg((Map<String, Object>)call.arguments());
      double lat = (double)arg.get("lat");
      double lng = (double)arg.get("lng");
      boolean moveTo = (boolean)arg.get("moveTo");
      MapController.map().addPinMarker(lat, lng);
      if (moveTo) {
        MapController.get().moveTo(fv.getContext(), 0.0, true, new LatLng(lat, lng),  0f, VERTICAL_OFFSET_DIP);
      }
      result.success(null);
    }
  }

  /**
   * The pin to remove is identified by the same lat and lng that were passed to OnMapAddPin.
   */
  class OnMapRemovePin extends MapChannelCall {
    @Override
    public void onCallMapCreated(MethodCall call, MethodCallResult result) {
      MapArg arg = new MapArg((Map<String, Object>)call.arguments());
      double lat = (double)arg.get("lat");
      double lng = (double)arg.get("lng");
      MapController.map().removePinMarker(lat, lng);
      result.success(null);
    }
  }

  /**
   * The listener answers the result with the user's location.
   */
  class OnGetUserLocation implements ChannelCall {
    @Override
    public void onCall(MethodCall call, MethodCallResult result) {
      controller.eventListener().getUserLocation(result);
    }
  }

  /**
   * x and y are in logical pixels and are converted to device pixels before projection. The reply
   * uses the keys lat and lng, not the lon key that other handlers read.
   */
  class OnMapScreenPosToLatLon extends MapChannelCall {
    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      MapArg arg = new MapArg(call.arguments);
      double x = (double)arg.get("x");
      double y = (double)arg.get("y");
      PointF pointF = new PointF(fv.fromLogicPixel(x), fv.fromLogicPixel(y));
      LatLng latLng = MapController.get().mbx().getProjection().fromScreenLocation(pointF);
      Map<String, Object> data = new HashMap<>();
      data.put("lat", latLng.getLatitude());
      data.put("lng", latLng.getLongitude());
      result.success(data);
    }
  }

  /**
   * Both endpoints are {lat, lon} maps. MapController moves the camera so that the from point ends
   * up where the to point is.
   */
  class OnMapMoveLatLonToLatLon extends MapChannelCall {
    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      MapArg arg = new MapArg(call.arguments);
      MapArg from = (MapArg) arg.get("from");
      MapArg to = (MapArg) arg.get("to");
      LatLng fromLatLng = new LatLng((double)from.get("lat"), (double)from.get("lon"));
      LatLng toLatLng = new LatLng((double)to.get("lat"), (double)to.get("lon"));
      MapController.get().moveLatLngToLatLng(fromLatLng, toLatLng);
      result.success(null);
    }
  }

  /**
   * from is a geographic {lat, lon} point, while to is a screen position {x, y} in logical pixels.
   * The screen position is converted to device pixels before being passed with the target zoom.
   */
  class OnMapZoomAndMoveLatLonToPoint extends MapChannelCall {
    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      MapArg arg = new MapArg(call.arguments);
      double zoom = (double)arg.get("zoom");
      MapArg from = (MapArg) arg.get("from");
      MapArg to = (MapArg) arg.get("to");
      LatLng fromLatLng = new LatLng((double)from.get("lat"), (double)from.get("lon"));
      double x = (double)to.get("x");
      double y = (double)to.get("y");
      PointF toPoint = new PointF(fv.fromLogicPixel(x), fv.fromLogicPixel(y));
      MapController.get().zoomAndMoveLatLngToScreenPos(fromLatLng, toPoint, zoom);
      result.success(null);
    }
  }

  /**
   * The close request is forwarded only when a map listener is set, and success is returned either
   * way.
   */
  class OnCloseMap extends MapChannelCall {
    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      if (controller.mapEventListener() != null) {
        controller.mapEventListener().closeMap();
      }
      result.success(null);
    }
  }

  class OnSetLocationComponentEnable extends MapChannelCall {
    @Override
    void onCallMapCreated(MethodCall call, MethodCallResult result) {
      MapArg mapArg = new MapArg(call.arguments);
      boolean enable = (boolean)mapArg.get("enable");
      controller.eventListener().setLocationComponentEnabled(enable);
      result.success(null);
    }
  }

  /**
   * The whole MethodCall is passed to MapboxUtil together with the current style, so the layer
   * arguments are read there, not here.
   */
  class OnMapAddStyleLayer extends MapChannelCall {
    @Override
    public void onCallMapCreated(MethodCall call, MethodCallResult result) {
      Style style = MapController.get().mbx().getStyle();
      MapboxUtil.addStyleLayer(call, style);
      result.success(null);
    }
  }

  /**
   * As with style layers, MapboxUtil reads the source arguments from the call and adds the source
   * to the current style.
   */
  class OnMapAddGeoJsonSource extends MapChannelCall {

    @Override
    public void onCallMapCreated(MethodCall call, MethodCallResult result) {
      Style style = MapController.get().mbx().getStyle();
      MapboxUtil.addGeoJsonSource(call, style);
      result.success(null);
    }
  }
}
