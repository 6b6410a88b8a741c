/*
 * Innermost settings content. It reads the sixteen view models the settings screen needs from
 * fields of the activity, remembers a SettingsCallback for the activity as the back action, and
 * composes SettingsScreen with all of them. The enclosing sheet lambdas read several of the same
 * activity fields, so each sheet and the screen work on whatever instance that field yields.
 */
package nl.talririx.controllers.activities.settings;

import settings.advanced.ExtraSettingsViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.autostart.AutoStartViewModel;

import app.bottomsheet2.AppIconViewModel;
import app.bottomsheet2.CustomRouteBottomSheetViewModel;
import app.bottomsheet2.CustomRouteViewModel;
import app.bottomsheet2.SettingsMapStyleViewModel;
import app.bottomsheet2.TrafficSignSettingsViewModel;
import app.bottomsheet2.UserPinViewModel;

import app.settings.warnings.DisabledCountriesViewModel;

import app.dialogs5.ConfirmationDialogViewModel;
import app.dialogs5.UnlockExtraDialogViewModel;
import app.dialogs5.UserPinConfirmSelectionViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import settings.general.SettingsScreenKt;
import settings.general.SettingsHomeViewModel;
import settings.general.SettingsCallback;

import kotlin.Unit;

import draneza.DisabledSpeedCamsViewModel;

import app.elbenia.ElbeNiaDialogViewModel;

import settings.warnings.WarningsSettingsViewModel;

public final class SettingsContent implements Function2 {
    public final SettingsActivity activity;

    public SettingsContent(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two changed-flag bits are 2 and the composer can skip, none of the
        // view-model fields is read and the screen from the last composition is kept; for example,
        // changed 2 skips while changed 0 recomposes.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-57624563, intValue, -1, "nl.talririx.controllers.activities.settings.SettingsActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsActivity.kt:149)");
            }
            SettingsActivity activity = this.activity;
            // Every getValue() result is cast to a concrete type, so a field holding another type
            // fails here with ClassCastException before anything is composed.
            AutoStartViewModel autoStartViewModel = (AutoStartViewModel) activity.autoStartViewModel.getValue();
            SettingsHomeViewModel settingsViewModel = (SettingsHomeViewModel) activity.settingsHomeViewModel.getValue();
            DisabledCountriesViewModel disabledCountriesViewModel = (DisabledCountriesViewModel) activity.disabledCountriesViewModel.getValue();
            AppIconViewModel appIconViewModel = (AppIconViewModel) activity.appIconViewModel.getValue();
            UserPinViewModel userPinViewModel = (UserPinViewModel) activity.userPinViewModel.getValue();
            UserPinConfirmSelectionViewModel userPinConfirmSelectionViewModel = (UserPinConfirmSelectionViewModel) activity.userPinConfirmSelectionViewModel.getValue();
            ConfirmationDialogViewModel confirmationDialogViewModel = (ConfirmationDialogViewModel) activity.confirmationDialogViewModel.getValue();
            UnlockExtraDialogViewModel unlockExtraDialogViewModel = (UnlockExtraDialogViewModel) activity.unlockExtraDialogViewModel.getValue();
            // Several fields are named after something other than the type they hold:
            // preferencesViewModel holds the CustomRouteBottomSheetViewModel,
            // subscriptionViewModel the CustomRouteViewModel, vehicleViewModel the
            // TrafficSignSettingsViewModel, dialogViewModel the SettingsMapStyleViewModel and
            // sharingViewModel the ExtraSettingsViewModel, as the casts show.
            CustomRouteBottomSheetViewModel customRouteBottomSheetViewModel = (CustomRouteBottomSheetViewModel) activity.preferencesViewModel.getValue();
            CustomRouteViewModel customRouteViewModel = (CustomRouteViewModel) activity.subscriptionViewModel.getValue();
            ElbeNiaDialogViewModel elbeNiaDialogViewModel = (ElbeNiaDialogViewModel) activity.elbeNiaDialogViewModel.getValue();
            DisabledSpeedCamsViewModel disabledSpeedCamsViewModel = (DisabledSpeedCamsViewModel) activity.disabledSpeedCamsViewModel.getValue();
            TrafficSignSettingsViewModel trafficSignSettingsViewModel = (TrafficSignSettingsViewModel) activity.vehicleViewModel.getValue();
            SettingsMapStyleViewModel settingsMapStyleViewModel = (SettingsMapStyleViewModel) activity.dialogViewModel.getValue();
            ExtraSettingsViewModel extraSettingsViewModel = (ExtraSettingsViewModel) activity.sharingViewModel.getValue();
            WarningsSettingsViewModel warningsSettingsViewModel = (WarningsSettingsViewModel) activity.warningsSettingsViewModel.getValue();
            // The replace group keeps the remembered callback in a stable slot across
            // recompositions.
            composer.startReplaceGroup(-670795045);
            // changedInstance compares by reference, so a new activity instance rebuilds the
            // callback; otherwise the remembered one is reused and onBack stays the same object
            // between recompositions.
            boolean changedInstance = composer.changedInstance(activity);
            Object remembered = composer.rememberedValue();
            // Composer.Companion.getEmpty() marks a slot with nothing remembered, which is always
            // the case on the first composition.
            if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                remembered = new SettingsCallback(activity, 6);
                composer.updateRememberedValue(remembered);
            }
            Function0 onBack = (Function0) remembered;
            composer.endReplaceGroup();
            // Arguments are positional and do not follow the order of the locals above. Match the
            // SettingsScreen signature when editing.
            SettingsScreenKt.SettingsScreen(null, elbeNiaDialogViewModel, settingsViewModel, warningsSettingsViewModel, appIconViewModel,
                    userPinViewModel, extraSettingsViewModel, confirmationDialogViewModel, unlockExtraDialogViewModel,
                    customRouteBottomSheetViewModel, customRouteViewModel, userPinConfirmSelectionViewModel,
                    disabledCountriesViewModel, disabledSpeedCamsViewModel, trafficSignSettingsViewModel,
                    settingsMapStyleViewModel, autoStartViewModel, onBack, composer, 0, 0, 1);
            // Closes the trace section opened above, and only when tracing is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
