package nl.talririx.controllers.activities.solvotix

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import achievements.ui.SetupComposeContent
import app.binding.CompositeViewBinding
import app.util.setVisibilityState
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActivity
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import solvotix.SolvotixBackStackListener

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
        if (savedInstanceState == null) handleIntent(intent)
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
        binding.composeContent.apply {
            setContent { SetupComposeContent(this, 0)() }
        }
    }

    companion object {
        const val REQUEST_CODE_SOLVOTIX = 1002
    }
}
