package app.fuel;

import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelLazy;

import app.model.levels.FuelType;

import java.util.List;

import kotlin.Unit;

import nl.talririx.controllers.activities.fuel.FuelActivity;
import nl.talririx.controllers.activities.fuel.FuelViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Callback that receives the chosen FuelType. A null result closes the activity. Any other value
 * makes the lazily created FuelViewModel rebuild its station list from the current fuel-type list,
 * which is read from Compose state at call time.
 */
public final class FuelResultObserver implements Function1 {
    public final FuelActivity activity;
    public final ViewModelLazy viewModel;
    public final State fuelTypes;

    public FuelResultObserver(FuelActivity fuelActivity, ViewModelLazy viewModelLazy, State fuelTypes) {
        this.activity = fuelActivity;
        this.viewModel = viewModelLazy;
        this.fuelTypes = fuelTypes;
    }

    @Override
    public final Object invoke(Object obj) {
        FuelType fuelType = (FuelType) obj;
        // A null selection finishes the activity and leaves the station list untouched.
        if (fuelType == null) {
            this.activity.finish();
        } else {
            ((FuelViewModel) this.viewModel.getValue()).updateStationList((List) this.fuelTypes.getValue());
        }
        return Unit.INSTANCE;
    }
}
