/*
 * Function2 that Compose can invoke with a new Composer and a change-flag object. Each call
 * forwards the captured portrait-content arguments, applies the captured flags with the force bit
 * set, and returns Unit.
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
 * Calls BriviNoBottomSheetContentPortrait again with captured arguments, including the
 * hide-country callback that the landscape variant lacks.
 */
public final class CountryLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final Country country;
    public final SpeedLimits.RoadSpeeds roadSpeeds;
    public final Function2 onHideCountryChanged;
    public final Function0 onDismiss;
    public final long color;
    /**
     * Change flags stored when the call was captured. The flags passed to invoke never replace
     * them.
     */
    public final int changed;

    public CountryLambda(Modifier.Companion modifier, Country country, SpeedLimits.RoadSpeeds roadSpeeds, Function2 onHideCountryChanged, Function0 onDismiss, long color, int changed) {
        this.modifier = modifier;
        this.country = country;
        this.roadSpeeds = roadSpeeds;
        this.onHideCountryChanged = onHideCountryChanged;
        this.onDismiss = onDismiss;
        this.color = color;
        this.changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Null check only: a null argument throws NullPointerException, and the value is otherwise
        // unused.
        changedArg.getClass();
        // Setting bit 0 forces the content to run. For example, a captured 4 becomes 5 before
        // updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 onDismiss = this.onDismiss;
        long color = this.color;
        // The only value not stored in this object is the Composer, which comes fresh from each
        // invoke.
        BriviNoBottomSheetKt.BriviNoBottomSheetContentPortrait(this.modifier, this.country, this.roadSpeeds, this.onHideCountryChanged, onDismiss, color, (Composer) composerArg, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
