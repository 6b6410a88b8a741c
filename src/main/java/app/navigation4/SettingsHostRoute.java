/*
 * Composes the SettingsAdvanced destination with two remembered callbacks. The first is built from
 * the settings view model together with the nav controller, and the second from the view model
 * alone. Each lives in its own replace group, so it is reused across recompositions and recreated
 * when an object it captures becomes a new instance. The nav controller reaches the screen only
 * inside the first callback.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import settings.advanced.SettingsAdvancedKt;
import ixtavik.CommuteActionHandler;
import settings.general.SettingsHomeViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsHostRoute implements Function4 {

    public final SettingsHomeViewModel settingsState;
    public final NavHostController navController;

    /**
     * The constructor takes the nav controller first and the view model second, the reverse of the
     * field order. Callers must pass them by position in this order.
     */
    public SettingsHostRoute(
            NavHostController navHostController,
            SettingsHomeViewModel settingsHomeViewModel
    ) {
        this.settingsState = settingsHomeViewModel;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope $this$composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer $composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter($this$composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int $changed = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1323558689, $changed, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:328)");
        }
        $composer.startReplaceGroup(-1660296528);
        boolean invalid$iv = $composer.changedInstance(this.settingsState);
        NavHostController navHostController = this.navController;
        // Both checks are OR-ed into one flag, so replacing only the nav controller still rebuilds
        // the first callback. For example, the same view model with a new controller gives false |
        // true = true.
        invalid$iv |= $composer.changedInstance(navHostController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
            it$iv = new CommuteActionHandler(2, this.settingsState, navHostController);
            $composer.updateRememberedValue(it$iv);
        }
        Function1 onSessionRefresh = (Function1) it$iv;
        $composer.endReplaceGroup();
        $composer.startReplaceGroup(-1660290976);
        // This group checks only the view model, so a new nav controller leaves the second
        // callback as it was remembered.
        boolean invalid$iv2 = $composer.changedInstance(this.settingsState);
        Object it$iv2 = $composer.rememberedValue();
        if (invalid$iv2 || it$iv2 == Composer.Companion.getEmpty()) {
            it$iv2 = new androidx.room.i(this.settingsState, 7);
            $composer.updateRememberedValue(it$iv2);
        }
        Function1 onFinishSettings = (Function1) it$iv2;
        $composer.endReplaceGroup();
        // Mask 3 leaves the two null leading parameters to the callee's defaults.
        SettingsAdvancedKt.SettingsAdvanced(null, null, onSessionRefresh, onFinishSettings, $composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
