/*
 * Names the services a fuel station may offer, pairing each with its string key and a string
 * resource id for its description.
 */
package app.model.levels;

import androidx.annotation.StringRes;

import nl.talririx.R;

public enum FuelStationService {


    BAKERY("bakery", R.string.fuel_station_service_bakery),
    CARWASH("carwash", R.string.fuel_station_service_carwash),
    GAS_24_7("gas247", R.string.fuel_station_service_gas_247),
    HIGHWAY("highway", R.string.fuel_station_service_highway),
    SHOP("shop", R.string.fuel_station_service_shop),
    TRAILER("trailer", R.string.fuel_station_service_trailer),
    UNMANNED("unmanned", R.string.fuel_station_service_umanned),
    WIFI("wifi", R.string.fuel_station_service_wifi),;

    private final String value;
    private final int description;

    FuelStationService(String value, @StringRes int description){
        this.value = value;
        this.description = description;
    }

    public final int getDescription() {
        return this.description;
    }

    /**
     * Returns the same string as getApiName.
     */
    public final String getValue() {
        return this.value;
    }

    /** The key under which the fuel station api names this service. */
    public final String getApiName() {
        return this.value;
    }

}
