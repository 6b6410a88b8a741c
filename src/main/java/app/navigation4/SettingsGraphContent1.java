/*
 * Renders the SettingsMelsaVik screen as a navigation destination body. It gives the screen one
 * callback built from the SettingsHomeViewModel and remembered across recompositions until the
 * view-model instance changes.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import settings.advanced.SettingsMelsaVikKt;
import settings.general.SettingsHomeViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsGraphContent1 implements Function4 {
    public final SettingsHomeViewModel settingsViewModel;

    public SettingsGraphContent1(SettingsHomeViewModel settingsHomeViewModel) {
        this.settingsViewModel = settingsHomeViewModel;
    }

    /**
     * Function4 entry point: casts the arguments, throws if the scope or back-stack entry is null,
     * unboxes the change flags and calls the typed overload.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); return invoke(composable, it, composer, ((Number) obj4).intValue());
    }

    public final Unit invoke(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-321641154, i, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:497)");
        }
        SettingsHomeViewModel settingsHomeViewModel = this.settingsViewModel;
        // Reuses the stored SettingToggleListener unless the view model changed or the slot is
        // still empty, so the screen keeps receiving the same callback object.
        composer.startReplaceGroup(-1660089848);
        boolean zChanged = composer.changedInstance(settingsHomeViewModel);
        Object next = composer.rememberedValue();
        if (zChanged || next == Composer.Companion.getEmpty()) {
            next = new SettingToggleListener(settingsHomeViewModel, 1);
            composer.updateRememberedValue(next);
        }
        composer.endReplaceGroup();
        // The listener is handed over as a Function1, which SettingToggleListener must implement
        // or the cast fails.
        SettingsMelsaVikKt.SettingsMelsaVik(null, null, (Function1) next, composer, 0, 3);
        // Closes the trace opened at the top, under the same guard.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
