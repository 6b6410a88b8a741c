/*
 * Draws a fully opaque switch that reflects checked and reports through a remembered
 * ToggleItemCheckedChange. No enabled argument is passed, so Switch's default applies. The handler
 * is kept until onCheckedChange or checked changes.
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

class ToggleItemContent(
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, param: Int) {
        // Masked with 0x11, flags of 16 and a skipping composer skip the body; for example 0 or 17
        // always run it.
        if ((param and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1799872489,
                    param,
                    -1,
                    "nl.talririx.design_lib.composables.listitem.SwitchItem.<anonymous> (SwitchItem.kt:115)"
                )
            }
            val modifier = Modifier.alpha(
                alpha = 1f,
            )
            val colors = AppTheme.switchColors()
            // Remembers the change handler until one of its inputs changes
            composer.startReplaceGroup(1705641070)
            // The constant arguments compare equal to the values stored on the previous pass, so
            // after the first composition only onCheckedChange and checked can make invalid true.
            val invalid = composer.changed(true) or composer.changed(false) or
                composer.changed(true) or composer.changed(onCheckedChange) or
                composer.changed(checked)
            var onChange = composer.rememberedValue()
            // On the first pass the slot is Composer.Empty, so the handler is always created then.
            if (invalid || onChange === Composer.Empty) {
                onChange = ToggleItemCheckedChange(onCheckedChange, checked)
                composer.updateRememberedValue(onChange)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            Switch(
                modifier = modifier,
                checked = checked,
                onCheckedChange = onChange as (Boolean) -> Unit,
                colors = colors
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
