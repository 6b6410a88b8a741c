package app.menu.navigation;

import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;

import app.menu.MenuViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * R8-merged callback (first commit: androidx.room.support.h), told apart by kind: 5 is the menu
 * screen's onScreenStateChanged callback: shows the page the view model now holds (home, profile
 * or dash) by navigating to its route, unless that route is already shown.
 */
public final class MenuPageNavigation implements Function1<Boolean, Unit> {
    public final int kind;
    public final MenuViewModel menuState;
    public final NavHostController navController;

    public MenuPageNavigation(int kind, MenuViewModel menuState, NavHostController navController) {
        this.kind = kind;
        this.menuState = menuState;
        this.navController = navController;
    }

    @Override
    public Unit invoke(Boolean changed) {
        if (kind != 5) return Unit.INSTANCE;
        String route = menuState.currentPageState.getValue().getRoute();
        NavDestination current = navController.getCurrentDestination();
        if (current == null || !route.equals(current.getRoute())) {
            navController.navigate(route);
        }
        return Unit.INSTANCE;
    }
}
