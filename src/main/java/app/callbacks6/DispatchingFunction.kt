/*
 * Single-argument callback returning Any?, where kind selects one of twelve handlers that cast the
 * stored target and the argument to the types that branch needs. The handlers restyle views for
 * night mode, forward a Boolean to another callback, and react to upload states. Others publish
 * content height, set a country, and switch the map between light and dark styles. Every branch
 * returns Unit except the sheet handler, which returns true.
 */
package app.callbacks6

import android.net.Uri
import android.view.View
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.unit.IntSize
import solvotix.SolvotixViewModel as UploadPictureViewModel
import app.binding.ButtonPairBinding
import app.binding.SubmitFormBinding
import app.bottomsheet2.GenderPickerViewModel
import app.coroutines.CoroutineLauncher
import app.countries.Country2
import app.dialogs.ConfirmDialog
import app.features.shared.LicensePlate4411ViewModel
import app.hotspot.GasStationTask
import mapview.BaseMapController
import app.map.controller.MapController
import app.notification.CustomTabsHelper
import app.popup.TalveRaView
import app.ui.InfoDialog
import app.util.setVisibilityState
import kotlinx.coroutines.Dispatchers
import nl.talririx.controllers.fragments.solvotix.SolvotixUploadPictureFragment
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.views.SimpleProgressBar
import nl.talririx.views.nightmode.NightmodeFormatTextView
import queue.JobQueue
import text.Analytics

class DispatchingFunction(val target: Any, val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> { // SimpleProgressBar
                var isNightmode = arg as Boolean
                val v = target as SimpleProgressBar
                // Night mode paints the background with nightColor, otherwise with
                // backgroundColor. invalidate then forces a redraw with the new paint.
                if (isNightmode == true) {
                    v.backgroundPaint.setColor(v.nightColor)
                } else {
                    v.backgroundPaint.setColor(v.backgroundColor)
                }
                v.invalidate()
                Unit
            }
            1 -> { // Boolean callback
                var it = arg as Boolean
                // The cast to (Boolean) -> Unit is unchecked, so a wrong function type only fails
                // when the function is called.
                val f = target as (Boolean) -> Unit
                f.invoke(it)
                Unit
            }
            2 -> { // NightmodeFormatTextView
                var value = arg as Boolean
                val v = target as NightmodeFormatTextView
                v.setNightmodeActive(value)
                Unit
            }
            3 -> { // opens the OpenStreetMap copyright page from a view
                val dialog = arg as InfoDialog
                val v = target as View
                val uri = Uri.parse("http://www.openstreetmap.org/copyright")
                CustomTabsHelper.openCustomTab(v.context, null, uri)
                // The dialog passed as the argument is cancelled after the custom tab is
                // requested.
                dialog.cancel()
                Unit
            }
            4 -> { // GasStationTask
                // The error is only type-checked. On any error, the last known location, if there
                // is one, is passed again to handleLocationUpdate inside a coroutine.
                arg as Throwable
                val gst = target as GasStationTask

                gst.lastLocation?.apply {
                    gst.lastLocation = this
                    CoroutineLauncher.launchOnMain(Dispatchers.Default) {
                        gst.handleLocationUpdate(this@apply)
                    }
                }
                Unit
            }
            5 -> { // GenderPickerViewModel
                var value = arg as ModalBottomSheetValue
                // Only Hidden closes the picker; true is returned for every value, including
                // Hidden.
                if (value == ModalBottomSheetValue.Hidden) {
                    val vm = target as GenderPickerViewModel
                    vm.onClose()
                }
                true
            }
            6 -> { // TalveRaView
                var value = arg as Boolean
                val v = target as TalveRaView

                v.applyElevation(value)

                Unit
            }
            7 -> { // SolvotixUploadPictureFragment
                val state = arg as UploadPictureViewModel.UploadState
                val f = target as SolvotixUploadPictureFragment
                // Nothing happens unless both the activity and the binding are non-null.
                f.activity?.let { fa ->
                    (f.binding as ButtonPairBinding?)?.let { binding ->
                        // upload states are matched by ordinal
                        when (state.ordinal) {
                            1 -> {
                                binding.primaryButton.startLoadingAnimation()
                            }
                            3 -> {
                                f.context?.let { c ->
                                    Analytics.logEventParams(
                                        c,
                                        "solvotix_screen_flow",
                                        StringParam("screen", "photoError")
                                    )
                                }
                                val dialog = ConfirmDialog(fa)
                                dialog.type = ConfirmDialog.Type.INVALID_TICKET
                                // The positive button goes back through onBackPress, and the
                                // negative button launches the photo action again.
                                dialog.onPositiveClick = {
                                    f.onBackPress()
                                }
                                dialog.onNegativeClick = {
                                    f.launchPhotoAction(fa)
                                }
                                dialog.show()
                                binding.primaryButton.launchUpdateJob()
                            }
                            4 -> {
                                val dialog = ConfirmDialog(fa)
                                dialog.type = ConfirmDialog.Type.UPLOAD_FAILED
                                dialog.show()
                                binding.primaryButton.launchUpdateJob()
                            }
                            else -> {
                                binding.primaryButton.launchUpdateJob()
                            }
                        }
                    }
                }
                Unit
            }
            8 -> { // SubmitFormBinding
                var value = arg as Int
                var setVisibilitySwitch = target as SubmitFormBinding

                // The hint is shown only when the value is 0; for example, 0 shows it and 3 hides
                // it.
                setVisibilitySwitch.hintText.setVisibilityState(value == 0, true)
                Unit
            }
            9 -> { // MainActivity
                var size = arg as IntSize
                var wrapper = target as MainActivity

                // postValue can be called from any thread, and observers receive the height on the
                // main thread.
                wrapper.viewModel.contentHeight.postValue(size.height)

                Unit
            }
            10 -> { // LicensePlate4411ViewModel
                var value = arg as Country2
                var vm: LicensePlate4411ViewModel =
                    target as LicensePlate4411ViewModel

                vm.setCountry(value)
                Unit
            }
            else -> { // MapController
                var value = arg as Boolean
                var mapWrapper = target as MapController

                // Nothing changes until the controller has started.
                if (mapWrapper.started) {
                    var newStyle = mapWrapper.style
                    // true maps a light style to its dark pair, and false maps a dark style to its
                    // light pair. For example, FM_LIGHT with true becomes FM_DARK, while FM_DARK
                    // with true stays FM_DARK.
                    if (mapWrapper.style == BaseMapController.MapStyle.HERE_LIGHT && value) {
                        newStyle = BaseMapController.MapStyle.HERE_DARK
                    } else if (mapWrapper.style == BaseMapController.MapStyle.FM_LIGHT && value) {
                        newStyle = BaseMapController.MapStyle.FM_DARK
                    } else if (mapWrapper.style == BaseMapController.MapStyle.HERE_DARK && !value) {
                        newStyle = BaseMapController.MapStyle.HERE_LIGHT
                    } else if (mapWrapper.style == BaseMapController.MapStyle.FM_DARK && !value) {
                        newStyle = BaseMapController.MapStyle.FM_LIGHT
                    }

                    // A style change is queued only when the style differs. The new style is
                    // copied into a local before enqueue, so the queued job uses that value even
                    // if mapWrapper.style changes before the job runs.
                    if (mapWrapper.style != newStyle) {
                        mapWrapper.style = newStyle
                        val style = newStyle
                        mapWrapper.scope.enqueue {
                            mapWrapper.onMapStyleChanged(style)
                        }
                    }
                }
                Unit
            }
        }
    }
}
