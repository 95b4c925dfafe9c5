/*
 * Routes a deep-link URI to a screen and has no UI of its own. It picks a target activity from the
 * URI, copies the link data into the launch intent with setIntentData, starts that activity and
 * finishes itself.
 */
package com.dralabex.supermap.zzc

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.dralabex.supermap.base.OnlyFlutterActivity

class LinkActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no data URI nothing is started, but the activity still finishes below.
        intent.data?.let {
            Log.d("LinkActivity", it.toString())
            val action = it.lastPathSegment
            // A last path segment of map in any case, such as .../open/MAP, opens the map home.
            // Otherwise a non-empty c query parameter selects the Flutter-only activity, and any
            // other link goes to the page home.
            if ("map".equals(action, true)) {
                Intent(this, ZZCFlutterMapHomeActivity::class.java).apply {
                    setIntentData(intent, this)
                }.also { intent -> startActivity(intent) }
            } else {
                val extendPageName = it.getQueryParameter("c")
                if (!extendPageName.isNullOrEmpty()) {
                    Intent(this, OnlyFlutterActivity::class.java).apply {
                        setIntentData(intent, this)
                    }.also { intent -> startActivity(intent) }
                    // Turns off the transition animation for the Flutter-only launch only.
                    overridePendingTransition(0, 0)
                } else {
                    Intent(this, ZZCFlutterPageHomeActivity::class.java).apply {
                        setIntentData(intent, this)
                    }.also { intent -> startActivity(intent) }
                }
            }
        }
        finish()
    }

    // Copies the source data, extras and query parameters into the new intent
    fun setIntentData(intent: Intent, newIntent: Intent) {
        // Query values are added after the source extras, so they overwrite extras with the same
        // key. For example, ?dr=entry&isSubPage=1&c=x gives mainRunFunction="entry",
        // isSubPage=true as a Boolean, and c="x" as a String.
        intent.data?.let { url ->
            newIntent.setData(url).putExtras(intent)
            url.queryParameterNames.forEach { key ->
                if (key == "dr") {
                    newIntent.putExtra("mainRunFunction", url.getQueryParameter("dr"))
                } else if (key == "homePageTransparency" || key == "isSubPage") {
                    newIntent.putExtra(key, url.getBooleanQueryParameter(key, false))
                } else {
                    newIntent.putExtra(key, url.getQueryParameter(key))
                }
            }
        }

    }

}
