package text

/** Text checks of the C-ITS models (CitsParking). */
object ItemStyle {
    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
