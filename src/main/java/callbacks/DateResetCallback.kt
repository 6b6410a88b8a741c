package callbacks

import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment

/** Kind 1: a tap on the empty list's date opens the date picker, as the list's own date does. */
class DateResetCallback(val target: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as PribeTraListFragment).viewModel.refresh()
    }
}
