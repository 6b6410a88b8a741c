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

import flow.internal.t1_2;

/**
 * Four actions in one class. The int given at construction picks the branch and decides how the
 * two stored objects are cast.
 */
public final class PaymentMethodManagementLambda implements za.a_2 {
    public final int $this_paymentMethodManagementGraph;
    public final Object $this_with;
    public final Object $onNavigate;

    /**
     * The second argument is stored in $onNavigate and the third in $this_with. Each branch casts
     * them according to its own kind.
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
                // A destination with no arguments decodes from an empty Bundle instead of failing
                // on null.
                if (arguments == null) {
                    arguments = new Bundle();
                }
                Map typeMap = backStackEntry.getDestination().getArguments();
                // Only each argument's NavType is kept, keyed by argument name, which is the map
                // decodeArguments takes.
                Map linkedHashMap = new LinkedHashMap(ma.k0.t(typeMap.size()));
                for (Map.Entry entry : (Set<Map.Entry>) typeMap.entrySet()) {
                    linkedHashMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
                }
                Object objDecodeArguments = RouteDeserializerKt.decodeArguments(PaymentMethodManagementDestinations.ActivateEditNAW.INSTANCE.serializer(), arguments, linkedHashMap);
                ((za.l) this.$onNavigate).invoke(objDecodeArguments);
                return la.c0_2.a;
            case 1:
                ((za.l) this.$onNavigate).invoke((BaseReport) this.$this_with);
                return la.c0_2.a;
            case 2:
                // Replaces the UI state with one whose pin dialog is shown, then logs the opening.
                // The old state is read only to null-check it.
                ScreenEventHandler screenEventHandler = new ScreenEventHandler((MyVehicleViewModel) this.$this_with, 3);
                UserPinViewModel userPinViewModel = (UserPinViewModel) this.$onNavigate;
                userPinViewModel.getClass();
                t1_2 mutableStateFlow = userPinViewModel.uiState;
                UserPinViewModel.UserPinUiState userPinUiState = (UserPinViewModel.UserPinUiState) mutableStateFlow.getValue();
                UserPinViewModel.PinDialogState.Show show = new UserPinViewModel.PinDialogState.Show(screenEventHandler);
                userPinUiState.getClass();
                mutableStateFlow.k(null, new UserPinViewModel.UserPinUiState(show));
                Analytics.logEvent(userPinViewModel.application, "userpin_opened");
                return la.c0_2.a;
            default:
                // Any kind other than 0, 1 or 2 passes the session id to the callback. That id is
                // an Integer and may be null.
                Integer earlyEndSessionNumber = ((Parking4411Session) this.$this_with).getId();
                ((za.l) this.$onNavigate).invoke(earlyEndSessionNumber);
                return la.c0_2.a;
        }
    }
}
