/*
 * Holds a switch's thirteen colours for checked, unchecked and disabled states plus icons, each in
 * its own exposed MutableState. Callers read or assign .value, and a composable that reads one
 * recomposes when it changes.
 */
package app.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class SwitchColors3(
    checkedThumb: Color,
    checkedTrack: Color,
    checkedBorder: Color,
    uncheckedThumb: Color,
    uncheckedTrack: Color,
    uncheckedBorder: Color,
    disabledCheckedThumb: Color,
    disabledCheckedTrack: Color,
    disabledUncheckedThumb: Color,
    disabledUncheckedTrack: Color,
    disabledUncheckedBorder: Color,
    checkedIcon: Color,
    uncheckedIcon: Color,
) {

    val checkedThumb = mutableStateOf(checkedThumb)
    val checkedTrack = mutableStateOf(checkedTrack)
    val checkedBorder = mutableStateOf(checkedBorder)
    val uncheckedThumb = mutableStateOf(uncheckedThumb)
    val uncheckedTrack = mutableStateOf(uncheckedTrack)
    val uncheckedBorder = mutableStateOf(uncheckedBorder)
    /**
     * The disabled group holds thumb and track for both checked and unchecked, and a border only
     * for unchecked.
     */
    val disabledCheckedThumb = mutableStateOf(disabledCheckedThumb)
    val disabledCheckedTrack = mutableStateOf(disabledCheckedTrack)
    val disabledUncheckedThumb = mutableStateOf(disabledUncheckedThumb)
    val disabledUncheckedTrack = mutableStateOf(disabledUncheckedTrack)
    val disabledUncheckedBorder = mutableStateOf(disabledUncheckedBorder)
    val checkedIcon = mutableStateOf(checkedIcon)
    val uncheckedIcon = mutableStateOf(uncheckedIcon)
}
