/*
 * Turns the stored fuel-type preference string into the view model's selected fuel type, and opens
 * the selection sheet when no valid type results.
 */
package nl.talririx.controllers.activities.fuel;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

import logging2.AppLogger;

import app.model.levels.FuelType;

public final class FuelTypePreferenceCollector<T> implements FlowCollector {
    public final FuelViewModel viewModel;

    public FuelTypePreferenceCollector(FuelViewModel fuelViewModel) {
        this.viewModel = fuelViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The emitted value must be a non-null String: any other type fails the cast, and null
        // fails at length().
        String str = (String) value;
        AppLogger.logStubLabeled("fetchSelectedFuelType", "Preference fuelType found: " + str);
        FuelViewModel fuelViewModel = this.viewModel;
        MutableStateFlow mutableStateFlow = fuelViewModel._selectedBrand;
        int length = str.length();
        FuelType fuelType = null;
        if (length > 0) {
            FuelType.Companion.getClass();
            try {
                // Enum.valueOf needs an exact, case-sensitive constant name.
                fuelType = FuelType.valueOf(str);
            } catch (IllegalArgumentException ignored) {
                // An unknown stored name leaves the selection empty
            }
        }
        mutableStateFlow.setValue(fuelType);
        // An empty string and an unknown name both leave null, which expands the sheet; a matching
        // name sets the selection and leaves the sheet state alone.
        if (fuelViewModel._selectedBrand.getValue() == null) {
            fuelViewModel.updateState(FuelSheetState.Expanded.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
