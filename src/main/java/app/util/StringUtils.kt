package app.util

/** Null-safe checks and small edits of texts, for Kotlin and Java callers. */
object StringUtils {
    /** Not null and at least one character. */
    @JvmStatic fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** Not null and holding at least one character that is not white space. */
    @JvmStatic fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()

    @JvmStatic fun isNotBlank(text: CharSequence?): Boolean = !text.isNullOrBlank()

    /** The text without leading and trailing white space. */
    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()

    /** The text with every [oldChar] replaced by [newChar]. */
    @JvmStatic fun replaceChar(text: String, oldChar: Char, newChar: Char): String = text.replace(oldChar, newChar)

    /** A new ArrayList holding the elements of [list]. */
    @JvmStatic fun <T> toArrayList(list: List<T>): ArrayList<T> = ArrayList(list)
}
