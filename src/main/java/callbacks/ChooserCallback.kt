/*
 * Packs several unrelated one-argument callbacks into one class: the constructor fixes arity,
 * first and second, and each invoke casts p1 and those two fields to the types its branch expects
 * before calling into the app. Arity 0 returns the zone query's result, and every other branch
 * returns Unit. Arity 1 stores a country choice and closes the picker, 2 forwards a location
 * permission result, 3 handles the location permission sheet, 4 opens a custom tab, and any other
 * value calls a two-argument function.
 */
package callbacks

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.browser.customtabs.CustomTabsSession
import androidx.sqlite.SQLiteConnection
import app.apptop.RouteEventHandler
import app.autostart.AutoStartViewModel
import app.countries.Country2
import app.dialogs5.ConfirmationDialogViewModel
import app.notification.BottomSheetDismissAction
import app.notification.CustomTabsHelper
import app.notification.PreferenceKeys
import app.permissions.PermissionChecker
import com.google.android.material.bottomsheet.BottomSheetDialog
import countrypicker.CountryPickerSheet
import nl.talririx.features.pribetra.views.activities.PribeTraActivity
import nl.talririx.parking.data.database.location.zone.ZoneDao_Impl

/**
 * Shared single-argument callback; [arity] selects which handler runs.
 */
@Suppress("UNCHECKED_CAST")
class ChooserCallback(
    val arity: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // If a field or p1 has a type other than the one the branch expects, its cast throws, so
        // arity and the two fields must be built to match.
        return when (arity) {
            0 -> {
                val ids = second as List<String>
                val connection = p1 as SQLiteConnection
                ZoneDao_Impl.queryZonesByDatabaseIds(first as String, ids, connection)
            }
            1 -> {
                val country = p1 as Int
                val viewModel = (first as PribeTraActivity).viewModel
                // The chosen country is persisted, and loadSpeedTraps gets it passed in directly (with the selected date). The
                // sheet is dismissed only after the selection state is updated.
                PreferenceKeys.pribeTraCountry.putInt(country, viewModel.getApplication<Application>())
                viewModel.loadSpeedTraps(viewModel.getApplication<Application>(), country, viewModel.selectedDate.value ?: java.util.Date())
                viewModel.selectedYearLive.value = country
                (second as CountryPickerSheet).dismiss()
                Unit
            }
            2 -> {
                // p1 is the permission outcome, and the AutoStartViewModel receives it together
                // with the dialog view model held in second.
                val granted = p1 as Boolean
                (first as AutoStartViewModel).onLocationPermissionResult(granted, second as ConfirmationDialogViewModel)
                Unit
            }
            3 -> {
                val sheet = p1 as BottomSheetDialog
                val activity = first as Activity
                // When a rationale may be shown, the permission is asked for again. The sheet then
                // goes to BottomSheetDismissAction with the RouteEventHandler from second instead
                // of being dismissed here.
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PermissionChecker.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        BottomSheetDismissAction(activity, sheet, second as RouteEventHandler)
                    )
                } else {
                    // Permission can no longer be requested in-app; open the app's system settings
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package-scheme Uri, built from the activity's own package name, points
                    // the settings screen at this app.
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(intent)
                    sheet.dismiss()
                }
                Unit
            }
            4 -> {
                val session = p1 as CustomTabsSession
                val uri = second as Uri
                CustomTabsHelper.openCustomTab(first as Context, session, uri)
                Unit
            }
            else -> {
                (first as Function2<String, Country2, Any?>).invoke(p1 as String, second as Country2)
                Unit
            }
        }
    }
}
