/*
 * Bundles several unrelated small actions behind one parameterless function. The constructor fixes
 * a target object and a numeric kind, and each invoke casts the target to the type that kind
 * expects and runs that branch. A target of the wrong type fails with ClassCastException when
 * invoked, not when constructed. Results differ by kind: kinds 0, 3, 4, 5, 8 and the fallback give
 * Unit, kind 2 gives a Boolean, kinds 1, 6, 7 and 9 give created or looked-up objects, and kind 7
 * gives null when there is no context.
 */
package app.util

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.runtime.State
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.ble.warnings.DeviceSettingsViewModel
import app.map.incidents.TestMeisterViewModel
import app.devices.nav.DeviceSettingsItem
import app.binding.ConstraintRootBinding
import app.binding.ProgressButtonBinding
import app.dao.RatedItemDaoImpl
import app.dialogs6.BatteryWarningDialog
import app.dispatch3.NorsavexMapOverlay
import app.features.shared.Activate4411ViewModel
import app.map2.MapFragment
import alerts.sound.SoundAlertManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import app.coroutines.CoroutineLauncher
import app.audio.AppSettingsProvider
import kotlinx.coroutines.Dispatchers
import nl.talririx.R
import nl.talririx.controllers.activities.settings.SettingsActivity
import nl.talririx.controllers.fragments.report.ReportSpeedcamFragment
import nl.talririx.fmcore.data.databases.rateable.RatedReportDatabase_Impl
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.tol.Blankenburg
import nl.talririx.fmcore.views.ProgressButton
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.pro.ProPricingActivity
import org.maplibre.android.geometry.LatLng

/**
 * Implements Function0 so an instance can be passed wherever a () -> Any? callback is expected.
 * Both properties are read-only, so repeated calls always repeat the same branch.
 */
class ActionDispatcher(
    val target: Any,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Makes every view in the list as wide as the widest one, using current laid-out widths,
        // so a view not yet laid out counts as 0. An empty list gives a max of 0 and changes
        // nothing.
        0 -> (target as List<View>).run {
            val max = map { it.width }.maxOrNull() ?: 0
            forEach {
                // The params are assigned back so the view is told of the change and requests a
                // new layout; changing the width field alone would not trigger that.
                it.layoutParams.also { lp ->
                    lp.width = max
                    it.layoutParams = lp
                }
            }
        }
        // Builds a new DAO over the given database on every call.
        1 -> RatedItemDaoImpl(target as RatedReportDatabase_Impl)
        // True unless the state currently holds a HomeItem; a null value also gives true.
        2 -> (target as State<*>).value as DeviceSettingsItem? !is DeviceSettingsItem.HomeItem
        3 -> {
            (target as MainActivity).mainViewModel.flagState.tryEmit(false)
            Unit
        }
        4 -> {
            (target as ReportSpeedcamFragment).confirmReport()
            Unit
        }
        5 -> (target as TestMeisterViewModel).run {
            // Sends a test incident of the bridge-open type.
            sendIncidentTest(type = IncidentType.BRIDGE_OPEN)
            Unit
        }
        6 -> (target as DeviceSettingsViewModel).run {
            // Inflates the battery-low layout without a parent and binds its views by hand,
            // checking each required child in a fixed order.
            val context = application
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_batterylow, null, false)
            // Id of the first required view that is missing, reported when binding fails
            var missingId = R.id.batteryLowDialogText
            val textView = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.batteryLowDialogText)
            if (textView != null) {
                // missingId is advanced before each lookup, so a failed check names exactly that
                // view. For example, if the text is found but the title is absent, the error
                // reports batteryLowDialogTitle.
                missingId = R.id.batteryLowDialogTitle
                if (ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.batteryLowDialogTitle) != null) {
                    missingId = R.id.batteryLowImageView
                    val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.batteryLowImageView)
                    if (imageView != null) {
                        missingId = R.id.finishButton
                        val finishButton = ViewBindings.findChildViewById<ProgressButton>(view, R.id.finishButton)
                        if (finishButton != null) {
                            missingId = R.id.fmTwoDisplayInclude
                            val displayInclude = ViewBindings.findChildViewById<View>(view, R.id.fmTwoDisplayInclude)
                            if (displayInclude != null) {
                                var missingIncludeId = R.id.fmTwoDisplayView
                                // Children of the include are looked up inside it and tracked in a
                                // separate missingIncludeId, so their error message is built from
                                // the include's resources.
                                if (ViewBindings.findChildViewById<ImageView>(displayInclude, R.id.fmTwoDisplayView) != null) {
                                    missingIncludeId = R.id.fmTwoImageView
                                    if (ViewBindings.findChildViewById<ImageView>(displayInclude, R.id.fmTwoImageView) != null) {
                                        // The include root must be a ConstraintLayout; any other
                                        // type throws ClassCastException instead of the
                                        // missing-view error.
                                        val includeRoot = displayInclude as ConstraintLayout
                                        missingIncludeId = R.id.screenBottom
                                        if (ViewBindings.findChildViewById<Guideline>(displayInclude, R.id.screenBottom) != null) {
                                            missingIncludeId = R.id.screenCenter
                                            if (ViewBindings.findChildViewById<Guideline>(displayInclude, R.id.screenCenter) != null) {
                                                missingIncludeId = R.id.screenTop
                                                if (ViewBindings.findChildViewById<Guideline>(displayInclude, R.id.screenTop) != null) {
                                                    // Built only after both images and all three
                                                    // guidelines inside the include have been found.
                                                    val displayBinding = ConstraintRootBinding(includeRoot)
                                                    ViewBindings.findChildViewById<FrameLayout>(view, R.id.imgContainer)
                                                    missingId = R.id.linkTextView
                                                    val linkTextView = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.linkTextView)
                                                    if (linkTextView != null) {
                                                        // return@run leaves the run block with the dialog,
                                                        // which becomes this branch's result; the title view
                                                        // is checked but not passed to the binding.
                                                        return@run BatteryWarningDialog(
                                                            context,
                                                            ProgressButtonBinding(view, textView, imageView, finishButton, displayBinding, linkTextView)
                                                        )
                                                    }
                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when any required child of the include is missing.
                                throw NullPointerException("Missing required view with ID: " + displayInclude.resources.getResourceName(missingIncludeId))
                            }
                        }
                    }
                }
            }
            // Reached when a top-level view is missing, naming the id last stored in missingId.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Converts the pin locations to LatLng, copies them into a new ArrayList for the overlay,
        // and starts the overlay's coroutine on the IO dispatcher. The overlay itself is the
        // branch's result.
        7 -> (target as MapFragment).run {
            MapFragment.pinDrawables
            // Without a context this does nothing and the branch returns null. Inside, the context
            // is cast to FragmentContextWrapper and throws if it is not one.
            context?.run {
                (Blankenburg.pinLocations.map { LatLng(it.latitude, it.longitude) } as List<LatLng>)
                    .let { NorsavexMapOverlay(this, ArrayList(it)) }
                    .also { tmo ->
                        CoroutineLauncher.start(Dispatchers.IO, app.map2.NorsavexOverlayCoroutine(tmo, this as FragmentContextWrapper))
                    }
            }
        }
        // Opens the pricing screen, using the settings activity as the launching context.
        8 -> (target as SettingsActivity).run {
            SettingsActivity.NO_PARAMS
            startActivity(Intent(this, ProPricingActivity::class.java))
        }
        // Looks up the settings provider instance for the sound manager's context.
        9 -> AppSettingsProvider.getInstance((target as SoundAlertManager).context)
        else -> {
            (target as Activate4411ViewModel).clearError()
            Unit
        }
    }
}
