/*
 * Draws a full-width, row-height bar with a right-aligned clickable done label, written by hand
 * against the Compose composer protocol. invoke either skips its group or emits the row inside
 * optional trace events, and the click handler is a SaveSignalScreenAction built from the view
 * model, picker state and screen name the class holds.
 */
package app.bottomsheet2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.wrappers2.AppTheme
import app.language.LocaleStringResources
import app.ui.buttons.PickerState
import nl.talririx.R
import app.theme.fieldColor
import app.theme.itemPadding
import app.theme.labelFontSize

class SpeedPickerSheetContent(
    val modifier: Modifier.Companion,
    val viewModel: CustomRouteViewModel,
    val onSpeedSelected: PickerState,
    val screenName: String,
) {

    @Composable
    fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The body is skipped only when changed and 3 equals 2 and the composer reports skipping;
        // in that case skipToGroupEnd keeps the output from the previous composition.
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1447567015,
                    changed,
                    -1,
                    "nl.talririx.fmx.composables.bottomsheet.SpeedPickerBottomSheetContent.<anonymous> (SpeedPickerBottomSheet.kt:106)",
                )
            }
            // modifier is Modifier.Companion, so each chain here starts from an empty modifier
            // rather than one supplied by a caller.
            Row(
                modifier = modifier.height(AppTheme.dimensions().sizes().rowHeight()).fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = LocaleStringResources.stringResourceLocale(R.string.done),
                    modifier =
                        modifier
                            .padding(
                                end = itemPadding(),
                            ).clickable(
                                onClick =
                                    remember(viewModel, onSpeedSelected, screenName) {
                                        // remember keyed on these three values builds the action
                                        // once and reuses it across recompositions until one of
                                        // them changes, so clickable receives the same handler
                                        // instance.
                                        SaveSignalScreenAction(
                                            viewModel,
                                            onSpeedSelected,
                                            screenName,
                                        )
                                    },
                            ),
                    color = fieldColor(),
                    fontSize = labelFontSize(),
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
