package app.main.preferences;

import android.content.Context;

import app.prefs.PreferenceValue;
import vehicles.VehicleDefaults;

/**
 * Stored values the speech report's confirm step reads: the driving time of the sessions before
 * this one (ms; the step adds this session's) and the vehicle type (its VehicleType ordinal).
 */
public final class SettingsItems {
    public static final PreferenceValue<Long> timeSettings = new PreferenceValue<>("pref_speech_report_time", 0L);
    public static final VehicleSetting vehicleSettings = new VehicleSetting();

    private SettingsItems() {
    }

    /** The vehicle type the app is set to, as a number. */
    public static final class VehicleSetting {
        public Integer getInteger(Context context) {
            return VehicleDefaults.INSTANCE.getVehicleType(context).ordinal();
        }
    }
}
