/*
 * Builds the editor screen for a lock screen preview, with a clock whose font, color, size and
 * position can be changed, two shortcut app icons, and background and foreground images. onCreate
 * reads the saved settings from the app's private SharedPreferences into public fields and applies
 * them to the views. Glide loads the images from state held by LockScreenOSActivity. Every view
 * event goes to a small helper class built from this activity and an integer code, and those
 * helpers read and write the fields here. Ads are set up only when
 * ActivityHelper.isAppStoreDownloaded returns true.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.view.Window

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import com.google.android.gms.ads.AdRequest.Builder as AdRequestBuilder
import adapters.OptionAdapter
import com.google.android.gms.ads.AdView as BannerAdView
import databinding.AlarmBackgroundBinding
import androidx.appcompat.app.AlertDialog
import editbinding.OnlineLockScreenOSEditBinding
import app.lockscreen.ModelLoadedCallback as ImageLoadListener
import com.google.android.gms.ads.interstitial.InterstitialAd as InterstitialAdHandler
import app.util.ActivityHelper
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.InterstitialAdLoadCallback as InterstitialLoadCallback
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.GalleryClockSeekBarListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ActivityCallbackDispatcher as ImagePickedCallback
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.GalleryOptionClickListener as EditClickListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ClockTextChangeListener as OptionClickCallback

import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/**
 * Fields are public so that the helper classes created in onCreate can read and change the preview
 * state.
 */
class GalleryLockScreenOSEditActivity : LocaleAwareActivity() {
    // Properties
    lateinit var mBinding: OnlineLockScreenOSEditBinding
    /**
     * Reads mBinding directly, so using it before onCreate inflates the layout throws
     * UninitializedPropertyAccessException.
     */
    val binding get() = mBinding
    var bannerAdView: BannerAdView? = null
    val bannerAd get() = bannerAdView
    var interstitialAd: InterstitialAdHandler? = null
    var adsInitialized = false
    /**
     * In milliseconds, so 20000L is 20 seconds.
     */
    val adIntervalMillis = 20000L
    var progressDialog: AlertDialog? = null
    var lastAdTime: Long = 0
    var transY = 0
    var clockTextYPosition = 0f
    var clockTextFontColor = 0
    var clockTextFontSize = 0f
    var selectedIndex = 0
    var clockTextFontStyle = ""
    var firstAppPackage = ""
    var secondAppPackage = ""
    /**
     * leftAppPackage and rightAppPackage only forward to firstAppPackage and secondAppPackage, so
     * each pair of names always holds the same value.
     */
    var leftAppPackage: String get() = firstAppPackage; set(value) { firstAppPackage = value }
    var rightAppPackage: String get() = secondAppPackage; set(value) { secondAppPackage = value }
    /**
     * Assigned in onCreate with the code 2 callback; using it earlier throws because it is
     * lateinit.
     */
    lateinit var launcher: ActivityResultLauncher<Intent>
    lateinit var mDialogProgressBinding: AlarmBackgroundBinding

    // Lifecycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //transparent navigation bar
        enableEdgeToEdge()
        val decorView = window.decorView
        val insetsController = WindowCompat.getInsetsController(window, decorView)
        // These legacy flags lay content out behind the status and navigation bars and ask for
        // dark status-bar icons. The insets controller below also hides the bars, and a swipe
        // shows them only for a moment.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // layoutInDisplayCutoutMode exists only from API 28. The attributes object must be
        // assigned back to the window before the short-edges mode takes effect.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }

        // Inflate the layout using ViewBinding
        mBinding = OnlineLockScreenOSEditBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Placeholder animation shown while the images load.
        mBinding.shimmerLayout.visibility = View.VISIBLE
        mBinding.shimmerLayout.startShimmer()

        //initializing ads
        if(ActivityHelper.isAppStoreDownloaded(applicationContext)){
            MobileAds.initialize(this@GalleryLockScreenOSEditActivity) {}
            val configuration = AdRequestBuilder()
            val adRequest = configuration.build()

            val prefs = getSharedPreferences(packageName, Context.MODE_PRIVATE)
            val showCountEditor = prefs.edit()
            // The count is only read here. Example: 0, 3 or 5 pick the first key, while 4 or 8
            // pick the second, so every nonzero multiple of four uses the other ad unit.
            val showCount: Int = prefs.getInt("InterstitialAdsShowCount", 0)
            val adUnitId = when {
                showCount == 0 || showCount % 4 != 0 -> "${getSharedPreferences(packageName, MODE_PRIVATE).getString(
                    "Shake_To_Lock_Unlock_Gaz_Interstitial", "")}"
                else -> "${getSharedPreferences(packageName, MODE_PRIVATE).getString("Shake_To_Lock_Unlock_Interstitial", "")}"
            }

            // The load result goes to the callback with code 3. A missing key gives an empty ad
            // unit id because the default is "".
            InterstitialAdHandler.load(this@GalleryLockScreenOSEditActivity, adUnitId, adRequest,
                InterstitialLoadCallback(this@GalleryLockScreenOSEditActivity, 3))

            initAds()
        }

        //initializing sharedPreferences
        val firstAppPrefs: SharedPreferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        val firstAppEditor = firstAppPrefs.edit()
        // The default is the package that handles ACTION_DIAL. If none exists and the key is
        // missing, getString returns null and the string template turns it into the text "null".
        firstAppPackage = "${firstAppPrefs.getString("LockScreenOSAppOne", dialerPackage(this@GalleryLockScreenOSEditActivity))}"

        val secondAppPrefs: SharedPreferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        val secondAppEditor = secondAppPrefs.edit()
        // Same pattern as above, with the default taken from the ACTION_IMAGE_CAPTURE handler.
        secondAppPackage = "${secondAppPrefs.getString("LockScreenOSAppTwo", cameraPackage(this@GalleryLockScreenOSEditActivity))}"

        val textYPositionPrefs: SharedPreferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        val textYPositionEditor = textYPositionPrefs.edit()
        clockTextYPosition = textYPositionPrefs.getFloat("ClockTextYPosition", 200f)

        val fontFilePrefs: SharedPreferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        val fontFileEditor = fontFilePrefs.edit()
        clockTextFontStyle = "${fontFilePrefs.getString("ClockTextFontStyle", "font/aclonica.ttf")}"

        val fontColorPrefs: SharedPreferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        val fontColorEditor = fontColorPrefs.edit()
        // Defaults to opaque black when no color has been saved.
        clockTextFontColor = fontColorPrefs.getInt("ClockTextFontColor",Color.parseColor("#000000"))

        val fontSizePrefs: SharedPreferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        val fontSizeEditor = fontSizePrefs.edit()
        // Defaults to 105. TextView.setTextSize(float) reads this value as sp.
        clockTextFontSize = fontSizePrefs.getFloat("ClockTextFontSize", 105f)

        val selectedFont = Typeface.createFromAsset(assets, clockTextFontStyle)
        mBinding.textClock.typeface = selectedFont
        mBinding.textClock.setTextColor(clockTextFontColor)

        // Shown before the Glide requests start. It cannot be cancelled by the user.
        showProgressDialog()

        // Skipping both caches makes Glide decode the image again even when outputUri points at a
        // file that has since been rewritten. The listener gets code 1.
        Glide.with(this@GalleryLockScreenOSEditActivity)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .load(LockScreenOSActivity.outputUri)
            .listener(ImageLoadListener(this@GalleryLockScreenOSEditActivity, 1))
            .into(mBinding.backgroundImage)

        // No listener is attached, so this load does not report when it finishes.
        Glide.with(this@GalleryLockScreenOSEditActivity)
            .asBitmap()
            .load(LockScreenOSActivity.wallpaperBitmap)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(mBinding.foregroundImage)

        mBinding.textClock.textSize = clockTextFontSize
        // SeekBar progress is an int, so a saved size of 105.7 becomes 105.
        mBinding.fontSizeSeekBar.progress = clockTextFontSize.toInt()

        // Code 0 is passed for the font-size bar and code 1 for the position bar.
        mBinding.fontSizeSeekBar.setOnSeekBarChangeListener(GalleryClockSeekBarListener(this@GalleryLockScreenOSEditActivity, 0))

        mBinding.positionSeekBar.setOnSeekBarChangeListener(GalleryClockSeekBarListener(this@GalleryLockScreenOSEditActivity, 1))

        // Each branch calls dialerPackage or cameraPackage again to compare. "Flashlight" is
        // matched as plain text, not as a package. For any other package, getAppIcon returns null
        // if it is not installed, and setImageDrawable(null) leaves the icon empty.
        when(firstAppPackage){
            dialerPackage(this@GalleryLockScreenOSEditActivity) -> mBinding.firstAppIcon.setImageResource(R.drawable.ic_phone)
            cameraPackage(this@GalleryLockScreenOSEditActivity) -> mBinding.firstAppIcon.setImageResource(R.drawable.ic_camera)
            "Flashlight" -> mBinding.firstAppIcon.setImageResource(R.drawable.ic_flashlight)
            else -> {
                val firstAppicon = getAppIcon(this@GalleryLockScreenOSEditActivity,firstAppPackage)
                mBinding.firstAppIcon.setImageDrawable(firstAppicon)
            }
        }

        when(secondAppPackage){
            dialerPackage(this@GalleryLockScreenOSEditActivity) -> mBinding.secondAppIcon.setImageResource(R.drawable.ic_phone)
            cameraPackage(this@GalleryLockScreenOSEditActivity) -> mBinding.secondAppIcon.setImageResource(R.drawable.ic_camera)
            "Flashlight" -> mBinding.secondAppIcon.setImageResource(R.drawable.ic_flashlight)
            else -> {
                val secondAppicon = getAppIcon(this@GalleryLockScreenOSEditActivity,secondAppPackage)
                mBinding.secondAppIcon.setImageDrawable(secondAppicon)
            }
        }

        // registerForActivityResult must be called before the activity is started, so it is done
        // in onCreate. Results go to the callback with code 2.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ImagePickedCallback(this@GalleryLockScreenOSEditActivity, 2))

        // Click codes are 0 for the first icon, 1 for the second icon, 2 for gallery, 3 for apply
        // and 4 for reset.
        mBinding.firstAppIcon.setOnClickListener(EditClickListener(this@GalleryLockScreenOSEditActivity, 0))

        mBinding.secondAppIcon.setOnClickListener(EditClickListener(this@GalleryLockScreenOSEditActivity, 1))

        mBinding.galleryButton.setOnClickListener(EditClickListener(this@GalleryLockScreenOSEditActivity, 2))

        mBinding.applyButton.setOnClickListener(EditClickListener(this@GalleryLockScreenOSEditActivity, 3))

        mBinding.resetButton.setOnClickListener(EditClickListener(this@GalleryLockScreenOSEditActivity, 4))

        // assets.list returns bare names such as "aclonica.ttf", without the "font/" prefix used
        // in the saved style. Both a null listing and an IOException give an empty list.
        val fontList: List<String> = try {
            assets.list("font")?.filter { file ->
                file.endsWith(".ttf") || file.endsWith(".otf") // Check for .ttf or .otf extensions
            } ?: emptyList()
        } catch (e: IOException) {
            e.printStackTrace()
            emptyList()
        }

        // Code 0 marks font choices. The color adapter below uses code 1.
        val fontAdapter = OptionAdapter(
            this@GalleryLockScreenOSEditActivity,
            fontList,
            OptionClickCallback(this@GalleryLockScreenOSEditActivity, 0)
        )
        mBinding.fontRecyclerView.adapter = fontAdapter

        // Options for font color
        val colorList: ArrayList<Int> = ArrayList<Int>().apply {
            add(Color.parseColor("#C5172E")) // Crimson Red
            add(Color.parseColor("#FCF259")) // Vibrant Yellow
            add(Color.parseColor("#FF0B55")) // Vibrant Pink
            add(Color.parseColor("#FF2DF1")) // Neon Pink
            add(Color.parseColor("#4635B1")) // Deep Purple
            add(Color.parseColor("#FF9D23")) // Bright Orange
            add(Color.parseColor("#16C47F")) // Spring Green
            add(Color.parseColor("#8B5DFF")) // Vibrant Purple
            add(Color.parseColor("#06D001")) // Bright Green
            add(Color.parseColor("#4CCD99")) // Mint Green
            add(Color.parseColor("#007F73")) // Teal Green
            add(Color.parseColor("#1D2B53")) // Deep Blue
            add(Color.parseColor("#7E2553")) // Dark Magenta
            add(Color.parseColor("#4F200D")) // Chocolate Brown
            add(Color.parseColor("#F6F1E9")) // Soft Cream
            add(Color.parseColor("#2192FF")) // Sky Blue
            add(Color.parseColor("#6A1E55")) // Purple Smoke
            add(Color.parseColor("#697565")) // Sage Green
            add(Color.parseColor("#183D3D")) // Dark Slate Teal
            add(Color.parseColor("#1A120B")) // Coffee Black
            add(Color.parseColor("#8B9A46")) // Olive Green
        }

        val colorAdapter = OptionAdapter(
            this@GalleryLockScreenOSEditActivity,
            colorList,
            OptionClickCallback(this@GalleryLockScreenOSEditActivity, 1)
        )
        mBinding.colorRecyclerView.adapter = colorAdapter

        val window: Window = window
        // The decor view's background fills the areas behind the blur that would otherwise be
        // transparent. The blur samples mBinding.root with radius 7.
        val firstBackground: Drawable? = window.decorView.background

        mBinding.blurView.setupWith(mBinding.root)
            .setFrameClearDrawable(firstBackground)
            .setBlurRadius(7f)
    }

    /**
     * Adds an empty banner view to adContainer. The layout listener with code 5 runs after the
     * container has been laid out; this method itself sets no ad size or unit id and requests no
     * ad.
     */
    fun initAds() {
        MobileAds.initialize(this@GalleryLockScreenOSEditActivity) {}
        MobileAds.setRequestConfiguration(
            RequestConfiguration
                .Builder()
                .setTestDeviceIds(listOf("ABCDEF012345"))
                .build()
        )
        bannerAdView = BannerAdView(this)
        mBinding.adContainer.addView(bannerAdView)
        val viewTreeObserver = mBinding.adContainer.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this@GalleryLockScreenOSEditActivity, 5))
    }

    /**
     * Each call inflates a new view and replaces the stored dialog reference. The view gets 150 px
     * of spacing on its left and right. It is shown only while the activity is alive, because
     * showing a dialog for a finishing activity fails.
     */
    fun showProgressDialog() {
        mDialogProgressBinding = AlarmBackgroundBinding.inflate(layoutInflater)
        progressDialog = AlertDialog.Builder(this).create()
        progressDialog!!.setCancelable(false)
        progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog!!.setView(mDialogProgressBinding.progressCard, 150, 0, 150, 0)
        if (!isDestroyed && !isFinishing) {
            progressDialog!!.show()
        }
    }

    /**
     * The checks skip dismissing when the activity is finishing or destroyed, or when the dialog
     * is null or not showing.
     */
    fun dismissProgressDialog() {
        if (!isFinishing && !isDestroyed && progressDialog?.isShowing == true) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Overwrites the same frontImage.png on every call. For PNG the quality value 100 is ignored,
     * because PNG compression is lossless.
     */
    fun saveFrontImage(bitmap: Bitmap) {
        // The right side still refers to the activity's cacheDir property, since the local val is
        // not yet in scope there.
        val cacheDir = File(cacheDir, "LockScreenOS")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        val file = File(cacheDir.absolutePath, "frontImage.png")
        val outputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        outputStream.flush()
        outputStream.close()
    }

    /**
     * Copies the raw bytes without decoding, so backgroundImage.png keeps whatever format the
     * source has. If openInputStream returns null, nothing is written, and use closes both
     * streams.
     */
    fun saveBackgroundImage(uri: Uri) {
        val cacheDir = File(cacheDir, "LockScreenOS")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        val outputFile = File(cacheDir.absolutePath, "backgroundImage.png")
        contentResolver.openInputStream(uri)?.use { inputStream ->
            FileOutputStream(outputFile).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
    }

    /**
     * Package lookups shared with other classes.
     */
    companion object {
        /**
         * Passed as the flags argument to getApplicationInfo.
         */
        const val zero = 0

        /**
         * The two getters only forward to cameraPackage and dialerPackage.
         */
        fun getCameraPackageName(context: Context) = cameraPackage(context)

        fun getDialerPackageName(context: Context) = dialerPackage(context)

        /**
         * resolveActivity with MATCH_DEFAULT_ONLY returns the activity that would handle the
         * intent. The result is null when no app resolves, and callers in onCreate then fall back
         * as described there.
         */
        fun cameraPackage(context: Context): String? {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val resolveInfo = context.packageManager.resolveActivity(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY)
            return resolveInfo?.activityInfo?.packageName
        }

        fun dialerPackage(context: Context): String? {
            val dialPadIntent = Intent(Intent.ACTION_DIAL)
            val resolveInfo = context.packageManager.resolveActivity(dialPadIntent, PackageManager.MATCH_DEFAULT_ONLY)
            return resolveInfo?.activityInfo?.packageName
        }

        // Utility methods
        fun getAppIcon(context: Context, packageName: String): Drawable? {
            // An uninstalled or unknown package throws NameNotFoundException, which is turned into
            // a null icon.
            return try {
                val packageManager = context.packageManager
                val info = packageManager.getApplicationInfo(packageName, zero)
                packageManager.getApplicationIcon(info)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
        }
    }
}
