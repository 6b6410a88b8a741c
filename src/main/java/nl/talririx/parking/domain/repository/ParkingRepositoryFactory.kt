/*
 * Supplies a lambda that builds a new ParkingRepository from whatever Context it is given.
 */
package nl.talririx.parking.domain.repository

import android.content.Context

internal val parkingRepositoryFactory = { context: Context -> ParkingRepository(context) }
