/*
 * Room table with one row per sessionId, holding nullable previous and next integer keys.
 */
package nl.talririx.parking.data.model.session

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SessionRemoteKeys(
    @PrimaryKey
    val sessionId: Int,
    val prevKey: Int?,
    val nextKey: Int?,
)
