/*
 * Keeps a registry of OkHttp clients keyed by string, filled either from three timeout presets or
 * with clients passed in directly. initDefaultClients pairs the long, normal and short keys with
 * the timeout configs at the same indexes, so the list must hold at least three entries in that
 * order. Each of those clients gets the header interceptor and then the logging interceptor.
 * Callers fetch clients with getClient, which returns null for a key never added or already
 * removed.
 */
package com.dralabex.map.network

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object HttpManager {

    /**
     * Insertion-ordered map, so adding a client under an existing key replaces the earlier one.
     */
    private val clientMap = LinkedHashMap<String, OkHttpClient>()

    class TimeOutConfig(val connectTimeout: Long, val readTimeout: Long, val writeTimeout: Long)

    fun initDefaultClients(timeoutConfigs: List<TimeOutConfig>, header: Map<String, String>) {
        val keys = arrayOf(CLIENT_TYPE_LONG, CLIENT_TYPE_NORMAL, CLIENT_TYPE_SHORT)
        Array(keys.size) { index ->
            val key = keys[index]
            // A list with fewer than three configs throws here at the missing index.
            val config = timeoutConfigs[index]
            val builder = OkHttpClient.Builder()
            addTimeoutConfig(config, builder)
            addHeaderInterceptor(header, builder)
            addLogInterceptor(builder)
            clientMap[key] = builder.build()
        }
    }

    /**
     * All three values are taken as seconds. For example, a readTimeout of 30 gives a 30-second
     * read limit.
     */
    fun addTimeoutConfig(config: TimeOutConfig, build: OkHttpClient.Builder) {
        build.connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
        build.readTimeout(config.readTimeout, TimeUnit.SECONDS)
        build.writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
    }

    fun addLogInterceptor(build: OkHttpClient.Builder) {
        build.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
    }

    /**
     * The added UrlInterceptor rewrites url prefixes only when isDev is true and passes requests
     * through unchanged otherwise.
     */
    fun addUrlInterceptor(isDev: Boolean, urls: Map<String, String>, build: OkHttpClient.Builder) {
        build.addInterceptor(UrlInterceptor(urls, isDev))
    }

    fun addHeaderInterceptor(header: Map<String, String>, build: OkHttpClient.Builder) {
        build.addInterceptor(HeaderInterceptor(header))
    }

    fun addClient(key: String, client: OkHttpClient) {
        clientMap[key] = client
    }

    fun removeClient(key: String) {
        clientMap.remove(key)
    }

    fun getClient(key: String): OkHttpClient? {
        return clientMap[key]
    }

    const val CLIENT_TYPE_NORMAL = "client_type_normal"
    const val CLIENT_TYPE_LONG = "client_type_long"
    const val CLIENT_TYPE_SHORT = "client_type_short"
}
