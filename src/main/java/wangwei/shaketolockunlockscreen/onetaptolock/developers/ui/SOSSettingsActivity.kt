/*
 * Runs the SOS settings screen. onCreate inflates the layout, checks that each required child view
 * is present and wraps the views in SosSettingsBinding. On an app-store install it also loads an
 * interstitial and a banner ad. It then restores the saved alert type into three mutually
 * exclusive images and attaches numbered click listeners. onResume reads the saved call contact
 * and the JSON list of message contacts from the package-named shared preferences, so changes made
 * elsewhere appear whenever the screen comes back. mBinding is assigned in onCreate, and setupAds,
 * selectAlertOption and onResume all read views through it.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration.PublisherPrivacyPersonalizationState
import com.hjq.permissions.XXPermissions
import org.json.JSONArray
import org.json.JSONException
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.AdView as BannerAdView
import androidx.core.content.ContextCompat
import databinding.SosSettingsBinding
import app.util.ActivityHelper
import com.google.android.gms.ads.interstitial.InterstitialAd as InterstitialAdHandler
import sheet.SheetCallback
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.BannerLayoutListener as GlobalLayoutCallback

class SOSSettingsActivity : LocaleAwareActivity() {

    /**
     * Assigned once in onCreate after every view lookup succeeds; reading it before then throws
     * for an uninitialized lateinit property.
     */
    lateinit var mBinding: SosSettingsBinding
    var interstitialAd: InterstitialAdHandler? = null
    /**
     * Set in this class only by setupAds, so it stays null when the app-store check in onCreate
     * fails.
     */
    var adView: BannerAdView? = null
    var permissionGranted = false

    companion object {
        /**
         * Fallback for SOSAlertType reads; 0 matches none of the types 1, 2 or 3, so no alert
         * image starts selected.
         */
        const val DEFAULT_SOS_TYPE = 0
    }

    /**
     * Empty until the first onResume, which replaces it with the list parsed from preferences.
     */
    var contactNames = ArrayList<String>()

    /**
     * Creates one banner view, keeps it in adView and adds it to the ad container. It then
     * registers a global-layout listener, built with this activity and 10, on the container's view
     * tree.
     */
    fun setupAds() {
        MobileAds.initialize(this) {}
        val testDeviceIds = listOf("ABCDEF012345")
        // The request configuration is global to MobileAds and applies to ad requests made after
        // this call.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(ArrayList(testDeviceIds)).setPublisherPrivacyPersonalizationState(PublisherPrivacyPersonalizationState.DEFAULT).build()
        )
        val bannerAdView = BannerAdView(this)
        adView = bannerAdView
        mBinding.adContainer.addView(bannerAdView)
        mBinding.adContainer.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutCallback(this, 10))
    }

    /**
     * Requests both contact permissions in a single XXPermissions call; the outcome goes to
     * SheetCallback, which receives this activity and the shouldAutoFetch flag.
     */
    fun requestContactsPermission(shouldAutoFetch: Boolean) {
        XXPermissions.with(this)
            .permission(Manifest.permission.WRITE_CONTACTS)
            .permission(Manifest.permission.READ_CONTACTS).request(SheetCallback(this, shouldAutoFetch))
    }

    /**
     * Clears all three alert images before selecting the argument, so when it is passed one of
     * them exactly one ends up selected.
     */
    fun selectAlertOption(selectedOption: ImageView) {
        mBinding.alertTypeOneImage.isSelected = false
        mBinding.alertTypeTwoImage.isSelected = false
        mBinding.alertTypeThreeImage.isSelected = false
        selectedOption.isSelected = true
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app.util.ScreenHelper.setLightStatusBar(this, true)
        val view = layoutInflater.inflate(2131558449, null, false)

        // Every required child view must exist; otherwise fail with the view's resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val adContainer = view.findViewById<FrameLayout>(2131361864) ?: missingView(2131361864)
        val contactsMessageLayout = view.findViewById<ConstraintLayout>(2131361956) ?: missingView(2131361956)
        val settingsLayout = view.findViewById<ConstraintLayout>(2131361959) ?: missingView(2131361959)
        // Lookups that keep no reference only enforce presence: a layout missing any of these
        // views fails here with its resource name.
        view.findViewById<ConstraintLayout>(2131361963) ?: missingView(2131361963)
        val saveLayout = view.findViewById<ConstraintLayout>(2131361966) ?: missingView(2131361966)
        val contactNameLayout = view.findViewById<ConstraintLayout>(2131361982) ?: missingView(2131361982)
        val backButton = view.findViewById<ImageView>(2131362205) ?: missingView(2131362205)
        view.findViewById<ImageView>(2131362226) ?: missingView(2131362226)
        val alertTypeThreeImage = view.findViewById<ImageView>(2131362240) ?: missingView(2131362240)
        val alertTypeOneImage = view.findViewById<ImageView>(2131362241) ?: missingView(2131362241)
        val alertTypeTwoImage = view.findViewById<ImageView>(2131362244) ?: missingView(2131362244)
        val frameLayout = view.findViewById<FrameLayout>(2131362274) ?: missingView(2131362274)
        view.findViewById<LinearLayout>(2131362319) ?: missingView(2131362319)
        view.findViewById<LinearLayout>(2131362323) ?: missingView(2131362323)
        // The inflated root itself must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val root = view as ConstraintLayout
        val shimmerLayout = view.findViewById<ShimmerFrameLayout>(2131362521) ?: missingView(2131362521)
        val messageContactsText = view.findViewById<TextView>(2131362673) ?: missingView(2131362673)
        val contactNameText = view.findViewById<TextView>(2131362689) ?: missingView(2131362689)
        view.findViewById<TextView>(2131362706) ?: missingView(2131362706)
        view.findViewById<TextView>(2131362709) ?: missingView(2131362709)
        view.findViewById<TextView>(2131362720) ?: missingView(2131362720)

        // The binding holds only the views this class uses, in the order its constructor expects.
        mBinding = SosSettingsBinding(
            root, adContainer, contactsMessageLayout, settingsLayout, saveLayout, contactNameLayout,
            backButton, alertTypeThreeImage, alertTypeOneImage, alertTypeTwoImage, frameLayout,
            shimmerLayout, messageContactsText, contactNameText
        )
        setContentView(root)

        // The shimmer placeholder is shown and started before any ad work begins.
        mBinding.shimmerLayout.visibility = View.VISIBLE
        mBinding.shimmerLayout.startShimmer()

        val appContext = applicationContext

        // Without an app-store install, no interstitial is requested, setupAds is skipped and
        // adView stays null.
        if (ActivityHelper.isAppStoreDownloaded(appContext)) {
            MobileAds.initialize(this) {}
            val adRequest = AdRequest.Builder().build()
            val sharedPref = getSharedPreferences(packageName, MODE_PRIVATE)
            // adCount is the helper's result for InterstitialAdsShowCount with default 0. For
            // example, 8 gives 8 % 4 == 0 and picks the Shake_To_Lock_Unlock_Interstitial unit,
            // while 0 or 5 pick the Gaz unit.
            val adCount = androidx.privacysandbox.ads.adservices.java.internal.a_2.c(
                sharedPref, "edit(...)", "InterstitialAdsShowCount", 0
            )
            // Every fourth shown interstitial uses the other ad unit
            val adUnitId = if (adCount != 0 && adCount % 4 == 0) {
                getSharedPreferences(packageName, MODE_PRIVATE)
                    .getString("Shake_To_Lock_Unlock_Interstitial", "").toString()
            } else {
                getSharedPreferences(packageName, MODE_PRIVATE)
                    .getString("Shake_To_Lock_Unlock_Gaz_Interstitial", "").toString()
            }
            // Loading is asynchronous; the result is delivered to InterstitialAdLoadCallback,
            // built with this activity and 7.
            InterstitialAdHandler.load(this, adUnitId, adRequest, InterstitialAdLoadCallback(this, 7))
            setupAds()
        }

        // The same callback instance serves system back and the on-screen back button, so both
        // paths behave the same.
        val callback = app.ui.InterstitialBackCallback(this, 6)
        onBackPressedDispatcher.addCallback(callback)
        mBinding.backButton.setOnClickListener(ActivityClickListener(callback, 8))

        val sharedPrefs = getSharedPreferences(packageName, MODE_PRIVATE)
        // SOSAlertType is read again before each comparison. A stored 1, 2 or 3 selects the
        // matching image, and any other value, including the default 0, leaves all three cleared.
        val savedAlertType = androidx.privacysandbox.ads.adservices.java.internal.a_2.c(
            sharedPrefs, "edit(...)", "SOSAlertType", DEFAULT_SOS_TYPE
        )
        if (savedAlertType == 1) {
            selectAlertOption(mBinding.alertTypeOneImage)
        } else {
            val sharedPrefs2 = getSharedPreferences(packageName, MODE_PRIVATE)
            val alertType2 = androidx.privacysandbox.ads.adservices.java.internal.a_2.c(
                sharedPrefs2, "edit(...)", "SOSAlertType", DEFAULT_SOS_TYPE
            )
            if (alertType2 == 2) {
                selectAlertOption(mBinding.alertTypeTwoImage)
            } else {
                val sharedPrefs3 = getSharedPreferences(packageName, MODE_PRIVATE)
                val alertType3 = androidx.privacysandbox.ads.adservices.java.internal.a_2.c(
                    sharedPrefs3, "edit(...)", "SOSAlertType", DEFAULT_SOS_TYPE
                )
                if (alertType3 == 3) {
                    selectAlertOption(mBinding.alertTypeThreeImage)
                } else {
                    // Clearing here instead of calling selectAlertOption leaves no alert type
                    // selected.
                    mBinding.alertTypeOneImage.isSelected = false
                    mBinding.alertTypeTwoImage.isSelected = false
                    mBinding.alertTypeThreeImage.isSelected = false
                }
            }
        }

        // Each clickable view gets its own listener instance; only the index 0 to 6 differs
        // between them.
        mBinding.contactNameLayout.setOnClickListener(SosSettingsClickListener(this, 0))
        mBinding.settingsLayout.setOnClickListener(SosSettingsClickListener(this, 1))
        mBinding.alertTypeOneImage.setOnClickListener(SosSettingsClickListener(this, 2))
        mBinding.alertTypeTwoImage.setOnClickListener(SosSettingsClickListener(this, 3))
        mBinding.contactsMessageLayout.setOnClickListener(SosSettingsClickListener(this, 4))
        mBinding.alertTypeThreeImage.setOnClickListener(SosSettingsClickListener(this, 5))
        mBinding.saveLayout.setOnClickListener(SosSettingsClickListener(this, 6))
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // Selecting both text views lets a marquee ellipsize scroll, if the layout uses one; this
        // is redone on every resume.
        mBinding.contactNameText.isSelected = true
        mBinding.messageContactsText.isSelected = true

        val sharedPrefs = getSharedPreferences(packageName, MODE_PRIVATE)
        // An absent key yields an empty JSON array, and the elvis guards a null result the same
        // way.
        val contactsJson = sharedPrefs.getString("SOSAlertTextMessageContactsName", "[]") ?: "[]"
        val contactsList = ArrayList<String>()
        // On malformed JSON the stack trace is printed, and the list keeps whatever entries were
        // added before the failure, possibly none.
        try {
            val jsonArray = JSONArray(contactsJson)
            var i = 0
            val len = jsonArray.length()
            while (i < len) {
                contactsList.add(jsonArray.getString(i))
                i++
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The list is replaced on every resume rather than merged, so removals made elsewhere are
        // reflected.
        contactNames = contactsList

        val savedContactName = getSharedPreferences(packageName, MODE_PRIVATE)
            .getString("SOSAlertContactName", "")
        // An empty stored name, which is also the result when the key is missing, shows the
        // localized contact label in parentheses instead.
        if (savedContactName.toString().length == 0) {
            mBinding.contactNameText.text = "(${ContextCompat.getString(this, R.string.contact)})"
        } else {
            val sharedPrefs2 = getSharedPreferences(packageName, MODE_PRIVATE)
            mBinding.contactNameText.text = "(${sharedPrefs2.getString("SOSAlertContactName", "")})"
        }

        // With no entries the localized contact label appears; one or two names are joined by a
        // comma. For four names A, B, C and D the text is "(A, B, " plus contact_automation1
        // formatted with 2, then ")".
        mBinding.messageContactsText.text = "(${
            when {
                contactNames.isEmpty() -> ContextCompat.getString(this, R.string.contact)
                contactNames.size == 1 -> contactNames[0]
                contactNames.size == 2 -> "${contactNames[0]}, ${contactNames[1]}"
                else -> "${contactNames[0]}, ${contactNames[1]}, ${
                    getString(R.string.contact_automation1, contactNames.size - 2)
                }"
            }
        })"
    }
}
