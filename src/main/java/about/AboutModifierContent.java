/*
 * Restart lambda that Compose calls to re-run showAboutHomeScreen with the arguments captured on
 * the first call. The composer and the change flags arrive as untyped objects. Only the captured
 * changed mask is recomputed before each re-run; changedNext passes through unchanged.
 */
package about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AboutModifierContent implements Function2 {
    public final Modifier.Companion modifier;
    public final NavController navController;
    public final AboutViewModel2 state;
    public final Function0 onClick;
    public final int changed;
    public final int changedNext;

    public AboutModifierContent(Modifier.Companion modifier, NavController navController, AboutViewModel2 aboutViewModel, Function0 onClick, int changed, int changedNext) {
        this.modifier = modifier;
        this.navController = navController;
        this.state = aboutViewModel;
        this.onClick = onClick;
        this.changed = changed;
        this.changedNext = changedNext;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        Function0 onClick = this.onClick;
        int changedNext = this.changedNext;
        // OR-ing 1 sets the force bit of the mask. updateChangedFlags then adjusts the remaining
        // per-parameter bits for the restarted call.
        AboutHomeScreenKt.showAboutHomeScreen(this.modifier, this.navController, this.state, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), changedNext);
        return Unit.INSTANCE;
    }
}
