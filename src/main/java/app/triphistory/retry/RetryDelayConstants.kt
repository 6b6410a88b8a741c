package app.triphistory.retry

/** How long trip generation waits after speed-trap events were (re)sent, so the server holds them first. */
object RetryDelayConstants {
    const val delayMillis = 5_000L
}
