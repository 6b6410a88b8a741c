/*
 * Bottom sheet that shows a device firmware update through a single ModularContentView. That view
 * switches between numbered states to show one section at a time. initViews wires the close and
 * update-now actions and opens on the release-notes section. bindUpdate fills the title and
 * description from the update's release notes, falling back to default strings, and copies the
 * text into each section. setDeviceType swaps the image and the installing text for the chosen
 * device. Both bindUpdate and setDeviceType write the top image and the installing description, so
 * whichever runs last decides what is shown.
 */
package app.ble.update

import android.content.Context
import androidx.core.content.ContextCompat
import app.bottomsheet.BaseBindingBottomSheetDialog
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate
import nl.talririx.managers.ble.BleDeviceType
import nl.talririx.views.ModularContentView
import app.binding.ModularScreenBinding
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import app.util.getWrappedContext
import android.widget.TextView
import bindings.InstallingBinding
import bindings.NewContentBinding
import bindings.UpdateAvailableBinding

/**
 * onConfirm is only called from the update-now action, and it runs before the sheet hides.
 */
class BleUpdateBottomSheet(context: Context, private val onConfirm: () -> Unit) : BaseBindingBottomSheetDialog<ModularScreenBinding>(context) {

    override fun initViews() {
        binding.modularContentView.listener = object : ModularContentView.ContentActionListener {
            override fun onClose() {
                hide()
            }

            override fun onUpdateNow() {
                onConfirm()
                hide()
            }
        }

        showUpdateAvailable(false)
    }

    override fun createBinding(): ModularScreenBinding {
        // Inflated without a parent, so layout params on the XML root are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_update_fm_two, null, false)
        // Fails at once, naming the missing id, instead of failing later with a null view.
        val modularContentView = ViewBindings.findChildViewById<ModularContentView>(view, R.id.modularContentView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.modularContentView))
        // The cast requires the layout root to be a CoordinatorLayout. Any other root throws
        // ClassCastException.
        return ModularScreenBinding(view as CoordinatorLayout, modularContentView)
    }

    fun bindUpdate(update: BleDeviceUpdate?) {
        binding.modularContentView.apply {
            // A null update leaves every view as it was.
            if (update != null) {
                val title = update.releasenotes?.title?.getTranslation(context)
                    ?: getWrappedContext(context).getString(R.string.update_available)
                // Text is only written when it changes, so repeated binds with the same notes do
                // no work.
                if (this.title != title) {
                    this.title = title
                    ((binding.newContentView as NewContentBinding).newContentTitleText as TextView).text = title
                }

                var description = update.releasenotes?.description?.getTranslation(context)
                    ?: getWrappedContext(context).getString(R.string.default_update_text)
                // The description is copied into the new-content, update-available and installing
                // sections. A later setDeviceType with a new type overwrites the installing copy.
                if (subtitle != description) {
                    subtitle = description
                    ((binding.newContentView as NewContentBinding).newContentDescription as TextView).text = description
                    (binding.updateAvailable as UpdateAvailableBinding).updateAvailableDescription.text = description
                    (binding.installingView as InstallingBinding).installingDescription.text = description
                }

                // Uses the smiley image, whereas setDeviceType uses the dfu image for the same
                // type.
                if (deviceType == BleDeviceType.FM_TWO) {
                    setTopDrawable(ContextCompat.getDrawable(context, R.drawable.fm_two_smiley))
                } else {
                    showDefaultImage()
                }
            }
        }
    }

    fun setDeviceType(value: BleDeviceType) {
        binding.modularContentView.apply {
            // Setting the same type again does nothing, so the image and installing text are not
            // reset.
            if (deviceType != value) {
                deviceType = value

                if (deviceType == BleDeviceType.FM_TWO) {
                    setTopDrawable(ContextCompat.getDrawable(context, R.drawable.fm_two_dfu))
                } else {
                    showDefaultImage()
                }

                // For example, FM_TWO puts the "two" string into firmware_installing_text, and any
                // other type puts the "one" string.
                var versionNumber = if (deviceType == BleDeviceType.FM_TWO) {
                    context.getString(R.string.two)
                } else {
                    context.getString(R.string.one)
                }

                (binding.installingView as InstallingBinding).installingDescription.text =
                    context.getString(R.string.firmware_installing_text, versionNumber)

                // deviceTypeText is only set for FM_ONE. Other types leave the previous text in
                // place.
                if (value == BleDeviceType.FM_ONE) {
                    (binding.updateAvailable as UpdateAvailableBinding).deviceTypeText.text = context.getString(R.string.fm_one)
                }
            }
        }
    }

    fun showUpdateAvailable(update: Boolean) {
        // State 3 shows the update-available section, 1 the new-content (release notes) section.
        binding.modularContentView.setState(if (update) 3 else 1)
    }
}
