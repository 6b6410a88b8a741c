/*
 * A no-argument callback that moves the host controller to one of two norsavex destinations. It
 * returns Unit, so it fits a Function0 slot.
 */
package norsavex;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.callbacks5.NorsavexDestination;

import app.util.NavControllerKt;

/**
 * Kind 0 replaces the current screen with the norsavex-enabled screen. Any other kind pushes the
 * settings screen.
 */
public final class NavigationAction implements Function0 {

    public final NavHostController navController;
    public final int kind;

    /**
     * The kind comes after the controller. Any value other than 0 selects the settings route.
     */
    public NavigationAction(NavHostController navHostController, int kind) {
        this.kind = kind;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                NavController navHostController = this.navController;
                // Popping first removes the current entry, so it is no longer on the back stack
                // beneath the enabled screen.
                navHostController.popBackStack();
                NavControllerKt.navigateToRoute(navHostController, NorsavexDestination.NorsavexEnabledDestination.INSTANCE);
                return Unit.INSTANCE;
            default:
                NavControllerKt.navigateToRoute(this.navController, NorsavexDestination.SettingsDestination.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
