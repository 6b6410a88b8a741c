/*
 * Two smiley speed modes, with a name lookup that defaults to STATIC.
 */
package nl.talririx.models.enums

enum class SmileySpeedEnum {
    STATIC,
    DYNAMIC;

    companion object {
        /**
         * Determine used widget view
         */
        fun fromName(name: String?): SmileySpeedEnum {
            // Only the exact text "DYNAMIC" matches, so null, lowercase or any other value gives
            // STATIC.
            return if (name == "DYNAMIC") DYNAMIC else STATIC
        }
    }
}
