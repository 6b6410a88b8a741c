package nl.talririx.models.eventbuses

/**
 * Contains information about the app launch state
 */
enum class AppLaunchState {
    /** Launched app showing splashscreen */
    SPLASH_SCREEN,

    /** App is launched */
    LAUNCHED,

    /** App is currently closed */
    CLOSED
}
