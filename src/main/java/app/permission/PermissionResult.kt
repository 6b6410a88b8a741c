package app.permission

/** The answer to a permission request: granted, refused, or no answer (the request was dismissed). */
enum class PermissionResult {
    ACCEPTED,
    DENIED,
    NONE,
}
