/*
 * Draws a fixed 51 by 32 dp switch for a row, faded to 0.2 alpha when disabled. Its change handler
 * is a remembered SwitchItemCheckedChange built from the callback and the flags.
 */
package listitem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme

class SwitchItemContent(
    private val onCheckedChange: (checked: Boolean) -> Unit,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val interactive: Boolean,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Masked with 0x11, flags of 16 and a skipping composer skip the whole body; any other
        // value recomposes it.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    20362981,
                    changed,
                    -1,
                    "nl.talririx.design_lib.composables.listitem.SwitchItem.<anonymous> (SwitchItem.kt:63)"
                )
            }
            val modifier = Modifier.size(width = 51.dp, height = 32.dp).alpha(
                alpha = if (enabled) 1f else 0.2f,
            )
            val colors = AppTheme.switchColors()
            // Remembers the change handler until one of its inputs changes
            composer.startReplaceGroup(1705586314)
            // Using or rather than || makes every changed call run, so each one stores its
            // argument in the slot table on every pass and the slot order stays the same; any one
            // of them reporting a change rebuilds the handler.
            val invalid = composer.changed(enabled) or composer.changed(false) or
                composer.changed(interactive) or composer.changed(onCheckedChange) or
                composer.changed(checked)
            var onChange = composer.rememberedValue()
            // Composer.Empty marks a slot with nothing stored yet, so the first composition always
            // creates the handler.
            if (invalid || onChange === Composer.Empty) {
                onChange = SwitchItemCheckedChange(onCheckedChange, enabled, interactive, checked)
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
