/*
 * Implements those map operations on a Mapbox map. Search-result layers and their selection are
 * passed to a search marker controller, while one map-click marker is added straight to the map
 * and tracked in a field. Placing that click marker also posts an event on the default EventBus so
 * that subscribers can show the item's detail. Camera moves read the last known location, and the
 * country and mainland checks send the visible bounds or camera target to native MapFramework
 * calls.
 */
package com.dralabex.map.onlinemap;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.lorbezo.maps.location.LocationHelper;
import com.dralabex.map.MapFramework;
import com.dralabex.map.location.TTLocation;
import com.dralabex.map.onlinemap.mapevent.SearchMarkerClickEvent;
import com.dralabex.map.onlinemap.search.MapClickDataWithSearchMarker;
import com.dralabex.map.onlinemap.search.MapboxSearchMarkerController;
import com.dralabex.map.onlinemap.search.SearchMarker;
import com.dralabex.map.onlinemap.search.SearchMarkerOptions;
import com.dralabex.map.onlinemap.search.SelectedSearchMarker;
import com.dralabex.module.common.image.BitmapUtils;
import com.dralabex.sdk.CollectPointController;
import com.dralabex.sdk.MapCommonInterfaceImp;
import com.zentafen.feature.search.bean.ResultData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DralabexMapInterfaceImp extends MapCommonInterfaceImp implements DralabexMapInterface {
    private MapboxMap map;
    private MapboxSearchMarkerController searchMarkerController;
    private SearchMarker searchMarker;
    private static final String TAG = "DralabexMapInterfaceImp";


    /**
     * Both controllers are built on the inherited mMapCtrl; the collect-point controller, an
     * inherited field, is given the layer id string passed here.
     */
    public DralabexMapInterfaceImp(FragmentActivity context, MapboxMap mapCtrl) {
        super(context, mapCtrl);
        this.map = mapCtrl;
        searchMarkerController = new MapboxSearchMarkerController(context, mMapCtrl);
        collectPointController = new CollectPointController(context, mMapCtrl, "SEARCH_BOTTOM_RANK_LAYER_ID");
    }

    @Override
    public void myLocation() {
        // Without a map there is no camera to move, so the call does nothing.
        if (mMapCtrl == null) {
            return;
        }

        TTLocation lastLocation = LocationHelper.get().getLastLocation();

        double lat = 0.0;
        double lng = 0.0;
        // A non-null location takes the getLatitudeX/getLongitudeX branch; with no last location
        // the coordinates stay 0.0 and the check below skips the fly, so only a known location
        // moves the camera to zoom 15.
        if (lastLocation instanceof TTLocation) {
            lat = lastLocation.getLatitudeX();
            lng = lastLocation.getLongitudeX();
        } else if (lastLocation != null) {
            lat = lastLocation.getLatitude();
            lng = lastLocation.getLongitude();
        }

        if (lastLocation != null) {
            flyTo(lat, lng, 15.0);
        }
    }

    @Override
    public void drawSearchLayer(List<ResultData> results, int selectedIndex) {

        // A null or empty result list leaves the current layer untouched, unlike
        // updateSelectedSearchMarker, which forwards any list it gets.
        if (results != null && !results.isEmpty()) {
            searchMarkerController.drawSearchResultLayer(results, selectedIndex);
        }
    }

    @Override
    public void updateSelectedSearchMarker(List<ResultData> searchList, int indexSelected) {
        searchMarkerController.drawSearchResultLayer(searchList, indexSelected);
    }

    @Override
    public void drawSearchMarker(ResultData result, SelectedSearchMarker selectedSearchMarker) {
        this.searchMarkerController.drawSelectedMarker(result, selectedSearchMarker);
    }

    @Override
    public void selectSearchMarker() {

        this.searchMarkerController.selectSearchResult();
    }

    @Override
    public void setClickMarker(MapClickDataWithSearchMarker markerData) {

        // markerData must be non-null, since its data is read without a check.
        ResultData data = markerData.getData();

        // Removing the previous click marker first keeps at most one click marker on the map and
        // in searchMarker.
        removeClickMarker();
        SearchMarkerOptions option = new SearchMarkerOptions();
        Bitmap bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(com.dralabex.map.R.drawable.icon_marker_selected));
        Icon icon = IconFactory.getInstance(context.getApplicationContext()).fromBitmap(bitmap);

        option.setIcon(icon);
        option.setPosition(new LatLng(data.lat(), data.lng()));
        option.setData(data);
        // Index -1 marks this marker as not belonging to the search result list; the posted event
        // carries the same value.
        option.setIndexInResultList(-1);
        searchMarker = (SearchMarker) mMapCtrl.addMarker(option);

        mMapCtrl.selectMarker(searchMarker);

        SearchMarkerClickEvent event = new SearchMarkerClickEvent(data);

        // The event asks subscribers to show the item detail, passing through whether the map must
        // move and which zoom to use.
        event.showItemDetail = true;
        event.forceMoveMap = markerData.getForceMoveMap();
        event.indexInResultList = -1;
        event.speciZoom = markerData.getSpeZoom();
        EventBus.getDefault().post(event);

    }


    @Override
    public void deSelectClickMarker() {
        // Only the info window is hidden; the marker stays on the map until removeClickMarker
        // runs.
        if (this.searchMarker != null && this.searchMarker.isInfoWindowShown()) {
            this.searchMarker.hideInfoWindow();
        }
    }

    @Override
    public void removeClickMarker() {
        // Clearing the field after removal makes a second call do nothing.
        if (this.searchMarker != null) {
            mMapCtrl.removeMarker(this.searchMarker);
            this.searchMarker = null;
        }
    }

    @Override
    public void deSelectSearchMarker() {

        searchMarkerController.hideInfoWindow();
    }

    @Override
    public void clearSearchResultLayer() {
        searchMarkerController.clearAllSearchSourceAndMarker();
    }

    @Override
    public void clearSearchMarker() {
        searchMarkerController.resetSelectedMarker();
    }

    /**
     * 获取地图可视范围内的国家
     */
    @Override
    public String[] getCountriesInVisibleRegion(int type) {

        // Returns null, not an empty array, when there is no map.
        if (mMapCtrl == null)
            return null;

        LatLngBounds bounds = mMapCtrl.getProjection().getVisibleRegion().latLngBounds;
        LatLng northeast = bounds.getNorthEast();
        LatLng southWest = bounds.getSouthWest();

        // The native call takes the south-west latitude and longitude, then the north-east pair,
        // then type, and returns one comma-separated string that is split into the array.
        return MapFramework.nativeGetCountriesInVisibleRegion(southWest.getLatitude(), southWest.getLongitude(), northeast.getLatitude(), northeast.getLongitude(), type).split(",");
    }

    @Override
    public boolean isScreenCenterInChinaMainland(){
        // Only the camera target, the screen centre, is tested.
        LatLng center = getCameraPosition().target;
        return MapFramework.nativeIsInChinaMainland(center.getLatitude(), center.getLongitude());
    }
}
