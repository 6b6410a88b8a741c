/*
 * Hosts the trip logging activation flow in a navigation host under a transparent status bar.
 * createBinding checks that the close icon and the nav host are in the layout. onCreate sets up
 * the window, the close action and the night mode subscription. It can also jump the graph
 * straight to the activated screen when the intent asks for it.
 */
package nl.talririx.features.talvera.activation

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.SingleContainerBinding
import app.callbacks2.SingleArgActionHandler
import dagger.hilt.android.AndroidEntryPoint
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActivity
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeImageView

@AndroidEntryPoint
class TalveRaActivateActivity : Hilt_TalveRaActivateActivity<SingleContainerBinding>() {
    /**
     * Only the root goes into the binding; the lookups just fail early with a NullPointerException
     * that names the missing id.
     */
    override fun createBinding(): SingleContainerBinding {
        val view = layoutInflater.inflate(
            R.layout.activity_activate_trip_logging, null, false
        )
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        ViewBindings.findChildViewById<NightmodeImageView>(view, R.id.closeIcon)
            ?: throw missingView(R.id.closeIcon)
        ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.nav_host_fragment)
            ?: throw missingView(R.id.nav_host_fragment)
        return SingleContainerBinding(view as NightmodeConstraintLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.also {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent statusBarColor on
            // the next line to take effect.
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = Color.TRANSPARENT
        }
        setupWindowInsets(this)

        findViewById<NightmodeImageView>(R.id.closeIcon).apply {
            setOnClickListener(TalveRaActivationClickListener(this@TalveRaActivateActivity, 0))
        }

        // Open the graph directly on the activated screen
        if (intent.getStringExtra("flow") == "activatedScreen") {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val navController = navHostFragment.navController

            // Setting the graph shows its start destination. Popping it and then navigating leaves
            // the activated fragment as the shown screen.
            navController.setGraph(R.navigation.activate_trip_logging_graph)

            navController.popBackStack()
            try {
                navController.navigate(R.id.talveRaActivatedFragment)
            } catch (e: IllegalArgumentException) {
                AppLogger.logError("Exception while navigating NavController: $e")
            }

        }
        NightmodeBus.getBusNightmodeActive().subscribe { SingleArgActionHandler(this, 7)(it) }.also {
            addSubscription(it)
        }
    }

    override fun onBackPressed() {
        // Close the whole flow instead of stepping back through it
        finish()
    }
}
