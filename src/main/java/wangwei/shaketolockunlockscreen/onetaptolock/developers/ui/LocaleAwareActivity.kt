/*
 * Base activity that applies the language saved under SelectedLanguageCode, "en" by default, to
 * each subclass before its resources load, and forces left-to-right layout.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

abstract class LocaleAwareActivity : AppCompatActivity() {

    /**
     * It is final so subclasses cannot bypass the locale wrap. Locale.setDefault changes the
     * default for the whole process, not just this activity.
     */
    final override fun attachBaseContext(context: Context) {
        val pref = context.getSharedPreferences(context.packageName, MODE_PRIVATE)
        val pref_editor = pref.edit()
        val languageCode = pref.getString("SelectedLanguageCode", "en").toString()
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val config = Configuration()
        config.setLocale(locale)
        val updatedContext = context.createConfigurationContext(config)
        super.attachBaseContext(updatedContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Disable layout direction support
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
    }

}
