/*
 * Wraps one BriviNoBottomSheet call as a Function2 that takes a Composer and a change-flag object
 * and returns Unit. On each invoke the incoming flags are ignored in favour of the captured
 * changed value with its force bit set, and the defaults mask is passed through as it was
 * captured.
 */
package app.brivino;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import nl.talririx.fmx.models.data.country.Country;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Calls BriviNoBottomSheet again with the arguments captured at construction. The fields
 * are final, so new values need a new instance.
 */
public final class BottomSheetContent implements Function2 {
    public final Modifier.Companion modifier;
    public final SheetState sheetState;
    public final Function0 onDismiss;
    public final Function2 onHideCountryChanged;
    public final Country country;
    public final long color;
    /**
     * Change flags taken from the captured call; bit 0 is set before each reuse.
     */
    public final int changed;
    /**
     * Default-argument mask, passed through unchanged on every call.
     */
    public final int defaults;

    public BottomSheetContent(Modifier.Companion modifier, SheetState sheetState, Function0 onDismiss, Function2 onHideCountryChanged, Country country, long color, int changed, int defaults) {
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
        this.onHideCountryChanged = onHideCountryChanged;
        this.country = country;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Serves only as a null check: a null flag object throws NullPointerException, and its
        // value is never used.
        changedArg.getClass();
        // ORing in 1 sets the lowest change bit, which Compose reads as a forced run, so the call
        // is not skipped. For example, a captured 6 becomes 7 before updateChangedFlags adjusts
        // it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 onDismiss = this.onDismiss;
        Function2 onHideCountryChanged = this.onHideCountryChanged;
        Country country = this.country;
        long color = this.color;
        // Uses the Composer given to invoke rather than a stored one, so each run takes part in
        // the current composition.
        BriviNoBottomSheetKt.BriviNoBottomSheet(this.modifier, this.sheetState, onDismiss, onHideCountryChanged, country, color, (Composer) composerArg, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
