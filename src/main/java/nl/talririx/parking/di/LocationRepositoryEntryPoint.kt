package nl.talririx.parking.di

import nl.talririx.parking.domain.repository.location.DefaultLocationRepository

/**
 * Entry point for accessing the [DefaultLocationRepository].
 */
interface LocationRepositoryEntryPoint {
    /**
     * Returns the concrete class, not the LocationRepository interface.
     */
    fun locationRepository(): DefaultLocationRepository
}
