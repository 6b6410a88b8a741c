/*
 * Supplies the home destination's content. It remembers a MenuPageNavigation callback built from
 * the menu view model and nav controller, then passes that one-argument callback to MenuScreen
 * together with the view model and the compact flag. The remember check and the trace calls follow
 * the same pattern as the other destinations in this package.
 */
package app.menu.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.menu.MenuViewModel;
import app.menu2.MenuScreenKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Home of the menu
 */
public final class MenuHomeScreen implements Function4 {

    public final MenuViewModel menuState;
    public final NavHostController navController;
    /**
     * Forwarded as is to MenuScreen and left out of the remember check, so a changed value keeps
     * the same callback.
     */
    public final boolean compact;

    public MenuHomeScreen(MenuViewModel menuState, NavHostController navController, boolean compact) {
        this.menuState     = menuState;
        this.navController = navController;
        this.compact       = compact;
    }

    @Override
    public Unit invoke(Object $this$composable, Object it, Object composerArg, Object integer) {
        // The casts fix the argument order as scope, back stack entry, composer, change flags.
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) $this$composable;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) it;
        Composer composer = (Composer) composerArg;
        // Scope and entry are checked for null and not used again.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int $dirty = ((Number) integer).intValue();

        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-1655744113, $dirty, -1, "nl.talririx.fmx.activities.menu.composables.navigation.menuGraph.<anonymous>.<anonymous>.<anonymous> (MenuNavigation.kt:50)");
        Modifier modifier = Modifier.Companion;
        composer.startReplaceGroup(336233279);
        // Both comparisons run because of the non-short-circuit |, each one recording its argument
        // in the composer.
        boolean invalid = composer.changedInstance(this.menuState) | composer.changedInstance(this.navController);
        Object rememberedValue$iv = composer.rememberedValue();
        // The callback is rebuilt when either captured instance changes or on first composition,
        // when the slot is still Empty.
        if (invalid || rememberedValue$iv == Composer.Companion.getEmpty()) {
            rememberedValue$iv = new MenuPageNavigation(5, this.menuState, this.navController);
            composer.updateRememberedValue(rememberedValue$iv);
        }
        composer.endReplaceGroup();
        // Cast to Function1, while DashScreen takes a Function0: MenuScreen calls this callback
        // with one argument. 6 marks the Modifier.Companion argument as static.
        MenuScreenKt.MenuScreen(modifier, this.menuState, (Function1) rememberedValue$iv, this.compact, composer, 6);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventEnd();

        return Unit.INSTANCE;
    }
}
