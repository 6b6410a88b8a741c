/*
 * Renders a three-row speed picker whose starting row is read from an integer preference for the
 * maximum speed signal screen. Its invoke method follows the Compose composer protocol by hand: it
 * either skips the whole group, or wraps the body in optional trace events and draws the Picker
 * with the held items and picker state.
 */
package app.bottomsheet2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.notification.AppPrefs
import app.ui.buttons.Picker
import app.ui.buttons.PickerState
import nl.talririx.models.enums.SignalScreens
import java.util.ArrayList
import app.theme.captionFontSize
import app.theme.smallSpacing

class SpeedLimitTextContent(
    val presenter: CustomRouteViewModel,
    val modifier: Modifier.Companion,
    val items: ArrayList<String>,
    val onSelect: PickerState,
) {

    @Composable
    fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skips only when the low two bits of changed equal 2 and the composer is skipping; for
        // example changed = 6 gives 6 and 3 = 2, so with skipping set the earlier output is kept
        // via skipToGroupEnd.
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1324285349,
                    changed,
                    -1,
                    "nl.talririx.fmx.composables.bottomsheet.SpeedPickerBottomSheetContent.<anonymous> (SpeedPickerBottomSheet.kt:130)",
                )
            }
            val signalScreen = SignalScreens.MAXIMUM_SPEED
            // Speed preference of the signal screen, chosen by its ordinal
            val selected =
                AppPrefs.getIntPref(
                    presenter.application,
                    when (signalScreen.ordinal) {
                        // signalScreen is always MAXIMUM_SPEED, so this first branch always
                        // matches and speedForScreen22 is read, even if that ordinal equals one of
                        // the literal cases below.
                        SignalScreens.MAXIMUM_SPEED.ordinal -> AppPrefs.speedForScreen22
                        0 -> AppPrefs.speedForScreen0
                        1 -> AppPrefs.speedForScreen1
                        2 -> AppPrefs.speedForScreen2
                        3 -> AppPrefs.speedForScreen3
                        12 -> AppPrefs.speedForScreen12
                        13 -> AppPrefs.speedForScreen13

                        else -> null
                    },
                    null,
                )!!
            // The !! above throws if the preference lookup returns null; otherwise the stored
            // value becomes the Picker's start index.
            Picker(
                items = items,
                containerModifier = modifier,
                pickerState = onSelect,
                startIndex = selected,
                visibleItems = 3,
                modifier =
                    modifier.padding(
                        smallSpacing(),
                    ),
                style =
                    TextStyle(
                        fontSize = captionFontSize(),
                    ),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
