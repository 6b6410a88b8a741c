package app.valsadex

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Content slot that fades the VMS header content in and out as visible changes.
 */
public class SettingsVmsHeaderItemContent(
    private val visible: Boolean,
) : Function3<BoxScope, Composer, Int, Unit> {
    public override fun invoke(
        scope: BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        // The visible flag is fixed at construction. A new value takes effect only through a new
        // instance of this class.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    642718855,
                    changed,
                    -1,
                    "nl.talririx.fmx.composables.settings.warnings.hazardsituations.SettingsVmsHeaderItem.<anonymous> (SettingsWarningsVMS.kt:140)",
                )
            }
            AnimatedVisibilityKt.AnimatedVisibility(
                visible,
                null,
                fadeIn(),
                fadeOut(),
                null,
                VmsHeaderComposables.headerContent,
                composer,
                200064,
                18,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
