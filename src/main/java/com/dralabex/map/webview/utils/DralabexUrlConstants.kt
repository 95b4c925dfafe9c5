/*
 * Decides whether a URL should get the map bounds header by checking its host against a fixed list
 * of domains, which are joined into one anchored regex built lazily on first use.
 */
package com.dralabex.map.webview.utils

import android.text.TextUtils
import java.net.URL

const val MAP_BOUNDS_HEARDER_KEY = "Map-View-Bounds"

internal val URL_SHOULD_ADD_MAP_BOUNDS_HEADER = """
           (?:alpha-site\.example)|(?:beta-site\.example)|(?:gamma-site\.example)|(?:delta-site\.example)|(?:epsilon-site\.example)|(?:zeta-site\.example)
        """.trim()

val URL_ADD_MAP_BOUNDS: Regex by lazy {
    // The optional prefix admits subdomains, so "m.beta-site.example" matches, while
    // "beta-site.example.other" fails at the end anchor.
    val regex = Regex("^(?:.*\\.)?(?:$URL_SHOULD_ADD_MAP_BOUNDS_HEADER)$")
    regex
}

//当url是白名单内的域名时，无论后面是否带/都满足
fun shouldAddMapBoundsHeader(url: String?): Boolean {
    if (TextUtils.isEmpty(url)) {
        return false
    }
    if (!url!!.startsWith("http") && !url.startsWith("https")) {
        return false
    }
    val host = URL(url).host
    return URL_ADD_MAP_BOUNDS.containsMatchIn(host)
}
