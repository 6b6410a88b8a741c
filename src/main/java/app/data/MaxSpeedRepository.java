/*
 * Implements the max speed query by running MaxSpeedByCountryQuery against the database on the
 * calling thread.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.List;

import nl.talririx.fmcore.models.data.max_speed.MaxSpeedDto;

public final class MaxSpeedRepository implements MaxSpeedDao {
    public final RoomDatabase database;

    public final SpeedListConverter dao = SpeedListConverter.INSTANCE;

    public MaxSpeedRepository(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public final List<MaxSpeedDto> getMaxSpeedsByCountry(int country) {
        // performBlocking is called read-only and outside a transaction, and it blocks until the
        // rows are read. The cast relies on the query yielding a list.
        return (List<MaxSpeedDto>)
                DBUtil.performBlocking(
                        database,
                        true,
                        false,
                        new MaxSpeedByCountryQuery(country, this));
    }
}
