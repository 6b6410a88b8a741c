/*
 * Composes the troubleshoot settings screen as the body of a navigation destination and gives
 * SettingsTroubleshoot one callback built from the home view model captured at construction.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import settings.advanced.SettingsTroubleshootKt;
import settings.general.SettingsHomeViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsTroubleshootComposable implements Function4 {
    public final SettingsHomeViewModel settingsHomeViewModel;

    public SettingsTroubleshootComposable(SettingsHomeViewModel settingsHomeViewModel) {
        this.settingsHomeViewModel = settingsHomeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The checks throw if the scope or back stack entry is null; the fourth argument carries
        // the change flags and is used here only for the trace marker.
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1466961732, intValue, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:478)");
        }
        SettingsHomeViewModel settingsHomeViewModel = this.settingsHomeViewModel;
        composer.startReplaceGroup(-1660120504);
        boolean changedInstance = composer.changedInstance(settingsHomeViewModel);
        Object rememberedValue = composer.rememberedValue();
        // The BooleanSettingSetter with argument 1 is created on the first composition or when the
        // home view model instance differs, then stored in the slot, so later recompositions hand
        // the same object to the screen.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new BooleanSettingSetter(settingsHomeViewModel, 1);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        // Both nulls let SettingsTroubleshoot fall back to its own defaults for its first two
        // parameters.
        SettingsTroubleshootKt.SettingsTroubleshoot(null, null, (Function1) rememberedValue, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
