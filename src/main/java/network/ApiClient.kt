package network

import app.suppliers.LazyInitializer
import wangwei.shaketolockunlockscreen.onetaptolock.developers.retrofit.ApiService

/** The catalogue client for a base URL from the remote config: Retrofit over OkHttp and Gson, built by LazyInitializer kinds 0 and 1. */
class ApiClient(baseUrl: String) {
    @JvmField
    val supplier = lazy(LazyInitializer(baseUrl, 0))
    private val apiService = lazy(LazyInitializer(this, 1))

    fun getApiService() = apiService.value as ApiService
}
