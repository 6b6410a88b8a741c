/*
 * Restarts the license plate navigation host when Compose recomposes it. The instance holds the
 * modifier, destination callback, navigation controller, view model and change flags from the
 * earlier call, and invoke replays that call with the same values.
 */
package app.licenseplate.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import app.features.shared.LicensePlateManagementViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.talririx.parking.domain.navigation.LicensePlateManagementDestinations;

public final class LicensePlateManagementScreen implements Function2 {
    public final Modifier modifier;
    public final Function1<LicensePlateManagementDestinations, Unit> onDestinationSelected;
    public final NavHostController navController;
    public final LicensePlateManagementViewModel viewModel;
    public final int changedFlags;

    public LicensePlateManagementScreen(Modifier modifier, Function1<LicensePlateManagementDestinations, Unit> onDestinationSelected, NavHostController navHostController, LicensePlateManagementViewModel licensePlateManagementViewModel, int changedFlags) {
        this.modifier = modifier;
        this.onDestinationSelected = onDestinationSelected;
        this.navController = navHostController;
        this.viewModel = licensePlateManagementViewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The boxed second argument is used only for its cast. The captured flags get bit 1 set
        // and pass through updateChangedFlags, which adjusts them for a restarted call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NavHostController navHostController = this.navController;
        LicensePlateManagementNavGraph.LicensePlateManagementNavHost(this.modifier, this.onDestinationSelected, navHostController, this.viewModel, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
