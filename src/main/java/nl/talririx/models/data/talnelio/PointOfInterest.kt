package nl.talririx.models.data.talnelio

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng

/**
 * A place the user often drives to or from: the centre of a cluster of trip ends and the radius
 * (in degrees, as the clusters are measured) within which a trip end counts as this place.
 */
@Entity(indices = [Index(value = ["id", "location"], unique = true)])
data class PointOfInterest(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val location: LatLng,
    val radius: Float,
)
