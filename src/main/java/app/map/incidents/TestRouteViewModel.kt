package app.map.incidents

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.google.android.gms.maps.model.LatLng
import nl.talririx.fmcore.managers.test.TestManager

/**
 * The test screens' fixed test routes: [setRoute] drives a simulated route between two points,
 * as the other test actions do, through [TestManager.driveTestRoute].
 */
class TestRouteViewModel(application: Application) : AndroidViewModel(application) {
    fun setRoute(from: LatLng, to: LatLng) =
        TestManager.driveTestRoute(getApplication<Application>(), from.latitude, from.longitude, to.latitude, to.longitude)
}
