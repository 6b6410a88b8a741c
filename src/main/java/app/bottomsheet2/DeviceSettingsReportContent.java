/*
 * Content slot of the device-settings report sheet. It forwards to the captured composable lambda
 * with changed flags of 0, so the inner lambda judges its own inputs. When this lambda's own flags
 * show no change and the composer is skipping, the inner content is not called at all.
 */
package app.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeviceSettingsReportContent implements Function2 {
    public final ComposableLambda content;

    public DeviceSettingsReportContent(ComposableLambda content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(914702932, changedFlags, -1, "nl.talririx.fmx.composables.bottomsheet.DeviceSettingsReportBottomSheet.<anonymous> (DeviceSettingsReportBottomSheet.kt:119)");
            }
            // Zero passes no change information down, so the inner lambda cannot skip on the
            // strength of this caller's flags.
            Integer changed = 0;
            this.content.invoke(composer, changed);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping moves past the group without calling the captured content.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
