/*
 * Shows the pairing check screen for an FM ONE or FM TWO device, and moves on when the user
 * confirms with either the on-screen action button or the physical device button. The fragment
 * holds two things only between onResume and onPause. The first is a request to the shared,
 * activity-scoped TwoScreenViewModel to show the speed trap question on the device. The second is
 * a subscription to busDeviceButton. setBinding inflates the layout and checks each required child
 * view in a fixed order, and onViewCreated then sets up those views according to args.deviceType.
 * Both confirmation paths end in onNextPressed, which passes the device type on to the next
 * destination.
 */
package nl.talririx.features.bledevices.views.fragments.pairing

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.ui.BaseViewBindingFragment
import app.binding.ContactRowBinding
import app.binding.ScreenGuidesBinding
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen
import nl.talririx.managers.ble.BleDeviceType
import nl.talririx.models.eventbuses.busDeviceButton
import app.ble.pairing.ReviewFragmentArgs
import app.util.setVisibilityState
import app.ble.inject.TwoScreenViewModel
import androidx.navigation.fragment.findNavController
import app.util.navigateSafely
import app.ble.pairing.ReviewToReportsDirections

/**
 * Asks the user to verify the pairing: the FM TWO display shows the speed trap question
 * and a press on the device button is observed.
 */
class TalririxDevicePairingReviewFragment : BaseViewBindingFragment<ViewBinding>() {

    /**
     * Obtained with activityViewModels, so this instance belongs to the hosting activity and is
     * shared with its other fragments; the showScreen calls below act on that shared model.
     */
    private val viewModel: TwoScreenViewModel by activityViewModels()

    /** The device-screen model, under the name the button-press observer reads it. */
    val screenNavigator: TwoScreenViewModel get() = viewModel

    var isFirstPress = true

    override fun onPause() {
        super.onPause()

        // Removing the subscription first means a device button press can no longer lead to
        // navigation once the fragment is paused.
        unsubscribeToAll()
        // Pairs with onResume: showScreen receives null here in place of the question screen
        // requested there.
        viewModel.showScreen(null)
    }

    override fun onResume() {
        super.onResume()

        // Requested on every resume, not once in onViewCreated, because onPause replaces it with
        // null each time the fragment leaves the foreground.
        viewModel.showScreen(TalririxTwoScreen.WARNING_SPEED_TRAP_QUESTION)

        // Register for button presses of the user
        addSubscription(
            busDeviceButton.subscribe {
                // A device button press takes the same path as tapping the on-screen action
                // button.
                onNextPressed()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If there is no binding, or it is not a ContactRowBinding, the views are left
        // unconfigured instead of throwing.
        val binding = binding as ContactRowBinding? ?: return
        with(binding) {
            // The device name goes into the test text: FM_ONE selects R.string.one, and every
            // other device type, FM_TWO included, selects R.string.two.
            titleText.text = getString(
                R.string.fm_one_pairing_test_text,
                getString(
                    if (args.deviceType == BleDeviceType.FM_ONE) R.string.one else R.string.two,
                ),
            )

            with(toolbarInclude) {
                // The shown display image is the speed trap question, the same screen that
                // onResume asks the device to show.
                displayImage.setImageResource(R.drawable.fm_two_display_speed_trap_question)
            }

            // The visibility of these views follows the device type: the icon gets true only for
            // FM_ONE, while the display include and the arrow get true only for FM_TWO.
            iconImage.setVisibilityState(args.deviceType == BleDeviceType.FM_ONE, false)
            toolbarInclude.root.setVisibilityState(args.deviceType == BleDeviceType.FM_TWO, false)

            arrowImage.setVisibilityState(args.deviceType == BleDeviceType.FM_TWO, false)

            // The arrow animation is started only for FM_TWO, the one case where the arrow is made
            // visible; the safe cast skips the start when the drawable is not an
            // AnimationDrawable.
            if (args.deviceType == BleDeviceType.FM_TWO) {
                (arrowImage.drawable as? AnimationDrawable)?.let { d ->
                    d.start()
                }
            }

            dividerView.setOnClickListener {
                onDividerClicked()
            }

            (binding as ContactRowBinding?)?.let { binding ->
                binding.actionButton.run {
                    // Tapping here ends in the same onNextPressed call as a device button press.
                    setOnClickListener { onNextPressed() }
                    this.background = ContextCompat.getDrawable(context, R.drawable.button_default)
                    setTextColor(ContextCompat.getColor(context, R.color.nightmodeWhite))
                    isClickable = true
                    // FM_TWO gets the continue label, while FM_ONE and any other type get the
                    // verify label.
                    text = when (args.deviceType) {
                        BleDeviceType.FM_TWO -> getString(R.string.action_continue)

                        else -> getString(R.string.fm_one_pairing_verify_button)
                    }
                }
            }
        }
    }

    /**
     * Read lazily through navArgs, so it is only resolved when first used in onViewCreated or
     * onNextPressed; deviceType drives the text, the visibility and the value passed to the next
     * destination.
     */
    val args: ReviewFragmentArgs by navArgs()

    private fun onDividerClicked() {
    }

    private fun onNextPressed() {
        // Both confirmation paths meet here, and the device type from the arguments is carried
        // over unchanged into the directions.
        ReviewToReportsDirections(
                args.deviceType,
            )
            .run { findNavController().navigateSafely(this) }
    }

    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflated with a null root and attachToRoot false, so the container parameter is not
        // used.
        val view = layoutInflater.inflate(R.layout.fragment_talririx_device_pairing_review, null, false)
        // Remembers the id of the first required view that is missing, for the error message
        var missingId = R.id.backButton
        // Views are looked up in this fixed order, and missingId is set to each view's id just
        // before its lookup. When a lookup fails, the nested ifs fall through with missingId
        // naming the first missing view. Some views, such as backButton and reviewFoundTitle, are
        // only checked for presence and are not kept.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.backButton) != null) {
            missingId = R.id.closeClickArea
            val closeClickArea = ViewBindings.findChildViewById<View>(view, R.id.closeClickArea)
            if (closeClickArea != null) {
                missingId = R.id.descriptionText
                val descriptionText = ViewBindings.findChildViewById<TextView>(view, R.id.descriptionText)
                if (descriptionText != null) {
                    missingId = R.id.exampleText
                    val exampleText = ViewBindings.findChildViewById<TextView>(view, R.id.exampleText)
                    if (exampleText != null) {
                        missingId = R.id.fmOneImageView
                        val fmOneImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.fmOneImageView)
                        if (fmOneImageView != null) {
                            missingId = R.id.fmTwoDisplayInclude
                            val fmTwoDisplayInclude = ViewBindings.findChildViewById<View>(view, R.id.fmTwoDisplayInclude)
                            if (fmTwoDisplayInclude != null) {
                                // The included display is wrapped in its own ScreenGuidesBinding
                                // as soon as it is found, before the remaining lookups run.
                                val fmTwoDisplay = ScreenGuidesBinding.bind(fmTwoDisplayInclude)
                                missingId = R.id.glow
                                val glow = ViewBindings.findChildViewById<ImageView>(view, R.id.glow)
                                if (glow != null) {
                                    missingId = R.id.guideline
                                    val guideline = ViewBindings.findChildViewById<View>(view, R.id.guideline)
                                    if (guideline != null) {
                                        missingId = R.id.nextButton
                                        val nextButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.nextButton)
                                        if (nextButton != null) {
                                            missingId = R.id.reviewFoundTitle
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.reviewFoundTitle) != null) {
                                                missingId = R.id.smileyTextView
                                                val smileyTextView = ViewBindings.findChildViewById<TextView>(view, R.id.smileyTextView)
                                                if (smileyTextView != null) {
                                                    missingId = R.id.thankyouTextView
                                                    val thankyouTextView = ViewBindings.findChildViewById<TextView>(view, R.id.thankyouTextView)
                                                    if (thankyouTextView != null) {
                                                        missingId = R.id.validateText
                                                        val validateText = ViewBindings.findChildViewById<TextView>(view, R.id.validateText)
                                                        if (validateText != null) {
                                                            // Reached only when every lookup above succeeded;
                                                            // the root is cast to ConstraintLayout, which throws
                                                            // ClassCastException if the layout root is any other
                                                            // type.
                                                            return ContactRowBinding(
                                                                view as ConstraintLayout,
                                                                closeClickArea,
                                                                descriptionText,
                                                                exampleText,
                                                                fmOneImageView,
                                                                fmTwoDisplay,
                                                                glow,
                                                                guideline,
                                                                nextButton,
                                                                smileyTextView,
                                                                thankyouTextView,
                                                                validateText,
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
                    }
                }
            }
        }
        // Example: if fmOneImageView is found but fmTwoDisplayInclude is not, missingId still
        // holds R.id.fmTwoDisplayInclude here, and the exception message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
