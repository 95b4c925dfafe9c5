/*
 * Shows one web page full screen in a WebView, with its address, title and top-bar visibility
 * passed in as intent extras. The companion start method writes those three extras and launches
 * the activity. onCreate reads them back under the same keys, so both sides must keep "url",
 * "title" and "showTopBar" in step. JavaScript and wide viewport are turned on before the page
 * loads.
 */
package com.zentafen.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import com.lorbezo.maps.databinding.ActivityWebBinding
import com.dralabex.module.common.statusbar.StatusBarUtil
import com.dralabex.module.common.utils.gone

class WebActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWebBinding.inflate(layoutInflater)

        // Immersive mode and dark status-bar icons are set before the layout is attached with
        // setContentView.
        StatusBarUtil.setStatusBarImmersion(this, true)
        StatusBarUtil.setStatusBarDarkTheme(this, true)

        setContentView(binding.root)
        binding.webview.webChromeClient = WebChromeClient()
        val webSettings: WebSettings = binding.webview.settings
        webSettings.javaScriptEnabled = true // 使用js
        webSettings.useWideViewPort = true // 将图片调整到适应webView的大小

        // The url extra is required: if it is absent, the !! assertion throws and the activity
        // fails in onCreate.
        binding.webview.loadUrl(intent.getStringExtra("url")!!)
        binding.topBarView.setTitle(intent.getStringExtra("title"))

        // The default is true, so the top bar is hidden only when a caller passes false on
        // purpose.
        if (!intent.getBooleanExtra("showTopBar", true)) {
            binding.topBarView.gone()
        }
    }

    companion object {
        /**
         * 打开web页面
         */
        @JvmOverloads
        fun start(
            activity: Activity, url: String, title: String?, showTopBar: Boolean? = true
        ) {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("showTopBar", showTopBar)
            activity.startActivity(intent)
        }

    }
}
