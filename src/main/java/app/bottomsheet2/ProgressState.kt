package app.bottomsheet2

/**
 * State of the notification-permission sheet: hidden, or shown while the permission request is in
 * progress.
 */
enum class ProgressState { HIDE, PROGRESS }
