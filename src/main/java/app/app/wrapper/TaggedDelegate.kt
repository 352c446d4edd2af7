package app.wrapper

import adapters.AlarmBackgroundAdapter
import androidx.media3.exoplayer.u_2
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader.Builder as AdLoaderBuilder
import com.google.android.gms.ads.AdRequest
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.alarm_bg.AlarmBackground
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmBackgroundActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.BackgroundSetHandler as AdapterCallback

class TaggedDelegate : Callback<Any?> {
    // Selects which of the delegated roles this instance serves.
    @JvmField
    val kind: Int
    @JvmField
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            else -> {
                val activity: AlarmBackgroundActivity = target as AlarmBackgroundActivity
                AlarmBackgroundActivity.dismissProgressDialog(activity)
                if (response.isSuccessful) {
                    val alarmBackground = response.body() as AlarmBackground?
                    val successPostsAlarm = alarmBackground?.successPostsAlarms
                    val list = successPostsAlarm!!.size / 4
                    val intRef = Ref.IntRef()
                    val appPreferencesShare = activity.getSharedPreferences(activity.packageName, 0)
                    val showCount = androidx.privacysandbox.ads.adservices.java.internal.a_2.c(appPreferencesShare, "edit(...)", "NativeAdsShowCount", 0)
                    // Every fourth load after the first uses the primary native unit.
                    val id = if (showCount != 0) {
                        if (showCount % 4 == 0) {
                            activity.getSharedPreferences(activity.packageName, 0).getString("Shake_To_Lock_Unlock_Native", "").toString()
                        } else {
                            activity.getSharedPreferences(activity.packageName, 0).getString("Shake_To_Lock_Unlock_Gaz_Native", "").toString()
                        }
                    } else {
                        activity.getSharedPreferences(activity.packageName, 0).getString("Shake_To_Lock_Unlock_Gaz_Native", "").toString()
                    }
                    val countPreferences = activity.getSharedPreferences(activity.packageName, 0)
                    val edit = countPreferences.edit()
                    val readPreferences = activity.getSharedPreferences(activity.packageName, 0)
                    edit.putInt(
                        "NativeAdsShowCount",
                        androidx.privacysandbox.ads.adservices.java.internal.a_2.d(readPreferences, "edit(...)", "NativeAdsShowCount", 0, 1),
                    )
                    edit.commit()
                    val adLoader = AdLoaderBuilder(activity, id)
                    adLoader.forNativeAd(u_2(activity, intRef, list, 1))
                    adLoader.withAdListener(object : AdListener() {})
                    val loader = adLoader.build()
                    for (i in 1..list) {
                        loader.loadAd(AdRequest.Builder().build())
                    }
                    val selected = activity.selectedBackground
                    val adapterList = alarmBackground!!.successPostsAlarms!!
                    val list2 = activity.backgrounds
                    activity.backgroundAdapter = AlarmBackgroundAdapter(
                        activity,
                        selected,
                        adapterList,
                        list2,
                        AdapterCallback(activity, 0),
                    )
                    val binding = activity.mBinding
                    val adapter = activity.backgroundAdapter
                    (binding.recyclerView as RecyclerView).setAdapter(adapter)
                    (activity.mBinding.recyclerView as RecyclerView).setItemViewCacheSize(alarmBackground.successPostsAlarms!!.size)
                    return
                }
                activity.finish()
            }
        }
    }

    override fun onFailure(call: Call<Any?>, th: Throwable) {
        when (kind) {
            else -> {
                val b = target as AlarmBackgroundActivity
                AlarmBackgroundActivity.dismissProgressDialog(b)
                b.finish()
            }
        }
    }
}
