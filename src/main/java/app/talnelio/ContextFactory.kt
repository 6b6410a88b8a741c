package app.talnelio

import android.content.Context

class ContextFactory {
    companion object {
        /**
         * Each call builds a new TalneLioService for the given context.
         */
        val FACTORY: (ctx: Context) -> TalneLioService = { ctx ->
            TalneLioService(ctx)
        }
    }
}
