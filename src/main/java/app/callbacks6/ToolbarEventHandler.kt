/*
 * Reacts to a single incoming value, chosen by [kind], with a UI or settings side effect. The
 * effects include showing and hiding views, closing an activity, opening app settings, storing a
 * preference, posting touch offsets and starting a device-information coroutine. Every branch
 * returns Unit. Kind 2 also uses state shared through SoftInputHelper.lastFocusedView: it reads it
 * to hide the keyboard and then clears it.
 */
package app.callbacks6

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.geometry.Offset
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.notification.PreferenceKeys
import app.notification.SoftInputHelper
import databinding.ActivityHudBinding
import app.binding.ButtonPairBinding
import app.ui.ActionDialog
import settings.general.SettingsHomeViewModel
import kotlinx.coroutines.launch
import nl.talririx.controllers.activities.base.BaseActivity
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.features.pribetra.views.activities.PribeTraActivity
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.models.eventbuses.AppEventBus
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.views.ShadowBarLayout
import app.ble.pairing.AccountPairingViewModel
import app.ble.pairing.SendDeviceInformationCoroutine
import app.util.setVisibilityState
import settings.warnings.WarningsSettingsViewModel

/**
 * Single-argument callback whose behaviour is selected by [kind].
 */
class ToolbarEventHandler(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // A true argument hides the toolbar's action view and false shows it. Nothing changes
            // when the toolbar has no action view.
            2 -> {
                val bVal = p1 as Boolean
                val toolbar = (target as PribeTraActivity).pribeTraToolbar
                val visible = !bVal
                val actionView = toolbar.actionView
                if (actionView != null) {
                    actionView.setVisibilityState(visible, false)
                }

                // Hide the keyboard of the last focused view and forget that view
                val weakRef = SoftInputHelper.lastFocusedView
                // lastFocusedView is a weak reference. If the view has already been collected,
                // get() returns null and no keyboard is hidden.
                if (weakRef != null) {
                    val view = weakRef.get() as View?
                    if (view != null) {
                        val ctx = view.context
                        val service = ctx?.getSystemService(Context.INPUT_METHOD_SERVICE)
                        (service as? InputMethodManager)
                            ?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
                // The reference is cleared on every path, so a later call never acts on a stale
                // view.
                SoftInputHelper.lastFocusedView = null
                return Unit
            }
            1 -> {
                val event = p1 as AppEventBus.GlobalAppEvent?
                val flag =
                    event == AppEventBus.GlobalAppEvent.APP_AUTO_CLOSED ||
                            event == AppEventBus.GlobalAppEvent.SERVICE_STOPPED

                if (flag) {
                    val activity = target as BaseActivity
                    // The activity is marked as closing before finish() is requested, and onClosed
                    // is notified only after finish() returns.
                    activity.mIsClosing = true
                    activity.finish()
                    activity.callback.onClosed()
                }
                return Unit
            }
            0 -> {
                val visible = p1 as Boolean?
                val layout = target as ShadowBarLayout
                // A null argument is passed through unchanged to setShadowVisible.
                layout.setShadowVisible(visible)
                return Unit
            }
            3 -> {
                val bitmap = p1 as Bitmap?
                val binding = target as ButtonPairBinding
                // A null bitmap clears the image view's current image.
                binding.imageView.setImageBitmap(bitmap)
                return Unit
            }
            4 -> {
                val visible = p1 as Boolean
                val holder = target as SettingsHomeViewModel
                holder.setBannerVisible(visible)
                return Unit
            }
            5 -> {
                val dialog = p1 as ActionDialog
                // The dialog is dismissed before the settings page opens. The result comes back to
                // the activity's onActivityResult under request code 1337, so that handler must
                // check the same code.
                dialog.dismiss()
                val activity = target as FragmentActivity
                val uri = Uri.parse("package:" + activity.packageName)
                activity.startActivityForResult(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri),
                    1337
                )
                return Unit
            }
            6 -> {
                val offset = p1 as Offset
                val viewModel = (target as MainActivity).viewModel
                // postValue lets this run off the main thread. The offset reaches observers later
                // on the main thread.
                viewModel.touchOffset.postValue(offset)
                return Unit
            }
            7 -> {
                val location = p1 as Location
                val cached = target as Function1<Any?, Any?>
                // The location is forwarded unchanged to the wrapped function.
                cached.invoke(location)
                return Unit
            }
            8 -> {
                val booleanValue = p1 as Boolean
                val holder = target as WarningsSettingsViewModel
                // The preference is written before refreshUiState, so the refreshed state already
                // sees the new value.
                PreferenceKeys.warnWhenDrivingSlow.putBoolean2(
                    holder.application,
                    booleanValue
                )
                holder.refreshUiState()
                return Unit
            }
            9 -> {
                val information = p1 as BleDeviceInformation?
                val viewModel = target as AccountPairingViewModel
                // The coroutine runs in viewModelScope and stops when the view model is cleared.
                // Null device information is handed on as is.
                viewModel.viewModelScope.launch(
                    block = SendDeviceInformationCoroutine(viewModel, information)
                )
                return Unit
            }
            else -> {
                // Reached for any other kind. A null argument throws at !! before the indicator is
                // touched.
                val visible = (p1 as Boolean?)!!
                val binding = (target as HUDActivity).binding as ActivityHudBinding
                binding.content.indicator.setVisibilityState(visible, false)
                return Unit
            }
        }
    }
}
