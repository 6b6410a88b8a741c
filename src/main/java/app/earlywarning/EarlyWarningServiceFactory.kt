/*
 * Supplies the constructor lambda the singleton holder uses for EarlyWarningService.
 */
package app.earlywarning

import android.content.Context

object EarlyWarningServiceFactory {
    val factory: (Context) -> EarlyWarningService = { context ->
        EarlyWarningService(context)
    }
}
