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
                // replace() swaps every occurrence of key in the url, not only the leading prefix.
                newUrl = url.replace(key, value)
            }
        }
        val newRequest = request.newBuilder()
            .url(newUrl)
            .build()
        return chain.proceed(newRequest)
    }
}
