/*
 * Picks one of four image strings by screen density. Below 213 it picks mdpi, up to 240 hdpi, up
 * to 320 xhdpi, and above that xxhdpi.
 */
package nl.talririx.fmcore.models.data

import android.content.Context
import com.google.gson.annotations.SerializedName

private const val TVDPI = 213
private const val HDPI = 240
private const val XHDPI = 320

data class DpiImage (
    @SerializedName("1x")
    val mdpi: String,

    @SerializedName("2x")
    val hdpi: String,

    @SerializedName("3x")
    val xhdpi: String,

    @SerializedName("4x")
    val xxhdpi: String
) {
    fun getCorrectImage(context: Context): String {
        val densityDpi = context.resources.displayMetrics.densityDpi
        // A 240 dpi screen picks the "2x" field, 241 picks "3x", and 480 picks "4x".
        return when {
            densityDpi < TVDPI -> mdpi
            densityDpi <= HDPI -> hdpi
            densityDpi <= XHDPI -> xhdpi
            else -> xxhdpi
        }
    }
}
