/*
 * Composable Function2 that supplies the portrait body of the country bottom sheet. Given a
 * Composer and change flags, it either skips or calls BriviNoBottomSheetContentPortrait with the
 * captured country, road speeds, hide-country callback, dismiss callback and colour. Optional
 * tracing brackets the call, and the method always returns Unit.
 */
package app.brivino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.core.SpeedLimits;

import kotlin.Unit;

import nl.talririx.fmx.models.data.country.Country;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BriviNoLambda implements Function2 {
    public final Country country;
    public final SpeedLimits.RoadSpeeds roadSpeeds;
    public final Function2<Country, Boolean, Unit> onHideCountryChanged;
    public final Function0<Unit> onDismiss;
    public final long color;

    public BriviNoLambda(Country country, SpeedLimits.RoadSpeeds roadSpeeds, Function2<? super Country, ? super Boolean, Unit> onHideCountryChanged, Function0<Unit> onDismiss, long color) {
        this.country = country;
        this.roadSpeeds = roadSpeeds;
        // This unchecked cast only narrows the wildcard generic type to the field's type, and
        // nothing is checked at run time.
        this.onHideCountryChanged = (Function2<Country, Boolean, Unit>) onHideCountryChanged;
        this.onDismiss = onDismiss;
        this.color = color;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skips the body when the low two change bits equal 2 and the composer permits skipping.
        // For example, flags of 6 give 6 & 3 = 2, so a skipping composer jumps to the group end.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace calls run only while a trace is active, and each start is paired with the end
            // below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-503087270, ((Number) changedArg).intValue(), -1, "nl.talririx.fmx.composables.bottomsheet.valmelix.BriviNoBottomSheet.<anonymous>.<anonymous> (BriviNoBottomSheet.kt:86)");
            }
            // Change flags of 0 assert nothing about the arguments, so the callee decides for
            // itself whether they changed.
            BriviNoBottomSheetKt.BriviNoBottomSheetContentPortrait(null, this.country, this.roadSpeeds, this.onHideCountryChanged, this.onDismiss, this.color, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
