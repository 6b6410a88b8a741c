/*
 * Function2 that re-runs DashScreen with the modifier, view model and onClose callback captured at
 * construction, taking the Composer from its first argument. The second argument must be an
 * Integer; it is unboxed and then ignored, and the stored changedFlags are used instead.
 */
package app.dash;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DashComposableInvoker implements Function2 {

    public final int changedFlags;

    public final Modifier.Companion modifier;

    public final DashViewModel viewModel;

    public final Function0 onClose;

    public DashComposableInvoker(Modifier.Companion companion, DashViewModel dashViewModel, Function0 function0, int i) {
        this.modifier = companion;
        this.viewModel = dashViewModel;
        this.onClose = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit before calling RecomposeScopeImplKt.updateChangedFlags, so stored
        // flags of 4 go in as 5 and flags of 0 go in as 1.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Modifier.Companion modifier = this.modifier;
        DashViewModel dashViewModel = this.viewModel;
        Function0 function0 = this.onClose;
        DashScreenKt.DashScreen(modifier, dashViewModel, function0, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
