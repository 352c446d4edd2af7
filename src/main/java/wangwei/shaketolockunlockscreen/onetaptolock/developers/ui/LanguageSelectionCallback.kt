package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

/**
 * Callback that stores the selected language code in SelectLanguageActivity
 */
class LanguageSelectionCallback : (String) -> Unit {
    override fun invoke(langCode: String) {
        SelectLanguageActivity.selectedLanguageCode = langCode
    }
}
