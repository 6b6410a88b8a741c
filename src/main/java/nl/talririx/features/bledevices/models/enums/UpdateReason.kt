package nl.talririx.features.bledevices.models.enums

/**
 * Why a firmware update runs; asText is the value of the analytics parameter "reason".
 */
enum class UpdateReason(val asText: String) {
    UNKNOWN("unknown"),
    AUTOMATIC("automatic"),
    MANUAL("manual")
}
