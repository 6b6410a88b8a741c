/*
 * Dispatches a one-argument event to the screen object captured as target. Kind decides how target
 * and the argument are cast and what happens: setting a content description, tagging an Intent
 * with a device type, toggling night mode, refreshing view models, feeding bytes to a device
 * parser, scheduling route handling on the main dispatcher, driving the device report question
 * dialog, or setting HUD status text. Only kind 4 returns its own value. The report branch reads
 * and writes several flags on the fragment, so successive button events move it through a fixed
 * sequence of steps.
 */
package app.daltario

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.map2.MapFragment
import settings.general.MyVehicleViewModel
import app.tasks.NightmodeTask
import app.coroutines.CoroutineLauncher
import app.util.slideBottom
import kotlinx.coroutines.Dispatchers
import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent
import nl.talririx.features.bledevices.models.data.two.TalririxTwo
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingReportsFragment
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.managers.ble.BleDeviceType
import nl.talririx.services.autostart.AutoStartDetectionService
import nl.talririx.views.nightmode.NightmodeGridLayout

// Several small callbacks share this class; kind selects which one runs on target.
class ScreenEventHandler(
    private val target: Any?,
    private val kind: Int,
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        when (kind) {
            0 -> {
                val transfer = p1 as SemanticsPropertyReceiver
                // Target must be a MutableState holding a String, and the description takes
                // whatever value it holds when this runs.
                transfer.contentDescription = (target as MutableState<String>).value
            }
            1 -> {
                val transform = p1 as Intent
                AutoStartDetectionService.isRunning
                // Stores target, cast to BleDeviceType, under the key closeWithDeviceType, so this
                // kind requires a BleDeviceType target.
                transform.putExtra("closeWithDeviceType", target as BleDeviceType)
            }
            2 -> {
                val it = p1 as Boolean
                (target as NightmodeGridLayout).setNightmodeActive(it)
            }
            3 -> {
                (target as MyVehicleViewModel).updateUiState()
            }
            4 -> {
                val b = p1 as ByteArray
                // This is the only branch that passes a result back; process decides what the
                // bytes produce.
                return (target as TalririxTwo).process(b)
            }
            5 -> {
                val connected = p1 as Boolean
                (target as NightmodeTask).also {
                    // The flag is set before refresh, so refresh runs with the updated connection
                    // state.
                    it.androidAutoConnected = connected
                }.refresh()
            }
            6 -> {
                val info = p1 as Boolean
                (target as MainActivity).also {
                    // When the Boolean is false, opens the system app-details settings page for
                    // this app's own package (a package: URI). The bottom sheet view model is
                    // refreshed in both cases.
                    if (!info) {
                        val scope = it
                        scope.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + scope.packageName)
                            )
                        )
                    }
                }.bottomSheetViewModel.refresh()
            }
            7 -> {
                val event = p1 as RouteEvent
                (target as MapFragment).also {
                    // Only route states 8 and 3 trigger handleRouteChange, and every other state
                    // is ignored. The call is launched on the Main dispatcher so the fragment is
                    // touched on the UI thread.
                    if (event.routeState == 8 || event.routeState == 3) {
                        CoroutineLauncher.launch(Dispatchers.Main) {
                            it.handleRouteChange()
                        }
                    }
                }
            }
            8 -> {
                val event = p1 as TalririxDeviceButtonEvent
                (target as TalririxDevicePairingReportsFragment).also { ctx ->
                    if (!ctx.pairingAccepted && !ctx.pairingFailed) {
                        // reportsShown separates the first press, which shows the question, from
                        // the second press, which answers it. Once pairingAccepted or
                        // pairingFailed is set, the check above drops every further event.
                        val uiBarrier = ctx.reportsShown
                        val handler = ctx.handler
                        if (!uiBarrier) {
                            val color = event.isBlueButton
                            // If binding is null, the press is dropped and reportsShown stays
                            // false, so the next press tries to open the question again.
                            ctx.binding?.let { b ->
                                ctx.reportsShown = true
                                // The blue button selects the speed-trap variant and any other
                                // button the incident variant. smileyPending carries that choice
                                // into the answer step's images, strings and screens.
                                ctx.smileyPending = color
                                ctx.setContentVisible(false)
                                b.toolbarInclude.displayImage.setImageResource(
                                    if (ctx.smileyPending) nl.talririx.R.drawable.fm_two_display_speed_trap_question
                                    else nl.talririx.R.drawable.fm_two_display_incident_question
                                )
                                val dl = b.heroImage
                                dl.visibility = View.VISIBLE
                                val d = dl.drawable
                                // Only an AnimationDrawable is started; any other drawable is just
                                // made visible.
                                val animationDrawable = if (d is AnimationDrawable) d else null
                                animationDrawable?.start()
                                if (ctx.smileyPending) {
                                    ctx.pairingViewModel.showScreen(TalririxTwoScreen.WARNING_SPEED_TRAP_QUESTION)
                                } else {
                                    ctx.pairingViewModel.showScreen(TalririxTwoScreen.WARNING_ALERT_QUESTION)
                                }

                                // Clearing this handler first leaves only the newly posted task
                                // queued. It fires after 3000 ms unless a later press clears it.
                                handler.removeCallbacksAndMessages(null)
                                handler.postDelayed(androidx.car.app.navigation.d(ctx, 3), 3000L)
                            }
                        } else {
                            // On the second press, blue confirms the report and any other button
                            // dismisses it. Either path sets a terminal flag, so later events are
                            // ignored.
                            if (event.isBlueButton) {
                                ctx.binding?.let { b ->
                                    handler.removeCallbacksAndMessages(null)
                                    ctx.pairingAccepted = true
                                    ctx.binding?.let { b ->
                                        b.bottomDivider.slideBottom(true, false)
                                        b.footerText.slideBottom(true, false)
                                        b.priceText.slideBottom(true, false)
                                    }

                                    ctx.setContentVisible(true)

                                    b.toolbarInclude.displayImage.setImageResource(
                                        if (ctx.smileyPending) nl.talririx.R.drawable.fm_two_display_speed_trap_confirm
                                        else nl.talririx.R.drawable.fm_two_display_incident_confirm
                                    )
                                    val titleId = ctx.getString(
                                        if (ctx.smileyPending) nl.talririx.R.string.common_speed_trap
                                        else nl.talririx.R.string.common_incident
                                    )
                                    // The thanks text is formatted with the localized report type,
                                    // e.g. the speed-trap title when smileyPending is true.
                                    b.priceText.text = ctx.getString(nl.talririx.R.string.fm_device_reports_thanks, titleId)
                                    if (ctx.smileyPending) {
                                        ctx.pairingViewModel.showScreen(TalririxTwoScreen.WARNING_SPEED_TRAP_CONFIRM)
                                    } else {
                                        ctx.pairingViewModel.showScreen(TalririxTwoScreen.WARNING_ALERT_CONFIRM)
                                    }
                                }
                            } else {
                                ctx.binding?.let { b ->
                                    ctx.pairingFailed = true
                                    // The dismiss path marks the report failed and shows the
                                    // matching dismiss screen and image. It then reschedules the
                                    // same kind of delayed task with 1000 ms instead of the 3000
                                    // ms used for the question.
                                    ctx.pairingViewModel.showScreen(
                                        if (ctx.smileyPending) TalririxTwoScreen.WARNING_SPEED_TRAP_DISMISS
                                        else TalririxTwoScreen.WARNING_ALERT_DISMISS
                                    )
                                    b.toolbarInclude.displayImage.setImageResource(
                                        if (ctx.smileyPending) nl.talririx.R.drawable.fm_two_display_speed_trap_dismiss
                                        else nl.talririx.R.drawable.fm_two_display_incident_dismiss
                                    )
                                    handler.removeCallbacksAndMessages(null)
                                    handler.postDelayed(androidx.car.app.navigation.d(ctx, 3), 1000L)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Any kind outside 0 to 8 lands here and needs a HUDActivity target and a String
                // argument.
                val desc = p1 as String
                (target as HUDActivity).binding.statusBar.statusText.text = desc
            }
        }
        // Every branch except kind 4, which returns early, ends here.
        return Unit
    }
}
