/*
 * Shows an editor for an online lock-screen theme taken from
 * LockScreenOSActivity.selectedWallpaper. It loads the theme's background and front images with
 * Glide, and it styles a clock text from the theme's font, color and offset plus a stored text
 * size. Shared preferences in the package-named file decide which app icon sits on each side,
 * falling back to the resolved dialer and camera packages. Five icons record the element being
 * edited and highlight themselves, while seek bars and the font and color lists pass events to
 * helper objects built from this activity and an index. When ActivityHelper.isAppStoreDownloaded
 * is true, an interstitial is preloaded and a banner is added, and a non-cancelable progress
 * dialog covers the background image load.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import app.util.ActivityHelper
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.ViewTreeObserver
import android.widget.SeekBar
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import android.graphics.Bitmap
import app.lockscreen.ModelLoadedCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.RequestConfiguration.PublisherPrivacyPersonalizationState
import com.google.android.gms.ads.LoadAdError as AdLoadError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView as BannerAdView
import adapters.OptionAdapter
import editbinding.OnlineLockScreenOSEditBinding
import com.google.android.gms.ads.interstitial.InterstitialAd as InterstitialAdHandler
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback as InterstitialLoadCallback
import androidx.appcompat.app.AlertDialog
import java.io.File
import java.io.IOException
import databinding.AlarmBackgroundBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/**
 * Holds every piece of editor state as a field filled in onCreate, so the helper objects given
 * `this` can read and change it; reading any lateinit field before onCreate throws
 * UninitializedPropertyAccessException.
 */
class OnlineLockScreenOSEditActivity : LocaleAwareActivity() {
    /**
     * Registered inside onCreate, which the Activity Result API allows because the activity is not
     * yet started; registering from a later callback would throw.
     */
    lateinit var imagePickerLauncher: ActivityResultLauncher<Intent>
    /**
     * Registered at construction time through a field initializer, and results are routed to
     * ActivityCallbackDispatcher created with this activity and index 1.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityCallbackDispatcher(this, 1))
    /**
     * Set in onCreate to a "LockScreenOS" folder under cacheDir, and the system may clear it when
     * storage runs low.
     */
    lateinit var rootDir: File
    /**
     * Returns the same File as rootDir on every read, so it fails the same way before onCreate.
     */
    val rootPath get() = rootDir
    lateinit var backgroundImageFile: File
    lateinit var frontImageFile: File
    var lastShownTime: Long = 0
    var imageHeight = 0

    var interstitialAd: InterstitialAdHandler? = null
    var adView: BannerAdView? = null
    val delayMs: Long = 20 * 1000 // 20 seconds
    private var adsLoaded = false
    /**
     * Inflated in onCreate before any view access, and initAds relies on it because it adds the
     * banner to binding.container.
     */
    lateinit var binding: OnlineLockScreenOSEditBinding
    val mBinding get() = binding
    /**
     * Re-inflated on every showProgressDialog call, so it always points at the card of the newest
     * dialog.
     */
    lateinit var progressBinding: AlarmBackgroundBinding
    /**
     * Stays null until showProgressDialog runs, which is why every access is guarded or uses a
     * safe call.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Comes from the "ClockTextFontSize" preference, defaulting to 105, and is also used as the
     * size seek bar's starting progress.
     */
    var clockTextSize = 0f
    var clockPosition = 0
    var leftAppPackage: String = ""
    var rightAppPackage: String = ""
    /**
     * Copied from the theme's transY value in onCreate.
     */
    var transY = 0f
    /**
     * Built as "font/" plus the theme's fontStyle, so it names a path inside the app assets.
     */
    var fontPath: String = ""
    /**
     * Holds a packed ARGB int produced by Color.parseColor from the theme's color string.
     */
    var clockTextColor = 0

    /**
     * Initializes the ads SDK, applies a request configuration built from the test-device list,
     * then adds a new banner to binding.container. The ad request waits for the first global
     * layout so the container has been measured. The listener removes itself before loading, so
     * each call starts exactly one load. The !! holds because adView is assigned just above.
     */
    private fun initAds() {
        MobileAds.initialize(this) { }
        val testDeviceIds: MutableList<String> = ArrayList()
        val testDeviceIds2: List<String> = listOf("ABCDEF012345")
        // The list ends up with exactly the entries copied from testDeviceIds2.
        testDeviceIds.clear()
        testDeviceIds.addAll(testDeviceIds2)
        val configurationBuilder = RequestConfiguration.Builder().setTestDeviceIds(
            testDeviceIds).setPublisherPrivacyPersonalizationState(PublisherPrivacyPersonalizationState.DEFAULT
        ).build()
        MobileAds.setRequestConfiguration(configurationBuilder)
        adView = BannerAdView(this)

        binding.container.addView(adView)
        binding.container.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                adView!!.loadAd(AdRequest.Builder().build())
            }
        })
    }

    /**
     * Dismisses the dialog only when the activity is still alive and the dialog exists and is
     * showing, so it does nothing if the dialog was never created or already closed; both Glide
     * outcomes call it.
     */
    fun dismissProgressDialog() {
        // Ensure progressDialog isn't null and is still showing
        if (!isFinishing && !isDestroyed && progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Holds helpers that use no instance state, so other classes can call them with any Context.
     */
    companion object {
        const val ZERO_VALUE = 0

        /**
         * Looks up the installed application with flags 0 and returns its icon; a missing package
         * is caught, printed and returned as null. Callers pass the result to setImageDrawable,
         * where null leaves the view with no image.
         */
        fun getAppIcon(context: Context, packageName: String): Drawable? {
            var appIcon: Drawable? = null
            try {
                val packageManager = context.packageManager
                val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
                appIcon = packageManager.getApplicationIcon(applicationInfo)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return appIcon
        }

        /**
         * Asks the package manager which activity would handle an image-capture intent as a
         * default match and returns its package, or null when nothing resolves.
         */
        fun getCameraPackageName(context: Context): String? {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val cameraResolveInfo =
                context.packageManager.resolveActivity(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY)
            return cameraResolveInfo?.activityInfo?.packageName
        }

        /**
         * Works like getCameraPackageName, but resolves ACTION_DIAL.
         */
        fun getDialerPackageName(context: Context): String? {
            val dialerIntent = Intent(Intent.ACTION_DIAL)
            val dialerResolveInfo =
                context.packageManager.resolveActivity(dialerIntent, PackageManager.MATCH_DEFAULT_ONLY)
            return dialerResolveInfo?.activityInfo?.packageName
        }
    }

    /**
     * Creates a fresh non-cancelable dialog around the inflated card each time. progressDialog is
     * overwritten, so the dismiss paths act only on the newest dialog.
     */
    fun showProgressDialog() {
        progressBinding = AlarmBackgroundBinding.inflate(layoutInflater)
        progressDialog = AlertDialog.Builder(this).create()

        progressDialog!!.setCancelable(false)
        // The dialog returned by create() already has a window, which makes the !! hold at this
        // point.
        val window = progressDialog!!.window!!

        // A ColorDrawable of 0 is fully transparent, so only the card shows, not the default
        // dialog frame.
        window.setBackgroundDrawable(ColorDrawable(0))
        // Adds 150 px of spacing on the left and right of the card and none above or below.
        progressDialog!!.setView(progressBinding.cardView, 150, 0, 150, 0)

        // Only show dialog if the activity is not finishing or destroyed
        if (!isDestroyed && !isFinishing) {
            progressDialog!!.show()
        }
    }

    /**
     * Dismisses any dialog still open before super.onDestroy so its window is not left attached to
     * a destroyed activity; the safe call covers the case where it was never shown.
     */
    override fun onDestroy() {
        progressDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * The order matters here: window setup comes before setContentView, binding comes before
     * initAds, and rootDir is set before the picker callback reads it.
     * LockScreenOSActivity.selectedWallpaper must be non-null or the !! reads throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // Makes both system bars transparent with light-status-bar styling, then hides them so a
        // swipe only shows them for a short time.
        val insetsController = WindowCompat.getInsetsController(this.window, this.window.decorView)
        with(this.window) {
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            // Combines the older layout flags with or, and LIGHT_STATUS_BAR asks for dark
            // status-bar icons.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // On API 28 and higher, lets the layout extend into short-edge display cutouts so the
        // full-screen wallpaper is not letterboxed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        binding = OnlineLockScreenOSEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Starts the shimmer placeholder as soon as the layout is attached.
        binding.shimmerLayout.isVisible = true
        binding.shimmerLayout.startShimmer()

        if (ActivityHelper.isAppStoreDownloaded(applicationContext)) {
            MobileAds.initialize(this) { }
            val adRequest = AdRequest.Builder().build()
            val adsShown = getSharedPreferences(packageName, Context.MODE_PRIVATE)
            adsShown.edit()
            // Reads a stored show counter, defaulting to 0, which picks which stored ad-unit id is
            // used.
            val interstitialAdsCount = adsShown.getInt("InterstitialAdsShowCount", 0)
            // The first key is used when the count is 0 or not a multiple of 4, and the second
            // only on multiples of 4. For example, 0, 3 and 5 use the first key, while 4 and 8 use
            // the second.
            val adUnitId =
                if (interstitialAdsCount == 0 || interstitialAdsCount % 4 != 0) "" +
                        getSharedPreferences(
                            packageName,
                            MODE_PRIVATE
                        ).getString("Shake_To_Lock_Unlock_Gaz_Interstitial", "")
                else "" + getSharedPreferences(
                    packageName,
                    MODE_PRIVATE
                ).getString("Shake_To_Lock_Unlock_Interstitial", "")
            // Stores the loaded interstitial only if the activity is still alive when the callback
            // arrives, and a failure clears any earlier ad.
            InterstitialAdHandler.load(
                this, adUnitId,
                adRequest,
                object : InterstitialLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAdHandler) {
                        if (!this@OnlineLockScreenOSEditActivity.isDestroyed && !this@OnlineLockScreenOSEditActivity.isFinishing) {
                            interstitialAd = ad
                        }
                    }

                    override fun onAdFailedToLoad(adError: AdLoadError) {
                        interstitialAd = null
                    }
                })

            // Runs after the interstitial request, and it needs binding to be set, which happened
            // above.
            initAds()

        }

        // Both image files sit directly inside rootDir, and the picker callback later compares the
        // "icon" extra with these same absolute paths.
        rootDir = File(cacheDir, "LockScreenOS")
        backgroundImageFile = File(rootDir.absolutePath, "backgroundImage.png")
        frontImageFile = File(rootDir.absolutePath, "frontImage.png")

        val leftAppPreferences = this.getSharedPreferences(
            this@OnlineLockScreenOSEditActivity.packageName,
            0
        )
        leftAppPreferences.edit()
        // Concatenating with "" turns a null result into the text "null". If no dialer resolves
        // and nothing is stored, leftAppPackage becomes "null", matches no branch below, and
        // getAppIcon returns null for it.
        leftAppPackage = "" + leftAppPreferences.getString(
            "LockScreenOSAppOne",
            getDialerPackageName(this@OnlineLockScreenOSEditActivity)
        )

        val rightAppPreferences = this.getSharedPreferences(
            this@OnlineLockScreenOSEditActivity.packageName,
            0
        )
        rightAppPreferences.edit()
        // Works like the left side, but uses the "LockScreenOSAppTwo" key and the camera package
        // as the default.
        rightAppPackage = "" + rightAppPreferences.getString(
            "LockScreenOSAppTwo",
            getCameraPackageName(this@OnlineLockScreenOSEditActivity)
        )

        // Each !! throws NullPointerException if the theme or its field is missing, which stops
        // onCreate.
        transY = LockScreenOSActivity.selectedWallpaper!!.transY!!.toFloat()
        fontPath = "font/" + LockScreenOSActivity.selectedWallpaper!!.fontStyle
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
        clockTextColor = Color.parseColor(LockScreenOSActivity.selectedWallpaper!!.clockTextColor!!)

        val clockPreferences =
            this.getSharedPreferences(this@OnlineLockScreenOSEditActivity.packageName, 0)
        clockPreferences.edit()
        // Uses 105 when no size has been saved.
        clockTextSize = clockPreferences.getFloat("ClockTextFontSize", 105f)

        // Typeface.createFromAsset throws if fontPath does not name an existing font asset.
        val myTypeface = Typeface.createFromAsset(assets, "${fontPath}")
        binding.clockText.apply {
            typeface = myTypeface
            setTextColor(clockTextColor)
        }

        // Shown before the background request starts, and the listener below closes it on success
        // or failure.
        showProgressDialog()

        // Skips both Glide caches, so the background is fetched again each time the editor opens.
        // Both callbacks return false, so Glide still puts the bitmap into
        // binding.backgroundImage.
        Glide.with(this)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .load(LockScreenOSActivity.selectedWallpaper!!.background)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean,
                ): Boolean {
                    dismissProgressDialog()
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    dismissProgressDialog()
                    // Passes the loaded bitmap, its model and its data source to
                    // ModelLoadedCallback built with this activity and index 2.
                    ModelLoadedCallback(this@OnlineLockScreenOSEditActivity, 2).onBitmapLoaded(resource, model, dataSource)
                    return false // let Glide handle actual image loading
                }
            })
            .into(binding.backgroundImage)

        // This request has no listener, so the progress dialog does not wait for the front image.
        Glide.with(this)
            .asBitmap()
            .load(LockScreenOSActivity.selectedWallpaper!!.frontImage)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(binding.frontImage)

        // TextView.setTextSize(float) uses sp units, so the default gives 105 sp.
        binding.clockText.textSize = clockTextSize

        // Truncates the size, so 105.7 becomes progress 105. It is set before the listener is
        // attached, so this first value does not reach OnlineClockSeekBarListener.
        binding.sizeSeekBar.progress = clockTextSize.toInt()
        binding.sizeSeekBar.setOnSeekBarChangeListener(OnlineClockSeekBarListener(this, 0))

        // Gets no starting progress here; its events go to OnlineClockSeekBarListener with index
        // 1.
        binding.positionSeekBar.setOnSeekBarChangeListener(OnlineClockSeekBarListener(this, 1))


        // Compares against package names resolved right now, and the dialer is checked first.
        // "Flashlight" is a stored marker with its own drawable, and any other value is treated as
        // an installed package name.
        when (leftAppPackage) {
            getDialerPackageName(this) -> {
                binding.leftAppIcon.setImageResource(R.drawable.dialer_app)
            }

            getCameraPackageName(this) -> {
                binding.leftAppIcon.setImageResource(R.drawable.camera_app)
            }

            "Flashlight" -> {
                binding.leftAppIcon.setImageResource(R.drawable.flashlight)
            }

            else -> {
                binding.leftAppIcon.setImageDrawable(
                    getAppIcon(
                        this,
                        leftAppPackage
                    )
                )
            }
        }

        // Uses the same matching order as the left icon, applied to rightAppPackage.
        when (rightAppPackage) {
            getDialerPackageName(this) -> {
                binding.rightAppIcon.setImageResource(R.drawable.dialer_app)
            }

            getCameraPackageName(this) -> {
                binding.rightAppIcon.setImageResource(R.drawable.camera_app)
            }

            "Flashlight" -> {
                binding.rightAppIcon.setImageResource(R.drawable.flashlight)
            }

            else -> {
                binding.rightAppIcon.setImageDrawable(
                    getAppIcon(
                        this,
                        rightAppPackage
                    )
                )
            }
        }

        // When the result is OK, the "icon" extra picks the target view by comparing it with the
        // two file paths. The matching preference is saved before Glide starts the load. Any other
        // extra value returns from the lambda before into() runs, so nothing is loaded.
        imagePickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val imageUri = result.data?.data
                // Show the picked image in the view that matches the requested target
                Glide.with(this)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .load(imageUri)
                    .into(
                        when (result.data!!.getStringExtra("icon")) {
                            "${File(rootDir.absolutePath, "backgroundImage.png").absolutePath}" -> {
                                this.getSharedPreferences(
                                    this@OnlineLockScreenOSEditActivity.packageName,
                                    0
                                ).edit()
                                    .putString(
                                        "LockScreenOSBackgroundImage",
                                        "backgroundImage.png"
                                    )
                                    .apply()
                                binding.backgroundImage
                            }

                            "${File(rootDir.absolutePath, "frontImage.png").absolutePath}" -> {
                                this.getSharedPreferences(
                                    this@OnlineLockScreenOSEditActivity.packageName,
                                    0
                                ).edit()
                                    .putString("LockScreenOSFrontImage", "frontImage.png")
                                    .apply()
                                binding.frontImage
                            }

                            else -> {
                                return@registerForActivityResult
                            }
                        }
                    )
            }
        }

        // Each of the five icons follows the same pattern: play the click sound, delegate to
        // OnlineEditClickListener with its index from 0 to 4, and record "KeyToChange". It then
        // gives only itself the fill2 background, so exactly one icon looks selected.
        binding.leftAppIcon.setOnClickListener {
            it.playSoundEffect(View.SOUND_EFFECTS_ENABLED)
            OnlineEditClickListener(this, 0).onClick(it)
            this.getSharedPreferences(
                this@OnlineLockScreenOSEditActivity.packageName,
                0
            ).edit()
                .putString(
                    "KeyToChange",
                    "AppLeft"
                )
                .apply()

            binding.leftAppIcon.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill2
            )
            binding.rightAppIcon.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
            binding.icon3.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
            binding.icon4.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
            binding.icon5.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
        }
        // The right app icon uses index 1 and records "AppRight".
        binding.rightAppIcon.setOnClickListener {
            it.playSoundEffect(View.SOUND_EFFECTS_ENABLED)
            OnlineEditClickListener(this, 1).onClick(it)
            this.getSharedPreferences(
                this@OnlineLockScreenOSEditActivity.packageName,
                0
            ).edit()
                .putString(
                    "KeyToChange",
                    "AppRight"
                )
                .apply()

            binding.leftAppIcon.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
            binding.rightAppIcon.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill2
            )
            binding.icon3.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
            binding.icon4.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
            binding.icon5.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
        }
        // icon3 uses index 2 and records "BackgroundImage".
        binding.icon3.setOnClickListener {
            it.playSoundEffect(View.SOUND_EFFECTS_ENABLED)
            OnlineEditClickListener(this, 2).onClick(it)
            this.getSharedPreferences(
                this@OnlineLockScreenOSEditActivity.packageName,
                0
            ).edit()
                .putString(
                    "KeyToChange",
                    "BackgroundImage"
                )
                .apply()

            binding.leftAppIcon.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
            binding.rightAppIcon.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
            binding.icon3.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill2
            )
            binding.icon4.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
            binding.icon5.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
        }
        // icon4 uses index 3 and records "FrontImage".
        binding.icon4.setOnClickListener {
            it.playSoundEffect(View.SOUND_EFFECTS_ENABLED)
            OnlineEditClickListener(this, 3).onClick(it)
            this.getSharedPreferences(
                this@OnlineLockScreenOSEditActivity.packageName,
                0
            ).edit()
                .putString(
                    "KeyToChange",
                    "FrontImage"
                )
                .apply()

            binding.leftAppIcon.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
            binding.rightAppIcon.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
            binding.icon3.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
            binding.icon4.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill2
            )
            binding.icon5.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
        }
        // Unlike the other four icons, icon5 writes no "KeyToChange", so the value stored by the
        // previous tap stays in preferences.
        binding.icon5.setOnClickListener {
            it.playSoundEffect(View.SOUND_EFFECTS_ENABLED)
            OnlineEditClickListener(this, 4).onClick(it)
            binding.leftAppIcon.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
            binding.rightAppIcon.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
            binding.icon3.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
            binding.icon4.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill
            )
            binding.icon5.background = AppCompatResources.getDrawable(
                this,
                R.drawable.shape_ellipse_fill_fill2
            )
        }



        // Lists only .ttf and .otf names under the "font" asset folder. These are bare file names,
        // matching the "font/" prefix used to build fontPath. A null listing or an IOException
        // gives an empty list.
        val fontNames: List<String> = try {
            this.assets.list("font")?.filter { it.endsWith(".ttf") || it.endsWith(".otf") }
                ?: emptyList()
        } catch (e: IOException) {
            e.printStackTrace()
            emptyList()
        }

        // Create an instance of the interface
        val fontSelectionListener = ClockStyleCallback(this, 0)


        val fontAdapter = OptionAdapter(
            this,
            fontNames,
            fontSelectionListener
        )
        binding.fontList.setAdapter(fontAdapter)


        // Uses 21 fixed colors. Six-digit "#RRGGBB" strings parse to fully opaque ARGB ints.
        val colorList = ArrayList<Int>()
        colorList.add(Color.parseColor("#C5172E"))
        colorList.add(Color.parseColor("#FCF259"))
        colorList.add(Color.parseColor("#FF0B55"))
        colorList.add(Color.parseColor("#FF2DF1"))
        colorList.add(Color.parseColor("#4635B1"))
        colorList.add(Color.parseColor("#FF9D23"))
        colorList.add(Color.parseColor("#16C47F"))
        colorList.add(Color.parseColor("#8B5DFF"))
        colorList.add(Color.parseColor("#06D001"))
        colorList.add(Color.parseColor("#4CCD99"))
        colorList.add(Color.parseColor("#007F73"))
        colorList.add(Color.parseColor("#1D2B53"))
        colorList.add(Color.parseColor("#7E2553"))
        colorList.add(Color.parseColor("#4F200D"))
        colorList.add(Color.parseColor("#F6F1E9"))
        colorList.add(Color.parseColor("#2192FF"))
        colorList.add(Color.parseColor("#6A1E55"))
        colorList.add(Color.parseColor("#697565"))
        colorList.add(Color.parseColor("#183D3D"))
        colorList.add(Color.parseColor("#1A120B"))
        colorList.add(Color.parseColor("#8B9A46"))



        // ClockStyleCallback with index 1 receives color picks.
        val colorSelectionListener = ClockStyleCallback(this, 1)


        val colorAdapter = OptionAdapter(
            this,
            colorList,
            colorSelectionListener
        )
        binding.colorList.setAdapter(colorAdapter)

        // Sets up the blur view over the whole root layout. The window's background drawable is
        // passed as the frame-clear drawable, and the blur radius is 7.
        val windowBackground = window.decorView.background
        val blurController = binding.blurView.setupWith(binding.root as ViewGroup)
        blurController.setFrameClearDrawable(windowBackground)
        blurController.setBlurRadius(7f)
    }
}
