/*
 * Composes a modal dialog with a title, a subtext and a three-way toggle whose options are the
 * localized labels of SoundOffState OFF, WARNING and ON, with OFF preselected. A label picked in
 * the toggle is turned back into its state and passed to onStateChanged, and a dismiss request
 * calls onDismissDialog.
 */
package app.popup

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.compose.wrappers2.AppTheme
import app.language.LocaleStringResources
import app.ui.buttons.FMXMultiToggleButton as fmxMultiToggleButton
import nl.talririx.R
import app.theme.accentColor
import app.theme.largeSpacing
import app.theme.outlineColor
import app.theme.screenPadding
import app.theme.textPrimaryColor

/**
 * context is used only to turn toggle labels back into states.
 */
@Composable
fun showSoundOffPopup(
    context: Context,
    onStateChanged: (SoundOffState) -> Unit,
    onDismissDialog: () -> Unit,
) {

    // The keyed remember keeps the same dismiss lambda across recompositions until a different
    // onDismissDialog is passed.
    Dialog( onDismissRequest = remember(onDismissDialog) { { onDismissDialog() } } ) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = outlineColor(),
            contentColor = outlineColor()
        ) {

            Column(
                modifier = Modifier.Companion.padding(AppTheme.dimensions.spacing.regular),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Companion.CenterHorizontally
            ) {

                Text(
                    text = LocaleStringResources.stringResourceLocale(
                        R.string.sound_off_warning_title
                    ),
                    color = textPrimaryColor(),
                    textAlign = TextAlign.Companion.Center,
                    style = AppTheme.typography.titleMedium,
                )
                Text(
                    text = LocaleStringResources.stringResourceLocale(
                        R.string.sound_off_warning_subtext
                    ),
                    modifier = Modifier.Companion.padding(top = largeSpacing()),
                    color = accentColor(),
                    textAlign = TextAlign.Companion.Center,
                    style = AppTheme.typography.bodyMedium,
                )
                // The toggle reports the chosen label text, not a state. onSelected is remembered
                // on onStateChanged and context and maps the label back by comparing it with
                // context.getString of each state's labelRes in enum declaration order, so a label
                // shared by two states resolves to the first; since the options come from
                // LocaleStringResources, a label only maps back when both lookups give the same
                // text.
                fmxMultiToggleButton(
                    modifier = Modifier.Companion.padding(top = screenPadding()),
                    options = listOf(
                        LocaleStringResources.stringResourceLocale( SoundOffState.OFF.labelRes() ),
                        LocaleStringResources.stringResourceLocale( SoundOffState.WARNING.labelRes() ),
                        LocaleStringResources.stringResourceLocale( SoundOffState.ON.labelRes() )
                    ),
                    defaultOption = LocaleStringResources.stringResourceLocale(
                        SoundOffState.OFF.labelRes()
                    ),
                    onSelected = remember(onStateChanged, context) {
                        { label: String ->
                            val state = SoundOffState.values().firstOrNull { context.getString(it.labelRes()) == label }
                            // A label that matches no state is dropped and onStateChanged is not
                            // called.
                            if (state != null) {
                                onStateChanged(state)
                            }
                        }
                    },
                )
            }
        }
    }
}
