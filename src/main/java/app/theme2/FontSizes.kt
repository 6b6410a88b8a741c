/*
 * Holds text sizes in two forms. Ten sizes arrive through the constructor, and each is wrapped in
 * its own MutableState, so composables that read its value recompose when it is written; getter
 * functions return the current value for some of them. The rest are plain sp constants, a type
 * scale and a block of named sizes, which stay fixed at runtime and do not follow the state
 * values.
 */
package app.theme2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class FontSizes(
    displayLarge : TextUnit,
    displayMedium : TextUnit,
    displaySmall : TextUnit,
    headlineLarge : TextUnit,
    headlineMedium : TextUnit,
    headlineSmall : TextUnit,
    titleLarge : TextUnit,
    titleMedium : TextUnit,
    titleSmall : TextUnit,
    bodyLarge : TextUnit
    ) {
    /**
     * The constructor argument only seeds the state; later changes go through .value and affect
     * this instance alone.
     */
    @JvmField val displayLarge = mutableStateOf(displayLarge)
    @JvmField val displayMedium = mutableStateOf(displayMedium)
    @JvmField val displaySmall = mutableStateOf(displaySmall)
    @JvmField val headlineLarge = mutableStateOf(headlineLarge)
    @JvmField val headlineMedium = mutableStateOf(headlineMedium)
    @JvmField val headlineSmall = mutableStateOf(headlineSmall)
    @JvmField val titleLarge = mutableStateOf(titleLarge)
    @JvmField val titleMedium = mutableStateOf(titleMedium)
    @JvmField val titleSmall = mutableStateOf(titleSmall)
    @JvmField val bodyLarge = mutableStateOf(bodyLarge)

     /** The type scale AppTypography builds its styles on. */
     val display1 = 40.sp
     val display2 = 32.sp
     val h1 = 28.sp
     val h2 = 24.sp
     val h3 = 20.sp
     val headline = 24.sp
     val body = 16.sp
     val bodySecondary = 14.sp
     val caption = 12.sp

     /**
      * Each getter reads .value when called; displayLarge, titleSmall and bodyLarge have no getter
      * here and are read through their state field.
      */
     fun getHeadlineLarge() = headlineLarge.value
     fun getDisplaySmall() = displaySmall.value
     fun getDisplayMedium() = displayMedium.value
     fun getHeadlineMedium() = headlineMedium.value
     fun getTitleLarge() = titleLarge.value
     fun getTitleMedium() = titleMedium.value
     fun getHeadlineSmall() = headlineSmall.value

    // ---- read by the composables (generated from their callers): begin
    @JvmName("body") fun body(): TextUnit = body
    /**
     * button and button() return the same 16.sp, as body() returns the body constant above; Java
     * sees each property as a getX() method and each function under its own name.
     */
    @get:JvmName("getButton") val button: TextUnit = 16.sp
    @JvmName("button") fun button(): TextUnit = button
    @get:JvmName("getButtonLabel") val buttonLabel: TextUnit = 16.sp
    /**
     * These constants are separate from the state fields: title stays 20.sp even after
     * titleLarge.value is changed.
     */
    @get:JvmName("getHeader") val header: TextUnit = 24.sp
    @get:JvmName("getItemText") val itemText: TextUnit = 16.sp
    @get:JvmName("getLabel") val label: TextUnit = 12.sp
    @get:JvmName("getLarge") val large: TextUnit = 18.sp
    @get:JvmName("getLicensePlate") val licensePlate: TextUnit = 20.sp
    @get:JvmName("getMedium") val medium: TextUnit = 16.sp
    @get:JvmName("getRegular") val regular: TextUnit = 14.sp
    @get:JvmName("getSmall") val small: TextUnit = 12.sp
    @get:JvmName("getSubtitle") val subtitle: TextUnit = 16.sp
    @get:JvmName("getTitle") val title: TextUnit = 20.sp
    @JvmName("title") fun title(): TextUnit = title
    // ---- read by the composables: end
}
