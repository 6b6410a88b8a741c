package nl.talririx.whatsnew.models

import android.content.Context
import android.util.DisplayMetrics

/** The image of an item for light mode and, when there is one, for night mode. */
data class WhatsNewImage(val light: ImageUrls, val dark: ImageUrls? = null)

/** One image in the screen densities; getCorrectImage picks the one for this screen. */
data class ImageUrls(
    val mdpi: String? = null,
    val hdpi: String? = null,
    val xhdpi: String? = null,
    val xxhdpi: String? = null,
    val xxxhdpi: String? = null,
) {
    /** The url for the density of the screen, or the nearest density the image has. */
    fun getCorrectImage(context: Context): String {
        val byDensity = listOf(
            DisplayMetrics.DENSITY_MEDIUM to mdpi,
            DisplayMetrics.DENSITY_HIGH to hdpi,
            DisplayMetrics.DENSITY_XHIGH to xhdpi,
            DisplayMetrics.DENSITY_XXHIGH to xxhdpi,
            DisplayMetrics.DENSITY_XXXHIGH to xxxhdpi,
        ).filter { it.second != null }
        val density = context.resources.displayMetrics.densityDpi
        return byDensity.firstOrNull { it.first >= density }?.second ?: byDensity.lastOrNull()?.second ?: ""
    }
}
