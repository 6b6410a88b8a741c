/*
 * Shows the ads settings screen for a navigation destination. invoke remembers a
 * SettingToggleListener with variant 0 bound to the settings view model, so each toggle from the
 * screen goes to setBannerVisible. The listener and the actions function are then passed to
 * showSettingsAds. Scope and entry are checked for null before any composition work.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import settings.general.SettingsAdsScreen;
import settings.general.SettingsHomeViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsToggleRoute implements Function4 {
    /**
     * Handed to showSettingsAds as its fourth argument without being wrapped or remembered.
     */
    public final Function0 actions;
    public final SettingsHomeViewModel settings;

    public SettingsToggleRoute(Function0 actions, SettingsHomeViewModel settings) {
        this.settings = settings;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry entry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it"); int changed = ((Number) changedArg).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-391003233, changed, -1,
                    "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:312)");
        }
        composer.startReplaceGroup(-1660315800);
        SettingsHomeViewModel settings = this.settings;
        boolean settingsChanged = composer.changedInstance(settings);
        Object listener = composer.rememberedValue();
        // A new listener is created only on an empty slot or when a different settings instance
        // arrives. Any other recomposition reuses the stored listener.
        if (settingsChanged || listener == Composer.Companion.getEmpty()) {
            // Variant 0 selects the setBannerVisible branch; for example, toggling the screen's
            // switch on calls setBannerVisible(true).
            listener = new SettingToggleListener(settings, 0);
            composer.updateRememberedValue(listener);
        }
        Function1 onToggle = (Function1) listener;
        composer.endReplaceGroup();
        // The default mask 3 marks the first two parameters, the two nulls, as defaulted.
        SettingsAdsScreen.showSettingsAds(null, null, onToggle, actions, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
