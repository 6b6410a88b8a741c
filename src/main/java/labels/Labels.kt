package labels

import java.util.Locale

/** The labels of the view-based settings lists. */
object Labels {
    /**
     * A list label from a name: its first character in title case when it is lower case (in the
     * default locale), as the language settings show language names.
     */
    @JvmStatic
    fun key(text: String): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}
