/*
 * Three display states for a selection: default, loading and fading out.
 */
package nl.talririx.models.enums

enum class Parking4411SelectionState {
    DEFAULT,
    LOADING,
    FADE_OUT
}
