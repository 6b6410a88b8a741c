/*
 * Shows the vehicle-type selection settings screen as a navigation destination. invoke checks the
 * scope and entry and remembers a BooleanToggleAction built from the settings view model with
 * variant 6. It passes that action to SettingsSelectVehicleType as its selection function. No
 * actions function is held or passed by this route.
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
import settings.general.SettingsSelectVehicleTypeKt;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsPlaceholderRoute implements Function4 {
    /**
     * The view model the remembered action is built from; replacing it causes a new action on the
     * next composition.
     */
    public final SettingsHomeViewModel settings;

    public SettingsPlaceholderRoute(SettingsHomeViewModel settings) {
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry entry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it"); int changed = ((Number) changedArg).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1650268626, changed, -1,
                    "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:394)");
        }
        // The replace group owns the remembered action's slot; its start and end calls must stay
        // paired around the remember steps.
        composer.startReplaceGroup(-1660229112);
        SettingsHomeViewModel settings = this.settings;
        boolean settingsChanged = composer.changedInstance(settings);
        Object listener = composer.rememberedValue();
        // The scroll listener is rebuilt only when the settings instance changes or the
        // slot is empty. Recomposition otherwise reuses the remembered one.
        if (settingsChanged || listener == Composer.Companion.getEmpty()) {
            listener = new BooleanToggleAction(settings, 6);
            composer.updateRememberedValue(listener);
        }
        // The remembered object is cast to Function1; anything other than a one-argument function
        // stored in this slot would fail here.
        Function1 onSelect = (Function1) listener;
        composer.endReplaceGroup();
        // The trailing 3 is the default mask with bits 0 and 1 set, matching the two null
        // arguments. The 0 before it passes no changed flags.
        SettingsSelectVehicleTypeKt.SettingsSelectVehicleType(null, null, onSelect, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
