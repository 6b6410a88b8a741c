/*
 * Holds a maximum speed and a red-ring flag, which default to 0 and false.
 */
package nl.talririx.fmcore.models.data

data class VMSMaxSpeed(val maxSpeed: Int = 0, val isRedRing: Boolean = false)
