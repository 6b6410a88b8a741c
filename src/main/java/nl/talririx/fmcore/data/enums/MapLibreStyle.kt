/*
 * Map styles keyed by a preference name, each with an optional style URL.
 */
package nl.talririx.fmcore.data.enums

enum class MapLibreStyle(val prefName: String, val url: String?) {
    /**
     * DEFAULT carries a null url, unlike the other four styles.
     */
    DEFAULT("default", null),
    LIGHT_COLOR(
        "light_color",
        "https://debug-maps.example/debug_maps/light_color.json"
    ),
    LIGHT_GRAY(
        "light_gray",
        "https://debug-maps.example/debug_maps/light_gray.json"
    ),
    DARK_COLOR(
        "dark_color",
        "https://debug-maps.example/debug_maps/dark_color.json"
    ),
    DARK_GRAY(
        "dark_gray",
        "https://debug-maps.example/debug_maps/dark_gray.json"
    );

    companion object {
        /**
         * Matches prefName rather than the enum name; an unknown or stale preference value gives
         * DEFAULT.
         */
        fun fromName(name: String): MapLibreStyle = values().firstOrNull { it.prefName == name } ?: DEFAULT
    }
}
