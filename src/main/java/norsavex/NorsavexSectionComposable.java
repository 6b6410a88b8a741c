/*
 * Replays a call to norsavexOnboardingScreen with the modifier, an int argument and two actions it
 * captured. This lets Compose run that screen again from its restart scope.
 */
package norsavex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for norsavexOnboardingScreen. The flags field is passed through unchanged as a
 * screen argument. Only changedFlags goes into updateChangedFlags.
 */
public final class NorsavexSectionComposable implements Function2 {
    public final Modifier.Companion modifier;
    public final int flags;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final int changedFlags;

    /**
     * The first int is the screen argument and the last one is the changed flags. Swapping them
     * would send the flags to the screen as data.
     */
    public NorsavexSectionComposable(Modifier.Companion companion, int i, Function0 function0, Function0 function02, int i2) {
        this.modifier = companion;
        this.flags = i;
        this.primaryAction = function0;
        this.secondaryAction = function02;
        this.changedFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored changed flags to mark the call as forced, and then
        // updateChangedFlags adjusts them for this scope.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 function0 = this.primaryAction;
        Function0 function02 = this.secondaryAction;
        NorsavexOnboardingScreenKt.norsavexOnboardingScreen(this.modifier, this.flags, function0, function02, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
