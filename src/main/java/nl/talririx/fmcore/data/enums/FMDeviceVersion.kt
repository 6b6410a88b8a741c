/*
 * Two device versions, with no data beyond name and ordinal.
 */
package nl.talririx.fmcore.data.enums

enum class FMDeviceVersion {
    ONE,
    TWO
}
