/*
 * A debug-only IZujiFramework where navigation, sharing, feedback and region-name calls only show
 * a short toast saying the operation is not supported in debug. Reverse-geocoding lookups return
 * empty strings, isRealUser and isDev both return true, and reportError does nothing. None of the
 * methods keep state or depend on call order.
 */
package debug

import android.content.Context
import android.content.Intent
import com.dralabex.module.common.LibCommonCtx
import com.dralabex.module.common.interfaceprovider.IZujiFramework
import com.dralabex.module.common.system.ToastUtil

class ZujiFramework : IZujiFramework {
    /**
     * Errors passed here are dropped without any logging.
     */
    override fun reportError(tag: String, e: Exception) { }

    override fun goToLoginWebView() {
        ToastUtil.showShort(LibCommonCtx.getInstanceApp(), "足迹debug不支持该操作")
    }

    override fun shareTravel(context: Context, travelImageUrl: String, title: CharSequence, subTitle: CharSequence, pics: Array<String>, muid: String, date: String) {
        ToastUtil.showShort(LibCommonCtx.getInstanceApp(), "足迹debug不支持该操作")
    }

    override fun onUMShareActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        ToastUtil.showShort(LibCommonCtx.getInstanceApp(), "足迹debug不支持该操作")
    }

    override fun goWebView(url: String) {
        ToastUtil.showShort(LibCommonCtx.getInstanceApp(), "足迹debug不支持该操作")
    }

    override fun goZujiFeedback() {
        ToastUtil.showShort(LibCommonCtx.getInstanceApp(), "足迹debug不支持该操作")
    }

    override fun goDralaBexFeedback() {
        ToastUtil.showShort(LibCommonCtx.getInstanceApp(), "足迹debug不支持该操作")
    }

    /**
     * It toasts and then returns a new empty list, so callers still get a non-null list with no
     * names.
     */
    override fun getRegionNames(regionId: Int): ArrayList<String> {
        ToastUtil.showShort(LibCommonCtx.getInstanceApp(), "足迹debug不支持该操作")
        return ArrayList()
    }

    /**
     * An empty string, not null, is the "no result" value that callers must handle.
     */
    override fun getCityNameInfo(lat: Double, lng: Double): String {
        return ""
    }

    override fun getCountryName(lat: Double, lng: Double): String {
        return ""
    }

    override fun getCountryNameEn(lat: Double, lng: Double): String {
        return ""
    }

    /**
     * Both flags return true, so code gated on them takes the real-user and developer branches in
     * this build.
     */
    override fun isRealUser(): Boolean {
        return true
    }

    override fun isDev(): Boolean {
        return true
    }
}
