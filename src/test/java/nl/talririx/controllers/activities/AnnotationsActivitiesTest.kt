/*
 * Each test builds one of the generated activity classes with Robolectric and checks what it shows
 * or how it ends. The parking details get a CitsParking under the "mCitsParking" extra: once built
 * field by field, and once parsed from a JSON response through Parking after a vehicle weight is
 * stored in AppPrefs. The crop screen gets no extras. Every screen goes through setup(), so
 * create, start and resume have run before any assertion.
 */
package nl.talririx.controllers.activities

import android.content.Intent
import android.location.Location
import android.view.View
import android.widget.TextView
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import app.notification.AppPrefs
import landeto.cits.sdk.core.model.response.parking.submodel.Parking
import nl.talririx.R
import nl.talririx.controllers.activities.citsParking.CitsParkingActivity_
import nl.talririx.controllers.activities.cropimage.CropImageActivity_
import nl.talririx.fmcore.models.data.cits.CitsParking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The AndroidAnnotations screens the first commit starts: the C-ITS parking details and the smiley photo crop. */
@RunWith(RobolectricTestRunner::class)
class AnnotationsActivitiesTest {

    @Test
    fun parkingPinOpensDetailsWithTheParkingAndCloseEndsIt() {
        // Of these values only the name is checked below, where it must reach both the screen's
        // citsParking and the title text view.
        val parking = CitsParking("p1", "Garage Centrum", "NL", "Stationsplein 1", 12, 100, 80, 5, Location("test"),
            true, true, linkedMapOf(), mutableListOf(), 0.0, 0.0, 0.0, 0.0, 0.0, 0.0)
        val intent = Intent(RuntimeEnvironment.getApplication(), CitsParkingActivity_::class.java)
            .putExtra("mCitsParking", parking)
        val screen = Robolectric.buildActivity(CitsParkingActivity_::class.java, intent).setup().get()

        assertEquals("Garage Centrum", screen.citsParking?.name)
        assertEquals(screen.getString(R.string.cits_parking_title), screen.findViewById<TextView>(R.id.citsParkingToolbarTitle)!!.text.toString())
        assertEquals("Garage Centrum", screen.findViewById<TextView>(R.id.txtParkingTitle)!!.text.toString())
        val close = screen.actionMenuView!!.menu.findItem(R.id.close)
        // The close item is handed straight to onOptionsItemSelected rather than tapped in the
        // ActionMenuView.
        screen.onOptionsItemSelected(close)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun parkingWhoseWeightLimitIsBelowTheVehicleWeightShowsTheWarning() {
        val app = RuntimeEnvironment.getApplication()
        // 5000 kg is above the 3500 kg maxWeightKg of the response below, which is the case in
        // which the warning is expected.
        AppPrefs.setIntPref(app, AppPrefs.vehicleWeight, 5000)
        val response = JSONObject("""{"id":"p1","name":"Garage Centrum","capacity":12,"totalCapacity":100,"where":{},"limits":{"maxWeightKg":3500}}""")
        val parking = CitsParking(app, Parking(response))
        val intent = Intent(app, CitsParkingActivity_::class.java).putExtra("mCitsParking", parking)
        val screen = Robolectric.buildActivity(CitsParkingActivity_::class.java, intent).setup().get()

        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.viewErrorDialog)!!.visibility)
    }

    @Test
    fun cropWithoutAPhotoEndsAtOnce() {
        val empty = Robolectric.buildActivity(CropImageActivity_::class.java,
            Intent(RuntimeEnvironment.getApplication(), CropImageActivity_::class.java)).setup().get()
        assertTrue(empty.isFinishing)
        // A photo-less start is expected to finish with RESULT_OK, not as a cancel.
        assertEquals(CropImageActivity_.RESULT_OK, shadowOf(empty).resultCode)
    }
}
