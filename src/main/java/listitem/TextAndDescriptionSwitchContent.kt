/*
 * Draws a switch aligned to the row's text baseline and faded when disabled. Its remembered
 * TextAndDescriptionCheckedChange handler is rebuilt when enabled, emphasized, dense,
 * onCheckedChange or checked change. Unlike the other row contents it checks the RowScope itself
 * before deciding to skip, and the switch modifier is built from that scope.
 */
package listitem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.compose.wrappers2.AppTheme

class TextAndDescriptionSwitchContent(
    private val onCheckedChange: (checked: Boolean) -> Unit,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val emphasized: Boolean,
    private val dense: Boolean
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        var dirty: Int = changed;
        // When bits 1 and 2 carry no verdict for the scope, the composer is asked: 4 marks the
        // scope as changed, 2 as unchanged.
        if ((dirty and 6) == 0) {
            dirty =
                dirty or if (composer.changed(scope)) 4 else 2
        }

        // Example: flags of 16 with an unchanged scope become 18, and 18 and 0x13 is 18, so a
        // skipping composer skips; with a changed scope they become 20, which masks to 16 and
        // recomposes.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    687750593,
                    dirty,
                    -1,
                    "nl.talririx.design_lib.composables.listitem.SwitchItem.<anonymous> (SwitchItem.kt:170)"
                )
            }
            // alignByBaseline is only available inside a RowScope, hence the with(scope) block.
            val modifier = with(scope) {
                Modifier.alpha(
                    alpha = if (enabled) 1f else 0.2f,
                ).alignByBaseline()
            }
            val colors = AppTheme.switchColors()
            // Remembers the change handler until one of its inputs changes
            composer.startReplaceGroup(1705705894)
            // Because of or, each changed call runs, keeping the slot reads in the same order on
            // every pass.
            val invalid = composer.changed(enabled) or composer.changed(emphasized) or
                composer.changed(dense) or composer.changed(onCheckedChange) or
                composer.changed(checked)
            var onChange = composer.rememberedValue()
            if (invalid || onChange === Composer.Empty) {
                onChange = TextAndDescriptionCheckedChange(onCheckedChange, enabled, emphasized, dense, checked)
                composer.updateRememberedValue(onChange)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            Switch(
                modifier = modifier,
                checked = checked,
                onCheckedChange = onChange as (Boolean) -> Unit,
                enabled = enabled,
                colors = colors
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
