/*
 * Back-press handler for the menu activity that reads the current page from the MenuViewModel and
 * either leaves the menu or moves back one page, keeping the view model's page state and the
 * navigation back stack in step.
 */
package nl.talririx.fmx.activities.menu;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavHostController;

import kotlin.Lazy;

import app.menu.MenuViewModel;

import app.menu.navigation.MenuDestination;

public final class MenuBackCallback extends OnBackPressedCallback {
    public final MenuActivity activity;
    public final NavHostController navController;

    public MenuBackCallback(MenuActivity menuActivity, NavHostController navHostController) {
        // Passing true enables the callback from creation, so it takes every back press while it
        // is registered.
        super(true);
        this.activity = menuActivity;
        this.navController = navHostController;
    }

    @Override
    public final void handleOnBackPressed() {
        MenuActivity menuActivity = this.activity;
        // Lazy, so getValue returns the activity's MenuViewModel and creates it on first use.
        Lazy lazyViewModel = menuActivity.viewModel;
        // On the home page back closes the menu, elsewhere it goes one page back.
        if (((MenuViewModel) lazyViewModel.getValue()).currentPageState.getValue() instanceof MenuDestination.HomeDestination) {
            menuActivity.finish();
        } else {
            ((MenuViewModel) lazyViewModel.getValue()).goBack();
            // Both goBack and popBackStack run, so the view model's page and the nav stack each
            // move back one step together.
            this.navController.popBackStack();
        }
    }
}
