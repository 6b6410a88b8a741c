package app.fuel;

import android.location.Location;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;

import collections.CollectionsKt2;

import kotlinx.coroutines.flow.FlowCollector;
import flow.internal.MutableState2;

import nl.talririx.controllers.activities.fuel.FuelViewModel;

import coroutines.Continuation2;

public final class LocationEmitter<T> implements FlowCollector {
    public final FuelViewModel viewModel;

    public LocationEmitter(FuelViewModel fuelViewModel) {
        this.viewModel = fuelViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation2 continuation2) {
        Location location = (Location) obj;
        FuelViewModel fuelViewModel = this.viewModel;
        // An empty list is left as is, so no state update is published.
        if (!((Collection) fuelViewModel.stations.getValue()).isEmpty()) {
            MutableState2 mutableState2 = fuelViewModel.stations;
            // Each new location re-sorts the stations nearest-first. The state is then replaced
            // with the sorted copy.
            List sortedStations = CollectionsKt2.sortedWith((Iterable) mutableState2.getValue(), new DistanceComparator(location, 0));
            mutableState2.updateState(null, sortedStations);
        }
        return Unit.INSTANCE;
    }
}
