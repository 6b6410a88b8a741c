package ie

import android.view.View
import nl.talririx.controllers.activities.route.WalkingRouteActivity

/**
 * Click listener of a screen's buttons (R8-merged, [kind]): 8 = the close button of the walking
 * route, which leaves the screen.
 */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            8 -> (target as WalkingRouteActivity).finish()
        }
    }
}
