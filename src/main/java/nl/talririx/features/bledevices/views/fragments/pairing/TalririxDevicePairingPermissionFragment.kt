/*
 * Asks for Bluetooth permissions during pairing and leaves the screen once they are granted.
 * setBinding checks the outer views and then the views inside the included content, wraps the
 * content in its own binding, and throws an exception naming the first view that is absent. Outer
 * and content lookups keep separate trackers for the missing id. onViewCreated wires a back area
 * and two buttons and fills the description text. onResume checks the permissions each time the
 * screen returns to the foreground and pops it from the back stack once they are present.
 */
package nl.talririx.features.bledevices.views.fragments.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks6.NavigateUpClickListener
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.ui.BaseViewBindingFragment
import listeners.ContainerClickListener
import app.binding.ButtonGroupBinding
import app.binding.MultiButtonRowBinding
import achievements.ui2.MultiClickListener
import app.notification.PermissionHelper
import nl.talririx.R
import nl.talririx.fmcore.views.button.MultiButton

/** Permission-request fragment */
class TalririxDevicePairingPermissionFragment: BaseViewBindingFragment<ViewBinding>() {

    /**
     * This also runs on first display, so the screen is popped at once if the permissions were
     * already granted.
     */
    override fun onResume() {
        super.onResume()
        // If the permissions are granted, pop the back stack.
        context?.let {
            if (PermissionHelper.hasBluetoothPermissions(it)) {
                findNavController().popBackStack()
            }
        }
    }

    // Binds the layout's views, including the included content, and fails on the first required view that is missing.
    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_talririx_device_permission, null, false)
        // Tracks the missing view among the root's children; content children are tracked
        // separately by missingContentId.
        var missingId = R.id.backButton
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.backButton) != null) {
            missingId = R.id.backClickArea
            val backClickArea = ViewBindings.findChildViewById<View>(view, R.id.backClickArea)
            if (backClickArea != null) {
                missingId = R.id.contentInclude
                val contentInclude = ViewBindings.findChildViewById<View>(view, R.id.contentInclude)
                if (contentInclude != null) {
                    var missingContentId = R.id.closeButton
                    // Content lookups search inside contentInclude rather than the root, so these
                    // ids are resolved within the included layout.
                    val closeButton = ViewBindings.findChildViewById<MultiButton>(contentInclude, R.id.closeButton)
                    if (closeButton != null) {
                        missingContentId = R.id.description
                        val description = ViewBindings.findChildViewById<TextView>(contentInclude, R.id.description)
                        if (description != null) {
                            missingContentId = R.id.devices
                            // devices, dontShowCheckBox, dontShowContainer and title are only
                            // checked for presence and are not passed to any binding.
                            if (ViewBindings.findChildViewById<LinearLayout>(contentInclude, R.id.devices) != null) {
                                missingContentId = R.id.dontShowCheckBox
                                if (ViewBindings.findChildViewById<SwitchCompat>(contentInclude, R.id.dontShowCheckBox)
                                    != null
                                ) {
                                    missingContentId = R.id.dontShowContainer
                                    if (ViewBindings.findChildViewById<LinearLayout>(contentInclude, R.id.dontShowContainer)
                                        != null
                                    ) {
                                        missingContentId = R.id.openSettingsBtn
                                        val openSettingsBtn =
                                            ViewBindings.findChildViewById<MultiButton>(contentInclude, R.id.openSettingsBtn)
                                        if (openSettingsBtn != null) {
                                            missingContentId = R.id.title
                                            if (ViewBindings.findChildViewById<TextView>(contentInclude, R.id.title) != null) {
                                                // The included content's root must be a
                                                // ConstraintLayout or this cast throws.
                                                val buttonGroup = MultiButtonRowBinding(
                                                    contentInclude as ConstraintLayout,
                                                    closeButton,
                                                    description,
                                                    openSettingsBtn
                                                )
                                                return ButtonGroupBinding(view as ConstraintLayout, backClickArea, buttonGroup)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when contentInclude exists but one of its children is missing,
                    // so the name comes from the content tracker and the outer throw below is
                    // never reached.
                    val contentResourceName = contentInclude.resources.getResourceName(missingContentId)
                    throw NullPointerException("Missing required view with ID: $contentResourceName")
                }
            }
        }
        // Reached when backButton, backClickArea or contentInclude is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as ButtonGroupBinding?)?.let {
            with (it) {

                divider.setOnClickListener(NavigateUpClickListener(this@TalririxDevicePairingPermissionFragment, 5))

                with(it.buttonGroup) {
                    secondButton.setOnClickListener(
                        MultiClickListener(view, this@TalririxDevicePairingPermissionFragment, 2)
                    )
                    firstButton.setOnClickListener(
                        ContainerClickListener(this@TalririxDevicePairingPermissionFragment, 5)
                    )

                    // The device name string is passed as the format argument of the notice
                    // string.
                    labelText.text = getString(R.string.permission_fm_device_notice, getString(R.string.fm_device))
                }
            }

        }
    }
}
