/*
 * Restart callback that re-runs SettingsNavigationContent with the modifier, navigation UI state,
 * navigation view model, a Function0, a Function1 and the saved changed flags.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReportSheetContent implements Function2 {
    public final int changedFlags;
    /**
     * Holds the NavigationUIState object given at creation, and every restart reuses that same
     * object.
     */
    public final NavigationViewModel.NavigationUIState model;
    public final NavigationViewModel viewModel;
    /**
     * onAction holds the modifier, onDismiss holds the Function0, and state holds the Function1.
     */
    public final Modifier.Companion onAction;
    public final Function0 onDismiss;
    public final Function1 state;

    public ReportSheetContent(Modifier.Companion companion, NavigationViewModel.NavigationUIState navigationUIState, NavigationViewModel navigationViewModel, Function0 function0, Function1 function1, int i) {
        this.onAction = companion;
        this.model = navigationUIState;
        this.viewModel = navigationViewModel;
        this.onDismiss = function0;
        this.state = function1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Flags get the low bit set, so the restarted call is forced to recompose.
        SettingsNavigationScreenKt.SettingsNavigationContent(this.onAction, this.model, this.viewModel, this.onDismiss, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
