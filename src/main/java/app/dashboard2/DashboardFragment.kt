/*
 * Hosts the dashboard as a Compose tree inside a view-based fragment. setBinding inflates the
 * layout and wraps its root and ComposeView in a ComposeHostBinding; onCreateView then sets
 * DashboardContent2 as the content under FMXTheme and returns the root. The view models are
 * activity-scoped, so DashboardContent2 and other screens of the same activity share them, and
 * onResume starts refresh work each time the fragment returns.
 */
package app.dashboard2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ComposeHostBinding
import app.compose.wrappers2.FMXTheme
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.fmx.activities.main.SignalViewModel
import smiley.SmileyViewModel
import smiley.SmileyVisibleJob
import tabs.MainTab
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

class DashboardFragment : HiltBaseFragment<ViewBinding>(), MainTab {


    /**
     * activityViewModels ties these to the activity, so they outlive this fragment's view and are
     * shared with other fragments.
     */
    val dashboardViewModel: DashboardViewModel by activityViewModels()
    val refreshViewModel: SmileyViewModel by activityViewModels()
    val signalViewModel: SignalViewModel by activityViewModels()
    val navigationViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)


        (binding as? ComposeHostBinding)?.run {
            composeView.run {
                // The composition is disposed when the fragment's view tree lifecycle is
                // destroyed, so a recreated view gets a new composition.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    FMXTheme(
                        darkTheme = DarkThemeFlow.darkThemeFlow
                    ) {
                        DashboardContent2(
                            this@DashboardFragment,
                            composeView = this@run
                        ).invoke()

                    }
                }
            }
        }
        // Returns null when the binding is not a ComposeHostBinding.
        return (binding as? ComposeHostBinding)?.rootLayout

    }

    override fun onResume() {
        super.onResume()
        // The job runs on Dispatchers.IO without being awaited, so it may finish after the two
        // calls below.
        CoroutineLauncher.launch(Dispatchers.IO) { SmileyVisibleJob(refreshViewModel).execute() }
        refreshViewModel.updateParkingState()
        dashboardViewModel.refresh()

    }

    override fun setBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_dashboard_fmx, viewGroup, false)
        // A layout without compose_view fails here with the resource name in the message.
        val composeView =
            ViewBindings.findChildViewById<ComposeView>(view, R.id.compose_view)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.compose_view)}")
        // The cast requires the layout's root to be a ConstraintLayout.
        return ComposeHostBinding((view as ConstraintLayout), composeView)
    }
}
