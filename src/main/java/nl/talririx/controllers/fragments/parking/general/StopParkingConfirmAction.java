/*
 * Runs when the stop-parking confirmation is accepted. It launches StopParkingCoroutine in a new
 * main-dispatcher scope, passing the captured context, session and map fragment together with the
 * dialog that was confirmed.
 */
package nl.talririx.controllers.fragments.parking.general;

import android.content.Context;

import a1.ViewFinder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import nl.talririx.parking.domain.model.Parking4411Session;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import app.dialogs6.ConfirmationDialog;

public final class StopParkingConfirmAction extends Lambda implements Function1 {
    public final Context context;
    public final Parking4411Session session;
    public final ParkingLocationMapFragment fragment;

    public StopParkingConfirmAction(Context context, Parking4411Session parking4411Session, ParkingLocationMapFragment parkingLocationMapFragment) {
        super(1);
        this.context = context;
        this.session = parking4411Session;
        this.fragment = parkingLocationMapFragment;
    }

    @Override
    public final Object invoke(Object dialog) {
        // The argument is the confirmation dialog; the cast throws ClassCastException for any
        // other type.
        ConfirmationDialog confirmDialog = (ConfirmationDialog) dialog;
        ViewFinder.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, 0, new StopParkingCoroutine(this.context, this.session, confirmDialog, this.fragment, null), 3);
        return Unit.INSTANCE;
    }
}
