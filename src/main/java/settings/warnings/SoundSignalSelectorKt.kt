/*
 * Builds the sound-signal settings block in three parts: an optional header, then either an
 * expandable toggle that picks between default and loud signals or a plain on/off switch, then an
 * optional footer text. The selected signal lives in a local state seeded from alertSignal and
 * handed to the change handlers. Both controls show as on for any signal but SILENT. Changes leave
 * through onSignalChanged, wrapped in AlertSignalSelectionHandler or IndexedLambda.
 */
package settings.warnings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.language.stringResourceLocale
import app.ui.buttons.ExpandableMultiToggleButton as expandableMultiToggleButton
import lambdas.IndexedLambda
import listitem.HeaderItem
import listitem.switchItemWithColors
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import app.theme.bodyFontSize
import app.theme.smallSpacing
import app.theme.textSecondaryColor

@Composable
fun SoundSignalSelector(
    modifier: Modifier,
    onSignalChanged: (pressedExpandable: Boolean, signal: AlertSignalTypes) -> Unit,
    onClick: (() -> Unit)? = null,
    title: String = stringResourceLocale(R.string.sound_signal),
    header: String = stringResourceLocale(R.string.sound_signal),
    active: Boolean = true,
    enabled: Boolean = true,
    expandable: Boolean,
    extended: Boolean = true,
    showHeader: Boolean = true,
    showSubtext: Boolean = true,
    alertSignal: AlertSignalTypes
) {
    val ctx = LocalContext.current
    // The state is keyed on alertSignal: a new value from the caller replaces it, and otherwise it
    // survives recomposition.
    val current = remember(alertSignal) { mutableStateOf(alertSignal) }
    // Extended with a non-silent signal gives the extended text, and not extended with SILENT
    // gives the extra-short text. Any other mix, such as extended with SILENT or not extended with
    // LOUD, gives the short text.
    val footerText = if (extended && current.value != AlertSignalTypes.SILENT) {
        stringResource(R.string.subtextSignalSettingsExtended)
    } else if (!extended && current.value == AlertSignalTypes.SILENT) {
        stringResource(R.string.subtextSignalSettingsExtraShort)
    } else {
        stringResource(R.string.subtextSignalSettingsShort)
    }

    if (expandable) {

        // The same modifier is applied both to this header and to the control below it.
        if (showHeader) HeaderItem(
            modifier = modifier.padding(top = FMXTheme.dimensions.padding.headerTop),
            text = header,
        )

        // The items hold only the DEFAULT and LOUD labels, and value is the localized label of
        // current. A null onClick becomes a no-op here.
        expandableMultiToggleButton(
            modifier = modifier.clip(RoundedCornerShape(FMXTheme.dimensions.radius.item)),
            title = title,
            // The typed signal is picked here: the switch turned off picks no item (silent).
            onValueChanged = remember(ctx, current, onSignalChanged) {
                // The handler is built once per ctx, current and callback. The wrapper around it
                // always passes true as the first argument.
                AlertSignalSelectionHandler(ctx, onSignalChanged, current)
            }.let { pick -> { on: Boolean, item: String -> pick(true, if (on) item else "") } },
            onClick = onClick ?: {},
            // As the switch of the other branch: on for any signal but silent, usable when active.
            checked = current.value != AlertSignalTypes.SILENT,
            enabled = active,
            items = listOf(
                stringResourceLocale(AlertSignalTypes.DEFAULT.text),
                stringResourceLocale(AlertSignalTypes.LOUD.text),
            ),
            value = stringResourceLocale(current.value.text)
        )
    } else {
        // This branch titles its header with the warnings string, not with the header parameter.
        if (showHeader) HeaderItem(
            modifier = modifier.padding(top = FMXTheme.dimensions.padding.headerTop),
            text = stringResourceLocale(R.string.warnings),
        )

        // The remembered IndexedLambda receives onSignalChanged and current and is reused until
        // either of them changes. onClick is passed through as given, possibly null.
        switchItemWithColors(
            modifier = modifier.clip(RoundedCornerShape(FMXTheme.dimensions.radius.item)),
            onCheckedChange = remember(current, onSignalChanged) { IndexedLambda(3, onSignalChanged, current) },
            onClick = onClick,
            text = stringResourceLocale(R.string.sound_signal),
            checked = current.value != AlertSignalTypes.SILENT,
            enabled = active
        )
    }

    // Subtext below
    if (showSubtext) {
        // The footer sits below whichever control was drawn and shows the footer text chosen
        // above.
        Text(
            modifier = Modifier.padding(top = smallSpacing()),
            text = footerText,
            color = textSecondaryColor(),
            fontSize = bodyFontSize(),
            fontWeight = FontWeight.W400,
            lineHeight = 21.sp
        )
    }
}
