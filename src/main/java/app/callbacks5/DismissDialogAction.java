/*
 * Ends a loading state and moves on to the report screen. ShowEmailDialogAction hands it to
 * AddLicensePlateCoroutine as the step that runs once the plate work is done.
 */
package app.callbacks5;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import app.util.NavControllerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissDialogAction implements Function0 {

    public final NavHostController navController;

    public final MutableState loading;

    public DismissDialogAction(NavHostController navController, MutableState loading) {
        this.navController = navController;
        this.loading = loading;
    }

    @Override
    public final Object invoke() {
        // The flag is reset before navigating, so it is already false whatever the navigation does
        // next.
        this.loading.setValue(Boolean.FALSE);
        NavControllerKt.navigateToRoute(this.navController, NorsavexDestination.ReportDestination.INSTANCE);
        return Unit.INSTANCE;
    }
}
