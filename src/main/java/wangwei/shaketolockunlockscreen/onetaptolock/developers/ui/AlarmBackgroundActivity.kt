/*
 * Shows a list of alarm backgrounds fetched from a server and hands a chosen background file back
 * to the calling screen as an activity result. onCreate checks the layout and binds it. It may
 * preload a rewarded ad, then shows a progress dialog and starts an asynchronous fetch whose
 * result goes to a TaggedDelegate callback. downloadBackground returns an already cached file at
 * once, or downloads it into the app cache folder while the progress dialog is up.
 * dismissProgressDialog closes whichever dialog showProgressDialog stored last. mBinding must be
 * set before downloadBackground runs, because its offline branch anchors a snackbar on the bound
 * list.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import adapters.AlarmBackgroundAdapter
import com.downloader.PRDownloader
import com.google.android.gms.ads.AdRequest
import network.ApiClient
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.recyclerview.widget.RecyclerView
import app.ads.FullScreenAdCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import app.util.ScreenHelper
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import app.wrapper.TaggedDelegate
import androidx.core.content.ContextCompat
import retrofit2.CallbackDispatcher
import app.util.ActivityHelper
import views.AlarmBackgroundBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.alarm_bg.AlarmBackground
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.alarm_bg.SuccessPostsAlarm
import com.google.android.gms.ads.nativead.NativeAd
import java.io.File
import java.util.ArrayList

/**
 * The suppression covers activeNetworkInfo and the network type constants used in
 * downloadBackground, which are deprecated on newer Android versions.
 */
@Suppress("DEPRECATION")
class AlarmBackgroundActivity : LocaleAwareActivity() {

    companion object {
        const val INITIAL_STATE = 0

        /**
         * The cache is keyed by file name only, so two URLs passed with the same fileName resolve
         * to the same cached file. For example, if "bg1.jpg" already exists, the method sets the
         * result and finishes without touching the network.
         */
        @JvmStatic
        fun downloadBackground(activity: AlarmBackgroundActivity,fileName: String, backgroundUrl: String) {

            val folder = File(activity.cacheDir, "AlarmBackground")
            if (!folder.exists())
                // The folder is created on first use and reused afterwards, which lets the exists
                // check below act as the cache lookup.
                folder.mkdirs()

            val file = File(folder, fileName)

            // An existing file of that name skips the download entirely, whatever its contents.
            if (!file.exists()) {
                val cm =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetworkInfo
                // Only Wi-Fi and mobile networks count as connected; any other active type, such
                // as Ethernet, takes the offline snackbar branch.
                val isConnected = activeNetwork != null &&
                        (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)

                if (isConnected) {
                    // This creates the dialog and stores it in progressDialog, which is the
                    // instance dismissProgressDialog checks and closes.
                    activity.showProgressDialog()

                    // The download writes to folder/fileName, the same path as file, so once it
                    // completes the exists check on a later call finds it.
                    PRDownloader.download(backgroundUrl, folder.absolutePath, fileName)
                        .build().apply {
                            setOnStartOrResumeListener(MultiCallbackListener(1))
                            setOnPauseListener(MultiCallbackListener(2))
                            setOnProgressListener(ActivityCallbackDispatcher(activity, 0))
                            // The completion callback receives the activity and the target File,
                            // so it can act on the saved path.
                            start(
                                CallbackDispatcher(
                                    activity,
                                    12,
                                    file
                                )
                            )
                        }
                } else {
                    // mBinding is lateinit, so calling this before onCreate has bound the layout
                    // throws UninitializedPropertyAccessException here.
                    val snackBar =
                        Snackbar.make(
                            activity.mBinding.secondaryView as RecyclerView,
                            ContextCompat.getString(activity, 2131952026),
                            Snackbar.LENGTH_SHORT
                        )
                    snackBar.run {
                        setBackgroundTint(activity.getColor(2131099716))
                        setTextColor(activity.getColor(2131100487))
                        show()
                    }
                }
            } else {
                // The caller receives the absolute path under the "background" extra with
                // RESULT_OK, and the activity closes.
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("background", file.absolutePath)
                )
                activity.finish()
            }
        }

        @JvmStatic
        fun dismissProgressDialog(activity: AlarmBackgroundActivity) {
            // The safe call with == true also covers a null dialog, and the lifecycle checks avoid
            // dismissing a dialog whose window belongs to a finished or destroyed activity.
            if (!activity.isFinishing && !activity.isDestroyed && activity.progressDialog?.isShowing == true){
                activity.progressDialog!!.dismiss()
            }
        }
    }

    lateinit var mBinding: AlarmBackgroundBinding
    lateinit var backgroundAdapter: AlarmBackgroundAdapter
    val backgrounds = ArrayList<NativeAd>()
    /**
     * Holds only the last path segment of the incoming extra; for example "/data/bg/bg3.png"
     * becomes "bg3.png".
     */
    var selectedBackground: String = ""
    var selectedIndex = 0
    /**
     * Each showProgressDialog call replaces this reference, so only the most recent dialog can be
     * reached by dismissProgressDialog.
     */
    var progressDialog: AlertDialog? = null
    lateinit var successPosts: SuccessPostsAlarm
    /**
     * A null value makes showRewardedAd start a new load instead of showing an ad.
     */
    var rewardedAd : RewardedAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)
        // Bind the layout, failing on the first missing required view
        val view = layoutInflater.inflate(2131558429, null, false)
        // missingId always holds the ID being checked, so when a lookup fails the exception below
        // names the first missing view.
        var missingId = 2131361963
        if (view.findViewById<ConstraintLayout>(2131361963) != null) {
            missingId = 2131362205
            val backButton = view.findViewById<ImageView>(2131362205)
            if (backButton != null) {
                val root = view as ConstraintLayout
                missingId = 2131362479
                val backgroundList = view.findViewById<RecyclerView>(2131362479)
                if (backgroundList != null) {
                    missingId = 2131362706
                    if (view.findViewById<TextView>(2131362706) != null) {
                        mBinding = AlarmBackgroundBinding(root, backButton, backgroundList)
                        setContentView(root)
                        // The preload passes isDirect=false and happens only when
                        // ActivityHelper.isAppStoreDownloaded returns true.
                        if (ActivityHelper.isAppStoreDownloaded(applicationContext))
                            showRewardAd(false)
                        // Back Button Click
                        (mBinding.primaryView as ImageView).setOnClickListener(AlarmDialogClickListener(this, 0))

                        // Selected Background Get
                        selectedBackground = intent.getStringExtra("selectedBackground").toString().trim().substringAfterLast('/')
                        // The dialog is non-cancelable, so the screen stays blocked until the
                        // fetch callback or later code dismisses it.
                        showProgressDialog()
                        fetchAlarmBackgrounds()
                        return
                    }
                }
            }
        }
        // This is reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun fetchAlarmBackgrounds() {
        // The API base URL comes from preferences; a missing key gives an empty string, which is
        // passed to ApiClient as is.
        val wallpaperUrl = getSharedPreferences(packageName, Context.MODE_PRIVATE)
            .getString("Shake_To_Lock_Unlock_Wallpaper", "").toString()
        ApiClient(wallpaperUrl)
            .getApiService().getAlarmBackgrounds().enqueue(TaggedDelegate(this, 14) as retrofit2.Callback<AlarmBackground>)
    }

    /**
     * Picks an ad unit from the stored show count, bumps that count, then loads an ad
     * asynchronously and forwards isDirect to AdLoadCallback. For example, a count of 4 or 8
     * selects the "Shake_To_Lock_Unlock_Reward" unit, while 0, 1 or 5 selects the other one.
     */
    fun showRewardAd(isDirect: Boolean){
        val adRequest = AdRequest.Builder().build()

        val appShowCount = a_2.c(
            getSharedPreferences(packageName, Context.MODE_PRIVATE), "edit(...)", "RewardAdsShowCount", 0
        )

        // Every fourth show uses the primary reward unit, otherwise the secondary one
        val adUnitId = if (appShowCount != 0 && appShowCount % 4 == 0)
            getSharedPreferences(packageName,Context.MODE_PRIVATE).getString("Shake_To_Lock_Unlock_Reward","")!!
        else
            getSharedPreferences(packageName,Context.MODE_PRIVATE).getString("Shake_To_Lock_Unlock_Gaz_Reward","").toString()

        // commit() writes synchronously before the load starts, so the count advances even if the
        // ad then fails to load.
        getSharedPreferences(packageName,Context.MODE_PRIVATE).edit().apply {
            putInt("RewardAdsShowCount", a_2.d(getSharedPreferences(packageName,Context.MODE_PRIVATE), "edit(...)", "RewardAdsShowCount", 0, 1))
            commit()
        }
        RewardedAd.load(this, adUnitId, adRequest,
            AdLoadCallback(this, isDirect, 0)
        )


    }

    /**
     * A new progress binding is inflated on every call and kept in mDialogProgressBinding.
     */
    fun showProgressDialog() {
        mDialogProgressBinding = AlarmBackgroundBinding.inflateProgress(layoutInflater)
        progressDialog = AlertDialog.Builder(this).create().apply {
            setCancelable(false)
            window!!.run {
                // A transparent background lets only the card layout show.
                setBackgroundDrawable(ColorDrawable(0))
            }
            // This adds 150 px of spacing on the left and right of the card and none on the top or
            // bottom.
            setView(
                mDialogProgressBinding.primaryView as CardView,
                150, 0,
                150, 0
            )
            // When the activity is finishing, the dialog is still created and stored but never
            // shown.
            if (!isDestroyed && !isFinishing)
                show()
        }
    }

    lateinit var mDialogProgressBinding: AlarmBackgroundBinding
    var secondaryDialog: AlertDialog? = null
    /**
     * A loaded ad is shown with a full-screen callback and a reward listener. Otherwise a load
     * starts with isDirect=true.
     */
    fun showRewardedAd() {
             if (rewardedAd != null) {
                val activityContext = this@AlarmBackgroundActivity
                 rewardedAd!!.setFullScreenContentCallback(FullScreenAdCallback(activityContext, 2))
                 rewardedAd!!.show(activityContext, MultiCallbackListener(0))
             } else {
                 showRewardAd(true)
             }

    }

}
