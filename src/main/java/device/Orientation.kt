package device

import android.content.Context
import app.geo.isLandscape as contextIsLandscape
import app.geo.isPortrait as contextIsPortrait

/** Whether the screen of [context] is in portrait (the main screen's views ask this). */
fun isPortrait(context: Context?): Boolean = context.contextIsPortrait()

/** Whether the screen of [context] is in landscape. */
fun isLandscape(context: Context?): Boolean = context.contextIsLandscape()
