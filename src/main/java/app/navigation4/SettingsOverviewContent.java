/*
 * Supplies the content of one settings navigation destination as a four-argument function taking
 * the animated scope, the back stack entry, the Composer and an int of change flags. Each call
 * builds two callbacks from the stored view model and nav controller and caches them in the
 * composition, so recompositions reuse them until either instance changes. It then passes both
 * callbacks to SettingsAlertsScreen.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import app.callbacks7.DaoActionCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import settings.alerts.SettingsAlertsKt;
import settings.general.SettingsHomeViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsOverviewContent implements Function4 {
    /**
     * Both fields are fixed at construction. Their identities decide whether the cached callbacks
     * are rebuilt.
     */
    public final SettingsHomeViewModel viewModel;
    public final NavHostController navController;

    public SettingsOverviewContent(NavHostController navController, SettingsHomeViewModel settingsHomeViewModel) {
        this.viewModel = settingsHomeViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The first two arguments are null-checked, and the fourth is unboxed to the change flags,
        // which here only reach the trace call.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(823584490, intValue, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:160)");
        }
        // Replace groups must open and close in pairs and in this order. Each remembered slot
        // belongs to its group, so swapping the groups would hand one callback's cached value to
        // the other.
        composer.startReplaceGroup(-1660527864);
        SettingsHomeViewModel settingsHomeViewModel = this.viewModel;
        boolean changedInstance = composer.changedInstance(settingsHomeViewModel);
        Object rememberedValue = composer.rememberedValue();
        // The callback is rebuilt on first composition, when the slot is empty, or when the view
        // model instance differs from last time. Otherwise the same object is reused.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new androidx.room.m_2(settingsHomeViewModel, 3);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 action = (Function1) rememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1660523632);
        // The non-short-circuit | makes both changedInstance calls run every time, so both values
        // are recorded. With || the second call would be skipped whenever the first reported a
        // change.
        boolean changedInstance2 = composer.changedInstance(this.viewModel) | composer.changedInstance(this.navController);
        SettingsHomeViewModel settingsHomeViewModel2 = this.viewModel;
        NavHostController navHostController = this.navController;
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new DaoActionCallback(2, settingsHomeViewModel2, navHostController);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function1 onNavigate = (Function1) rememberedValue2;
        composer.endReplaceGroup();
        SettingsAlertsKt.SettingsAlertsScreen(null, null, action, onNavigate, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
