package app.quaranix

import android.content.Context
import nl.talririx.R
import nl.talririx.fmcore.data.enums.DestinationGroup

/** The word the route-started message names the group with: home, work, or the group's name. */
fun DestinationGroup.toLabel(context: Context): String = when (this) {
    DestinationGroup.HOME -> context.getString(R.string.common_home)
    DestinationGroup.WORK -> context.getString(R.string.common_work)
    else -> name.lowercase()
}
