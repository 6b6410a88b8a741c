/*
 * Zero-argument action whose int tag picks one of four jobs over two captured objects: decode
 * route arguments from a back stack entry and pass them to a callback, pass a report to a
 * callback, open the PIN dialog on a UserPinViewModel, or pass a parking session id to a callback.
 * The roles of the two object fields change with the tag.
 */
package app.lambdas;

import android.os.Bundle;

import androidx.navigation.NavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.serialization.RouteDeserializerKt;

import app.bottomsheet2.UserPinViewModel;

import app.daltario.ScreenEventHandler;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.parking.domain.model.Parking4411Session;
import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations;

import settings.general.MyVehicleViewModel;

import text.Analytics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class PaymentMethodManagementLambda implements Function0 {
    public final int $this_paymentMethodManagementGraph;
    public final Object $this_with;
    public final Object $onNavigate;

    /**
     * The second argument goes to $onNavigate and the third to $this_with, whatever the parameter
     * names say.
     */
    public PaymentMethodManagementLambda(int callback, Object payload, Object navController) {
        this.$this_paymentMethodManagementGraph = callback;
        this.$onNavigate = payload;
        this.$this_with = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.$this_paymentMethodManagementGraph) {
            case 0:
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.$this_with;
                Bundle arguments = backStackEntry.getArguments();
                // A missing arguments bundle is replaced by an empty one, so decoding sees no
                // stored values rather than null.
                if (arguments == null) {
                    arguments = new Bundle();
                }
                Map typeMap = backStackEntry.getDestination().getArguments();
                // Maps each argument name to its NavType, the form decodeArguments needs; the map
                // is pre-sized from the source size.
                Map linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(typeMap.size()));
                for (Map.Entry entry : (Set<Map.Entry>) typeMap.entrySet()) {
                    linkedHashMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
                }
                // Decodes into the ActivateEditNAW route and hands the result to the callback.
                Object objDecodeArguments = RouteDeserializerKt.decodeArguments(PaymentMethodManagementDestinations.ActivateEditNAW.INSTANCE.serializer(), arguments, linkedHashMap);
                ((Function1) this.$onNavigate).invoke(objDecodeArguments);
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.$onNavigate).invoke((BaseReport) this.$this_with);
                return Unit.INSTANCE;
            case 2:
                // Here $this_with is a MyVehicleViewModel and $onNavigate is the UserPinViewModel.
                ScreenEventHandler screenEventHandler = new ScreenEventHandler((MyVehicleViewModel) this.$this_with, 3);
                UserPinViewModel userPinViewModel = (UserPinViewModel) this.$onNavigate;
                userPinViewModel.getClass();
                MutableStateFlow mutableStateFlow = userPinViewModel.uiState;
                UserPinViewModel.UserPinUIState userPinUiState = (UserPinViewModel.UserPinUIState) mutableStateFlow.getValue();
                UserPinViewModel.PinDialogState.Show show = new UserPinViewModel.PinDialogState.Show(screenEventHandler);
                userPinUiState.getClass();
                // The current state is read only for a null check; the new state carries just the
                // Show dialog state.
                mutableStateFlow.setValue(new UserPinViewModel.UserPinUIState(show));
                Analytics.logEvent(userPinViewModel.application, "userpin_opened");
                return Unit.INSTANCE;
            // Any tag other than 0, 1 or 2 lands here, treating $this_with as a
            // Parking4411Session; its Integer id is passed as is.
            default:
                Integer earlyEndSessionNumber = ((Parking4411Session) this.$this_with).getId();
                ((Function1) this.$onNavigate).invoke(earlyEndSessionNumber);
                return Unit.INSTANCE;
        }
    }
}
