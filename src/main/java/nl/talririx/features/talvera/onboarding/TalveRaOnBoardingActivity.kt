package nl.talririx.features.talvera.onboarding

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import app.binding.ToolbarScreenBinding
import app.cydetra.BackStackListener
import app.cydetra.ClickHandler
import app.cydetra.TalveRaOnboardingViewModel
import dagger.hilt.android.AndroidEntryPoint
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.views.CenteredToolbar

/**
 * Hosts the trip logging onboarding (vehicle, odometer, overview). The toolbar shows a close icon on
 * the first screen and a back arrow further on; either leaves the current screen.
 */
@AndroidEntryPoint
class TalveRaOnBoardingActivity : Hilt_TalveRaOnBoardingActivity<ToolbarScreenBinding>() {

    /** Shared with the onboarding screens, which take it with activityViewModels(). */
    val viewModelLazy = viewModels<TalveRaOnboardingViewModel>()

    lateinit var navHostFragment: NavHostFragment

    override fun createBinding(): ToolbarScreenBinding {
        val view = layoutInflater.inflate(R.layout.activity_trip_logging_onboarding, null, false)
        ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.talveRaNavHostFragment)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.talveRaNavHostFragment))
        val toolbar = ViewBindings.findChildViewById<CenteredToolbar>(view, R.id.talveRaToolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.talveRaToolbar))
        return ToolbarScreenBinding(view as NightmodeConstraintLayout, toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navHostFragment = supportFragmentManager.findFragmentById(R.id.talveRaNavHostFragment) as NavHostFragment
        navHostFragment.childFragmentManager.addOnBackStackChangedListener(BackStackListener(this))
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this, 0))
        updateBackStackCount(navHostFragment.childFragmentManager.backStackEntryCount)
        setupWindowInsets(this, binding.toolbar)
    }

    /** The close icon on the first screen, the back arrow on the later ones. */
    fun updateBackStackCount(count: Int) {
        binding.toolbar.setNavigationIcon(if (count == 0) R.drawable.ic_action_close else R.drawable.ic_arrow_back)
    }
}
