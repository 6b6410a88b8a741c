/*
 * A no-argument navigation callback whose behaviour is fixed by the action id given at
 * construction: id 0 pops the back stack, and any other id navigates to the AddLicensePlate
 * sub-destination.
 */
package parking.ui;

import androidx.navigation.NavHostController;

import app.util.NavControllerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;

public final class NavigateAction implements Function0 {
    public final int $actionId;
    public final NavHostController $navController;

    public NavigateAction(NavHostController navHostController, int actionId) {
        this.$actionId = actionId;
        this.$navController = navHostController;
    }

    @Override
    public final Object invoke() {
        // Only 0 is special-cased, so ids such as 1 and 7 both take the default branch.
        switch (this.$actionId) {
            case 0:
                this.$navController.popBackStack();
                return Unit.INSTANCE;
            default:
                NavControllerKt.navigateToRoute(this.$navController, ParkingSubDestinations.AddLicensePlate.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
