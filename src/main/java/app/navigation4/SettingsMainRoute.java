/*
 * Builds the vehicle settings screen for one destination of the settings graph. Two callbacks are
 * remembered in separate replaceable groups: one acts on the settings view model together with the
 * NavHostController, and one toggles banner visibility. Both are passed, with the UserPinViewModel
 * state holder, to SettingsMyVehicleScreen. The groups must run in the same order on every
 * composition, because each rememberedValue read takes the next slot in the composer.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.bottomsheet2.UserPinViewModel;
import ixtavik.CommuteActionHandler;
import kotlin.Unit;
import settings.general.SettingsHomeViewModel;
import settings.general.SettingsMyVehicleKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsMainRoute implements Function4 {
    public final SettingsHomeViewModel $settingsActions;
    public final NavHostController $navController;
    public final UserPinViewModel $settingsState;

    public SettingsMainRoute(UserPinViewModel userPinViewModel, SettingsHomeViewModel settingsHomeViewModel, NavHostController navHostController) {
        this.$settingsState = userPinViewModel;
        this.$settingsActions = settingsHomeViewModel;
        this.$navController = navHostController;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        NavBackStackEntry it = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int changedFlags = ((Number) changedArg).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2105565155, changedFlags, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:293)");
        }
        composer.startReplaceGroup(-1660338192);
        SettingsHomeViewModel settingsHomeViewModel = this.$settingsActions;
        // The non-short-circuit | runs both changedInstance checks every time, so the composer
        // records both keys. The handler is rebuilt when either the view model or the controller
        // instance changes.
        boolean actionChanged = composer.changedInstance(settingsHomeViewModel) | composer.changedInstance(this.$navController);
        Object actionRemembered = composer.rememberedValue();
        if (actionChanged || actionRemembered == Composer.Companion.getEmpty()) {
            // CommuteActionHandler gets variant 2 plus the view model and controller, and becomes
            // the screen's fourth argument.
            actionRemembered = new CommuteActionHandler(2, settingsHomeViewModel, this.$navController);
            composer.updateRememberedValue(actionRemembered);
        }
        composer.endReplaceGroup();
        Function1 function1 = (Function1) actionRemembered;
        composer.startReplaceGroup(-1660331896);
        SettingsHomeViewModel settingsHomeViewModel2 = this.$settingsActions;
        boolean setterChanged = composer.changedInstance(settingsHomeViewModel2);
        Object setterRemembered = composer.rememberedValue();
        if (setterChanged || setterRemembered == Composer.Companion.getEmpty()) {
            // Variant 0 of BooleanSettingSetter forwards its boolean to setBannerVisible.
            setterRemembered = new BooleanSettingSetter(settingsHomeViewModel2, 0);
            composer.updateRememberedValue(setterRemembered);
        }
        composer.endReplaceGroup();
        // $settingsState is passed as is, not remembered, because it is a constructor field that
        // stays the same across recompositions of this route object.
        SettingsMyVehicleKt.SettingsMyVehicleScreen(null, this.$settingsState, null, function1, (Function1) setterRemembered, composer, 0, 5);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
