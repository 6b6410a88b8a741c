/*
 * Pairs a day and a night color resource, and resolves either one against a Context as a
 * ColorStateList or as a packed color int.
 */
package nl.talririx.fmcore.data.model

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

data class NightmodeColor(@ColorRes val dayColor: Int, @ColorRes val nightColor: Int) {

    /**
     * The result is nullable, matching ContextCompat.getColorStateList.
     */
    fun dayColorStateList(context: Context): ColorStateList? = ContextCompat.getColorStateList(context, dayColor)

    fun nightColorStateList(context: Context): ColorStateList? = ContextCompat.getColorStateList(context, nightColor)

    @ColorInt
    fun resolvedDayColor(context: Context) = ContextCompat.getColor(context, dayColor)

    @ColorInt
    fun resolvedNightColor(context: Context) = ContextCompat.getColor(context, nightColor)
}
