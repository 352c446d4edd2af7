/*
 * Shows a two-column grid of language choices, each built from a flag drawable and a language
 * code. When ActivityHelper.isAppStoreDownloaded reports true, it also starts a native ad request.
 * The ad unit id is picked from a stored request counter, and that counter is bumped before the
 * request goes out, whatever the load's outcome. The saved language code is read into the
 * companion's selectedLanguageCode before the OptionAdapter is built, and item clicks go to a
 * LanguageSelectionCallback. onDestroy releases whatever native ad the nativeAd field holds.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import adapters.OptionAdapter
import com.google.android.gms.ads.AdLoader.Builder as AdLoaderBuilder
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import app.util.ScreenHelper
import common.SelectAppBinding
import app.media.LanguageItem
import callbacks.ValueCallback
import app.util.ActivityHelper
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

class SelectLanguageActivity : LocaleAwareActivity() {

    /**
     * Assigned in onCreate before any view is touched; binding returns this same object, so it
     * must not be read before onCreate.
     */
    lateinit var mBinding: SelectAppBinding
    lateinit var adapter: OptionAdapter
    /**
     * Taken from the launching intent's "isEnter" extra, and false when that extra is missing.
     */
    var isEnter: Boolean = false
    /**
     * Null unless something assigns it; onDestroy calls destroy only when it is non-null.
     */
    var nativeAd: NativeAd? = null
    val binding get() = mBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)
        mBinding = SelectAppBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // The shimmer placeholder is made visible and animated before the ad request and the list
        // are set up.
        mBinding.shimmerLayout.visibility = View.VISIBLE
        mBinding.shimmerLayout.startShimmer()

        val context = applicationContext
        if (ActivityHelper.isAppStoreDownloaded(context)) {
            // every fourth request uses the primary native ad unit
            val nativeAdsCount = getSharedPreferences(packageName, Context.MODE_PRIVATE)
                .getInt("NativeAdsShowCount", 0)
            // Worked example: stored counts 0, 1, 2 and 3 give true and the "Gaz" key; a count of
            // 4 gives false and the other key; 5 to 7 go back to "Gaz", and 8 switches again.
            val showNormalNative = (nativeAdsCount == 0 || nativeAdsCount % 4 != 0)

            val nativeAdId = if (!showNormalNative) {
                getSharedPreferences(packageName, Context.MODE_PRIVATE)
                    .getString("Shake_To_Lock_Unlock_Native", "").toString()
            } else {
                getSharedPreferences(packageName, Context.MODE_PRIVATE)
                    .getString("Shake_To_Lock_Unlock_Gaz_Native", "").toString()
            }

            val sharedPrefsFinal = getSharedPreferences(packageName, Context.MODE_PRIVATE)
            val editor = sharedPrefsFinal.edit()
            // Re-reads the stored count and writes it plus one, so a stored 3 becomes 4 and the
            // next opening takes the other ad unit.
            editor.putInt(
                "NativeAdsShowCount",
                getSharedPreferences(packageName, Context.MODE_PRIVATE)
                    .getInt("NativeAdsShowCount", 0) + 1
            )
            // commit writes synchronously, so the new count is stored before the ad load below is
            // started.
            editor.commit()

            // Native ads go to an ActivityCallbackDispatcher built with code 6, and load events go
            // to an AdCallbackHandler built with code 13, both tied to this activity.
            val builder = AdLoaderBuilder(this, nativeAdId).apply {
                forNativeAd(
                    ActivityCallbackDispatcher(this@SelectLanguageActivity, 6)
                )
                // Video inside the native ad starts with sound on.
                val videoOptions = VideoOptions.Builder().setStartMuted(false).build()
                withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                withAdListener(
                    AdCallbackHandler(this@SelectLanguageActivity, 13)
                )
            }.build()

            val adRequest = AdRequest.Builder().build()
            builder.loadAd(adRequest)
        }

        mBinding.titleText.isSelected = true

        val sharedPreferences =
            getSharedPreferences(packageName, Context.MODE_PRIVATE)
        // Falls back to "en" when nothing is saved; the companion field is lateinit, so reading it
        // before this assignment throws.
        selectedLanguageCode =
            sharedPreferences.getString("SelectedLanguageCode", "en").toString()
        isEnter = intent.getBooleanExtra("isEnter", false)

        mBinding.backButton.setOnClickListener(ActivityClickListener(this, 11));

        // Insertion order is display order: the 24 entries fill 12 rows of the two-column grid,
        // and each code is used exactly as written here.
        val list = arrayListOf<LanguageItem>()
        list.add(LanguageItem().apply { iconRes = R.drawable.language_usa; code = "en" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_hindi; code = "hi" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_punjabi; code = "pa" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_chainese; code = "zh" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_nederland; code = "nl" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_france; code = "fr" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_germany; code = "de" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_indonasia; code = "in" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_italy; code = "it" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_japan; code = "ja" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_korea; code = "ko" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_malaysia; code = "ms" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_portuguesi; code = "pt" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_russia; code = "ru" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_spain; code = "es" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_thailand; code = "th" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_turkish; code = "tr" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_vietnamese; code = "vi" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_bangla; code = "bn" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_tamil; code = "ta" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_hasa; code = "ha" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_india; code = "gu" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_arabic; code = "ar" })
        list.add(LanguageItem().apply { iconRes = R.drawable.language_filipino; code = "fil" })

        val itemClickListener = LanguageSelectionCallback()

        adapter = OptionAdapter().apply {
            activity = this@SelectLanguageActivity
            // The unchecked cast succeeds because generic types are erased at runtime, so the
            // adapter receives this same list object.
            items = list as ArrayList<LanguageItem?>
            clickListener = itemClickListener as ValueCallback
        }
        val layoutManager = GridLayoutManager(this, 2)
        // recyclerView is nullable on the binding, so !! throws if the inflated layout has no such
        // view.
        mBinding.recyclerView!!.layoutManager = layoutManager
        mBinding.recyclerView!!.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()

        nativeAd?.destroy()

    }

    companion object {
        /**
         * Lives in the companion, so there is one value for the whole class, overwritten by each
         * onCreate.
         */
        lateinit var selectedLanguageCode: String
    }
}
