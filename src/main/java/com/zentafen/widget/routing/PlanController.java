/*
 * Drives the route-planning panel: it binds the panel's views, shows one draggable row for each
 * routing point held by RoutingController, and turns taps, drags and long presses into
 * RoutingController calls (swap points, add or remove a via point, set the route type). The
 * controller's point list is the only point state; updatePoints rebuilds the rows from it, and
 * refreshButtonState sets the mode buttons from the list's size and the route type. Build progress
 * comes back through updateBuildProgress, and bus-search progress arrives as a BusRoutingEvent on
 * the EventBus. Build one instance per panel view, and call onDestroy to unbind the views and
 * unregister from the EventBus.
 */
package com.zentafen.widget.routing;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jmedeisis.draglinearlayout.DragLinearLayout;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.maps.routing.RoutingController;
import com.lorbezo.maps.routing.RoutingErrorDialogFragment;
import com.lorbezo.maps.routing.RoutingInfo;
import com.lorbezo.maps.widget.WheelProgressView;
import com.lorbezo.util.UiUtils;
import com.dralabex.map.R;
import com.dralabex.map.onlinemap.navigation.busroute.BusRouteDataRepository;
import com.dralabex.map.onlinemap.navigation.busroute.BusRouteDataViewModel;
import com.dralabex.map.onlinemap.navigation.busroute.BusRoutingEvent;
import com.dralabex.map.onlinemap.navigation.busroute.Status;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.system.ClipboardUtil;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.ValidateUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlanController implements View.OnClickListener {
    private FragmentActivity context;
    /**
     * Read from the application resources when the class initialises, as are COLOR_TEXT and
     * COLOR_HINT, so MwmApplication.get() must already return the application before this class is
     * first used.
     */
    static final int ANIM_TOGGLE = MwmApplication.get().getResources().getInteger(R.integer.anim_slots_toggle);
    @BindView(com.lorbezo.maps.R.id.dragLinearLayout)
    DragLinearLayout dragLinearLayout;//分段布局
    @BindView(com.lorbezo.maps.R.id.addThrough)
    TextView addThrough;
    @BindView(com.lorbezo.maps.R.id.exchange)//交换按钮
    ImageView exchange;
    /**
     * Root view of the panel; isShowing reports its visibility, and the long-press toast takes its
     * context.
     */
    protected final View mFrame;
    @BindView(com.lorbezo.maps.R.id.poi_search_header)
    RelativeLayout poiSearchHeader;
    /**
     * 资源回收
     */
    private final Unbinder mUnBinder;
    private FragmentManager fragmentManager;

    public PlanController(FragmentActivity context, View frame, FragmentManager fragmentManager, Fragment fragment) {
        this.context = context;
        // Binding has to come first, because the next statement already uses poiSearchHeader, and
        // the other three bound fields are null until this call.
        mUnBinder = ButterKnife.bind(this, frame);
        mFrame = frame;

        //长按复制起终点坐标
        poiSearchHeader.setOnLongClickListener(v -> {
            // Both points are read when the long press happens, so the copy reflects the current
            // start and end rather than those known at construction.
            MapObject start = RoutingController.get().getStartPoint();
            final MapObject end = RoutingController.get().getEndPoint();
            if (start != null && end != null) {
                // With start latitude 1.5 and longitude 2.25 this gives 起点:(1.500000,2.250000);
                // the start and end lines are joined by a newline in one clip.
                String sStart = String.format("起点:(%.6f,%.6f)", start.getLat(), start.getLon());
                String sEnd = String.format("终点:(%.6f,%.6f)", end.getLat(), end.getLon());
                ClipboardUtil.getInstance().copyText("导航起终点", sStart + "\n" + sEnd);
                ToastUtil.showShort(mFrame.getContext(), "已复制导航起终点到剪贴板");
            }
            // Returns true even when a point is missing and nothing is copied, so every long press
            // is consumed.
            return true;
        });
        this.fragmentManager = fragmentManager;
        // This covers only the rows present when the panel is inflated; updatePoints removes them
        // and sets the listener on the rows it creates.
        int count = dragLinearLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            dragLinearLayout.getChildAt(i).setOnClickListener(this);
        }

        //注册移动点监听
        dragLinearLayout.setOnViewSwapListener(new DragLinearLayout.OnViewSwapListener() {
            @Override
            public void onSwap(View firstView, final int firstPosition, View secondView, final int secondPosition) {
                // The drag layout reports row positions among the shown rows, so each is converted
                // to a list index at once, against the list as it stands during the swap.
                final int firstIndex = rowToListIndex(firstPosition);
                final int secondIndex = rowToListIndex(secondPosition);
                // The controller swap is posted 50 ms later rather than run inside the drag
                // callback, using the indices captured above.
                UiThread.runLater(new Runnable() {
                    @Override
                    public void run() {
                        RoutingController.get().swapPoints(firstIndex, secondIndex);
                    }
                },50);

            }
        });

        addThrough.setOnClickListener(this);
        exchange.setOnClickListener(this);

        View planningTypeFrame = frame.findViewById(com.lorbezo.maps.R.id.planning_frame_type);

        mRouterTypes = (RadioGroup) planningTypeFrame.findViewById(com.lorbezo.maps.R.id.route_type);
        //导航
        vehicle = (RadioButton) mRouterTypes.findViewById(com.lorbezo.maps.R.id.vehicle);
        vehicle.setOnClickListener(this);
        // Vehicle starts out checked; initRouteType and updateBuildProgress change the selection
        // later.
        vehicle.setChecked(true);

        //公交
        bus = (RadioButton) mRouterTypes.findViewById(com.lorbezo.maps.R.id.bus);
        bus.setOnClickListener(this);
        //步行
        pedestrian = (RadioButton) mRouterTypes.findViewById(com.lorbezo.maps.R.id.pedestrian);
        pedestrian.setOnClickListener(this);

        //进度条
        View progressFrame = planningTypeFrame.findViewById(com.lorbezo.maps.R.id.progress_frame);
        mProgressVehicle = ((WheelProgressView) progressFrame.findViewById(com.lorbezo.maps.R.id.progress_vehicle));
        mProgressPedestrian = ((WheelProgressView) progressFrame.findViewById(com.lorbezo.maps.R.id.progress_pedestrian));
        mProgressBus = (WheelProgressView) progressFrame.findViewById(com.lorbezo.maps.R.id.progress_bus);

        // The bus wheel keeps this fixed progress; only its visibility changes afterwards, through
        // showBusProgress.
        mProgressBus.setProgress(20);

        planFrameTime = frame.findViewById(com.lorbezo.maps.R.id.planning_frame_time);

        mPlanningLabel = planFrameTime.findViewById(com.lorbezo.maps.R.id.planning);
        mErrorLabel = planFrameTime.findViewById(com.lorbezo.maps.R.id.error);
        // The result code is fetched when the label is tapped, so the dialog shows the latest
        // failure.
        mErrorLabel.setOnClickListener(v -> RoutingErrorDialogFragment.showErrorDialog(fragmentManager, RoutingController.get().getLastResultCode()));
        mNeedDownloadMap = ((TextView) planFrameTime.findViewById(com.lorbezo.maps.R.id.need_download_map));
        // The list of missing maps is likewise read at tap time.
        mNeedDownloadMap.setOnClickListener(v -> RoutingErrorDialogFragment.showMissMapsDialog(fragmentManager, RoutingController.get().getLastMissingMaps()));
        mNumbersFrame = planFrameTime.findViewById(com.lorbezo.maps.R.id.numbers);
        mNumbersTime = ((TextView) mNumbersFrame.findViewById(R.id.time));
        mNumbersDistance = ((TextView) mNumbersFrame.findViewById(com.lorbezo.maps.R.id.distance));

        routing_back = frame.findViewById(com.lorbezo.maps.R.id.routing_back);
        routing_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back press on the MwmActivity instance is delayed by 100 ms.
                UiThread.runLater(new Runnable() {
                    @Override
                    public void run() {
                        MwmActivity.getInstance().onBackPressed();
                    }
                },100);

            }
        });

        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // The factory ignores the requested class and always builds a
                // BusRouteDataViewModel on the shared repository, which matches the single get
                // call below.
                return (T)new BusRouteDataViewModel(BusRouteDataRepository.INSTANCE);
            }
        };
        // Scoped to the fragment: ViewModelProvider returns the instance already stored for that
        // fragment if there is one, so panels built for the same fragment share one view model.
        viewModel =new ViewModelProvider(fragment,factory).get(BusRouteDataViewModel.class);

        // Registration lets onEvent receive BusRoutingEvent; onDestroy must unregister, or the bus
        // keeps a reference to this panel.
        EventBus.getDefault().register(this);
    }

    public boolean isShowing() {
        return mFrame != null && (mFrame.getVisibility() == View.VISIBLE);
    }

    /**
     * Rebuilds every row from the controller's list, so any row views or listeners from earlier
     * calls are discarded.
     */
    public void updatePoints() {
        refreshButtonState();

        dragLinearLayout.removeAllViews();

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        /************************************************* (BEGIN)更新布局及监听 **************************************************************/
        ArrayList<RoutingMapObject> listMapobj = RoutingController.get().getListMapobj();
        for (int j = 0; j < listMapobj.size(); j++) {
            RoutingMapObject routingMapObject = listMapobj.get(j);
            View dragItem;
            // A row is made for each entry that fails ValidateUtils.isValid or is visible; valid
            // but hidden entries get no row, so after a hidden entry the row index and the list
            // index differ, which is why rowToListIndex exists.
            if(!ValidateUtils.isValid(routingMapObject)||(ValidateUtils.isValid(routingMapObject)&&routingMapObject.isVisible())) {
                dragItem = layoutInflater.inflate(com.lorbezo.maps.R.layout.routing_point_drag_item, dragLinearLayout, false);
                dragItem.setTag(listMapobj.get(j));
                Log.e("my log", "------dragLinearLayout.addView(item);-----");
                dragLinearLayout.addView(dragItem);
                dragItem.setOnClickListener(this);

                // Receives the list index j, not the row index; with the list [hidden, A, B], row
                // A gets pos 1 (via marker) and row B gets pos 2 (end marker).
                updateText(dragItem, j);
            }else {
                Log.e("my log", "------null-----");
            }
        }
        Log.e("my log", "------dragLinearLayout.getChildCount()====" + dragLinearLayout.getChildCount());

        /************************************************* (END)更新布局及监听 **************************************************************/
    }

    private void refreshButtonState() {
        // All progress wheels are hidden here, and updateBuildProgress or showBusProgress shows
        // them again.
        UiUtils.invisible(mProgressVehicle, mProgressPedestrian,mProgressBus);

        ArrayList<RoutingMapObject> listMapobj = RoutingController.get().getListMapobj();
        // isDraw is true when anyOfPoint's predicate finds a point with a valid location.
        final boolean isDraw = RoutingController.get().anyOfPoint((hasValidPoint, isMyPosition, isViewSlotsEmpty) -> hasValidPoint);

        // Switches on the full list size, hidden entries included; sizes other than 2, 3 or 4
        // leave these buttons as they were.
        switch (listMapobj.size()) {
            case 2: //两点模式
                exchange.setVisibility(View.GONE);
                pedestrian.setVisibility(View.VISIBLE);
                UiUtils.show(bus);
                // In two-point mode, the option to add a via point appears only once some point
                // has been set.
                addThrough.setVisibility(isDraw ? View.VISIBLE : View.GONE);
                if (isStartGone()) {
                    exchange.setVisibility(View.GONE);
                } else {
                    exchange.setVisibility(View.VISIBLE);
                    exchange.setTranslationY(0);
                }
                break;
            case 3: //三点模式（一个途经点）
                addThrough.setVisibility(View.VISIBLE);
                exchange.setVisibility(View.GONE);

                if (isStartGone()) {
                    exchange.setVisibility(View.GONE);
                    exchange.setTranslationY(-UiUtils.dimen(com.dralabex.account.R.dimen.poi_bottom_height)/2);
                } else {
                    exchange.setVisibility(View.VISIBLE);
                    exchange.setTranslationY(0);
                }

                pedestrian.setVisibility(View.GONE);
                bus.setVisibility(View.GONE);
                // Three points force vehicle mode through the same listener as a vehicle tap, so
                // each such refresh also uploads the vehicle statistic.
                vehicleOnclick.onClick(vehicle);
                break;
            case 4: //四点模式
                // Four points is the largest case handled, so no further via point can be added.
                addThrough.setVisibility(View.GONE);
                if (isStartGone()) {
                    // When any entry is hidden, the exchange button is raised by half of
                    // poi_bottom_height; otherwise its offset is reset to 0.
                    exchange.setTranslationY(-UiUtils.dimen(com.dralabex.account.R.dimen.poi_bottom_height)/2);
                } else {
                    exchange.setTranslationY(0);
                }
                exchange.setVisibility(View.VISIBLE);

                pedestrian.setVisibility(View.GONE);
                bus.setVisibility(View.GONE);

                break;
            default:
                break;
        }
        // Runs after the switch, so it overrides whatever visibility the size-based case gave
        // addThrough.
        if (RoutingController.get().getRouteType() != RoutingController.TYPE_VEHICLE) {
            addThrough.setVisibility(View.GONE);//仅驾车模式可添加途经点
        }
    }

    private void updateText(View itemView, int pos) {
        TextView name = (TextView) itemView.findViewById(R.id.text);
        TextView order = (TextView)itemView.findViewById(com.lorbezo.maps.R.id.order);
        ImageView order_img = itemView.findViewById(com.lorbezo.maps.R.id.order_img);
        View border = itemView.findViewById(R.id.line);
        MapObject mapObj = null;
        // The tag was set by updatePoints; an entry that fails validation leaves mapObj null, and
        // the row shows a hint instead of a name.
        RoutingMapObject routingMapObject = (RoutingMapObject) itemView.getTag();
        if (ValidateUtils.isValid(routingMapObject)) {
            mapObj = routingMapObject.getMapObject();
        }
        // The last index of the full list, hidden entries included, so the end marker follows the
        // list position and not the row count.
        int itemCount = RoutingController.get().getListMapobj().size() - 1;

        if(pos == 0){
            order_img.setVisibility(View.GONE);
            order.setVisibility(View.VISIBLE);
            order.setBackgroundResource(com.lorbezo.maps.R.drawable.routing_slot_marker_green);
            order.setText(com.lorbezo.maps.R.string.point_start);
        }else if(pos == itemCount){
            order_img.setVisibility(View.GONE);
            order.setVisibility(View.VISIBLE);
            order.setBackgroundResource(com.lorbezo.maps.R.drawable.routing_slot_marker_red);
            order.setText(com.lorbezo.maps.R.string.point_end);
            // The end row also hides its divider line.
            border.setVisibility(View.GONE);
        }else{
            order.setVisibility(View.GONE);
            order_img.setVisibility(View.VISIBLE);
            // A via row's remove icon carries its list position as its tag, and onClick reads it
            // back in the order_img case.
            order_img.setTag(pos);
            order_img.setOnClickListener(this);
        }

        if (mapObj != null && routingMapObject != null) {
            if(MapObject.isOfType(MapObject.MY_POSITION, mapObj)) {
                name.setText(com.lorbezo.maps.R.string.p2p_your_location);
            }else {
                String text = mapObj.getName();
                if(TextUtils.isEmpty(text)) {
                    text = mapObj.getSubtitle();
                }
                // Fallback order is name, then subtitle, then coordinates; an empty name with
                // subtitle "Unknown Place" at 1.5, 2.25 shows 1.500000,2.250000, with Locale.US
                // keeping the dot as separator.
                name.setText(TextUtils.isEmpty(text) || text.equals("Unknown Place") ? String.format(Locale.US, "%.6f,%.6f", mapObj.getLat(), mapObj.getLon()) : text);
            }

            name.setTextColor(COLOR_TEXT);
        } else {
            if(pos == 0){
                name.setText(com.lorbezo.maps.R.string.p2p_from);
            }else if(pos == itemCount){
                name.setText(com.lorbezo.maps.R.string.p2p_to);
            }else{
                // The routing_through template is filled with the list position, e.g. 1 for the
                // first via point.
                name.setText(String.format(StrUtil.str(com.lorbezo.maps.R.string.routing_through), pos));
            }

            name.setTextColor(COLOR_HINT);
        }


    }

    private void updateProgressLabels() {
        final RoutingController.BuildState buildState = RoutingController.get().getBuildState();
        if (RoutingController.get().isPlanning()) {
            RoutingController.BuildState state = RoutingController.BuildState.NONE;
        }

        // The time and distance numbers are shown only for a BUILT state.
        final boolean ready = buildState == RoutingController.BuildState.BUILT;
        UiUtils.showIf(ready, mNumbersFrame);
        UiUtils.showIf(RoutingController.get().isBuilding(), mPlanningLabel);
        boolean showFrame = RoutingController.get().isBuilding() || ready;
        UiUtils.showIf(buildState == RoutingController.BuildState.ERROR, mErrorLabel);
        showFrame = buildState == RoutingController.BuildState.ERROR || showFrame;
        UiUtils.showIf(buildState == RoutingController.BuildState.NEEDDOWNLOADMAP, mNeedDownloadMap);

        // Here the time frame is only ever made visible; hiding it is left to hidePlanFrameTime
        // and the bus branch of updateBuildProgress.
        if (buildState == RoutingController.BuildState.NEEDDOWNLOADMAP || showFrame) {
            planFrameTime.setVisibility(View.VISIBLE);
        }

        if (!ready) {
            return;
        }

        final RoutingInfo info = RoutingController.get().getCachedRoutingInfo();
        // Without cached routing info, the numbers keep their previous text.
        if (info == null)
            return;

        mNumbersTime.setText(RoutingController.formatRoutingTime(info.totalTimeInSeconds, com.lorbezo.maps.R.dimen.text_size_routing_number));
        String units = info.targetUnits;
        // In Chinese, a target unit of km is shown as 公里 and m as 米; any other unit passes through
        // unchanged.
        if(LanguageChecker.isZH()){
            if(units.equals("km")){
                units = "公里";
            }else if(units.equals("m")) {
                units = "米";
            }
        }
        mNumbersDistance.setText(info.distToTarget + " " + units);
    }

    public void updateBuildProgress(int progress, int router) {

        // The labels are refreshed first, so the bus branch can still hide the frame after they
        // have made it visible.
        updateProgressLabels();
        if (RoutingController.TYPE_BUS == router) {
            mRouterTypes.check(com.lorbezo.maps.R.id.bus);
            UiUtils.invisible(mProgressVehicle,mProgressPedestrian);

            // For bus routing outside the mainland, the time frame is made invisible after the
            // labels are refreshed.
            if(!RoutingController.get().checkIsInMainland()) {
                UiUtils.invisible(planFrameTime);
            }
            return;
        }
        // When no build is running, the vehicle and pedestrian wheels are hidden; the bus wheel is
        // left to showBusProgress.
        if (!RoutingController.get().isBuilding())
        {
            UiUtils.invisible(mProgressVehicle, mProgressPedestrian);
            return;
        }

        if (RoutingController.TYPE_VEHICLE == router)
        {
            mRouterTypes.check(com.lorbezo.maps.R.id.vehicle);
            UiUtils.show(mProgressVehicle);
            mProgressVehicle.setProgress(progress);
            UiUtils.invisible(mProgressPedestrian,mProgressBus);
        }
        else if (RoutingController.TYPE_PEDESTRIAN == router)
        {
            mRouterTypes.check(com.lorbezo.maps.R.id.pedestrian);
            mProgressPedestrian.setVisibility(View.VISIBLE);
            mProgressPedestrian.setProgress(progress);
            UiUtils.invisible(mProgressVehicle,mProgressBus);
        }

    }

    /**
     * Only moves the radio selection: RadioGroup.check does not fire the buttons' click listeners,
     * so no statistic is uploaded and setRouterType is not called. Other values leave the
     * selection unchanged.
     */
    public void initRouteType(int routeType) {
        switch (routeType){
            case RoutingController.TYPE_VEHICLE:
                mRouterTypes.check(com.lorbezo.maps.R.id.vehicle);
                break;
            case RoutingController.TYPE_PEDESTRIAN:
                mRouterTypes.check(com.lorbezo.maps.R.id.pedestrian);
                break;
            case RoutingController.TYPE_BUS:
                mRouterTypes.check(com.lorbezo.maps.R.id.bus);
                break;
        }
    }

    protected void showSlots(final boolean show, final boolean animate) {
        // Only records show as the open state that isOpen returns.
        mOpen = show;
    }

    public boolean isOpen() {
        return mOpen;
    }

    private boolean mOpen;

    private static final int COLOR_TEXT = MwmApplication.get().getResources().getColor(com.dralabex.account.R.color.text_dark);
    private static final int COLOR_HINT = MwmApplication.get().getResources().getColor(com.dralabex.account.R.color.text_dark_hint);

    /**
     * Radio group holding the vehicle, bus and pedestrian buttons; updateBuildProgress and
     * initRouteType change its checked button.
     */
    private final RadioGroup mRouterTypes;
    private final RadioButton vehicle;
    protected final View planFrameTime;

    private final WheelProgressView mProgressVehicle;
    private final RadioButton pedestrian;

    private final WheelProgressView mProgressPedestrian;
    private final RadioButton bus;

    private final WheelProgressView mProgressBus;

    private final View mPlanningLabel;
    private final View mErrorLabel;
    private final TextView mNeedDownloadMap;
    private final View mNumbersFrame;

    private final TextView mNumbersTime;
    private final TextView mNumbersDistance;

    /**
     * Public, unlike the other views, so code outside this class can reach the back button.
     */
    public final ImageView routing_back;

    @Override
    public void onClick(View v) {

        // Dispatches by view id; the route-type buttons, addThrough, exchange, drag rows and
        // via-row remove icons all share this listener.
        switch (v.getId()) {
            case com.lorbezo.maps.R.id.vehicle:
                vehicleOnclick.onClick(vehicle);
                break;
            case com.lorbezo.maps.R.id.pedestrian:
                UploadTask.uploadMP("navigation.home.walk");
                RoutingController.get().setRouterType(RoutingController.TYPE_PEDESTRIAN);
                break;
            case com.lorbezo.maps.R.id.bus:
                RoutingController.get().setRouterType(RoutingController.TYPE_BUS);
                UploadTask.uploadMP("navigation.home.bus");
                break;
            case com.lorbezo.maps.R.id.addThrough:
                RoutingController.get().addThroughView(v.getContext(), true);
                break;
            case com.lorbezo.maps.R.id.shadowed_frame:
                // The row index is turned into a list index by adding 1 when any entry is hidden,
                // e.g. with a hidden start, a tap on the first row selects list index 1.
                int index = dragLinearLayout.indexOfChild(v);

                if(isStartGone()){
                    index += 1;
                }

                RoutingController.get().waitSetViaPoi(index);
                    break;
            case com.lorbezo.maps.R.id.order_img:
                // The tag is the list position set in updateText; the waiting pick slot is reset
                // before that via point is removed.
                Integer pos = (Integer)v.getTag();
                if(pos != null){
                    RoutingController.get().refreshmWaitingPoiPickSlot();
                    RoutingController.get().removeThroughView(pos);
                }
                break;
            case com.lorbezo.maps.R.id.exchange:
                // In bus mode the exchange tap is ignored while the view model's network state is
                // RUNNING.
                if(RoutingController.get().getRouteType()==RoutingController.TYPE_BUS&&viewModel.getNetWorkState().getValue()!=null&&viewModel.getNetWorkState().getValue().getStatus()==Status.RUNNING){
                    return;
                }
                // The swap is posted 50 ms after NewPlanEvent, and the list size is read when it
                // runs: 2 swaps indices 1 and 0, 3 swaps 2 and 0 and leaves the via point at 1, 4
                // swaps 2 and 1. Other sizes do nothing.
                EventBus.getDefault().post(new NewPlanEvent());
                UiThread.runLater(() -> {
                    ArrayList<RoutingMapObject> listMapobj = RoutingController.get().getListMapobj();
                    switch (listMapobj.size()) {
                        case 2:
                            RoutingController.get().swapPoints(1,0);
                            break;
                        case 3:
                            RoutingController.get().swapPoints(2,0);
                            break;
                        case 4:
                            RoutingController.get().swapPoints(2,1);
                            break;
                    }
                }, 50);
                break;
        }
    }

    /**
     * Shared by the vehicle tap and the three-point refresh. Each call uploads the statistic and
     * sets route type TYPE_VEHICLE.
     */
    private View.OnClickListener vehicleOnclick = v -> {
        UploadTask.uploadMP("navigation.home.vehicle");
        RoutingController.get().setRouterType(RoutingController.TYPE_VEHICLE);
    };


    //行位置转换为列表下标（与 updatePoints 的建行规则一致）
    private int rowToListIndex(int row) {
        // Counts only entries that updatePoints gives a row; with the list [hidden, A, B, C], row
        // 0 maps to 1 and row 2 to 3.
        ArrayList<RoutingMapObject> listMapobj = RoutingController.get().getListMapobj();
        int rows = 0;
        for (int j = 0; j < listMapobj.size(); j++) {
            RoutingMapObject routingMapObject = listMapobj.get(j);
            if (ValidateUtils.isValid(routingMapObject) && !routingMapObject.isVisible()) {
                continue;
            }
            if (rows == row) {
                return j;
            }
            rows++;
        }
        // A row past the last shown entry is returned unchanged.
        return row;
    }

    //是否存在被隐藏的点
    private boolean isStartGone() {
        // True when any valid entry is hidden, at any position in the list, not only the first.
        ArrayList<RoutingMapObject> listMapobj = RoutingController.get().getListMapobj();
        for (RoutingMapObject routingMapObject : listMapobj) {
            if(ValidateUtils.isValid(routingMapObject)) {
                if(!routingMapObject.isVisible()){
                    return true;
                }
            }
        }
        return false;
    }

    protected void onDestroy() {
        // A second call throws IllegalStateException from unbind before the EventBus unregister is
        // reached.
        mUnBinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the view can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusRoutingEvent event) {
        showBusProgress(event.getRunning());
    }

    public void showBusProgress(boolean show){
        // INVISIBLE rather than GONE keeps the wheel's space in the layout.
        mProgressBus.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void hidePlanFrameTime(){
        // GONE removes the frame from the layout, whereas the bus branch of updateBuildProgress
        // only makes it invisible.
        planFrameTime.setVisibility(View.GONE);
    }
    public void showPlanFrameTime(){
        planFrameTime.setVisibility(View.VISIBLE);
    }
    /**
     * Set once in the constructor; only the exchange tap reads it, to check the bus network state.
     */
    private BusRouteDataViewModel viewModel;
}
