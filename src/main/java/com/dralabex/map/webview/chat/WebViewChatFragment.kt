/*
 * Hosts a chat page in a WebView and adds a native input bar below it: a text box with emoji and
 * attachment panels, whose content goes to the page as calls to GroupChat JavaScript functions
 * through loadUrl. Text typed into the box is debounced for one second and then sent to the page's
 * question search. Submitting classifies the text as an answer, a question or plain text before
 * sending. Photos from the picker or camera are compressed and sent one message per image.
 * EventBus subscribers set the shared state that these paths read: the question patterns, the
 * pending answer target, login dispatch and panel resets.
 */
package com.dralabex.map.webview.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout

import com.rockerhieu.emojicon.EmojiconEditText
import com.rockerhieu.emojicon.EmojiconGridFragment
import com.rockerhieu.emojicon.EmojiconsFragment
import com.rockerhieu.emojicon.emoji.Emojicon
import com.dralabex.map.photo.bean.ImageInfo
import com.zentafen.Executors.ThreadPoolCompressExecutor
import com.dralabex.map.photo.ui.ChoosePhotoFragment
import com.dralabex.map.webview.R
import com.dralabex.map.webview.WebViewNormalFragment
import com.dralabex.map.webview.WebViewUtils
import com.dralabex.map.webview.adapter.ImAddItemAdapter
import com.dralabex.map.webview.chat.answerUserQuestion.ClickableMovementMethod
import com.dralabex.map.webview.event.AnswerUserQuestionEvent
import com.zentafen.common.EventBus.ChatLoginEvents
import com.dralabex.map.webview.event.QuestionSearchEvent
import com.dralabex.map.webview.event.RefreshEvent
import com.dralabex.map.webview.event.VisibilityEvent
import com.zentafen.widget.routing.DispatchRelativeLayoutAuto
import com.dralabex.module.common.activity.BaseActivity
import com.dralabex.module.common.log.LogUtils
import com.dralabex.module.common.system.ToastUtil
import com.dralabex.module.common.thread.UiThread

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class WebViewChatFragment : WebViewNormalFragment(),
    EmojiconsFragment.OnEmojiconBackspaceClickedListener,
    EmojiconGridFragment.OnEmojiconClickedListener,
    ChoosePhotoFragment.OnChooseCloseListener {

    /**
     * Attachment panel entries; their click handlers are bound in initChooseItemListener, which
     * needs them found first in initView.
     */
    private var mLl_photo: LinearLayout? = null
    private var mLl_camara: LinearLayout? = null
    private var mLl_location: LinearLayout? = null
    private var mRl_content_send: RelativeLayout? = null
    var messageLayout: LinearLayout? = null
    var sendMessage: EmojiconEditText? = null
    var submitBtn: TextView? = null

    var emojicons: FrameLayout? = null
    var sendLayout: DispatchRelativeLayoutAuto? = null
    /**
     * Drawable ids for the photo, camera and location entries, in that order.
     */
    var ints = intArrayOf(R.drawable.emoji_photo, R.drawable.emoji_camera, R.drawable.emoji_location)

    var imAddItemAdapter: ImAddItemAdapter? = null
    var mPanelRoot: KPSwitchPanelLinearLayout? = null

    /**
     * Container of the attachment entries; its layout height sizes the panel when the attachment
     * toggle is checked.
     */
    private var mLl_chat_choose: LinearLayout? = null
    var sendEmojiCheck: CheckBox? = null
    var sendChooseCheck: CheckBox? = null
    /**
     * Set by setQuestionPattern and parsed as a JSON array of regular expressions; when null or
     * empty, QUESTION_LIST keywords decide whether text is a question.
     */
    var questionPattern: String? = null
    /**
     * Debounce timer for onMessageTextChanged; each change cancels the previous timer, so only the
     * last change within one second reaches the page.
     */
    var messageChangerTimer: Timer? = null
    /**
     * Full text from the previous onMessageTextChanged call, used to detect deletions into the
     * answer marker.
     */
    var beforString: String? = null

    /**
     * Latest answer target; submit and compressAndSave read its answerUserJson when the text
     * contains the "<flagg;>" marker.
     */
    var answerUserQuestionEvent: AnswerUserQuestionEvent? = null
    /**
     * Substring keywords; text that contains any one of them counts as a question when no patterns
     * were received.
     */
    var QUESTION_LIST = arrayOf(
        "吗", "哪", "请问", "怎",
        "是不是", "有没", "谁", "有人",
        "是否", "如何", "请教", "能否",
        "求助", "?", "？",
    )
    /**
     * Set to true in initView.
     */
    var isImActivity = false
    var isLogined = false
    /**
     * Images of the current send; compressAndSave clears and refills it, and the compression
     * callback reads it back.
     */
    var mImageList = ArrayList<ImageInfo>()



    companion object {

        // Request code that onActivityResult matches to handle the camera result.
        val CAMERA_REQUEST_CODE = 23212
        // Passes the url under the "url" key of the fragment arguments; a null context throws at
        // context!!.
        fun openWebView(context: Context?, url: String?) {
            val bundle = Bundle().apply {
                putString("url", url)
            }
            val webViewChatFragment = Fragment.instantiate(
                context!!, WebViewChatFragment::class.java.name,
                bundle
            )
            WebViewUtils.getHelper().openFragment(webViewChatFragment)
        }

        // Builds the location payload sent with every text, question and answer message. When the
        // map center is null or has fewer than two entries, "slat" and "slng" become "0.0".
        // Coordinates are stored as strings. Any exception is only printed, so keys put before it
        // stay and the partial object is returned.
        fun getLocationJson(): JSONObject {
            val locations = WebViewUtils.getHelper().locations
            var currentMapCenterPosition = WebViewUtils.getHelper().currentMapCenterPosition
            if (currentMapCenterPosition == null || currentMapCenterPosition.size < 2) {
                currentMapCenterPosition = doubleArrayOf(0.0, 0.0)
            }
            val json = JSONObject()
            // Without a device location, lat and lng are "0" and region_id is 0, but the
            // screen-center fields are still filled.
            if (locations != null) {
                try {
                    json.put("lat", locations[0].toString())
                    json.put("lng", locations[1].toString())
                    json.put("slat", currentMapCenterPosition[0].toString())
                    json.put("slng", currentMapCenterPosition[1].toString())
                    json.put("region_id", WebViewUtils.getHelper().getRegionIDByLatLon(locations[0], locations[1]))
                    json.put("sregion_id", WebViewUtils.getHelper().getRegionIdByScreenCenter())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    json.put("lat", "0")
                    json.put("lng", "0")
                    json.put("slat", currentMapCenterPosition[0].toString())
                    json.put("slng", currentMapCenterPosition[1].toString())
                    json.put("region_id", 0)
                    json.put("sregion_id", WebViewUtils.getHelper().getRegionIdByScreenCenter())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return json
        }

        // Like getLocationJson, but stores numbers, adds an accuracy taken from locations[2] and
        // leaves out the map-center coordinates.
        fun getLocationJsonV2(): JSONObject {
            val locations = WebViewUtils.getHelper().locations
            val json = JSONObject()
            if (locations != null) {
                try {

                    //保留6位小数
                    val df = DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US))
                    df.roundingMode = RoundingMode.CEILING


                    json.put("lat", df.format(locations[0]).toDouble())
                    json.put("lng", df.format(locations[1]).toDouble())
                    json.put("accuracy", df.format(locations[2]).toDouble())
                    json.put("region_id", WebViewUtils.getHelper().getRegionIDByLatLon(locations[0], locations[1]))
                    json.put("sregion_id", WebViewUtils.getHelper().getRegionIdByScreenCenter())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    json.put("lat", 0)
                    json.put("lng", 0)
                    json.put("accuracy", 0)
                    json.put("region_id", 0)
                    json.put("sregion_id", WebViewUtils.getHelper().getRegionIdByScreenCenter())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return json
        }

        // Appends with "&", so the url must already have a query part: "page?a=1" with 5 gives
        // "page?a=1&region_id=5".
        fun getChannelUrl(url: String, regionID: Int): String {
            return "$url&region_id=$regionID"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.activity_webivew_chat, null)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Photo opens a ChoosePhotoFragment whose result comes back through onGetResult. Camera asks
     * for the permission first and shows a toast if it is refused. Location hands the web view to
     * the helper.
     */
    private fun initChooseItemListener() {
        mLl_photo!!.setOnClickListener {
            val choosePhotoFragment = ChoosePhotoFragment()
            choosePhotoFragment.setOnCloseForResult(this@WebViewChatFragment)
            WebViewUtils.getHelper().openFragment(choosePhotoFragment)
        }
        mLl_camara!!.setOnClickListener { (activity as BaseActivity).requestCameraPerm { granted: Boolean ->
            if (granted) {
                takePicture()
            } else {
                ToastUtil.makeText(
                    context,
                    R.string.common_permission_camera_failed,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } }
        mLl_location!!.setOnClickListener(View.OnClickListener { showSendLocationFragment() })
    }

    /**
     * Builds a content uri for the temporary file under the app's FileProvider authority and
     * starts the camera with it as EXTRA_OUTPUT. The result arrives in onActivityResult under
     * CAMERA_REQUEST_CODE.
     */
    private fun takePicture() {
        val tempFile = getFileDir(jpgName, "choseImage")
        val uri = FileProvider.getUriForFile(
            requireActivity(),
            mActivity.application.packageName + ".com.dralabex.map.provider",
            tempFile
        )
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(intent, CAMERA_REQUEST_CODE)
    }

    private fun showSendLocationFragment() {
        WebViewUtils.getHelper().showSendLocationView(cordovaWebview)
    }

    /**
     * Finds the input bar views, routes clicks through allOnlick and wires the keyboard and panel
     * switching. The panel toggles, the choose container and the entries must be found before
     * initChooseItemListener and the KPSwitch attach calls use them.
     */
    override fun initView() {
        super.initView()

        sendLayout = requireView().findViewById(R.id.send_layout)
        submitBtn = requireView().findViewById(R.id.submit_btn)
        sendMessage = requireView().findViewById(R.id.send_message)
        messageLayout = requireView().findViewById(R.id.message_layout)
        emojicons = requireView().findViewById(R.id.emojicons)
        // Only onTextChanged is forwarded; the other two callbacks do nothing.
        sendMessage!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                onMessageTextChanged(charSequence, start, before, count)
            }
            override fun afterTextChanged(editable: Editable) {}
        })
        setViewOnClickListener(
            requireView(),
            intArrayOf(
                R.id.back,
                R.id.back_home,
                R.id.title,
                R.id.mbrowser_setting,
                R.id.submit_btn,
                R.id.send_layout,
                R.id.send_message
            )
        )
        isImActivity = true

        mPanelRoot = requireView().findViewById(R.id.panel_root)
        sendEmojiCheck = requireView().findViewById(R.id.send_emoji_check)
        sendChooseCheck = requireView().findViewById(R.id.send_choose_check)
        mLl_chat_choose = requireView().findViewById(R.id.ll_chat_choose)
        mLl_photo = requireView().findViewById(R.id.ll_photo)
        mLl_camara = requireView().findViewById(R.id.ll_camara)
        mLl_location = requireView().findViewById(R.id.ll_location)
        initChooseItemListener()
        mRl_content_send = requireView().findViewById(R.id.rl_content_send)

        // When the soft keyboard appears, both panel toggles are unchecked so no panel stays open
        // under it. If isFinishFlag is set, the page is asked after 150 ms to focus its input box;
        // TimerTask runs off the main thread, so the call is posted back with runOnUiThread.
        KeyboardUtil.attach(mActivity, mPanelRoot) { isShow: Boolean ->
            if (isShow) {
                sendEmojiCheck!!.isChecked = false
                sendChooseCheck!!.isChecked = false
                if (isFinishFlag) Timer().schedule(object : TimerTask() {
                    override fun run() {
                        mActivity.runOnUiThread { cordovaWebview.loadUrl("javascript:GroupChat.focusInInputBox()") }
                    }
                }, 150)
            }
        }

        // The callback checks which toggle is now checked and shows the matching panel content.
        // Checking neither toggle changes nothing here.
        KPSwitchConflictUtil.attach(mPanelRoot, sendEmojiCheck, sendChooseCheck, sendMessage) { isShow: Boolean, id: Int ->
            if (sendEmojiCheck!!.isChecked) {
                emojicons!!.visibility = View.VISIBLE
                mLl_chat_choose!!.visibility = View.INVISIBLE
                // The emoji panel takes the current keyboard height, so switching between keyboard
                // and emojis keeps the input bar at the same place.
                var keyboardHeight = KeyboardUtil.getKeyboardHeight(mActivity)
                var layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    keyboardHeight
                )
                mPanelRoot!!.layoutParams = layoutParams
                if (isFinishFlag) Timer().schedule(object : TimerTask() {
                    override fun run() {
                        mActivity.runOnUiThread { cordovaWebview.loadUrl("javascript:GroupChat.focusInInputBox()") }
                    }
                }, 150)
            } else if (sendChooseCheck!!.isChecked) {
                emojicons!!.visibility = View.INVISIBLE
                mLl_chat_choose!!.visibility = View.VISIBLE
                // The attachment panel takes the height set on the choose container's layout
                // params.
                val heights = mLl_chat_choose!!.layoutParams.height
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heights)
                mPanelRoot!!.layoutParams = layoutParams
                if (isFinishFlag) Timer().schedule(object : TimerTask() {
                    override fun run() {
                        mActivity.runOnUiThread { cordovaWebview.loadUrl("javascript:GroupChat.focusInInputBox()") }
                    }
                }, 150)
            }
        }

        // false is passed on as useSystemDefault to EmojiconsFragment.newInstance.
        setEmojiconFragment(false)

        // A simulated touch on the send area asks the page whether the input box should open.
        sendLayout!!.setTouchTest(object : DispatchRelativeLayoutAuto.SimulateTouch {
            override fun onSimulateTouch() {
                cordovaWebview.loadUrl("javascript:GroupChat.shouldOpenInputBox()")
            }
        })

        //设置缓存模式
        systemWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    override fun initData() {
        super.initData()
    }

    /**
     * Puts the emoji grid into the emojicons container; its clicks arrive in onEmojiconClicked.
     */
    private fun setEmojiconFragment(useSystemDefault: Boolean) {
        childFragmentManager.beginTransaction()
            .replace(R.id.emojicons, EmojiconsFragment.newInstance(useSystemDefault))
            .commit()
    }

    override fun onEmojiconBackspaceClicked(v: View) {}

    /**
     * Each id must exist under rootView, or findViewById!! throws.
     */
    private fun setViewOnClickListener(rootView: View, ids: IntArray) {
        for (i in ids.indices) {
            rootView.findViewById<View>(ids[i])!!.setOnClickListener { allOnlick(it) }
        }
    }

    override fun allOnlick(view: View) {
        super.allOnlick(view)
        when (view.id) {
            R.id.submit_btn -> {
                try {
                    val userString = sendMessage!!.text.toString().trim { it <= ' ' }
                    val str = userString.split("<flagg;>").toTypedArray()
                    // Answer path: needs a pending answerUserQuestionEvent whose JSON has
                    // question_id and username. If that JSON is empty, the method returns and the
                    // box keeps its text. Otherwise the box is cleared and the event is posted
                    // again.
                    if (str.size > 1) {
                        val jsonString = answerUserQuestionEvent!!.answerUserJson
                        if (TextUtils.isEmpty(jsonString)) {
                            LogUtils.e(TAG, "回答问题用户jsonString为空")
                            return
                        }
                        val answerUser = JSONObject(jsonString)
                        val questionId = answerUser.getString("question_id")
                        val username = answerUser.getString("username")
                        val jsonObject = JSONObject()
                        jsonObject.put("question_id", questionId)
                        jsonObject.put("content", str[1])
                        systemWebView.loadUrl("javascript:GroupChat.sendMessage('answer'," + jsonObject + "," + getLocationJson() + ")")
                        sendMessage!!.setText("")
                        EventBus.getDefault().post(answerUserQuestionEvent)
                    } else if (userString.length >= 10) {
                        val isAsk: Boolean
                        if (!TextUtils.isEmpty(questionPattern)) {
                            var matchesPattern = false
                            try {
                                // matches() needs the whole trimmed text to fit a regex; the first
                                // match stops the loop. A JSON error leaves the result false.
                                val jsonArray = JSONArray(questionPattern)
                                val jLen = jsonArray.length()
                                for (j in 0 until jLen) {
                                    val pattern_string = jsonArray.getString(j)
                                    val pattern = Pattern.compile(pattern_string)
                                    val matcher = pattern.matcher(sendMessage!!.text.toString().trim { it <= ' ' })
                                    matchesPattern = matcher.matches()
                                    if (matchesPattern) {
                                        break
                                    }
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            isAsk = matchesPattern
                        } else {
                            var hasKeyword = false
                            val length = QUESTION_LIST.size
                            for (index in 0 until length) {
                                if (userString.contains(QUESTION_LIST[index])) {
                                    hasKeyword = true
                                }
                            }
                            isAsk = hasKeyword
                        }
                        if (isAsk) {
                            val json = JSONObject()
                            json.put("content", userString)
                            // A question is sent as a JSON object with a content key, while plain
                            // text goes as a quoted JSON string. Both are followed by
                            // getLocationJson.
                            cordovaWebview.loadUrl("javascript:GroupChat.sendMessage('question'," + json + "," + getLocationJson() + ")")
                        } else {
                            cordovaWebview.loadUrl("javascript:GroupChat.sendMessage('text'," + JSONObject.quote(userString) + "," + getLocationJson() + ")")
                        }
                    } else {
                        cordovaWebview.loadUrl("javascript:GroupChat.sendMessage('text'," + JSONObject.quote(userString) + "," + getLocationJson() + ")")
                    }
                    // Answer messages were cleared above, so only non-answer text is cleared here;
                    // a JSONException skips the clearing.
                    if (str.size == 1) {
                        sendMessage!!.setText("")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            R.id.send_layout -> {}
            R.id.send_message -> {}
        }
    }

    /**
     * Shows the submit button only when the trimmed text is non-empty and does not end with the
     * marker; otherwise the attachment toggle is shown in its place. It then schedules the
     * one-second search, using only the part after the marker when one is present.
     */
    fun onMessageTextChanged(s: CharSequence, start: Int, dele: Int, add: Int) {
        val messageCopy = s.toString().trim { it <= ' ' }
        if (messageCopy.length > 0) {
            if (messageCopy.endsWith("<flagg;>")) {
                sendChooseCheck!!.visibility = View.VISIBLE
                submitBtn!!.visibility = View.INVISIBLE
            } else {
                sendChooseCheck!!.visibility = View.INVISIBLE
                submitBtn!!.visibility = View.VISIBLE
            }
        } else {
            sendChooseCheck!!.visibility = View.VISIBLE
            submitBtn!!.visibility = View.INVISIBLE
        }
        if (!TextUtils.isEmpty(beforString)) {
            val beforStr = beforString!!.split("<flagg;>").toTypedArray()
            // "<flagg;>" is 8 characters long. If the previous text had a marker, characters were
            // deleted, and the new length minus 8 equals the prefix length, the text is down to
            // prefix plus marker and the whole box is cleared. Example: prefix "@Ann" (4) and new
            // text "@Ann<flagg;>" (12) gives 12 - 8 = 4.
            if (beforStr.size > 1 && dele > 0) {
                if (s.toString().length - 8 == beforStr[0].length) {
                    sendMessage!!.setText("")
                }
            }
        }
        var sendMsgCopy = ""
        if (s.toString().split("<flagg;>").toTypedArray().size > 1) {
            sendMsgCopy = s.toString().split("<flagg;>").toTypedArray()[1]
        } else {
            sendMsgCopy = messageCopy.trim { it <= ' ' }
        }
        // Cancelling first means only the last change within one second sends a search.
        if (messageChangerTimer != null) {
            messageChangerTimer!!.cancel()
        }
        // The 10-character threshold is checked on sendMsgCopy, but the matching below reads the
        // box's text at the time the timer fires.
        if (sendMsgCopy.length >= 10) {
            messageChangerTimer = Timer()
            messageChangerTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    mActivity.runOnUiThread(Runnable {
                        try {
                            var isAsk = false
                            val messages = sendMessage!!.text.toString().trim { it <= ' ' }
                            val userQuestionPatternString =
                                questionPattern
                            // A received questionPattern is parsed as a
                            // JSON array of regexes. Each backslash is doubled before compiling.
                            // Any JSON or regex error is caught below and nothing is sent.
                            if (userQuestionPatternString != null) {
                                val jsonArray = JSONArray(userQuestionPatternString.toString())
                                val jLen = jsonArray.length()
                                var question: String? = null
                                for (j in 0 until jLen) {
                                    question = jsonArray.getString(j)
                                    question =
                                        question.replace("\\", "\\\\")
                                    val pattern = Pattern.compile(question)
                                    val matcher = pattern.matcher(messages)
                                    isAsk = matcher.matches()
                                    if (isAsk) {
                                        break
                                    }
                                }
                            } else if (TextUtils.equals(sendMsgCopy, messages)) {
                                val length = QUESTION_LIST.size
                                for (index in 0 until length) {
                                    if (messages.contains(QUESTION_LIST[index])) {
                                        isAsk = true
                                    }
                                    if (isAsk) {
                                        break
                                    }
                                }
                            }
                            // A question sends its quoted text to searchAskAndChat; in every other
                            // case, and when the text is under 10 characters, false is sent
                            // instead.
                            if (isAsk) {
                                cordovaWebview.loadUrl("javascript:GroupChat.searchAskAndChat(" + JSONObject.quote(messages) + ")")
                            } else {
                                cordovaWebview.loadUrl("javascript:GroupChat.searchAskAndChat(false)")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
                }
            }, 1000)
        }
        if (sendMsgCopy.length < 10) {
            messageChangerTimer = Timer()
            messageChangerTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    mActivity.runOnUiThread(Runnable { cordovaWebview.loadUrl("javascript:GroupChat.searchAskAndChat(false)") })
                }
            }, 1000)
        }
        // Kept for the deletion check on the next call.
        beforString = s.toString()
    }

    private val isChat: Boolean
        /**
         * True when url contains "_page=chat"; a null url throws.
         */
        private get() = url!!.contains("_page=chat")

    /**
     * Steps back through history, skipping "about:blank" entries, to the nearest real page.
     * Example: [A, about:blank, current] checks offset -1 (blank), then -2 (A), and goes back two.
     * If no real page exists, the fragment is closed. It always returns true, so the caller treats
     * back as handled.
     */
    override fun goBackInWebView(): Boolean {
        val copyBackForwardList = systemWebView.copyBackForwardList()
        var backIndex: String? = null
        var i = -1
        while (systemWebView.canGoBackOrForward(i)) {
            var history = copyBackForwardList.getItemAtIndex(copyBackForwardList.currentIndex + i).url
            if (history != "about:blank") {
                systemWebView.goBackOrForward(i)
                backIndex = copyBackForwardList.getItemAtIndex(copyBackForwardList.currentIndex + i).url
                break
            }
            i--
        }
        if (backIndex == null) {
            WebViewUtils.getHelper().closeFragment(this@WebViewChatFragment)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with the camera request code is handled; the file in photoFile is
        // compressed and sent.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                CAMERA_REQUEST_CODE -> {
                    compressAndSave(arrayOf(photoFile.toString()))
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Shows the progress bar, rebuilds mImageList from the given paths and hands it to the
     * compression executor. The callback sends one message per image with size, height, width and
     * byteString.
     */
    private fun compressAndSave(imgs: Array<String>) {
        progressBar!!.visibility = View.VISIBLE
        //压缩前清空集合
        mImageList.clear()
        for (img in imgs) {
            val imageInfo = ImageInfo()
            imageInfo.path = img
            mImageList.add(imageInfo)
        }
        ThreadPoolCompressExecutor.getInstance().executeImageCompressForIm(mActivity, object : Runnable {
            override fun run() {
                progressBar!!.visibility = View.GONE
                var isAnswer = false
                // The marker check is made again when the callback runs. If question_id cannot be
                // read, the images go as plain 'image' messages.
                val str = sendMessage!!.text.toString().split("<flagg;>").toTypedArray()
                var qustionId: String? = null
                if (str.size > 1) {
                    isAnswer = true
                    val jsonString = answerUserQuestionEvent!!.answerUserJson
                    try {
                        val obj = JSONObject(jsonString)
                        qustionId = obj.getString("question_id")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        isAnswer = false
                    }
                }
                for (dto in mImageList!!) {
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("size", dto.size)
                        jsonObject.put("height", dto.height)
                        jsonObject.put("width", dto.width)
                        jsonObject.put("source", dto.byteString)
                        if (isAnswer) {
                            jsonObject.put("question_id", qustionId)
                            // Unlike text messages, the JSON here is wrapped in single quotes, so
                            // the page receives a string and no location payload.
                            cordovaWebview.loadUrl("javascript:GroupChat.sendMessage('answer_image','$jsonObject')")
                        } else {
                            cordovaWebview.loadUrl("javascript:GroupChat.sendMessage('image','$jsonObject')")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }, mImageList!!)
    }

    override fun onEmojiconClicked(emojicon: Emojicon) {
        if (emojicon.emoji == Character.toString('\u09d5')) {
            EmojiconsFragment.backspace(sendMessage)
        } else {
            EmojiconsFragment.input(sendMessage, emojicon)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setViewVisible(viewVisible: VisibilityEvent) {
        // Only ever shows the message layout; a false flag leaves it unchanged.
        if (viewVisible.isVisible) messageLayout!!.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setIsLogined(chatLoginEvents: ChatLoginEvents) {
        isLogined = chatLoginEvents.isLogined
        if (isLogined) {
            sendLayout!!.setDispatch(isLogined)
            UiThread.runLater(object: Runnable{
                override fun run() {
                    if(sendLayout!=null && sendLayout!!.event!=null){
                        sendLayout!!.autoTouchEvent()
                    }
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun webView2Bottom(refreshEvent: RefreshEvent) {
        if (refreshEvent.isToBottom) {
            cordovaWebview.loadUrl("javascript:GroupChat.focusInInputBox()")
        }
        if (refreshEvent.isRefresh) {
            KeyboardUtil.hideKeyboard(systemWebView)
            mPanelRoot!!.visibility = View.GONE
            sendEmojiCheck!!.isChecked = false
            sendChooseCheck!!.isChecked = false
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun setQuestionPattern(questionSearchEvent: QuestionSearchEvent) {
        questionPattern = questionSearchEvent.patternString
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun answerUserQuestion(answerUserQuestionEvent: AnswerUserQuestionEvent) {
        this.answerUserQuestionEvent = answerUserQuestionEvent
        if (mActivity == null || sendMessage == null) return
        sendMessage!!.movementMethod = ClickableMovementMethod.getInstance()
        sendMessage!!.setText(answerUserQuestionEvent.spannableString)
        sendMessage!!.append(" ")
        sendMessage!!.isFocusableInTouchMode = true
        sendMessage!!.isFocusable = true
        sendMessage!!.setSelection(sendMessage!!.text.toString().length)
        KeyboardUtil.showKeyboard(sendMessage)
    }

    override fun onGetResult(resultCode: Int, intent: Intent) {
        // RESULT_CODE_PHOTOS is the result code checked for picked photos. A missing "imageList"
        // extra throws.
        if (resultCode == ChoosePhotoFragment.RESULT_CODE_PHOTOS) {
            compressAndSave(intent.getStringArrayExtra("imageList")!!)
        }
    }

    @JavascriptInterface
    override fun CustomServicePhone(PhoneNum: String) {}

    @JavascriptInterface
    override fun setMBrowserTitle(MBrowserTitle: String) {}

    /**
     * Returns false for every back press.
     */
    override fun onBackPressed(): Boolean {
        return false
    }
}
