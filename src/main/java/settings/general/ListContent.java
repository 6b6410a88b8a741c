/*
 * Restart callback that re-runs SettingsRouteInformation with the modifier, route information view
 * model, a Function1, a Function0 and the saved changed flags.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContent implements Function2 {
    public final Function0 callback;
    public final int changedFlags;
    public final Function1 model;
    public final Modifier.Companion modifier;
    /**
     * state holds the RouteInformationViewModel, and model holds the Function1 callback.
     */
    public final RouteInformationViewModel state;

    public ListContent(Modifier.Companion companion, RouteInformationViewModel routeInformationViewModel, Function1 function1, Function0 coroutineAction, int i) {
        this.modifier = companion;
        this.state = routeInformationViewModel;
        this.model = function1;
        this.callback = coroutineAction;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Argument order is modifier, view model, Function1, Function0, then the flags with the
        // low bit set to force recomposition.
        SettingsRouteInformationKt.SettingsRouteInformation(this.modifier, this.state, this.model, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
