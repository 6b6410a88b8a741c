package shared.app.core.reports

import android.view.View

/** View helpers of the alert cards. */
object ViewExtensions {
    /** GONE when [gone], else VISIBLE; [invisible] makes a hidden view INVISIBLE (keeping its space) instead. */
    @JvmStatic
    fun setGone(view: View, gone: Boolean, invisible: Boolean) {
        view.visibility = if (!gone) View.VISIBLE else if (invisible) View.INVISIBLE else View.GONE
    }
}
