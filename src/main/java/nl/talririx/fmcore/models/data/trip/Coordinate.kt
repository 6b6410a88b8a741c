/*
 * Latitude and longitude pair, used as a manual trip's start and end point.
 */
package nl.talririx.fmcore.models.data.trip

data class Coordinate(val lat: Double, val lon: Double)
