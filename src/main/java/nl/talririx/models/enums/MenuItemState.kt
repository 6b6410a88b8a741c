package nl.talririx.models.enums

/** How a menu row shows its feature: usable, off, busy updating, needing an update, or failed. */
enum class MenuItemState {
    ENABLED,
    DISABLED,
    UPDATING,
    UPDATE_NEEDED,
    ERROR,
}
