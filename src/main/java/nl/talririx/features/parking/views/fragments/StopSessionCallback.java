/*
 * Handles the result of a stop request made by the fragment's stopParkingSession. It first ends
 * the stop button's loading state, then acts on the status. Success clears the fragment's timer
 * bag and tells its listener. A first-try failure clears isFirstTry and sends the stop again. A
 * plain failure finishes the host activity. Any other status only ends the loading state.
 */
package nl.talririx.features.parking.views.fragments;

import android.app.Activity;
import android.content.Context;

import databinding.FragmentParkingZoneLicensePlateBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nl.talririx.models.enums.ParkingSessionActionResponseState;
import nl.talririx.parking.domain.model.Parking4411Session;

public final class StopSessionCallback extends Lambda implements Function2 {
    public final FragmentParkingZoneLicensePlateBinding binding;
    public final ParkingZoneLicensePlateBottomSheetFragment fragment;
    public final Context context;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ParkingSessionActionResponseState parkingSessionActionResponseState = (ParkingSessionActionResponseState) obj;
        Parking4411Session parking4411Session = (Parking4411Session) obj2;
        Intrinsics.checkNotNullParameter(parkingSessionActionResponseState, "status");
        // Loading ends before any branch; a retry turns it back on inside stopParkingSession.
        this.binding.stopParkingButton.stopLoading();
        switch (parkingSessionActionResponseState) {
            case ACTION_SUCCESS: {
                this.fragment.disposables.clear();
                ParkingZoneLicensePlateBottomSheetFragment.Listener listener = this.fragment.listener;
                if (listener != null) {
                    listener.onSessionStopped(parking4411Session);
                }
                break;
            }
            case ACTION_FAILED_FIRST_TRY: {
                ParkingZoneLicensePlateBottomSheetFragment parkingZoneLicensePlateBottomSheetFragment = this.fragment;
                // Cleared before calling again, so the repeated request tells the service it is
                // not the first try.
                parkingZoneLicensePlateBottomSheetFragment.isFirstTry = false;
                parkingZoneLicensePlateBottomSheetFragment.stopParkingSession(this.context);
                break;
            }
            case ACTION_FAILED: {
                Activity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    public StopSessionCallback(FragmentParkingZoneLicensePlateBinding fragmentParkingZoneLicensePlateBinding, ParkingZoneLicensePlateBottomSheetFragment parkingZoneLicensePlateBottomSheetFragment, Context context) {
        super(2);
        this.binding = fragmentParkingZoneLicensePlateBinding;
        this.fragment = parkingZoneLicensePlateBottomSheetFragment;
        this.context = context;
    }
}
