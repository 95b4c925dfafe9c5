/*
 * Binds the map_download_list_item row, a RelativeLayout whose children include a SwipeLayout, a
 * content RelativeLayout, a delete text, an item_right LinearLayout, the map name, size and
 * include texts, a download icon, a WheelProgressView and a status text. inflate creates the row
 * and passes it to bind. bind resolves the ten ids in a fixed order and throws on the first one
 * that is missing, so a returned binding has every field non-null. Fields are final, so each
 * binding stays tied to one inflated row.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.lorbezo.maps.widget.WheelProgressView;
import com.zentafen.ui.view.SwipeLayout;

public final class MapDownloadListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This RelativeLayout is looked up by its own id and is held separately from rootView, which is
   * the row's root.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView downloadStatusTv;

  @NonNull
  public final LinearLayout itemRight;

  @NonNull
  public final ImageView mapDownload;

  /**
   * A custom view type. If the view at map_download_progress is not a WheelProgressView, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WheelProgressView mapDownloadProgress;

  @NonNull
  public final TextView mapInclude;

  @NonNull
  public final TextView mapName;

  @NonNull
  public final TextView mapSize;

  /**
   * Also a custom type, checked in the same way as mapDownloadProgress when bind assigns it.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  /**
   * Private, so instances only come from bind once every lookup has succeeded.
   */
  private MapDownloadListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull TextView delete, @NonNull TextView downloadStatusTv,
      @NonNull LinearLayout itemRight, @NonNull ImageView mapDownload,
      @NonNull WheelProgressView mapDownloadProgress, @NonNull TextView mapInclude,
      @NonNull TextView mapName, @NonNull TextView mapSize, @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.content = content;
    this.delete = delete;
    this.downloadStatusTv = downloadStatusTv;
    this.itemRight = itemRight;
    this.mapDownload = mapDownload;
    this.mapDownloadProgress = mapDownloadProgress;
    this.mapInclude = mapInclude;
    this.mapName = mapName;
    this.mapSize = mapSize;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapDownloadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapDownloadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because with true, inflate would return the parent instead
    // of the row root needed by bind.
    View root = inflater.inflate(R.layout.map_download_list_item, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapDownloadListItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that child's id. For example, if map_name
    // is missing, seven lookups succeed, id equals R.id.map_name, and map_size and swipeLayout are
    // never tried.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.download_status_tv;
      TextView downloadStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusTv == null) {
        break missingId;
      }

      id = R.id.item_right;
      LinearLayout itemRight = ViewBindings.findChildViewById(rootView, id);
      if (itemRight == null) {
        break missingId;
      }

      id = R.id.map_download;
      ImageView mapDownload = ViewBindings.findChildViewById(rootView, id);
      if (mapDownload == null) {
        break missingId;
      }

      id = R.id.map_download_progress;
      WheelProgressView mapDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (mapDownloadProgress == null) {
        break missingId;
      }

      id = R.id.map_include;
      TextView mapInclude = ViewBindings.findChildViewById(rootView, id);
      if (mapInclude == null) {
        break missingId;
      }

      id = R.id.map_name;
      TextView mapName = ViewBindings.findChildViewById(rootView, id);
      if (mapName == null) {
        break missingId;
      }

      id = R.id.map_size;
      TextView mapSize = ViewBindings.findChildViewById(rootView, id);
      if (mapSize == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a RelativeLayout.
      return new MapDownloadListItemBinding((RelativeLayout) rootView, content, delete,
          downloadStatusTv, itemRight, mapDownload, mapDownloadProgress, mapInclude, mapName,
          mapSize, swipeLayout);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
