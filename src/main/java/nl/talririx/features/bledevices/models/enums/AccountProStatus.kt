/*
 * Three outcome values: added, already registered, or failed.
 */
package nl.talririx.features.bledevices.models.enums

enum class AccountProStatus {
    ADDED,
    DEVICE_ALREADY_REGISTERED,
    FAILED
}
