/*
 * Wraps a single-argument query call as a Function1 so a SQLiteConnection can be supplied later.
 * The query string and a variant number are fixed at construction. invoke casts its argument to
 * SQLiteConnection and passes both to one of two DAO query helpers, returning that helper's result
 * unchanged.
 */
package app.callbacks7;

import androidx.sqlite.SQLiteConnection;

import nl.talririx.parking.data.database.location.dao.ParkingLocationDao_Impl;
import nl.talririx.parking.data.database.location.location.LocationDao_Impl;

import kotlin.jvm.functions.Function1;

public final class DaoSingleQuery implements Function1 {
    // Selects which of the two lambdas sharing this class runs
    public final int variant;
    public final String $query;

    public DaoSingleQuery(String str, int i) {
        this.variant = i;
        this.$query = str;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Object parkingLocationByLocationCode;
        // Variant 0 calls the parking-location DAO helper; every other value, not only 1, falls
        // through to the location DAO helper.
        switch (this.variant) {
            case 0:
                parkingLocationByLocationCode = ParkingLocationDao_Impl.queryByLocationCode(this.$query, (SQLiteConnection) obj);
                break;
            default:
                parkingLocationByLocationCode = LocationDao_Impl.queryParkingLocationByLocationCode(this.$query, (SQLiteConnection)  obj);
                break;
        }
        return parkingLocationByLocationCode;
    }
}
