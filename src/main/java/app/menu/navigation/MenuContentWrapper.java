/*
 * Content lambda placed inside the gender picker sheet. It skips itself when the composer allows.
 * Otherwise it remembers a MenuSectionsScreen lambda with the same eight captures and shows it as
 * the content of CountryPickerBottomSheet, which is driven by the country picker view model. As a
 * Function2 content slot, it receives only the composer and the change flags.
 */
package app.menu.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import app.bottomsheet2.CountryPickerBottomSheetKt;
import app.bottomsheet2.CountryPickerViewModel;
import app.bottomsheet2.GenderPickerViewModel;

import app.dialogs5.ConfirmationDialogViewModel;
import app.dialogs5.EditBirthDateViewModel;
import app.dialogs5.EditUsernameViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.menu.MenuViewModel;

import app.profile.ProfileViewModel;

/**
 * Wraps the MenuSections screen in the country picker bottom sheet
 * @see MenuSectionsScreen
 */
public final class MenuContentWrapper implements Function2 {

    /**
     * Drives the country picker sheet composed here and is forwarded for one of
     * MenuSectionsScreen's callbacks.
     */
    public final CountryPickerViewModel      dashState;
    public final ProfileViewModel      sharedState;
    public final ConfirmationDialogViewModel listState;
    public final EditUsernameViewModel settingsState;
    public final EditBirthDateViewModel    profileState;
    public final GenderPickerViewModel alertState;
    public final NavHostController navController;
    public final MenuViewModel               menuModel;

    /**
     * Same parameter order as MenuAnimatedWrapper and MenuSectionsScreen, so all three pass the
     * values by position.
     */
    public MenuContentWrapper(NavHostController navController, CountryPickerViewModel dashState, GenderPickerViewModel alertState, ConfirmationDialogViewModel listState, EditBirthDateViewModel profileState, EditUsernameViewModel settingsState, MenuViewModel menuModel, ProfileViewModel sharedState) {
        this.dashState     = dashState;
        this.sharedState   = sharedState;
        this.listState     = listState;
        this.settingsState = settingsState;
        this.profileState  = profileState;
        this.alertState    = alertState;
        this.navController = navController;
        this.menuModel     = menuModel;
    }

    @Override
    public Unit invoke(Object composerArg, Object integer) {
        Composer composer = (Composer) composerArg;
        // The low two bits of these flags decide whether the whole body may be skipped.
        int $changed = ((Number) integer).intValue();

        // With $changed = 6, 6 & 3 = 2, so the body is skipped if the composer is skipping. With
        // $changed = 1, 1 & 3 = 1, so the body always runs.
        if ((3 & $changed) == 2 && composer.getSkipping()) {
            // Skipping leaves the group's previous content in place without calling either sheet.
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(561639840, $changed, -1, "nl.talririx.fmx.activities.menu.composables.navigation.menuGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MenuNavigation.kt:65)");
            // The key 1642175359 matches the trace key in MenuSectionsScreen. The lambda object is
            // kept across recompositions while its block is refreshed with the current captures.
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(1642175359, true, new MenuSectionsScreen(this.navController, this.dashState, this.alertState, this.listState, this.profileState, this.settingsState, this.menuModel, this.sharedState), composer, 54);
            // A null modifier with default mask 1 selects the sheet's default; 384 marks the
            // content argument as static.
            CountryPickerBottomSheetKt.CountryPickerBottomSheet((Modifier) null, this.dashState, (kotlin.jvm.functions.Function2) content, composer, 384, 1);
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();
        }

        // Unit is returned from both the skipped and the composed branch.
        return Unit.INSTANCE;
    }
}
