/*
 * Loads a URL given by the caller into a JavaScript-enabled WebView, shown as a dialog fragment.
 * The companion show method stores the URL in the arguments under "url" and asks the MwmActivity
 * instance to display the fragment. onViewCreated reads that key back and loads it.
 */
package com.zentafen.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import com.lorbezo.maps.MwmActivity
import com.lorbezo.maps.base.BaseMwmFragment
import com.lorbezo.maps.databinding.FragmentPrivacyTestBinding
import com.dralabex.module.common.activity.OnBackPressListener

/**
 * 测试H5页面
 */
class TestNormalFragment : BaseMwmFragment(), OnBackPressListener{
    private lateinit var binding: FragmentPrivacyTestBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPrivacyTestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val url = requireArguments().getString("url")

        val webview = binding.privacyWebview
        webview.webChromeClient = WebChromeClient()
        val webSettings = webview.settings
        webSettings.javaScriptEnabled = true // 使用js
        webSettings.useWideViewPort = true // 将图片调整到适应webView的大小

        // The "url" argument is required: if it is absent, the !! assertion throws while the view
        // is being created.
        webview.loadUrl(url!!)
    }

    override fun onBackPressed(): Boolean {
        // Always false, the same value PrivacyFragment returns when its back button is allowed.
        return false
    }

    companion object {

        fun show(url: String) {
            val args = Bundle()
            args.putString("url", url)
            MwmActivity.getInstance().showDialogFragment(TestNormalFragment::class.java, args)
        }
    }
}
