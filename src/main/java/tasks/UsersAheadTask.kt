package tasks

import app.model.base.UsersAhead
import nl.talririx.views.UsersAheadView

/** Kind 1: UsersAheadView's scheduled step: the count it shows follows the last known number of users ahead. */
class UsersAheadTask(private val target: Any, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (kind == 1) {
            val view = target as UsersAheadView
            view.usersAheadCount = UsersAhead.usersAhead ?: 0
            view.updateCountryDisplay()
        }
    }
}
