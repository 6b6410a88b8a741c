/*
 * Turns a target object and an integer mask into a no-argument function. invoke picks one private
 * accessor by mask, casts target to the type that accessor expects and returns the result, or Unit
 * for the accessors that only change state. A target of the wrong type throws ClassCastException
 * when invoked, not when constructed. Any mask other than 0 to 8 treats target itself as a
 * no-argument function and returns what it returns. DispatchingLambda passes an instance with mask
 * 8 to lazy, so the route lookup runs only on first read.
 */
package app.pro.pricing

import android.content.Context
import android.content.SharedPreferences
import android.graphics.RectF
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.preference.PreferenceManager
import com.google.android.gms.maps.model.LatLng
import elbenia.ElbeNiaManager
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.views.HmpView
import app.map.incidents.TestMeisterViewModel as IncidentTestViewModel
import app.dialogs5.ConfirmationDialogViewModel
import alerts.sound.SoundAlertManager
import app.navigation5.RouteRequestManager

// One supplier class shared by several call sites; `mask` selects the behaviour
class ActionSupplier(
    private val target: Any,
    private val mask: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (mask) {
        0 -> listSize()
        1 -> viewBounds()
        2 -> sharedPreferences()
        3 -> hideMainDialog()
        4 -> sendPersonOnRoadTest()
        5 -> hideDialog()
        6 -> elbeNiaManager()
        7 -> isScrolling()
        8 -> lastGpsPoint()
        else -> invokeWrapped()
    }

    private fun listSize(): Int {
        return (target as MutableState<List<*>>).value.size
    }

    private fun viewBounds(): RectF {
        // Uses the measured size, so a view that has not been measured yet gives a zero-sized
        // rectangle.
        val view = target as HmpView
        return RectF(0.0f, 0.0f, view.measuredWidth.toFloat(), view.measuredHeight.toFloat())
    }

    private fun sharedPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences((target as Context))
    }

    private fun hideMainDialog() {
        (target as MainActivity).viewModel.isDialogVisible.value = false
    }

    private fun sendPersonOnRoadTest() {
        ((target) as IncidentTestViewModel).sendIncidentTest(type = IncidentType.PERSON_ON_ROAD)
    }

    private fun hideDialog() {
        (target as ConfirmationDialogViewModel).hideDialog()
    }

    private fun elbeNiaManager(): ElbeNiaManager {
        return ElbeNiaManager.FACTORY.getInstance((target as SoundAlertManager).context)
    }

    private fun isScrolling(): Boolean {
        return (target as LazyListState).isScrollInProgress
    }

    private fun lastGpsPoint(): LatLng? {
        // Returns null when the manager has no current route, route or GPS path; otherwise returns
        // the final point of the path.
        return ((target as RouteRequestManager).currentRoute?.route?.gpsPath ?: return null).last()
    }

    private fun invokeWrapped(): Any? {
        return (target as () -> Any?).invoke()
    }
}
