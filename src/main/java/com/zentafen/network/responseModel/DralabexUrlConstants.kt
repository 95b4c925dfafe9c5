package com.zentafen.network.responseModel

import android.text.TextUtils
import java.net.MalformedURLException
import java.net.URL
import kotlin.text.Regex

const val MAP_BOUNDS_HEARDER_KEY = "Map-View-Bounds"

/**
 * trim() removes the raw string's newlines and indentation so they do not become part of the first
 * and last alternatives.
 */
internal val URL_SHOULD_ADD_MAP_BOUNDS_HEADER: String = """
           (?:carrental\.example)|(?:carrental-net\.example)|(?:mapapp\.example)|(?:mapapp-cn\.example)|(?:rentcars\.example)|(?:fleet\.example)
        """.trim()

val URL_ADD_MAP_BOUNDS: Regex by lazy { Regex("^(?:.*\\.)?(?:$URL_SHOULD_ADD_MAP_BOUNDS_HEADER)$") }

@Throws(MalformedURLException::class)
fun shouldAddMapBoundsHeader(url: String?): Boolean {
    if (TextUtils.isEmpty(url)) {
        return false
    }
    // Only strings starting with "http" pass, which covers "https" as well.
    if (!(url!!.startsWith("http") || url.startsWith("https"))) {
        return false
    }
    val uri = URL(url)
    val host = uri.host
    // The match covers the whole host, so it accepts subdomains, such as "api.mapapp.example",
    // but not other hosts that merely contain a listed name.
    return URL_ADD_MAP_BOUNDS.containsMatchIn(host!!)
}
