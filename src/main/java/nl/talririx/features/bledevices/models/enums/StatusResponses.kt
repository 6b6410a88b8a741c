package nl.talririx.features.bledevices.models.enums

/**
 * Status texts the device registration endpoint answers with.
 */
enum class StatusResponses(val text: String) {
    PRO_ADDED("pro_added")
}
