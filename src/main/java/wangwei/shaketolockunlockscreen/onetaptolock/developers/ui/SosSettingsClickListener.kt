/*
 * Applies a tap on one of SOSSettingsActivity's SOS alert choices, with mode naming the choice.
 * Each saving branch first checks SharedPreferences under the package name for the contacts it
 * needs: the single SOSAlertContact string, the JSON array in SOSAlertTextMessageContacts, or
 * both. When one is missing it calls requestContactsPermission instead of saving. When all are
 * present it marks the matching radio view through selectAlertOption and commits SOSAlertType as 1
 * (contact), 2 (text message) or 3 (both).
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Intent
import android.view.View
import org.json.JSONArray
import org.json.JSONException
import java.util.ArrayList

class SosSettingsClickListener(
    val activity: SOSSettingsActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val defaultType = SOSSettingsActivity.DEFAULT_SOS_TYPE
                // Modes 0 and 1 differ only in the flag passed: true here, false in mode 1.
                activity.requestContactsPermission(true)
            }

            1 -> {
                val defaultType = SOSSettingsActivity.DEFAULT_SOS_TYPE
                activity.requestContactsPermission(false)
            }

            2 -> {
                val defaultType = SOSSettingsActivity.DEFAULT_SOS_TYPE
                val sharedPreferences = activity.getSharedPreferences(activity.packageName, 0)
                sharedPreferences.edit()
                // A missing key yields the default empty string, so an absent contact and a blank
                // one both take the permission path with false, as mode 1 does.
                if (sharedPreferences.getString("SOSAlertContact", "").toString() == "") {
                    activity.requestContactsPermission(false)
                } else {
                    val binding = activity.mBinding
                    // The radio view is selected and the type is saved only when a contact is
                    // stored.
                    activity.selectAlertOption(binding.ivRadioContact)

                    val sharedPreferences1 = activity.getSharedPreferences(activity.packageName, 0)
                    val editor = sharedPreferences1.edit()
                    editor.putInt("SOSAlertType", 1)
                    // commit writes before returning and reports success as a boolean, which is
                    // not checked here.
                    editor.commit()
                }
            }
            3 -> {
                val defaultType = SOSSettingsActivity.DEFAULT_SOS_TYPE
                val sharedPreferences = activity.getSharedPreferences(activity.packageName, 0)
                sharedPreferences.edit()
                // The stored value is a JSON array of strings, and both the default "[]" and the
                // null fallback parse to zero entries.
                var string = sharedPreferences.getString("SOSAlertTextMessageContacts", "[]")
                if (string == null) {
                    string = "[]"
                }

                val list = ArrayList<String>()
                try {
                    // For example, ["a","b"] yields a list of two. A malformed string throws here
                    // before any add, so the list stays empty and the tap is handled as if no
                    // contacts were saved.
                    val array = JSONArray(string)
                    val length = array.length()
                    for (i in 0 until length) {
                        val string1 = array.getString(i)
                        list.add(string1)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                if (list.isEmpty()) {
                    // An empty list requests the permission with true, the same flag mode 0
                    // passes.
                    activity.requestContactsPermission(true)
                } else {
                    val binding = activity.mBinding
                    activity.selectAlertOption(binding.ivRadioTextMessage)

                    val sharedPreferences1 = activity.getSharedPreferences(activity.packageName, 0)
                    val editor = sharedPreferences1.edit()
                    // Type 2 is saved only after at least one text-message contact was read.
                    editor.putInt("SOSAlertType", 2)
                    editor.commit()
                }
            }
            4 -> {
                val defaultType = SOSSettingsActivity.DEFAULT_SOS_TYPE
                val sharedPreferences = activity.getSharedPreferences(activity.packageName, 0)
                sharedPreferences.edit()
                // Mode 4 needs both stores filled: it checks the single contact first and then the
                // text-message list, and the first one missing decides which permission flag is
                // sent.
                if (sharedPreferences.getString("SOSAlertContact", "").toString() == "") {
                    activity.requestContactsPermission(false)
                } else {

                    val sharedPreferences1 = activity.getSharedPreferences(activity.packageName, 0)
                    sharedPreferences1.edit()
                    // This parse matches mode 3's, so malformed JSON again counts as an empty
                    // list.
                    var string = sharedPreferences1.getString("SOSAlertTextMessageContacts", "[]")
                    if (string == null) {
                        string = "[]"
                    }

                    val list = ArrayList<String>()
                    try {
                        val array = JSONArray(string)
                        val length = array.length()
                        for (i in 0 until length) {
                            val string1 = array.getString(i)
                            list.add(string1)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    if (list.isEmpty()) {
                        activity.requestContactsPermission(true)
                    } else {

                        val binding = activity.mBinding
                        activity.selectAlertOption(binding.ivRadioBoth)

                        val sharedPreferences2 = activity.getSharedPreferences(activity.packageName, 0)
                        val editor = sharedPreferences2.edit()
                        // Type 3 is stored only once both checks pass.
                        editor.putInt("SOSAlertType", 3)
                        editor.commit()
                    }
                }
            }
            5 -> {

                // Mode 5 takes the same steps as mode 4, ending with ivRadioBoth selected and
                // SOSAlertType 3.
                val defaultType = SOSSettingsActivity.DEFAULT_SOS_TYPE
                val sharedPreferences = activity.getSharedPreferences(activity.packageName, 0)
                sharedPreferences.edit()
                if (sharedPreferences.getString("SOSAlertContact", "").toString() == "") {
                    activity.requestContactsPermission(false)
                } else {


                    val sharedPreferences1 = activity.getSharedPreferences(activity.packageName, 0)
                    sharedPreferences1.edit()
                    var string = sharedPreferences1.getString("SOSAlertTextMessageContacts", "[]")
                    if (string == null) {
                        string = "[]"
                    }

                    val list = ArrayList<String>()
                    try {
                        val array = JSONArray(string)
                        val length = array.length()
                        for (i in 0 until length) {
                            val string1 = array.getString(i)
                            list.add(string1)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }


                    if (list.isEmpty()) {
                        activity.requestContactsPermission(true)
                    } else {
                        val binding = activity.mBinding
                        activity.selectAlertOption(binding.ivRadioBoth)

                        val sharedPreferences2 = activity.getSharedPreferences(activity.packageName, 0)
                        val editor = sharedPreferences2.edit()
                        editor.putInt("SOSAlertType", 3)
                        editor.commit()
                    }
                }
            }

            else -> {
                val defaultType = SOSSettingsActivity.DEFAULT_SOS_TYPE
                // Any mode not matched above opens InstructionsActivity with the given flag added
                // to the intent.
                activity.startActivity(Intent(activity, InstructionsActivity::class.java).addFlags(536870912))
            }
        }
    }
}
