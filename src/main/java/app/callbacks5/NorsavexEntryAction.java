/*
 * Runs one of two click behaviours chosen by kind, with its three Object fields cast to different
 * types in each branch. Kind 0 routes a user into the norsavex flow, to onboarding or to
 * registration depending on account state. Any other kind updates three Compose state holders.
 */
package app.callbacks5;

import android.content.Context;
import android.content.Intent;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;

import app.account.AccountManager;
import nl.talririx.features.onboarding.composables.OnboardingActivity;
import nl.talririx.fmx.activities.main.SignalViewModel;
import nl.talririx.models.data.account.UserAccountFM;
import app.util.NavControllerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NorsavexEntryAction implements Function0 {
    public final int kind;
    public final Object contextOrState, navOrState, scope;

    public NorsavexEntryAction(Object contextOrState,Object navOrState,int kind,Object scope) {
        this.kind = kind;
        this.contextOrState = contextOrState;
        this.navOrState = navOrState;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (kind){
            case 0: {
                // With no signed-in user, the else branch starts OnboardingActivity with an extra
                // asking it to open registration, instead of navigating inside this graph.
                if (((AccountManager) AccountManager.Companion.getInstance((Context) contextOrState)).user != null) {
                    // The user is read a second time, so the null check below still applies even
                    // though the outer if has just tested it.
                    UserAccountFM user = ((AccountManager) AccountManager.Companion.getInstance((Context) contextOrState)).user;
                    NavHostController navController = (NavHostController) navOrState;
                    if ((user != null ? user.isNorsavexEnabled() : false)) {
                        NavControllerKt.navigateToRoute(navController, NorsavexDestination.NorsavexEnabledDestination.INSTANCE);
                    } else {
                        // Before going to the overview route, the current destination's label is
                        // set to the scope's toString. Either lookup may be null; in that case
                        // labeling is skipped, but navigation still happens.
                        NavBackStackEntry currentBackStackEntry = navController.getCurrentBackStackEntry();
                        if (currentBackStackEntry != null) {
                            NavDestination destination = currentBackStackEntry.getDestination();
                            if (destination != null) {
                                destination.setLabel(((AnimatedContentScope) scope).toString());
                            }
                        }
                        NavControllerKt.navigateToRoute(navController, NorsavexDestination.OverviewDestination.INSTANCE);
                    }
                } else {
                    Intent intent = new Intent((Context) contextOrState, OnboardingActivity.class);
                    intent.putExtra("extra_navigate_to", "navigate_to_register");
                    ((Context) contextOrState).startActivity(intent);
                }
                return Unit.INSTANCE;
            }
            default: {
                ((MutableState)contextOrState).setValue(Boolean.FALSE);

                SignalViewModel.SignalModel value = ((State<SignalViewModel.SignalModel>) navOrState).getValue();
                String originalId = value != null ? value.originalReport.getId() : null;
                ((MutableState)scope).setValue(originalId);
                return Unit.INSTANCE;
            }
        }
    }
}
