/*
 * Renders the activate-complete destination. invoke() takes the animation scope, back stack entry,
 * composer and change flags. It remembers a navigation callback keyed on the controller and a
 * one-argument callback keyed on the history view model. It then calls ActivateCompleteScreen with
 * those callbacks and the fixed NorsavexState. Each callback is rebuilt only when its captured
 * instance changes, so recompositions reuse the same objects.
 */
package app.callbacks5;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import activities.NorsavexHistoryViewModel;
import norsavex.RoadUsageState;
import norsavex.NorsavexScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composable body that shows the activate-complete screen for the norsavex state. It gets one
 * navigation callback and one history view model callback.
 */
public final class NorsavexHelpScreen implements Function4 {
    public final NavHostController navController;
    public final NorsavexHistoryViewModel dataSource;

    public NorsavexHelpScreen(NavHostController navHostController, NorsavexHistoryViewModel norsavexHistoryViewModel) {
        this.navController = navHostController;
        this.dataSource = norsavexHistoryViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // A null scope or entry makes the Kotlin null check throw; the change flags are used only
        // for tracing.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int changedFlags = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1733152543, changedFlags, -1, "nl.talririx.features.common4411.norsavex.navigation.norsavexGraph.<anonymous> (NorsavexNavigation.kt:498)");
        }
        // A fixed singleton, so this destination always shows the norsavex variant whatever the
        // back stack entry holds.
        RoadUsageState.NorsavexState norsavexState = RoadUsageState.NorsavexState.INSTANCE;
        composer.startReplaceGroup(148831682);
        boolean changed = composer.changedInstance(this.navController);
        Object remembered = composer.rememberedValue();
        // Empty marks a slot with nothing remembered yet, so the first composition always creates
        // the NavigationAction2.
        if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = new NavigationAction2(this.navController, 0);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceGroup();
        Function0 function0 = (Function0) remembered;
        composer.startReplaceGroup(148845582);
        boolean changed2 = composer.changedInstance(this.dataSource);
        Object remembered2 = composer.rememberedValue();
        if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
            remembered2 = new SettingsToggleCallback(this.dataSource, 0);
            composer.updateRememberedValue(remembered2);
        }
        composer.endReplaceGroup();
        NorsavexScreens.ActivateCompleteScreen(null, function0, (Function1) remembered2, norsavexState, composer, 3072, 1);
        // traceEventEnd runs under the same isTraceInProgress check as the start, so the two calls
        // stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
