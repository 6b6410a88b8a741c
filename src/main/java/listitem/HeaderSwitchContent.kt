/*
 * Renders the header's switch, or nothing when visible is false, as a composable lambda that
 * ComposableHeaderItem invokes inside its Column. The switch shows the MutableState it shares with
 * the header row and reports changes through a remembered handler. It is faded and disabled when
 * enabled is false.
 */
package listitem

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.onboarding.ui.IndexedLambda
import app.compose.wrappers2.AppTheme
import app.theme.smallSpacing

class HeaderSwitchContent(
    private val visible: Boolean,
    private val scope: ColumnScope,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val onCheckedChange: (checked: Boolean) -> Unit,
    private val checkedState: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skips only when the low two flag bits equal 2 and the composer allows skipping; the
        // header passes 0, and 0 and 3 is 0, so the body runs every time it is invoked from there.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2127200331,
                    changed,
                    -1,
                    "nl.talririx.design_lib.composables.listitem.ComposableHeaderItem.<anonymous>.<anonymous> (ComposableHeaderItem.kt:59)"
                )
            }
            if (visible) {
                val startPadding = smallSpacing()
                val endPadding = smallSpacing()
                // Pads start, top and end by the small spacing, leaving the bottom unpadded, and
                // draws at 0.2 alpha when disabled.
                val paddedModifier =
                    modifier.padding(
                        start = startPadding,
                        top = smallSpacing(),
                        end = endPadding
                    ).alpha(
                        alpha = if (enabled) 1f else 0.2f,
                    )
                // Aligning with a horizontal Alignment needs a ColumnScope receiver, which is why
                // the scope is held as a field.
                val alignedModifier = with(scope) { paddedModifier.align(Alignment.CenterHorizontally) }
                val colors = AppTheme.switchColors()
                // Remembers the change handler until the callback changes
                composer.startReplaceGroup(-897437283)
                val invalid = composer.changed(onCheckedChange)
                var onChange = composer.rememberedValue()
                // The handler is rebuilt on the first pass, while the slot still holds
                // Composer.Empty, or when onCheckedChange differs from the stored one; the cast
                // below is needed because the slot holds an untyped value.
                if (invalid || onChange === Composer.Empty) {
                    onChange = IndexedLambda(5, onCheckedChange, checkedState)
                    composer.updateRememberedValue(onChange)
                }
                composer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                Switch(
                    checked = checkedState.value,
                    onCheckedChange = onChange as (Boolean) -> Unit,
                    modifier = alignedModifier,
                    enabled = enabled,
                    colors = colors,
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
