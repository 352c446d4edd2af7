/*
 * Builds and manages a user list of wallpapers stored in the local table "SelectedWallpaper".
 * Images come from three sources: remote downloads cached under cacheDir, camera photos, and
 * gallery picks, with the last two cropped by UCrop before saving. Each insert stores a name, a
 * path and a position one past the current list size, then refreshSelectedWallpapers reloads the
 * rows and rebinds the list. Buttons, dialogs, downloads and ad events are handled by listener
 * objects that call back into this activity. When isAppStoreDownloaded is true, banner, rewarded
 * and interstitial ads are prepared, and counters kept in shared preferences decide which ad unit
 * each load uses.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.view.View

import app.ui.InterstitialBackCallback as BackPressedCallback
import androidx.privacysandbox.ads.adservices.java.internal.a_2 as AppHelpers
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import adapters.ContactPickerAdapter
import adapters.ItemClickDispatcher
import adapters.OptionAdapter
import adapters.SelectionListAdapter
import app.media.WallpaperItem
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView as BannerAdView
import views.AlarmBackgroundBinding
import app.core.CallbackRouter as WallpaperResponseCallback
import app.wallpaper.TypedDatabase
import databinding.RewardDialogBinding
import databinding.ChangeWallpaperBinding
import network.ApiClient
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.ads.interstitial.InterstitialAd as InterstitialAdHandler
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat
import app.util.ActivityHelper

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.rewarded.RewardedAd as RewardedAdHandler
import com.downloader.PRDownloader as DownloadHelper
import app.util.ScreenHelper as WindowSetup
import com.yalantis.ucrop.UCrop

import java.io.File
import java.io.IOException

import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.gradient_bg.SuccessPostsGradient
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.image_bg.ImageBackground
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.image_bg.SuccessPostsWallpaper
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.AutoChangeWallpaperService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToChangeWallpaperService

class ChangeWallpaperActivity : LocaleAwareActivity() {

    var gradientBackground: SuccessPostsGradient? = null
    lateinit var mBinding: ChangeWallpaperBinding
    val binding get() = mBinding
    var nativeAdView: BannerAdView? = null
    var interstitialAd: InterstitialAdHandler? = null
    var rewardedAd: RewardedAdHandler? = null
    lateinit var mWallpaperDatabaseHelper: TypedDatabase
    /**
     * Holds the rows from the last refreshSelectedWallpapers call. Its size sets the position of
     * the next insert, so it must be loaded before saveWallpaper or a crop result runs; onCreate
     * loads it early for that reason.
     */
    lateinit var mSelectedWallpaperModelList: ArrayList<WallpaperItem>
    var adShown = false
    /**
     * Set by createTempImageFile and read when request code 100 returns. If it is null or blank,
     * no crop starts and a snackbar is shown instead.
     */
    var cameraImagePath: String? = null
    var wallpaperAdapter: SelectionListAdapter? = null
    var colorAdapter: ContactPickerAdapter? = null
    lateinit var mSelectedWallpaperAdapter: OptionAdapter
    lateinit var mDialogProgressBinding: AlarmBackgroundBinding
    var wallpaperBackground: SuccessPostsWallpaper? = null
    var sheetDialog: AlertDialog? = null
    var progressDialog: AlertDialog? = null
    var selectedIndex = DEFAULT_ZERO
    /**
     * A single callback and helper pair lives as long as the activity. ItemTouchHelper ignores a
     * second attach to the same RecyclerView, so refreshSelectedWallpapers can attach it on every
     * reload.
     */
    val touchCallback = WallpaperItemTouchCallback(this)
    val touchHelper = ItemTouchHelper(touchCallback)
    var pendingCount = 0
    var lastTimestamp = 0L
    /**
     * If a rewarded ad is loaded, the callback gets the caller's value and the ad is shown.
     * Otherwise a new load starts with true, and that flag is passed on to the load callback.
     */
    fun showRewardedAd(it: Int) {
        val ad = rewardedAd
        if (ad != null) {
            ad.setFullScreenContentCallback(RewardedContentCallback(
                this,
                it
            ))
            ad.show(
                this,
                MultiCallbackListener(3)
            )
        } else {
            loadRewardedAd(true)
        }
    }

    /**
     * MobileAds is initialized again on every call. The ad unit ID is read from shared
     * preferences, and the result goes to InterstitialAdLoadCallback.
     */
    fun loadInterstitialAd() {
        MobileAds.initialize(this, InitializationCallback(4))
        val adRequest = AdRequest.Builder().build()
        val adCount = AppHelpers.c(
            getSharedPreferences(packageName, MODE_PRIVATE),
            "edit(...)",
            "InterstitialAdsShowCount",
            0
        )
        // Every fourth load uses the main ad unit, the others use the secondary one.
        val adId = when {
            // A count of 0 fails the first test and so uses the secondary key, as do 1, 2, 3 and
            // 5. Counts of 4, 8 and 12 take this branch.
            adCount != 0 && adCount % 4 == 0 -> {
                getSharedPreferences(packageName, MODE_PRIVATE).getString(
                    "Shake_To_Lock_Unlock_Interstitial",
                    ""
                ).toString()
            }

            else -> {
                getSharedPreferences(packageName, MODE_PRIVATE).getString(
                    "Shake_To_Lock_Unlock_Gaz_Interstitial",
                    ""
                ).toString()
            }
        }
        InterstitialAdHandler.load(
            this,
            adId,
            adRequest,
            InterstitialAdLoadCallback(this, 1)
        )
    }

    /**
     * Each call inflates a new binding and replaces progressDialog, so hideProgress can only
     * dismiss the most recent dialog.
     */
    fun showProgressDialog() {
        mDialogProgressBinding = AlarmBackgroundBinding.inflateProgress(layoutInflater)
        val builder = AlertDialog.Builder(this)
        progressDialog = builder.create().apply {
            setCancelable(false)
            // ColorDrawable(0) is fully transparent, so only the inflated view is visible. The
            // view gets 150 px of spacing on its left and right.
            window!!.setBackgroundDrawable(ColorDrawable(0))
            setView(mDialogProgressBinding.primaryView, 150, 0, 150, 0)
        }
        // Showing a dialog from a finishing or destroyed activity would attach it to a window that
        // is going away, so in that case the dialog is created but not shown.
        if (!isDestroyed && !isFinishing) {
            progressDialog!!.show()
        }
    }

    /**
     * Rebuilds the selected list from the database each time instead of updating the old adapter.
     * Each new OptionAdapter gets a SelectedWallpaperDeleter for removing rows.
     */
    fun refreshSelectedWallpapers() {
        mSelectedWallpaperModelList = mWallpaperDatabaseHelper.loadSelectedWallpapers()
        // Shows the row count in parentheses, for example "(3)" for three stored wallpapers.
        mBinding.selectedCountText.text = "(${mSelectedWallpaperModelList.size})"
        mSelectedWallpaperAdapter = OptionAdapter(
            this,
            mSelectedWallpaperModelList,
            SelectedWallpaperDeleter(this, 1)
        ).apply { mBinding.selectedWallpaperRecycler.adapter = this }
        // Sets the view cache size to the list size so every row can stay cached instead of being
        // rebound while scrolling.
        mBinding.selectedWallpaperRecycler.setItemViewCacheSize(mSelectedWallpaperModelList.size)
        touchHelper.apply {
            attachToRecyclerView(mBinding.selectedWallpaperRecycler as RecyclerView)
        }
    }

    /**
     * Makes sure filesDir exists and creates a uniquely named file such as
     * Camera_First<random>.png. Its path is saved in cameraImagePath, where request code 100 looks
     * for the photo.
     */
    @Throws(IOException::class)
    fun createTempImageFile(): File {
        val storageDir = File(filesDir.toString() + File.separator)
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        val imageFile = File.createTempFile("Camera_First", ".png", storageDir)
        cameraImagePath = imageFile.absolutePath
        return imageFile
    }

    /**
     * Uses the file named bKgName under cacheDir/WallpaperBackground as a cache. If the file
     * exists, it is recorded straight away. If not, it is downloaded first, but only over Wi-Fi or
     * mobile data.
     */
    fun saveWallpaper(bKgName: String, bgImageUrl: String) {
        var mFolderPath = "WallpaperBackground"
        val wallPaperFolder = File(cacheDir, mFolderPath)
        if (!wallPaperFolder.exists()) {
            wallPaperFolder.mkdirs()
        }
        // Replaces the relative folder name with the absolute path, because the downloader needs a
        // full directory path.
        mFolderPath = wallPaperFolder.absolutePath
        val wallpaperFile = File(wallPaperFolder, bKgName)
        if (!wallpaperFile.exists()) {
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (activeNetwork != null && (activeNetwork.type == ConnectivityManager.TYPE_WIFI
                        || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
            ) {
                showProgressDialog()
                // While the download runs the progress dialog is shown. Progress updates go to
                // ActivityCallbackDispatcher, and completion goes to CallbackDispatcher, which
                // receives the target file.
                val request = DownloadHelper.download(bgImageUrl, mFolderPath, bKgName).build()
                request.setOnPauseListener(MultiCallbackListener(4))
                request.setOnCancelListener(MultiCallbackListener(5))
                request.setOnProgressListener(ActivityCallbackDispatcher(this, 1))
                request.start(
                    retrofit2.CallbackDispatcher(
                        this,
                        13,
                        wallpaperFile
                    )
                )
            } else {
                // Any other network state, including no active network, only shows this snackbar.
                // Nothing is downloaded or stored.
                Snackbar.make(
                    mBinding.selectedWallpaperRecycler as RecyclerView,
                    ContextCompat.getString(this, R.string.oups_Internet_connection),
                    Snackbar.LENGTH_SHORT
                ).run {
                    setBackgroundTint(getColor(R.color.colorPrimary))
                    setTextColor(getColor(R.color.white))
                    show()
                }
            }
        } else {
            val imageName = wallpaperFile.name
            val wlPath = wallpaperFile.absolutePath
            val imageSize = mSelectedWallpaperModelList.size
            // The new row goes after the current list: with 3 wallpapers selected, WlPosition
            // becomes 4.
            val imgSize = imageSize + 1
            val writableDatabase = mWallpaperDatabaseHelper.writableDatabase
            val values = ContentValues()
            values.put("WlName", imageName)
            values.put("WlPath", wlPath)
            values.put("WlPosition", imgSize)
            writableDatabase.insert("SelectedWallpaper", null, values)
            // The refresh creates a new adapter, so the notify call below targets that new one.
            // The other two adapters are optional and are notified only when they exist.
            refreshSelectedWallpapers()
            if (::mSelectedWallpaperAdapter.isInitialized) {
                mSelectedWallpaperAdapter.notifyDataSetChanged()
            }
            wallpaperAdapter?.notifyDataSetChanged()
            colorAdapter?.notifyDataSetChanged()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Request code 100 handles a camera photo, which is read from cameraImagePath
                // rather than from the result intent.
                100 -> {
                    if (!cameraImagePath.isNullOrBlank()) {
                        val options = UCrop.Options().apply {
                            // Quality 100 keeps the cropped image at full compression quality. The
                            // colors match the app's primary theme.
                            setCompressionQuality(100)
                            setToolbarColor(getColor(R.color.colorPrimary))
                            setStatusBarColor(getColor(R.color.colorPrimary))
                            setToolbarWidgetColor(getColor(R.color.white))
                            setActiveControlsWidgetColor(getColor(R.color.colorPrimary))
                            setToolbarTitle("Crop Photo")
                        }
                        UCrop.of(
                            Uri.parse("file://$cameraImagePath"),
                            Uri.fromFile(File("$filesDir${File.separator}${System.currentTimeMillis()}.png"))
                        ).run {
                            useSourceImageAspectRatio()
                            withOptions(options)
                            start(this@ChangeWallpaperActivity)
                        }
                    } else {
                        Snackbar.make(
                            mBinding.imageWallpaperList as RecyclerView,
                            ContextCompat.getString(
                                this,
                                R.string.oups_Something_went_wrong
                            ),
                            Snackbar.LENGTH_SHORT
                        ).run {
                            setBackgroundTint(getColor(R.color.colorPrimary))
                            setTextColor(getColor(R.color.white))
                            show()
                        }
                    }
                }

                // Request code 101 handles a gallery pick, using the content URI in the result
                // intent. If the intent or its data is null, nothing happens.
                101 -> {
                    val options = UCrop.Options().apply {
                        setCompressionQuality(100)
                        setToolbarColor(getColor(R.color.colorPrimary))
                        setStatusBarColor(getColor(R.color.colorPrimary))
                        setToolbarWidgetColor(getColor(R.color.white))
                        setActiveControlsWidgetColor(getColor(R.color.colorPrimary))
                        setToolbarTitle("Crop Photo")
                    }
                    data?.data?.let {
                        UCrop.of(
                            it,
                            Uri.fromFile(File("$filesDir${File.separator}${System.currentTimeMillis()}.png"))
                        ).run {
                            useSourceImageAspectRatio()
                            withOptions(options)
                            start(this@ChangeWallpaperActivity)
                        }
                    }
                }

                // Request code 69 matches UCrop's crop request code. The cropped file's name and
                // path are stored with position size + 1, the same way saveWallpaper stores them.
                69 -> {
                    val resultUri = UCrop.getOutput(data!!)!!
                    val wlName = File(resultUri.path.toString()).name
                    val wlPath = resultUri.path.toString()
                    val imgSize = mSelectedWallpaperModelList.size
                    val imageSize = imgSize + 1
                    val writableDatabase = mWallpaperDatabaseHelper.writableDatabase
                    val values = ContentValues()
                    values.put("WlName", wlName)
                    values.put("WlPath", wlPath)
                    values.put("WlPosition", imageSize)
                    writableDatabase.insert("SelectedWallpaper", null, values)
                    mSelectedWallpaperAdapter.notifyDataSetChanged()
                    refreshSelectedWallpapers()
                }
            }
        }
    }

    /**
     * Dismisses the dialog only while the activity is alive and the dialog is showing, so repeated
     * calls do nothing.
     */
    fun hideProgress() {
        if (!isFinishing && !isDestroyed) {
            progressDialog?.let { dialog ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * The order matters here. The database helper must exist before refreshSelectedWallpapers, and
     * the list must be loaded before any insert works out its position.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowSetup.setLightStatusBar(this, true)
        mBinding = ChangeWallpaperBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The shimmer starts as a loading placeholder. Nothing in this method stops it.
        mBinding.shimmerLayout.visibility = View.VISIBLE
        mBinding.shimmerLayout.startShimmer()
        when (ActivityHelper.isAppStoreDownloaded(applicationContext)) {
            true -> {
                loadNativeAd()
                loadRewardedAd(false)
                loadInterstitialAd()
            }

            false -> {
            }
        }
        mWallpaperDatabaseHelper = TypedDatabase(this, 1)
        mBinding.addButton.setOnClickListener(WallpaperOptionClickListener(this, 0))
        mBinding.autoChangeButton.setOnClickListener(WallpaperOptionClickListener(this, 2))
        mBinding.shakeChangeButton.setOnClickListener(WallpaperOptionClickListener(this, 3))
        refreshSelectedWallpapers()
        showProgressDialog()
        val url = getSharedPreferences(packageName, MODE_PRIVATE).getString("Shake_To_Lock_Unlock_Wallpaper", "").toString()
        // The base URL comes from shared preferences, and the response goes to a CallbackRouter
        // built with code 15. The progress dialog shown just before stays up until some other code
        // hides it.
        ApiClient(url).getApiService().getImageBackgrounds().enqueue(WallpaperResponseCallback(this, 15) as retrofit2.Callback<ImageBackground>)
        // Starts on the image tab. The tab buttons switch between the two lists through
        // WallpaperOptionClickListener codes 4 and 5.
        mBinding.imageTabIndicator.isSelected = true
        mBinding.gradientTabIndicator.isSelected = false
        mBinding.imageWallpaperList.visibility = View.VISIBLE
        mBinding.gradientWallpaperList.visibility = View.GONE
        mBinding.imageTabButton.setOnClickListener(WallpaperOptionClickListener(this, 4))
        mBinding.gradientTabButton.setOnClickListener(WallpaperOptionClickListener(this, 5))
        // The same callback object handles both the system back gesture and the toolbar back
        // button, so both follow one path.
        val backPressedCallback = BackPressedCallback(
            this,
            2
        )
        onBackPressedDispatcher.addCallback(backPressedCallback)
        mBinding.backButton.setOnClickListener(ActivityClickListener(backPressedCallback, 3))
    }

    override fun onDestroy() {
        // Drops the rewarded ad reference so that no loaded ad outlives the activity.
        rewardedAd = null
        super.onDestroy()
    }

    /**
     * Checks again on every resume, because either service may have been started or stopped while
     * this screen was hidden.
     */
    override fun onResume() {
        super.onResume()
        mBinding.autoChangeButton.isSelected = isServiceRunning(AutoChangeWallpaperService::class.java)
        mBinding.shakeChangeButton.isSelected = isServiceRunning(ShakeToChangeWallpaperService::class.java)
    }

    /**
     * Compares fully qualified class names against the running-service list. On newer Android
     * versions that list includes only this app's own services, which is enough for the two
     * services checked here.
     */
    @Suppress("DEPRECATION")
    fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Applies the request configuration (test device IDs and the DEFAULT personalization state)
     * before creating the banner view. Further banner setup is handed to BannerLayoutListener once
     * the container has been laid out.
     */
    fun loadNativeAd() {
        MobileAds.initialize(this, InitializationCallback(4))
        val testDeviceIds = ArrayList<String>()
        val configuration = RequestConfiguration.PublisherPrivacyPersonalizationState.DEFAULT
        val deviceIds = listOf("ABCDEF012345")
        // The list is cleared and refilled, so repeated calls never collect duplicate IDs.
        testDeviceIds.apply {
            clear()
            addAll(deviceIds)
        }
        val testConfiguration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).setPublisherPrivacyPersonalizationState(configuration).build()
        MobileAds.setRequestConfiguration(testConfiguration)
        val adView = BannerAdView(this)
        nativeAdView = adView
        mBinding.adContainer.addView(adView)
        mBinding.adContainer.viewTreeObserver.addOnGlobalLayoutListener(
            BannerLayoutListener(
                this,
                3
            )
        )
    }

    /**
     * Raises the stored count by one and writes it with commit, so the change is saved before
     * returning. The interstitial is then shown only if one is loaded. For example, a count of 3
     * becomes 4, so the next loadInterstitialAd picks the main unit.
     */
    fun incrementInterstitialCount() {
        getSharedPreferences(packageName, MODE_PRIVATE).edit().apply {
            putInt(
                "InterstitialAdsShowCount",
                getSharedPreferences(
                    packageName,
                    MODE_PRIVATE
                ).getInt("InterstitialAdsShowCount", 0) + 1
            )
            commit()
        }
        interstitialAd?.show(this)
    }

    /**
     * Builds a new dialog on every call and replaces sheetDialog. Button1 uses option code 1,
     * while button2 passes the caller's choice to ItemClickDispatcher.
     */
    fun showWallpaperDialog(choice: Int) {
        val rewardDialogBinding = RewardDialogBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(this)
            sheetDialog = builder.create().apply {
                setCancelable(false)
                window!!.setBackgroundDrawable(ColorDrawable(0))
                // Transparent background with 10 px of spacing on each side, following the same
                // pattern as the progress dialog.
                setView(rewardDialogBinding.getRoot(), 10, 0, 10, 0)
            }
        if (!isFinishing && !isDestroyed) {
            if (!sheetDialog!!.isShowing) {
                sheetDialog!!.show()
            }
        }
        rewardDialogBinding.button1.setOnClickListener(WallpaperOptionClickListener(this, 1))
        rewardDialogBinding.button2.setOnClickListener(ItemClickDispatcher(choice, 9, this))
    }

    /**
     * Works like loadInterstitialAd but uses the reward keys. Unlike the interstitial path, the
     * counter is rewritten here, before the load starts.
     */
    fun loadRewardedAd(isAdShowing: Boolean) {
        val adRequest = AdRequest.Builder().build()
        val adCount = AppHelpers.c(
            getSharedPreferences(packageName, MODE_PRIVATE),
            "edit(...)",
            "RewardAdsShowCount",
            0
        )
        // Every fourth load uses the main ad unit, the others use the secondary one.
        val adId = when {
            // As with interstitials, a count of 0 goes to the secondary key, and counts of 4 and 8
            // pick the main one.
            adCount != 0 && adCount % 4 == 0 -> {
                getSharedPreferences(packageName, MODE_PRIVATE).getString("Shake_To_Lock_Unlock_Reward", "")!!
            }

            else -> {
                getSharedPreferences(packageName, MODE_PRIVATE).getString("Shake_To_Lock_Unlock_Gaz_Reward", "").toString()
            }
        }
        getSharedPreferences(packageName, MODE_PRIVATE).edit().apply {
            putInt(
                "RewardAdsShowCount",
                AppHelpers.d(
                    getSharedPreferences(packageName, MODE_PRIVATE),
                    "edit(...)",
                    "RewardAdsShowCount",
                    0,
                    1
                )
            )
            // commit writes synchronously, so the next call to this method reads the updated
            // count.
            commit()
        }
        RewardedAdHandler.load(
            this,
            adId,
            adRequest,
            AdLoadCallback(
                this,
                isAdShowing,
                1
            )
        )
    }

    @Suppress("DEPRECATION")
    companion object {
        const val DEFAULT_ZERO = 0

        /**
         * Returns true only when the active network is Wi-Fi or mobile. No active network, or any
         * other type such as Ethernet, returns false.
         */
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            return networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)
        }
    }
}
