/*
 * Wraps a target object as a no-argument Kotlin function whose invoke runs one fixed action chosen
 * by kind. Kinds 3 and 4 return values: the target's firmware data API and a new road segment DAO
 * over the database. Every other kind returns Unit. The target must have the type its kind casts
 * to, or invoke throws ClassCastException.
 */
package activities;

import android.app.Dialog;

import androidx.navigation.NavController;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;

import nl.talririx.features.common4411.norsavex.NorsavexActivity;
import nl.talririx.fmcore.hmp.HmpDatabase_Impl;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.managers.ble.BleDeviceUpdater;

import app.db.queries.RoadSegmentDaoImpl;
import app.dialogs5.UserPinConfirmSelectionViewModel;
import app.map.incidents.TestRouteViewModel;
import app.notification.PreferenceKeys;
import app.prefs.PreferenceValue;
import app.trip.edit.TripDetailFragment;
import settings.advanced.ExtraSettingsViewModel;

import kotlin.jvm.functions.Function0;

public final class MultiActionCallback implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * The target comes before the kind. Kinds 0 to 7 have their own case, and any other value
     * takes the default.
     */
    public MultiActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((NorsavexActivity) obj).finish();
                return Unit.INSTANCE;
            case 1:
                PreferenceValue devModePreference = PreferenceKeys.lockedAppUrlDevMode;
                ExtraSettingsViewModel extraSettingsViewModel = (ExtraSettingsViewModel) obj;
                // The preference is written first so the refresh reads the cleared value.
                devModePreference.putBoolean2(extraSettingsViewModel.context, false);
                extraSettingsViewModel.refresh();
                return Unit.INSTANCE;
            case 2:
                TripDetailFragment tripDetailFragment = (TripDetailFragment) obj;
                // Without a parent fragment nothing is cancelled. With one, the delete dialog is
                // cancelled only if it exists.
                if (tripDetailFragment.getParentFragment() != null) {
                    Dialog dialog = tripDetailFragment.getTripParent().deleteDialog;
                    if (dialog != null) {
                        dialog.cancel();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                return ((BleDeviceUpdater) obj).getBleFirmwareDataAPI();
            case 4:
                int stability = HmpDatabase_Impl.stability;
                return new RoadSegmentDaoImpl((HmpDatabase_Impl) obj);
            case 5:
                TestRouteViewModel testRouteViewModel = (TestRouteViewModel) obj;
                // Sets the same fixed route between two hard-coded points on every call.
                testRouteViewModel.setRoute(new LatLng(51.966656590215585d, 4.587115149961118d), new LatLng(51.95776491788792d, 4.562006541875336d));
                return Unit.INSTANCE;
            case 6:
                ((UserPinConfirmSelectionViewModel) obj).hide();
                return Unit.INSTANCE;
            case 7:
                ((NavController) obj).popBackStack();
                return Unit.INSTANCE;
            default:
                ((MultiButton) obj).setEnabled(true);
                return Unit.INSTANCE;
        }
    }
}
