/*
 * Renders the main settings screen as a navigation destination body. invoke receives the animated
 * scope, the back stack entry, the Composer and change flags. It builds two callbacks from the
 * settings view model and hands them, with the dialog view models, to SettingsContent. Each
 * callback is remembered in its own replace group, so it survives recompositions and is rebuilt
 * only when an object it captures becomes a new instance. The four fields are set once at
 * construction and are only read afterwards.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import app.dialogs5.ConfirmationDialogViewModel;
import app.elbenia.ElbeNiaDialogViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import settings.general.SettingsContentKt;
import ixtavik.CommuteActionHandler;
import settings.general.SettingsHomeViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsGraphMainRoute implements Function4 {

    public final SettingsHomeViewModel settingsState;
    public final ElbeNiaDialogViewModel elbeNiaHolder;
    public final ConfirmationDialogViewModel pageHolder;
    public final NavHostController navController;

    /**
     * Stores the four collaborators as given; none is checked for null here.
     */
    public SettingsGraphMainRoute(
            SettingsHomeViewModel settingsHomeViewModel,
            ElbeNiaDialogViewModel elbeNiaDialogViewModel,
            ConfirmationDialogViewModel confirmationDialogViewModel,
            NavHostController navHostController
    ) {
        this.settingsState = settingsHomeViewModel;
        this.elbeNiaHolder = elbeNiaDialogViewModel;
        this.pageHolder = confirmationDialogViewModel;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope $this$composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer $composer = (Composer) obj3;
        // The casts and null checks fail at once, with ClassCastException or NullPointerException,
        // if the host passes arguments of other types or a null scope or entry. The entry is not
        // read any further, and the change flags are used only for tracing.
        Intrinsics.checkNotNullParameter($this$composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int $changed = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1770630286, $changed, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:138)");
        }
        Modifier.Companion this_$iv = Modifier.Companion;
        // Replace groups must stay balanced and in this order on every composition, because
        // remembered slots are matched by position. Reordering them would hand one callback's slot
        // to the other.
        $composer.startReplaceGroup(-1660547152);
        boolean invalid$iv = $composer.changedInstance(this.settingsState);
        NavHostController navHostController = this.navController;
        invalid$iv |= $composer.changedInstance(navHostController);
        Object it$iv = $composer.rememberedValue();
        // The navigation callback holds both the settings view model and the nav controller. A new instance
        // of either must replace the remembered callback, or it would keep using the old one.
        if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
            it$iv = new CommuteActionHandler(2, this.settingsState, navHostController);
            $composer.updateRememberedValue(it$iv);
        }
        Function1 onOpenCarScreen = (Function1) it$iv;
        $composer.endReplaceGroup();
        $composer.startReplaceGroup(-1660541600);
        // The boolean-preference callback depends only on the settings view model, so a new nav
        // controller alone does not rebuild it.
        boolean invalid$iv2 = $composer.changedInstance(this.settingsState);
        Object it$iv2 = $composer.rememberedValue();
        if (invalid$iv2 || it$iv2 == Composer.Companion.getEmpty()) {
            BooleanToggleHandler booleanToggleHandler = new BooleanToggleHandler(this.settingsState, 0);
            it$iv2 = booleanToggleHandler;
            $composer.updateRememberedValue(it$iv2);
        }
        Function1 onChangeBooleanPreference = (Function1) it$iv2;
        $composer.endReplaceGroup();
        // Passes Modifier.Companion explicitly as the first argument instead of leaving it to a
        // default.
        SettingsContentKt.SettingsContent(this_$iv, this.settingsState, this.elbeNiaHolder, this.pageHolder, onOpenCarScreen, onChangeBooleanPreference, $composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
