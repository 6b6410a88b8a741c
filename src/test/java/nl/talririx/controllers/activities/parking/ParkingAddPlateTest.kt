/*
 * The tests turn the parking preference on and run AppStart first, and two of them also give
 * AccountManager's instance a user made from a ParseUser with both parking flags set. One walks
 * the nav host's screens by tapping. One saves the activity's state, destroys the activity and
 * rebuilds it from that state with the same intent. One swaps the manual input fragment out and
 * back so that its view is made anew. After each step the main looper is advanced, so posted
 * fragment and navigation work has run before the next lookup.
 */
package nl.talririx.controllers.activities.parking

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.account.AccountManager
import app.notification.PreferenceKeys
import com.parse.ParseUser
import java.time.Duration
import nl.talririx.AppStart
import nl.talririx.R
import nl.talririx.controllers.fragments.parking.general.ParkingManualInputFragment
import nl.talririx.models.data.account.UserAccountFM
import nl.talririx.views.LoaderButton
import nl.talririx.views.nightmode.NightmodeFMTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import parking.ParkingIntents

/** On the parking screen, a plate that fits no format of its country shows the add screen's error. */
@RunWith(RobolectricTestRunner::class)
class ParkingAddPlateTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theParkingScreensAddPlateShowsTheErrorOfAPlateItsCheckRefuses() {
        PreferenceKeys.parkingEnabled.putBoolean(app, true)
        AccountManager.getInstance(app).user = UserAccountFM(ParseUser().apply { put("has4411Account", true); put("4411ParkingEnabled", true) })
        val main = AppStart.start().reached!!
        // the parking screen as the app opens it (ParkingIntents' plain intent, as the end of the parking registration does)
        val parking = Robolectric.buildActivity(ParkingActivity::class.java, ParkingIntents.createIntent(main, null, 6)).setup().get()
        val host = parking.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // The newest fragment in the nav host's child manager is taken as the shown destination,
        // so screen() gives a different view after each navigation.
        fun screen() = host.childFragmentManager.fragments.last().requireView()
        // Twenty 100 ms idles move the clock on by 2 s in steps, so work posted with a delay
        // inside that span runs too.
        fun tap(view: View) { view.performClick(); repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }

        // License plates, then Add; a Dutch plate that fits no Dutch format is refused with the format's error
        tap(screen().findViewById<View>(R.id.licensePlatesBtn)!!.findViewById(R.id.mainLayout)!!)
        // Both the list screen and the add screen have an addLicensePlateBtn: this tap opens the
        // add screen, and the tap below submits the plate.
        tap(screen().findViewById(R.id.addLicensePlateBtn)!!)
        val add = screen()
        add.findViewById<NightmodeFMTextInput>(R.id.licensePlateContainer)!!.editText.setText("AB1")
        tap(add.findViewById(R.id.addLicensePlateBtn)!!)

        val error = add.findViewById<TextView>(R.id.licensePlateErrorTv)!!
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(app.getString(R.string.license_plate_desc_regex), error.text.toString())
    }

    @Test
    fun theParkingScreenOpenedToAddAPaymentMethodKeepsItsScreenOnRotation() {
        PreferenceKeys.parkingEnabled.putBoolean(app, true)
        AccountManager.getInstance(app).user = UserAccountFM(ParseUser().apply { put("has4411Account", true); put("4411ParkingEnabled", true) })
        val main = AppStart.start().reached!!
        // as a notification opens it: the add-payment extra, then the screen is rotated
        val intent = ParkingIntents.createIntent(main, null, 6).putExtra("action_add_payment_method", true)
        val state = Bundle()
        // The state is saved before pause, stop and destroy, as on a configuration change, and it
        // carries the fragments' and navigation's state into the second build.
        Robolectric.buildActivity(ParkingActivity::class.java, intent).setup().saveInstanceState(state).pause().stop().destroy()
        // The same intent is passed, so the add-payment extra is still present when the activity
        // is recreated; the test expects payment on top with home directly under it.
        val rotated = Robolectric.buildActivity(ParkingActivity::class.java, intent).setup(state).get()
        shadowOf(Looper.getMainLooper()).idle()

        val nav = rotated.navController
        assertEquals(R.id.parkingPaymentFragment, nav.currentDestination?.id)
        assertEquals(R.id.parkingHomeFragment, nav.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun theZoneCodeInputKeepsItsLockedModeWhenItsViewComesBack() {
        PreferenceKeys.parkingEnabled.putBoolean(app, true)
        AppStart.start()
        val parking = Robolectric.buildActivity(Parking4411Activity::class.java).setup().get()
        fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        parking.findViewById<View>(R.id.searchButton)!!.performClick(); idle()
        val fm = parking.supportFragmentManager
        val input = fm.findFragmentById(R.id.mainFragmentContainer) as ParkingManualInputFragment
        // the 'available soon' mode, then a screen on top and back: the new view is locked again
        input.requireView().findViewById<NightmodeFMTextInput>(R.id.editParkingCodeEt)!!.setMode(1)
        // Replacing the input with a bare Fragment on the back stack drops the input's view but
        // keeps the fragment in the manager, so popping makes it create its view again.
        fm.beginTransaction().replace(R.id.mainFragmentContainer, Fragment()).addToBackStack(null).commit(); idle()
        fm.popBackStack(); idle()

        // requireView now returns the recreated view, and the locked mode is expected on it again.
        val view = input.requireView()
        assertEquals(View.GONE, view.findViewById<LoaderButton>(R.id.continueBtn)!!.visibility)
        assertFalse(view.findViewById<NightmodeFMTextInput>(R.id.editParkingCodeEt)!!.editText.isEnabled)
    }
}
