/*
 * Decodes the back stack entry's arguments into the ActivateSelectedPaymentMethod route and passes
 * the decoded value to onSelected, then returns Unit. It holds only the two values given to its
 * constructor and is meant to run as a no-argument callback, such as a composition side effect.
 */
package app.lambdas;

import android.os.Bundle;

import androidx.navigation.NavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.serialization.RouteDeserializerKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ActivateSelectedRouteArgs implements Function0 {
    public final Function1 onSelected;
    public final NavBackStackEntry backStackEntry;

    public ActivateSelectedRouteArgs(Function1 onSelected, NavBackStackEntry navBackStackEntry) {
        this.onSelected = onSelected;
        this.backStackEntry = navBackStackEntry;
    }

    @Override
    public final Object invoke() {
        NavBackStackEntry backStackEntry = this.backStackEntry;
        Bundle arguments = backStackEntry.getArguments();
        if (arguments == null) {
            // A missing bundle is replaced with an empty one, so decoding always receives a
            // bundle.
            arguments = new Bundle();
        }
        Map destinationArguments = backStackEntry.getDestination().getArguments();
        // Maps each declared argument name to its NavType and keeps the destination's order, which
        // gives decodeArguments the types it needs to read the bundle.
        Map typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(destinationArguments.size()));
        for (Map.Entry entry : (Set<Map.Entry>) destinationArguments.entrySet()) {
            typeMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }
        Object decodeArguments = RouteDeserializerKt.decodeArguments(PaymentMethodManagementDestinations.ActivateSelectedPaymentMethod.INSTANCE.serializer(), arguments, typeMap);
        this.onSelected.invoke(decodeArguments);
        return Unit.INSTANCE;
    }
}
