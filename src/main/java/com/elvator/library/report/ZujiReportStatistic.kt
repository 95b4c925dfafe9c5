/*
 * Sends upload-result events to the Sensors Data analytics SDK. Each call builds a JSONObject with
 * the stored user id, which is empty when absent, the given muid and a flag of 1 for success or 0
 * for failure. A failure also adds the error code and message, with a null message sent as "". The
 * data is tracked under the event name the caller passes, normally one of the KEY_*_EVENT
 * constants. When the SDK has no shared instance nothing is sent, and a JSONException is printed
 * and dropped.
 */
package com.elvator.library.report

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.elvator.library.location.LocationProcessPreference

import org.json.JSONException
import org.json.JSONObject

class ZujiReportStatistic {
    companion object{
        //1.原始点上传
        val KEY_ORIGINAL_POINTS_UPLOAD_EVENT="user_action.original_points_upload_event"
        //2.数据区块上传
        val KEY_BLOCK_DATA_UPLOAD_EVENT = "user_action.block_data_upload_event"
        //3.统计数据上传
        val KEY_STATISTIC_DATA_UPLOAD_EVENT="user_action.statistic_data_upload_event"
        //4.Map数据上传
        val KEY_MAPINFO_DATA_UPLOAD_EVENT="user_action.mapinfo_data_upload_event"
        //数据上传结果
        val KEY_DATA_UPLOAD_SUCCESS_OR_NOT="success_or_not"
        //上传结果为成功
        val KEY_REPORT_SUCCESS=1
        //上传结果为失败
        val KEY_REPORT_FAIL=0
        //失败code
        val KEY_REPORT_FAIL_CODE = "code_report_fail"
        //失败原因
        val KEY_REPORT_FAIL_MESSAGE = "message_report_fail"

        //上传成功
        fun reportSuccessUploadResult(muid:String,eventName:String){
            if (SensorsDataAPI.sharedInstance()==null){
                return
            }
            try {
                val json= JSONObject()
                json.put("userid", LocationProcessPreference.getString("KEY_UID",""))
                json.put("muid",muid)
                json.put(KEY_DATA_UPLOAD_SUCCESS_OR_NOT, KEY_REPORT_SUCCESS)
                SensorsDataAPI.sharedInstance().track(eventName, json)
            } catch (e: JSONException) {
                e.printStackTrace()
            }


        }
        //上传失败
        fun reportFailUploadResult(muid:String,eventName:String,errorCode:Int,errormsg: String?){
            val json= JSONObject()
            if (SensorsDataAPI.sharedInstance()==null){
                return
            }

            try {
                json.put("userid",LocationProcessPreference.getString("KEY_UID",""))
                json.put("muid",muid)
                json.put(KEY_DATA_UPLOAD_SUCCESS_OR_NOT,KEY_REPORT_FAIL)
                json.put(KEY_REPORT_FAIL_CODE,errorCode)
                // A null message is sent as an empty string, so the property is always present.
                json.put(KEY_REPORT_FAIL_MESSAGE, errormsg ?: "")
                SensorsDataAPI.sharedInstance().track(eventName, json)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
