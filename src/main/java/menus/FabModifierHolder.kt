package menus

/**
 * Held by the C-ITS parking screen for its floating button; the screen reads none of its members,
 * so it has none.
 */
class FabModifierHolder
