package nl.talririx.triphistory.di

import nl.talririx.triphistory.domain.service.TripHistoryService
import app.triphistory.data.TripRepository as TripLoggingRepository
import app.galtato.GenerateTripUseCase

/**
 * Entry point to access the trip logging repository, service and generate trip use case.
 */
interface TripHistoryEntryPoints {
    fun talveRaRepository(): TripLoggingRepository
    /**
     * Returns TripHistoryService even though the accessor is named talveRaService.
     */
    fun talveRaService(): TripHistoryService
    fun generateTripUseCase(): GenerateTripUseCase
}
