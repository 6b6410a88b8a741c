/*
 * Holds a slider's nine colours, each in its own Compose state. thumbColor and inactiveTrackColor
 * are read-only Color getters over private state; the other seven expose the MutableState itself,
 * so callers read or assign .value and reads in composition are tracked.
 */
package app.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class SliderColors2(
    thumbColor: Color,
    activeTrackColor: Color,
    disabledThumbColor: Color,
    disabledActiveTrack: Color,
    tickColor: Color,
    activeTickColor: Color,
    disabledTickColor: Color,
    inactiveTrackColor: Color,
    inactiveTickColor: Color
) {
    private val _thumbColor = mutableStateOf(thumbColor)
    val thumbColor: Color
        get() = _thumbColor.value

    /**
     * The explicit get() = field returns the stored state unchanged, the same as the default
     * getter would.
     */
    val activeTrackColor = mutableStateOf(activeTrackColor)
        get() = field

    val disabledThumbColor = mutableStateOf(disabledThumbColor)
        get() = field

    val disabledActiveTrack = mutableStateOf(disabledActiveTrack)
        get() = field

    val tickColor = mutableStateOf(tickColor)
        get() = field

    val activeTickColor = mutableStateOf(activeTickColor)
        get() = field

    val disabledTickColor = mutableStateOf(disabledTickColor)
        get() = field

    private val _inactiveTrackColor = mutableStateOf(inactiveTrackColor)
    val inactiveTrackColor: Color
        get() = _inactiveTrackColor.value

    val inactiveTickColor = mutableStateOf(inactiveTickColor)
        get() = field
}
