/*
 * Lists the serializable navigation destinations of license plate management, each giving the
 * string resource for its screen title.
 */
package nl.talririx.parking.domain.navigation

import kotlinx.serialization.Serializable
import nl.talririx.parking.R

@Serializable
sealed class LicensePlateManagementDestinations {
    /**
     * String resource id, returned by a getter in each object.
     */
    abstract val titleResource: Int

    @Serializable
    data object Main : LicensePlateManagementDestinations() {
        override val titleResource: Int
            get() = R.string.common_license_plates
    }

    @Serializable
    data object Add : LicensePlateManagementDestinations() {
        override val titleResource: Int
            get() = R.string.common_add_license_plate
    }
}
