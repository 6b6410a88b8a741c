/*
 * Composes the parking settings destination. invoke remembers one callback built from the settings
 * view model and passes it to SettingsParking, which gets no other state from here. The callback
 * is kept in a replace group and rebuilt only when the view model is a different instance, so
 * recompositions reuse the same object.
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
import settings.general.SettingsParkingKt;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsGraphRouteC implements Function4 {

    public final SettingsHomeViewModel settingsState;

    /**
     * Keeps the view model that the callback built in invoke captures.
     */
    public SettingsGraphRouteC(SettingsHomeViewModel settingsHomeViewModel) {
        this.settingsState = settingsHomeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope $this$composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer $composer = (Composer) obj3;
        // A null scope or entry throws before anything is composed; the entry is not used
        // otherwise.
        Intrinsics.checkNotNullParameter($this$composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int $changed = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2113787177, $changed, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:153)");
        }
        $composer.startReplaceGroup(-1660534936);
        boolean invalid$iv = $composer.changedInstance(this.settingsState);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
            it$iv = new androidx.room.k(this.settingsState, 3);
            $composer.updateRememberedValue(it$iv);
        }
        Function1 parkingCallback = (Function1) it$iv;
        $composer.endReplaceGroup();
        // Mask 3 sets bits 0 and 1, so SettingsParking applies its defaults to the two null
        // arguments and only the callback is supplied.
        SettingsParkingKt.SettingsParking(null, null, parkingCallback, $composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
