package nl.talririx.parking.di

import nl.talririx.parking.data.database.ParkingDatabase

/**
 * Entry point for accessing the [ParkingDatabase].
 */
interface ParkingDatabaseEntryPoint {
    /**
     * Exposes the ParkingDatabase instance the DAOs are drawn from.
     */
    fun database(): ParkingDatabase
}
