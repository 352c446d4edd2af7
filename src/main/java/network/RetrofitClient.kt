package network

import okhttp3.OkHttpClient
import retrofit2.Retrofit

// The Retrofit instance the splash builds once for the notification catalogue, and its HTTP client.
object RetrofitClient {
    @JvmField
    var retrofit: Retrofit? = null
    @JvmField
    val okHttpClient: OkHttpClient = OkHttpClient()
}
