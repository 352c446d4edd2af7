/*
 * Runs a lock-screen screen that asks ApiClient for LockScreenOS content, downloads wallpaper
 * layers, and turns a cropped user image into a segmented foreground with ML Kit. onCreate binds
 * the views by hand and starts the shimmer and a progress dialog. It then sets up the cache paths,
 * enqueues the API request, and wires the click listeners. Ads are set up only when ActivityHelper
 * reports the store install. In that case a banner is added, and rewarded ads are loaded with a
 * unit chosen by a persisted counter. The companion's static fields hold the chosen wallpaper,
 * bitmaps and crop output URI, so callbacks built with this activity can reach them.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.util.ActivityHelper
import app.ads.FullScreenAdCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.RequestConfiguration.PublisherPrivacyPersonalizationState
import com.google.android.gms.ads.rewarded.RewardedAd
import app.util.ScreenHelper
import com.downloader.PRDownloader
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentation
import com.google.mlkit.vision.segmentation.subject.SubjectSegmenterOptions
import com.yalantis.ucrop.UCrop
import androidx.appcompat.app.AlertDialog
import app.wrapper.TaggedDelegate as FetchFrontImageCallback
import java.io.File
import java.io.IOException
import bindings.LockScreenOSBinding
import databinding.AlarmBackgroundBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView as BannerAdView
import com.google.android.gms.ads.nativead.NativeAd
import adapters.WallpaperAdsAdapter as WallpaperAdapter
import app.core.CallbackRouter as ResponseCallback
import network.ApiClient
import retrofit2.Callback
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.lock_screen_os.LockScreenOSResponse
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.lock_screen_os.LockScreenOSWallpaper
import com.facebook.shimmer.ShimmerFrameLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AdLoadCallback as RewardAdCallback
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ActivityCallbackDispatcher as SuccessListenerAdapter
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.MultiActionCallback as SegmentationResultCallback

class LockScreenOSActivity : LocaleAwareActivity() {
    /**
     * Assigned only after every view check in onCreate passes. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: LockScreenOSBinding
    val binding get() = mBinding
    var loadingDialog: AlertDialog? = null
    /**
     * Inflated again on each showProgressDialog call.
     */
    lateinit var mDialogProgressBinding: AlarmBackgroundBinding
    /**
     * Each showProgressDialog call creates a new dialog and overwrites this reference, so
     * dismissProgressDialog closes only the most recent one.
     */
    var progressDialog: AlertDialog? = null
    var wallpaperAdapter: WallpaperAdapter? = null
    var adsInitialized = false

    /**
     * Set in onCreate to the LockScreenOS folder under the cache directory.
     */
    lateinit var rootPath: File
    /**
     * Only the paths are set in onCreate. No file is written there.
     */
    var backgroundFile: File? = null
    var frontFile: File? = null

    var response: LockScreenOSResponse? = null
    var requestCode = 0
    val nativeAds = ArrayList<NativeAd>()

    var bannerAd: BannerAdView? = null
    var rewardedAd: RewardedAd? = null
    /**
     * Registering as a property initializer runs during construction, which meets the rule that
     * registerForActivityResult be called before the activity is started. The picked content goes
     * to ImageCropCallback.
     */
    val cropLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(), ImageCropCallback(this)
    )

    /**
     * Initializes the ads SDK, applies a request configuration with the test device list, and adds
     * a new banner view to the container. The banner gets no ad unit and no load call here.
     * Instead, a global layout listener is registered on the container.
     */
    fun initAds() {
        MobileAds.initialize(this, InitializationCallback(10))

        val listArrayList = ArrayList<String?>()
        val testDeviceIds = listOf("ABCDEF012345")

        listArrayList.clear()
        listArrayList.addAll(testDeviceIds)

        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(listArrayList).setPublisherPrivacyPersonalizationState(PublisherPrivacyPersonalizationState.DEFAULT).build())

        val adView = BannerAdView(this)
        bannerAd = adView
        (mBinding.adContainer as FrameLayout).addView(adView)

        (mBinding.adContainer as FrameLayout).viewTreeObserver.addOnGlobalLayoutListener(
            BannerLayoutListener(this, 8)
        )
    }

    /**
     * Picks a rewarded unit ID from preferences using the stored RewardAdsShowCount, increments
     * the counter, and starts an asynchronous load whose result goes to the callback. The counter
     * is read before it is incremented. For example, count 0 uses the Gaz unit and stores 1.
     * Counts 1 to 3 use Gaz, count 4 uses the regular unit, counts 5 to 7 use Gaz again, and count
     * 8 uses the regular unit.
     */
    fun showRewardAd(mIsInterstitialNeed: Boolean) {
        val rewardAdRequest = AdRequest.Builder().build()
        var adUnitId = ""

        val appSharedPrefsEditor = getSharedPreferences(
            packageName, MODE_PRIVATE
        ).edit()
        val RewardAdsShowCount = getSharedPreferences(
            packageName, MODE_PRIVATE
        ).getInt(
            "RewardAdsShowCount", 0
        )

        // Every fourth show uses the regular reward unit, the rest use the alternate one
        if (RewardAdsShowCount != 0) {
            if ((RewardAdsShowCount % 4) == 0) {
                adUnitId = getSharedPreferences(
                    packageName, MODE_PRIVATE
                ).getString(
                    "Shake_To_Lock_Unlock_Reward",
                    ""
                )!!
            } else {
                adUnitId = getSharedPreferences(
                    packageName, MODE_PRIVATE
                ).getString(
                    "Shake_To_Lock_Unlock_Gaz_Reward",
                    ""
                ).toString()
            }
        } else {
            adUnitId = getSharedPreferences(
                packageName, MODE_PRIVATE
            ).getString(
                "Shake_To_Lock_Unlock_Gaz_Reward",
                ""
            ).toString()
        }

        // The increment rereads the stored value and commits it synchronously before the load
        // starts, so the next call sees the new count even if this load fails.
        appSharedPrefsEditor.putInt(
            "RewardAdsShowCount",
            (getSharedPreferences(
                packageName, MODE_PRIVATE
            ).getInt(
                "RewardAdsShowCount",
                0
            ) + 1)
        ).commit()

        RewardedAd.load(
            this,
            adUnitId,
            rewardAdRequest,
            RewardAdCallback(this, mIsInterstitialNeed, 2)
        )
    }

    /**
     * If a rewarded ad is already loaded, attaches the full-screen callback and shows it.
     * Otherwise it starts a load with true passed to the callback, and nothing is shown on this
     * call.
     */
    fun showInterstitialAd() {
        if (this@LockScreenOSActivity.rewardedAd != null) {
            if ((this@LockScreenOSActivity.rewardedAd != null)) {
                (this@LockScreenOSActivity.rewardedAd)!!.setFullScreenContentCallback(FullScreenAdCallback(this, 8))
            }
            (this@LockScreenOSActivity.rewardedAd)!!.show(
                this@LockScreenOSActivity,
                MultiCallbackListener(9)
            )
        } else {
            showRewardAd(true)
        }
    }

    /**
     * Builds a non-cancelable dialog with a transparent window background, so only the progress
     * card is visible. The card gets 150-pixel spacing on the left and right.
     */
    fun showProgressDialog() {
        mDialogProgressBinding = AlarmBackgroundBinding.inflate(layoutInflater)
        progressDialog = AlertDialog.Builder(this).create()
        progressDialog!!.setCancelable(false)
        progressDialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog!!.setView(
            mDialogProgressBinding.progressCard as CardView,
            150, 0,
            150, 0
        )
        // Showing a dialog for an activity that is finishing or destroyed can throw a window token
        // error, so the dialog is built but left hidden in that case.
        if (!isDestroyed && !isFinishing) {
            progressDialog!!.show()
        }
    }

    fun dismissProgressDialog() {
        // The same lifecycle guard applies, so calls arriving after the activity has closed do
        // nothing.
        if (isFinishing || isDestroyed) {
            return
        }
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)

        // Bind the layout's views; the id of the first missing one is reported
        val view = layoutInflater.inflate(2131558440, null, false)
        // missingId is updated before each lookup, so when a lookup returns null the exception at
        // the end names the resource of the first missing view.
        var missingId = 2131361864
        val adContainer = view.findViewById<View>(2131361864) as FrameLayout?
        if (adContainer != null) {
            missingId = 2131361960
            if ((view.findViewById<View>(2131361960) as ConstraintLayout?) != null) {
                missingId = 2131361962
                val actionLayout = view.findViewById<View>(2131361962) as ConstraintLayout?
                if (actionLayout != null) {
                    missingId = 2131361963
                    if ((view.findViewById<View>(2131361963) as ConstraintLayout?) != null) {
                        missingId = 2131362205
                        val actionImage = view.findViewById<View>(2131362205) as ImageView?
                        if (actionImage != null) {
                            missingId = 2131362217
                            val serviceToggle = view.findViewById<View>(2131362217) as ImageView?
                            if (serviceToggle != null) {
                                missingId = 2131362222
                                if ((view.findViewById<View>(2131362222) as ImageView?) != null) {
                                    missingId = 2131362274
                                    val frameLayout = view.findViewById<View>(2131362274) as FrameLayout?
                                    if (frameLayout != null) {
                                        val rootLayout = view as ConstraintLayout
                                        missingId = 2131362485
                                        val recyclerView = view.findViewById<View>(2131362485) as RecyclerView?
                                        if (recyclerView != null) {
                                            missingId = 2131362520
                                            val shimmerLayout = view.findViewById<View>(2131362520) as ShimmerFrameLayout?
                                            if (shimmerLayout != null) {
                                                missingId = 2131362706
                                                if ((view.findViewById<View>(2131362706) as TextView?) != null) {
                                                    missingId = 2131362715
                                                    if ((view.findViewById<View>(2131362715) as TextView?) != null) {
                                                        missingId = 2131362717
                                                        if ((view.findViewById<View>(2131362717) as TextView?) != null) {
                                                            // The binding is filled only when every lookup
                                                            // succeeded, and setContentView follows, so mBinding
                                                            // is ready before any later step uses it.
                                                            val binding = LockScreenOSBinding(0)
                                                            binding.adContainer = adContainer
                                                            binding.actionLayout = actionLayout
                                                            binding.actionImage = actionImage
                                                            binding.serviceToggle = serviceToggle
                                                            binding.frameLayout = frameLayout
                                                            binding.recyclerView = recyclerView
                                                            binding.shimmerLayout = shimmerLayout
                                                            mBinding = binding
                                                            setContentView(rootLayout)

                                                            (mBinding.shimmerLayout as ShimmerFrameLayout).visibility = View.VISIBLE
                                                            (mBinding.shimmerLayout as ShimmerFrameLayout).startShimmer()

                                                            if (ActivityHelper.isAppStoreDownloaded(
                                                                    this@LockScreenOSActivity.getApplicationContext()
                                                                )
                                                            ) {
                                                                // initAds runs before the first rewarded load, so
                                                                // the SDK is set up before any ad request.
                                                                initAds()
                                                                showRewardAd(false)
                                                            }

                                                            rootPath = File(this.getCacheDir(), "LockScreenOS")
                                                            // mkdirs also creates missing parent folders. If the
                                                            // folder already exists, it is left alone.
                                                            if (!rootPath.exists()) {
                                                                rootPath.mkdirs()
                                                            }
                                                            backgroundFile = File(rootPath.getAbsolutePath(), "backgroundImage.png")
                                                            frontFile = File(rootPath.getAbsolutePath(), "frontImage.png")

                                                            (mBinding.actionImage as ImageView).setOnClickListener(
                                                                LockScreenOsClickListener(this, 0)
                                                            )

                                                            // The dialog stays up until dismissProgressDialog is
                                                            // called. Nothing in onCreate dismisses it.
                                                            showProgressDialog()

                                                            // The stored value is passed to the ApiClient
                                                            // constructor, with an empty string when the key is
                                                            // absent.
                                                            val notificationPref = getSharedPreferences(
                                                                packageName, MODE_PRIVATE
                                                            ).getString(
                                                                "Shake_To_Lock_Unlock_Notification",
                                                                ""
                                                            ).toString()
                                                            // enqueue runs the request asynchronously, and the
                                                            // response goes to the callback built with this
                                                            // activity.
                                                            ApiClient(notificationPref).getApiService().getLockScreenOS()
                                                                .enqueue(ResponseCallback(this, 18) as Callback<LockScreenOSResponse>)

                                                            (mBinding.serviceToggle as ImageView).setOnClickListener(
                                                                LockScreenOsClickListener(this, 3)
                                                            )
                                                            (mBinding.actionLayout as ConstraintLayout).setOnClickListener(
                                                                LockScreenOsClickListener(this, 4)
                                                            )
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, because the success path returns inside the
        // innermost check.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onResume() {
        super.onResume()

        // The stored toggle state is trusted only while the accessibility service is on. Otherwise
        // the icon is cleared and the preference is reset to false. This runs on every resume, so
        // the icon stays in line with the service after the user returns from settings.
        if (ScreenHelper.isAccessibilityServiceOn(this)) {
            (mBinding.serviceToggle as ImageView).isSelected = getSharedPreferences(
                packageName, MODE_PRIVATE
            ).getBoolean(
                "isScreenLockOSService",
                false
            )
        } else {
            (mBinding.serviceToggle as ImageView).isSelected = false
            val appSharedPrefsEditor = getSharedPreferences(
                packageName, MODE_PRIVATE
            ).edit()
            appSharedPrefsEditor.putBoolean("isScreenLockOSService", false).commit()
        }
    }

    /**
     * Only an OK result for UCrop.REQUEST_CROP is handled. data must be non-null here, or the !!
     * throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((resultCode == RESULT_OK) && (requestCode == UCrop.REQUEST_CROP)) {
            // Stored in the companion so that other callbacks can read the cropped image's URI.
            outputUri = UCrop.getOutput(data!!)
            try {
                showProgressDialog()
                // fromFilePath throws IOException when the URI cannot be read. The catch below
                // then hides the dialog and shows a toast.
                val image = InputImage.fromFilePath(this, outputUri!!)
                // enableForegroundBitmap makes the result include the foreground subject as a
                // bitmap.
                val options = SubjectSegmenterOptions.Builder().enableForegroundBitmap().build()
                val client = SubjectSegmentation.getClient(options)
                // Separate the foreground subject from the cropped image
                val task = client.process(image)
                // Processing is asynchronous, and the progress dialog stays shown until one of
                // these callbacks runs.
                task.addOnSuccessListener(SuccessListenerAdapter(SegmentationResultCallback(this, 2), 4))
                task.addOnFailureListener(ImageCropCallback(this))
            } catch (e: IOException) {
                e.printStackTrace()
                dismissProgressDialog()
                Toast.makeText(this, ContextCompat.getString(this, 2131952101), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * These static fields are shared by every instance and outlive a single activity, so they
     * persist across activity recreation for the life of the process.
     */
    companion object {
        @JvmField
        var selectedWallpaper: LockScreenOSWallpaper? = null

        @JvmField
        var wallpaperBitmap: Bitmap? = null

        @JvmField
        var outputUri: Uri? = null

        @JvmField
        var backgroundBitmap: Bitmap? = null

        /**
         * Builds a PRDownloader request that saves the url to dirPath/fileName. It attaches start,
         * pause and progress listeners, then starts the download with a completion listener bound
         * to the activity.
         */
        @JvmStatic
        fun fetchWallpaperBackground(
            activity: LockScreenOSActivity,
            url: String,
            dirPath: String,
            fileName: String
        ) {
            val backgroundHttpTask = PRDownloader.download(url, dirPath, fileName).build()
            backgroundHttpTask.setOnStartOrResumeListener(MultiCallbackListener(6))
            backgroundHttpTask.setOnPauseListener(MultiCallbackListener(7))
            backgroundHttpTask.setOnProgressListener(MultiCallbackListener(8))
            backgroundHttpTask.start(app.lockscreen.ThemeDownloadListener(activity, 19))
        }

        /**
         * Works the same way as fetchWallpaperBackground, except that completion goes to
         * FetchFrontImageCallback instead of ThemeDownloadListener.
         */
        @JvmStatic
        fun fetchWallpaperFront(
            activity: LockScreenOSActivity,
            url: String,
            dirPath: String,
            fileName: String
        ) {
            val frontHttpTask = PRDownloader.download(url, dirPath, fileName).build()
            frontHttpTask.setOnStartOrResumeListener(MultiCallbackListener(6))
            frontHttpTask.setOnPauseListener(MultiCallbackListener(7))
            frontHttpTask.setOnProgressListener(MultiCallbackListener(8))
            frontHttpTask.start(FetchFrontImageCallback(activity, 15))
        }
    }
}
