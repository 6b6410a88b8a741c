/*
 * Runs one of three no-argument actions chosen by kind, with target and argument holding the
 * captured objects. invoke checks kind 1, then kind 0, and any other kind falls through to the
 * settings action, so each path returns before the next is tried.
 */
package app.lambdas

import androidx.fragment.app.FragmentActivity
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.navigation.NavBackStackEntry
import androidx.navigation.serialization.decodeArguments
import callbacks.ChooserCallback
import nl.talririx.features.pribetra.views.activities.PribeTraActivity
import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations
import nl.talririx.views.CenteredActionToolbar
import app.dialogs5.ConfirmationDialogViewModel
import countrypicker.CountryPickerSheet

/**
 * kind 0: decodes the selected payment method route from the back stack entry and hands it to the callback,
 * kind 1: opens the picker on the flits history screen,
 * otherwise: hides the dialog and opens the app's system settings screen.
 */
internal class NavActionLambda(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Function0<Unit> {
    override fun invoke() {
        if (kind == 1) {
            val activity = argument as PribeTraActivity
            // With no selected year the picker keeps its own default; otherwise the value is
            // converted with toInt and preselected.
            val selectedYear =
                activity.viewModel.selectedYearLive.value
            val picker = CountryPickerSheet()
            if (selectedYear != null) {
                picker.selectedCountry = selectedYear.toInt()
            }
            picker.countrySelectedListener = ChooserCallback(1, activity, picker)
            // The toolbar's context must be a FragmentActivity, or the cast throws.
            picker.showSafely((target as CenteredActionToolbar).context as FragmentActivity)
            return
        }

        if (kind == 0) {
            val onSelected = target as ((PaymentMethodManagementDestinations.SelectedPaymentMethod) -> Unit)
            val entry = argument as NavBackStackEntry

            // A destination with no bundle decodes from an empty Bundle instead.
            val arguments = entry.arguments ?: Bundle()
            // Maps each declared argument name to its NavType so decodeArguments reads each bundle
            // entry with the destination's declared type.
            val argumentTypeMap = entry.destination.arguments.mapValues { (_, v) -> v.type }

            val selectedPaymentMethod: PaymentMethodManagementDestinations.SelectedPaymentMethod =
                PaymentMethodManagementDestinations.SelectedPaymentMethod.serializer().decodeArguments(arguments, argumentTypeMap)

            onSelected(selectedPaymentMethod)
            return
        }

        (target as ConfirmationDialogViewModel).hideDialog()
        // The dialog is hidden first; the package: URI points the details screen at this app, and
        // 1337 is the request code handed back to the activity with the result.
        val activity = argument as Activity
        val uri = Uri.parse("package:${activity.packageName}")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        activity.startActivityForResult(intent, 1337)
    }
}
