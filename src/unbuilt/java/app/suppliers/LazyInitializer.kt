package app.suppliers

import androidx.fragment.app.J_2
import app.builders.ServiceBuilder
import app.converter.JsonConverterFactory
import app.functions.Producer
import app.state.RestoreObserver
import app.state.StateOwner
import app.views.AlarmBackgroundBinding
import com.google.gson.e_2
import java.util.ArrayList
import okhttp3.v_2
import okhttp3.w_2
import retrofit2.O_2
import wangwei.shaketolockunlockscreen.onetaptolock.developers.retrofit.ApiService

class LazyInitializer(@JvmField val target: Any?, @JvmField val kind: Int) : Producer {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val baseUrl = target as String
                val clientBuilder = v_2()
                val interceptor = ConnectivityInterceptor()
                clientBuilder.d.add(interceptor)
                val client = w_2(clientBuilder)
                val builder = ServiceBuilder(29)
                builder.client = client
                builder.baseUrl(baseUrl)
                val gson = e_2()
                val factory = JsonConverterFactory(gson)
                @Suppress("UNCHECKED_CAST")
                (builder.converterFactories as ArrayList<Any?>).add(factory)
                return builder.build()
            }
            1 -> {
                val holder = target as AlarmBackgroundBinding
                val value = (holder.supplier as Lazy<*>).value
                return (value as O_2).b(ApiService::class.java)
            }
            2 -> {
                (target as J_2).reportFullyDrawn()
                return null
            }
            else -> {
                val owner = target as StateOwner
                owner.lifecycle.a(RestoreObserver(owner))
                return Unit
            }
        }
    }
}
