package app.fuel;

import android.location.Location;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import nl.talririx.controllers.activities.fuel.FuelViewModel;

import kotlin.coroutines.Continuation;

/**
 * Flow collector that, on each new Location, re-sorts the view model's station list nearest first
 * and writes the sorted list back to the stations state flow.
 */
public final class LocationEmitter<T> implements FlowCollector {
    public final FuelViewModel viewModel;

    public LocationEmitter(FuelViewModel fuelViewModel) {
        this.viewModel = fuelViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation2) {
        Location location = (Location) obj;
        FuelViewModel fuelViewModel = this.viewModel;
        // An empty list is left alone, so no new value is written to the state flow.
        if (!((Collection) fuelViewModel.stations.getValue()).isEmpty()) {
            MutableStateFlow mutableState2 = fuelViewModel.stations;
            // sortedWith builds a new list, and mode 0 treats each element as a FuelStation; for
            // example, stations at 500 m and 120 m end up ordered 120 m, then 500 m.
            List sortedStations = CollectionsKt.sortedWith((Iterable) mutableState2.getValue(), new DistanceComparator(location, 0));
            mutableState2.setValue(sortedStations);
        }
        return Unit.INSTANCE;
    }
}
