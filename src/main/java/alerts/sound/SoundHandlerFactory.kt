package alerts.sound

import android.content.Context

/**
 * Holds the factory for [SoundAlertManager].
 */
class SoundHandlerFactory {
    /**
     * creator is a constructor reference, so it can be passed anywhere a (Context) ->
     * SoundAlertManager is expected.
     */
    companion object {
        /**
         * Creates a [SoundAlertManager] for the given context.
         */
        val creator: (Context) -> SoundAlertManager = ::SoundAlertManager
    }
}
