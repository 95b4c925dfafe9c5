/*
 * Shows one of several agreement or policy pages in a WebView inside a dialog fragment, picked by
 * a type string in its arguments. The companion show helpers build that bundle and ask the
 * MwmActivity instance to display the fragment. onViewCreated maps the type to a URL and a title,
 * sets how links are handled, and loads the page. When the fragment is opened from the guide, an
 * agree button is shown and the back button is hidden until the user agrees. Agreeing stores the
 * consent flags and closes the fragments. After each page loads, injected JavaScript replaces two
 * marker tokens with the location permission state and a device description.
 */
package com.zentafen.ui.fragment

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lorbezo.maps.MwmActivity
import com.lorbezo.maps.base.BaseMwmFragment
import com.lorbezo.maps.databinding.FragmentPrivacyBinding
import com.lorbezo.maps.navbar.operation.NavBarItemManager
import com.lorbezo.util.UiUtils
import com.dralabex.module.common.LibCommonCtx
import com.dralabex.module.common.activity.OnBackPressListener
import com.dralabex.module.common.file.StrUtil
import com.dralabex.module.common.locale.LocaleHelper
import com.dralabex.module.common.sharepreference.AppSp
import com.dralabex.supermap.R
import com.zentafen.util.OnceManager

class PrivacyFragment : BaseMwmFragment(), OnBackPressListener {
    private lateinit var binding: FragmentPrivacyBinding
    /**
     * Set once in onViewCreated. It controls whether the agree button shows, whether the top bar
     * keeps its back button, and what onBackPressed returns.
     */
    private var canBack: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPrivacyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If EXT_DATA_SHOW_BTN is true (the guide flow), canBack becomes false: the agree button
        // appears and the back button is hidden.
        canBack = !requireArguments().getBoolean(EXT_DATA_SHOW_BTN)
        UiUtils.showIf(canBack.not(), binding.privacyAgreeBtn)
        if (!canBack) binding.topBarView.hideBackButton()
        val type = requireArguments().getString(EXT_DATA_SHOW_TYPE)

        // Setting a listener makes the top bar clickable, so taps on it are consumed there and do
        // not reach views underneath.
        binding.topBarView.setOnClickListener {}
        binding.privacyAgreeBtn.setOnClickListener { onAgreeClick() }
        val webview = binding.privacyWebview
        webview.webChromeClient = WebChromeClient()
        val webSettings: WebSettings = webview.settings
        webSettings.javaScriptEnabled = true // 使用js
        webSettings.useWideViewPort = true // 将图片调整到适应webView的大小
        webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // Every branch returns true, so the WebView never loads a link itself. The three
                // fixed custom-scheme URLs open native pages, and any other URL opens a new web
                // view fragment through the hosting MwmActivity.
                when (url) {
                    "tantumap://native.to/bookmark" -> {
                        NavBarItemManager.openBookmark()
                        return true
                    }
                    "tantumap://native.to/zuji" -> {
                        NavBarItemManager.openZuJi()
                        return true
                    }
                    "tantumap://native.to/trip" -> {
                        NavBarItemManager.openTripPage(webview.context as MwmActivity)
                        return true
                    }
                }
                (activity as MwmActivity).openWebViewFragment(url)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // 动态填充
                var js = """
                    document.body.innerHTML = document.body.innerHTML.replace(/#定位授权情况#/g, '${locationPermDes()}');"""

                val js2 = """
                    document.body.innerHTML = document.body.innerHTML.replace(/#操作系统#/g, '${phoneSystemDes()}');"""
                js += js2
                view!!.evaluateJavascript(js, null)
            }
        }

        // An unknown or missing type leaves url empty and does not set a title.
        var url = ""
        when (type) {
            TYPE_USER_AGREEMENT -> {
                url = LibCommonCtx.getAgreement()
                binding.topBarView.setTitle(StrUtil.str(R.string.title_user_agreement))
            }
            TYPE_PRIVACY -> {
                url = LibCommonCtx.getPrivacy()
                binding.topBarView.setTitle(StrUtil.str(R.string.title_privacy))
            }
            TYPE_QUALIFICATION -> {
                url = LibCommonCtx.getQualification()
                binding.topBarView.setTitle(StrUtil.str(com.lorbezo.maps.R.string.title_qualification))
            }
            Type_PERSONAL_INFO_LIST -> {
                url = LibCommonCtx.GetPersonalInfoCollectList()
                binding.topBarView.setTitle(StrUtil.str(com.lorbezo.maps.R.string.Personal_information_collection_list))
            }
            Type_THIRD_PART_PERSONAL_SHARE -> {
                url = LibCommonCtx.GetThirdPartPersonalInfoShareList()
                binding.topBarView.setTitle(StrUtil.str(com.lorbezo.maps.R.string.Third_Part_personal_information_sharing_list))
            }
        }
        binding.privacyWebview.loadUrl(url)
    }

    private fun onAgreeClick() {
        // The flag in AppSp and the OnceManager record are both written before any closing step.
        // They are written even if the fragment is no longer attached to an activity.
        AppSp.putBoolean("key_is_guide_show", true)
        OnceManager.setShouldNotShowPrivacy(context)
        // Only when the fragment is still attached does it clear the fullscreen flag and ask the
        // MwmActivity instance to close all fragments.
        activity?.let {
            it.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            MwmActivity.getInstance().closeAllFragment()
        }
    }

    /**
     * Returns true only in the guide flow, where canBack is false.
     */
    override fun onBackPressed(): Boolean {
        return !canBack
    }

    fun locationPermDes(): String {
        // Either fine or coarse location permission counts as granted. The method returns one of
        // two fixed status strings, which replace the location marker.
        if ((activity as MwmActivity).checkPerm(Manifest.permission.ACCESS_FINE_LOCATION) || (activity as MwmActivity).checkPerm(
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            return "定位权限已开启"
        }
        return "定位权限未开启"
    }

    fun phoneSystemDes(): String {
        // For example, release 13, brand BrandA, model ModelB and tag zh-CN give
        // "(Android13;BrandA/ModelB;zh-CN)". There is no space after "Android".
        return "(Android" + Build.VERSION.RELEASE + ';' + Build.BRAND + '/' + Build.MODEL + ';' + LocaleHelper.getLanguageTag() + ')'
    }

    companion object {
        private const val EXT_DATA_SHOW_BTN = "EXT_DATA_SHOW_BTN"
        private const val EXT_DATA_SHOW_TYPE = "EXT_DATA_SHOW_TYPE"
        private const val TYPE_USER_AGREEMENT = "userAgreement"
        private const val TYPE_PRIVACY = "privacy"
        private const val TYPE_QUALIFICATION = "qualification"
        private const val Type_PERSONAL_INFO_LIST = "personalInfoCollectList"
        private const val Type_THIRD_PART_PERSONAL_SHARE = "thirdPartPersonalInfoShareList"

        fun showFromAbout() {
            show(false, TYPE_PRIVACY)
        }

        fun showFromGuide() {
            // This is the only entry point that passes true, so it is the only one that shows the
            // agree button and hides the back button.
            show(true, TYPE_PRIVACY)
        }

        fun showUserAgreement() {
            show(false, TYPE_USER_AGREEMENT)
        }

        fun showQualification() {
            show(false, TYPE_QUALIFICATION)
        }

        // 个人信息收集清单
        fun showPersonalInfoCollectList() {
            show(false, Type_PERSONAL_INFO_LIST)
        }

        fun showThirdPartPersonalInfoShareList() {
            show(false, Type_THIRD_PART_PERSONAL_SHARE)
        }


        /**
         * The type string must match one of the constants checked in onViewCreated, or the page
         * stays blank.
         */
        private fun show(isShowAgreeBtn: Boolean, type: String) {
            val args = Bundle()
            args.putBoolean(EXT_DATA_SHOW_BTN, isShowAgreeBtn)
            args.putString(EXT_DATA_SHOW_TYPE, type)
            MwmActivity.getInstance().showDialogFragment(PrivacyFragment::class.java, args)
        }
    }
}
