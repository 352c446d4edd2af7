package androidx.media3.exoplayer

import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmBackgroundActivity

class u_2(
    @JvmField val f: Any,
    @JvmField val g: Any,
    @JvmField val d: Int,
    @JvmField val c: Int
) : NativeAd.OnNativeAdLoadedListener {

    // Collects a loaded ad and refreshes the adapter once the expected number of ads is in.
    override fun onNativeAdLoaded(ad: NativeAd) {
        when (c) {
            1 -> {
                val owner = f as AlarmBackgroundActivity
                val counter = g as Ref.IntRef
                owner.backgrounds.add(ad)
                counter.element++
                if (counter.element == d) {
                    owner.backgroundAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
