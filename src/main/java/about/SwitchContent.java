/*
 * One restart lambda class serves two composables, chosen by kind. A kind of 0 re-runs
 * showDeveloperOptionsBlock with data cast to the about view model, and any other value re-runs
 * nextDirections with data cast to a directions item. Both branches force and refresh the captured
 * change mask in the same way.
 */
package about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.flow.combine.AppTopContentViewModel;
import app.flow.combine.NavigationViewKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchContent implements Function2 {
    // Selects which composable this lambda restarts.
    public final int kind;
    /**
     * Untyped payload whose runtime type must match what kind selects; otherwise the cast in
     * invoke throws ClassCastException.
     */
    public final Object data;
    public final int changed;

    /**
     * The parameter order differs from the field order: the third argument becomes kind.
     */
    public SwitchContent(Object object, int changed, int source) {
        this.kind = source;
        this.data = object;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                AboutHomeScreenKt.showDeveloperOptionsBlock((AboutViewModel2)this.data, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                NavigationViewKt.nextDirections((AppTopContentViewModel.TopContent.Directions)this.data, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
