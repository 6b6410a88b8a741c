package app.menu

/**
 * The user's plan as the menu header, the profile and the pricing screens show it: its badge,
 * header colour and subscription base plan.
 */
enum class IconData {
    START,
    PRO,
    PRO_PLUS,
    DASH,
}
