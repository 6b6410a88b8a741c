package app.settings.warnings

import android.content.Context
import app.util.openUrl
import nl.talririx.R
import nl.talririx.models.enums.SignalScreens

/** Opens the web page that explains a warning screen; the traffic-camera behaviour page is the one that has one. */
fun SignalScreens.openUrl(context: Context) {
    if (this == SignalScreens.TRAFFIC_CAMERAS_BEHAVIOUR) context.openUrl(context.getString(R.string.url_traffic_cams_faq))
}
