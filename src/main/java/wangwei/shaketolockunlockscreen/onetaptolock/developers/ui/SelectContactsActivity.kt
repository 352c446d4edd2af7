/*
 * Lets the user pick emergency contacts from the device's phone entries, either one call contact
 * or several contacts for text messages, depending on the "isTextMessage" extra, and saves the
 * choice to shared preferences named after the package. onCreate restores the earlier selection
 * into fields, loads an interstitial and a banner ad when the app-store check passes, wires the
 * buttons and the search box, and then calls loadContacts. loadContacts queries the phone numbers
 * and installs the adapter that matches the mode. The adapters report selection changes through
 * callbacks that overwrite those fields, and the done button saves the set the mode uses before it
 * either shows the interstitial or finishes.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.util.ScreenHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import adapters.ContactPickerAdapter
import adapters.SelectionListAdapter
import databinding.AlarmBackgroundBinding
import androidx.appcompat.app.AlertDialog
import app.media.SelectContactModel as SelectedContact
import app.util.ActivityHelper
import viewbinding.IntroLayoutBinding

/**
 * One screen serves both modes; isTextMessage is set in onCreate before loadContacts reads it, so
 * the adapter, header icon, search filtering and saved keys all follow a single mode for the
 * activity's lifetime.
 */
class SelectContactsActivity : LocaleAwareActivity() {
    lateinit var mBinding: IntroLayoutBinding
    private var interstitialAd: InterstitialAd? = null
    var bannerAd: AdView? = null
    /**
     * Set by the first done tap that shows the interstitial, so any later tap finishes instead of
     * showing it again.
     */
    private var adShown = false
    var adsInitialized = false
    var isTextMessage: Boolean = false
    private var loadingDialog: AlertDialog? = null
    /**
     * Empty until loadContacts replaces the whole list when its query ends.
     */
    var contacts: MutableList<SelectedContact> = mutableListOf()

    //it is used for the single SOS alert contact
    private var sosAlertContactName: String = ""
    /**
     * Preloaded from the "SOSAlertContact" preference and handed to ContactPickerAdapter; the
     * adapter callback overwrites it, and the done button writes it back.
     */
    private var sosAlertContactNumber: String = ""

    //it is used for text messages list to send SOS Alert
    private var selectedNames: MutableList<String> = mutableListOf()
    /**
     * Parallel lists restored from JSON arrays in onCreate and matched by index; the
     * SelectionListAdapter callback replaces both references together.
     */
    private var selectedNumbers: MutableList<String> = mutableListOf()

    var numberAdapter: ContactPickerAdapter? = null
    var nameNumberAdapter: SelectionListAdapter? = null
    /**
     * Only the name and number columns are requested, and loadContacts finds their positions with
     * getColumnIndex.
     */
    private val contactProjection = arrayOf(
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Phone.NUMBER
    )

    /**
     * Sets the global request configuration before it creates the banner, then adds the banner to
     * adContainer and registers BannerLayoutListener on the container's layout passes.
     */
    fun loadAds() {
        MobileAds.initialize(this) {

        }
        val configuration = RequestConfiguration.Builder()
            .setPublisherPrivacyPersonalizationState(RequestConfiguration.PublisherPrivacyPersonalizationState.DEFAULT)
            .setTestDeviceIds(
                listOf("ABCDEF012345")
            )
            .build()
        MobileAds.setRequestConfiguration(configuration)

        bannerAd = AdView(this)
        mBinding.adContainer.addView(bannerAd)


        mBinding.adContainer.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, 12))
    }

    fun loadContacts() {
        val alarmBackgroundBinding = AlarmBackgroundBinding.inflate(layoutInflater)
        // The dialog has no buttons and cannot be cancelled, so it stays up until the query result
        // is handled; the transparent window background leaves only the inflated card visible.
        loadingDialog = AlertDialog.Builder(this)
            .create()

        loadingDialog!!.setCancelable(false)
        loadingDialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        loadingDialog!!.setView(alarmBackgroundBinding.dialogCard)
        // Showing a dialog on a finishing or destroyed activity throws, so the dialog is shown
        // only while the activity is alive.
        if (!isDestroyed && !isFinishing) {
            loadingDialog!!.show()
        }

        // The coroutine uses the Main dispatcher, so both the query and the later runOnUiThread
        // block run on the UI thread.
        CoroutineScope(Main).launch {
            val ids: MutableList<SelectedContact> = ArrayList<SelectedContact>()
            val cr = contentResolver
            val seen = mutableSetOf<String>()
            // use closes the cursor afterwards; a null cursor leaves ids empty, which leads to the
            // empty layout.
            cr.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                contactProjection,
                null,
                null,
                ContactsContract.Contacts.DISPLAY_NAME + " ASC"
            ).use { cursor ->
                cursor?.apply {
                    val nameIdx = getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                    val phIdx = getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    while (moveToNext()) {
                        val name = getString(nameIdx) ?: ""
                        var phone = getString(phIdx) ?: ""
                        // Only spaces are stripped, so "555-0100" and "5550100" still count as
                        // different numbers.
                        phone = phone.replace(" ", "")

                        // Rows arrive sorted by name, so the first name wins for a repeated
                        // number. Example: Ann with "555 0100" and Bob with "5550100" become one
                        // entry, Ann with 5550100.
                        if (!seen.contains(phone)) {
                            ids.add(SelectedContact(name = name, number = phone))
                            seen.add(phone)
                        }
                    }
                }
            }
            runOnUiThread(
                Runnable {
                    // contacts is assigned first so that the adapters built below receive the new
                    // list.
                    contacts = ids
                    if (!this@SelectContactsActivity.isFinishing && !isDestroyed) {
                        if (loadingDialog != null && loadingDialog!!.isShowing) {
                            loadingDialog!!.dismiss()
                        }
                    }
                    // With no entries, no adapter is created and both adapter fields stay null.
                    if (contacts.isEmpty()) {
                        mBinding.contactsRecyclerView.visibility = View.GONE
                        mBinding.searchCard.visibility = View.GONE
                        mBinding.doneButton.visibility = View.GONE
                        mBinding.emptyLayout.visibility = View.VISIBLE
                    } else {
                        mBinding.contactsRecyclerView.visibility = View.VISIBLE
                        mBinding.searchCard.visibility = View.VISIBLE
                        mBinding.doneButton.visibility = View.VISIBLE
                        mBinding.emptyLayout.visibility = View.GONE
                        if (isTextMessage) {
                            // The adapter starts from the restored selections; its callback
                            // replaces both lists, which the done button later saves.
                            nameNumberAdapter = SelectionListAdapter(this@SelectContactsActivity, contacts, selectedNames, selectedNumbers) { names, numbers ->
                                selectedNames = names
                                selectedNumbers = numbers
                            }
                            mBinding.contactsRecyclerView.adapter = nameNumberAdapter
                        } else {
                            // The saved number is passed in so the adapter starts from the current
                            // call contact.
                            numberAdapter = ContactPickerAdapter(this@SelectContactsActivity, contacts, sosAlertContactNumber) { name, number ->
                                sosAlertContactName = name
                                sosAlertContactNumber = number
                            }
                            mBinding.contactsRecyclerView.adapter = numberAdapter
                        }
                    }
                }
            )
        }
    }

    /**
     * Reads the counter, adds one and commits it synchronously before showing the ad. Example: a
     * stored 3 becomes 4, so the next onCreate loads the "Shake_To_Lock_Unlock_Interstitial" unit
     * because 4 % 4 == 0.
     */
    private fun countAdShowAndShowAd() {
        val editor = getSharedPreferences(packageName, MODE_PRIVATE).edit()
        val count = getSharedPreferences(packageName, MODE_PRIVATE)
            .getInt("InterstitialAdsShowCount", 0) + 1
        editor.putInt("InterstitialAdsShowCount", count)
        editor.commit()
        interstitialAd?.show(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)
        mBinding = IntroLayoutBinding.inflate(layoutInflater)
        setContentView(mBinding.getRoot())
        // A missing extra means the single call-contact mode.
        isTextMessage = getIntent().getBooleanExtra("isTextMessage", false)
        sosAlertContactName = getSharedPreferences(packageName, MODE_PRIVATE)
            .getString("SOSAlertContactName", "").toString()
        sosAlertContactNumber = getSharedPreferences(packageName, MODE_PRIVATE)
            .getString("SOSAlertContact", "").toString()

        val jsonString = getSharedPreferences(packageName, MODE_PRIVATE)
            .getString("SOSAlertTextMessageContacts", "[]") ?: "[]"
        val list = mutableListOf<String>()
        // A malformed string is logged and leaves the list empty instead of stopping the screen.
        try {
            val jsonArray = JSONArray(jsonString)
            for (i in 0 until jsonArray.length()) {
                val item = jsonArray.getString(i)
                list.add(item)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        selectedNumbers = list

        val jsonStringNames = getSharedPreferences(packageName, MODE_PRIVATE)
            .getString("SOSAlertTextMessageContactsName", "[]") ?: "[]"
        val listNames = mutableListOf<String>()
        try {
            val jsonArray = JSONArray(jsonStringNames)
            for (i in 0 until jsonArray.length()) {
                val item = jsonArray.getString(i)
                listNames.add(item)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        selectedNames = listNames
        mBinding.shimmerLayout.visibility = View.VISIBLE
        mBinding.shimmerLayout.startShimmer()
        // When this check fails, interstitialAd stays null and the done button always finishes
        // directly.
        if (ActivityHelper.isAppStoreDownloaded(applicationContext)) {
            MobileAds.initialize(this) {

            }
            val adRequest = AdRequest.Builder().build()
            val showCount = getSharedPreferences(packageName, MODE_PRIVATE)
                .getInt("InterstitialAdsShowCount", 0)
            // The unit is chosen from the stored show count. Example: counts 0, 5 or 6 use
            // "Shake_To_Lock_Unlock_Gaz_Interstitial", while 4 or 8 use
            // "Shake_To_Lock_Unlock_Interstitial".
            val interstitialAdsId = if (showCount != 0 && showCount % 4 == 0) {
                getSharedPreferences(packageName, MODE_PRIVATE)
                    .getString("Shake_To_Lock_Unlock_Interstitial", "")
                    .toString()
            } else {
                getSharedPreferences(packageName, MODE_PRIVATE)
                    .getString("Shake_To_Lock_Unlock_Gaz_Interstitial", "")
                    .toString()
            }
            // Loading is asynchronous; if done is tapped before onAdLoaded runs, interstitialAd is
            // still null and the activity simply finishes.
            InterstitialAd.load(
                this,
                interstitialAdsId,
                adRequest,
                object : InterstitialAdLoadCallback() {

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                    }

                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                        interstitialAd?.setFullScreenContentCallback(object :
                            FullScreenContentCallback() {

                            override fun onAdDismissedFullScreenContent() {
                            }
                        })
                    }
                })
            loadAds()
        }
        //region on back press
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(callback)

        //endregion

        mBinding.backButton.setOnClickListener {
            // The on-screen back button takes the same path as system back.
            callback.handleOnBackPressed()
        }

        // The selection is written with apply before the ad decision, so it is saved whether or
        // not the interstitial is shown.
        mBinding.doneButton.setOnClickListener {
            if (isTextMessage) {
                getSharedPreferences(packageName, MODE_PRIVATE)
                    .edit().putString("SOSAlertTextMessageContacts", JSONArray(selectedNumbers).toString())
                    .apply()
                getSharedPreferences(packageName, MODE_PRIVATE)
                    .edit().putString("SOSAlertTextMessageContactsName", JSONArray(selectedNames).toString())
                    .apply()
            } else {
                getSharedPreferences(packageName, MODE_PRIVATE).edit()
                    .putString("SOSAlertContactName", sosAlertContactName).apply()
                getSharedPreferences(packageName, MODE_PRIVATE).edit()
                    .putString("SOSAlertContact", sosAlertContactNumber).apply()
            }
            val adShowCount = getSharedPreferences(packageName, MODE_PRIVATE)
                .getInt("InterstitialAdsShowCount", 0)
            // Example: a count of 0 shows the ad and raises the count to 1; counts 1 and 2 finish
            // directly; a count of 3 shows it again. The show path does not call finish here.
            if (interstitialAd != null && adShowCount % 3 == 0 && !adShown) {
                adShown = true
                countAdShowAndShowAd()
            } else {
                finish()
            }
        }

        if (isTextMessage) {
            mBinding.headerIcon.setImageResource(R.drawable.text_message_white_icon)
        } else {
            mBinding.headerIcon.setImageResource(R.drawable.sos_icon)
        }
        // Clears any active filter and closes the screen without saving.
        mBinding.headerIcon.setOnClickListener {
            if (isTextMessage) {
                nameNumberAdapter?.filter(null)
            } else {
                numberAdapter?.filter(null)
            }

            finish()
        }
        // The add button opens the emergency message dialog with the text-message contacts, and the
        // add-contact dialog with the call contact.
        mBinding.imageView.setOnClickListener(SelectContactsClickListener(this, 1))
        mBinding.searchEditText.addTextChangedListener(object:TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the field passes null to reset the filter; any other text is passed as
                // a string, so typing always narrows the current adapter's list.
                if (start==0&&s.isNullOrEmpty()){
                    if (isTextMessage){
                        nameNumberAdapter!!.filter(null)
                    }else{
                        numberAdapter!!.filter(null)
                    }
                }else{
                    if (isTextMessage){
                        nameNumberAdapter!!.filter(""+s.toString())
                    }else{
                        numberAdapter!!.filter(""+s.toString())
                    }
                }

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        loadContacts()
    }

}
