/*
 * Shows the pairing reports step and drives the device's screen while the fragment is visible. The
 * binding is built by hand from the layout, and onViewCreated wires click listeners and starts the
 * hero animation. While resumed, the activity-scoped TwoScreenViewModel shows the AWAKE screen and
 * busDeviceButton events go to a ScreenEventHandler. onPause undoes both, clears the screen and
 * drops all pending handler work. showSmiley turns the content back on, puts the smiley on the
 * included display and resets two of the state flags.
 */
package nl.talririx.features.bledevices.views.fragments.pairing

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.base.ui.BaseViewBindingFragment
import app.binding.ScreenGuidesBinding
import app.binding.VehicleDetailBinding
import app.ui.MultiActionClickListener
import app.daltario.ScreenEventHandler
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen
import nl.talririx.models.eventbuses.busDeviceButton
import app.ble.pairing.ReportsClickListener
import app.ble.pairing.WarningsFragmentArgs
import app.ble.inject.TwoScreenViewModel
import app.util.setVisibilityState

class TalririxDevicePairingReportsFragment : BaseViewBindingFragment<VehicleDetailBinding>() {
    /**
     * Cleared by showSmiley; nothing else in this class reads or sets it.
     */
    var reportsShown = false

    var pairingAccepted = false

    var pairingFailed = false

    /**
     * Reset to false at the end of showSmiley, after the smiley image and AWAKE screen are in
     * place.
     */
    var smileyPending = false

    private val navArgs: WarningsFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so a screen it shows outlives this fragment, which is why onPause
     * passes null to clear it.
     */
    val pairingViewModel: TwoScreenViewModel by activityViewModels()

    /**
     * Bound to the main looper so posted work runs on the UI thread; onPause passes a null token,
     * which removes every pending callback and message.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onPause() {
        super.onPause()
        unsubscribeToAll()
        // Clears the AWAKE screen requested in onResume, so a paused fragment leaves no screen
        // requested.
        pairingViewModel.showScreen(null)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        pairingViewModel.showScreen(TalririxTwoScreen.AWAKE)
        // Each event builds a new ScreenEventHandler and invokes it with the event. The
        // subscription goes through addSubscription, so onPause's unsubscribeToAll is its
        // counterpart and each resume adds a fresh one.
        addSubscription(busDeviceButton.subscribe { ScreenEventHandler(this, 8)(it) })
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding none of the listeners are set and the animation is not started.
        val binding = this.binding ?: return

        binding.topDivider.setOnClickListener(MultiActionClickListener(this, 2))

        val confirmButton = binding.confirmButton
        // The button itself is handed to its listener along with the fragment and the number 0.
        confirmButton.setOnClickListener(ReportsClickListener(0, this, confirmButton))

        val drawable = binding.heroImage.drawable
        // Only an AnimationDrawable is started, and any other drawable stays static; this runs
        // once per view creation, not on each resume.
        if (drawable is AnimationDrawable) {
            drawable.start()
        }
    }

    fun showSmiley() {
        // Returns before any flag is touched when there is no binding, so reportsShown and
        // smileyPending keep their values.
        val binding = this.binding ?: return
        reportsShown = false
        // Shows the five content views and hides subtitleText, as set out in setContentVisible.
        setContentVisible(true)

        binding.toolbarInclude.displayImage.setImageResource(R.drawable.fm_two_display_smiley)
        // Requests the same AWAKE screen that onResume requests.
        pairingViewModel.showScreen(TalririxTwoScreen.AWAKE)
        smileyPending = false
    }

    /**
     * Five views follow isVisible and subtitleText gets the opposite: true shows the five and
     * hides the subtitle, and false does the reverse.
     */
    fun setContentVisible(isVisible: Boolean) {
        val binding = this.binding ?: return
        binding.secondSeparator.setVisibilityState(isVisible, false)
        binding.statusIcon.setVisibilityState(isVisible, false)
        binding.iconImage.setVisibilityState(isVisible, false)
        binding.detailText.setVisibilityState(isVisible, false)
        binding.titleText.setVisibilityState(isVisible, false)
        binding.subtitleText.setVisibilityState(!isVisible, false)
    }

    override fun setBinding(inflater: LayoutInflater, container: ViewGroup?): VehicleDetailBinding {
        // Inflated without a parent, so the root must be a ConstraintLayout for the cast in the
        // return.
        val root = inflater.inflate(R.layout.fragment_talririx_device_pairing_reports, null, false)
        // The ID is updated before each lookup so a missing view can be reported by name.
        var id = R.id.backButton
        run {
            // backButton, newText, pairingReportDescription and pairingReportTitle are only
            // checked for presence and are not passed to the binding.
            ViewBindings.findChildViewById<ImageView>(root, R.id.backButton) ?: return@run
            id = R.id.backClickArea
            val backClickArea = ViewBindings.findChildViewById<View>(root, R.id.backClickArea) ?: return@run
            id = R.id.fmTwoDisplayInclude
            val fmTwoDisplayInclude =
                ViewBindings.findChildViewById<View>(root, R.id.fmTwoDisplayInclude) ?: return@run
            // The include is bound as a nested ScreenGuidesBinding, which is how showSmiley
            // reaches its displayImage.
            val toolbarInclude = ScreenGuidesBinding.bind(fmTwoDisplayInclude)
            id = R.id.glow
            val glow = ViewBindings.findChildViewById<ImageView>(root, R.id.glow) ?: return@run
            id = R.id.guideline
            val guideline = ViewBindings.findChildViewById<View>(root, R.id.guideline) ?: return@run
            id = R.id.incidentIcon
            val incidentIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.incidentIcon) ?: return@run
            id = R.id.incidentText
            val incidentText = ViewBindings.findChildViewById<TextView>(root, R.id.incidentText) ?: return@run
            id = R.id.instructionBottom
            val instructionBottom = ViewBindings.findChildViewById<View>(root, R.id.instructionBottom) ?: return@run
            id = R.id.instructionCenter
            val instructionCenter = ViewBindings.findChildViewById<View>(root, R.id.instructionCenter) ?: return@run
            id = R.id.instructionTop
            val instructionTop = ViewBindings.findChildViewById<View>(root, R.id.instructionTop) ?: return@run
            id = R.id.newText
            ViewBindings.findChildViewById<TextView>(root, R.id.newText) ?: return@run
            id = R.id.pairingReportDescription
            ViewBindings.findChildViewById<TextView>(root, R.id.pairingReportDescription) ?: return@run
            id = R.id.pairingReportNextButton
            val pairingReportNextButton =
                ViewBindings.findChildViewById<AppCompatButton>(root, R.id.pairingReportNextButton) ?: return@run
            id = R.id.pairingReportTitle
            ViewBindings.findChildViewById<TextView>(root, R.id.pairingReportTitle) ?: return@run
            id = R.id.paringReportInstructions
            val paringReportInstructions =
                ViewBindings.findChildViewById<TextView>(root, R.id.paringReportInstructions) ?: return@run
            id = R.id.galbeZoIcon
            val galbeZoIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.galbeZoIcon) ?: return@run
            id = R.id.galbeZoText
            val galbeZoText = ViewBindings.findChildViewById<TextView>(root, R.id.galbeZoText) ?: return@run
            id = R.id.thankYouOverlay
            val thankYouOverlay = ViewBindings.findChildViewById<View>(root, R.id.thankYouOverlay) ?: return@run
            id = R.id.thankYouTextView
            val thankYouTextView =
                ViewBindings.findChildViewById<TextView>(root, R.id.thankYouTextView) ?: return@run
            id = R.id.thumbsUp
            val thumbsUp = ViewBindings.findChildViewById<TextView>(root, R.id.thumbsUp) ?: return@run
            // Arguments are positional: the root plus 16 views in constructor order. Several share
            // a type, such as View or TextView, so a misordered argument still compiles, and
            // adding or removing a lookup means editing this call in step.
            return VehicleDetailBinding(
                root as ConstraintLayout,
                backClickArea,
                toolbarInclude,
                glow,
                guideline,
                incidentIcon,
                incidentText,
                instructionBottom,
                instructionCenter,
                instructionTop,
                pairingReportNextButton,
                paringReportInstructions,
                galbeZoIcon,
                galbeZoText,
                thankYouOverlay,
                thankYouTextView,
                thumbsUp,
            )
        }
        // Reached only if a lookup returned null; id then names that view, for example R.id.glow
        // if the glow image is missing from the layout.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
