/*
 * Runs the save-and-close steps of SelectContactsActivity, chosen by source. Source 0 writes the
 * selected names and numbers as JSON arrays into the app's private preferences. Source 1 writes a
 * single SOS contact name and number. Source 2 reposts this runnable with source 3 on the UI
 * thread. Each of the three ending paths finishes the activity and then calls
 * countAdShowAndShowAd.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class ContactsSaveRunnable(
    private val activity: SelectContactsActivity,
    private val source: Int
) : Runnable {
    override fun run() {
        when (source) {
            0 -> {
                with(activity) {
                    // currentDialog is forced non-null here, so sources 0 and 1 must run only
                    // while that dialog is set.
                    ShakeApplication.currentDialog!!.dismiss()
                    // The preferences file is named after the package. Each list is stored as one
                    // JSON array string; for example, two names "A" and "B" become ["A","B"].
                    // apply writes in the background.
                    getSharedPreferences(
                        packageName,
                        Context.MODE_PRIVATE
                    )
                        .edit()
                        .putString(
                            "SOSAlertTextMessageContactsName",
                            JSONArray(
                                selectedNames
                            ).toString()
                        )
                        .apply()
                    getSharedPreferences(
                        packageName,
                        Context.MODE_PRIVATE
                    )
                        .edit()
                        .putString(
                            "SOSAlertTextMessageContacts",
                            JSONArray(
                                selectedNumbers
                            ).toString()
                        )
                        .apply()
                    finish()
                    countAdShowAndShowAd()
                }
            }

            // Writes one contact rather than a list, under separate keys from source 0.
            1 -> {
                with(activity) {
                    ShakeApplication.currentDialog!!.dismiss()
                    val nameEditor: SharedPreferences.Editor = getSharedPreferences(
                        packageName,
                        Context.MODE_PRIVATE
                    ).edit()

                    // commit writes synchronously, so each value is saved before the activity
                    // finishes.
                    nameEditor.putString(
                        "SOSAlertContactName",
                        sosAlertContactName
                    )
                        .commit()

                    val numberEditor: SharedPreferences.Editor = getSharedPreferences(
                        packageName,
                        Context.MODE_PRIVATE
                    ).edit()

                    numberEditor.putString(
                        "SOSAlertContact",
                        sosAlertContactNumber
                    )
                        .commit()
                    finish()

                    countAdShowAndShowAd()
                }
            }

            2 -> {
                with(activity) {
                    // Reposting with source 3 moves the closing steps onto the UI thread.
                    runOnUiThread(ContactsSaveRunnable(this, 3))
                }
            }

            else -> {
                with(activity) {
                    // Errors from the dismiss are swallowed so finish and the ad step still run.
                    // Unlike sources 0 and 1, a null dialog is tolerated here.
                    try {
                        if (!isFinishing &&
                            !isDestroyed
                        ) {
                            if (ShakeApplication.currentDialog != null) {
                                ShakeApplication.currentDialog!!.dismiss()
                            }
                        }
                    } catch (e: Exception) {
                    }
                    finish()
                    countAdShowAndShowAd()
                }
            }
        }
    }
}
