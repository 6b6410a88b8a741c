/*
 * Runs one of three UI actions, picked by kind, from three untyped slots whose meaning changes
 * with kind. Kind 0 goes back through a navigation helper. Kind 1 opens a fuel bottom sheet part
 * way and records the expanded state. Any other kind sends a menu header tap either to the profile
 * destination or to onboarding. Every path returns Unit, so an instance fits any slot that expects
 * a no-argument function.
 */
package norsavex;

import android.content.Context;
import android.content.Intent;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavHostController;

import app.menu.navigation.MenuDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import app.menu.MenuViewModel;
import kotlinx.coroutines.BuildersKt;

import nl.talririx.controllers.activities.fuel.FuelSheetState;
import nl.talririx.controllers.activities.fuel.FuelViewModel;
import nl.talririx.controllers.activities.fuel.PartialExpandSheetAction;
import nl.talririx.features.onboarding.composables.OnboardingActivity;

public final class ActionCallback implements Function0 {
    // Selects which action this instance runs
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The kind comes third in the argument list, between second and third, so callers must pass
     * the slots in exactly this order.
     */
    public ActionCallback(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            case 0:
                NorsavexScreenKt.navigateBack((NavHostController) obj3, (Function0) obj2, (State) obj);
                break;
            case 1:
                // Kind 1 expects first to be a CoroutineScope, second a SheetState and third a
                // ViewModelLazy of FuelViewModel.
                SheetState sheetState = (SheetState) obj2;
                PartialExpandSheetAction expandAction = new PartialExpandSheetAction(sheetState, null);
                // launch returns without waiting for the expand to finish, so the state update
                // below does not depend on it completing.
                BuildersKt.launch((CoroutineScope) obj3, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, expandAction);
                ((FuelViewModel) ((ViewModelLazy) obj).getValue()).updateState(FuelSheetState.Expanded.INSTANCE);
                break;
            default:
                // Other kinds expect first to be a MenuViewModel, second a Function1 taking a
                // destination and third a Context. A non-null account value leads to the profile
                // destination, null starts OnboardingActivity, and each branch logs its own item
                // name.
                MenuViewModel menuViewModel = (MenuViewModel) obj3;
                if (menuViewModel.getUserAccountState().getValue() != null) {
                    ((Function1) obj2).invoke(MenuDestination.ProfileDestination.INSTANCE);
                    menuViewModel.logHamburgerItemTapped("accountLoggedInHeader");
                    break;
                } else {
                    Context context = (Context) obj;
                    context.startActivity(new Intent(context, OnboardingActivity.class));
                    menuViewModel.logHamburgerItemTapped("createAccountHeader");
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
