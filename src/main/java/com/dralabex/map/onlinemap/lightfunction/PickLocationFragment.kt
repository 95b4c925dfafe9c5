/*
 * Lets the user choose a map location by moving the map under a fixed pin, resolves what lies at
 * the pin's tip, and passes the result to a callback when the user confirms. Touch down on the map
 * lifts the pin. Touch up, and the first layout, call pickLocation. It looks for map features in a
 * small box under the pin. A feature goes to queryPoiDetailInfo, which starts an online detail
 * search and also passes in a block that reads the local database on an io thread. With no
 * feature, the bare coordinate is shown. Every path writes into the shared currentPoint, which the
 * confirm button hands to PicklocationCallBack.
 */
package com.dralabex.map.onlinemap.lightfunction

import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.lorbezo.maps.MwmActivity
import com.lorbezo.maps.R
import com.lorbezo.util.MathUtils
import com.lorbezo.util.UiUtils
import com.dralabex.map.onlinemap.mapclick.MapClickPoiBean
import com.dralabex.map.onlinemap.mapclick.MapboxClickImp
import com.dralabex.map.onlinemap.navigation.StartEndPoint
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchManager
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearch
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineSearchDetailBeanCategory
import com.dralabex.map.onlinemap.search.onlinesearch.poiclick.OnlineSearchPoiClickResultBean
import com.dralabex.module.common.activity.OnBackPressListener
import com.dralabex.module.common.locale.LocaleHelper
import com.dralabex.module.common.log.LogUtils
import com.dralabex.module.common.utils.GsonUtil
import com.dralabex.module.common.utils.bindView
import com.dralabex.sdk.MapCommonInterface
import com.dralabex.sdk.TTMapView
import com.dralabex.module.common.other.AndroidScheduler
import com.zentafen.DatabaseUtils.searchHistory.SearchHistoryHelper
import com.zentafen.feature.search.DBQuoteMapper
import com.zentafen.feature.search.LocalDBEngine
import com.zentafen.feature.search.bean.ResultData
import com.zentafen.ui.view.topbar.TopBarView

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PickLocationFragment : Fragment(), TTMapView.MapTouchListener, View.OnClickListener, OnBackPressListener {


    /**
     * The selection being built. pickLocation and onViewCreated replace it with an empty instance,
     * and a local database result replaces the whole object. Reading it before onViewCreated
     * throws, because it is lateinit.
     */
    lateinit var currentPoint: StartEndPoint

    private val blankFrame: View by bindView(R.id.blank_frame)
    private val topBarView: TopBarView by bindView(R.id.top_bar_view)
    private val bigRedPin: ImageView by bindView(R.id.big_red_pin)
    private val sure: TextView by bindView(R.id.sure)
    internal val name: TextView by bindView(com.elvator.library.R.id.name)
    internal val address: TextView by bindView(R.id.address)
    internal val loadingPoiInfo: ProgressBar by bindView(R.id.loading_poi_info)
    private val rlBottomFragThrough: RelativeLayout by bindView(R.id.rl_bottom_frag_through)
    /**
     * Handle of the running local database query, so a new pick or onDestroyView can stop a stale
     * result from overwriting the current selection.
     */
    var localPoiQuerySubscriber: Disposable? = null


    /**
     * When pickLocation finds no feature, it dereferences this with !!, so that path needs a
     * non-null interface.
     */
    private var mapInterface: MapCommonInterface? = null
    private var picklocationCallBack: PicklocationCallBack? = null

    val TAG = "PickLocationFragment"

    /**
     * Tells the callback and detaches from map touches, so no further picks run after leaving. The
     * top bar's back button uses this same path.
     */
    override fun onBackPressed(): Boolean {
        picklocationCallBack?.backPress()
        mapview.removeMapTouchListener(this)
        return false
    }

    /**
     * isAdded guards against touch events from the map view arriving after the fragment is
     * detached. The pin is raised by a dimension while the map is dragged.
     */
    override fun onTouchDown() {
        if (isAdded) {
            bigRedPin.translationY = -UiUtils.dimen(com.dralabex.account.R.dimen.routing_location_up).toFloat()
        }
    }

    /**
     * pickLocation also sets the pin's translationY back to 0, which undoes the lift from
     * onTouchDown.
     */
    override fun onTouchUp() {
        if (isAdded) {

            pickLocation()
        }
    }

    /**
     * pickLocation receives the confirmed point. backPress is called on back navigation.
     */
    interface PicklocationCallBack {
        fun pickLocation(point: StartEndPoint)
        fun backPress()
    }

    fun getMapInterface(): MapCommonInterface? {
        return mapInterface
    }

    fun setMapInterface(mapInterface: MapCommonInterface?) {
        this.mapInterface = mapInterface
    }

    fun getPicklocationCallBack(): PicklocationCallBack? {
        return picklocationCallBack
    }

    fun setPicklocationCallBack(picklocationCallBack: PicklocationCallBack?) {
        this.picklocationCallBack = picklocationCallBack
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_pick_location, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view starts with an empty selection. The spot under the pin is then resolved
        // once the first layout is done, without waiting for a touch.
        currentPoint = StartEndPoint()
        sure.setOnClickListener(this)
        view.post { pickLocation() }

        topBarView.setTitle(getString(R.string.title_through_fragment))
        topBarView.setOnBackClickListener {
            onBackPressed()
        }


    }

    /**
     * Only the confirm button is handled.
     */
    override fun onClick(v: View) {


        if (v.id == R.id.sure) {


            // A null position means nothing has been resolved yet, or the lookup set only id and
            // type. Confirming then does nothing.
            if (currentPoint.position == null) {
                return
            }

            picklocationCallBack?.pickLocation(currentPoint)

            // The listener is removed and the fragment closed first. The history save below needs
            // only currentPoint, not views.
            mapview.removeMapTouchListener(this)
            (activity as MwmActivity).closeFragment(this)
            // Writes the pick to search history on an io thread. The stream only completes, and
            // its result is ignored.
            Observable.create<Void?> { emitter ->
                SearchHistoryHelper.saveSearchHistoryPoiFromPickLocation(currentPoint)
                emitter.onComplete()
            }.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe {
                        object : Observer<Void> {
                            override fun onSubscribe(d: Disposable) {}
                            override fun onNext(aVoid: Void) {}
                            override fun onError(e: Throwable) {}
                            override fun onComplete() {}
                        }
                    }
        }
    }

    /**
     * Cancels the online request registered under this fragment's hashCode and disposes the local
     * query, then clears the pin, text and selection. Answers from an earlier pin position
     * therefore cannot land on the new one.
     */
    private fun pickLocation() {
        OnlineDetailSearch.getIntance().cancelRequest(hashCode())
        localPoiQuerySubscriber?.dispose()
        loadingPoiInfo.visibility = View.GONE
        currentPoint = StartEndPoint()
        name.text = null
        address.text = null
        bigRedPin.translationY = 0f
        // The query box is one pin width square, centred vertically on the pin's bottom
        // edge. With the pin's left at 180, bottom at 400, width 40 and the map at 0,0, the box is
        // (180,380)-(220,420). Only the first feature found is used.
        val top: Int = (bigRedPin.bottom - mapview.top - bigRedPin.width / 2)
        val bottom: Int = top + bigRedPin.width
        val left: Int = bigRedPin.left - mapview.left
        var list: List<Feature>? = null
        mapInterface?.let {
            list = it.getFeaturesInBox(RectF(left.toFloat(), top.toFloat(), (left + bigRedPin.width).toFloat(), bottom.toFloat()))
        }
        // Only the first feature in the box is parsed into a bean and looked up.
        if (list != null && list!!.isNotEmpty()) {
            val feature = list!![0]
            LogUtils.d(TAG, feature.toJson())
            val poiBean = MapboxClickImp.parseMapFeatureToPoiBean(feature)

            queryPoiDetailInfo(poiBean)
        } else {
            // With no feature, the coordinate under the pin's bottom centre is used. In the
            // example above, that is screen point (200,400).
            val y = bigRedPin.bottom - mapview.top
            val x = bigRedPin.left - mapview.left + bigRedPin.width / 2
            val latLng = mapInterface!!.fromScreenPoint(PointF(x.toFloat(), y.toFloat()))!!
            displayNoNamePosition(latLng)
        }
    }

    /**
     * Both values are formatted to 6 decimals. nameDisplay reads "lat,lng", while Point.fromLngLat
     * takes longitude first, as GeoJSON orders it. The address line is hidden.
     */
    private fun displayNoNamePosition(position: LatLng) {
        val latitude = MathUtils.formatDouble(position.latitude, 6)
        val longitude = MathUtils.formatDouble(position.longitude, 6)
        currentPoint.nameDisplay = "$latitude,$longitude"
        currentPoint.position = Point.fromLngLat(longitude, latitude)
        name.text = currentPoint.nameDisplay
        address.text = null
        address.visibility = View.GONE
    }

    /**
     * A null bean or position returns early. currentPoint stays empty, so confirm is ignored.
     */
    private fun queryPoiDetailInfo(bean: MapClickPoiBean?) {

        if (bean == null || bean.position == null) {
            return
        }
        val latitude = bean.position.latitude
        val longitude = bean.position.longitude
        val poiId = bean.poiId
        val poiTable = bean.poiTable
        // Without a positive id and a table name, nothing can be looked up, so the feature's own
        // name and coordinates are shown.
        if (poiId <= 0 || TextUtils.isEmpty(poiTable)) {
            displayOriginalInfo(bean)
            return
        }

        // Id and type are stored before the lookup. If the type maps to search code -1, the method
        // returns with no position, and confirm stays inert.
        currentPoint.poiId = poiId
        val poiType = DBQuoteMapper.mapsmeTbltoDbQuote(poiTable)
        currentPoint.poiType = poiType
        val searchTypeCode = OnlineSearchManager.getInstance().getPoiType(poiType)
        if (searchTypeCode == -1) {
            return
        }
        // The request is registered under this fragment's hashCode. That is the key pickLocation
        // and onDestroyView use to cancel it.
        OnlineDetailSearch.getIntance().startFetchPoiClickDetail(poiId, searchTypeCode,object : OnlineDetailSearch.OnlinePoiClickCallBack{
            override fun onSearchStarted() {
                loadingPoiInfo.visibility = View.VISIBLE
            }

            override fun onSearchFinished(resultBean:OnlineSearchPoiClickResultBean?) {

                // The spinner is hidden only when a result arrives.
                if(resultBean!=null){


                    loadingPoiInfo.visibility = View.GONE
                    // A navigation location, when present, takes precedence over the place's own
                    // coordinates.
                    if (resultBean.message.detail.nav_location != null) {
                        currentPoint.position = Point.fromLngLat(resultBean.message.detail.nav_location.lng,
                                resultBean.message.detail.nav_location.lat)
                    } else {
                        currentPoint.position = Point.fromLngLat(resultBean.message.lng, resultBean.message.lat)
                    }
                    currentPoint.address = resultBean.message.address
                    currentPoint.poiId = resultBean.message.id
                    currentPoint.poiType = ResultData.PoiExtra.poiTypeToDBQuote(resultBean.message.poi_type)

                    // The Chinese or English name is chosen by locale. If that name is empty, the
                    // address is used instead.
                    if (LocaleHelper.isZH()) {
                        currentPoint.nameDisplay = resultBean.message.cn_name
                    } else {
                        currentPoint.nameDisplay = resultBean.message.en_name
                    }
                    if (currentPoint.nameDisplay.isNullOrEmpty()) {
                        currentPoint.nameDisplay = resultBean.message.address
                    }
                    name.text = currentPoint.nameDisplay

                    address.visibility = View.VISIBLE
                    address.text = resultBean.message.address


                }



            }

        }, {

            // Builds a fresh point on an io thread from the local database. The result is applied
            // on the main thread.
            Observable.create(ObservableOnSubscribe<StartEndPoint> { emitter ->
                val point = StartEndPoint()
                point.poiType = poiType
                point.poiId = poiId
                //从本地数据库中获取poi信息
                val poiInfoFromLocalDB = LocalDBEngine.getPoiInfoFromLocalDB(poiId, latitude.toDouble(), longitude.toDouble(), poiType!!)
                if (poiInfoFromLocalDB != null) {
                    point.position = Point.fromLngLat(poiInfoFromLocalDB.lng, poiInfoFromLocalDB.lat)
                    point.address = poiInfoFromLocalDB.address
                    point.poiId = poiInfoFromLocalDB.poi_id
                    if (LocaleHelper.isZH()) {
                        point.nameDisplay = poiInfoFromLocalDB.cn_name
                    } else {
                        point.nameDisplay = poiInfoFromLocalDB.en_name
                    }
                    if (point.nameDisplay.isNullOrEmpty()) {
                        point.nameDisplay = poiInfoFromLocalDB.address
                    }
                    // For poi_type 1, the stored JSON detail is parsed. Its nav_location string
                    // has quotes and backslashes stripped, is parsed again, and replaces the
                    // position.
                    if (poiInfoFromLocalDB.poi_type == 1) {
                        val poiEntity = LocalDBEngine.getPoiFromLocalDB(poiId, poiInfoFromLocalDB.mwm_id, poiInfoFromLocalDB.poi_type)
                        val json = poiEntity?.json
                        if (json != null && json.isNotEmpty()) {
                            val bean = GsonUtil.GsonToBean(json, OnlineSearchDetailBeanCategory.AttractionDetailBean::class.java)
                            if (bean.nav_location.isNotEmpty()) {
                                val detail = GsonUtil.GsonToBean(bean.nav_location.replace("\"", "").replace("\\", ""), ResultData.Detail::class.java)
                                point.position = Point.fromLngLat(detail.lng, detail.lat)
                            }
                        }
                    }

                    emitter.onNext(point)
                } else {
                    // A missing row goes to onError, which falls back to the feature's own data.
                    emitter.onError(RuntimeException("数据库中未查询到POI，poiid ：$poiId,poitype: $searchTypeCode"))
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidScheduler.mainThread()).subscribe(object : Observer<StartEndPoint> {
                // Keeps the disposable so the next pickLocation or onDestroyView can cancel this
                // query.
                override fun onSubscribe(d: Disposable) {
                    loadingPoiInfo.visibility = View.VISIBLE
                    localPoiQuerySubscriber = d
                }

                override fun onNext(result: StartEndPoint) {

                    loadingPoiInfo.visibility = View.GONE
                    // The whole selection is replaced with the database point, not merged into the
                    // old one.
                    currentPoint = result
                    name.text = currentPoint.nameDisplay

                    address.visibility = View.VISIBLE
                    address.text = result.address
                }

                override fun onError(e: Throwable) {
                    loadingPoiInfo.visibility = View.GONE
                    displayOriginalInfo(bean)
                }

                override fun onComplete() {}
            })

        },hashCode())
    }

    /**
     * A feature without a name is shown as bare coordinates. Otherwise, the address line shows the
     * coordinates rounded to 6 decimals, but currentPoint.address stores them unrounded.
     */
    internal fun displayOriginalInfo(bean: MapClickPoiBean) {
        if (bean.name.isNullOrEmpty()) {
            displayNoNamePosition(bean.position)
            return
        }
        name.text = bean.name
        address.visibility = View.VISIBLE
        address.text = "${MathUtils.formatDouble(bean.position.latitude, 6)},${MathUtils.formatDouble(bean.position.longitude, 6)}"

        currentPoint.position = Point.fromLngLat(bean.position.longitude, bean.position.latitude)
        currentPoint.nameDisplay = bean.name
        currentPoint.address = "${bean.position.latitude},${bean.position.longitude}"
        currentPoint.poiId = bean.poiId
        // Keeps a poiType already set by queryPoiDetailInfo. Otherwise, for "poi_tbl" the category
        // type is used, and for any other table its name.
        if (currentPoint.poiType.isNullOrEmpty()) {
            if ("poi_tbl" == bean.poiTable) {
                currentPoint.poiType = bean.category_type
            } else {
                currentPoint.poiType = bean.poiTable
            }
        }
    }


    /**
     * Cancels both pending lookups so their callbacks do not touch views that no longer exist.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        OnlineDetailSearch.getIntance().cancelRequest(hashCode())
        localPoiQuerySubscriber?.dispose()
    }

    /**
     * Set only by the factory below. onBackPressed, onClick and pickLocation all read it.
     */
    lateinit var mapview: TTMapView

    companion object {
        /**
         * Build the fragment through this factory so that mapview, the map interface and the
         * callback are in place before the view is created.
         */
        fun getPickLocationFragment(mapview: TTMapView, mapboxCommonInterface: MapCommonInterface?, picklocationCallBack: PicklocationCallBack?): PickLocationFragment {
            val fragment = PickLocationFragment()
            fragment.setMapInterface(mapboxCommonInterface)
            fragment.setPicklocationCallBack(picklocationCallBack)
            fragment.mapview = mapview
            return fragment
        }
    }
}
