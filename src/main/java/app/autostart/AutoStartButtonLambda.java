/*
 * Shows the hardware banner of the auto-start settings by forwarding the captured modifier and
 * click callback to SettingsHardwareBanner. When Compose reports no change and allows skipping,
 * the earlier output is kept.
 */
package app.autostart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AutoStartButtonLambda implements Function2 {
    public final Modifier.Companion modifier;
    /**
     * Passed through as is; this class never invokes it.
     */
    public final Function0<Unit> onClick;

    public AutoStartButtonLambda(Modifier.Companion modifier, Function0 onClick) {
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Nothing changed and the composer allows skipping
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-39071770, intValue, -1,
                        "nl.roadwatch.fmx.composables.settings.autostart.SettingsAutoStartWithDevice.<anonymous> (SettingsAutoStartWithDevice.kt:38)");
            }
            // Passes 0 as the changed flags, not this lambda's own intValue.
            AutoStartSettingsKt.SettingsHardwareBanner(modifier, onClick, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
