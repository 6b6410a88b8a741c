package app.theme2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.TextUnit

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
     * Each initializer reads the constructor parameter of the same name, which shadows the
     * property, so each state starts at the passed size.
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

     /**
      * displayLarge, titleSmall and bodyLarge have no get function; read their .value directly,
      * which is tracked the same way.
      */
     fun getHeadlineLarge() = headlineLarge.value
     fun getDisplaySmall() = displaySmall.value
     fun getDisplayMedium() = displayMedium.value
     fun getHeadlineMedium() = headlineMedium.value
     fun getTitleLarge() = titleLarge.value
     fun getTitleMedium() = titleMedium.value
     fun getHeadlineSmall() = headlineSmall.value

}
