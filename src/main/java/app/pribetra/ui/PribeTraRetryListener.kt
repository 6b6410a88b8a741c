package app.pribetra.ui

import android.app.Application
import android.view.View
import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment
import java.util.Date

/**
 * R8-merged click listener (first commit: com.google.android.material.search.k), told apart by
 * [kind]: 3 is the list's retry button (error view): loads the selected country's and day's history again.
 */
class PribeTraRetryListener(val fragment: PribeTraListFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind != 3) return
        val viewModel = fragment.viewModel
        viewModel.loadSpeedTraps(viewModel.getApplication<Application>(), viewModel.selectedYearLive.value ?: viewModel.maxYear, viewModel.selectedDate.value ?: Date())
    }
}
