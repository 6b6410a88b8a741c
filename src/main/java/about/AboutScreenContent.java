/*
 * Restart lambda that Compose invokes to re-run AboutScreen with the view model, navigation
 * controller and two callbacks captured when the scope was created. Only the changed mask is
 * recomputed on each call. Every other argument is passed exactly as stored.
 */
package about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AboutScreenContent implements Function2 {
    public final AboutViewModel2 viewModel;
    public final NavHostController navController;
    public final Function1 onNavigate;
    public final Function0 onClick;
    public final int changed;

    public AboutScreenContent(AboutViewModel2 aboutViewModel, NavHostController navHostController, Function1 onNavigate, Function0 onClick, int changed) {
        this.viewModel = aboutViewModel;
        this.navController = navHostController;
        this.onNavigate = onNavigate;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 0 forces the re-run, and updateChangedFlags rewrites the other bits of the
        // captured mask. The incoming changed argument plays no part in this.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function1 onNavigate = this.onNavigate;
        Function0 onClick = this.onClick;
        AboutScreenKt.AboutScreen(this.viewModel, this.navController, onNavigate, onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
