package io.flutter.plugins;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.calneno.data_tracker.zzc_data_tracker.ZzcDataTrackerPlugin;
import com.calneno.flutter.common.utils.zzc_common_utils.ZzcCommonUtilsPlugin;
import com.dralabex.supermap.article_mention.ArticleMentionPlugin;
import com.dralabex.supermap.bookmark.bookmark.BookmarkPlugin;
import com.elnomex.plugin.BackgroundServicePlugin;
import com.zentafen.search_plugin.SearchPlugin;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * The app's Flutter plugins, added to every engine that it creates.
 */
@Keep
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    public static void registerWith(@NonNull FlutterEngine flutterEngine) {
        try {
            flutterEngine.getPlugins().add(new ArticleMentionPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin article_mention", e);
        }
        try {
            flutterEngine.getPlugins().add(new BackgroundServicePlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin background_service_plugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new BookmarkPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin bookmark", e);
        }
        try {
            flutterEngine.getPlugins().add(new SearchPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin search_plugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new ZzcCommonUtilsPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin zzc_common_utils", e);
        }
        try {
            flutterEngine.getPlugins().add(new ZzcDataTrackerPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin zzc_data_tracker", e);
        }
        try {
            flutterEngine.getPlugins().add(new ZZCFlutterBridgePlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin zzc.flutter.bridge", e);
        }
    }
}
