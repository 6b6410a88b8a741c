package app.cysavik

import android.content.Context

object CysaVikManagerFactory {
    /**
     * Creates a new CysaVikManager for the given context on each call.
     */
    val factory: (Context) -> CysaVikManager = { context ->
        CysaVikManager(context)
    }
}
