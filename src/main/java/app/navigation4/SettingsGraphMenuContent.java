/*
 * Destination content for the calendar settings screen. It remembers two callbacks in separate
 * groups: a MultiActionLambda over the home view model and nav controller, and a FieldLambda over
 * the view model. It then renders SettingsCalendar with both callbacks and the confirmation dialog
 * view model. The groups must run in the same order on every composition, because the composer
 * matches remembered values by position.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.cache.lambdas.MultiActionLambda;
import app.dialogs5.ConfirmationDialogViewModel;
import app.adapters.FieldLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import settings.general.CalendarSettingsKt;
import settings.general.SettingsHomeViewModel;

public final class SettingsGraphMenuContent implements Function4 {
    public final  ConfirmationDialogViewModel resources;
    public final  SettingsHomeViewModel viewModel;
    public final  NavHostController navController;

    public SettingsGraphMenuContent( ConfirmationDialogViewModel confirmationDialogViewModel,  SettingsHomeViewModel viewModel,  NavHostController navHostController) {
        resources = confirmationDialogViewModel;
        this.viewModel = viewModel;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int intValue;
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1728352897, intValue, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:432)");
        }
        composer.startReplaceGroup(-1660178448);
        // The bitwise OR, rather than ||, makes both changedInstance calls run each time, so the
        // composer records both current instances for the next comparison.
        boolean zChangedInstance = composer.changedInstance( viewModel) | composer.changedInstance( navController);
        Object objRememberedValue = composer.rememberedValue();
        if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
             // Built with selector 3; it captures both objects checked above, so a change to
             // either replaces it.
             MultiActionLambda multiActionLambda = new MultiActionLambda(3,  viewModel, navController);
            composer.updateRememberedValue(multiActionLambda);
            objRememberedValue = multiActionLambda;
        }
        Function1 function1 = (Function1) objRememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1660172152);
        // This callback captures only the view model, so a new nav controller alone does not
        // rebuild it.
        boolean zChangedInstance2 = composer.changedInstance( viewModel);
        Object objRememberedValue2 = composer.rememberedValue();
        if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
             FieldLambda fieldLambda = new FieldLambda( viewModel, 5);
            composer.updateRememberedValue(fieldLambda);
            objRememberedValue2 = fieldLambda;
        }
         Function1 function12 = (Function1) objRememberedValue2;
        composer.endReplaceGroup();
        // Defaults mask 5, binary 101, leaves the first and third arguments, both null, to their
        // defaults.
        CalendarSettingsKt.SettingsCalendar(null, resources, null, function1, function12, composer, 0, 5);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
