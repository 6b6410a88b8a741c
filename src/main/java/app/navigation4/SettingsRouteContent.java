/*
 * Supplies the content of another settings navigation destination as a four-argument composable
 * function. It caches two callbacks in the composition: one built from the view model and nav
 * controller, one from the view model alone. Both go to SettingsPrivacyScreen, and each is rebuilt
 * only when an instance it was built from changes.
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
import settings.advanced.SettingsPrivacyKt;
import settings.general.SettingsHomeViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsRouteContent implements Function4 {
    public final SettingsHomeViewModel viewModel;
    public final NavHostController navController;

    public SettingsRouteContent(NavHostController navController, SettingsHomeViewModel settingsHomeViewModel) {
        this.viewModel = settingsHomeViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The scope and back stack entry are null-checked. The int change flags are used only for
        // tracing.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1682684986, intValue, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:461)");
        }
        composer.startReplaceGroup(-1660143344);
        // The bitwise | evaluates both changedInstance calls on every run, keeping both recorded
        // values current. A short-circuit || would skip the navController check after a view model
        // change.
        boolean changedInstance = composer.changedInstance(this.viewModel) | composer.changedInstance(this.navController);
        SettingsHomeViewModel settingsHomeViewModel = this.viewModel;
        NavHostController navHostController = this.navController;
        Object rememberedValue = composer.rememberedValue();
        // An empty slot means first composition, so the callback is created at least once before
        // being reused.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ReportClickRouter(settingsHomeViewModel, navHostController, 1);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 onNavigate = (Function1) rememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1660137048);
        // This group depends only on the view model, so a new nav controller alone leaves this
        // cached callback in place.
        boolean changedInstance2 = composer.changedInstance(this.viewModel);
        SettingsHomeViewModel settingsHomeViewModel2 = this.viewModel;
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new BooleanToggleHandler(settingsHomeViewModel2, 1);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function1 onBack = (Function1) rememberedValue2;
        composer.endReplaceGroup();
        // The two cached callbacks are passed in this order: first the one built with the nav
        // controller, then the view-model-only one.
        SettingsPrivacyKt.SettingsPrivacyScreen(null, null, onNavigate, onBack, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
