package nl.talririx.models.enums

/**
 * Privacy nav type
 */
enum class PrivacyNav {
    /**
     * Ordinals follow this order; reordering changes any ordinal-based value.
     */
    CAMERA_ACCESS,
    GALLERY_ACCESS,
    LOCATION_ACCESS
}
