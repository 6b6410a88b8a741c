/*
 * Runs one of four no-argument actions, chosen by kind, and casts receiver and argument to
 * whatever that action needs. Kind 0 decodes a back stack entry's arguments into the
 * ActivateComplete route and passes the result to a callback. Kind 1 flips showFullReport in a
 * report sheet's state flow and then sets a flag state to true. Kind 2 runs an optional callback
 * and then a required one, and any other kind opens the system app details settings screen for the
 * activity's package.
 */
package app.lambdas;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.serialization.RouteDeserializerKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations;

import kotlin.collections.MapsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.report.sheet.ReportBottomSheetViewModel;

public final class ActivateCompleteActionHandler implements Function0 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 each have their own case, and every other value
     * falls through to the settings branch.
     */
    public final int kind;
    public final Object receiver;
    /**
     * The types of receiver and argument depend on kind, so a mismatched pair only fails with a
     * ClassCastException when invoke runs, not when the object is built.
     */
    public final Object argument;

    public ActivateCompleteActionHandler(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) argument;
                Bundle arguments = navBackStackEntry.getArguments();
                if (arguments == null) {
                    // An entry with no arguments is decoded from an empty bundle, so
                    // decodeArguments never gets null.
                    arguments = new Bundle();
                }
                Map destinationArguments = navBackStackEntry.getDestination().getArguments();
                // Builds a map from each argument name to its NavType, because decodeArguments
                // needs the raw bundle and also the type of each value; for example, a destination
                // that declares two arguments gives a two-entry map in the destination's order.
                Map typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(destinationArguments.size()));
                for (Map.Entry entry : (Set<Map.Entry>) destinationArguments.entrySet()) {
                    typeMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
                }
                Object deserializedRoute = RouteDeserializerKt.decodeArguments(PaymentMethodManagementDestinations.ActivateComplete.INSTANCE.serializer(), arguments, typeMap);
                Function1 function1 = (Function1) receiver;
                function1.invoke(deserializedRoute);
                return Unit.INSTANCE;
            }
            case 1: {
                MutableStateFlow ratingFlow = ((ReportBottomSheetViewModel) receiver).sheetState;
                // The new rating value is a copy of the current one with the negated
                // showFullReport passed in; the report and the expanded flag stay as they are.
                ReportBottomSheetViewModel.ReportRating rating = (ReportBottomSheetViewModel.ReportRating) ratingFlow.getValue();
                ratingFlow.setValue(rating.copy(rating.report, rating.expanded, !rating.showFullReport));
                ((MutableState) argument).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 2: {
                Function0 onCancel = (Function0) receiver;
                // A null receiver skips only the first callback, and the argument callback still
                // runs after it.
                if (onCancel != null) {
                    onCancel.invoke();
                }
                ((Function0) argument).invoke();
                return Unit.INSTANCE;
            }
            default: {
                Activity context = (Activity) argument;
                // The package: URI limits the details screen to this app; for example, the package
                // name x.y gives package:x.y.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                ((ManagedActivityResultLauncher) receiver).launch(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
