/*
 * Builds the extra-settings screen as the body of a navigation destination: invoke receives the
 * animation scope, back stack entry, composer and change flags, and hands six view models captured
 * at construction to SettingsExtra. The one callback it creates wraps the home view model and is
 * cached in the composition, so recompositions reuse the same instance while that view model stays
 * the same. Trace markers surround the work only while a trace is recording.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet2.CustomRouteBottomSheetViewModel;
import app.bottomsheet2.SettingsMapStyleViewModel;
import app.bottomsheet2.TrafficSignSettingsViewModel;
import app.dialogs5.ConfirmationDialogViewModel;
import app.dialogs5.UnlockExtraDialogViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import settings.advanced.ExtraSettingsViewModel;
import settings.advanced.SettingsExtraKt;
import settings.general.SettingsHomeViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsDetailRoute implements Function4 {
    public final TrafficSignSettingsViewModel preferences;
    public final ExtraSettingsViewModel navigationHelper;
    public final SettingsMapStyleViewModel analytics;
    public final CustomRouteBottomSheetViewModel viewModel;
    public final ConfirmationDialogViewModel repository;
    public final SettingsHomeViewModel actions;
    public final UnlockExtraDialogViewModel settingsRepository;

    /**
     * Parameter order differs from field order: callers pass the extra, confirmation, unlock,
     * custom-route, traffic-sign, map-style and home view models in that sequence, and each is
     * stored unchanged.
     */
    public SettingsDetailRoute(ExtraSettingsViewModel extraSettingsViewModel, ConfirmationDialogViewModel confirmationDialogViewModel, UnlockExtraDialogViewModel unlockExtraDialogViewModel, CustomRouteBottomSheetViewModel customRouteBottomSheetViewModel, TrafficSignSettingsViewModel trafficSignSettingsViewModel, SettingsMapStyleViewModel settingsMapStyleViewModel, SettingsHomeViewModel settingsHomeViewModel) {
        this.navigationHelper = extraSettingsViewModel;
        this.repository = confirmationDialogViewModel;
        this.settingsRepository = unlockExtraDialogViewModel;
        this.viewModel = customRouteBottomSheetViewModel;
        this.preferences = trafficSignSettingsViewModel;
        this.analytics = settingsMapStyleViewModel;
        this.actions = settingsHomeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The scope and back stack entry must be non-null, or the check throws before anything is
        // composed; the fourth argument is the change-flag bitmask and must be a Number.
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int intValue = ((Number) obj4).intValue();
        // Start and end calls sit behind the same check, so a trace section is opened and closed
        // only while tracing is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-894301443, intValue, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:484)");
        }
        SettingsHomeViewModel settingsHomeViewModel = this.actions;
        composer.startReplaceGroup(-1660097592);
        boolean changedInstance = composer.changedInstance(settingsHomeViewModel);
        Object rememberedValue = composer.rememberedValue();
        // A new listener is built on the first composition, when the slot still holds the empty
        // sentinel, or when a different home view model instance arrives; otherwise the stored
        // listener is reused and the child does not see a new lambda.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new BooleanSettingListener(settingsHomeViewModel, 1);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        SettingsExtraKt.SettingsExtra(null, this.navigationHelper, this.repository, this.settingsRepository, this.viewModel, this.preferences, this.analytics, (Function1) rememberedValue, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
