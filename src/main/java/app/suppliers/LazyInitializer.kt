/*
 * Supplies lazily built network objects, picked by kind. Kind 0 builds a Retrofit instance for the
 * base URL passed as target, using an OkHttp client with ConnectivityInterceptor and a Gson
 * converter. Kind 1 takes the Retrofit held by the ApiClient's supplier Lazy and creates an
 * ApiService from it. Any other kind returns null.
 */
package app.suppliers

import retrofit2.Retrofit.Builder as ServiceBuilder
import retrofit2.converter.gson.GsonConverterFactory as JsonConverterFactory
import android.os.Handler
import android.os.Looper
import network.ApiClient
import com.google.gson.Gson
import java.util.ArrayList
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import wangwei.shaketolockunlockscreen.onetaptolock.developers.retrofit.ApiService

class LazyInitializer(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val baseUrl = target as String
                val clientBuilder = OkHttpClient.Builder()
                // Added as an application interceptor, so it runs once per call, before any
                // connection is made.
                val interceptor = ConnectivityInterceptor()
                clientBuilder.interceptors().add(interceptor)
                val client = clientBuilder.build()
                val builder = ServiceBuilder()
                builder.client(client)
                // Retrofit rejects a base URL whose path does not end in "/", so a bad target
                // fails here when the Lazy is first read.
                builder.baseUrl(baseUrl)
                // Answers on the main thread, as Retrofit does on a device, also where it does not detect Android
                builder.callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                val gson = Gson()
                val factory = JsonConverterFactory.create(gson)
                builder.addConverterFactory(factory)
                return builder.build()
            }
            1 -> {
                val holder = target as ApiClient
                // Reading value forces the Lazy, which builds the Retrofit instance on first use
                // and reuses it afterwards.
                val value = (holder.supplier as Lazy<*>).value
                // The cast assumes the supplier produces a Retrofit, as kind 0 does.
                return (value as Retrofit).create(ApiService::class.java)
            }
        }
        return null
    }
}
