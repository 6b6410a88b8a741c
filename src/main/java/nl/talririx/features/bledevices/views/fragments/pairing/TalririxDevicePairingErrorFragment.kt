/*
 * Shows the error screen that follows a device pairing attempt, picking its texts, images,
 * analytics event and button label from a status string. setBinding builds the view binding by
 * hand, checking each required child in a fixed order and throwing an exception that names the
 * first one absent. onViewCreated applies the status from the navigation arguments once with the
 * continue label and wires three click listeners. It then collects status events from the view
 * model and reapplies each one by its enum name with the try-again label. Inside updateState,
 * every multiple-devices branch ends in showDevicesFound and every other branch in showTryAgain,
 * and these two set the same footer, icons and chain style in opposite ways.
 */
package nl.talririx.features.bledevices.views.fragments.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.popup.ActionClickListener as DefaultActionClickListener
import app.base.ui.BaseViewBindingFragment
import buttons.ContinueClickListener
import app.raltanix.NavigationClickListener as BackClickListener
import app.binding.ButtonCardBinding
import lifecycleflow.LifecycleFlowCollector
import app.ble.pairing.ErrorFragmentArgs
import app.ble.pairing.TalririxDevicePairingErrorViewModel
import app.util.dpToPx
import app.util.dpToPxInt
import app.util.setMargins
import app.util.setMarginsOptional
import nl.talririx.R
import nl.talririx.fmcore.views.button.MultiButton
import text.Analytics

/** Error fragment  */
class TalririxDevicePairingErrorFragment : BaseViewBindingFragment<ViewBinding>() {
    /**
     * The owner lambda returns this fragment, so the view model is scoped to this fragment
     * instance and not to its activity.
     */
    val viewModel: TalririxDevicePairingErrorViewModel by viewModels({ this })
    /**
     * Supplies fmOneConnectionStatus, the status string that onViewCreated applies before any view
     * model event arrives.
     */
    val navArgs: ErrorFragmentArgs by navArgs()

    // Binds the layout's views and fails on the first required view that is missing.
    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflated with no parent and not attached, so the container argument plays no part in
        // building the view.
        val view = layoutInflater.inflate(R.layout.fragment_talririx_device_error, null, false)
        // missingId is moved forward before each lookup, so a failed check leaves it on the absent
        // view; for example, a null backClickArea leaves R.id.backClickArea for the exception
        // message.
        var missingId = R.id.backButton
        // backButton is only checked for presence and is not passed to the binding; the title
        // check further down works the same way.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.backButton) != null) {
            missingId = R.id.backClickArea
            val backClickArea = ViewBindings.findChildViewById<View>(view, R.id.backClickArea)
            if (backClickArea != null) {
                missingId = R.id.connectionProblemText
                val connectionProblemText = ViewBindings.findChildViewById<TextView>(view, R.id.connectionProblemText)
                if (connectionProblemText != null) {
                    missingId = R.id.continueButton
                    val continueButton = ViewBindings.findChildViewById<MultiButton>(view, R.id.continueButton)
                    if (continueButton != null) {
                        missingId = R.id.fmOnePairingFoundText
                        val fmOnePairingFoundText = ViewBindings.findChildViewById<TextView>(view, R.id.fmOnePairingFoundText)
                        if (fmOnePairingFoundText != null) {
                            missingId = R.id.leftDeviceImageView
                            val leftDeviceImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.leftDeviceImageView)
                            if (leftDeviceImageView != null) {
                                missingId = R.id.rightDeviceImageView
                                val rightDeviceImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.rightDeviceImageView)
                                if (rightDeviceImageView != null) {
                                    missingId = R.id.smileyTextView
                                    val smileyTextView = ViewBindings.findChildViewById<TextView>(view, R.id.smileyTextView)
                                    if (smileyTextView != null) {
                                        missingId = R.id.title
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                                            // The root must be a ConstraintLayout or this cast
                                            // throws, and the arguments must keep the
                                            // constructor's order.
                                            return ButtonCardBinding(
                                                view as ConstraintLayout,
                                                backClickArea,
                                                connectionProblemText,
                                                continueButton,
                                                fmOnePairingFoundText,
                                                leftDeviceImageView,
                                                rightDeviceImageView,
                                                smileyTextView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name, which the thrown message
        // includes so the missing view can be found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as ButtonCardBinding?)?.let { binding ->
            updateState(navArgs.fmOneConnectionStatus, true)

            with(binding) {
                overlayView.setOnClickListener(BackClickListener(this@TalririxDevicePairingErrorFragment, 2))
                titleText.setOnClickListener(
                    DefaultActionClickListener(this@TalririxDevicePairingErrorFragment, 2)
                )
                // Unlike the other two listeners, this one also receives the binding.
                actionButton.setOnClickListener(
                    ContinueClickListener(2, binding, this@TalririxDevicePairingErrorFragment)
                )
            }
        }

        // Events are collected only between ON_START and ON_STOP of the view lifecycle. Each
        // event's enum name is matched against updateState's strings, so a constant with no
        // matching string falls into its connection-failed branch, and false turns the button
        // label into "try again".
        LifecycleFlowCollector(
            viewLifecycleOwner.lifecycle,
            viewModel.eventFlow,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP
        ) { status -> updateState(status.name, false) }
    }

    /**
     * Shared ending for the three multiple-devices states: it logs the scanning event, shows both
     * icons with a spread vertical chain and hides the footer, which undoes what showTryAgain
     * sets.
     */
    private fun showDevicesFound(binding: ButtonCardBinding, continueAction: Boolean) {
        // The event is logged only while a context is available, so logging is silently skipped
        // once the fragment is detached.
        context?.let {
            Analytics.logEvent(
                it,
                "Talririx_hardware_pairing_scanning",
                emptyMap()
            )
        }

        with(binding) {
            subtitleText.setText(R.string.pairing_multiple_devices_found)
            actionButton.setText(
                if (continueAction) {
                    R.string.action_continue
                } else {
                    R.string.common_try_again
                }
            )
            rightIcon.visibility = View.VISIBLE
            leftIcon.visibility = View.VISIBLE
            // The params are reassigned after being changed so that the view applies the new chain
            // style.
            leftIcon.layoutParams = (leftIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
            }
            footerText.visibility = View.GONE
        }
    }

    /**
     * Returns the binding after applying the state, or null when there is no binding. For example,
     * "PAIRING_NO_DEVICES_FOUND" logs the not-found event, sets both texts, and then hides both
     * icons through showTryAgain.
     */
    fun updateState(errorId: String, continueAction: Boolean): ButtonCardBinding? {
        (binding as ButtonCardBinding?)?.let { binding ->
            with(binding) {
                // Matching is exact and case-sensitive, so any other string takes the else branch.
                when (errorId) {
                    "PAIRING_MULTIPLE_DEVICES_FOUND_COMBO" -> {
                        // A weight of 2 against the left icon's 1 gives the right icon twice the
                        // left's share of space when both sit in a weighted horizontal chain.
                        rightIcon.run {
                            setImageResource(R.drawable.fm_two)
                            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                                setMarginsOptional(
                                    end = dpToPx(12),
                                    bottom = dpToPx(12)
                                )
                                horizontalWeight = 2f
                            }
                        }
                        leftIcon.run {
                            setImageResource(R.drawable.fm_one_off)
                            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                                horizontalWeight = 1f
                            }
                        }
                        showDevicesFound(binding, continueAction)
                    }

                    "PAIRING_NO_DEVICES_FOUND" -> {
                        context?.let {
                            Analytics.logEvent(
                                it,
                                "Talririx_hardware_pairing_not_found",
                                emptyMap()
                            )
                        }

                        footerText.setText(R.string.fm_one_pairing_found_not_found_smiley)
                        subtitleText.setText(R.string.fm_one_pairing_found_not_found)

                        showTryAgain()
                    }

                    "PAIRING_MULTIPLE_DEVICES_FOUND_ONE" -> {
                        // FIT_START pushes the right image toward its left edge and FIT_END pushes
                        // the left image toward its right edge, so the two images sit toward the
                        // middle.
                        rightIcon.run {
                            setImageResource(R.drawable.fm_one_off)
                            scaleType = ImageView.ScaleType.FIT_START
                        }
                        leftIcon.run {
                            setImageResource(R.drawable.fm_one_off)
                            scaleType = ImageView.ScaleType.FIT_END
                            setMargins(32f, 0f, 20f, 0f)
                            maxHeight = dpToPxInt(220)
                        }
                        showDevicesFound(binding, continueAction)
                    }

                    "PAIRING_MULTIPLE_DEVICES_FOUND_TWO" -> {
                        // Scale types, weights and max height set by the other branches are not
                        // reset here, so they carry over when the state changes while the screen
                        // is showing.
                        rightIcon.setImageResource(R.drawable.fm_two)
                        leftIcon.setImageResource(R.drawable.fm_two)
                        rightIcon.setMargins(0f, 0f, 10f, 0f)
                        leftIcon.setMargins(10f, 0f, 0f, 0f)
                        showDevicesFound(binding, continueAction)
                    }

                    else -> {
                        // Handles a connection failure and any status string not matched above.
                        context?.let {
                            Analytics.logEvent(
                                it,
                                "Talririx_hardware_pairing_connection_failed",
                                emptyMap()
                            )
                        }
                        footerText.setText(R.string.fm_one_pairing_found_connection_failed_smiley)
                        subtitleText.setText(R.string.fm_one_pairing_found_connection_failed)

                        showTryAgain()
                    }
                }

            }

            return binding
        }
        return null
    }

    /**
     * Counterpart of showDevicesFound: it always sets the try-again label, shows the footer, hides
     * both icons and packs the vertical chain.
     */
    private fun showTryAgain() {
        (binding as ButtonCardBinding?)?.run {
            actionButton.setText(R.string.common_try_again)
            footerText.visibility = View.VISIBLE
            rightIcon.visibility = View.GONE
            leftIcon.visibility = View.GONE
            leftIcon.layoutParams = (leftIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
        }
    }
}
