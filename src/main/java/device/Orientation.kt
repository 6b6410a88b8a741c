package device

import android.content.Context
import android.content.res.Configuration

/** True when the context's configuration is in landscape orientation. */
fun isLandscape(context: Context): Boolean =
    context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/** True when the context's configuration is in portrait orientation. */
fun isPortrait(context: Context): Boolean =
    context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
