package nl.talririx.models.enums

/**
 * Sound pack types
 *
 */
enum class ElbeNiaTypes {
    /**
     * Ordinals follow declaration order; reordering changes any ordinal-based value.
     */
    AVAILABLE,
    PURCHASED
}
