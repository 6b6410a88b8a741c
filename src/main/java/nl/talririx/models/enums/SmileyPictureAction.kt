package nl.talririx.models.enums

/**
 * Smiley picture action types
 */
enum class SmileyPictureAction {
    /**
     * Declaration order fixes ordinals, so new actions belong at the end.
     */
    DELETE_CURRENT,
    PICK_FROM_LIBRARY,
    TAKE_A_PICTURE
}
