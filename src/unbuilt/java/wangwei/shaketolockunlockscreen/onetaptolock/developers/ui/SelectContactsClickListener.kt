/*
 * Handles the contact picker's confirm button; mode 0 is the only action. When no contact is
 * picked, a black MessageBar asks for one. With a connection, the loader shows and an interstitial
 * method runs two seconds later. Offline, the picks are written to shared preferences and the
 * activity finishes. Multi-select and single-select follow the same steps but use different
 * fields, preference keys and ad methods.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.edit
import databinding.AlarmPopupBinding
import dialogs.AlarmDialogBuilder
import layouts.AlarmBackgroundBinding
import listeners.EmergencyMessageSaveListener
import messagebar.MessageBar
import app.task.ResourceStrings
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class SelectContactsClickListener(private val activity: SelectContactsActivity, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                if (activity.isMultiSelect) { //multiSelect is true
                    // Only the numbers list is checked for emptiness, not the names list.
                    if (activity.contactNumbers.isEmpty()) {
                         MessageBar.make(
                            activity.mBinding.anchor,
                            activity.getString(R.string.No_Add_Contact),
                            -1
                        ).apply {
                            setBackgroundColor(activity.getColor(R.color.black))
                            setActionTextColor(activity.getColor(R.color.white))
                            show()
                        }
                    } else {
                        // The online path saves nothing here; it only shows the loader and
                        // schedules the interstitial call.
                        if (ShakeApplication.isInterNetConnected(activity.applicationContext)) {
                            ShakeApplication.showLoader(activity)
                            val handler = Handler(Looper.getMainLooper())
                            // The post goes to the main looper, so the interstitial method runs on
                            // the UI thread 2000 ms after the loader appears.
                            handler.postDelayed({
                                activity.showInterstitialEMERAGENCYllockScreenAd()
                            }, 2000)

                        } else {
                            // Names and numbers go into two separate JSON arrays, each in list
                            // order. For example, two numbers 111 and 222 are stored as the string
                            // ["111","222"]. Entry i of one array pairs with entry i of the other
                            // only as far as the activity's two lists line up.
                            activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                                .edit {
                                    val jsonArray = JSONArray()
                                    for (name in activity.contactNames) jsonArray.put(name)
                                    putString("SOSAlertTextMessageContactsName", jsonArray.toString())
                                }
                            activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                                .edit {
                                    val jsonArray = JSONArray()
                                    for (number in activity.contactNumbers) jsonArray.put(number)
                                    putString("SOSAlertTextMessageContacts", jsonArray.toString())
                                }

                            // finish runs only after both arrays have been handed to the editor.
                            activity.finish()
                        }
                    }
                } else { //multiSelect is false
                    // Single-select keeps one number as a string, so empty here means an empty
                    // string.
                    if (activity.contactNumber.isEmpty()) {
                       MessageBar.make(
                            activity.mBinding.anchor,
                            activity.getString(R.string.No_Add_Contact),
                            -1
                        ).apply {
                            setBackgroundColor(activity.getColor(R.color.black))
                            setActionTextColor(activity.getColor(R.color.white))
                            show()
                        }
                    } else {
                        if (ShakeApplication.isInterNetConnected(activity.applicationContext)) {
                            ShakeApplication.showLoader(activity)
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                activity.showInterstitialEMERAGENCYllockScreenAdSingle()
                            }, 2000)
                        } else {
                            activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                                .edit(commit = true) {
                                    putString("SOSAlertContactName", activity.contactName)
                                }
                            activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                                .edit(commit = true) {
                                    putString("SOSAlertContact", activity.contactNumber)
                                }

                            activity.finish()
                        }
                    }
                }
            }
        }
    }
}
