/*
 * Starts a parking session when invoked. It sets the details view model to LoadingState, logs the
 * current location and reads locationState. With no location it stores a
 * ParkingLocationNotFoundException in the shared error state and logs the failure. Otherwise it
 * launches StartParkingSessionLambda in the given coroutine scope, which receives the same error
 * state, then returns without waiting for it.
 */
package parking.ui;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.map2.ParkingBackNavigation;
import app.parking3.ParkingLogUtils;
import app.services.ServiceLocator;
import alerts2.LoggerProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import logging.LogCategory;
import nl.talririx.parking.domain.model.Parking4411Location;
import nl.talririx.parking.domain.model.location.LocationException;

import org.slf4j.Logger;

public final class SessionStartAction implements Function0 {
    public final ParkingDetailsViewModel viewModel;
    public final CoroutineScope coroutineScope;
    public final State locationState;
    public final MutableState errorState;
    public final Context context;
    public final View view;
    public final ParkingBackNavigation backNavigation;

    public SessionStartAction(ParkingDetailsViewModel parkingDetailsViewModel, CoroutineScope coroutineScope, State state, MutableState mutableState, Context context, View view, ParkingBackNavigation parkingBackNavigation) {
        this.viewModel = parkingDetailsViewModel;
        this.coroutineScope = coroutineScope;
        this.locationState = state;
        this.errorState = mutableState;
        this.context = context;
        this.view = view;
        this.backNavigation = parkingBackNavigation;
    }

    @Override
    public final Object invoke() {
        // Loading is set first, before either branch runs.
        this.viewModel.setUiState(ParkingDetailsViewModel.UiState.LoadingState.INSTANCE);
        // Runs before the logger is requested from LoggerProvider.
        ServiceLocator.ensureInitialized();
        Logger logger = LoggerProvider.INSTANCE.getLogger(LogCategory.PARKING);
        State state = this.locationState;
        // The logger may be null, in which case the debug line is skipped.
        if (logger != null) {
            logger.debug("ParkingDetailsRoute: onSessionStart; details: " + (Parking4411Location) state.getValue());
        }
        Parking4411Location parking4411Location = (Parking4411Location) state.getValue();
        MutableState mutableState = this.errorState;
        // The error goes into the MutableState shared with the UI and is passed to
        // logParkingStartFailure; no coroutine is started on this path.
        if (parking4411Location == null) {
            LocationException.ParkingLocationNotFoundException parkingLocationNotFoundException = new LocationException.ParkingLocationNotFoundException("Parking location couldn't be found...");
            mutableState.setValue(parkingLocationNotFoundException);
            ParkingLogUtils.logParkingStartFailure(parkingLocationNotFoundException);
        } else {
            Parking4411Location parking4411Location2 = (Parking4411Location) state.getValue();
            // The State is read again here; this null check covers the value changing between the
            // two reads, and nothing runs if it has become null.
            if (parking4411Location2 != null) {
                // EmptyCoroutineContext adds nothing to the scope's context, and DEFAULT start
                // schedules the coroutine at once. The session start runs in that scope while
                // invoke returns Unit immediately.
                BuildersKt.launch(this.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StartParkingSessionLambda(this.viewModel, this.context, parking4411Location2, this.view, this.backNavigation, mutableState));
            }
        }
        return Unit.INSTANCE;
    }
}
