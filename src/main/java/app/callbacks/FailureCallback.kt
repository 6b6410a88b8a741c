package app.callbacks

/** What runs when a step fails (SettingsActionHandler's last kind: a stream's error handler hands its error here). */
fun interface FailureCallback {
    fun invoke()
}
