@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)

package app.dialogs5

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.compose.wrappers2.AppTheme
import app.theme.contentColor
import app.theme.fieldColor

/**
 * Column content for the birth date dialog: a DatePicker coloured from the app theme instead of
 * the Material defaults.
 */
class DatePickerContent(
    val datePickerState: DatePickerState
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(
        content: ColumnScope,
        composer2: Composer,
        i: Int,
    ) {
        // This is skipped when the caller reports no change and the composer allows skipping. The
        // ColumnScope receiver is unused.
        if ((i and 17) == 16 && composer2.skipping) {
            composer2.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    331204076,
                    i,
                    -1,
                    "com.example.app.composables.dialogs.EditBirthDateDialog.<anonymous>.<anonymous> (EditBirthDateDialog.kt:74)",
                )
            }
            // Most slots take the surface content colour, so the title, headline, weekday, subhead
            // and navigation text all match. The 0L slots are left to DatePickerDefaults through
            // the trailing mask arguments.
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
                AppTheme.colors().surfaceColors().content(), 0L, AppTheme.colors()
                    .surfaceColors()
                    .content(),
                contentColor(),
                0L,
                fieldColor(),
                0L,
                AppTheme.colors()
                    .surfaceColors()
                    .content(),
                0L,
                contentColor(),
                0L,
                fieldColor(),
                0L,
                fieldColor(),
                fieldColor(),
                0L,
                0L,
                AppTheme.colors()
                    .textColors()
                    .secondary(),
                null,
                composer2,
                0,
                0,
                196608,
                23417984,
            )
            // The picker reads and writes the shared datePickerState, so the dialog that owns the
            // state sees the chosen date.
            DatePicker(datePickerState, null, null, null, null, false, value, composer2, 196608, 30)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
