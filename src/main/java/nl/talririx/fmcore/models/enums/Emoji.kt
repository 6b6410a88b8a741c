package nl.talririx.fmcore.models.enums

/**
 * The emoji the smiley widget can show, by Unicode code point; the choice is stored by name.
 */
enum class Emoji(val unicode: Int) {
    SMILE(0x1F600),
    GRIN(0x1F601),
    WINK(0x1F609),
    COOL(0x1F60E),
    HEART_EYES(0x1F60D),
    THUMBS_UP(0x1F44D),
    CAR(0x1F697),
    ROCKET(0x1F680);

    companion object {
        /** The emoji stored as [name]; SMILE when the name is empty or unknown. */
        @JvmStatic
        fun fromName(name: String?): Emoji = entries.firstOrNull { it.name == name } ?: SMILE
    }
}
