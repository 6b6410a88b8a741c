/*
 * Renders the SettingsSelectCalendar screen as a navigation destination body. It gives the screen
 * one callback built from the SettingsHomeViewModel and remembered across recompositions until the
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
import settings.general.SettingsHomeViewModel;
import settings.general.SettingsSelectCalendarKt;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsGraphContent4 implements Function4 {
    public final SettingsHomeViewModel settingsViewModel;

    public SettingsGraphContent4(SettingsHomeViewModel settingsHomeViewModel) {
        this.settingsViewModel = settingsHomeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); return invoke(composable, it, composer, ((Number) obj4).intValue());
    }

    public final Unit invoke(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(943941000, i, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:511)");
        }
        SettingsHomeViewModel settingsHomeViewModel = this.settingsViewModel;
        // The callback object is recreated only when the view-model instance changes or nothing is
        // stored yet, so recomposition hands the screen the same object.
        composer.startReplaceGroup(-1660073112);
        boolean zChanged = composer.changedInstance(settingsHomeViewModel);
        Object next = composer.rememberedValue();
        if (zChanged || next == Composer.Companion.getEmpty()) {
            next = new androidx.room.h(settingsHomeViewModel, 8);
            composer.updateRememberedValue(next);
        }
        composer.endReplaceGroup();
        // The remembered object is cast to Function1 and must implement that interface.
        SettingsSelectCalendarKt.SettingsSelectCalendar(null, null, (Function1) next, composer, 0, 3);
        // Closes the trace opened at the top, under the same guard.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
