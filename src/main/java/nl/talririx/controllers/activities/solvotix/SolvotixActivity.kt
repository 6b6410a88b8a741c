package nl.talririx.controllers.activities.solvotix

import android.content.Intent
import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.navigation.fragment.NavHostFragment
import app.binding.CompositeViewBinding
import app.compose.wrappers2.FMXTheme
import app.ui.components.Banner
import app.util.setVisibilityState
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActivity
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import solvotix.SolvotixBackStackListener
import transitions.AnimationSpecs

/**
 * The photo-upload flow (res/xml/solvotix_graph.xml): take or pick a photo of a parking ticket,
 * upload it, and end on the success screen. Its toolbar holds one close/back button, and its
 * toast area shows Banner messages.
 */
class SolvotixActivity : BaseViewBindingActivity<CompositeViewBinding>() {

    private val navHostFragment: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.navHostSolvotixFragment) as NavHostFragment

    override fun createBinding(): CompositeViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_solvotix, null, false)
        return CompositeViewBinding(view as NightmodeConstraintLayout, view.findViewById(R.id.solvotixToolbarButton), view.findViewById(R.id.solvotixToastView))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager = navHostFragment.childFragmentManager
        fragmentManager.addOnBackStackChangedListener(SolvotixBackStackListener(this, fragmentManager))
        // With nothing on the back stack the button closes the screen (SolvotixBackStackListener sets its icon).
        binding.image.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        setupToastView()
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /** "goToSuccess" (set when the intake page is done) opens the success screen. */
    private fun handleIntent(intent: Intent?) {
        if (intent?.getBooleanExtra("goToSuccess", false) == true) {
            navHostFragment.navController.navigate(R.id.solvotixSuccessFragment)
        }
    }

    /** Shows or hides the toolbar's close/back button. */
    fun updateToolbar(visible: Boolean) {
        binding.image.setVisibilityState(visible, false)
    }

    private fun setupToastView() {
        val toastView = binding.composeContent
        toastView.setContent {
            FMXTheme {
                val toastState by Banner.getInstance(toastView.context).currentMessage.collectAsState(null)
                val density = LocalDensity.current
                // Font scale 1: the toast text keeps its size whatever the system font scale.
                CompositionLocalProvider(LocalDensity provides Density(density.density, 1.0f)) {
                    AnimatedVisibility(toastState != null, enter = AnimationSpecs.enterTransition(), exit = AnimationSpecs.exitTransition()) {
                        toastState?.Content()
                    }
                }
            }
        }
    }

    companion object {
        const val REQUEST_CODE_SOLVOTIX = 1002
    }
}
