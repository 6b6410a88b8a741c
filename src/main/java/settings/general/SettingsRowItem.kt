/*
 * Builds the trailing part of a settings row from the navigation UI state. Pro users see the
 * contact link text on one line, aligned to the end. Everyone else sees a muted switch indicator
 * in the bottom-end corner. The caller's RowScope is passed in so that weight modifiers can be
 * used.
 */
package settings.general

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import components.SwitchColor
import components.SwitchIndicator
import app.theme.labelFontSize
import app.theme.smallArrangement
import app.theme.smallSpacing
import app.theme.textSecondaryColor

class SettingsRowItem(private val state: NavigationViewModel.NavigationUIState) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // weight(2f, false) needs the outer RowScope. With fill set to false, the inner row can
        // take less than its weighted share when its content is narrower.
        val modifierWeighted = with(scope) {
            Modifier
                .weight(2f, false)
        }
        Row(
            modifier = modifierWeighted,
            horizontalArrangement = smallArrangement(),
            verticalAlignment = Alignment.Top
        ) {
            // Each branch has one weighted child, so the 0.5 weight still gives that child all of
            // the remaining width.
            if (state.isPro) {
                val modifier = Modifier
                    .weight(0.5f)
                    .alignByBaseline()
                // Inside a Row set to Alignment.Top, alignByBaseline aligns this text by its first
                // baseline. maxLines 1 with Ellipsis cuts long link text short instead of wrapping
                // it.
                Text(
                    text = state.contactLinkText,
                    modifier = modifier,
                    color = textSecondaryColor(),
                    fontSize = labelFontSize(),
                    textAlign = TextAlign.End,
                    lineHeight = 21.78.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            } else {
                // The Box takes the weighted space, which lets the indicator be aligned to the
                // Box's bottom end.
                Box(modifier = Modifier.weight(0.5f)) {
                    val modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(horizontal = smallSpacing())
                    SwitchIndicator(
                        modifier = modifier,
                        color = SwitchColor.Preset(SwitchColor.Preset.Style.Muted)
                    )
                }
            }
        }
    }
}
