/*
 * Shows a bottom dialog that lets the user make a point tapped on the map the route start, the end
 * or a via point. The constructor turns the StartEndPoint into a MapObject.Poi. onCreate sizes the
 * window, binds the four buttons through ButterKnife and hides choices that don't apply to the
 * current route. Each click runs a handler that hands the point to the shared RoutingController,
 * after first choosing its slot through waitSetViaPoiForRouting. During active navigation the
 * handler also resets the native route points. Every button click then clears the map marker and
 * dismisses the dialog, and every dismissal posts a NavigationFollowEvent.
 */
package com.zentafen.widget.routing.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.routing.RoutingController;
import com.lorbezo.util.UiUtils;
import com.dralabex.map.MapFramework;
import com.dralabex.map.onlinemap.navigation.StartEndPoint;
import com.dralabex.map.onlinemap.navigation.mapclick.NavigationInterface;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.common.EventBus.NavigationFollowEvent;

import org.greenrobot.eventbus.EventBus;

public class WayPointDialog extends Dialog {

    private static final String TAG = "WayPointDialog";

    /**
     * Set in onCreate. It stays null if the dialog is never shown, which onDetachedFromWindow
     * checks.
     */
    private Unbinder binder;

    @BindView(R.id.btn_start)
    TextView mBtnStart;
    @BindView(R.id.btn_end)
    TextView mBtnEnd;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.btn_via_point)
    TextView mBtnViaPoint;


    /**
     * Built once in the constructor and handed to RoutingController by each handler.
     */
    private MapObject.Poi mapPoint;
    private NavigationInterface navigation;


    /**
     * The context must be an Activity, because it is cast for setOwnerActivity, and the loading
     * dialogs use the owner activity as their host.
     */
    public WayPointDialog(Context context, StartEndPoint point, NavigationInterface navigationInterface) {
        super(context, R.style.DialogNoBackground);
        mapPoint = new MapObject.Poi(point.getNameDisplay(), point.getPosition().latitude(), point.getPosition().longitude(),
                context.getString(R.string.click_on_the_map));
        mapPoint.setPoiId(point.getPoiId());
        mapPoint.setPoiTable(point .getPoiType());
        navigation = navigationInterface;
        setOwnerActivity((Activity)context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_way_point_list);
        if (getWindow() != null) {
            getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setGravity(Gravity.BOTTOM);
        }
        // Binding runs after setContentView because the buttons are looked up in the window's
        // decor view.
        binder = ButterKnife.bind(this);
        initSelectItem();
        // Pedestrian and bus routes do not support via points
        if (RoutingController.TYPE_PEDESTRIAN == RoutingController.get().getRouteType()
                || RoutingController.TYPE_BUS == RoutingController.get().getRouteType()){

            mBtnViaPoint.setVisibility(View.GONE);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    //初始化item
    private void initSelectItem(){
        // While navigating, the start button is hidden, so the start can only be changed before
        // guidance begins.
        if (RoutingController.get().isNavigating()){
                UiUtils.hide(mBtnStart);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The binder is null when onCreate never ran, for example if the dialog was built but not
        // shown.
        if (binder != null){
            binder.unbind();
        }

        super.onDetachedFromWindow();
    }

    @OnClick({R.id.btn_start, R.id.btn_end, R.id.btn_cancel, R.id.btn_via_point})
    public void onViewClicked(View view) {
        // Cancel has no handler of its own but still goes on to clear the marker and dismiss.
        switch (view.getId()) {
            case R.id.btn_start:
                onStartItemSelected();
                break;
            case R.id.btn_end:
                onEndSelected();
                break;
            case R.id.btn_cancel:
                break;
            case R.id.btn_via_point:
                onViaItemSelected();
                break;
        }

        // Runs after every button, including cancel.
        navigation.clearStartOrEndMarker();
        dismiss();
    }

    @Override
    public void dismiss() {
        // Dialog's cancel also goes through dismiss, so back presses and outside touches post the
        // follow event too, although they skip clearStartOrEndMarker.
        EventBus.getDefault().post(new NavigationFollowEvent(true));
        super.dismiss();
    }

    private void onStartItemSelected() {
        // The loading notice appears only when isPointStartValidate is true; the start point is
        // replaced either way.
        if (RoutingController.get().isPointStartValidate()) {
            PlaningLoadingDialog.showAndDismissDelay(getOwnerActivity(), StrUtil.str(R.string.wording_loading_switch_start));

        }

        // Slot 0 is chosen before onPoiSelected is called, so the point is handed over with the
        // start slot already set.
        RoutingController.get().waitSetViaPoiForRouting(0);
        RoutingController.get().onPoiSelected(getContext(), mapPoint);

    }
    private void onViaItemSelected(){
        // Via points already on the current route, read from native code; a null result counts as
        // none.
        Location[] locations = MapFramework.nativeGetCurrentRoutingViaPoints();
        int size = (locations == null ? 0 : locations.length);
        // The native reset receives the full list. With no via points, the arrays hold only the
        // new point. With one at (lat1, lon1), they become {lat1, newLat} and {lon1, newLon}.
        if ( size == 0){
            if (RoutingController.get().isNavigating()){
                PlaningLoadingDialog.show(getOwnerActivity(), StrUtil.str(R.string.wording_loading_set_via_1));


            }
            addNewViaPoint(new double[]{mapPoint.getLat()}, new double[]{mapPoint.getLon()});
        }else if (size == 1){
            if (RoutingController.get().isNavigating()){
                PlaningLoadingDialog.show(getOwnerActivity(), StrUtil.str(R.string.wording_loading_set_via_2));

            }
            addNewViaPoint(new double[]{locations[0].getLatitude(), mapPoint.getLat()}, new double[]{locations[0].getLongitude(), mapPoint.getLon()});
        }

        // At two via points nothing is added and only a notice is shown. More than two falls
        // through every branch with no effect.
        if (size == 2){
            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    PlaningLoadingDialog.showAndDismissDelay(getOwnerActivity(), StrUtil.str(R.string.allow_maximum_of_2_via_points));

                }
            });

        }

    }

    private void addNewViaPoint( double[] lats, double[] lons){

        // addThroughView returns the slot for the new point, and that slot is chosen before
        // onPoiSelected, as in the start case.
        int index = RoutingController.get().addThroughView(getContext(), false);
        RoutingController.get().waitSetViaPoiForRouting(index);
        RoutingController.get().onPoiSelected(getContext(), mapPoint);

        // Native via points are reset only while navigating; during planning the controller calls
        // above are all that happens.
        if (RoutingController.get().isNavigating()) {
            MapFramework.nativeResetViaPoints(lats, lons);
        }
    }

    private void onEndSelected(){
        // The last entry of the controller's point list is the destination slot; an empty list
        // would give -1.
        int endIndex = RoutingController.get().getListMapobj().size() - 1;
        // While navigating, the loading dialog is shown without a timed dismiss, and the native
        // finish point is reset after the controller has been updated.
        if (RoutingController.get().isNavigating()){
            PlaningLoadingDialog.show(getOwnerActivity(), StrUtil.str(R.string.wording_loading_switch_destination_routing));
            RoutingController.get().waitSetViaPoiForRouting(endIndex);
            RoutingController.get().onPoiSelected(getContext(), mapPoint);
            MapFramework.nativeResetFinishPoint(mapPoint.getLat(),  mapPoint.getLon());
        }
         else {
            if (RoutingController.get().isPointEndValidate()) {
                PlaningLoadingDialog.showAndDismissDelay(getOwnerActivity(), StrUtil.str(R.string.wording_loading_switch_destination_planing));
            }
            RoutingController.get().waitSetViaPoiForRouting(endIndex);
            RoutingController.get().onPoiSelected(getContext(), mapPoint);
        }
    }
}
