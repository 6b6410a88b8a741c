/*
 * Works like DaoSingleQuery but also carries a list of arguments. invoke casts its argument to
 * SQLiteConnection and passes the stored query and the stored list to one of two DAO helpers,
 * chosen by variant. It returns that helper's result unchanged, and throws ClassCastException if
 * the argument is not a connection.
 */
package app.callbacks7;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import nl.talririx.parking.data.database.location.dao.ParkingLocationDao_Impl;
import nl.talririx.parking.data.database.location.location.LocationDao_Impl;

import kotlin.jvm.functions.Function1;

public final class DaoTransaction implements Function1 {
    // Selects which of the two lambdas sharing this class runs
    public final int variant;
    public final List $args;
    public final String $query;

    public DaoTransaction(String str, int i, List list) {
        this.variant = i;
        this.$query = str;
        this.$args = list;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Object all;
        // Variant 0 calls the parking-location helper by ids; any other value calls the location
        // helper by database ids, so no variant value is rejected here.
        switch (this.variant) {
            case 0:
                all = ParkingLocationDao_Impl.queryByIds(this.$query, this.$args, (SQLiteConnection)  obj);
                return all;
            default:
                all = LocationDao_Impl.queryParkingLocationsByDatabaseIds(this.$query, this.$args, (SQLiteConnection)  obj);
                return all;
        }
    }
}
