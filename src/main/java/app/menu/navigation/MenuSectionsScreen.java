/*
 * Innermost content of the profile destination. It builds six remembered callbacks for
 * ProfileScreen and then composes the username, birth date and confirmation dialogs after it. Each
 * callback sits in its own keyed replace group and is rebuilt only when an instance it captures
 * changes, or when its slot is still empty. Four callbacks pair a dialog or picker view model with
 * the profile view model, one uses only the nav controller, and the last pairs the menu model with
 * the nav controller.
 */
package app.menu.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import app.talrilio.ActionCallback;

import app.bottomsheet2.CountryPickerViewModel;
import app.bottomsheet2.GenderPickerViewModel;

import about.DiagnosticsAndCountryAction;

import app.dialogs5.ConfirmationDialogKt;
import app.dialogs5.ConfirmationDialogViewModel;
import app.dialogs5.EditBirthDateDialogKt;
import app.dialogs5.EditBirthDateViewModel;
import app.dialogs5.EditUsernameDialogKt;
import app.dialogs5.EditUsernameViewModel;

import app.dash.callbacks.DashActionRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.menu.MenuViewModel;

import app.apptop.AppTopStateAction;

import app.callbacks5.NavigationAction2;

import app.profile.ProfileScreenKt;
import app.profile.ProfileViewModel;

import norsavex.NorsavexActionLambda;

/**
 * Profile screen of the menu together with its username, birth date and confirmation dialogs.
 */
public final class MenuSectionsScreen implements Function2 {

    /**
     * Given to ProfileScreen and captured by four of the six callbacks, so a new instance rebuilds
     * all four.
     */
    public final ProfileViewModel      sharedState;
    /**
     * Captured by no callback; ProfileScreen and ConfirmationDialog both receive this same
     * instance.
     */
    public final ConfirmationDialogViewModel listState;
    public final EditUsernameViewModel settingsState;
    public final EditBirthDateViewModel    profileState;
    public final GenderPickerViewModel alertState;
    public final CountryPickerViewModel      dashState;
    /**
     * Captured by the last two callbacks, so a new controller rebuilds both.
     */
    public final NavHostController navController;
    public final MenuViewModel               menuModel;

    public MenuSectionsScreen(NavHostController navController, CountryPickerViewModel  dashState, GenderPickerViewModel alertState, ConfirmationDialogViewModel listState, EditBirthDateViewModel    profileState, EditUsernameViewModel settingsState, MenuViewModel menuModel, ProfileViewModel sharedState) {
        this.sharedState   = sharedState;
        this.listState     = listState;
        this.settingsState = settingsState;
        this.profileState  = profileState;
        this.alertState    = alertState;
        this.dashState     = dashState;
        this.navController = navController;
        this.menuModel     = menuModel;
    }

    @Override
    public Unit invoke(Object composerArg, Object integer) {
        Composer composer = (Composer) composerArg;
        int $changed = ((Number) integer).intValue();

        // Same skip rule as MenuContentWrapper: low bits equal to 2 plus a skipping composer leave
        // the previous content in place.
        if ((3 & $changed) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(1642175359, $changed, -1, "nl.talririx.fmx.activities.menu.composables.navigation.menuGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MenuNavigation.kt:68)");
            Modifier modifier = Modifier.Companion;
            // Each of the six groups has its own key, so each callback owns a separate slot; the
            // groups must keep the same order on every recomposition.
            composer.startReplaceGroup(-1619050453);
            boolean invalid = composer.changedInstance(this.settingsState) | composer.changedInstance(this.sharedState);
            Object rememberedValue$iv = composer.rememberedValue();
            if (invalid || rememberedValue$iv == Composer.Companion.getEmpty()) {
                // Becomes the first callback ProfileScreen receives, built from the username view
                // model and the profile view model.
                rememberedValue$iv = new NorsavexActionLambda(3, this.settingsState, this.sharedState);
                composer.updateRememberedValue(rememberedValue$iv);
            }
            Function0<Unit> onEditUsername = (Function0<Unit>) rememberedValue$iv;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1619038263);
            invalid = composer.changedInstance(this.profileState) | composer.changedInstance(this.sharedState);
            rememberedValue$iv = composer.rememberedValue();
            if (invalid || rememberedValue$iv == Composer.Companion.getEmpty()) {
                // Second callback, built from the birth date view model and the profile view
                // model.
                rememberedValue$iv = new ActionCallback(2, this.profileState, this.sharedState);
                composer.updateRememberedValue(rememberedValue$iv);
            }
            Function0<Unit> onEditBirth = (Function0<Unit>) rememberedValue$iv;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1619029971);
            invalid = composer.changedInstance(this.alertState) | composer.changedInstance(this.sharedState);
            rememberedValue$iv = composer.rememberedValue();
            if (invalid || rememberedValue$iv == Composer.Companion.getEmpty()) {
                // Third callback, built from the gender picker view model that also drives the
                // outer sheet.
                rememberedValue$iv = new DashActionRunnable(2, this.alertState, this.sharedState);
                composer.updateRememberedValue(rememberedValue$iv);
            }
            Function0<Unit> onAlertAction = (Function0<Unit>) rememberedValue$iv;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1619021522);
            invalid = composer.changedInstance(this.dashState) | composer.changedInstance(this.sharedState);
            rememberedValue$iv = composer.rememberedValue();
            if (invalid || rememberedValue$iv == Composer.Companion.getEmpty()) {
                // Fourth callback, built from the country picker view model that also drives the
                // middle sheet.
                rememberedValue$iv = new DiagnosticsAndCountryAction(2, this.dashState, this.sharedState);
                composer.updateRememberedValue(rememberedValue$iv);
            }
            Function0<Unit> onCountryPick = (Function0<Unit>) rememberedValue$iv;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1619006934);
            // This group compares MenuStabilityHolder with changed instead of changedInstance. The
            // singleton is the same object on every pass, so in practice only a new nav controller
            // rebuilds onBack.
            invalid = composer.changedInstance(this.navController) | composer.changed(MenuStabilityHolder.INSTANCE);
            rememberedValue$iv = composer.rememberedValue();
            if (invalid || rememberedValue$iv == Composer.Companion.getEmpty()) {
                // Unlike the other callbacks, the controller comes first and the number second.
                rememberedValue$iv = new NavigationAction2(this.navController, 1);
                composer.updateRememberedValue(rememberedValue$iv);
            }
            Function0<Unit> onBack = (Function0<Unit>) rememberedValue$iv;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1619013816);
            invalid = composer.changedInstance(this.menuModel) | composer.changedInstance(this.navController);
            rememberedValue$iv = composer.rememberedValue();
            if (invalid || rememberedValue$iv == Composer.Companion.getEmpty()) {
                // Never stored in a named variable; the remembered value is cast and passed
                // directly as ProfileScreen's last callback.
                rememberedValue$iv = new AppTopStateAction(3, this.menuModel, this.navController);
                composer.updateRememberedValue(rememberedValue$iv);
            }
            composer.endReplaceGroup();

            // The callbacks follow the username, birth date, gender, country and back order built
            // above, with the AppTopStateAction last; 6 marks the Modifier as static.
            ProfileScreenKt.ProfileScreen(modifier, this.sharedState, this.listState, onEditUsername, onEditBirth, onAlertAction, onCountryPick, onBack, (Function0<Unit>) rememberedValue$iv, composer, 6, 0);

            // The three dialogs are composed after ProfileScreen in the same content, each
            // receiving only its own view model. A flags value of 0 passes no change information,
            // so their arguments are compared during composition.
            EditUsernameDialogKt.EditUsernameDialog(Modifier.Companion, this.settingsState, composer, 0);
            EditBirthDateDialogKt.EditBirthDateDialog(Modifier.Companion, this.profileState, composer, 0);
            ConfirmationDialogKt.ConfirmationDialog(Modifier.Companion, this.listState, composer, 0);
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();
        }

        // Unit is returned from both the skipped and the composed branch.
        return Unit.INSTANCE;
    }
}
