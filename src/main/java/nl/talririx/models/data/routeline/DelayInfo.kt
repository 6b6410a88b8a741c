package nl.talririx.models.data.routeline

import androidx.annotation.ColorInt

/**
 * Data class
 */
data class DelayInfo(
    val delayInSeconds: Long,
    val delayType: DelayType,
    @ColorInt val delayColor: Int
)
