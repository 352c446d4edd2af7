/*
 * Adds each loaded native ad to one activity's list and refreshes that activity's adapter once the
 * expected number has arrived. c picks the target: 1 for AlarmBackgroundActivity's backgrounds,
 * and any other value for LockScreenOSActivity's nativeAds. f holds the activity, g a Ref.IntRef
 * counter and d the target count.
 */
package app.ads

import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmBackgroundActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockScreenOSActivity

class NativeAdCollector(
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
            else -> {
                val owner = f as LockScreenOSActivity
                val counter = g as Ref.IntRef
                owner.nativeAds.add(ad)
                counter.element++
                if (counter.element == d) {
                    owner.wallpaperAdapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
