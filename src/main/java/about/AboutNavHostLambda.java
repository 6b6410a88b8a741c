/*
 * Restart callback that, when Compose invokes it with a Composer, calls showEmployeeOnlyBlock
 * again with the captured view model, nav controller and flags. The int argument is unboxed and
 * discarded.
 */
package about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AboutNavHostLambda implements Function2 {
    public final AboutViewModel2 viewModel;
    public final NavController navController;
    public final int changedFlags;
    /**
     * A second int kept apart from changedFlags; it goes unchanged into the last argument of
     * showEmployeeOnlyBlock.
     */
    public final int flags;

    public AboutNavHostLambda(AboutViewModel2 viewModel, NavController navController, int changed, int flags) {
        this.viewModel = viewModel;
        this.navController = navController;
        this.changedFlags = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        AboutViewModel2 viewModel = this.viewModel;
        NavController navController = this.navController;
        // Bit 0 is ORed into the stored changed flags before they pass through updateChangedFlags.
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int flags = this.flags;
        AboutHomeScreenKt.showEmployeeOnlyBlock(viewModel, navController, composer, changedFlags2, flags);

        return Unit.INSTANCE;
    }
}
