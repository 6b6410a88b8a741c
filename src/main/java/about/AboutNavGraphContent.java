/*
 * Supplies the composable content of a navigation destination. When invoked with an
 * AnimatedContentScope, a back-stack entry, a Composer and changed flags, it renders
 * showAboutHomeScreen with the captured nav controller, view model and back callback. Trace events
 * bracket that call only while Compose tracing is active.
 */
package about;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class AboutNavGraphContent implements Function4 {
    public final NavHostController navController;
    public final AboutViewModel2 viewModel;
    public final Function0<Unit> onBack;

    public AboutNavGraphContent(NavHostController navController, AboutViewModel2 viewModel, Function0<Unit> onBack) {
        this.navController = navController;
        this.viewModel = viewModel;
        this.onBack = onBack;
    }
    @Override
    public final Object invoke(Object o1, Object o2, Object o3, Object o4) {
        Composer composer;
        AnimatedContentScope $this$composable = (AnimatedContentScope) o1;
        NavBackStackEntry it = (NavBackStackEntry) o2;
        Composer $composer = (Composer) o3;
        int i = ((Number)o4).intValue();
        NavHostController navController = this.navController;
        AboutViewModel2 viewModel = this.viewModel;
        Function0<Unit> onBack = this.onBack;
        // These getClass calls only dereference the scope and the entry, so a null for either
        // throws a NullPointerException here, before anything is drawn.
        $this$composable.getClass();
        it.getClass();
        if (ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventStart(1394720082, i, -1, "nl.talririx.fmx.activities.menu.about.aboutNavGraph.<anonymous> (AboutNavGraph.kt:15)");
        }
        composer = $composer;
        AboutHomeScreenKt.showAboutHomeScreen(null, navController, viewModel, onBack, composer, 0, 1);

        // traceEventEnd is guarded by the same check as traceEventStart, so every started trace
        // event is also ended.
        if (ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
