/*
 * Runs one of five behaviours on a single argument, chosen by the integer kind fixed at
 * construction; primary and secondary carry the objects that behaviour needs and are cast on every
 * call. Kind 0 rewrites the zip code in a payment form state and recomputes its flags, kind 1
 * restarts a reset job on a BLE service, kind 2 starts an activity when given 4, kind 3 hands a
 * list to a scanner's static handler and returns its result, and any other kind opens a custom
 * tab. Casts are unchecked, so a kind paired with the wrong objects or argument type throws
 * ClassCastException.
 */
package app.lambdas

import app.features.shared.PaymentMethod4411ViewModel
import calnolor.CALNOLORState as CalnolorState
import kotlinx.coroutines.Dispatchers

/**
 * Holds no state beyond its three constructor values, so the same instance gives the same branch
 * on every call.
 */
class AppLambdaDispatcher(val kind: Int, val primary: Any, val secondary: Any) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val value = arg as String
                // The form is read from the State when the call happens, so the copy below starts
                // from the latest snapshot and not from one taken at construction.
                val form = (secondary as androidx.compose.runtime.State<CalnolorState>).value
                val vm = primary as PaymentMethod4411ViewModel
                val fails = vm.isZipCodeInvalid(value, form.country)
                // The error flag and the show-check flag come from two separate checks, so they
                // are computed independently of each other.
                vm.updateFormState(form.copy(zipcode = value, zipCodeError = fails, zipCodeShowCheck = PaymentMethod4411ViewModel.isZipCodeValidForCustomer(vm, value)))
                return Unit
            }
            1 -> {
                val value = arg as Boolean
                val ref = primary as kotlin.jvm.internal.Ref.BooleanRef
                // The first value only clears the flag; later ones restart the reset job
                if (ref.element) {
                    ref.element = false
                } else {
                    val service = secondary as app.ble.service.BleDeviceService
                    val existing = service.resetJob
                    // The old job is cancelled before its reference on the service is overwritten
                    // by the newly launched one.
                    if (existing != null) {
                        existing.cancel(null)
                    }
                    val job = app.ble.service.DefaultModeResetJob(service, null)
                    service.resetJob = app.coroutines.CoroutineLauncher.launch(Dispatchers.Main, job)
                }
                return Unit
            }
            2 -> {
                val target = arg as Int
                // Any value other than 4 does nothing and still returns Unit.
                if (target == 4) {
                    val button = primary as nl.talririx.fmcore.views.button.MultiButton
                    val ctx = button.context
                    val intent = android.content.Intent(button.getContext(), nl.talririx.controllers.activities.solvotix.SolvotixActivity::class.java)
                    // CLEAR_TOP with NEW_TASK brings an existing instance of the activity forward
                    // and removes those above it; NEW_TASK also allows starting from a
                    // non-Activity context.
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("goToSuccess", true)
                    ctx.startActivity(intent)
                    val fragment = secondary as nl.talririx.controllers.fragments.solvotix.SolvotixUploadPictureFragment
                    // The pending flag is cleared only after the activity has been started.
                    fragment.uploadPending = false
                }
                return Unit
            }
            3 -> {
                val self = secondary as nl.talririx.managers.ble.BleDeviceScanner
                return nl.talririx.managers.ble.BleDeviceScanner.onDfuScanResults(primary as nl.talririx.managers.ble.BleDeviceScanner.Callback, self, arg as List<*>)
            }
            else -> {
                // Every kind outside 0 to 3 lands here, including negative values.
                val session = arg as androidx.browser.customtabs.CustomTabsSession
                val uri = secondary as android.net.Uri
                app.notification.CustomTabsHelper.openCustomTab(primary as android.content.Context, session, uri)
                return Unit
            }
        }
    }
}
