/*
 * Restart lambda that re-runs showCitsBlock with the captured navigation controller and a forced,
 * updated change mask.
 */
package about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavControllerContent implements Function2 {
    public final NavController navController;
    public final int changed;

    public NavControllerContent(NavController navController, int changed) {
        this.navController = navController;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        AboutHomeScreenKt.showCitsBlock(this.navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
