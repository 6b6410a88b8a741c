/*
 * Wraps a navigation controller, a back callback and back stack state, and hands all three to
 * navigateBack on each back press; DisposeEffect kind 0 removes it.
 */
package norsavex;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Handles platform back press by delegating to the custom navigateBack function.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public final NavHostController navController;

    public final Function0<Unit> onBack;
    public final State<NavBackStackEntry> backStackState;

    public BackPressHandler(NavHostController navController, Function0<Unit> onBack, State<NavBackStackEntry> backStackState) {
        // Passing true creates the callback enabled, so it handles back presses as soon as it is
        // registered.
        super(true);
        this.navController = navController;
        this.onBack = onBack;
        this.backStackState = backStackState;
    }

    @Override
    public final void handleOnBackPressed() {
        NorsavexScreenKt.navigateBack(navController, onBack, backStackState);
    }
}
