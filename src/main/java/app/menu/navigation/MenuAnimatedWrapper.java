/*
 * Supplies the content for a menu destination that nests the profile sections inside two bottom
 * sheets. It remembers a MenuContentWrapper lambda that carries all eight captured objects and
 * passes it to GenderPickerBottomSheet as the sheet's content. MenuContentWrapper then places
 * MenuSectionsScreen inside CountryPickerBottomSheet, so the view models travel unchanged from
 * here down to the profile screen and its dialogs. The gender picker view model is used at this
 * level and is also passed further down.
 */
package app.menu.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.bottomsheet2.CountryPickerViewModel;
import app.bottomsheet2.GenderPickerBottomSheetKt;
import app.bottomsheet2.GenderPickerViewModel;

import app.dialogs5.ConfirmationDialogViewModel;
import app.dialogs5.EditBirthDateViewModel;
import app.dialogs5.EditUsernameViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import app.menu.MenuViewModel;

import app.profile.ProfileViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Destination content that wraps the rest of the menu sections in the gender picker bottom sheet.
 * The sections themselves are in {@link MenuContentWrapper} and {@link MenuSectionsScreen}.
 */
public final class MenuAnimatedWrapper implements Function4 {

    /**
     * Drives the sheet composed here and is also forwarded, since MenuSectionsScreen captures it
     * for one of its callbacks.
     */
    public final GenderPickerViewModel alertState;
    public final CountryPickerViewModel      dashState;
    public final ProfileViewModel      sharedState;
    public final ConfirmationDialogViewModel listState;
    public final EditUsernameViewModel settingsState;
    public final EditBirthDateViewModel    profileState;
    public final NavHostController navController;
    public final MenuViewModel               menuModel;

    /**
     * The parameter order differs from the field order. MenuContentWrapper and MenuSectionsScreen
     * take this same parameter order, so the values are forwarded by position without reordering.
     */
    public MenuAnimatedWrapper(NavHostController navController, CountryPickerViewModel  dashState, GenderPickerViewModel alertState, ConfirmationDialogViewModel listState, EditBirthDateViewModel    profileState, EditUsernameViewModel settingsState, MenuViewModel menuModel, ProfileViewModel sharedState) {
        this.alertState    = alertState;
        this.dashState     = dashState;
        this.sharedState   = sharedState;
        this.listState     = listState;
        this.settingsState = settingsState;
        this.profileState  = profileState;
        this.navController = navController;
        this.menuModel     = menuModel;
    }

    @Override
    public Unit invoke(Object $this$composable, Object it, Object composerArg, Object integer) {
        // The casts fix the argument order as scope, back stack entry, composer, change flags;
        // another order fails with ClassCastException.
        AnimatedContentScope $this$composable2 = (AnimatedContentScope) $this$composable;
        NavBackStackEntry it2 = (NavBackStackEntry) it;
        Composer composer = (Composer) composerArg;
        // Both arguments are checked for null but are not used further; the flags only reach the
        // trace event.
        Intrinsics.checkNotNullParameter($this$composable2, "$this$composable"); Intrinsics.checkNotNullParameter(it2, "it"); int $dirty = ((Number) integer).intValue();

        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-898125192, $dirty, -1, "nl.talririx.fmx.activities.menu.composables.navigation.menuGraph.<anonymous>.<anonymous>.<anonymous> (MenuNavigation.kt:62)");
        // rememberComposableLambda keeps a single ComposableLambda under key 561639840, the same
        // key MenuContentWrapper traces. On each recomposition it swaps in the newly built block,
        // so the sheet gets a stable content object that still sees the current captures. 54 is 6
        // | 48, marking both the key and the tracked argument as static.
        ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(561639840, true, new MenuContentWrapper(this.navController, this.dashState, this.alertState, this.listState, this.profileState, this.settingsState, this.menuModel, this.sharedState), composer, 54);
        // The modifier is null, and default mask 1 makes the sheet use its own default. 384 is 3
        // << 7, which marks the third argument, the content lambda, as static.
        GenderPickerBottomSheetKt.GenderPickerBottomSheet((Modifier) null, this.alertState, (kotlin.jvm.functions.Function2) content, composer, 384, 1);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventEnd();

        // Unit is returned whether or not tracing ran.
        return Unit.INSTANCE;
    }
}
