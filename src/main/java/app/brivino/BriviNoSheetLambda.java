/*
 * Composable Function2 that supplies the landscape body of the country bottom sheet. It calls
 * BriviNoBottomSheetContentLandscape with the captured country, road speeds, dismiss callback and
 * colour, and passes no hide-country callback. The skip check and optional tracing follow the same
 * pattern as the portrait body.
 */
package app.brivino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.core.SpeedLimits;

import kotlin.Unit;

import nl.talririx.fmx.models.data.country.Country;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BriviNoSheetLambda implements Function2 {
    public final Country country;
    public final SpeedLimits.RoadSpeeds roadSpeeds;
    public final Function0<Unit> onDismiss;
    public final long color;

    public BriviNoSheetLambda(Country country, SpeedLimits.RoadSpeeds roadSpeeds, Function0<Unit> onDismiss, long color) {
        this.country = country;
        this.roadSpeeds = roadSpeeds;
        this.onDismiss = onDismiss;
        this.color = color;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // When the low two change bits are 2 and the composer can skip, the body is skipped. Any
        // other value, such as 0 or 3, forces the content call.
        if ((((Number) changedArg).intValue() & 3) == 2 && ((Composer) composerArg).getSkipping()) {
            ((Composer) composerArg).skipToGroupEnd();
        } else {
            // Tracing is active only while a trace is in progress, and the end call below must
            // match this start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1108090562, ((Number) changedArg).intValue(), -1, "nl.talririx.fmx.composables.bottomsheet.valmelix.BriviNoBottomSheet.<anonymous>.<anonymous> (BriviNoBottomSheet.kt:96)");
            }
            // The modifier is null and the flags are 0, so the callee does its own change checks
            // on the captured values.
            BriviNoBottomSheetKt.BriviNoBottomSheetContentLandscape(null, this.country, this.roadSpeeds, this.onDismiss, this.color, (Composer) composerArg, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
