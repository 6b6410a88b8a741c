package app.config

/** Build-time defaults of the app's settings. */
object Defaults {
    /** When true, slow-moving vehicle signalling stays off whatever the user's preference says. */
    const val slowMovingDefault: Boolean = false
}
