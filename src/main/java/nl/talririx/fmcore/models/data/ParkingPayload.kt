/*
 * Wraps a single Android Location as an immutable data class value.
 */
package nl.talririx.fmcore.models.data

import android.location.Location

data class ParkingPayload(val location: Location)
