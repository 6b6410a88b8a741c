/*
 * Runs the device pairing flow as a navigation graph inside a view-bound activity. While the
 * activity is started, it sets the shared BleDeviceService.pairingActive flag, and onStop clears
 * it, so the flag follows visibility rather than lifetime. onCreate styles the system bars and
 * stores the NavController that onBackPressed later reads. It jumps straight to the activate step
 * when the intent carries "pair_another". Pressing back on the connected, warnings or review
 * destinations closes the whole activity instead of popping the back stack.
 */
package nl.talririx.features.bledevices.views.activities

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBinding
import app.ble.service.BleDeviceService
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityTalririxOnePairingBinding as ActivityFlitsmeisterOnePairingBinding
import app.util.navigateSafelyWithDirections
import nl.talririx.R

@AndroidEntryPoint
class TalririxDevicePairingActivity : Hilt_TalririxDevicePairingActivity<ViewBinding>() {

    /**
     * Assigned in onCreate, and onBackPressed depends on that having run first.
     */
    private lateinit var navController: NavController

    override fun createBinding(): ViewBinding
            = ActivityFlitsmeisterOnePairingBinding.inflate(layoutInflater)

    override fun onStart() {
        super.onStart()
        // Flags the pairing flow as being in the foreground
        BleDeviceService.pairingActive = true
    }

    override fun onStop() {
        super.onStop()
        // Cleared on every stop, even when another activity only covers this one, so the next
        // onStart must set it again.
        BleDeviceService.pairingActive = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this,R.color.black)
        setLightStatusBar(false)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.nav_bar_ble_pairing)

        navController = this.findNavController(R.id.nav_host_fragment)

        // Only the presence of the extra is checked, so any value, even false, triggers the jump
        // to the activate step.
        if (intent.hasExtra("pair_another"))
            navController.navigateSafelyWithDirections(
                ActionOnlyNavDirections(R.id.action_global_talririxDevicePairingActivateFragment)
            )

        setupWindowInsets(this)
    }

    override fun onBackPressed() {
        val currentDestinationId = navController.currentDestination?.id
        // On these three steps, going back would return to earlier pairing steps, so the activity
        // finishes instead; any other destination uses default back handling.
        if (currentDestinationId == R.id.talririxDevicePairingConnectedFragment
            || currentDestinationId == R.id.talririxDevicePairingWarningsFragment
            || currentDestinationId == R.id.talririxDevicePairingReviewFragment)
            finish()
        else
            super.onBackPressed()
    }
}
