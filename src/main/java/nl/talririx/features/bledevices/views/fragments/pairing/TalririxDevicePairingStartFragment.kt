/*
 * Shows the first pairing step, wiring the cancel, divider and confirm actions, and moves to the
 * activation step when the user confirms. setBinding inflates the layout and checks the required
 * child views in a fixed order, throwing if one is missing. onViewCreated then works on the
 * resulting ButtonPanelBinding2: it starts the icon animation, attaches the listeners and sets the
 * display image. Cancel finishes the whole hosting activity, not just this fragment.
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
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ButtonPanelBinding2
import app.binding.ScreenGuidesBinding
import nl.talririx.R
import nl.talririx.managers.ble.BleDeviceType
import app.ble.pairing.StartFragmentBase
import service.ServiceViewModel
import actions.ActionClickListener2
import androidx.navigation.ActionOnlyNavDirections
import app.util.navigateSafely

class TalririxDevicePairingStartFragment : StartFragmentBase<ViewBinding>() {

    /**
     * Scoped to this fragment through viewModels, so each instance of the fragment gets its own
     * model.
     */
    val viewModel: ServiceViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context
        // If there is no binding, or it is not a ButtonPanelBinding2, nothing is wired up and the
        // fragment stays inert.
        val binding = binding as ButtonPanelBinding2? ?: return

        (binding.icon.drawable as? AnimationDrawable)?.start()
        binding.cancelButton.setOnClickListener {
            // Finishing the activity closes the whole pairing flow instead of going back one
            // destination.
            requireActivity().finish()
        }
        binding.divider.setOnClickListener {
            // A fresh ActionClickListener2 is built on each tap, with 1, this fragment and the
            // view's context, and is handed the tapped view.
            ActionClickListener2(1, this, context).onClick(it)
        }
        binding.confirmButton.setOnClickListener {
            // The tap is ignored unless this fragment is still the current destination, so a
            // second quick tap after navigation has started does nothing.
            if (findNavController().currentDestination?.id == R.id.fragment_talririx_device_pairing_start) {
                findNavController().navigateSafely(
                    ActionOnlyNavDirections(
                        R.id.action_global_talririxDevicePairingActivateFragment,
                    ),
                )
            }
        }

        // The header display always shows the speed-50 image, whatever the device type.
        binding.header.displayImage.setImageResource(R.drawable.fm_two_display_speed_50)
    }

    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflated with a null root and attachToRoot false, so the container parameter is not
        // used.
        val view = layoutInflater.inflate(R.layout.fragment_talririx_device_pairing_start, null, false)
        // Remembers the id of the first required view that is missing, for the error message
        var missingId = R.id.closeButton
        // The lookups follow the same order-and-fallthrough scheme as the review fragment:
        // missingId is set just before each lookup, so it names the first view that is missing.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.closeButton) != null) {
            missingId = R.id.closeClickArea
            val closeClickArea = ViewBindings.findChildViewById<View>(view, R.id.closeClickArea)
            if (closeClickArea != null) {
                missingId = R.id.descriptionText
                if (ViewBindings.findChildViewById<TextView>(view, R.id.descriptionText) != null) {
                    missingId = R.id.fmOneImageView
                    val fmOneImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.fmOneImageView)
                    if (fmOneImageView != null) {
                        missingId = R.id.fmTwoDisplayInclude
                        val fmTwoDisplayInclude = ViewBindings.findChildViewById<View>(view, R.id.fmTwoDisplayInclude)
                        if (fmTwoDisplayInclude != null) {
                            val fmTwoDisplay = ScreenGuidesBinding.bind(fmTwoDisplayInclude)
                            missingId = R.id.guideline
                            // Both guidelines are only checked for presence; like descriptionText
                            // and titleText, they are not passed to the binding.
                            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) != null) {
                                missingId = R.id.guidelinefm2
                                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guidelinefm2) != null) {
                                    missingId = R.id.imageConstrained
                                    val imageConstrained = ViewBindings.findChildViewById<View>(view, R.id.imageConstrained)
                                    if (imageConstrained != null) {
                                        missingId = R.id.moreInfo
                                        val moreInfo = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.moreInfo)
                                        if (moreInfo != null) {
                                            missingId = R.id.pairButton
                                            val pairButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.pairButton)
                                            if (pairButton != null) {
                                                missingId = R.id.titleText
                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.titleText) != null) {
                                                    // When every lookup succeeds, the constructor gets
                                                    // seven values: the root cast to ConstraintLayout
                                                    // and six of the views found above.
                                                    return ButtonPanelBinding2(
                                                        view as ConstraintLayout,
                                                        closeClickArea,
                                                        fmOneImageView,
                                                        fmTwoDisplay,
                                                        imageConstrained,
                                                        moreInfo,
                                                        pairButton,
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
        // Example: if pairButton is absent, missingId is R.id.pairButton here, and that resource
        // name ends up in the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
