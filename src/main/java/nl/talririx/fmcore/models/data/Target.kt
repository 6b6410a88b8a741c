/*
 * Holds a latitude and longitude pair as plain doubles.
 */
package nl.talririx.fmcore.models.data

data class Target(val lat: Double, val lng: Double)
