package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import a.ActivityHelper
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
import android.view.ViewTreeObserver
import android.widget.SeekBar
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration.PublisherPrivacyPersonalizationState
import com.google.android.gms.internal.mlkit_vision_common.c4_2
import C1.WindowParamsHelper
import E2.AdLoadError
import E2.AdRequest
import E2.AdTestConfiguration
import E2.BannerAdView
import E5.OptionAdapter
import H5.OnlineLockScreenOSEditBinding
import K4.AdRequestBuilder
import P2.InterstitialAdHandler
import P2.InterstitialLoadCallback
import g.AlarmDialog
import g.AlarmDialogBuilder
import java.io.File
import java.io.IOException
import m2.AlarmBackgroundBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import x1.DecorViewController

class OnlineLockScreenOSEditActivity : LocaleAwareActivity() {
    lateinit var imagePickerLauncher: ActivityResultLauncher<Intent>
    lateinit var rootDir: File
    var backgroundImageFile: File? = null
    var frontImageFile: File? = null
    var lastAdLoadTime: Long = 0

    private var interstitialAd: InterstitialAdHandler? = null
    var adView: BannerAdView? = null
    val delayMs: Long = 20 * 1000 // 20 seconds
    private var adsLoaded = false
    lateinit var binding: OnlineLockScreenOSEditBinding
    lateinit var progressBinding: AlarmBackgroundBinding
    private var progressDialog: AlarmDialog? = null
    var clockTextSize = 0f
    var clockPosition = 0
    private var leftAppPackage: String = ""
    private var rightAppPackage: String = ""
    var transY = 0f
    private var fontPath: String = ""
    private var clockTextColor = 0

    private fun initAds() {
        MobileAds.a(this) { }
        val testDeviceIds: MutableList<String> = ArrayList()
        val testDeviceIds2: List<String> = c4_2.a("ABCDEF012345")
        testDeviceIds.clear()
        testDeviceIds.addAll(testDeviceIds2)
        val configurationBuilder = AdTestConfiguration(
            testDeviceIds, PublisherPrivacyPersonalizationState.DEFAULT
        )
        MobileAds.b(configurationBuilder)
        adView = BannerAdView(this)

        binding.container.addView(adView)
        binding.container.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                adView!!.loadAd(AdRequest(AdRequestBuilder(2)))
            }
        })
    }

    private fun dismissProgressDialog() {
        // Ensure progressDialog isn't null and is still showing
        if (!isFinishing && !isDestroyed && progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    companion object {
        const val ZERO_VALUE = 0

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

        fun getCameraPackageName(context: Context): String? {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val cameraResolveInfo =
                context.packageManager.resolveActivity(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY)
            return cameraResolveInfo?.activityInfo?.packageName
        }

        fun getDialerPackageName(context: Context): String? {
            val dialerIntent = Intent(Intent.ACTION_DIAL)
            val dialerResolveInfo =
                context.packageManager.resolveActivity(dialerIntent, PackageManager.MATCH_DEFAULT_ONLY)
            return dialerResolveInfo?.activityInfo?.packageName
        }
    }

    private fun showProgressDialog() {
        progressBinding = AlarmBackgroundBinding.inflate(layoutInflater)
        progressDialog = AlarmDialogBuilder(this).create()

        progressDialog!!.setCancelable(false)
        val window = progressDialog!!.window!!

        window.setBackgroundDrawable(ColorDrawable(0))
        progressDialog!!.setSizedView(progressBinding.cardView, 150, 150)

        // Only show dialog if the activity is not finishing or destroyed
        if (!isDestroyed && !isFinishing) {
            progressDialog!!.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        val keyboardController = DecorViewController(this.window.decorView)
        val insetsController = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            androidx.core.view.y0(this.window, keyboardController, 1)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            androidx.core.view.w0_2(this.window, keyboardController, 1)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            androidx.core.view.x0_2(this.window, keyboardController, 0)
        } else {
            androidx.core.view.w0_2(this.window, keyboardController, 0)
        }
        with(this.window) {
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        insetsController.g()
        insetsController.l()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                WindowParamsHelper.configure(this)
            }
        }
        binding = OnlineLockScreenOSEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.shimmerLayout.isVisible = true
        binding.shimmerLayout.startShimmer()

        if (ActivityHelper.canLoadAds(applicationContext)) {
            MobileAds.a(this) { }
            val adRequest = AdRequest(AdRequestBuilder(2))
            val adsShown = getSharedPreferences(packageName, Context.MODE_PRIVATE)
            adsShown.edit()
            val interstitialAdsCount = adsShown.getInt("InterstitialAdsShowCount", 0)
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

            initAds()

        }

        rootDir = File(cacheDir, "LockScreenOS")
        backgroundImageFile = File(rootDir.absolutePath, "backgroundImage.png")
        frontImageFile = File(rootDir.absolutePath, "frontImage.png")

        val leftAppPreferences = this.getSharedPreferences(
            this@OnlineLockScreenOSEditActivity.packageName,
            0
        )
        leftAppPreferences.edit()
        leftAppPackage = "" + leftAppPreferences.getString(
            "LockScreenOSAppOne",
            getDialerPackageName(this@OnlineLockScreenOSEditActivity)
        )

        val rightAppPreferences = this.getSharedPreferences(
            this@OnlineLockScreenOSEditActivity.packageName,
            0
        )
        rightAppPreferences.edit()
        rightAppPackage = "" + rightAppPreferences.getString(
            "LockScreenOSAppTwo",
            getCameraPackageName(this@OnlineLockScreenOSEditActivity)
        )

        transY = LockScreenOSActivity.selectedWallpaper!!.transY!!.toFloat()
        fontPath = "font/" + LockScreenOSActivity.selectedWallpaper!!.fontStyle
        clockTextColor = Color.parseColor(LockScreenOSActivity.selectedWallpaper!!.clockTextColor!!)

        val clockPreferences =
            this.getSharedPreferences(this@OnlineLockScreenOSEditActivity.packageName, 0)
        clockPreferences.edit()
        clockTextSize = clockPreferences.getFloat("ClockTextFontSize", 105f)

        val myTypeface = Typeface.createFromAsset(assets, "${fontPath}")
        binding.clockText.apply {
            typeface = myTypeface
            setTextColor(clockTextColor)
        }

        showProgressDialog()

        Glide.b(this).c(this)
            .k()
            .g(DiskCacheStrategy.b)
            .r()
            .D(LockScreenOSActivity.selectedWallpaper!!.background)
            .w(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>,
                    isFirstResource: Boolean,
                ): Boolean {
                    dismissProgressDialog()
                    return false
                }

                override fun onResourceReady(
                    resource: File,
                    model: Any,
                    target: Target<File>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    dismissProgressDialog()
                    return false // let Glide handle actual image loading
                }
            })
            .B(binding.backgroundImage)

        Glide.b(this).c(this)
            .k()
            .D(LockScreenOSActivity.selectedWallpaper!!.frontImage)
            .g(DiskCacheStrategy.b)
            .r()
            .B(binding.frontImage)

        binding.clockText.textSize = clockTextSize

        binding.sizeSeekBar.progress = clockTextSize.toInt()
        binding.sizeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                binding.clockText.textSize = p1.toFloat()
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                this@OnlineLockScreenOSEditActivity.getSharedPreferences(
                    packageName, 0
                ).edit().putFloat("ClockTextFontSize", seekBar!!.progress.toFloat())
                    .apply()
            }

        })

        binding.positionSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                binding.clockText.translationY =
                    (transY + p1 - 140)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                LockScreenOSActivity.selectedWallpaper!!.transY = (seekBar!!.progress - 140).toString()

                this@OnlineLockScreenOSEditActivity.getSharedPreferences(
                    this@OnlineLockScreenOSEditActivity.packageName,
                    0
                ).edit().putInt("ClockPosition", seekBar.progress)
                    .apply()
            }

        })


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

        imagePickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val imageUri = result.data?.data
                // Show the picked image in the view that matches the requested target
                Glide.b(this).c(this)
                    .k()
                    .g(DiskCacheStrategy.b)
                    .r()
                    .D(imageUri)
                    .B(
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
                                null
                            }
                        }
                    )
            }
        }

        binding.leftAppIcon.setOnClickListener {
            it.playSoundEffect(View.SOUND_EFFECTS_ENABLED)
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
        binding.rightAppIcon.setOnClickListener {
            it.playSoundEffect(View.SOUND_EFFECTS_ENABLED)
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
        binding.icon3.setOnClickListener {
            it.playSoundEffect(View.SOUND_EFFECTS_ENABLED)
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
        binding.icon4.setOnClickListener {
            it.playSoundEffect(View.SOUND_EFFECTS_ENABLED)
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
        binding.icon5.setOnClickListener {
            it.playSoundEffect(View.SOUND_EFFECTS_ENABLED)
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



        val fontNames: List<String> = try {
            this.assets.list("font")?.filter { it.endsWith(".ttf") || it.endsWith(".otf") }
                ?: emptyList()
        } catch (e: IOException) {
            e.printStackTrace()
            emptyList()
        }

        // Create an instance of the interface
        val fontSelectionListener: OptionSelectedListener = object : OptionSelectedListener {
            override fun onOptionSelected(option: String?) {
                binding.clockText.typeface = Typeface.createFromAsset(assets, "font/$option")
            }
        }


        val fontAdapter = OptionAdapter(
            this,
            fontNames,
            fontSelectionListener
        )
        binding.fontList.setAdapter(fontAdapter)


        val colorList = mutableListOf<Int>()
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



        val colorSelectionListener: OptionSelectedListener = object : OptionSelectedListener {
            override fun onOptionSelected(option: String?) {
                binding.clockText.setTextColor(option!!.toInt())
            }
        }


        val colorAdapter = OptionAdapter(
            this,
            colorList,
            colorSelectionListener
        )
        binding.colorList.setAdapter(colorAdapter)

        val windowBackground = window.decorView.background
        val blurController = binding.blurView.a(binding.root)
        blurController.frameClearDrawable = windowBackground
        blurController.blurRadius = 7f
    }
}
