/*
 * Recompose callback that re-runs one of two composables with the arguments captured when it was
 * made. Compose calls invoke with a Composer and an Integer, and the Integer is only null-checked.
 * The stored changed mask, with its lowest bit set, goes through updateChangedFlags before being
 * passed on. Variant 0 redraws VmsPortal with the state cast to VmsPortalState; other variants
 * redraw OnboardingLocationScreen with the state cast to a Function1.
 */
package app.vms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.flow.combine.AppTopContentViewModel;
import app.onboarding.OnboardingLocationScreenKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdater implements Function2 {
    // Selects which of the two lambdas sharing this class runs
    public final int variant;
    public final int $$changed;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final int $param;
    public final Object $state;

    public ComposableUpdater(Modifier modifier, Object obj, Function0 function0, int i, int i2, int i3) {
        this.variant = i3;
        this.$modifier = modifier;
        this.$state = obj;
        this.$onClick = function0;
        this.$param = i;
        this.$$changed = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer)  obj;
        ((Integer)  obj2).getClass();
        // The two variants swap the roles of $param and $$changed: variant 0 passes $param as a
        // plain argument and derives flags from $$changed, while the other derives flags from
        // $param and passes $$changed last.
        switch (i) {
            case 0:
                Modifier modifier = this.$modifier;
                Object obj3 = this.$state;
                Function0 function0 = this.$onClick;
                // OR-ing with 1 sets the lowest bit of the mask; for example a stored 6 (binary
                // 110) becomes 7 (binary 111) before updateChangedFlags adjusts it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AppTopContentViewModel.VmsPortalState eVar = (AppTopContentViewModel.VmsPortalState) obj3;
                VmsPortalKt.VmsPortal(modifier, eVar, function0, this.$param, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Modifier modifier2 = this.$modifier;
                Object obj4 = this.$state;
                Function0 function02 = this.$onClick;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$param | 1);
                // The modifier is cast to Modifier.Companion, so this variant works only if it was
                // constructed with the default Modifier object.
                OnboardingLocationScreenKt.OnboardingLocationScreen((Modifier.Companion)  modifier2, (Function1) obj4, function02, composer, updateChangedFlags2, this.$$changed);
                return Unit.INSTANCE;
        }
    }
}
