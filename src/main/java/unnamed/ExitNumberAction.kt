package unnamed

import android.view.View
import nl.talririx.views.NavigationView

/**
 * The steps the direction view ([target]) runs through ViewAnimations.animate when the exit number
 * changes: kind 0 on its road sign, kind 1 on its road-name text. With an exit number the view
 * starts transparent, so it fades in together with the new exit sign; without one it shows at once.
 */
class ExitNumberAction(private val kind: Int, private val target: NavigationView, private val exitNumber: String?) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0, 1 -> view.alpha = if (exitNumber.isNullOrEmpty()) 1f else 0f
        }
    }
}
