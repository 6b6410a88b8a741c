/*
 * Renders the account-link bottom sheet for a navigation destination. Each composition decodes the
 * start destination from the back stack entry's arguments. It then remembers two callbacks, one
 * built from the back-navigation callbacks and one that holds the nav controller, and passes both
 * with the start destination to LinkAccountBottomSheet. Each callback is rebuilt only when its own
 * input changes, so recomposition otherwise keeps the same function objects.
 */
package parking.ui;

import android.os.Bundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.serialization.RouteDeserializerKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.callbacks2.ActionDispatcherKt;
import app.map2.ParkingBackNavigation;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import nl.talririx.parking.domain.navigation.ParkingDestinations;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;

public final class ParkingGraphContent implements Function4 {
    public final ParkingBackNavigation callbacks;
    public final NavHostController navController;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // Compose passes the changed flags as the fourth argument; here they feed only the trace
        // call.
        int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(135783850, intValue, -1, "nl.talririx.fmx.composables.parking.parkingGraph.<anonymous> (ParkingNavGraph.kt:176)");
        }
        Bundle arguments = backStackEntry.getArguments();
        // An entry without arguments gets an empty Bundle, so decodeArguments is never handed
        // null.
        if (arguments == null) {
            arguments = new Bundle();
        }
        // Map every destination argument name to its NavType so the route can be decoded.
        Map destinationArguments = backStackEntry.getDestination().getArguments();
        // Sizing with mapCapacity avoids rehashing while the map fills, and LinkedHashMap keeps
        // the destination's argument order.
        Map argumentTypes = new LinkedHashMap<>(MapsKt.mapCapacity(destinationArguments.size()));
        for (Map.Entry argument : (Set<Map.Entry>) destinationArguments.entrySet()) {
            argumentTypes.put(argument.getKey(), ((NavArgument) argument.getValue()).getType());
        }
        // The whole Link route is decoded, but only its start destination is used.
        ParkingSubDestinations startDestination = RouteDeserializerKt.decodeArguments(ParkingDestinations.Link.INSTANCE.serializer(), arguments, argumentTypes).getStartDestination();
        composer.startReplaceGroup(1256117565);
        ParkingBackNavigation callback = this.callbacks;
        boolean changed = composer.changed(callback);
        Object rememberedValue = composer.rememberedValue();
        // The dispatcher is recreated when callbacks differs from the last composition, or when
        // nothing has been remembered in this slot yet.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = ActionDispatcherKt.ActionDispatcher(callback, 8);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1256119629);
        // changedInstance compares by identity, so only a different controller object rebuilds the
        // action.
        boolean changedInstance2 = composer.changedInstance(this.navController);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new LinkDoneAction(this.navController);
            composer.updateRememberedValue(rememberedValue2);
        }
        composer.endReplaceGroup();
        // The null modifier, together with the trailing default mask 1, lets
        // LinkAccountBottomSheet use its own default modifier.
        LinkAccountBottomSheetKt.LinkAccountBottomSheet(null, function0, (Function0) rememberedValue2, startDestination, composer, ParkingSubDestinations.$stable << 9, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public ParkingGraphContent(ParkingBackNavigation callbacks, NavHostController navController) {
        this.callbacks = callbacks;
        this.navController = navController;
    }
}
