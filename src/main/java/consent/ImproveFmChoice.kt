package consent

import app.permission.PermissionResult

/**
 * What the user answered on the extra-information step of the "help improve the app" dialog: a
 * [PermissionResult] (NONE when the dialog closed without an answer), as the main screen's
 * callback (MainActivityCallback kind 0) reads it.
 */
typealias ImproveFmChoice = PermissionResult
