package app.pribetra.ui

import android.app.Application
import android.view.View
import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment
import java.util.Date

/** The list's retry button (error view): loads the selected day's history again. */
class PribeTraRetryListener(val fragment: PribeTraListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel
        viewModel.loadSpeedTraps(viewModel.getApplication<Application>(), viewModel.maxYear, viewModel.selectedDate.value ?: Date())
    }
}
