/*
 * Room query interface that returns every stored max speed row whose countryId equals the given
 * id.
 */
package app.data;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import nl.talririx.fmcore.models.data.max_speed.MaxSpeedDto;

@Dao
public interface MaxSpeedDao {

    @Query("SELECT * FROM maxSpeed WHERE countryId = :country")
    List<MaxSpeedDto> getMaxSpeedsByCountry(int country);

}
