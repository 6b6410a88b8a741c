/*
 * Runs one of three actions for a single-argument callback, chosen by `index`, and casts the
 * captured `first` and `second` objects to the types that action needs. Index 0 rebuilds the
 * first-name form state from the typed text. Index 1 opens an upload page from a URI string. Any
 * other index forwards a scan event to the scanner. Each cast is unchecked, so pairing an index
 * with the wrong captured objects throws `ClassCastException` on the first call.
 */
package app.lambdas

import android.net.Uri
import androidx.compose.runtime.State
import com.polidea.rxandroidble2.scan.ScanResult as ScanRequest
import calnolor.CALNOLORState as CalnolorState
import nl.talririx.controllers.fragments.solvotix.SolvotixUploadPictureFragment
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.managers.ble.BleDeviceScanner
import nl.talririx.models.enums.ble.BleScanType
import app.features.shared.PaymentMethod4411ViewModel as PaymentMethodManagementViewModel
import app.notification.CustomTabsHelper
import app.solvotix.SolvotixUploadLambda as UploadPictureLambda
import app.lambdas.AppLambdaDispatcher as PictureResultLambda

/**
 * Single-argument callback whose behaviour is selected by [index]:
 * first name input, picture upload and BLE scan forwarding.
 */
class CallbackLambda(
    private val index: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> {
                val firstName = value as String
                // The state is read each time the callback runs, so the copy below starts from the
                // latest form state and not from a snapshot taken when the lambda was built.
                val calnolorState = (second as State<*>).value as CalnolorState
                val viewModel = first as PaymentMethodManagementViewModel
                val firstNameShowCheck = PaymentMethodManagementViewModel.hasLongFirstName(firstName)
                // `copy` keeps every other form field and replaces the name together with both
                // flags derived from it, so the stored error and check flags always match the
                // stored name.
                viewModel.updateFormState(
                    calnolorState.copy(
                        firstName = firstName,
                        firstNameError = PaymentMethodManagementViewModel.hasDigitInFirstName(firstName),
                        firstNameShowCheck = firstNameShowCheck
                    )
                )
                Unit
            }
            1 -> {
                // A null string launches nothing, and the branch still returns `Unit`.
                val uriString = value as String?
                if (uriString != null) {
                    val uri = Uri.parse(uriString)
                    val button = first as MultiButton
                    val context = button.context
                    val fragment = second as SolvotixUploadPictureFragment
                    // Both lambdas capture the same button and fragment, so either launch path can
                    // reach them.
                    CustomTabsHelper.launchOrFallback(
                        context,
                        uri,
                        UploadPictureLambda(button, uri, 0, fragment),
                        PictureResultLambda(2, button, fragment)
                    )
                }
                Unit
            }
            else -> {
                val scanner = second as BleDeviceScanner
                val event = value as ScanRequest
                BleDeviceScanner.forwardDfuScanEvent(first as BleScanType, scanner, event)
            }
        }
    }
}
