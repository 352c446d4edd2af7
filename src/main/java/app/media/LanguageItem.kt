package app.media

/** One language of the picker: its flag and its locale code. */
class LanguageItem {
    var flagResId = 0
    var code = ""
    var iconRes by ::flagResId
}
