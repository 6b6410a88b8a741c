/*
 * Function2 that re-runs the landscape content with its captured arguments. It forces the captured
 * change flags and passes the Composer supplied by each invoke.
 */
package app.brivino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.core.SpeedLimits;

import kotlin.Unit;

import nl.talririx.fmx.models.data.country.Country;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Calls BriviNoBottomSheetContentLandscape again with captured arguments. Unlike the
 * portrait variant, it takes no hide-country callback.
 */
public final class CountrySheetContent implements Function2 {
    public final Modifier.Companion modifier;
    public final Country country;
    public final SpeedLimits.RoadSpeeds roadSpeeds;
    public final Function0 onDismiss;
    public final long color;
    /**
     * Flags captured with the call. Bit 0 is set before they are reused.
     */
    public final int changed;

    public CountrySheetContent(Modifier.Companion modifier, Country country, SpeedLimits.RoadSpeeds roadSpeeds, Function0 onDismiss, long color, int changed) {
        this.modifier = modifier;
        this.country = country;
        this.roadSpeeds = roadSpeeds;
        this.onDismiss = onDismiss;
        this.color = color;
        this.changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Throws NullPointerException when the flag object is null, and ignores its value
        // otherwise.
        changedArg.getClass();
        // The OR with 1 sets the force bit so the landscape content is not skipped. For example, 2
        // becomes 3 before updateChangedFlags adjusts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 onDismiss = this.onDismiss;
        long color = this.color;
        // The captured modifier is passed here, while the lambda that first invokes the landscape
        // content passes null.
        BriviNoBottomSheetKt.BriviNoBottomSheetContentLandscape(this.modifier, this.country, this.roadSpeeds, onDismiss, color, (Composer) composerArg, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
