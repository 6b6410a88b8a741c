/*
 * Declares the contract for loading and querying parking locations and zones. The fetch methods
 * and insertByteStream return Result<Unit>, so they give back no data. Locations and zones are
 * read through the separate lookups by database id, code, geohash or zone.
 */
package nl.talririx.parking.domain.repository.location

import kotlinx.coroutines.flow.Flow
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Zone
import java.io.InputStream

/**
 * Provides all operations needed for interaction with DB entity Parking4411Location.
 */
interface LocationRepository {
    /**
     * modifiedSince is optional, so a call may pass only countryCode.
     */
    suspend fun fetchParkingData(
        countryCode: String,
        modifiedSince: String? = null
    ): Result<Unit>

    suspend fun fetchParkingLocationByCode(locationCode: String, countryCode: String): Result<Unit>

    suspend fun getAllParkingLocations(): Flow<List<Parking4411Location>>

    /**
     * This is the only single-location lookup, and its nullable result covers the no-match case.
     */
    suspend fun locationByDatabaseId(databaseId: String): Parking4411Location?

    suspend fun locationByCode(locationCode: String): List<Parking4411Location>

    suspend fun locationsByGeoHash(geoHashes: List<GeoHash>): List<Parking4411Location>

    suspend fun zonelessLocationsByGeoHash(geoHashes: List<GeoHash>): List<Parking4411Location>

    suspend fun locationsByZone(zone: Parking4411Zone): List<Parking4411Location>

    suspend fun zonesByGeoHashes(geoHashes: List<GeoHash>): List<Parking4411Zone>

    /**
     * The country is an Int here, while the fetch methods take a String countryCode.
     */
    suspend fun insertByteStream(byteStream: InputStream, country: Int): Result<Unit>

}
