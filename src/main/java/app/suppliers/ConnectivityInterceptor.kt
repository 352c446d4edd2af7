package app.suppliers

import okhttp3.Interceptor
import okhttp3.Response

/** The interceptor LazyInitializer adds to the catalogue client: it passes each request on unchanged. */
class ConnectivityInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
