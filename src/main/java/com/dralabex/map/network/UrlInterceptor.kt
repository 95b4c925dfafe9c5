package com.dralabex.map.network

import okhttp3.Interceptor
import okhttp3.Response

class UrlInterceptor @JvmOverloads constructor(private val urls: Map<String, String>, private val isDev: Boolean = false) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Outside dev mode the request passes through unchanged.
        if (!isDev) {
            return chain.proceed(chain.request())
        }
        val request = chain.request()
        val url = request.url.toString()
        // Each rule is matched against the original url; the last matching rule wins
        var newUrl = url
        for ((key, value) in urls.entries) {
            if (url.startsWith(key)) {
                // Only the leading prefix of the url is swapped for the rule's value.
                newUrl = value + url.substring(key.length)
            }
        }
        val newRequest = request.newBuilder()
            .url(newUrl)
            .build()
        return chain.proceed(newRequest)
    }
}
