/*
 * Builds a Material 3 date picker whose colours come from the app theme and whose selection lives
 * in a caller-owned DatePickerState. The class is itself a composable lambda taking a ColumnScope,
 * so an instance can be passed wherever column content is expected. Each invocation rebuilds the
 * colour set from AppTheme and helper colours, then hands it to DatePicker. The date the user
 * picks is read back through datePickerState.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)

package app.dialogs5

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.compose.wrappers2.AppTheme
import app.theme.contentColor
import app.theme.fieldColor

class DatePickerContent(
    val datePickerState: DatePickerState
) : @Composable (ColumnScope) -> Unit {

    /**
     * Colours are rebuilt on every composition, so a theme change takes effect the next time this
     * content recomposes.
     */
    @Composable
    override fun invoke(
        content: ColumnScope,
    ) {
        // The ColumnScope receiver is unused.
        run {
            // Most slots take the surface content colour, so the title, headline, weekday, subhead
            // and navigation text all match. The Color.Unspecified slots are left to DatePickerDefaults.
            val value = DatePickerDefaults.colors(
                AppTheme.colors()
                    .surfaceColors().container().background,
                AppTheme.colors()
                    .surfaceColors().content(),
                AppTheme.colors()
                    .surfaceColors().content(),
                AppTheme.colors()
                    .surfaceColors().content(),
                AppTheme.colors()
                    .surfaceColors().content(),
                AppTheme.colors()
                    .surfaceColors().content(),
                AppTheme.colors().surfaceColors().content(), Color.Unspecified, AppTheme.colors()
                    .surfaceColors()
                    .content(),
                contentColor(),
                Color.Unspecified,
                fieldColor(),
                Color.Unspecified,
                AppTheme.colors()
                    .surfaceColors()
                    .content(),
                Color.Unspecified,
                contentColor(),
                Color.Unspecified,
                fieldColor(),
                Color.Unspecified,
                fieldColor(),
                fieldColor(),
                Color.Unspecified,
                Color.Unspecified,
                AppTheme.colors()
                    .textColors()
                    .secondary(),
                null,
            )
            // Turning off showModeToggle removes the switch to text-input mode, so the user can
            // only pick from the calendar. Selection changes are written into datePickerState,
            // which the caller reads after the dialog closes.
            DatePicker(datePickerState, showModeToggle = false, colors = value)
        }
    }
}
