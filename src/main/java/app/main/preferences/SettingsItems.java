package app.main.preferences;

import android.content.Context;

import app.core.AppPrefs;
import vehicles.VehicleDefaults;

/**
 * Stored values the speech report's confirm step reads: the driver's total driving time (ms; the
 * step adds this session's) and the vehicle type (its VehicleType ordinal).
 */
public final class SettingsItems {
    public static final TimeSetting timeSettings = new TimeSetting();
    public static final VehicleSetting vehicleSettings = new VehicleSetting();

    private SettingsItems() {
    }

    /** The driver's total driving time in ms: the statistics' stored total (AppPrefs.TOTAL_TIME, seconds). */
    public static final class TimeSetting {
        public long getLong(Context context) {
            return AppPrefs.TOTAL_TIME.get(context, null) * 1000L;
        }
    }

    /** The vehicle type the app is set to, as a number. */
    public static final class VehicleSetting {
        public Integer getInteger(Context context) {
            return VehicleDefaults.INSTANCE.getVehicleType(context).ordinal();
        }
    }
}
